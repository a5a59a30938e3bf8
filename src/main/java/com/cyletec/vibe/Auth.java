package com.cyletec.vibe;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.VibeApiCallback;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.api.data.UserCheckResult;

/**
 * The {@code Auth} interface provides functionality for authenticating a user to the backend.
 */
@Deprecated(forRemoval = true)
@SuppressWarnings("unused")
public interface Auth {

    /**
     * Authenticate the user anonymously.
     *
     * @param callback to return the vid, {@link VibeApiSingleCallback#onSuccess(Object)}
     */
    default void anonymousLogin(@Nullable VibeApiCallback<String> callback) {
        // The single VibeApiCallback serves as both the success and the error callback. When it is
        // null, the success side falls back to a no-op because the target requires a non-null
        // callback. The error side stays null, so the caller gets no result and no failure report.
        anonymousLogin(callback == null ? Auth::ignoreAnonymousLoginError : callback,
            callback);
    }

    /**
     * This is the no-op success target for a null callback, and the vid it receives is discarded.
     * It takes one String so that it fits VibeApiSingleCallback<String>.
     */
    private static void ignoreAnonymousLoginError(final String vid) {
        // no-op if a callback is not passed here, the user does not want to receive it!
    }

    /**
     * Check if the user data fits to the vid data.
     *
     * @param accountName a valid ACCOUNT_NAME of the user
     * @param callback    to process the result, {@link VibeApiCallback#onSuccess(Object)} returns a
     *                    {@link UserCheckResult}.
     */
    default void checkUser(@NonNull final String accountName,
                           @NonNull final VibeApiCallback<UserCheckResult> callback) {
        // The same object goes in twice, once as the success callback and once as the error
        // callback. This compiles only because VibeApiCallback can be assigned to both
        // VibeApiSingleCallback and VibeApiErrorCallback.
        checkUser(accountName, callback, callback);
    }

    /**
     * Authenticate the user to the backend system.
     *
     * @param accountName unique identifier for the backend system
     * @param callback    to return the {@link VibeApiSingleCallback#onSuccess(Object)}
     */
    default void login(@NonNull String accountName,
                       @NonNull VibeApiCallback<String> callback) {
        // This resolves to the three-argument login overload, not the deprecated one that takes an
        // expiresIn value. The same callback receives both the vid and any error.
        login(accountName, callback, callback);
    }

    /**
     * @deprecated use {@link #logout(VibeApiCompletableCallback)}
     */
    @Deprecated
    default void logout() {
        // Completion is discarded through a no-op. Because logout(callback) passes no error
        // callback, a failed logout is also invisible to the caller.
        logout(Auth::ignoreLogoutResult);
    }

    /**
     * This is the no-op target for the deprecated logout(). It takes no arguments so that it fits
     * the shape of VibeApiCompletableCallback.
     */
    private static void ignoreLogoutResult() {
        // no-op if a callback is not passed here, the user does not want to receive it!
    }

    /**
     * Logout the user from the backend system.
     *
     * @param callback to return the results.
     */
    default void logout(@NonNull VibeApiCompletableCallback callback) {
        // No error callback is passed, so this overload gives the caller only the completion
        // signal and no failure report.
        logout(callback, null);
    }

    /**
     * @deprecated use {@link #verifySmsVerificationCode(String, String, VibeApiCallback)}
     */
    @Deprecated(forRemoval = true)
    default void verifySmsVerificationCode(@NonNull String accountName, int code,
                                           @Nullable VibeApiCallback<String> callback) {
        // An int cannot carry leading zeros or keep a code's width. A code entered as "0042"
        // arrives here as 42 and is sent on as "42", and a negative value becomes a string such as
        // "-5".
        verifySmsVerificationCode(accountName, Integer.toString(code), callback);
    }

    /**
     * Authorize via a previously requested SMS code.
     *
     * @param accountName the user to authorize
     * @param code        the SMS code received
     * @param callback    the results of the verification
     */
    default void verifySmsVerificationCode(@NonNull String accountName, @NonNull String code,
                                           @Nullable VibeApiCallback<String> callback) {
        // Null is handled the same way as in anonymousLogin. A no-op takes the success result, and
        // the error callback stays null, so a failed verification is not reported to this caller.
        verifySmsVerificationCode(accountName, code,
            callback == null ? Auth::ignoreSmsVerificationError : callback,
            callback);
    }

    /**
     * This is the no-op success target when verifySmsVerificationCode gets a null callback. The
     * returned string is dropped.
     */
    private static void ignoreSmsVerificationError(final String ignored) {
        // no-op when the verification result is not of interest
    }

    /**
     * Fetch the vid for the logged in user.
     *
     * @param callback returns {@link VibeApiSingleCallback#onSuccess(Object)} with the vid
     * @see #checkIsRegistered(VibeApiSingleCallback)
     */
    void fetchVid(@NonNull VibeApiSingleCallback<String> callback,
                  @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Authenticate the user to the backend system.
     *
     * @param accountName unique identifier for the backend system
     *
     * @deprecated
     * use {@link #login(String, VibeApiSingleCallback, VibeApiErrorCallback)} instead
     */
    @Deprecated(forRemoval = true)
    void login(@NonNull String accountName, long expiresIn, @NonNull VibeApiCallback<String> callback);

    /**
     * Authenticate the user to the backend system.
     *
     * @param accountName unique identifier for the backend system
     * @param callback    to return the {@link VibeApiSingleCallback#onSuccess(Object)}
     */
    void login(@NonNull String accountName,
               @NonNull VibeApiSingleCallback<String> callback,
               @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Sign in anonymously to the backend system.
     *
     * @param callback to return the {@link VibeApiSingleCallback#onSuccess(Object)}
     */
    void anonymousLogin(@NonNull VibeApiSingleCallback<String> callback,
                        @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Logout the user from the backend system.
     *
     * @param callback      to return the {@link VibeApiCompletableCallback#onCompleted()}
     * @param errorCallback to report errors
     */
    void logout(@NonNull VibeApiCompletableCallback callback,
                @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Check if the user data fits to the vid data.
     *
     * @param accountName a valid ACCOUNT_NAME of the user
     * @param callback    to process the result, {@link VibeApiSingleCallback#onSuccess(Object)}
     *                    returns a {@link UserCheckResult}
     */
    void checkUser(@NonNull final String accountName,
                   @NonNull final VibeApiSingleCallback<UserCheckResult> callback,
                   @Nullable final VibeApiErrorCallback errorCallback);

    /**
     * Is the user already logged into the backend?
     *
     * @param callback receives true if the user is logged in, false if not.
     */
    void checkIsRegistered(@NonNull VibeApiSingleCallback<Boolean> callback);

    /**
     * Delete the user account on the backend.
     *
     * @param callback the {@link VibeApiCompletableCallback#onCompleted()}
     */
    void deleteAccount(@NonNull final VibeApiCompletableCallback callback,
                       @NonNull final VibeApiErrorCallback errorCallback);

    /**
     * Request an SMS based verification.
     *
     * @param accountName the user to authorize
     * @param callback    the request
     */
    void requestSmsVerificationCode(@NonNull String accountName,
                                    @NonNull VibeApiCompletableCallback callback,
                                    @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Authorize via a previously requested SMS code.
     *
     * @param accountName the user to authorize
     * @param code        the SMS code received
     * @param callback    the results of the verification
     */
    void verifySmsVerificationCode(@NonNull String accountName, @NonNull String code,
                                   @NonNull VibeApiSingleCallback<String> callback,
                                   @Nullable VibeApiErrorCallback errorCallback);

}
