/*
 * Immutable Room row holding one beacon's visit summary: its type and three identifier parts, its
 * first and last sighting times, a visit count and an accumulated score. The three identifier
 * strings form the composite primary key, so the table holds at most one row per beacon identity.
 * toBeacon rebuilds a BeaconIdentifier from the stored parts, which is the reverse of what the
 * first constructor does.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import java.time.Instant;

import net.jcip.annotations.Immutable;

@Immutable
@Entity(
	tableName = "beacon_visit_state",
	primaryKeys = {"id1", "id2", "id3"})
public class BeaconVisitState {

	@NonNull
	private final BeaconType type;

	// Stored in column id1, the first part of the composite key; major and minor fill id2 and id3.
	@NonNull
	@ColumnInfo(name = "id1")
	private final String uuid;

	@NonNull
	@ColumnInfo(name = "id2")
	private final String major;

	@NonNull
	@ColumnInfo(name = "id3")
	private final String minor;

	@NonNull
	@ColumnInfo(name = "startTime")
	private final Instant firstSeen;

	@NonNull
	@ColumnInfo(name = "lastSeenTime")
	private final Instant lastSeen;
	private final int visitCount;
	// Persisted under the column distanceSum, although the class exposes it as score.
	@ColumnInfo(name = "distanceSum")
	private final double score;

	// Marked @Ignore so that Room builds rows through the full constructor below, whose parameter
	// names match the fields.
	@Ignore
	public BeaconVisitState(
		BeaconIdentifier beacon,
		Instant firstSeen,
		Instant lastSeen,
		int visitCount,
		double score) {

		this(
			beacon.getIdentifierType(),
			beacon.getPrimaryId(),
			beacon.getSecondaryId(),
			beacon.getTertiaryId(),
			firstSeen,
			lastSeen,
			visitCount,
			score);
	}

	public double getScore() {

		return score;
	}

	public String getUuid() {

		return uuid;
	}

	public String getMajor() {

		return major;
	}

	public String getMinor() {

		return minor;
	}

	public BeaconIdentifier toBeacon() {

		return BeaconIdentifier.create(type, uuid, major, minor);
	}

	public Instant getLastSeen() {

		return lastSeen;
	}

	public Instant getFirstSeen() {

		return firstSeen;
	}

	public BeaconType getType() {

		return type;
	}

	public int getVisitCount() {

		return visitCount;
	}

	public BeaconVisitState(
		BeaconType type,
		String uuid,
		String major,
		String minor,
		Instant firstSeen,
		Instant lastSeen,
		int visitCount,
		double score) {

		this.type = type;
		this.uuid = uuid;
		this.major = major;
		this.minor = minor;
		this.firstSeen = firstSeen;
		this.lastSeen = lastSeen;
		this.visitCount = visitCount;
		this.score = score;
	}
}
