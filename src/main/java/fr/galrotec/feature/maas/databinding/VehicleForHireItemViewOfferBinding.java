/*
 * Holds final references to the seven child views of one vehicle offer layout, whose root is a
 * ConstraintLayout, so callers can fill in price, promotion, seat and luggage info, the
 * unavailable text and icon, and the vehicle icon and type without repeated lookups. Creation runs
 * from inflate to bind: inflate builds the view tree from its layout resource and may add it to a
 * parent, then bind looks up each child by id in a fixed order. It calls the private constructor
 * only when all seven are found. An instance holds no other state and stays tied to the tree it
 * was bound to.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

public final class VehicleForHireItemViewOfferBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView vfhOfferPrice;

  @NonNull
  public final TextView vfhOfferPromotion;

  @NonNull
  public final TextView vfhOfferSeatAndLuggageInfo;

  @NonNull
  public final TextView vfhOfferUnavailable;

  @NonNull
  public final ImageView vfhOfferUnavailableIcon;

  @NonNull
  public final ImageView vfhOfferVehicleIcon;

  @NonNull
  public final TextView vfhOfferVehicleType;

  private VehicleForHireItemViewOfferBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView vfhOfferPrice, @NonNull TextView vfhOfferPromotion,
      @NonNull TextView vfhOfferSeatAndLuggageInfo, @NonNull TextView vfhOfferUnavailable,
      @NonNull ImageView vfhOfferUnavailableIcon, @NonNull ImageView vfhOfferVehicleIcon,
      @NonNull TextView vfhOfferVehicleType) {
    this.rootView = rootView;
    this.vfhOfferPrice = vfhOfferPrice;
    this.vfhOfferPromotion = vfhOfferPromotion;
    this.vfhOfferSeatAndLuggageInfo = vfhOfferSeatAndLuggageInfo;
    this.vfhOfferUnavailable = vfhOfferUnavailable;
    this.vfhOfferUnavailableIcon = vfhOfferUnavailableIcon;
    this.vfhOfferVehicleIcon = vfhOfferVehicleIcon;
    this.vfhOfferVehicleType = vfhOfferVehicleType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleForHireItemViewOfferBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is attached to nothing, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleForHireItemViewOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the parent only supplies layout params
    // and inflate returns the inflated view itself rather than the parent.
    View root = inflater.inflate(R.layout.vehicle_for_hire_item_view_offer, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static VehicleForHireItemViewOfferBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out to the exception below.
    int id;
    // Each step stores its id before searching, so after a break id still holds the id that was
    // not found; later ids are never searched.
    missingId: {
      id = R.id.vfh_offer_price;
      TextView vfhOfferPrice = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferPrice == null) {
        break missingId;
      }

      id = R.id.vfh_offer_promotion;
      TextView vfhOfferPromotion = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferPromotion == null) {
        break missingId;
      }

      id = R.id.vfh_offer_seat_and_luggage_info;
      TextView vfhOfferSeatAndLuggageInfo = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferSeatAndLuggageInfo == null) {
        break missingId;
      }

      id = R.id.vfh_offer_unavailable;
      TextView vfhOfferUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferUnavailable == null) {
        break missingId;
      }

      id = R.id.vfh_offer_unavailable_icon;
      ImageView vfhOfferUnavailableIcon = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferUnavailableIcon == null) {
        break missingId;
      }

      id = R.id.vfh_offer_vehicle_icon;
      ImageView vfhOfferVehicleIcon = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferVehicleIcon == null) {
        break missingId;
      }

      id = R.id.vfh_offer_vehicle_type;
      TextView vfhOfferVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vfhOfferVehicleType == null) {
        break missingId;
      }

      // Reaching this line means all seven lookups returned non-null, so every public field of the
      // new binding is non-null.
      return new VehicleForHireItemViewOfferBinding((ConstraintLayout) rootView, vfhOfferPrice,
          vfhOfferPromotion, vfhOfferSeatAndLuggageInfo, vfhOfferUnavailable,
          vfhOfferUnavailableIcon, vfhOfferVehicleIcon, vfhOfferVehicleType);
    }
    // Turns the integer id into its resource name (package:type/entry), so the message names the
    // missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
