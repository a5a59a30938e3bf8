/*
 * Wraps the plans_tab_bus layout, whose LinearLayout root has no child views bound, so the binding
 * carries only the root. inflate creates the view, optionally adds it to a parent, and passes it
 * to bind, which rejects null and casts.
 */
package fr.galrotec.feature.planslegacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.planslegacy.R;

/** Element from the plans_tab_bus.xml layout file. */
public final class PlansTabBusBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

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
    // attachToRoot stays false; a requested attachment is done by addView afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.plans_tab_bus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTabBusBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout fails here with ClassCastException.
    return new PlansTabBusBinding((LinearLayout) rootView);
  }
}
