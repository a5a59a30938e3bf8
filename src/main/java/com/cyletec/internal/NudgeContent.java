/*
 * Holds an immutable nudge payload read and written with Jackson. The "type" property selects one
 * of the two registered subtypes. It falls back to this base class when the name matches neither
 * or is absent, and because it stays visible it also fills the type field. Code builds instances
 * through the public constructor, which copies the gradient array, actions and detail map. Getters
 * hand out unmodifiable views or, for the gradient, a fresh copy, so callers cannot alter the
 * state.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.ColorInt;

import com.cyletec.model.domain.campaign.NudgeStyle;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jcip.annotations.Immutable;

/**
 * Nudge content; subtypes are resolved from the "type" property.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonSubTypes({
        @JsonSubTypes.Type(value = InfoNudge2.class),
        @JsonSubTypes.Type(value = OfferNudge2.class)})
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = NudgeContent.class, include = JsonTypeInfo.As.EXISTING_PROPERTY, visible = true)
@Immutable
public class NudgeContent {

    // Shared instance with kind UNKNOWN, empty strings, Uri.EMPTY links, color 0 and no actions.
    public static final NudgeContent EMPTY = new NudgeContent();

    // Filled only while constructing or deserializing; getActions exposes it read-only.
    @JsonProperty("actions")
    private final List<ActionLink> actions = new ArrayList<>();
    // ConcurrentHashMap rejects null keys and values, so a detail map holding a null makes the
    // constructor throw NullPointerException.
    @JsonProperty("detailContent")
    private final Map<String, String> detailContent = new ConcurrentHashMap<>();
    // This @JsonInclude overrides the class-wide NON_DEFAULT rule, so type is written even when it
    // is UNKNOWN. Every other property is omitted when it equals its value in a
    // default-constructed instance, such as an empty title or a backgroundColor of 0.
    @JsonInclude
    @JsonProperty(value = "type", required = true)
    private final ItemKind type;
    @JsonProperty("style")
    private final NudgeStyle style;
    @JsonProperty(value = "title", required = true)
    private final String title;
    @JsonProperty(value = "text", required = true)
    private final String text;
    // Uri values pass through the custom serializer pair, and a JSON null leaves the field null.
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonProperty("imageUrl")
    @JsonSerialize(using = UriSerializer.class)
    private final Uri imageUrl;
    // Input may use either imageDescription or imageName, while output always uses
    // imageDescription.
    @JsonProperty("imageDescription")
    @JsonAlias("imageName")
    private final String imageDescription;

    @JsonDeserialize(using = UriDeserializer.class)
    @JsonProperty("animationOverlayUrl")
    @JsonSerialize(using = UriSerializer.class)
    private final Uri animationOverlayUrl;
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonProperty(value = "detailUrl", required = true)
    @JsonSerialize(using = UriSerializer.class)
    private final Uri detailUrl;
    // Packed ARGB int. The default 0 is left out of the output under NON_DEFAULT.
    @JsonProperty("backgroundColor")
    @JsonSerialize(using = IntegerSerializer.class)
    @JsonDeserialize(using = ColorDeserializer.class)
    private final int backgroundColor;
    // The public constructor clones this array, so a null gradient passed there throws
    // NullPointerException.
    @JsonProperty("backgroundColorGradient")
    @JsonSerialize(using = IntArraySerializer.class)
    @JsonDeserialize(using = ColorGradientDeserializer.class)
    private final int[] backgroundColorGradient;
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonProperty("backgroundImageUrl")
    @JsonSerialize(using = UriSerializer.class)
    private final Uri backgroundImageUrl;

    // Empty content; also used by Jackson before the fields are filled in.
    private NudgeContent() {
        // The argument order differs from the field order: the fifth argument is detailUrl and the
        // ninth is imageUrl, both Uri.EMPTY here. Null actions and details leave both collections
        // empty.
        this(ItemKind.UNKNOWN, NudgeStyle.DEFAULT, "", "", Uri.EMPTY, 0, new int[0], Uri.EMPTY, Uri.EMPTY, null,
                Uri.EMPTY, null, null);
    }

    /**
     * Returns the assigned {@link ActionLink}s.
     *
     * @return the unmodifiable list of {@link ActionLink}s.
     */
    public List<ActionLink> getActions() {
        return Collections.unmodifiableList(actions);
    }

    public Uri getAnimationOverlayUrl() {
        return animationOverlayUrl;
    }

    /**
     * Returns the nudge background color.
     *
     * @return the color.
     */
    @ColorInt
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns the background gradient colors.
     *
     * @return A defensive copy of the array is returned.
     */
    @ColorInt
    public int[] getBackgroundColorGradient() {
        return backgroundColorGradient.clone();
    }

    public Uri getBackgroundImageUrl() {
        return backgroundImageUrl;
    }


    /**
     * Additional details about the nudge.
     *
     * @return an unmodifiable map of details.
     */
    public Map<String, String> getDetailContent() {
        return Collections.unmodifiableMap(detailContent);
    }

    public Uri getDetailUrl() {
        return detailUrl;
    }

    /**
     * Returns the description of image in {@link #getImageUrl()}.
     *
     * @return the image description.
     */
    public String getImageDescription() {
        return imageDescription;
    }

    /**
     * Returns the URL of the image.
     *
     * @return the URL of the image.
     */
    public Uri getImageUrl() {
        return imageUrl;
    }

    public NudgeStyle getStyle() {
        return style;
    }

    /**
     * Returns the text of the nudge.
     *
     * @return the text.
     */
    public String getText() {
        return text;
    }

    /**
     * Returns the title of the nudge.
     *
     * @return the title.
     */
    public String getTitle() {
        return title;
    }

    public ItemKind getType() {
        return type;
    }

    // Arguments are stored as given, with three exceptions. The gradient is cloned, and actions
    // and detailContent are copied entry by entry. Null for either collection yields an empty one.
    public NudgeContent(ItemKind type,
                        NudgeStyle style,
                        String title,
                        String text,
                        Uri detailUrl,
                        int backgroundColor,
                        int[] backgroundColorGradient,
                        Uri backgroundImageUrl,
                        Uri imageUrl,
                        String imageDescription,
                        Uri animationOverlayUrl,
                        Collection<ActionLink> actions,
                        Map<String, String> detailContent) {
        this.type = type;
        this.style = style;
        this.title = title;
        this.text = text;
        this.imageUrl = imageUrl;
        this.imageDescription = imageDescription;
        this.animationOverlayUrl = animationOverlayUrl;
        this.detailUrl = detailUrl;
        this.backgroundColor = backgroundColor;
        // Cloning keeps later changes to the caller's array out of this instance.
        this.backgroundColorGradient = backgroundColorGradient.clone();
        this.backgroundImageUrl = backgroundImageUrl;
        if (actions != null) {
            this.actions.addAll(actions);
        }
        if (detailContent != null) {
            this.detailContent.putAll(detailContent);
        }
    }

}
