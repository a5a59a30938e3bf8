/*
 * Room entity for table user_place_state, one row per place id, which is the primary key, holding
 * a score, an active flag and the last update instant. All fields are final and set only through
 * the constructor.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.Instant;

@Entity(tableName = "user_place_state")
public class UserPlaceState2 {
	@NonNull
	@PrimaryKey
	private final String placeId;
	private final double score;
	private final boolean active;
	@NonNull
	private final Instant updatedAt;

	public UserPlaceState2(@NonNull String placeId, double score, boolean active, @NonNull Instant updatedAt) {
		this.placeId = placeId;
		this.score = score;
		this.active = active;
		this.updatedAt = updatedAt;
	}

	@NonNull
	public String getPlaceId() {
		return placeId;
	}

	public double getScore() {
		return score;
	}

	@NonNull
	public Instant getUpdatedAt() {
		return updatedAt;
	}

	public boolean getActive() {
		return active;
	}
}
