/*
 * Binds the plans_tab_noctilien layout, exposing only its root LinearLayout. Both inflate
 * overloads inflate the resource detached, add it to the parent only when asked, and pass it to
 * bind, which checks for null and casts.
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

public final class PlansTabNoctilienBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private PlansTabNoctilienBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansTabNoctilienBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansTabNoctilienBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the tab layout's view; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.plans_tab_noctilien, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTabNoctilienBinding bind(@NonNull View rootView) {
    // Gives "rootView" as the message; inflate always passes a view, so only direct callers hit
    // this.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the layout root to be a LinearLayout, otherwise a ClassCastException is
    // thrown.
    return new PlansTabNoctilienBinding((LinearLayout) rootView);
  }
}
