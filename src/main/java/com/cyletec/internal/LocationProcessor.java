/*
 * Processes one location as a Completable; the default method applies that to a whole batch.
 */
package com.cyletec.internal;

import android.location.Location;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Completable;

import java.util.Collection;

@FunctionalInterface
public interface LocationProcessor {
	@CheckResult
	Completable process(Location location);

	@CheckResult
	default Completable completeAll(@Nullable final Collection<Location> locations) {
		if (locations == null) {
			return Completable.complete();
		}
		// mergeArray subscribes to every per-location Completable at once and completes when all
		// of them have. An empty collection completes immediately, and the first error ends the
		// merge.
		return Completable.mergeArray(
				locations.stream()
						.map(this::process)
						.toArray(Completable[]::new)
		);
	}
}
