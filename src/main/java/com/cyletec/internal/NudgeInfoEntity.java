/*
 * Maps a nudge campaign to the Room table info_nudge. Its id column must match the id of a
 * FeedItem row, so deleting that FeedItem row makes the database delete the matching nudge row
 * too.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;

import com.cyletec.model.domain.campaign.NudgeStyle;

import java.util.List;
import java.util.Map;

@Entity(tableName = "info_nudge",
        foreignKeys = @ForeignKey(entity = FeedItem.class,
                parentColumns = "id",
                childColumns = "id",
                onDelete = ForeignKey.CASCADE))
public class NudgeInfoEntity extends NudgeCampaign {

    /**
     * Passes every argument unchanged and in the same order to the NudgeCampaign constructor,
     * adding no state of its own.
     */
    public NudgeInfoEntity(@NonNull String id, @NonNull NudgeStyle style, @NonNull String title, @NonNull String body,
                           @NonNull Uri imageUrl, int priority, @NonNull int[] iconQualifier,
                           @NonNull Uri primaryLink, @NonNull Uri secondaryLink, String message,
                           @NonNull Uri overrideLink, List<ActionLink> extraLinks, Map<String, String> extra) {
        super(id, style, title, body, imageUrl, priority, iconQualifier, primaryLink,
                secondaryLink, message, overrideLink, extraLinks, extra);
    }
}
