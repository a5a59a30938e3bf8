/*
 * Declares account operations as RxJava types: registration, sign-out, deletion and confirmation
 * return Completables, lookups of registration state, type, user id and email return Single or
 * Maybe, and login state and last sync time are exposed as Observables.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.account.RegistrationType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

public interface AccountRepository {

	/**
	 * CheckResult lets lint warn when the returned Completable is dropped without being
	 * subscribed.
	 */
	@CheckResult
	Completable register(final String email,
						 final String password,
						 final RegistrationType registrationType);

	@CheckResult
	Completable signOut();

	@CheckResult
	Completable deleteAccount();

	@CheckResult
	Completable confirmRegistration();

	Single<Boolean> isRegistered();

	Single<RegistrationType> getRegistrationType();

	Maybe<String> getUserId();

	Maybe<String> getUserEmail();

	Observable<Boolean> observeLoggedIn();

	/**
	 * @return an Observable that reports the time of the last successful sync.
	 */
	Observable<Instant> observeLastSync();
}
