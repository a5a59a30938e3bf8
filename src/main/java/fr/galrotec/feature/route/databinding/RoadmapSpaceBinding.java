/*
 * Wraps the roadmap_space layout, whose root view is the only view it exposes, so getRoot and
 * routeSpace return the same object. Both inflate overloads lead into bind, which rejects only a
 * null view and does no child lookups.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;

public final class RoadmapSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Same reference as rootView, because the layout has no separate child to look up.
   */
  @NonNull
  public final View routeSpace;

  private RoadmapSpaceBinding(@NonNull View rootView, @NonNull View routeSpace) {
    this.rootView = rootView;
    this.routeSpace = routeSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RoadmapSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoadmapSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params but
    // returns the inflated root, not the parent. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.roadmap_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoadmapSpaceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new RoadmapSpaceBinding(rootView, rootView);
  }
}
