/*
 * Binds the route_result_ad_native layout, whose root is a NativeAdView exposed both through
 * getRoot and as adNativeContainer. Both inflate overloads end in bind, which only rejects null
 * and casts, with no lookups by ID.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;
import fr.galrotec.library.advertising.ui.NativeAdView;

public final class RouteResultAdNativeBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final NativeAdView adNativeContainer;

  private RouteResultAdNativeBinding(@NonNull NativeAdView rootView,
      @NonNull NativeAdView adNativeContainer) {
    this.rootView = rootView;
    this.adNativeContainer = adNativeContainer;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteResultAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteResultAdNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve the root's layout params, and the call returns the
    // NativeAdView itself. Attaching happens below, and needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.route_result_ad_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteResultAdNativeBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a NativeAdView or a subclass throws ClassCastException on this cast.
    NativeAdView adNativeContainer = (NativeAdView) rootView;

    return new RouteResultAdNativeBinding((NativeAdView) rootView, adNativeContainer);
  }
}
