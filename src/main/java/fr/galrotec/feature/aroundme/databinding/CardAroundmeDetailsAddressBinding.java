/*
 * Binds the card_aroundme_details_address layout, whose root is an AddressDetailsView, to typed
 * fields so callers reach its child views without their own lookups. Either inflate overload
 * creates the view tree and hands it to bind. bind finds each required child by id, then either
 * builds the binding or throws if one is absent. Once built, the binding keeps fixed references,
 * and nothing is looked up again.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.ui.card.AddressDetailsView;

public final class CardAroundmeDetailsAddressBinding implements ViewBinding {
  @NonNull
  private final AddressDetailsView rootView;

  @NonNull
  public final AddressDetailsView addressDetails;

  @NonNull
  public final TextView addressNearbySubtitle;

  @NonNull
  public final TextView addressNearbyTransports;

  @NonNull
  public final View addressSubheaderBackground;

  @NonNull
  public final ImageView addressSubheaderDirectionBtn;

  @NonNull
  public final ImageView addressSubheaderIcon;

  @NonNull
  public final TextView addressSubheaderTitle;

  private CardAroundmeDetailsAddressBinding(@NonNull AddressDetailsView rootView,
      @NonNull AddressDetailsView addressDetails, @NonNull TextView addressNearbySubtitle,
      @NonNull TextView addressNearbyTransports, @NonNull View addressSubheaderBackground,
      @NonNull ImageView addressSubheaderDirectionBtn, @NonNull ImageView addressSubheaderIcon,
      @NonNull TextView addressSubheaderTitle) {
    this.rootView = rootView;
    this.addressDetails = addressDetails;
    this.addressNearbySubtitle = addressNearbySubtitle;
    this.addressNearbyTransports = addressNearbyTransports;
    this.addressSubheaderBackground = addressSubheaderBackground;
    this.addressSubheaderDirectionBtn = addressSubheaderDirectionBtn;
    this.addressSubheaderIcon = addressSubheaderIcon;
    this.addressSubheaderTitle = addressSubheaderTitle;
  }

  @Override
  @NonNull
  public AddressDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAroundmeDetailsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAroundmeDetailsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without
    // attaching the view. Attachment, when asked for, is done separately below. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.card_aroundme_details_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a child is missing the exception is thrown with the root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static CardAroundmeDetailsAddressBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root of another type fails with ClassCastException
    // rather than with the missing-view error.
    AddressDetailsView addressDetails = (AddressDetailsView) rootView;
    int id;
    // Each step stores its id in id before searching, so a break out of this block leaves id set
    // to the first absent child. Lookups run in the listed order and stop at the first miss. For
    // example, if address_nearby_transports is missing, the four ids after it are never searched.
    missingId: {
      id = R.id.address_nearby_subtitle;
      TextView addressNearbySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressNearbySubtitle == null) {
        break missingId;
      }

      id = R.id.address_nearby_transports;
      TextView addressNearbyTransports = ViewBindings.findChildViewById(rootView, id);
      if (addressNearbyTransports == null) {
        break missingId;
      }

      id = R.id.address_subheader_background;
      View addressSubheaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (addressSubheaderBackground == null) {
        break missingId;
      }

      id = R.id.address_subheader_direction_btn;
      ImageView addressSubheaderDirectionBtn = ViewBindings.findChildViewById(rootView, id);
      if (addressSubheaderDirectionBtn == null) {
        break missingId;
      }

      id = R.id.address_subheader_icon;
      ImageView addressSubheaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressSubheaderIcon == null) {
        break missingId;
      }

      id = R.id.address_subheader_title;
      TextView addressSubheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSubheaderTitle == null) {
        break missingId;
      }

      return new CardAroundmeDetailsAddressBinding((AddressDetailsView) rootView, addressDetails,
          addressNearbySubtitle, addressNearbyTransports, addressSubheaderBackground,
          addressSubheaderDirectionBtn, addressSubheaderIcon, addressSubheaderTitle);
    }
    // getResourceName gives the name in package:type/entry form, so the message names the missing
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
