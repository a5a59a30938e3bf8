/*
 * Wraps a route_search_fragment view whose root is a RouteSearchLayout. inflate builds it and
 * optionally attaches it, then bind casts the root and stores it twice, as the root and as
 * routeSearchLayout, with no child lookups.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;
import fr.galrotec.feature.route.search.ui.RouteSearchLayout;

public final class RouteSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final RouteSearchLayout rootView;

  @NonNull
  public final RouteSearchLayout routeSearchLayout;

  private RouteSearchFragmentBinding(@NonNull RouteSearchLayout rootView,
      @NonNull RouteSearchLayout routeSearchLayout) {
    this.rootView = rootView;
    this.routeSearchLayout = routeSearchLayout;
  }

  @Override
  @NonNull
  public RouteSearchLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflate call; the explicit addView attaches instead, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.route_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSearchFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a RouteSearchLayout; both fields then point
    // to this one object.
    RouteSearchLayout routeSearchLayout = (RouteSearchLayout) rootView;

    return new RouteSearchFragmentBinding((RouteSearchLayout) rootView, routeSearchLayout);
  }
}
