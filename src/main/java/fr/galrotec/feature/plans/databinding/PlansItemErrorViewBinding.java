/*
 * Holds the views of the plans_item_error_view layout: a LinearLayout root and the retry TextView.
 * inflate builds the layout and passes its root to bind. bind finds the retry button by id and
 * throws a NullPointerException naming that id if it is missing. getRoot returns the LinearLayout.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.plans.R;

/**
 * A view binding class for the layout {@code R.layout.plans_item_error_view}.
 */
public final class PlansItemErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The retry button.
   */
  @NonNull
  public final TextView plansErrorRetryButton;

  /**
   * Private, so a binding exists only after bind has found the retry button.
   */
  private PlansItemErrorViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView plansErrorRetryButton) {
    this.rootView = rootView;
    this.plansErrorRetryButton = plansErrorRetryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not applied against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the root itself. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.plans_item_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // The only lookup in this block; a break leaves id set to the retry button's id for the error
    // message.
    missingId: {
      id = R.id.plans_error_retry_button;
      TextView plansErrorRetryButton = ViewBindings.findChildViewById(rootView, id);
      if (plansErrorRetryButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, otherwise a ClassCastException is thrown.
      return new PlansItemErrorViewBinding((LinearLayout) rootView, plansErrorRetryButton);
    }
    // Converts the missing id to its package:type/entry resource name so the message identifies
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
