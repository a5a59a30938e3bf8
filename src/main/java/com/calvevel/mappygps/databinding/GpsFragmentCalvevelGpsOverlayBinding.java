/*
 * Binds the GPS overlay layout, whose ConstraintLayout root hosts a FragmentContainerView and a
 * ToolUI view. bind looks up the container and the ToolUI by id and throws naming the first one
 * missing. The root itself is also exposed as navigationLayout, so that field and the value of
 * getRoot are the same object.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.mappygps.R;
import com.calvevel.mappygps.utils.tools.ToolUI;

public final class GpsFragmentCalvevelGpsOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView guiContainer;

  @NonNull
  public final ConstraintLayout navigationLayout;

  @NonNull
  public final ToolUI toolUI;

  private GpsFragmentCalvevelGpsOverlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView guiContainer, @NonNull ConstraintLayout navigationLayout,
      @NonNull ToolUI toolUI) {
    this.rootView = rootView;
    this.guiContainer = guiContainer;
    this.navigationLayout = navigationLayout;
    this.toolUI = toolUI;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsFragmentCalvevelGpsOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsFragmentCalvevelGpsOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. addView attaches the root when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.gps_fragment_calvevel_gps_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsFragmentCalvevelGpsOverlayBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.gui_container;
      FragmentContainerView guiContainer = ViewBindings.findChildViewById(rootView, id);
      if (guiContainer == null) {
        break missingId;
      }

      // The root itself is used here rather than a child lookup, so this step has no null check,
      // and id keeps the gui_container value until the next lookup.
      ConstraintLayout navigationLayout = (ConstraintLayout) rootView;

      id = R.id.toolUI;
      ToolUI toolUI = ViewBindings.findChildViewById(rootView, id);
      if (toolUI == null) {
        break missingId;
      }

      // Both casts require a ConstraintLayout root, and the same view is passed as rootView and as
      // navigationLayout.
      return new GpsFragmentCalvevelGpsOverlayBinding((ConstraintLayout) rootView, guiContainer,
          navigationLayout, toolUI);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
