/*
 * Declares two Instant Flowables, the second taking varargs device id strings.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Flowable;

import java.time.Instant;

public interface InstantSource {

    Flowable<Instant> getInstants();

    Flowable<Instant> getInstantsFor(String ... deviceIds);
}
