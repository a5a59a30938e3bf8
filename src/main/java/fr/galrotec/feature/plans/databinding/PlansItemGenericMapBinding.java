/*
 * Holds the views of the plans_item_generic_map layout: a ConstraintLayout root with an icon
 * ImageView and a title TextView. inflate builds the layout and passes its root to bind. bind
 * looks up the icon first and then the title, and throws a NullPointerException naming the first
 * missing one. getRoot returns the ConstraintLayout.
 */
package fr.galrotec.feature.plans.databinding;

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

import fr.galrotec.feature.plans.R;

/**
 * A view binding class for the layout {@code R.layout.plans_item_generic_map}.
 */
public final class PlansItemGenericMapBinding implements ViewBinding {
  /**
   * The inflated ConstraintLayout, returned by getRoot and used as the parent of the icon and
   * title.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The icon.
   */
  @NonNull
  public final ImageView genericMapIcon;

  /**
   * The title.
   */
  @NonNull
  public final TextView genericMapTitle;

  /**
   * Private, so bindings come only from bind after both child views have been found.
   */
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
    // Inflates with no parent, so the root's layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansItemGenericMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the root itself reaches bind. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.plans_item_generic_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansItemGenericMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is checked first, so if both views are missing the error names generic_map_icon.
      id = R.id.generic_map_icon;
      ImageView genericMapIcon = ViewBindings.findChildViewById(rootView, id);
      if (genericMapIcon == null) {
        break missingId;
      }

      // Reached only when the icon was found; a break here reports generic_map_title.
      id = R.id.generic_map_title;
      TextView genericMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (genericMapTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
      return new PlansItemGenericMapBinding((ConstraintLayout) rootView, genericMapIcon,
          genericMapTitle);
    }
    // The id left by the failed lookup becomes a package:type/entry name, for example one ending
    // in id/generic_map_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
