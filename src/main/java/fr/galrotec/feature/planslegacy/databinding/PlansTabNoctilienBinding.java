/*
 * Wraps the plans_tab_noctilien layout, whose LinearLayout root has no child views bound, so
 * getRoot is the only view access. Both inflate overloads create the view, optionally add it to a
 * parent, and hand it to bind, which rejects null before casting.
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

/** Element from the plans_tab_noctilien.xml layout file. */
public final class PlansTabNoctilienBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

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
    // attachToRoot is false even when attaching; addView then attaches the view, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.plans_tab_noctilien, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTabNoctilienBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass through the cast unnoticed, because casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than LinearLayout throws ClassCastException here.
    return new PlansTabNoctilienBinding((LinearLayout) rootView);
  }
}
