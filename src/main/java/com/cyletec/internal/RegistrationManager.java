/*
 * Registers the user against a remote user-check API, keeps the result in a local account store,
 * and forwards terms and map-content calls to their repositories. Anonymous registration
 * (getAccountId) and auth-code registration (exchangeAuthCode) each build a cached Single that is
 * stored in pendingRegistration under this object's monitor and cleared after it terminates. reset
 * and unregister wait for that Single, ignoring its errors, before they act. ServiceControls is
 * taken once from the supplied Callable and reused for stop, pause, start and reset. From
 * construction on, cleanupTask runs each time the store's last-sync stream emits.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.cyletec.model.domain.account.RegistrationType;
import com.cyletec.model.domain.account.TermsVersion;
import com.cyletec.model.domain.account.UserCheckResult;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;
import java.util.concurrent.Callable;

/**
 * Handles the lifecycle of a registration.
 */
public class RegistrationManager implements AccountDataSource {
    private static final String TAG = "e";

    @NonNull private final UserCheckApi remoteApi;
    @NonNull private final AccountRepository localStore;
    @NonNull private final MapDataStore sessionProvider;
    @NonNull private final TermsRepository termsRepository;
    @NonNull private final UploadAction cleanupTask;
    @NonNull private final Single<ServiceControls> accountSingle;

    public RegistrationManager(
            @NonNull final UserCheckApi remoteApi,
            @NonNull final AccountRepository localStore,
            @NonNull final MapDataStore sessionProvider,
            @NonNull final TermsRepository termsRepo,
            @NonNull final Callable<ServiceControls> accountSingle,
            @NonNull final UploadAction cleanupTask) {
        this.remoteApi = remoteApi;
        this.localStore = localStore;
        this.sessionProvider = sessionProvider;
        this.termsRepository = termsRepo;
        // The Callable runs at most once, on first subscription, and cache() replays its result or
        // error to every later subscriber.
        this.accountSingle = Single.fromCallable(accountSingle)
                .cache();
        this.cleanupTask = cleanupTask;
        // Stays subscribed for the manager's lifetime; every last-sync emission leads to one
        // cleanupTask execution on the io scheduler.
        CompletableUtils.subscribeInBackground(
                localStore.observeLastSync()
                        .observeOn(Schedulers.io())
                        .flatMapCompletable(t -> Completable.defer(() -> runCleanup(cleanupTask))));
    }

    private static CompletableSource runCleanup(final UploadAction andThen) {
        return andThen.execute();
    }

    /**
     * The in-flight registration shared by getAccountId and exchangeAuthCode; read and written
     * only inside synchronized (this) blocks.
     */
    private Single<String> pendingRegistration;

    @CheckResult
    private Completable awaitPrerequisites() {
        // Completes when the store reports not registered and fails with "Already registered"
        // otherwise, so the remote request chained after it is never subscribed for a registered
        // user.
        return localStore.isRegistered()
                .flatMapCompletable(RegistrationManager::checkNotRegistered);
    }

    private static CompletableSource checkNotRegistered(@NonNull final Boolean userIsRegistered) {
        return Completable.defer(() ->
                failIfRegistered(userIsRegistered)
        );
    }

    @NonNull
    private static CompletableSource failIfRegistered(final Boolean userIsRegistered) {
        if (userIsRegistered) {
            return Completable.error(new IllegalStateException("Already registered"));
        }
        return Completable.complete();
    }

    /*
     * Registration
     */

    @Override
    public Single<String> getAccountId() {
        synchronized (this) {
            if (pendingRegistration == null) {
                // A new chain is built only when none is pending, so concurrent callers get the
                // same cached Single and share one getCurrentUser request; each subscriber's
                // termination clears the field, so a later call, for example after an error,
                // starts a fresh attempt.
                pendingRegistration = awaitPrerequisites()
                        .andThen(remoteApi.getCurrentUser())
                        .flatMap(this::registerAnonymous)
                        .cache()
                        .doAfterTerminate(this::clearCachedRegistration);
            }
            return pendingRegistration;
        }
    }

    @NonNull
    private SingleSource<String> registerAnonymous(AuthTokens tokens) {
        return registerWith(tokens, RegistrationType.ANONYMOUS);
    }

