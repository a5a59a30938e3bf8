/*
 * Wraps the widget_offline_banner layout, whose root is a FrameLayout with no child views to look
 * up, in a holder that exposes only that root. inflate creates the view unattached, adds it to the
 * parent when asked, then hands it to bind.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.library.design.R;

public final class WidgetOfflineBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WidgetOfflineBannerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetOfflineBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetOfflineBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the new root instead of the parent; attaching
    // happens below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_offline_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetOfflineBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a FrameLayout.
    return new WidgetOfflineBannerBinding((FrameLayout) rootView);
  }
}
