/*
 * Wraps the gps_default_gui_layout layout, whose root is a FrameLayout, and exposes no child
 * views. inflate creates the tree, and bind only checks the root and casts it.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvevel.mappygps.R;

public final class GpsDefaultGuiLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GpsDefaultGuiLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsDefaultGuiLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsDefaultGuiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root. addView attaches it only when
    // asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gps_default_gui_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsDefaultGuiLayoutBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so a null root is the only check before the cast, which
    // requires a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GpsDefaultGuiLayoutBinding((FrameLayout) rootView);
  }
}
