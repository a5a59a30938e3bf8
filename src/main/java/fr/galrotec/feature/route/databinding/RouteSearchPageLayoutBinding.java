/*
 * Wraps a route_search_page_layout view whose root is itself a RecyclerView. inflate builds it and
 * optionally adds it to a parent, and bind casts the root and keeps it both as getRoot and as
 * recyclerView.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;

public final class RouteSearchPageLayoutBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RouteSearchPageLayoutBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteSearchPageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view through addView only when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.route_search_page_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteSearchPageLayoutBinding bind(@NonNull View rootView) {
    // Fails fast on null with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type throws ClassCastException; no child lookup is done.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RouteSearchPageLayoutBinding((RecyclerView) rootView, recyclerView);
  }
}
