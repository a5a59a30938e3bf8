/*
 * Reactive store for one UserStateInfo: saving returns a Completable that must be used, and
 * reading returns a Single.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.context.UserStateInfo;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

public interface UserStateRepository2 {

    @CheckResult
    Completable saveUserState(UserStateInfo userStateInfo);

    Single<UserStateInfo> getUserState();

}
