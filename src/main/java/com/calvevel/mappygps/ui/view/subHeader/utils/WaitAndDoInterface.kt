/*
 * Runs an action on the Android main thread after a delay, using an RxJava timer.
 */
package com.calvevel.mappygps.ui.view.subHeader.utils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

interface WaitAndDoInterface {
  fun waitAndDo(delay: Long, action: () -> Unit): Disposable?

  @Deprecated("Todo: a coroutine implementation should be done.")
  object Base : WaitAndDoInterface {
    // The action runs in onComplete after the single delayed value. Errors go to RxJava's default
    // error handler, and disposing the result before the delay ends cancels the action.
    override fun waitAndDo(delay: Long, action: () -> Unit): Disposable? {
      return Observable.just(delay)
        .delay(delay, TimeUnit.MILLISECONDS)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Functions.emptyConsumer(), Functions.ERROR_CONSUMER, { action.invoke() }, Functions.emptyConsumer())
    }
  }
}
