/*
 * Contract exposing ActivityState values as a Flowable for observers.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

public interface StatusStream {

	Flowable<ActivityState> observeStates();
}
