/*
 * Binds the item_banner_ad layout, whose root is itself the AdAdaptiveBannerView, so getRoot() and
 * adView return the same object. inflate builds the view tree and passes it to bind. bind can also
 * wrap a view inflated elsewhere, as long as that view is an AdAdaptiveBannerView.
 */
package fr.galrotec.feature.transit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.transit.R;
import fr.galrotec.library.advertising.presentation.AdAdaptiveBannerView;

public final class ItemBannerAdBinding implements ViewBinding {
  @NonNull
  private final AdAdaptiveBannerView rootView;

  @NonNull
  public final AdAdaptiveBannerView adView;

  private ItemBannerAdBinding(@NonNull AdAdaptiveBannerView rootView,
      @NonNull AdAdaptiveBannerView adView) {
    this.rootView = rootView;
    this.adView = adView;
  }

  @Override
  @NonNull
  public AdAdaptiveBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards still lets the parent
    // supply layout params. Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerAdBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast rather than looked up, so a view of any other type throws
    // ClassCastException here.
    AdAdaptiveBannerView adView = (AdAdaptiveBannerView) rootView;

    return new ItemBannerAdBinding((AdAdaptiveBannerView) rootView, adView);
  }
}
