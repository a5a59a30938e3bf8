/*
 * Binds the ride status banner view layout, which is inflated straight into an existing parent
 * rather than built on its own. inflate adds the layout to parent and then binds against parent,
 * so parent becomes the root. bind finds the status text and the two icons in that order and stops
 * at the first one missing, throwing a NullPointerException that names its id.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

public final class RideStatusBannerViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView rideStatus;

  @NonNull
  public final ImageView rideStatusBannerIcon;

  @NonNull
  public final ImageView rideStatusBannerVendorIcon;

  /**
   * rootView is a plain View because any parent passed to inflate, or any view passed to bind,
   * serves as the root.
   */
  private RideStatusBannerViewBinding(@NonNull View rootView, @NonNull TextView rideStatus,
      @NonNull ImageView rideStatusBannerIcon, @NonNull ImageView rideStatusBannerVendorIcon) {
    this.rootView = rootView;
    this.rideStatus = rideStatus;
    this.rideStatusBannerIcon = rideStatusBannerIcon;
    this.rideStatusBannerVendorIcon = rideStatusBannerVendorIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RideStatusBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here because it becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so its return value is not kept and the
    // children are looked up under parent instead.
    inflater.inflate(R.layout.ride_status_banner_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RideStatusBannerViewBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view is missing; its id is reported below.
    int id;
    missingId: {
      id = R.id.ride_status;
      TextView rideStatus = ViewBindings.findChildViewById(rootView, id);
      if (rideStatus == null) {
        break missingId;
      }

      id = R.id.ride_status_banner_icon;
      ImageView rideStatusBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (rideStatusBannerIcon == null) {
        break missingId;
      }

      id = R.id.ride_status_banner_vendor_icon;
      ImageView rideStatusBannerVendorIcon = ViewBindings.findChildViewById(rootView, id);
      if (rideStatusBannerVendorIcon == null) {
        break missingId;
      }

      return new RideStatusBannerViewBinding(rootView, rideStatus, rideStatusBannerIcon,
          rideStatusBannerVendorIcon);
    }
    // Example: if ride_status exists but ride_status_banner_icon does not, id holds
    // ride_status_banner_icon when the block is left, its resource name goes in the message, and
    // the vendor icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
