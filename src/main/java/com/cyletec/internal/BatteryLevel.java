package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;

@Entity(tableName = "battery_level")
public class BatteryLevel extends RecordedEvent {

	/**
	 * The timestamp is the primary key, so two readings at the same instant collide.
	 */
	@NonNull
	@PrimaryKey
	@SuppressWarnings("unused")
	private final Instant timestamp;

	@JsonProperty("batteryLevel")
	private final float batteryLevel;

	@SuppressWarnings("unused")
	private BatteryLevel() {
		// Used by frameworks only. The epoch and 0 placeholders bypass the Builder's validation.
		this(Instant.EPOCH, 0);
	}

	@Override
	public Instant getRecordedAt() {
		return this.timestamp;
	}

	public float getBatteryLevel() {
		return this.batteryLevel;
	}

	public BatteryLevel(final Instant timestamp, final float batteryLevel) {
		super(timestamp);
		this.timestamp = timestamp;
		this.batteryLevel = batteryLevel;
	}

	/**
	 * Helper class to create immutable BatteryLevel instances.
	 */
	public static class Builder {
		private Instant timestamp;
		/**
		 * NaN marks "not set", so build() rejects a builder on which withBatteryLevel was never
		 * called.
		 */
		private float batteryLevel = Float.NaN;

		/**
		 * Set battery level and its timestamp for this BatteryLevel
		 *
		 * @param batteryLevel battery level ranging from 0.0 to 1.0
		 * @param timestamp the time the battery level was recorded
		 * @return this builder, to allow call chaining
		 */
		public Builder withBatteryLevel(final float batteryLevel, final Instant timestamp) {
			this.batteryLevel = batteryLevel;
			this.timestamp = timestamp;
			return this;
		}

		/**
		 * Create an immutable BatteryLevel
		 * @return the BatteryLevel
		 */
		public BatteryLevel build() {
			// Both bounds are inclusive: 0.0 and 1.0 pass, 1.01 or -0.1 throws.
			if (Float.isNaN(this.batteryLevel) || 1.0f < this.batteryLevel || this.batteryLevel < 0.0f) {
				throw new IllegalArgumentException("Battery level is not valid / not given");
			}
			if (this.timestamp == null) {
				throw new IllegalArgumentException("Timestamp must be given");
			}

			return new BatteryLevel(this.timestamp, this.batteryLevel);
		}
	}

}
