/*
 * Room row for a community in the table "community", keyed by id and indexed on sortOrder for
 * ordered queries. Most fields are stored under column names that differ from the field names, so
 * raw SQL must use the column names. The constructor replaces null logo, thumbnail and detail URIs
 * with Uri.EMPTY, so their @NonNull getters hold. Banner and share URIs are stored exactly as
 * passed.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.cyletec.model.domain.campaign.SubscriptionStatus;

import java.time.Instant;

@Entity(tableName = "community", indices = @Index("sortOrder"))
public class Community2 {
    @NonNull
    @PrimaryKey
    private final String id;
    /**
     * sortOrder is indexed, so queries that order or filter on it can use the index.
     */
    private final int sortOrder;
    /**
     * joinedAt lives in column "activeFrom" and updatedAt in "activeTo"; both may be null.
     */
    @ColumnInfo(name = "activeFrom")
    private final Instant joinedAt;
    @ColumnInfo(name = "activeTo")
    private final Instant updatedAt;
    @NonNull
    @ColumnInfo(name = "name")
    private final String title;
    @ColumnInfo(name = "description")
    private final String subtitle;
    /**
     * The logo URI is stored in the column "terms".
     */
    @NonNull
    @ColumnInfo(name = "terms")
    private final Uri logoUri;
    @NonNull
    @ColumnInfo(name = "status")
    private final SubscriptionStatus subscriptionStatus;
    /**
     * The slug is stored in the column "category".
     */
    @NonNull
    @ColumnInfo(name = "category")
    private final String slug;
    /**
     * Column mapping: bannerUri is stored in "logo", thumbnailUri in "logoAlternative", shareUri
     * in "backgroundImage" and detailUri in "backgroundImageAlternative".
     */
    @NonNull
    @ColumnInfo(name = "logo")
    private final Uri bannerUri;
    @NonNull
    @ColumnInfo(name = "logoAlternative")
    private final Uri thumbnailUri;
    @NonNull
    @ColumnInfo(name = "backgroundImage")
    private final Uri shareUri;
    @NonNull
    @ColumnInfo(name = "backgroundImageAlternative")
    private final Uri detailUri;
    @ColumnInfo(name = "backgroundColor")
    private final int color;

    /**
     * The parameter order differs from the field order, for example slug before
     * subscriptionStatus. Callers must follow this signature.
     */
    public Community2(@NonNull String id, int sortOrder, Instant joinedAt, Instant updatedAt, @NonNull String title, String subtitle,
            @NonNull String slug, @NonNull SubscriptionStatus subscriptionStatus, Uri logoUri, @NonNull Uri bannerUri, Uri thumbnailUri,
            @NonNull Uri shareUri, Uri detailUri, int color) {
        this.id = id;
        this.sortOrder = sortOrder;
        this.joinedAt = joinedAt;
        this.updatedAt = updatedAt;
        this.title = title;
        this.subtitle = subtitle;
        // A null URI becomes Uri.EMPTY, so the getter never returns null for this field, nor for
        // thumbnail and detail below.
        this.logoUri = logoUri != null ? logoUri : Uri.EMPTY;
        this.subscriptionStatus = subscriptionStatus;
        this.slug = slug;
        this.bannerUri = bannerUri;
        this.thumbnailUri = thumbnailUri != null ? thumbnailUri : Uri.EMPTY;
        this.shareUri = shareUri;
        this.detailUri = detailUri != null ? detailUri : Uri.EMPTY;
        this.color = color;
    }

    public Instant getJoinedAt() {
        return joinedAt;
    }

    public Instant getUpdatedAt() {
        return updatedAt;
    }

    @ColorInt
    public int getColor() {
        return color;
    }

    @NonNull
    public Uri getShareUri() {
        return shareUri;
    }

    @NonNull
    public Uri getDetailUri() {
        return detailUri;
    }

    @NonNull
    public String getSlug() {
        return slug;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public Uri getBannerUri() {
        return bannerUri;
    }

    @NonNull
    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    @NonNull
    public SubscriptionStatus getSubscriptionStatus() {
        return subscriptionStatus;
    }

    @NonNull
    public Uri getLogoUri() {
        return logoUri;
    }
}
