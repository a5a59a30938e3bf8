/*
 * Relays each published object to every current subscriber whose requested class it is an instance
 * of; objects published before subscribing are never replayed.
 */
package com.cysafen.sdk.ugap.common.bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal object RxBus {

    private val publisher: PublishSubject<Any> = PublishSubject.create<Any>()

    fun <T : Any> listen(eventType: Class<T>): Observable<T> {
        return publisher.ofType(eventType)
    }

    fun publish(event: Any) {
        publisher.onNext(event)
    }
}
