package com.cyletec.model.domain.campaign;

import com.cyletec.model.domain.feed.content.NudgeType;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import java.time.LocalDateTime;

import net.jcip.annotations.Immutable;

/**
 * Displays textual information.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public final class InfoNudge extends Nudge implements Parcelable {
    /**
     * Rebuilds through the private parcel constructor, which hands all reading to Nudge.
     */
    public static final Creator<InfoNudge> CREATOR = new Creator<InfoNudge>() {
        @Override
        public InfoNudge createFromParcel(Parcel in) {
            return new InfoNudge(in);
        }

        @Override
        public InfoNudge[] newArray(int size) {
            return new InfoNudge[size];
        }
    };

    /**
     * Creates a new info nudge.
     *
     * @param id            of nudge
     * @param campaignId    of nudge
     * @param communityId   of nudge
     * @param layoutStyle   of nudge
     * @param title         of nudge
     * @param text          of nudge
     * @param layerImage    of nudge
     * @param image         of nudge
     * @param imageAltText  of nudge
     * @param background    of nudge
     * @param displayExpiry of nudge
     * @see Builder
     */
    private InfoNudge(
            @NonNull String id, @Nullable String campaignId, @Nullable String communityId,
            @NonNull NudgeStyle layoutStyle, @NonNull String title, @NonNull String text,
            @Nullable Uri layerImage, @Nullable Uri image, @Nullable String imageAltText,
            @NonNull FillContent background, @Nullable LocalDateTime displayExpiry
    ) {
        // The nudge type is always INFO, and all state lives in Nudge.
        super(
                NudgeType.INFO, id, campaignId, communityId, layoutStyle, title, text, layerImage,
                image, imageAltText, background, displayExpiry
        );
    }

    /**
     * Recreates info nudge from parcel.
     *
     * @param parcel data
     */
    private InfoNudge(Parcel parcel) {
        // All fields are read by the Nudge parcel constructor. Any field added here must be read
        // after this call.
        super(parcel);
    }

    /**
     * Default instance; under class-level NON_DEFAULT its values are the baseline for omitting
     * fields from JSON.
     */
    private InfoNudge() {
        this(
                "", "", null, NudgeStyle.DEFAULT, "", "", Uri.EMPTY, Uri.EMPTY, null,
                FillContent.NONE, null
        );
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only delegates. A field added in this class must be written after the super call to
        // match the read order.
        super.writeToParcel(parcel, flags);
    }

    /**
     * Helper class for {@link InfoNudge} construction with optional parameters and defaults.
     *
     * @see InfoNudge
     */
    public static class Builder extends BaseNudgeBuilder<Builder> {
        /**
         * Instantiates the builder with required parameters, without campaign id.
         *
         * @param id of nudge
         * @see InfoNudge
         */
        @Deprecated(forRemoval = true)
        public Builder(@NonNull String id) {
            // The campaign id falls back to an empty string.
            this(id, "");
        }

        /**
         * Instantiates the builder with required parameters.
         *
         * @param id         of nudge
         * @param campaignId of nudge
         * @see InfoNudge
         */
        public Builder(@NonNull String id, @NonNull String campaignId) {
            super(id, campaignId);
        }

        /**
         * Returns the concrete type so the setters inherited from BaseNudgeBuilder can be chained.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Builds an instance of {@link InfoNudge} from via {@link Builder}.
         *
         * @return {@link InfoNudge} instance
         * @see InfoNudge
         */
        @NonNull
        public InfoNudge build() {
            // The arguments map by position: animationOverlay becomes the layer image,
            // imageDescription the image alt text, and expiresOn the display expiry.
            return new InfoNudge(
                    id, campaignId, communityId, style, title, text, animationOverlay, image,
                    imageDescription, background, expiresOn
            );
        }
    }
}
