/*
 * Binds a view tree inflated from the maas_offers_geolocation_required layout to typed fields: an
 * ImageView, a plain View, a TextView and the ConstraintLayout root. Callers either go through one
 * of the two inflate overloads, which both end in bind, or pass an already-inflated view straight
 * to bind. bind looks up each child by id in a fixed order. It stops at the first child it cannot
 * find and throws an exception that names that id. Otherwise it builds an instance holding every
 * view.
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

public final class MaasOffersGeolocationRequiredBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView maasOfferGeolocationRequiredImg;

  @NonNull
  public final View maasOfferGeolocationRequiredSeparator;

  @NonNull
  public final TextView maasOfferGeolocationRequiredText;

  /**
   * Same object as rootView: bind casts the root to ConstraintLayout and passes it for both, so
   * this field and getRoot return one view.
   */
  @NonNull
  public final ConstraintLayout maasOffersGeolocationRequired;

  private MaasOffersGeolocationRequiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView maasOfferGeolocationRequiredImg,
      @NonNull View maasOfferGeolocationRequiredSeparator,
      @NonNull TextView maasOfferGeolocationRequiredText,
      @NonNull ConstraintLayout maasOffersGeolocationRequired) {
    this.rootView = rootView;
    this.maasOfferGeolocationRequiredImg = maasOfferGeolocationRequiredImg;
    this.maasOfferGeolocationRequiredSeparator = maasOfferGeolocationRequiredSeparator;
    this.maasOfferGeolocationRequiredText = maasOfferGeolocationRequiredText;
    this.maasOffersGeolocationRequired = maasOffersGeolocationRequired;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasOffersGeolocationRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasOffersGeolocationRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, so parent only supplies
    // layout params here. Attaching happens by hand below and only when asked, so attachToParent
    // true needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.maas_offers_geolocation_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasOffersGeolocationRequiredBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.maas_offer_geolocation_required_img;
      ImageView maasOfferGeolocationRequiredImg = ViewBindings.findChildViewById(rootView, id);
      if (maasOfferGeolocationRequiredImg == null) {
        break missingId;
      }

      id = R.id.maas_offer_geolocation_required_separator;
      View maasOfferGeolocationRequiredSeparator = ViewBindings.findChildViewById(rootView, id);
      if (maasOfferGeolocationRequiredSeparator == null) {
        break missingId;
      }

      id = R.id.maas_offer_geolocation_required_text;
      TextView maasOfferGeolocationRequiredText = ViewBindings.findChildViewById(rootView, id);
      if (maasOfferGeolocationRequiredText == null) {
        break missingId;
      }

      // No lookup is done for this view because it is the root itself. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, not with the missing-view
      // exception.
      ConstraintLayout maasOffersGeolocationRequired = (ConstraintLayout) rootView;

      return new MaasOffersGeolocationRequiredBinding((ConstraintLayout) rootView,
          maasOfferGeolocationRequiredImg, maasOfferGeolocationRequiredSeparator,
          maasOfferGeolocationRequiredText, maasOffersGeolocationRequired);
    }
    // Reached only through a break, with id still set to the lookup that returned null. For
    // example, if the text view is absent, id is maas_offer_geolocation_required_text and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
