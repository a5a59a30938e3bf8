/*
 * A Room result type that embeds a FeedItem's columns and fills up to three related rows whose id
 * equals the item's id. resolveRelation picks a NudgeCampaign from the first relation or falls
 * back to the second, and getUri turns that campaign into an image Uri.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.room.Embedded;
import androidx.room.Relation;

/**
 * Contains a feed item and its relations.
 */
public class ItemWithRelations {
    @Embedded
    private final FeedItem base;
    @Relation(
            entity = NudgeInfoEntity.class,
            parentColumn = "id",
            entityColumn = "id"
    )
    private NudgeInfoEntity firstRelation;
    @Relation(
            entity = OfferNudge3.class,
            parentColumn = "id",
            entityColumn = "id"
    )
    private OfferNudge3 secondRelation;
    @Relation(
            entity = Voucher.class,
            parentColumn = "id",
            entityColumn = "id"
    )
    private Voucher thirdRelation;

    public ItemWithRelations(FeedItem base) {
        this.base = base;
    }

    public void setFirstRelation(NudgeInfoEntity firstRelation) {
        this.firstRelation = firstRelation;
    }

    public FeedItem getBase() {
        return base;
    }

    public NudgeInfoEntity getFirstRelation() {
        return firstRelation;
    }

    public Uri getUri() {
        NudgeCampaign nudgeCampaign = resolveRelation();
        // When both the first and second relations are null, Uri.EMPTY is returned instead of
        // null.
        return nudgeCampaign == null ? Uri.EMPTY : nudgeCampaign.getImageUri();
    }

    public OfferNudge3 getSecondRelation() {
        return secondRelation;
    }

    public Voucher getThirdRelation() {
        return thirdRelation;
    }

    public void setSecondRelation(OfferNudge3 secondRelation) {
        this.secondRelation = secondRelation;
    }

    public void setThirdRelation(Voucher thirdRelation) {
        this.thirdRelation = thirdRelation;
    }

    /**
     * The third relation is not consulted here, and a null result means neither of the first two
     * rows was found.
     */
    public NudgeCampaign resolveRelation() {
        NudgeCampaign resolved = firstRelation;
        if (resolved == null) {
            resolved = secondRelation;
        }
        return resolved;
    }
}
