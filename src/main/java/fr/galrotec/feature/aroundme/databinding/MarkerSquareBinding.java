/*
 * Wraps the marker_square layout, whose only bound view is its root FrameLayout, exposed both
 * through getRoot and as iconLayout.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.aroundme.R;

/**
 * A view binding for marker square
 */
public final class MarkerSquareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout iconLayout;

  private MarkerSquareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout iconLayout) {
    this.root = rootView;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarkerSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent for layout params but attaches only through addView when asked, so
   * parent must be non-null if attachToParent is true.
   */
  @NonNull
  public static MarkerSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerSquareBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed: the root is cast to FrameLayout and used for both fields, so a
    // root of any other type throws ClassCastException.
    FrameLayout _rootView = (FrameLayout) rootView;
    return new MarkerSquareBinding((FrameLayout) rootView, _rootView);
  }
}
