/*
 * Gives an RxJava transformer that subscribes upstream work on ioScheduler and delivers results on
 * mainSchedulers.
 */
package com.cysafen.sdk.ugap.common.http.rx

import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class RxThreadManager {

    fun <T : Any> applyAsync(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.subscribeOn(ioScheduler).observeOn(
                mainSchedulers
            )
        }
    }

    /**
     * Both schedulers are read each time the transformer is applied, so replacing them affects
     * only later compositions.
     */
    var mainSchedulers: Scheduler = Schedulers.single()
    var ioScheduler: Scheduler = Schedulers.io()

}
