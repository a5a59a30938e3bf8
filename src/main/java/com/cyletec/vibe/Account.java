/*
 * Declares the account operations: fetching privacy-policy and terms links, checking and logging
 * in a user, handling terms versions and their acceptance, reading and editing the profile, and
 * deleting the account. It also covers logout and the user dashboard link and session. Every
 * method returns void and reports its outcome through callbacks. All but checkIsRegistered and
 * checkRegistrationType also take a separate error callback.
 */
package com.cyletec.vibe;

import android.graphics.Bitmap;
import android.net.Uri;

import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.account.RegistrationType;
import com.cyletec.model.domain.account.TermsVersion;
import com.cyletec.model.domain.account.UserCheckResult;
import com.cyletec.model.domain.account.UserProfile;

import java.time.Instant;

public interface Account {
    void fetchPrivacyPolicyUri(VibeApiSingleCallback<Uri> success, VibeApiErrorCallback error);

    void fetchTermsUri(TermsVersion termsVersion,
                       VibeApiSingleCallback<Uri> success, VibeApiErrorCallback error);

    void checkUser(String vuid,
                   VibeApiSingleCallback<UserCheckResult> success, VibeApiErrorCallback error);

    /**
     * Takes no identifier, whereas login below takes a vuid; both deliver a String on success.
     */
    void anonymousLogin(VibeApiSingleCallback<String> success, VibeApiErrorCallback error);

    void login(String vuid,
               VibeApiSingleCallback<String> success, VibeApiErrorCallback error);

    /**
     * Only a success callback is taken here and in checkRegistrationType, so a failure cannot
     * reach the caller through these two methods.
     */
    void checkIsRegistered(VibeApiSingleCallback<Boolean> success);

    void checkRegistrationType(VibeApiSingleCallback<RegistrationType> success);

    void fetchVid(VibeApiSingleCallback<String> success, VibeApiErrorCallback error);

    /**
     * logout, both acceptTerms overloads, deleteAccount and authenticateUserDashboardSession use a
     * completable callback, so their success carries no value.
     */
    void logout(VibeApiCompletableCallback success, VibeApiErrorCallback error);

    void checkIsNewerTermsAvailable(VibeApiSingleCallback<Boolean> success,
                                    VibeApiErrorCallback error);

    void fetchLatestTermsVersion(VibeApiSingleCallback<TermsVersion> success,
                                 VibeApiErrorCallback error);

    void fetchAcceptedTermsVersion(VibeApiSingleCallback<TermsVersion> success,
                                   VibeApiErrorCallback error);

    void acceptTerms(TermsVersion termsVersion,
                     VibeApiCompletableCallback success, VibeApiErrorCallback error);

    /**
     * Same as the overload above, but the caller supplies the acceptance time as an Instant.
     */
    void acceptTerms(TermsVersion termsVersion, Instant acceptanceTimestamp,
                     VibeApiCompletableCallback success, VibeApiErrorCallback error);

    void deleteAccount(VibeApiCompletableCallback success, VibeApiErrorCallback error);

    void fetchUserProfile(VibeApiSingleCallback<UserProfile> success,
                          VibeApiErrorCallback error);

    /**
     * Both updateUserProfile overloads take the profile together with an image, as a Uri here or a
     * Bitmap below, and deliver the resulting UserProfile. updateUserProfileInfo sends only the
     * profile, and updateUserProfileImage sends only the image.
     */
    void updateUserProfile(UserProfile userProfile, Uri profileImage,
                           VibeApiSingleCallback<UserProfile> success, VibeApiErrorCallback error);

    void updateUserProfile(UserProfile userProfile, Bitmap bitmap,
                           VibeApiSingleCallback<UserProfile> success, VibeApiErrorCallback error);

    void updateUserProfileInfo(UserProfile userProfile, VibeApiSingleCallback<UserProfile> success,
                               VibeApiErrorCallback error);

    void updateUserProfileImage(Uri profileImage,
                                VibeApiSingleCallback<UserProfile> success,
                                VibeApiErrorCallback error);

    void updateUserProfileImage(Bitmap bitmap,
                                VibeApiSingleCallback<UserProfile> success,
                                VibeApiErrorCallback error);

    void fetchUserDashboardUrl(VibeApiSingleCallback<Uri> success, VibeApiErrorCallback error);

    void authenticateUserDashboardSession(
            String userDashboardSessionToken, VibeApiCompletableCallback success, VibeApiErrorCallback error);
}
