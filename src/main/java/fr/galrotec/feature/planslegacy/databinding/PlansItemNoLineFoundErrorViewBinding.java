/*
 * View binding for plans_item_no_line_found_error_view, a ConstraintLayout root with an info text
 * and an error image, both required. lineSelectionErrorLayout is not a child: it is the root
 * itself, so it and getRoot return the same object. bind checks the text first, then the image,
 * and throws NullPointerException with the resource name of the first one missing.
 */
package fr.galrotec.feature.planslegacy.databinding;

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

import fr.galrotec.feature.planslegacy.R;

public final class PlansItemNoLineFoundErrorViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView linePlansInfoText;

  @NonNull
  public final AppCompatImageView lineSelectionErrorImg;

  /**
   * Same object as rootView; bind assigns the root here instead of searching for a child.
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemNoLineFoundErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added to the parent when asked. attachToParent true
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.plans_item_no_line_found_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemNoLineFoundErrorViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the code after this block, reached only through a
    // break, knows which view was missing.
    missingId: {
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

      // The root is cast instead of looked up, so this step cannot hit the missing-ID path; a root
      // that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout lineSelectionErrorLayout = (ConstraintLayout) rootView;

      return new PlansItemNoLineFoundErrorViewBinding((ConstraintLayout) rootView,
          linePlansInfoText, lineSelectionErrorImg, lineSelectionErrorLayout);
    }
    // For example, if the info text is found but line_selection_error_img is not, id still holds
    // the image's ID and the exception names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