    @Override public Single<String> exchangeAuthCode(@NonNull final String userId) {
        synchronized (this) {
            // Unlike getAccountId, this does not join an existing attempt: any pending
            // registration, anonymous or JWT, yields an error Single at once.
            if (pendingRegistration != null) {
                return Single.error(new IllegalStateException("Registration already in progress"));
            }
            // Deferred so remoteApi.getUser is only called after the not-registered check has
            // completed.
            pendingRegistration = awaitPrerequisites()
                    .andThen(Single.defer(() -> confirmRegistration(userId)))
                    .flatMap(this::registerJwt)
                    .cache()
                    .doAfterTerminate(this::resetPendingRegistration);
            return pendingRegistration;
        }
    }

    private void resetPendingRegistration() {
        synchronized (this) {
            pendingRegistration = null;
        }
    }

    @Override public Single<UserCheckResult> checkUser(@NonNull final String userIdentifier) {
        // Deferred so the remote check happens per subscription; it does not touch
        // pendingRegistration.
        return Single.defer(() -> createRegistration(userIdentifier));
    }

    @NonNull
    private SingleSource<AuthTokens> confirmRegistration(@NonNull final String userIdentifier) {
        return remoteApi.getUser(userIdentifier);
    }

    @NonNull
    private SingleSource<String> registerJwt(AuthTokens tokens) {
        return registerWith(tokens, RegistrationType.JWT);
    }

    @NonNull
    private SingleSource createRegistration(@NonNull final String userIdentifier) {
        return remoteApi.checkUser(userIdentifier);
    }

    @NonNull
    private Single<String> registerWith(final AuthTokens tokens, final RegistrationType type) {
        final String jwt = tokens.getJwt();
        final String userId = tokens.getVid();
        // With no stored user id, requestRegistration stores the tokens and completes empty, so
        // finishRegistration is skipped; with a stored id, finishRegistration compares it to the
        // token's vid. In both cases the emitted value is the vid.
        return localStore.getUserId()
                .switchIfEmpty(Maybe.defer(() -> requestRegistration(userId, jwt, type)))
                .flatMapCompletable( localToken -> finishRegistration(userId, jwt, type, localToken))
                .andThen(Single.just(userId));
    }

    @NonNull
    private MaybeSource<String> requestRegistration( String userId, String jwt, RegistrationType type) {
        return localStore.register(userId, jwt, type).toMaybe();
    }

    /**
     * Example: stored id "a" and vid "a" re-registers and pauses; stored "a" and vid "b" stops
     * services and runs cleanupTask, ignoring errors from both, and only then stores "b".
     */
    private CompletableSource finishRegistration(final String userId, String jwt,
            final RegistrationType type,
            @NonNull final String localToken) {
        // if the local token matches the new token, there is no change of account
        if (localToken.equals(userId)) {
            // Same account: the stored tokens and type are rewritten, then services are paused; a
            // pause failure is ignored so registration still succeeds.
            return localStore.register(userId, jwt, type).andThen(Completable.defer(
                    () -> refreshRemoteState()
            ).onErrorComplete());
        } else {
            // we changed account, so we also reset
            return accountSingle.flatMapCompletable(ServiceControls::stop)
                    .onErrorComplete()
                    .andThen(cleanupTask.execute().onErrorComplete())
                    .andThen(localStore.register(userId, jwt, type));
        }
    }

    @NonNull
    private CompletableSource refreshRemoteState() {
        return accountSingle.flatMapCompletable(ServiceControls::pause);
    }

    @NonNull
    private CompletableSource awaitPendingRegistration() {
        synchronized (this) {
            if (pendingRegistration != null) {
                // Errors of the pending attempt are swallowed, so reset goes on whether that
                // registration succeeded or failed.
                return pendingRegistration.ignoreElement().onErrorComplete();
            } else {
                return Completable.complete();
            }
        }
    }

    private void clearCachedRegistration() {
        synchronized (this) {
            pendingRegistration = null;
        }
    }

    @Override
    public Single<RegistrationType> getRegistrationType() {
        return localStore.getRegistrationType();
    }

    @Override
    public Single<Boolean> isRegistered() {
        return localStore.isRegistered();
    }

    @Override
    public Flowable<Boolean> observeStatus() {
        // Equal consecutive values are dropped before conversion, and BUFFER keeps every remaining
        // value for a slow subscriber.
        return localStore.observeLoggedIn()
                .distinctUntilChanged()
                .toFlowable(BackpressureStrategy.BUFFER);
    }

