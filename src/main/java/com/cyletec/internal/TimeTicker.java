/*
 * Supplies a Flowable of long tick values.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

public interface TimeTicker {

  Flowable<Long> ticks();
}
