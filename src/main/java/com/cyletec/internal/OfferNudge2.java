/*
 * Offer-type nudge content for Jackson: the OFFER type name selects this class, and the
 * constructor fixes the kind to ItemKind.OFFER. The offer fields sit beside the shared
 * NudgeContent fields such as title, text and images. The offer's own title and text are separate
 * from the base ones and map to the offerTitle and offerText properties. Jackson builds instances
 * through the private no-argument constructor and then fills the fields from JSON, ignoring
 * unknown properties. Fields are exposed through getters only.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.cyletec.model.domain.campaign.NudgeStyle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.Collection;
import java.util.Map;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("OFFER")
public class OfferNudge2 extends NudgeContent {

    /**
     * offerTitle, offerText, offerIcon and secret are declared required in the mapping; the other
     * offer properties are optional.
     */
    @JsonProperty(value = "offerTitle", required = true)
    private final String title2;
    @JsonProperty(value = "offerText", required = true)
    private final String text2;
    /**
     * The icon is converted by UriSerializer and UriDeserializer in both directions.
     */
    @JsonProperty(value = "offerIcon", required = true)
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri icon;
    @JsonProperty(value = "secret", required = true)
    private final String secret;
    @JsonProperty("expirationText")
    private final TemplateText expirationText;
    @JsonProperty("offerCode")
    private final String offerCode;
    @JsonProperty("redeemText")
    private final String redeemText;
    /**
     * expires and redeemed share the InstantEpochMillis serializer pair, and both start as null in
     * the no-argument constructor.
     */
    @JsonProperty("expires")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantEpochMillisDeserializer.class)
    private final Instant expires;
    @JsonProperty("redeemed")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantEpochMillisDeserializer.class)
    private final Instant redeemed;

    private OfferNudge2() {
        // Base defaults are the default style, empty strings, Uri.EMPTY for each Uri, background
        // color 0 and an empty gradient. For the offer, title2, text2 and secret start as empty
        // strings, while offerCode, redeemText, expires, expirationText and redeemed start as
        // null.
        this(NudgeStyle.DEFAULT, "", "", Uri.EMPTY, 0, new int[0], Uri.EMPTY, Uri.EMPTY, null, Uri.EMPTY, null, null,
             Uri.EMPTY, "", "", null, null, "", null, null, null);
    }

    /**
     * The first twelve parameters go to NudgeContent unchanged. The offer values follow in a
     * different order from the field declarations, with icon first and expirationText after
     * expires.
     */
    public OfferNudge2(final NudgeStyle style,
                       final String title,
                       final String text,
                       final Uri backgroundColorUrl,
                       final int backgroundColor,
                       final int[] backgroundColorGradient,
                       final Uri backgroundImageUrl,
                       final Uri imageUrl,
                       final String imageDescription,
                       final Uri animationOverlayUrl,
                       final Collection<ActionLink> actions,
                       final Map<String, String> detailContent,
                       final Uri icon,
                       final String title2,
                       final String text2,
                       final String offerCode,
                       final String redeemText,
                       final String secret,
                       final Instant expires,
                       final TemplateText expirationText,
                       final Instant redeemed) {
        super(ItemKind.OFFER, style, title, text, backgroundColorUrl, backgroundColor, backgroundColorGradient,
              backgroundImageUrl, imageUrl, imageDescription, animationOverlayUrl, actions, detailContent);
        this.icon = icon;
        this.title2 = title2;
        this.text2 = text2;
        this.offerCode = offerCode;
        this.redeemText = redeemText;
        this.secret = secret;
        this.expires = expires;
        this.expirationText = expirationText;
        this.redeemed = redeemed;
    }

    /**
     * May be null, since expires is optional in the mapping.
     */
    public Instant getExpires() {
        return expires;
    }

    public TemplateText getExpirationText() {
        return expirationText;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public Uri getIcon() {
        return icon;
    }

    public String getText2() {
        return text2;
    }

    public String getTitle2() {
        return title2;
    }

    public String getRedeemText() {
        return redeemText;
    }

    public String getSecret() {
        return secret;
    }

    /**
     * May be null; the no-argument constructor leaves it null until JSON supplies a value.
     */
    public Instant getRedeemed() {
        return redeemed;
    }
}