    @Override
    public Maybe<String> findAccountId() {
        return localStore.getUserId();
    }

    @Override
    public Single<Boolean> isVerified() {
        return termsRepository.hasAcceptedTerms();
    }

    /*
     * Terms
     */


    @Override
    public Maybe<Uri> findAccountUri() {
        return termsRepository.getLatestTermsUri();
    }

    @Override
    public Single<TermsVersion> getTermsVersion() {
        return termsRepository.getLatestTerms();
    }

    @Override
    public Completable acceptTerms(@NonNull final TermsVersion terms, final Instant at) {
        return termsRepository.acceptTerms(terms, at);
    }

    @Override
    public Maybe<Uri> findTermsUri(@NonNull final TermsVersion terms) {
        return termsRepository.getTermsUri(terms);
    }

    @Override
    public Maybe<TermsVersion> findTermsVersion() {
        return termsRepository.getAcceptedTerms();
    }

    /*
     * Account Removal
     */

    @Override
    public Completable reset() {
        // Waits for any pending registration, then acts only if the store reports registered;
        // otherwise the filter yields nothing and the Completable just completes.
        return Completable.defer(this::awaitPendingRegistration)
                .andThen(localStore.isRegistered()
                        .filter(RegistrationManager::isTrueValue)
                        .flatMapCompletable(this::handleLocalCleanup));
    }


    private static boolean isTrueValue(Boolean aBoolean) {
        return aBoolean;
    }

    @NonNull
    private CompletableSource handleLocalCleanup(final Boolean ignore) {
        return Completable.defer(this::cleanupLocalState);
    }

    @NonNull
    private CompletableSource cleanupLocalState() {
        // Order: cleanup with errors ignored, then ServiceControls.start with failures passed to
        // handleDeleteError, then signOut; an error left by handleDeleteError ends the chain
        // before signOut.
        return cleanupTask.execute()
                .onErrorComplete()
                .andThen(accountSingle.flatMapCompletable(ServiceControls::start)
                        .onErrorResumeNext(RegistrationManager::handleDeleteError))
                .andThen(localStore.signOut());
    }

    @NonNull
    private static CompletableSource handleDeleteError(Throwable throwable) {
        // The mapper given here returns an error wrapping the original throwable in an
        // IllegalStateException; ignoreElement keeps only the resulting completion or error.
        return ErrorMapper.mapError(throwable, (code, message) ->
                Single.error(new IllegalStateException(
                        "Failure to delete account on backend, see cause, SDK will remain paused until resumed",
                        throwable))
        ).ignoreElement();
    }

    @Override
    public Completable unregister() {
        // Same gating as reset: waits for a pending registration, then works only when the store
        // reports registered.
        return Completable.defer(this::awaitOrCompleteRegistration)
                .andThen(localStore.isRegistered()
                        .filter(RegistrationManager::unboxBoolean)
                        .flatMapCompletable(this::handleRemoteSync));
    }

    private static boolean unboxBoolean(Boolean b) {
        return b;
    }

    @NonNull
    private CompletableSource handleRemoteSync(final Boolean ignore) {
        return Completable.defer(this::finishRegistrationSync);
    }

    @NonNull
    private CompletableSource awaitOrCompleteRegistration() {
        synchronized (this) {
            if (pendingRegistration != null) {
                return pendingRegistration.ignoreElement().onErrorComplete();
            }
            return Completable.complete();
        }
    }

    @NonNull
    private CompletableSource finishRegistrationSync() {
        // stop and cleanupTask are subscribed together with errors delayed and then ignored, so
        // deleteAccount runs after both finish; a deleteAccount error skips the final reset, whose
        // own error is ignored.
        return Completable.mergeArrayDelayError(
                        accountSingle.flatMapCompletable(ServiceControls::stop),
                        cleanupTask.execute())
                .onErrorComplete()
                .andThen(localStore.deleteAccount())
                .andThen(accountSingle.flatMapCompletable(ServiceControls::reset)
                        .onErrorComplete());
    }

    /*
     * Maps
     */

    @Override
    public Single<Uri> getAccountUri() {
        // Map-content calls go straight to the session provider and do not check registration
        // state.
        return sessionProvider.getContentUri();
    }

    @Override
    public Completable register(@NonNull String token) {
        return sessionProvider.enqueueDownload(token);
    }
}
