/*
 * Persists the disruption-notification mute state through DisruptionApi, converting between
 * DisruptionNotificationState and MuteSettings. toStoredState turns a mute end time into epoch
 * milliseconds in the system default zone, using 0 for none, and fromStoredState reverses that.
 * loadAcknowledged and loadAt submit a state and return the state decoded from the API's reply.
 * save discards the reply, and load only reads.
 */
package com.cyletec.internal;

import com.cyletec.model.domain.journey.notification.DisruptionNotificationState;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;

public class DisruptionNotificationStateStore implements DisruptionNotificationRepository {

	private final DisruptionApi store;

	public DisruptionNotificationStateStore(final DisruptionApi store) {
		this.store = store;
	}

	private MuteSettings toStoredState(final DisruptionNotificationState disruptionNotificationState) {
		// Example: a mute ending at 10:00 local time becomes that instant's epoch milliseconds in
		// the default zone, so a change of default zone between save and load shifts the decoded
		// local time.
		final long mutedUntil = disruptionNotificationState.getMutedUntil() == null ?
				0 :
				disruptionNotificationState
						.getMutedUntil()
						.atZone(ZoneId.systemDefault())
						.toInstant()
						.toEpochMilli();
		return new MuteSettings(disruptionNotificationState.isMuted(), mutedUntil);
	}

	@Override
	public Single<DisruptionNotificationState> loadAcknowledged(final boolean acknowledged) {

		// true submits the indefinite MUTED state and false submits NOT_MUTED.
		final DisruptionNotificationState disruptionNotificationState = acknowledged ?
				DisruptionNotificationState.MUTED :
				DisruptionNotificationState.NOT_MUTED;

		return store.submitState(toStoredState(disruptionNotificationState))
				.map(DataWrapper::getData)
				.map(this::fromStoredState);
	}

	@Override
	public Single<DisruptionNotificationState> loadAt(final LocalDateTime localDateTime) {
		final DisruptionNotificationState disruptionNotificationState = new DisruptionNotificationState(localDateTime);
		return store.submitState(toStoredState(disruptionNotificationState)).map(DataWrapper::getData).map(this::fromStoredState);

	}

	@Override
	public Completable save(final DisruptionNotificationState state) {
		return store.submitState(toStoredState(state)).ignoreElement();
	}

	@Override
	public Single<DisruptionNotificationState> load() {
		return store.getState().map(DataWrapper::getData).map(this::fromStoredState);
	}

	/**
	 * An unmuted record decodes to NOT_MUTED whatever its end time. A muted record with a null,
	 * zero or negative end time decodes to MUTED with no end.
	 */
	private DisruptionNotificationState fromStoredState(final MuteSettings muteSettings) {
		if (muteSettings.isMuted()) {
			final Long mutedUntil = muteSettings.getMutedUntil();
			if (mutedUntil != null && mutedUntil > 0) {
				final LocalDateTime mutedUntilTime = LocalDateTime.ofInstant(Instant.ofEpochMilli(mutedUntil),
						ZoneId.systemDefault());
				return new DisruptionNotificationState(mutedUntilTime);
			} else {
				return DisruptionNotificationState.MUTED;
			}

		} else {
			return DisruptionNotificationState.NOT_MUTED;
		}

	}
}
