/*
 * An immutable description of a subscription read from JSON. It holds an id, an active window, a
 * name and description, terms, a status, a category, logo and background image URIs, and a
 * background colour. Custom deserializers convert the timestamps, URIs and colour from their JSON
 * form into Instant, Uri and colour int values. Two image fields also accept alternate JSON names
 * through aliases. Objects are created by Jackson through the no-argument constructor or directly
 * through the all-fields constructor.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.ColorInt;

import com.cyletec.model.domain.campaign.SubscriptionStatus;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class Subscription {

    @JsonProperty("id")
    private final String id;

    /**
     * Both ends of the active window default to null, so callers must handle a subscription with
     * no known start or end.
     */
    @JsonProperty("activeFrom")
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant activeFrom;

    @JsonProperty("activeTo")
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant activeTo;

    @JsonProperty("name")
    private final String name;

    @JsonProperty("description")
    private final String description;

    @JsonProperty("terms")
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri terms;

    @JsonProperty("status")
    private final SubscriptionStatus status;

    @JsonProperty("category")
    private final String category;

    @JsonProperty("logo")
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri logo;

    /**
     * The JSON may use either "logo2" or "logoAlternative" for this value; both fill this field.
     */
    @JsonAlias({"logo2"})
    @JsonProperty("logoAlternative")
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri logoAlternative;

    @JsonProperty("backgroundImage")
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri backgroundImage;

    /**
     * Either "backgroundImage2" or "backgroundImageAlternative" in the JSON fills this field.
     */
    @JsonAlias({"backgroundImage2"})
    @JsonProperty("backgroundImageAlternative")
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri backgroundImageAlternative;

    /**
     * Holds a packed ARGB colour integer. The default of 0 is fully transparent black, which is
     * also what a missing property leaves in place.
     */
    @JsonProperty("backgroundColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    @ColorInt
    private final int backgroundColor;

    /**
     * Private constructor in support of the annotation-driven deserializing.
     */
    private Subscription() {
        // By default text fields are empty, dates and description null, terms and all images
        // Uri.EMPTY, status UNKNOWN and the colour 0. Jackson replaces any property present in the
        // JSON.
        this("", null, null, "", null, Uri.EMPTY, SubscriptionStatus.UNKNOWN, "", Uri.EMPTY, Uri.EMPTY, Uri.EMPTY, Uri.EMPTY, 0);
    }

    public Instant getActiveFrom() {
        return activeFrom;
    }

    public Instant getActiveTo() {
        return activeTo;
    }

    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public Uri getBackgroundImage() {
        return backgroundImage;
    }

    public Uri getBackgroundImageAlternative() {
        return backgroundImageAlternative;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public Uri getLogo() {
        return logo;
    }

    public Uri getLogoAlternative() {
        return logoAlternative;
    }

    public String getName() {
        return name;
    }

    public SubscriptionStatus getStatus() {
        return status;
    }

    public Uri getTerms() {
        return terms;
    }

    /**
     * Stores every argument as given, with no copying or validation. Null URIs or a null status
     * passed here stay null, unlike the defaults set for deserialisation.
     */
    public Subscription(final String id, final Instant activeFrom, final Instant activeTo, final String name, final String description, final Uri terms, final SubscriptionStatus status, final String category, final Uri logo, final Uri logoAlternative, final Uri backgroundImage, final Uri backgroundImageAlternative, @ColorInt final int backgroundColor) {
        this.id = id;
        this.activeFrom = activeFrom;
        this.activeTo = activeTo;
        this.name = name;
        this.description = description;
        this.terms = terms;
        this.status = status;
        this.category = category;
        this.logo = logo;
        this.logoAlternative = logoAlternative;
        this.backgroundImage = backgroundImage;
        this.backgroundImageAlternative = backgroundImageAlternative;
        this.backgroundColor = backgroundColor;
    }
}
