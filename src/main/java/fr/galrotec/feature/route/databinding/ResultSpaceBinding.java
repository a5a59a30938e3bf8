/*
 * Binds the result_space layout, whose whole content is its root view, so no child lookups are
 * needed. inflate builds the layout unattached, adds it to the parent when asked, and wraps the
 * root. bind checks only for a null root.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;

public final class ResultSpaceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The same object as rootView. The layout's single view serves as both root and named field.
   */
  @NonNull
  public final View routeSpace;

  private ResultSpaceBinding(@NonNull View rootView, @NonNull View routeSpace) {
    this.rootView = rootView;
    this.routeSpace = routeSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultSpaceBinding bind(@NonNull View rootView) {
    // This is the only failure bind can report, because it performs no id lookups and no casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View routeSpace = rootView;

    return new ResultSpaceBinding(rootView, routeSpace);
  }
}
