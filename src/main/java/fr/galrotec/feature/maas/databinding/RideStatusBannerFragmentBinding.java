/*
 * Binds the ride status banner fragment layout, whose root is itself a RideStatusBannerView, so
 * bind needs no child lookup. inflate builds the layout unattached and adds it to parent only when
 * asked. bind then casts the root and exposes it both through getRoot and the rideStatusBannerView
 * field.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.maas.R;
import fr.galrotec.feature.maas.banner.ui.RideStatusBannerView;

public final class RideStatusBannerFragmentBinding implements ViewBinding {
  @NonNull
  private final RideStatusBannerView rootView;

  @NonNull
  public final RideStatusBannerView rideStatusBannerView;

  private RideStatusBannerFragmentBinding(@NonNull RideStatusBannerView rootView,
      @NonNull RideStatusBannerView rideStatusBannerView) {
    this.rootView = rootView;
    this.rideStatusBannerView = rideStatusBannerView;
  }

  @Override
  @NonNull
  public RideStatusBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RideStatusBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RideStatusBannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ride_status_banner_fragment, parent, false);
    // A null parent with attachToParent true throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RideStatusBannerFragmentBinding bind(@NonNull View rootView) {
    // A null root fails here with a named NullPointerException before any cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and rootView are the same object; a root of any other type throws
    // ClassCastException.
    RideStatusBannerView rideStatusBannerView = (RideStatusBannerView) rootView;

    return new RideStatusBannerFragmentBinding((RideStatusBannerView) rootView,
        rideStatusBannerView);
  }
}
