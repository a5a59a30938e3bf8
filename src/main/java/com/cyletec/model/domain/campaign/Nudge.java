/*
 * Holds the data of one campaign nudge, read from JSON, where the "type" property makes Jackson
 * build an InfoNudge for INFO or an OfferNudge for OFFER, and passed between Android components as
 * a Parcel. Subclass builders extend BaseNudgeBuilder, which fills defaults for every optional
 * field and hands the values to the protected constructor. writeToParcel and the Parcel
 * constructor must keep the same field order, and subclasses append their own fields after the
 * base ones. Title and text are kept as HTML strings and turned into styled text on each getter
 * call.
 */
package com.cyletec.model.domain.campaign;

import com.cyletec.model.domain.feed.content.NudgeType;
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
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * A campaign nudge, either an info or an offer nudge.
 */
@JsonSubTypes({@JsonSubTypes.Type(name = "INFO", value = InfoNudge.class),
               @JsonSubTypes.Type(name = "OFFER", value = OfferNudge.class)})
@JsonTypeInfo(include = JsonTypeInfo.As.EXISTING_PROPERTY, use = JsonTypeInfo.Id.NAME, property = "type")
@Immutable
public class Nudge implements Parcelable {

  // Rebuilds a plain Nudge through the Parcel constructor; each subclass has its own CREATOR so
  // that reading gives back the subclass and its extra fields.
  public static final Parcelable.Creator<Nudge> CREATOR = new Parcelable.Creator<Nudge>() {
    @Override
    public Nudge createFromParcel(Parcel p) {
      return new Nudge(p);
    }

    @Override
    public Nudge[] newArray(int s) {
      return new Nudge[s];
    }
  };
  // The empty @JsonInclude means the type property is always written, even in a subclass that
  // leaves out default values; Jackson also reads this same property to choose the subclass.
  @JsonInclude()
  @JsonProperty(required = true, value = "type")
  private final NudgeType type;
  @JsonProperty(required = true, value = "id")
  private final String id;
  @JsonProperty("campaignId")
  private final String campaignId;
  @JsonProperty("communityId")
  private final String communityId;
  @JsonProperty("style")
  private final NudgeStyle style;
  // Title and text hold HTML markup that getTitle and getText parse into styled text.
  @JsonProperty(required = true, value = "title")
  private final String title;
  @JsonProperty(required = true, value = "text")
  private final String text;
  @JsonProperty("animationOverlay")
  @JsonDeserialize(using = UriDeserializer.class)
  @JsonSerialize(using = UriSerializer.class)
  private final Uri animationOverlay;
  @JsonProperty("image")
  @JsonDeserialize(using = UriDeserializer.class)
  @JsonSerialize(using = UriSerializer.class)
  private final Uri image;
  @JsonProperty("imageDescription")
  private final String imageDescription;
  @JsonProperty("background")
  private final FillContent background;
  // Stored as local time with no zone; the parcel form converts it through the device's default
  // zone.
  @JsonProperty("expiresOn")
  @JsonDeserialize(using = LocalDateTimeDeserializer.class)
  @JsonSerialize(using = LocalDateTimeSerializer.class)
  public final LocalDateTime expiresOn;

  // Stores each argument as given; subclasses pass a fixed type so that the stored type matches
  // the class.
  protected Nudge(NudgeType type, String id, String campaignId, String communityId,
    NudgeStyle style, String title, String text, Uri animationOverlay, Uri image,
    String imageDescription, FillContent background, LocalDateTime expiresOn) {
    this.type = type;
    this.id = id;
    this.campaignId = campaignId;
    this.communityId = communityId;
    this.style = style;
    this.title = title;
    this.text = text;
    this.animationOverlay = animationOverlay;
    this.image = image;
    this.imageDescription = imageDescription;
    this.background = background;
    this.expiresOn = expiresOn;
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
    // Exact class comparison means an OfferNudge never equals a plain Nudge with the same base
    // fields.
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Nudge other = (Nudge)obj;
    // communityId, imageDescription and expiresOn may be null and go through Objects.equals; the
    // other fields are dereferenced directly and must be non-null.
    return type.equals(other.type) && id.equals(other.id)
           && campaignId.equals(other.campaignId)
           && Objects.equals(communityId, other.communityId) && style.equals(other.style)
           && title.equals(other.title) && text.equals(other.text)
           && animationOverlay.equals(other.animationOverlay)
           && image.equals(other.image)
           && Objects.equals(imageDescription, other.imageDescription)
           && background.equals(other.background)
           && Objects.equals(expiresOn, other.expiresOn);
  }

  public Uri getAnimationOverlay() {
    return animationOverlay;
  }

  public FillContent getBackground() {
    return background;
  }

  public String getCampaignId() {
    return campaignId;
  }

  public String getCommunityId() {
    return communityId;
  }

  public LocalDateTime getExpiration() {
    return expiresOn;
  }

  public String getId() {
    return id;
  }

  public Uri getImage() {
    return image;
  }

  public String getImageDescription() {
    return imageDescription;
  }

  public NudgeStyle getStyle() {
    return style;
  }

