/*
 * Static helpers that run an Action when a Maybe completes empty or when it is subscribed to.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.functions.Action;

public abstract class ActionMaybes {

  public static <T> Maybe<T> switchIfEmptyAction(final Action action, final Maybe<T> receiver) {
    // After the action runs, the result still completes empty, because the action yields no value.
    return receiver.switchIfEmpty(Completable.fromAction(action).toMaybe());
  }

  /**
   * The action runs when receiver is subscribed to.
   */
  public static <T> Maybe<T> doOnSubscribe(final Action action, final Maybe<T> receiver) {
    return receiver.doOnSubscribe(d -> action.run());
  }
}
