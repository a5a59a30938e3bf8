/*
 * Declares reading the accepted and latest terms versions and their URIs, checking whether terms
 * were accepted, and recording acceptance of a version at a time the caller supplies.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.cyletec.model.domain.account.TermsVersion;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

public interface TermsRepository {

    @NonNull
    Maybe<TermsVersion> getAcceptedTerms();

    @NonNull
    Single<TermsVersion> getLatestTerms();

    @NonNull
    Maybe<Uri> getLatestTermsUri();

    /**
     * The acceptance time comes from the caller rather than the clock, and CheckResult asks that
     * the returned Completable be used.
     */
    @NonNull
    @CheckResult
    Completable acceptTerms(@NonNull TermsVersion termsVersion, @NonNull Instant now);

    @NonNull
    Single<Boolean> hasAcceptedTerms();

    @NonNull
    Maybe<Uri> getTermsUri(@NonNull TermsVersion version);

}