  @JsonIgnore
  public SpannableString getText() {
    // Parses the HTML on every call and returns a new object each time.
    return new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
  }

  @JsonIgnore
  public SpannableString getTitle() {
    return new SpannableString(Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY));
  }

  public NudgeType getType() {
    return type;
  }

  @Override
  public int hashCode() {
    // Hashes every field that equals compares except imageDescription; hashing fewer fields still
    // gives equal nudges equal hashes.
    return Objects.hash(type, id, campaignId, communityId, style, title, text, animationOverlay,
                        image,
                        background, expiresOn);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The write order here is the read order in Nudge(Parcel); subclasses append after this call,
    // so any added or moved field must change in both places.
    ParcelUtils.writeEnumValue(out, type);
    out.writeString(id);
    out.writeString(campaignId);
    out.writeString(communityId);
    ParcelUtils.writeEnumValue(out, style);
    out.writeString(title);
    out.writeString(text);
    ParcelUtils.writeParcelable(out, flags, animationOverlay);
    ParcelUtils.writeParcelable(out, flags, image);
    out.writeString(imageDescription);
    ParcelUtils.writeParcelable(out, flags, background);
    // A byte marks whether an expiry follows: 0 for none, 1 followed by the instant. For example,
    // 12:00 local time in a UTC+2 zone is written as 10:00 UTC and read back as 12:00 if the zone
    // is unchanged.
    if (expiresOn == null) {
      out.writeByte((byte)0);
    } else {
      out.writeByte((byte)1);
      ParcelUtils.writeInstantValue(out,
                                    expiresOn.atZone(ZoneId.systemDefault()).toInstant());
    }
  }

  protected Nudge(Parcel in) {
    type = ParcelUtils.readEnumNonNull(in, NudgeType.values());
    // requireNonNull throws while reading if id, campaign id, title or text was written as null;
    // communityId and imageDescription may come back null.
    id = Objects.requireNonNull(in.readString());
    campaignId = Objects.requireNonNull(in.readString());
    communityId = in.readString();
    style = ParcelUtils.readEnumNonNull(in, NudgeStyle.values());
    title = Objects.requireNonNull(in.readString());
    text = Objects.requireNonNull(in.readString());
    animationOverlay = ParcelUtils.readParcelable(in, Uri.CREATOR);
    image = ParcelUtils.readParcelable(in, Uri.CREATOR);
    imageDescription = in.readString();
    background = ParcelUtils.readParcelable(in, FillContent.CREATOR);

    // Any byte other than 1 reads as no expiry; the writer only ever writes 0 or 1.
    if (in.readByte() == 1) {
      expiresOn = LocalDateTime.ofInstant(ParcelUtils.readInstantValue(in), ZoneId.systemDefault());
    } else {
      expiresOn = null;
    }
  }

  // Builder base typed on its own subclass, so chained setters return the concrete builder; each
  // subclass implements getThis and its own build. Defaults are DEFAULT style, empty title and
  // text, Uri.EMPTY for both images, FillContent.NONE, and null for description, expiry and
  // community.
  public static abstract class BaseNudgeBuilder<T extends BaseNudgeBuilder<T>> {

    /**
     * id and campaignId are fixed when the builder is created; every other field is optional.
     */
    protected final String id;
    protected final String campaignId;
    protected NudgeStyle style = NudgeStyle.DEFAULT;
    protected String title = "";
    protected String text = "";
    protected Uri animationOverlay = Uri.EMPTY;
    protected Uri image = Uri.EMPTY;
    protected String imageDescription;
    protected FillContent background = FillContent.NONE;
    protected LocalDateTime expiresOn;
    protected String communityId;

    protected BaseNudgeBuilder(String id, String campaignId) {
      this.id = id;
      this.campaignId = campaignId;
    }

    /**
     * Converts the instant to local time in the device's default zone; null clears any expiry set
     * before.
     */
    public T validUntil(Instant expiresOn) {
      return this.validUntil(
      expiresOn == null ? null : LocalDateTime.ofInstant(expiresOn, ZoneId.systemDefault()));
    }

    public T withAnimationOverlay(Uri animationOverlay) {
      this.animationOverlay = animationOverlay;
      return getThis();
    }

    public T withBackground(FillContent background) {
      this.background = background;
      return getThis();
    }

    public T withCommunityId(String community) {
      this.communityId = community;
      return getThis();
    }

    /**
     * Sets the image with no description, clearing any description given earlier.
     */
    public T withImage(Uri image) {
      return withImage(image, null);
    }

    public T withStyle(NudgeStyle style) {
      this.style = style;
      return getThis();
    }

    /**
     * Title and text are set together and are expected to hold HTML, as the getters parse them.
     */
    public T withText(String title, String text) {
      this.title = title;
      this.text = text;
      return getThis();
    }

    public T validUntil(LocalDateTime expiresOn) {
      this.expiresOn = expiresOn;
      return getThis();
    }

    public T withImage(Uri image, String description) {
      this.image = image;
      this.imageDescription = description;
      return getThis();
    }

    /**
     * Lets the shared setters return the subclass type without casts.
     */
    protected abstract T getThis();
  }
}
