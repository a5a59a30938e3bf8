/*
 * Binds the bus tab layout, whose root LinearLayout is the only view it exposes. inflate inflates
 * the layout detached, attaches it by hand if asked, and passes it to bind, which checks for null
 * and casts.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.plans.R;

public final class PlansTabBusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlansTabBusBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansTabBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansTabBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so root is the tab's own view; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.plans_tab_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTabBusBinding bind(@NonNull View rootView) {
    // Only a direct bind(null) call reaches this throw, with "rootView" as its message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a LinearLayout.
    return new PlansTabBusBinding((LinearLayout) rootView);
  }
}
