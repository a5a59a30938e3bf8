/*
 * Extends Nudge with an Offer and always carries the OFFER type, which is the value Nudge's JSON
 * mapping uses to choose this class. Jackson starts from the private no-argument constructor's
 * defaults, while the builder collects the base fields and the offer. The parcel form writes the
 * base fields first and the offer last.
 */
package com.cyletec.model.domain.campaign;

import com.cyletec.model.domain.feed.content.NudgeType;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * A campaign nudge that carries an offer.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class OfferNudge extends Nudge implements Parcelable {

  public static final Parcelable.Creator<OfferNudge> CREATOR = new Parcelable.Creator<OfferNudge>() {
    @Override
    public OfferNudge createFromParcel(Parcel p) {
      return new OfferNudge(p);
    }

    @Override
    public OfferNudge[] newArray(int s) {
      return new OfferNudge[s];
    }
  };
  @JsonProperty(required = true, value = "offer")
  private final Offer offer;

  /**
   * Defaults for Jackson, with Offer.MISSING until the JSON offer replaces it.
   */
  private OfferNudge() {
    this("", "", null, NudgeStyle.DEFAULT, "", "", Uri.EMPTY, Uri.EMPTY, null,
         FillContent.NONE, null, Offer.MISSING);
  }

  private OfferNudge(String id, String campaignId, String communityId, NudgeStyle style,
    String title, String message, Uri animationOverlay, Uri image, String imageDescription,
    FillContent background, LocalDateTime expiresOn, Offer offer) {
    // The type is fixed to OFFER whatever the builder held.
    super(NudgeType.OFFER, id, campaignId, communityId, style, title, message, animationOverlay,
          image, imageDescription, background, expiresOn);
    this.offer = offer;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    OfferNudge other = (OfferNudge)obj;
    // super.equals already checks the exact class and every base field, so only the offer is added
    // here.
    return super.equals(other) && offer.equals(other.offer);
  }

  public Offer getOffer() {
    return offer;
  }

  @Override
  public int hashCode() {
    // Combines the base hash with the offer; expiresOn is also part of the base hash.
    return Objects.hash(super.hashCode(), offer, expiresOn);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The offer comes after all base fields, matching the read order in the Parcel constructor.
    super.writeToParcel(out, flags);
    ParcelUtils.writeParcelable(out, flags, offer);
  }

  private OfferNudge(Parcel in) {
    super(in);
    offer = ParcelUtils.readParcelable(in, Offer.CREATOR);
  }

  public static class Builder extends BaseNudgeBuilder<Builder> {

    private final Offer offer;

    @Deprecated(forRemoval = true)
    public Builder(String id, Offer offer) {
      // Builds with an empty campaign id.
      this(id, "", offer);
    }

    public Builder(String id, String campaignId, Offer offer) {
      super(id, campaignId);
      this.offer = offer;
    }

    public OfferNudge build() {
      return new OfferNudge(id, campaignId, communityId, style, title, text, animationOverlay,
                            image, imageDescription, background, expiresOn, offer);
    }

    @Override
    protected Builder getThis() {
      return this;
    }
  }
}
