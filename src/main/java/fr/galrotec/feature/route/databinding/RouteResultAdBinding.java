/*
 * Binds the route_result_ad layout, whose root is an AdAdaptiveBannerView exposed both through
 * getRoot and as routeResultAd. Both inflate overloads end in bind, which only checks for null and
 * casts, with no child lookups.
 */
package fr.galrotec.feature.route.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.route.R;
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView;

public final class RouteResultAdBinding implements ViewBinding {
  @NonNull
  private final AdAdaptiveBannerView rootView;

  @NonNull
  public final AdAdaptiveBannerView routeResultAd;

  private RouteResultAdBinding(@NonNull AdAdaptiveBannerView rootView,
      @NonNull AdAdaptiveBannerView routeResultAd) {
    this.rootView = rootView;
    this.routeResultAd = routeResultAd;
  }

  @Override
  @NonNull
  public AdAdaptiveBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteResultAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteResultAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent but
    // returns the banner view itself. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.route_result_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteResultAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here, so the layout root must be an
    // AdAdaptiveBannerView or a subclass.
    AdAdaptiveBannerView routeResultAd = (AdAdaptiveBannerView) rootView;

    return new RouteResultAdBinding((AdAdaptiveBannerView) rootView, routeResultAd);
  }
}
