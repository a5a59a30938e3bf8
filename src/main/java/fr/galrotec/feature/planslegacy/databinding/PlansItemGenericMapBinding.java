/*
 * View binding for plans_item_generic_map, a ConstraintLayout root holding an icon and a title,
 * both required. bind looks them up in order, icon first. When both are missing, the error names
 * the icon's ID. inflate always goes through bind, so a layout lacking either view fails at
 * inflation rather than when the field is later used.
 */
package fr.galrotec.feature.planslegacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.planslegacy.R;

public final class PlansItemGenericMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView genericMapIcon;

  @NonNull
  public final TextView genericMapTitle;

  private PlansItemGenericMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView genericMapIcon, @NonNull TextView genericMapTitle) {
    this.rootView = rootView;
    this.genericMapIcon = genericMapIcon;
    this.genericMapTitle = genericMapTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansItemGenericMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and with no parent, so the root keeps no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemGenericMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when asked. attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plans_item_generic_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemGenericMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its ID in id, so breaking out of this block leaves id pointing at
    // the first view not found; a complete lookup returns from inside the block.
    missingId: {
      id = R.id.generic_map_icon;
      ImageView genericMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (genericMapIcon == null) {
        break missingId;
      }

      id = R.id.generic_map_title;
      TextView genericMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (genericMapTitle == null) {
        break missingId;
      }

      return new PlansItemGenericMapBinding((ConstraintLayout) rootView, genericMapIcon,
          genericMapTitle);
    }
    // For example, with the icon present but generic_map_title missing, id holds the title's ID
    // and the message reports its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
