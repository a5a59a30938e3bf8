/*
 * Wraps the marker_template_icon_stack layout. inflate builds the tree from the layout resource,
 * and bind looks up a frame container and a linear container inside the ConstraintLayout root,
 * throwing if either is missing. Both containers are kept in public final fields next to the root
 * returned by getRoot.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;

/**
 * A view binding for marker icon stack
 */
public final class MarkerTemplateIconStackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout iconLayoutContainer;

  @NonNull
  public final LinearLayout iconStackContainer;

  private MarkerTemplateIconStackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout iconLayoutContainer, @NonNull LinearLayout iconStackContainer) {
    this.root = rootView;
    this.iconLayoutContainer = iconLayoutContainer;
    this.iconStackContainer = iconStackContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarkerTemplateIconStackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root take its layout params, while false there leaves
   * attachment to the explicit addView below, which needs a non-null parent.
   */
  @NonNull
  public static MarkerTemplateIconStackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_template_icon_stack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTemplateIconStackBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_layout_container;
      FrameLayout iconLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconLayoutContainer == null) {
        break missingId;
      }

      id = R.id.icon_stack_container;
      LinearLayout iconStackContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconStackContainer == null) {
        break missingId;
      }

      // The root is cast only after both children are found; a root that is not a ConstraintLayout
      // throws ClassCastException rather than the missing-view error.
      return new MarkerTemplateIconStackBinding((ConstraintLayout) rootView, iconLayoutContainer,
          iconStackContainer);
    }
    // If icon_stack_container is absent, for example, id still holds R.id.icon_stack_container and
    // its full resource name goes into the message; getResourceName throws
    // Resources.NotFoundException for an id with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
