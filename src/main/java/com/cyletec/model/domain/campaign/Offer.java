/*
 * Holds one redeemable offer, read from and written to JSON through its fields alone and carried
 * between Android components as a Parcel. The constructor keeps two rules: expiration text exists
 * only with an expiry date, and a redeemed offer always has a redemption date while an unredeemed
 * one has none. Offer.Builder collects values and passes them through that constructor, and
 * MISSING stands for an absent offer. The parcel form writes the expiry and redemption parts only
 * when present, behind a boolean flag.
 */
package com.cyletec.model.domain.campaign;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableString;

import com.cyletec.internal.LocalDateTimeDeserializer;
import com.cyletec.internal.LocalDateTimeSerializer;
import com.cyletec.internal.ParcelUtils;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * An Offer to be redeemed.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY,
                getterVisibility = JsonAutoDetect.Visibility.NONE,
                setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class Offer implements Parcelable {

  /**
   * Empty title and text, empty icon, no expiry and not redeemed; OfferNudge uses it as its
   * default offer.
   */
  public static final Offer MISSING = new Offer();
  public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
    @Override
    public Offer createFromParcel(Parcel p) {
      // Offer.equals and hashCode ignore the expired and redeemed flags.
      return new Offer(p);
    }

    @Override
    public Offer[] newArray(int s) {
      return new Offer[s];
    }
  };
  @JsonProperty("title")
  private final String title;
  @JsonProperty("text")
  private final String text;
  @JsonProperty("icon")
  @JsonDeserialize(using = UriDeserializer.class)
  @JsonSerialize(using = UriSerializer.class)
  private final Uri icon;
  /**
   * A stored flag taken as given, not worked out from expiresOn and the current time.
   */
  @JsonProperty("expired")
  private final boolean expired;
  @JsonProperty("expiresOn")
  @JsonDeserialize(using = LocalDateTimeDeserializer.class)
  @JsonSerialize(using = LocalDateTimeSerializer.class)
  private final LocalDateTime expiresOn;
  @JsonProperty("expirationText")
  private final String expirationText;
  @JsonProperty("redeemed")
  private final boolean redeemed;
  @JsonProperty("redeemedOn")
  @JsonDeserialize(using = LocalDateTimeDeserializer.class)
  @JsonSerialize(using = LocalDateTimeSerializer.class)
  private final LocalDateTime redeemedOn;

  /**
   * No-argument form for Jackson, starting from the same values as MISSING.
   */
  private Offer() {
    this("", "", Uri.EMPTY, false, null, null, false, null);
  }

  private Offer(String title, String text, Uri icon, boolean expired, LocalDateTime expiresOn,
    String expirationText, boolean redeemed, LocalDateTime redeemedOn) {
    this.title = title;
    this.text = text;
    this.icon = icon;
    this.expired = expired;
    this.expiresOn = expiresOn;
    // Text without a date is dropped, so validUntil(null, "Ends soon") builds an offer whose
    // expiration text is null.
    this.expirationText = expiresOn == null ? null : expirationText;
    this.redeemed = redeemed;
    // redeemed set with a null date throws at construction; when not redeemed any date passed in
    // is discarded.
    this.redeemedOn = redeemed ? Objects.requireNonNull(redeemedOn) : null;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Offer other = (Offer)obj;
    // Nullable fields go through Objects.equals, while title, text and icon are dereferenced
    // directly and must be non-null.
    return title.equals(other.title) && text.equals(other.text)
           && icon.equals(other.icon) && Objects.equals(expiresOn, other.expiresOn)
           && Objects.equals(expirationText, other.expirationText)
           && Objects.equals(redeemedOn, other.redeemedOn);
  }

  /**
   * Null when there is no expiry, since the constructor drops the text in that case; otherwise the
   * HTML is parsed on every call.
   */
  public SpannableString getExpirationText() {
    if (expirationText == null) {
      return null;
    }
    return new SpannableString(Html.fromHtml(expirationText, Html.FROM_HTML_MODE_LEGACY));
  }

  public LocalDateTime getExpiresOn() {
    return expiresOn;
  }

  public Uri getIcon() {
    return icon;
  }

  public LocalDateTime getRedeemedOn() {
    return redeemedOn;
  }

  public SpannableString getText() {
    return new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
  }

  public SpannableString getTitle() {
    return new SpannableString(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
  }

  @Override
  public int hashCode() {
    return Objects.hash(title, text, icon, expiresOn, expirationText, redeemedOn);
  }

  public boolean isExpired() {
    return expired;
  }

  public boolean isRedeemed() {
    return redeemed;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(title);
    out.writeString(text);
    ParcelUtils.writeParcelable(out, flags, icon);
    // The expired flag and expiration text are written only when expiresOn is set, so an offer
    // marked expired without a date reads back with expired false.
    if (expiresOn == null) {
      ParcelUtils.writeBoolean(out, false);
    } else {
      ParcelUtils.writeBoolean(out, true);
      ParcelUtils.writeBoolean(out, expired);
      ParcelUtils.writeInstantValue(out,
                                    expiresOn.atZone(ZoneId.systemDefault()).toInstant());
      out.writeString(expirationText);
    }
    ParcelUtils.writeBoolean(out, redeemed);
    // The date follows only when redeemed, and the constructor has made sure it is non-null in
    // that case.
    if (redeemed) {
      ParcelUtils.writeInstantValue(out,
                                    Objects.requireNonNull(redeemedOn).atZone(ZoneId.systemDefault())
                                           .toInstant());
    }
  }

  /**
   * Reads in exactly the order writeToParcel writes, including the two presence flags.
   */
  private Offer(Parcel in) {
    title = Objects.requireNonNull(in.readString());
    text = Objects.requireNonNull(in.readString());
    icon = ParcelUtils.readParcelable(in, Uri.CREATOR);
    if (ParcelUtils.readBoolean(in)) {
      expired = ParcelUtils.readBoolean(in);
      expiresOn = LocalDateTime.ofInstant(ParcelUtils.readInstantValue(in), ZoneId.systemDefault());
      expirationText = in.readString();
    } else {
      expired = false;
      expiresOn = null;
      expirationText = null;
    }
    redeemed = ParcelUtils.readBoolean(in);
    redeemedOn = redeemed
                 ? LocalDateTime.ofInstant(ParcelUtils.readInstantValue(in), ZoneId.systemDefault())
                 : null;
  }

  /**
   * Title, text and icon are fixed when the builder is created; expiry and redemption are
   * optional, and build applies the constructor's rules.
   */
  public static class Builder {

    private final String title;
    private final String text;
    private final Uri icon;
    boolean expired;
    private LocalDateTime expiresOn;
    private String expirationText;
    private boolean redeemed;
    private LocalDateTime redeemedOn;

    public Builder(String title, String text, Uri icon) {
      this.title = title;
      this.text = text;
      this.icon = icon;
    }

    public Offer build() {
      return new Offer(title, text, icon, expired, expiresOn, expirationText,
                       redeemed, redeemedOn);
    }

    public Builder validUntil(LocalDateTime expiresOn) {
      return validUntil(expiresOn, null);
    }

    /**
     * A non-null date marks the offer redeemed; null clears both flag and date.
     */
    public Builder wasRedeemedOn(LocalDateTime redeemedOn) {
      this.redeemed = redeemedOn != null;
      this.redeemedOn = redeemedOn;
      return this;
    }

    public Builder validUntil(LocalDateTime expiresOn, String expirationText) {
      return validUntil(expiresOn, expirationText, false);
    }

    /**
     * Every validUntil overload ends here; the shorter ones pass null text and false.
     */
    public Builder validUntil(LocalDateTime expiresOn, String expirationText, boolean expired) {
      this.expired = expired;
      this.expiresOn = expiresOn;
      this.expirationText = expirationText;
      return this;
    }

    public Builder wasRedeemedOn(Instant redeemedOn) {
      return wasRedeemedOn(
      redeemedOn == null ? null : LocalDateTime.ofInstant(redeemedOn, ZoneId.systemDefault()));
    }

    public Builder validUntil(Instant expiresOn) {
      return this.validUntil(expiresOn, null);
    }

    public Builder validUntil(Instant expiresOn, String expirationText) {
      return this.validUntil(expiresOn, expirationText, false);
    }

    /**
     * Converts to local time in the default zone, so 10:00 UTC in a UTC+2 zone becomes 12:00; null
     * clears the expiry.
     */
    public Builder validUntil(Instant expiresOn, String expirationText, boolean expired) {
      return validUntil(
      expiresOn == null ? null : LocalDateTime.ofInstant(expiresOn, ZoneId.systemDefault()),
      expirationText, expired);
    }
  }
}
