/*
 * Wraps the no-line-found error layout in a typed holder with fields for its info text, its image
 * and its root ConstraintLayout. Both inflate overloads inflate the layout resource and end in
 * bind. Callers that already have the view can call bind directly. bind finds each child by id and
 * either builds the holder or throws for the first child it cannot find.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.plans.R;

public final class PlansItemNoLineFoundErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linePlansInfoText;

  @NonNull
  public final AppCompatImageView lineSelectionErrorImg;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout lineSelectionErrorLayout;

  private PlansItemNoLineFoundErrorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView linePlansInfoText, @NonNull AppCompatImageView lineSelectionErrorImg,
      @NonNull ConstraintLayout lineSelectionErrorLayout) {
    this.rootView = rootView;
    this.linePlansInfoText = linePlansInfoText;
    this.lineSelectionErrorImg = lineSelectionErrorImg;
    this.lineSelectionErrorLayout = lineSelectionErrorLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemNoLineFoundErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false gives the view no parent layout params and leaves it
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemNoLineFoundErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach false and added by hand, so root is the layout's own
    // top view rather than the parent; parent must be non-null when attachToParent is true, or
    // addView fails.
    View root = inflater.inflate(R.layout.plans_item_no_line_found_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemNoLineFoundErrorViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so when the block is left early it names the view that was
      // not found; if the text exists but the image does not, id is R.id.line_selection_error_img
      // at the throw.
      id = R.id.line_plans_info_text;
      TextView linePlansInfoText = ViewBindings.findChildViewById(rootView, id);
      if (linePlansInfoText == null) {
        break missingId;
      }

      id = R.id.line_selection_error_img;
      AppCompatImageView lineSelectionErrorImg = ViewBindings.findChildViewById(rootView, id);
      if (lineSelectionErrorImg == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      ConstraintLayout lineSelectionErrorLayout = (ConstraintLayout) rootView;

      return new PlansItemNoLineFoundErrorViewBinding((ConstraintLayout) rootView,
          linePlansInfoText, lineSelectionErrorImg, lineSelectionErrorLayout);
    }
    // getResourceName turns the int id into its package:type/name form so the message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
