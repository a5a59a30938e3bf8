/*
 * Declares the reactive contract for account operations, restricted to the library group:
 * registering with an API key, resetting and unregistering, exchanging an auth code, querying
 * registration, verification, registration type and account identity, checking a user by email,
 * and reading or accepting terms versions. Lookups come in pairs: get methods return a Single, and
 * find methods return a Maybe that can complete empty.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.RestrictTo;

import com.cyletec.model.domain.account.RegistrationType;
import com.cyletec.model.domain.account.TermsVersion;
import com.cyletec.model.domain.account.UserCheckResult;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface AccountDataSource {
    @CheckResult Completable register(String apiKey);

    @CheckResult Completable reset();

    Single<String> exchangeAuthCode(String authCode);

    Single<Boolean> isRegistered();

    Single<TermsVersion> getTermsVersion();

    Single<Boolean> isVerified();

    Single<RegistrationType> getRegistrationType();

    Flowable<Boolean> observeStatus();

    Single<Uri> getAccountUri();

    Single<UserCheckResult> checkUser(String email);

    Maybe<Uri> findAccountUri();

    Maybe<TermsVersion> findTermsVersion();

    Maybe<Uri> findTermsUri(TermsVersion version);

    @CheckResult Completable acceptTerms(TermsVersion version, Instant timestamp);

    Single<String> getAccountId();

    Maybe<String> findAccountId();

    @CheckResult Completable unregister();
}
