/*
 * Holds an offer nudge as a Room row in offer_nudge. It adds link, label, text, timing and
 * expiration data to the fields that NudgeCampaign keeps. Its id column refers to a FeedItem id,
 * and deleting that FeedItem deletes this row through the cascading foreign key. The expiration
 * TemplateText is stored inline as columns with the prefix expiration_. Every field is final: the
 * constructor sets the values once and the getters only read them.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.cyletec.model.domain.campaign.NudgeStyle;

import java.time.Instant;
import java.util.List;
import java.util.Map;

@Entity(
        tableName = "offer_nudge",
        foreignKeys = {
                @ForeignKey(
                        entity = FeedItem.class,
                        parentColumns = "id",
                        childColumns = "id",
                        onDelete = ForeignKey.CASCADE
                )
        }
)
public class OfferNudge3 extends NudgeCampaign {
    // An optional string link, kept apart from the non-null uri and from the default deep links
    // held by the superclass.
    private final String deepLink;
    @NonNull
    private final Uri uri;
    @NonNull
    private final String subtitle2;
    @NonNull
    private final String title3;
    private final String ctaLabel;
    @NonNull
    private final String actionText;
    private final Instant updatedAt;
    @Embedded(prefix = "expiration_")
    private final TemplateText expiration;
    private final Instant validUntil;

    // The first thirteen arguments go to NudgeCampaign in order. The rest are stored here without
    // checks, so deepLink, ctaLabel, updatedAt, expiration and validUntil may be null.
    public OfferNudge3(@NonNull String id,
                       @NonNull NudgeStyle style,
                       @NonNull String title, @NonNull String body, @NonNull Uri image, int priority,
                       @NonNull int[] iconResourceIds,
                       @NonNull Uri defaultCarDeepLink,
                       @NonNull Uri defaultExternalDeepLink,
                       String deepLinkApp,
                       @NonNull Uri campaignUri,
                       List<ActionLink> actionLinks,
                       Map<String, String> data,
                       @NonNull Uri uri,
                       @NonNull String subtitle2,
                       @NonNull String title3,
                       String deepLink,
                       String ctaLabel,
                       @NonNull String actionText,
                       Instant updatedAt,
                       TemplateText expiration,
                       Instant validUntil) {
        super(id, style, title, body, image, priority, iconResourceIds, defaultCarDeepLink, defaultExternalDeepLink,
                deepLinkApp, campaignUri, actionLinks, data);
        this.uri = uri;
        this.title3 = title3;
        this.subtitle2 = subtitle2;
        this.deepLink = deepLink;
        this.ctaLabel = ctaLabel;
        this.actionText = actionText;
        this.updatedAt = updatedAt;
        this.expiration = expiration;
        this.validUntil = validUntil;
    }

    public Instant getUpdatedAt() {
        return updatedAt;
    }

    // Returns null when the constructor was given no expiration.
    public TemplateText getExpiration() {
        return expiration;
    }

    public String getDeepLink() {
        return deepLink;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @NonNull
    public String getSubtitle2() {
        return subtitle2;
    }

    @NonNull
    public String getTitle3() {
        return title3;
    }

    public String getCtaLabel() {
        return ctaLabel;
    }

    @NonNull
    public String getActionText() {
        return actionText;
    }

    public Instant getValidUntil() {
        return validUntil;
    }
}
