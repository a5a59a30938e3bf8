/*
 * Room entity recording why and when a user place was blocked. Its id column is both the primary
 * key and a foreign key to UserPlaceEntity's id, so a place has at most one row here. Deleting the
 * place deletes its row through the cascade.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import java.time.Instant;

@Entity(
    tableName = "user_place_block_details",
    foreignKeys = {
        @ForeignKey(
            entity = UserPlaceEntity.class,
            onDelete = ForeignKey.CASCADE,
            parentColumns = "id",
            childColumns = "id")
    })
public class UserPlaceBlockDetails {

  // The field is stored in the column named id, which the foreign key refers to, so queries must
  // use id rather than placeId.
  @NonNull
  @PrimaryKey
  @ColumnInfo(name = "id")
  private final String placeId;

  @NonNull
  private final String description;

  @NonNull
  private final Instant blockedAt;

  public UserPlaceBlockDetails(String placeId, String description, Instant blockedAt) {
    this.placeId = placeId;
    this.description = description;
    this.blockedAt = blockedAt;
  }

  public String getPlaceId() {
    return placeId;
  }

  public String getDescription() {
    return description;
  }

  public Instant getBlockedAt() {
    return blockedAt;
  }
}
