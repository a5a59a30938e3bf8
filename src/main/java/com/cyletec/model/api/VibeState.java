package com.cyletec.model.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.api.data.MonitoringStrategy;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Vibe's current possible constraints that could prevent the proper functioning of the API.
 * Such constraints are categorized into two categories: {@link VibeStateError} and {@link
 * VibeStateWarning}
 * <p>
 * Vibe's state contains information about the registration, the activity, the monitoring
 * strategy, errors and warnings.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class VibeState implements Parcelable {

	/**
	 * Static state to indicate that the API is Initializing.
	 */
	public static final VibeState INITIALIZING = 
		new VibeState(false, false, MonitoringStrategy.NO_MONITORING,
			Collections.singleton(VibeStateError.INITIALIZING), Collections.emptySet());

	/**
	 * The registered property.
	 */
	@JsonProperty("registered")
	private final boolean registered;

	/**
	 * The active property.
	 */
	@JsonProperty("active")
	private final boolean active;
	/**
	 * Monitoring strategy property.
	 */
	@JsonProperty("monitoringStrategy")
	private final MonitoringStrategy monitoringStrategy;

	/**
	 * Set of errors found in the VI state.
	 */
	@JsonProperty("errors")
	private final Set<VibeStateError> stateErrors = new HashSet<>();

	/**
	 * Set of warnings found in the VI state.
	 */
	@JsonProperty("warnings")
	private final Set<VibeStateWarning> stateWarnings = new HashSet<>();

	/**
	 * Constructs a new instance of the {@link VibeState} class.
	 * <p>
	 *
	 * @param isRegistered whether Vibe is registered in the current environment
	 * @param isActive     whether Vibe is bootstrapped and monitoring is active
	 * @param strategy     {@link MonitoringStrategy} in use
	 * @param errors       Set of {@link VibeStateError}s
	 * @param warnings     Set of {@link VibeStateWarning}s
	 */
	public VibeState(final boolean isRegistered, final boolean isActive,
			final MonitoringStrategy strategy, final Collection<VibeStateError> errors,
			final Collection<VibeStateWarning> warnings) {
		// Errors and warnings are copied into this instance's own sets, so later changes to the
		// passed collections do not affect it. Null collections yield empty sets.
		registered = isRegistered;
		active = isActive;
		monitoringStrategy = strategy;
		if (null != errors) {
			stateErrors.addAll(errors);
		}
		if (null != warnings) {
			stateWarnings.addAll(warnings);
		}
	}

	/**
	 * Create a new VI state from a Parcel.
	 *
	 * @param in {@link Parcel}
	 */
	private VibeState(final Parcel in) {
		// Read order must mirror writeToParcel: registered, active, strategy, error count and
		// ordinals, then warning count and ordinals.
		registered = ParcelUtils.readBoolean(in);
		active = ParcelUtils.readBoolean(in);
		monitoringStrategy = ParcelUtils.readEnumNonNull(in, MonitoringStrategy.values());

		// Each entry arrives as its enum ordinal, so writer and reader need the same constant
		// order in VibeStateError and VibeStateWarning.
		IntStream.range(0, in.readInt())
				.forEach(i -> stateErrors.add(VibeStateError.values()[in.readInt()]));

		IntStream.range(0, in.readInt())
				.forEach(i -> stateWarnings.add(VibeStateWarning.values()[in.readInt()]));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		// The getClass comparison means a subclass instance never equals a plain VibeState.
		if ((o == null) || (getClass() != o.getClass())) {
			return false;
		}
		final VibeState cyleTecState = (VibeState) o;
		return (registered == cyleTecState.registered) && (active == cyleTecState.active)
				&& (monitoringStrategy == cyleTecState.monitoringStrategy)
				&& stateErrors.equals(cyleTecState.stateErrors)
				&& stateWarnings.equals(cyleTecState.stateWarnings);
	}

	/**
	 * Gets a {@link Set<VibeStateError>} of the errors currently found in the VI state.
	 *
	 * @return Set of the errors.
	 */
	public Set<VibeStateError> getErrors() {
		return Set.copyOf(stateErrors);
	}

	/**
	 * The {@link MonitoringStrategy} currently used.
	 *
	 * @return the {@link MonitoringStrategy} in use
	 */
	public MonitoringStrategy getMonitoringStrategy() {
		return monitoringStrategy;
	}

	/**
	 * Gets a {@link Set<VibeStateWarning>} of the warnings currently found in the VI state.
	 *
	 * @return Set of the warnings.
	 */
	public Set<VibeStateWarning> getWarnings() {
		return Set.copyOf(stateWarnings);
	}

	@Override
	public int hashCode() {
		// Uses exactly the fields compared in equals, so equal states get equal hashes.
		return Objects.hash(registered, active, monitoringStrategy, stateErrors, stateWarnings);
	}

	/**
	 * Whether Vibe is bootstrapped and actively monitoring.
	 *
	 * @return {@code true} if Vibe is bootstrapped and actively monitoring
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Whether Vibe is registered.
	 *
	 * @return {@code true} if Vibe is registered
	 */
	public boolean isRegistered() {
		return registered;
	}

	@Override
	public String toString() {
		return String.format(Locale.US, "isRegistered = %s, isActive = %s, errors = %s, warnings = %s"
			, registered
			, active
			, Arrays.toString(stateErrors.toArray())
			, Arrays.toString(stateWarnings.toArray())
		);
	}

	@Override
	public void writeToParcel(final Parcel parcel, final int i) {
		ParcelUtils.writeBoolean(parcel, registered);
		ParcelUtils.writeBoolean(parcel, active);
		ParcelUtils.writeEnumValue(parcel, monitoringStrategy);

		// The size precedes the ordinals so the reader knows how many ints to consume. Iteration
		// order is irrelevant because the values are read back into a set.
		parcel.writeInt(stateErrors.size());
		stateErrors.forEach(error -> parcel.writeInt(error.ordinal()));

		parcel.writeInt(stateWarnings.size());
		stateWarnings.forEach(warning -> parcel.writeInt(warning.ordinal()));
	}

	public static final Creator<VibeState> CREATOR = new Creator<>() {
		@Override
		public VibeState createFromParcel(final Parcel in) {
			return new VibeState(in);
		}

		@Override
		public VibeState[] newArray(final int size) {
			return new VibeState[size];
		}
	};
}
