/*
 * Wraps the marker_rectangular_strap layout, whose LinearLayout root also serves as iconLayout.
 * There are no children to bind, so bind is just a null check followed by a cast of the root.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.aroundme.R;

public final class MarkerRectangularStrapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  private MarkerRectangularStrapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iconLayout) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerRectangularStrapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerRectangularStrapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_rectangular_strap, parent, false);
    // When attaching, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerRectangularStrapBinding bind(@NonNull View rootView) {
    // A null root would otherwise slip through the cast and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root and iconLayout are the same view. A non-LinearLayout root throws ClassCastException
    // here.
    LinearLayout iconLayout = (LinearLayout) rootView;

    return new MarkerRectangularStrapBinding((LinearLayout) rootView, iconLayout);
  }
}
