/*
 * Binds the rail tab layout, whose whole content is a single TextView root. inflate inflates the
 * resource detached, attaches it only on request, then calls bind, which checks for null and casts
 * the view.
 */
package fr.galrotec.feature.plans.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.plans.R;

public final class PlansTabRailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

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
    // With no parent and no attachment, the caller is responsible for placing getRoot() in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlansTabRailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the TextView itself is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.plans_tab_rail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlansTabRailBinding bind(@NonNull View rootView) {
    // Reached only through a direct bind(null) call; the message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root other than a TextView makes this cast throw ClassCastException.
    return new PlansTabRailBinding((TextView) rootView);
  }
}
