/*
 * Declares a reactive store for ContextSnapshot values: save and deleteAll return Completables
 * whose results must be used, observeAll streams snapshots and getFirst yields one.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public interface PlaceStore {
	@CheckResult
	Completable save(ContextSnapshot contextSnapshot);

	Observable<ContextSnapshot> observeAll();

	Single<ContextSnapshot> getFirst();

	@CheckResult
	Completable deleteAll();
}
