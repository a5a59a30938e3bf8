/*
 * Implements Account by building one Rx source per call from AccountDataSource or UserProfileStore
 * and handing it to ApiCallSubscriber with the caller's callbacks. The work runs in the
 * background, and results arrive on the caller's thread scheduler. Where the repository returns a
 * Maybe, an empty result becomes an IllegalStateException delivered to the error callback. Profile
 * updates chain the write with a fresh profile read, so the callback receives the profile as it
 * stands after the write.
 */
package com.cyletec.internal;

import android.graphics.Bitmap;
import android.net.Uri;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.account.RegistrationType;
import com.cyletec.model.domain.account.TermsVersion;
import com.cyletec.model.domain.account.UserCheckResult;
import com.cyletec.model.domain.account.UserProfile;
import com.cyletec.vibe.Account;

import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

/**
 * Helper class for non-reactive Java-use.
 * Wraps the accesses to the given repositories in non-reactive Java-compatible calls.
 */
class VibeAccountImpl implements Account {

    /**
     * Source of account id, registration, terms and account URI data for the account methods.
     */
    private final AccountDataSource accountRepository;
    /**
     * Reads and writes the user profile and its image.
     */
    private final UserProfileStore profileRepository;

    public VibeAccountImpl(AccountDataSource accountRepository, UserProfileStore profileRepository) {

        this.accountRepository = accountRepository;
        this.profileRepository = profileRepository;
    }

    @Override
    public void anonymousLogin(VibeApiSingleCallback<String> apiCallback, VibeApiErrorCallback errorCallback) {
        // The callback receives whatever String getAccountId emits; this class applies no
        // condition of its own.
        ApiCallSubscriber.subscribeSingle(accountRepository.getAccountId(), apiCallback, errorCallback);
    }

    @Override
    public void fetchUserDashboardUrl(VibeApiSingleCallback<Uri> apiCallback, VibeApiErrorCallback errorCallback) {
        // Delivers the Uri emitted by getAccountUri.
        ApiCallSubscriber.subscribeSingle(
                accountRepository.getAccountUri(), apiCallback, errorCallback);
    }

    @Override
    public void authenticateUserDashboardSession(
            String oneTimeToken, VibeApiCompletableCallback apiCallback, VibeApiErrorCallback errorCallback) {
        // The one-time token is passed unchanged to register, and completion alone is reported.
        ApiCallSubscriber.subscribeCompletable(
                accountRepository.register(oneTimeToken),
                apiCallback,
                errorCallback
        );
    }

    @Override
    public void login(final String vid, VibeApiSingleCallback<String> apiCallback, VibeApiErrorCallback errorCallback) {
        // The vid is passed to exchangeAuthCode, and the String it emits goes to the success
        // callback.
        ApiCallSubscriber.subscribeSingle(accountRepository.exchangeAuthCode(vid), apiCallback, errorCallback);
    }

    @Override
    public void logout(VibeApiCompletableCallback apiCallback, VibeApiErrorCallback errorCallback) {
        // Logging out maps to reset on the account repository.
        ApiCallSubscriber.subscribeCompletable(accountRepository.reset(), apiCallback, errorCallback);
    }

    @Override
    public void deleteAccount(VibeApiCompletableCallback apiCallback, VibeApiErrorCallback errorCallback) {
        // Deleting the account maps to unregister, and only completion or failure is reported.
        ApiCallSubscriber.subscribeCompletable(
                accountRepository.unregister(),
                apiCallback,
                errorCallback);
    }

    @Override
    public void checkIsRegistered(VibeApiSingleCallback<Boolean> apiCallback) {
        // No error callback is given, so a failing isRegistered never reaches the caller and goes
        // to RxJava's global error handler.
        ApiCallSubscriber.subscribeSingle(accountRepository.isRegistered(), apiCallback, null);
    }

    @Override
    public void checkRegistrationType(VibeApiSingleCallback<RegistrationType> apiCallback) {
        // Like checkIsRegistered, a failure here has no caller-side error path.
        ApiCallSubscriber.subscribeSingle(accountRepository.getRegistrationType(), apiCallback, null);
    }

    @Override
    public void checkUser(String identifier, VibeApiSingleCallback<UserCheckResult> apiCallback, VibeApiErrorCallback errorCallback) {
        // The identifier goes unchanged to checkUser.
        ApiCallSubscriber.subscribeSingle(accountRepository.checkUser(identifier), apiCallback, errorCallback);
    }

    @Override
    public void checkIsNewerTermsAvailable(VibeApiSingleCallback<Boolean> apiCallback, VibeApiErrorCallback errorCallback) {
        // The Boolean delivered here is the value of isVerified.
        ApiCallSubscriber.subscribeSingle(accountRepository.isVerified(), apiCallback, errorCallback);
    }

    @Override
    public void fetchLatestTermsVersion(VibeApiSingleCallback<TermsVersion> apiCallback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeSingle(accountRepository.getTermsVersion(), apiCallback, errorCallback);
    }

