/*
 * Binds a layout whose one required child is the text view for discount conditions. bind looks it
 * up under a root and fails with its id if it is absent, and inflate attaches the layout to a
 * parent before binding that parent.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

/**
 * The holder keeps the given root and the one text view found under it.
 */
public final class WidgetMaasDiscountConditionsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView maasDiscountConditions;

  private WidgetMaasDiscountConditionsBinding(@NonNull View rootView,
      @NonNull AppCompatTextView maasDiscountConditions) {
    this.rootView = rootView;
    this.maasDiscountConditions = maasDiscountConditions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMaasDiscountConditionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, the only possible failure message names maas_discount_conditions.
    missingId: {
      id = R.id.maas_discount_conditions;
      AppCompatTextView maasDiscountConditions = ViewBindings.findChildViewById(rootView, id);
      if (maasDiscountConditions == null) {
        break missingId;
      }

      // The root passed in is stored unchanged, so getRoot returns the same view that was given to
      // bind.
      return new WidgetMaasDiscountConditionsBinding(rootView, maasDiscountConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetMaasDiscountConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent fails here with the message "parent" instead of failing deeper inside the
    // inflater.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to root, so binding root makes the parent itself the binding's root.
    inflater.inflate(R.layout.widget_maas_discount_conditions, root);
    return WidgetMaasDiscountConditionsBinding.bind(root);
  }
}
