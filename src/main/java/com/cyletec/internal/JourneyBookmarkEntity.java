package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.time.Instant;

/**
 * A bookmark row points at a journey row through journeyId; deleting that journey deletes its
 * bookmarks. A deleted bookmark stays as a row with deleted set until it is synced.
 */
@Entity(
        tableName = "journey_bookmark",
        foreignKeys = {
                @ForeignKey(
                        entity = JourneyEntity.class,
                        parentColumns = "id",
                        childColumns = "journeyId",
                        onDelete = ForeignKey.CASCADE
                )
        },
        indices = {
                @Index(value = "journeyId")
        }
)
public class JourneyBookmarkEntity {
    @NonNull
    @PrimaryKey
    private final String id;
    @NonNull
    private final String journeyId;
    @NonNull
    private final Instant createdAt;
    private final boolean deleted;

    public JourneyBookmarkEntity(@NonNull final String id, @NonNull final String journeyId,
            @NonNull final Instant createdAt, final boolean deleted) {
        this.id = id;
        this.journeyId = journeyId;
        this.createdAt = createdAt;
        this.deleted = deleted;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getJourneyId() {
        return journeyId;
    }

    @NonNull
    public Instant getCreatedAt() {
        return createdAt;
    }

    public boolean isDeleted() {
        return deleted;
    }
}
