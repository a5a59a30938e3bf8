/*
 * Binds a reusable loading block (a progress bar with a title and a description) to typed fields.
 * inflate builds the view tree from its layout resource, and bind looks up the three children by
 * id. bind returns a binding when all three are found and throws a NullPointerException with the
 * missing id's name when one is not.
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

public final class TicketingSetupIncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView loadingDescription;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingTitle;

  private TicketingSetupIncludeLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView loadingDescription, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView loadingTitle) {
    this.rootView = rootView;
    this.loadingDescription = loadingDescription;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingTitle = loadingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingSetupIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingSetupIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only. Adding the view happens on the next
    // line and requires a non-null parent.
    View root = inflater.inflate(R.layout.ticketing_setup_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingSetupIncludeLoadingBinding bind(@NonNull View rootView) {
    int id;
    // The order is description, progress bar, title. If only the title is missing, every earlier
    // lookup succeeds and the error names loading_title.
    missingId: {
      id = R.id.loading_description;
      TextView loadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (loadingDescription == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_title;
      TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadingTitle == null) {
        break missingId;
      }

      // All three children have been found at this point, so the only remaining failure is the
      // cast, which requires the root to be a ConstraintLayout.
      return new TicketingSetupIncludeLoadingBinding((ConstraintLayout) rootView, loadingDescription,
          loadingProgressBar, loadingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
