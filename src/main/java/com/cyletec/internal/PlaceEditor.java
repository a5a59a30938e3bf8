/*
 * Contract for reading, refreshing, saving and deleting a stored place held as UserPreferences,
 * with each operation exposed as an RxJava type. Changes are staged through the Editor returned by
 * edit, which applies Updater functions to a UserPreferencesBuilder and then commits or applies
 * them.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.api.Updater;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

public interface PlaceEditor {

    @CheckResult
    Completable reset();

    @CheckResult
    Completable discard();

    Editor edit();

    Maybe<Instant> lastUpdated();

    Single<UserPreferences> getPlace();

    @CheckResult
    Completable refresh();

    @CheckResult
    Completable delete();

    @CheckResult
    Completable save();

    public interface Editor {

        /**
         * Returns an Editor, so several updates can be chained before commit or apply.
         */
        Editor update(
                Updater<UserPreferences.UserPreferencesBuilder> updater);

        @CheckResult
        Completable commit();

        @CheckResult
        Completable apply();
    }
}
