/*
 * Wraps the marker_rectangular_pin layout, a lone LinearLayout root that is also exposed as
 * iconLayout. With no child views to look up, bind only rejects a null root and casts it.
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

public final class MarkerRectangularPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconLayout;

  private MarkerRectangularPinBinding(@NonNull LinearLayout rootView,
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
  public static MarkerRectangularPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerRectangularPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_rectangular_pin, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerRectangularPinBinding bind(@NonNull View rootView) {
    // Explicit because a cast of null would not fail, and the binding would then hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the root. If the root is another type, a ClassCastException is raised.
    LinearLayout iconLayout = (LinearLayout) rootView;

    return new MarkerRectangularPinBinding((LinearLayout) rootView, iconLayout);
  }
}
