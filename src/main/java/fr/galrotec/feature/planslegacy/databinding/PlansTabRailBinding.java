/*
 * Wraps the plans_tab_rail layout, whose root is a single TextView, so the binding exposes only
 * that view through getRoot. inflate creates the view, optionally adds it to a parent, and passes
 * it to bind, which checks for null and casts.
 */
package fr.galrotec.feature.planslegacy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.planslegacy.R;

/** Element from the plans_tab_rail.xml layout file. */
public final class PlansTabRailBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  private PlansTabRailBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlansTabRailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansTabRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a requested attachment happens through addView and therefore needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.plans_tab_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTabRailBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what stops a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    return new PlansTabRailBinding((TextView) rootView);
  }
}
