/*
 * Binds the loading-state layout: a ConstraintLayout with a title, a description and a
 * ProgressBar. inflate creates it and delegates to bind, which finds each child in order and
 * throws on the first one missing. Callers then reach the views through the public final fields.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsSaveContractsIncludeLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView saveLoadingDescription;

  /**
   * Typed as a plain ProgressBar, so any ProgressBar subclass under this ID is accepted. A view of
   * another type fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ProgressBar saveLoadingProgressbar;

  @NonNull
  public final TextView saveLoadingTitle;

  private TicketsCsSaveContractsIncludeLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView saveLoadingDescription, @NonNull ProgressBar saveLoadingProgressbar,
      @NonNull TextView saveLoadingTitle) {
    this.rootView = rootView;
    this.saveLoadingDescription = saveLoadingDescription;
    this.saveLoadingProgressbar = saveLoadingProgressbar;
    this.saveLoadingTitle = saveLoadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeLoaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout parameters from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeLoaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_include_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSaveContractsIncludeLoaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.save_loading_description;
      TextView saveLoadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (saveLoadingDescription == null) {
        break missingId;
      }

      // This lookup comes after the description, so if both views are missing, the description's
      // ID is the one reported.
      id = R.id.save_loading_progressbar;
      ProgressBar saveLoadingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (saveLoadingProgressbar == null) {
        break missingId;
      }

      id = R.id.save_loading_title;
      TextView saveLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (saveLoadingTitle == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root has another
      // type, even though every child was found.
      return new TicketsCsSaveContractsIncludeLoaderBinding((ConstraintLayout) rootView,
          saveLoadingDescription, saveLoadingProgressbar, saveLoadingTitle);
    }
    // Only the break paths reach here, so id is always assigned, and it is the ID of the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
