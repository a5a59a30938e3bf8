/*
 * Wraps the native ad card layout, whose root is itself the native ad card view. No child lookup
 * happens, so bind only checks for null and casts.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.app.android.R;
import fr.galrotec.library.advertising.presentation.AdNativeCardView;

public final class HomeCardAdNativeBinding implements ViewBinding {
  @NonNull
  private final AdNativeCardView rootView;

  /**
   * Same object as rootView; both fields receive the single cast in bind.
   */
  @NonNull
  public final AdNativeCardView homeCardNativeAdView;

  private HomeCardAdNativeBinding(@NonNull AdNativeCardView rootView,
      @NonNull AdNativeCardView homeCardNativeAdView) {
    this.rootView = rootView;
    this.homeCardNativeAdView = homeCardNativeAdView;
  }

  @Override
  @NonNull
  public AdNativeCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCardAdNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCardAdNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_card_ad_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCardAdNativeBinding bind(@NonNull View rootView) {
    // Fails fast with a plain message, since there is no id lookup and so no resource name to
    // report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AdNativeCardView throws ClassCastException here.
    AdNativeCardView homeCardNativeAdView = (AdNativeCardView) rootView;

    return new HomeCardAdNativeBinding((AdNativeCardView) rootView, homeCardNativeAdView);
  }
}
