/*
 * Binds the loading state layout, whose root must be a FrameLayout holding a ProgressBar under
 * tickets_associate_loader; inflate builds the tree and hands it to bind, which returns the
 * binding or throws.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsAssociateIncludeLoadingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar ticketsAssociateLoader;

  private TicketsAssociateIncludeLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar ticketsAssociateLoader) {
    this.rootView = rootView;
    this.ticketsAssociateLoader = ticketsAssociateLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsAssociateIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation; attaching happens
   * afterwards through addView, and only if attachToParent is true.
   */
  @NonNull
  public static TicketsAssociateIncludeLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_associate_include_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsAssociateIncludeLoadingBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.tickets_associate_loader;
      ProgressBar ticketsAssociateLoader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAssociateLoader == null) {
        break missingId;
      }

      return new TicketsAssociateIncludeLoadingBinding((FrameLayout) rootView,
          ticketsAssociateLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