    @Override
    public void fetchAcceptedTermsVersion(VibeApiSingleCallback<TermsVersion> apiCallback, VibeApiErrorCallback errorCallback) {
        // An empty findTermsVersion becomes an error, so the caller always gets exactly one of its
        // two callbacks.
        ApiCallSubscriber.subscribeSingle(accountRepository.findTermsVersion()
                .switchIfEmpty(Single.error(new IllegalStateException("No terms accepted"))), apiCallback, errorCallback);
    }

    @Override
    public void fetchTermsUri(TermsVersion version, VibeApiSingleCallback<Uri> apiCallback, VibeApiErrorCallback errorCallback) {
        // A version with no known URI is reported as an IllegalStateException instead of
        // completing silently.
        ApiCallSubscriber.subscribeSingle(accountRepository.findTermsUri(version)
                .switchIfEmpty(
                        Single.error(new IllegalStateException("No URL could be found for the given version"))
                ), apiCallback, errorCallback);
    }

    @Override
    public void fetchPrivacyPolicyUri(VibeApiSingleCallback<Uri> apiCallback, VibeApiErrorCallback errorCallback) {
        // The privacy policy URI comes from findAccountUri, and an empty result is turned into an
        // error.
        ApiCallSubscriber.subscribeSingle(accountRepository.findAccountUri()
                .switchIfEmpty(
                        Single.error(new IllegalStateException("No URL could be found for privacy policy"))
                ), apiCallback, errorCallback);
    }

    @Override
    public void acceptTerms(TermsVersion version, VibeApiCompletableCallback apiCallback, VibeApiErrorCallback errorCallback) {
        // Uses the current instant as the acceptance time and delegates to the timed overload.
        acceptTerms(version, Instant.now(), apiCallback, errorCallback);
    }

    @Override
    public void acceptTerms(TermsVersion version, Instant atTime, VibeApiCompletableCallback apiCallback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeCompletable(accountRepository.acceptTerms(version, atTime), apiCallback, errorCallback);
    }

    @Override
    public void fetchVid(VibeApiSingleCallback<String> apiCallback, VibeApiErrorCallback errorCallback) {
        // An empty findAccountId is reported as "Not registered" through the error callback.
        ApiCallSubscriber.subscribeSingle(accountRepository.findAccountId().switchIfEmpty(Single.error(new IllegalStateException("Not registered"))), apiCallback, errorCallback);
    }

    @Override
    public void fetchUserProfile(VibeApiSingleCallback<UserProfile> callback, VibeApiErrorCallback errorCallback) {
        ApiCallSubscriber.subscribeSingle(profileRepository.getUserProfile(), callback, errorCallback);
    }

    @Override
    public void updateUserProfileInfo(UserProfile userProfile, VibeApiSingleCallback<UserProfile> callback, VibeApiErrorCallback errorCallback) {
        // Single.defer requests the profile only after the save completes, so the read sees the
        // saved data. A failed save skips the read and goes to the error callback.
        ApiCallSubscriber.subscribeSingle(profileRepository.saveUserProfile(userProfile)
                .andThen(Single.defer(profileRepository::getUserProfile)), callback, errorCallback);
    }

    @Override
    public void updateUserProfileImage(Bitmap bitmap, VibeApiSingleCallback<UserProfile> callback, VibeApiErrorCallback errorCallback) {
        // Same write-then-read chain as updateUserProfileInfo, with a Bitmap upload as the write.
        ApiCallSubscriber.subscribeSingle(profileRepository.uploadImage(bitmap)
                .andThen(Single.defer(profileRepository::getUserProfile)), callback, errorCallback);
    }

    @Override
    public void updateUserProfile(UserProfile userProfile, Bitmap image, VibeApiSingleCallback<UserProfile> callback, VibeApiErrorCallback errorCallback) {
        // Saves profile fields and a Bitmap image together, then reads the profile back.
        ApiCallSubscriber.subscribeSingle(profileRepository.saveUserProfileImage(userProfile, image)
                .andThen(Single.defer(profileRepository::getUserProfile)), callback, errorCallback);
    }

    @Override
    public void updateUserProfileImage(Uri imageUri, VibeApiSingleCallback<UserProfile> callback, VibeApiErrorCallback errorCallback) {
        // Uploads the image from a Uri, then returns the freshly read profile.
        ApiCallSubscriber.subscribeSingle(profileRepository.uploadImageUri(imageUri)
                .andThen(Single.defer(profileRepository::getUserProfile)), callback, errorCallback);
    }

    @Override
    public void updateUserProfile(UserProfile userProfile, Uri imageUri, VibeApiSingleCallback<UserProfile> callback, VibeApiErrorCallback errorCallback) {
        // Saves profile fields with an image Uri, then reads back the stored profile.
        ApiCallSubscriber.subscribeSingle(profileRepository.saveUserProfileImageUri(userProfile, imageUri)
                .andThen(Single.defer(profileRepository::getUserProfile)), callback, errorCallback);
    }
}
