/*
 * Keeps the signed-in account's session in a Cache2 store and derives registration state and
 * access tokens from it as RxJava streams. register writes the vid, JWT and registration type,
 * while signOut, deleteAccount and a 401 during token refresh clear the session through
 * clearSession. clearSession empties the store, pins the logged-in flag to false and, when the
 * backend caused the clear, emits on the last-sync stream. An access token comes from the stored
 * session while it is unexpired; otherwise it is fetched with the JWT through AuthApi, and
 * concurrent callers share one pending request.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.account.RegistrationType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeEmitter;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Optional;
import java.util.concurrent.Callable;

public class AuthSessionManager implements AccountRepository {
    private static final String TAG = "j6";
    private static final int HTTP_UNAUTHORIZED = 401;
    /**
     * Receives true after register and false after each clear; observeLoggedIn hands these values
     * out with repeats dropped.
     */
    private final BehaviorSubject<Boolean> loggedInSubject = BehaviorSubject.create();
    private final AuthApi storage;
    private final Cache2<Session> stateStore;
    private final Callable<Session> stateLoader = AuthSessionManager::emptyState;
    private final PublishSubject<Instant> tokenRefreshSubject = PublishSubject.create();
    /**
     * Pending token request, guarded by this; set back to null on success, error or dispose, so
     * the next call starts a new request.
     */
    private Single<String> accessTokenCache;
    /**
     * Cached answer for isRegistered, guarded by this. Null means it is rebuilt from the store on
     * the next call, while a clear pins it to Single.just(false).
     */
    private Single<Boolean> loggedInCache;

    public AuthSessionManager(AuthApi storage, Cache2<Session> stateStore) {
        this.storage = storage;
        this.stateStore = stateStore;
    }

    private static Metric backendLogoutError(String vid) {
        return new LogoutRequest.Builder(vid, LogoutRequest.LogoutReason.BACKEND)
                .withComment("Logged out by backend")
                .build();
    }

    private static Metric appLogoutError(String vid) {
        return new LogoutRequest.Builder(vid, LogoutRequest.LogoutReason.APP)
                .withComment("App initiated logout")
                .build();
    }

    private static Metric missingVidAfterRefreshError() {
        return new LogoutRequest.Builder("missing", LogoutRequest.LogoutReason.BACKEND)
                .withComment("Unexpected, missing vid after trying to refresh access token")
                .build();
    }

    private static Metric missingVidAppLogoutError() {
        return new LogoutRequest.Builder("missing", LogoutRequest.LogoutReason.APP)
                .withComment("Unexpected, missing vid during app initiated logout")
                .build();
    }

    private static Session emptyState() {
        return Session.EMPTY;
    }

    private static Boolean hasVidAndJwt(Session state) {
        return state.getVid() != null && state.getJwt() != null;
    }

    private static void onLoggedInChanged(Boolean hasVidAndJwt) {
    }

    /**
     * Returns empty when the session has no access token, otherwise a copy of the session with its
     * access token removed; confirmRegistration passes this to updateOptional.
     */
    private static Optional toOptionalVid(Session state) {
        return state.getAccessToken() == null
                ? Optional.empty()
                : Optional.of(new Session.SessionBuilder(state).clearAccessToken().build());
    }

    /**
     * The cached answer is dropped before true is pushed, so the next isRegistered reads the
     * freshly written session.
     */
    private void clearLoggedInCache() {
        synchronized (this) {
            this.loggedInCache = null;
        }
        loggedInSubject.onNext(true);
    }

    @Override
    public Completable deleteAccount() {
        // If the store has no vid, the session is still cleared and the missing-vid metric goes to
        // Caches.cacheValue. That branch ends as an empty Maybe, so logoutAppInitiated runs only
        // when a vid was found.
        return getUserId().switchIfEmpty(clearSession(false)
                .andThen(Caches.cacheValue((Callable<Metric>) AuthSessionManager::missingVidAppLogoutError))
                .toMaybe())
                .flatMapCompletable(this::logoutAppInitiated);
    }

    @Override
    public Single<Boolean> isRegistered() {
        synchronized (this) {
            // Built once and cached, so later callers get the first store read until register or a
            // clear replaces the field. Example: a session with a vid but a null JWT yields false.
            if (loggedInCache == null) {
                loggedInCache = stateStore.getOrLoad(stateLoader)
                        .map(AuthSessionManager::hasVidAndJwt)
                        .doOnSuccess(AuthSessionManager::onLoggedInChanged)
                        .cache();
            }
            return loggedInCache;
        }
    }

    @Override
    @CheckResult
    public Completable register(String vid, String jwt, RegistrationType registrationType) {
        // Deferred so the store update is created only on subscription; the logged-in cache is
        // reset after the write completes, not before.
        return Completable.defer(() -> updateRegistration(vid, jwt, registrationType))
                .andThen(Completable.fromAction(this::clearLoggedInCache));
    }

    @Override
    @CheckResult
    public Completable confirmRegistration() {
        return stateStore.updateOptional(stateLoader, AuthSessionManager::toOptionalVid);
    }

    @Override
    @CheckResult
    public Completable signOut() {
        return clearSession(false);
    }

    @Override
    public Observable<Boolean> observeLoggedIn() {
        return loggedInSubject.distinctUntilChanged().observeOn(Schedulers.io()).hide();
    }

    @Override
    public Observable<Instant> observeLastSync() {
        return tokenRefreshSubject.hide();
    }

    @Override
    public Maybe<String> getUserId() {
        return stateStore.getOrLoad(stateLoader)
                .flatMapMaybe(AuthSessionManager::accessTokenFrom);
    }

    @Override
    public Single<RegistrationType> getRegistrationType() {
        return stateStore.getOrLoad(stateLoader)
                .map(Session::getRegistrationType);
    }

    @Override
    public Maybe<String> getUserEmail() {
        return stateStore.getOrLoad(stateLoader)
                .flatMapMaybe(this::resolveAccessToken);
    }

    private static MaybeSource<String> accessTokenFrom(Session state) {
        return RxOperators.toMaybe(state::getVid);
    }

    private CompletableSource updateRegistration(
            String userId,
            String jwt,
            RegistrationType registrationType) {
        return stateStore.update(stateLoader, (state) ->
                withRegistration(userId, jwt, registrationType, state));
    }

    private CompletableSource logoutFromBackend(String vid) {
        return clearSession(true)
                .andThen(Caches.cacheValue((Callable<Metric>) () -> backendLogoutError(vid)));
    }

    private CompletableSource logoutAppInitiated(String vid) {
        return clearSession(false).andThen(Caches.cacheValue((Callable<Metric>) () -> appLogoutError(vid)));
    }

    /**
     * Attempts to find cached or derived access token from a session state (Source). If
     * there is no or invalid one cached, uses Access Token cache to retrieve a new access token by
     * using the JWT token from the state.
     *
     * @param state current state
     * @return cached or new Access token
     */
    private MaybeSource resolveAccessToken(Session state) {
        // Tries the stored token first. Only if emitCachedToken completes empty is the session's
        // JWT used to fetch a new one; with no JWT the result is empty.
        return Maybe.create(emitter -> emitCachedToken(state, emitter))
                .switchIfEmpty(RxOperators.toMaybe(state::getJwt).flatMapSingle(this::fetchAccessToken));
    }

    private Single<String> fetchAccessToken(String jwtToken) {
        // concurrent callers share one pending token request
        synchronized (this) {
            if (accessTokenCache == null) {
                // Order matters here: HTTP errors are mapped before the response is checked and
                // stored, and cache() gives one result to every subscriber while the request is
                // pending. Each terminal path sets the field back to null, so a finished or failed
                // request is never handed out again.
                accessTokenCache = storage.fetchToken(jwtToken)
                        .onErrorResumeNext(this::handleRefreshError)
                        .flatMap(this::fetchToken)
                        .doOnSuccess(this::clearAccessToken)
                        .doOnError(this::clearAccessTokenOnError)
                        .doOnDispose(this::clearAccessTokenCache)
                        .observeOn(Schedulers.io())
                        .cache();
            }
            return accessTokenCache;
        }
    }

    private void clearAccessTokenCache() {
        synchronized (this) {
            accessTokenCache = null;
        }
    }

    private void clearAccessTokenOnError(Throwable throwable) {
        synchronized (this) {
            accessTokenCache = null;
        }
    }

    private SingleSource<AccessToken> handleRefreshError(Throwable error) {
        return ErrorMapper.mapError(
                error,
                (statusCode, bodyResponse) -> handleHttpError(error, statusCode, bodyResponse));
    }

    private Single<AccessToken> handleHttpError(
            Throwable error,
            int statusCode,
            String bodyResponse) {
        // On 401 the session is cleared with invalidation and then the original error is
        // re-emitted, so subscribers still fail. With no vid stored, the missing-vid metric is
        // used instead and the empty Maybe skips logoutFromBackend.
        if (HTTP_UNAUTHORIZED == statusCode) {
            // Unauthorized, clear all state
            return getUserId().switchIfEmpty(clearSession(true)
                    .andThen(Caches.cacheValue((Callable<Metric>) AuthSessionManager::missingVidAfterRefreshError))
                    .toMaybe())
                    .flatMapCompletable(this::logoutFromBackend)
                    .andThen(Single.error(error));
        } else {
            return Single.error(error);
        }
    }

    private SingleSource<String> fetchToken(AccessToken accessToken) {
        // A null or empty access token leaves the Maybe empty, and that goes to
        // RxUtils.toSingleOrError with the message "No token was returned"; only a non-empty token
        // reaches storeToken.
        return RxUtils.toSingleOrError(
                "No token was returned",
                Maybe.fromCallable(accessToken::getAccessToken)
                        .filter(Strings::isNotEmpty)
                        .flatMapSingle(token -> fetchTokenDeferred(accessToken, token)));
    }

    private SingleSource<String> fetchTokenDeferred(
            AccessToken accessToken,
            String accessTokenString) {
        return Single.defer(() -> storeToken(accessToken, accessTokenString));
    }

    private SingleSource<String> storeToken(AccessToken accessToken, String token) {
        // Expiry is now plus expiresIn seconds, cut to whole seconds. Example: with expiresIn 3600
        // and now at 5.8 s past a minute, expiry lands one hour later at 5 s past, so the stored
        // token is treated as expired up to a second early.
        var expiration = Instant.now()
                .plusSeconds(accessToken.getExpiresIn())
                .truncatedTo(ChronoUnit.SECONDS);
        return stateStore.update(stateLoader, state -> withExpiry(token, expiration, state))
                .andThen(Single.just(token));
    }

    private void clearAccessToken(String token) {
        synchronized (this) {
            accessTokenCache = null;
        }
    }

    /**
     * Only clears caused by a 401 pass true, so observeLastSync emits on those and not on signOut
     * or deleteAccount.
     */
    private void notifyRefresh(boolean invalidateAccessToken) {
        if (invalidateAccessToken) {
            tokenRefreshSubject.onNext(Instant.now());
        }
    }

    @CheckResult
    private Completable clearSession(boolean invalidateAccessToken) {
        // The store is emptied first, then the logged-in flag falls to false, then the optional
        // last-sync event fires; if clearing the store fails, both later steps are skipped.
        return stateStore.clear()
                .andThen(Completable.fromAction(this::markLoggedOut))
                .andThen(Completable.fromAction(() -> notifyRefresh(invalidateAccessToken)));
    }

    private void markLoggedOut() {
        synchronized (this) {
            loggedInCache = Single.just(false);
        }
        loggedInSubject.onNext(false);
    }

    private static void emitCachedToken(
            Session state,
            MaybeEmitter emitter) {
        var now = Instant.now();
        var expire = state.getAccessTokenExpiration();
        // isBefore is strict, so a token whose expiry equals now counts as expired. Example:
        // expiry at now + 30 s returns the stored token, while expiry at now − 1 s completes empty
        // and triggers a fetch.
        if (now.isBefore(expire)) {
            String token = state.getAccessToken();
            if (token != null) {
                emitter.onSuccess(token);
                return;
            }
        }
        emitter.onComplete();
    }

    private static Session withRegistration(
            String vid,
            String jwt,
            RegistrationType registrationType,
            Session state) {
        // Registering drops any stored access token, so the next token read has to fetch one using
        // the new JWT.
        return new Session.SessionBuilder(state)
                .withVidAndJwt(vid, jwt)
                .withRegistrationType(registrationType)
                .clearAccessToken()
                .build();
    }

    private static Session withExpiry(String accessToken, Instant expiresAt, Session state) {
        return new Session.SessionBuilder(state).withAccessToken(accessToken, expiresAt).build();
    }
}
