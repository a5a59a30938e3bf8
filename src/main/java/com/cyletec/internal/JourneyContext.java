/*
 * Immutable record of what the user is doing, pairing a UserState with an optional leg and point
 * of interest. The private constructor leaves three shapes: IDLE with neither, ON_JOURNEY_LEG with
 * a leg, and AT_POI with a leg and a point of interest.
 */
package com.cyletec.internal;

import androidx.annotation.Nullable;

import com.cyletec.model.domain.context.UserState;
import com.cyletec.model.domain.journey.VibeLeg;
import com.cyletec.model.domain.place.Poi;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
public final class JourneyContext {
	public static final JourneyContext IDLE = new JourneyContext(UserState.IDLE, null, null);

	private final UserState state;
	@Nullable private final VibeLeg leg;
	@Nullable private final Poi poi;

	public static JourneyContext ofLeg(final VibeLeg leg) {
		return new JourneyContext(UserState.ON_JOURNEY_LEG, leg, null);
	}

	public static JourneyContext ofLegAndPoi(final VibeLeg leg, final Poi poi) {
		return new JourneyContext(UserState.AT_POI, leg, poi);
	}

	private JourneyContext(final UserState state, final @Nullable VibeLeg leg, final @Nullable Poi poi) {
		this.state = state;
		this.leg = leg;
		this.poi = poi;
	}

	public UserState getState() {
		return state;
	}

	@Nullable
	public VibeLeg getLeg() {
		return leg;
	}

	/**
	 * Use this when the state guarantees a leg, as in ON_JOURNEY_LEG or AT_POI. On IDLE it throws
	 * NullPointerException.
	 */
	public VibeLeg requireLeg() {
		return Objects.requireNonNull(leg);
	}

	@Nullable
	public Poi getPoi() {
		return poi;
	}

	/**
	 * Throws NullPointerException when no point of interest was given, as for IDLE and for
	 * contexts built with ofLeg.
	 */
	public Poi requirePoi() {
		return Objects.requireNonNull(poi);
	}
}
