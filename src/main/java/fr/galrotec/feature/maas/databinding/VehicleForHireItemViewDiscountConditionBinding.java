/*
 * Binds the discount-condition item layout: a ConstraintLayout root with a single required text
 * view. inflate() creates the tree detached and optionally adds it to a parent. bind() finds the
 * text view by ID or throws NullPointerException naming it.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

/**
 * View binding for the <code>vehicle_for_hire_item_view_discount_condition.xml</code> layout.
 */
public final class VehicleForHireItemViewDiscountConditionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vfhDiscountConditionText;

  private VehicleForHireItemViewDiscountConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vfhDiscountConditionText) {
    this.rootView = rootView;
    this.vfhDiscountConditionText = vfhDiscountConditionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireItemViewDiscountConditionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleForHireItemViewDiscountConditionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the item root, not the parent, is returned.
    View root = inflater.inflate(R.layout.vehicle_for_hire_item_view_discount_condition, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleForHireItemViewDiscountConditionBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // With a single lookup, the only ID this can ever report is R.id.vfh_discount_condition_text.
    missingId: {
      id = R.id.vfh_discount_condition_text;
      TextView vfhDiscountConditionText = ViewBindings.findChildViewById(rootView, id);
      if (vfhDiscountConditionText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout. The cast runs only after
      // the lookup succeeds.
      return new VehicleForHireItemViewDiscountConditionBinding((ConstraintLayout) rootView,
          vfhDiscountConditionText);
    }
    // Resolves the numeric ID to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
