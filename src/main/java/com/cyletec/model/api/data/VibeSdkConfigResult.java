package com.cyletec.model.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import net.jcip.annotations.Immutable;

/**
 * A immutable data class to present a parcel-able object containing the ApiKey and the monitoring
 * strategy used by the SDK.
 */
@Deprecated(forRemoval = true)
@Immutable
public final class VibeSdkConfigResult implements Parcelable {

	/**
	 * Parcelable creator of this class.
	 */
	public static final Creator<VibeSdkConfigResult> CREATOR = new Creator<>() {
		@Override
		public VibeSdkConfigResult createFromParcel(final Parcel source) {
			return new VibeSdkConfigResult(source);
		}

		@Override
		public VibeSdkConfigResult[] newArray(final int size) {
			return new VibeSdkConfigResult[size];
		}
	};

	private final String apiKey;

	private final MonitoringStrategy monitoringStrategy;

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Get the API key set when building the config result.
	 *
	 * @return the API key
	 */
	public String getApiKey() {
		return apiKey;
	}

	/**
	 * Get the monitoring strategy set when building the config result.
	 *
	 * @return the monitoring strategy
	 */
	public MonitoringStrategy getMonitoringStrategy() {
		return monitoringStrategy;
	}

	@Override
	public void writeToParcel(final Parcel dest, final int flags) {
		dest.writeString(apiKey);
		// A null strategy is encoded as -1, since ordinals start at 0.
		dest.writeInt(monitoringStrategy == null ? -1 : monitoringStrategy.ordinal());
	}

	/**
	 * Only the Builder and the parcel constructor create instances. Nothing is validated, so
	 * either field may be null.
	 */
	private VibeSdkConfigResult(final String apiKey, final MonitoringStrategy monitoringStrategy) {
		this.apiKey = apiKey;
		this.monitoringStrategy = monitoringStrategy;
	}

	private VibeSdkConfigResult(final Parcel source) {
		// Reads in the order written: the key string first, then the strategy ordinal.
		apiKey = source.readString();
		final int strategyOrdinal = source.readInt();
		// Any negative value maps back to a null strategy.
		if (strategyOrdinal < 0) {
			monitoringStrategy = null;
		}
		else {
			monitoringStrategy = MonitoringStrategy.values()[strategyOrdinal];
		}
	}

	/**
	 * Builder for {@link VibeSdkConfigResult} objects.
	 */
	public static class Builder {

		private String apiKey;
		private MonitoringStrategy monitoringStrategy;

		/**
		 * Builds the configuration object.
		 *
		 * @return the immutable object
		 */
		public VibeSdkConfigResult build() {
			// Each call yields a new instance from the current builder values. Values never set
			// stay null.
			return new VibeSdkConfigResult(apiKey, monitoringStrategy);
		}

		/**
		 * Sets the API key.
		 *
		 * @param apiKey the Api key to be set
		 * @return builder instance
		 */
		public Builder withApiKey(final String apiKey) {
			this.apiKey = apiKey;
			return this;
		}

		/**
		 * Sets the monitoring strategy.
		 *
		 * @param strategy the {@link MonitoringStrategy} to be used
		 * @return Builder
		 */
		public Builder withMonitoringStrategy(final MonitoringStrategy strategy) {
			monitoringStrategy = strategy;
			return this;
		}
	}
}
