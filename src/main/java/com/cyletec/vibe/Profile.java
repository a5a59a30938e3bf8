package com.cyletec.vibe;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.api.ApiCallback;
import com.cyletec.model.api.VibeApiCallback;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.api.VibeApiSingleCallback;
import com.cyletec.model.domain.place.UserPlace;
import com.cyletec.model.domain.place.command.BlockReason;
import com.cyletec.model.domain.place.command.UserPlaceCreate;
import com.cyletec.model.domain.place.command.UserPlaceUpdate;
import com.cyletec.model.domain.profile.Community;
import com.cyletec.model.domain.profile.ProfileHighlights;
import com.cyletec.model.domain.profile.TermsVersion;
import com.cyletec.model.domain.profile.UserProfile;
import com.cyletec.model.domain.profile.VibeUserProfile;

import java.io.File;
import java.util.List;

/**
 * The {@code Profile} interface is used reading and updating the {@link UserPlace}s as well as the
 * {@link UserProfile}.
 *
 * <p>Use the {@link #checkIsNewerTermsAvailable(VibeApiSingleCallback, VibeApiErrorCallback)} to
 * check whether any updated User Agreements are available.</p>
 */
@Deprecated(forRemoval = true)
@SuppressWarnings({"unused", "WeakerAccess"})
public interface Profile {

    /**
     * Checks whether newer terms are available.
     *
     * @param callback is called on success, or onError on failure.
     * @deprecated use {@link #checkIsNewerTermsAvailable(VibeApiSingleCallback, VibeApiErrorCallback)}
     */
    @Deprecated(forRemoval = true)
    default void isNewerTermsAvailable(@NonNull VibeApiCallback<Boolean> callback) {
        // This wrapper passes the single VibeApiCallback as both the success callback and the
        // error callback. The parameter is @NonNull, so this path always has an error receiver,
        // although the target accepts a null one. The target is itself deprecated for removal, so
        // this wrapper cannot outlive it.
        checkIsNewerTermsAvailable(callback, callback);
    }

    /**
     * Checks whether newer terms are available.
     *
     * @param callback is called on success
     */
    @Deprecated(forRemoval = true)
    void checkIsNewerTermsAvailable(@NonNull VibeApiSingleCallback<Boolean> callback,
                                    @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Updates the name and image of the {@link UserProfile}.
     */
    @Deprecated(forRemoval = true)
    void updateProfileData(@Nullable String name, @Nullable File image,
                           @Nullable ApiCallback<UserProfile> callback);

    /**
     * Request the ProfileData of the current user. On success the data is returned using the {@link
     * ApiCallback} or error otherwise.
     */
    @Deprecated(forRemoval = true)
    void requestProfileData(@NonNull final ApiCallback<UserProfile> callback);

    /**
     * Fetch the latest {@link VibeUserProfile}.
     *
     * @param callback to receive the profile
     * @see #updateUserProfile(VibeUserProfile, File, VibeApiCallback)
     * @deprecated use {@link #fetchUserProfile(VibeApiSingleCallback, VibeApiErrorCallback)}.
     */
    @Deprecated(forRemoval = true)
    default void requestUserProfile(@NonNull VibeApiCallback<VibeUserProfile> callback) {
        // The combined callback again fills both roles. Its error side lands in the parameter the
        // target names backgroundJobListener, so fetch failures come back through the same object
        // as the profile. Any change to the target's signature must keep VibeApiCallback
        // assignable to both of its callback parameters.
        fetchUserProfile(callback, callback);
    }

    /**
     * Fetch the latest {@link VibeUserProfile}.
     *
     * @param callback              to receive the profile
     * @param backgroundJobListener to report errors
     * @see #updateUserProfile(VibeUserProfile, File, VibeApiCallback)
     */
    @Deprecated(forRemoval = true)
    void fetchUserProfile(@NonNull VibeApiSingleCallback<VibeUserProfile> callback,
                          @Nullable VibeApiErrorCallback backgroundJobListener);

    /**
     * Updates the {@link VibeUserProfile} together with the profile image.
     *
     * @param userProfile  the {@link VibeUserProfile} to store
     * @param profileImage {@link File} for the profile image
     * @param callback     the result of the operation
     * @see #fetchUserProfile(VibeApiSingleCallback, VibeApiErrorCallback)
     * @see #updateUserProfileInfo(VibeUserProfile, VibeApiSingleCallback, VibeApiErrorCallback)
     * @see #updateUserProfileImage(File, VibeApiSingleCallback, VibeApiErrorCallback)
     */
    @Deprecated(forRemoval = true)
    void updateUserProfile(@NonNull final VibeUserProfile userProfile, @NonNull final File profileImage,
                           @NonNull final VibeApiSingleCallback<VibeUserProfile> callback,
                           @Nullable final VibeApiErrorCallback backgroundJobListener);

    /**
     * Updates the {@link VibeUserProfile}, optionally together with the profile image.
     *
     * @param userProfile  a {@link VibeUserProfile} or <code>null</code>
     * @param profileImage optional {@link File} for the profile image
     * @param callback     the result of the operation, is called in error case or success case.
     * @see #fetchUserProfile(VibeApiSingleCallback, VibeApiErrorCallback)
     * @see #updateUserProfileInfo(VibeUserProfile, VibeApiSingleCallback, VibeApiErrorCallback)
     * @see #updateUserProfileImage(File, VibeApiSingleCallback, VibeApiErrorCallback)
     */
    @Deprecated(forRemoval = true)
    void updateUserProfile(@Nullable VibeUserProfile userProfile, @Nullable File profileImage,
                           @Nullable VibeApiCallback<VibeUserProfile> callback);

    /**
     * Requests a {@link ProfileHighlights} object of the current user.
     *
     * @param callback to handle the ProfileHighlights on success, or errors
     */
    @Deprecated(forRemoval = true)
    void requestHighlights(@NonNull final VibeApiCallback<ProfileHighlights> callback);

    /**
     * Requests the List of {@link Community}s of the current user.
     *
     * @param callback to handle a List of {@link Community} on success, or errors
     */
    @Deprecated(forRemoval = true)
    void requestSubscriptions(@NonNull VibeApiCallback<List<Community>> callback);

    /**
     * Subscribes to the selected Community.
     *
     * @param channel  the channel to subscribe.
     * @param callback to handle the completion
     */
    @Deprecated(forRemoval = true)
    void subscribe(@NonNull String channel, @NonNull VibeApiCompletableCallback callback,
                   @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Unsubscribes from the selected Community.
     *
     * @param channel  the channel to unsubscribe.
     * @param callback to handle the completion
     */
    @Deprecated(forRemoval = true)
    void unsubscribe(@NonNull String channel, @NonNull VibeApiCompletableCallback callback,
                     @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Fetch the latest version of the accepted terms.
     *
     * @param callback to handle the result
     */
    @Deprecated(forRemoval = true)
    void fetchLatestVersionOfAcceptedTerms(@NonNull final VibeApiSingleCallback<TermsVersion> callback,
                                           @Nullable VibeApiErrorCallback errorCallback);

    /**
     * @param callback to handle the result
     * @deprecated use {@link #fetchLatestVersionOfAcceptedTerms(VibeApiSingleCallback, VibeApiErrorCallback)}
     */
    @Deprecated(forRemoval = true)
    default void getLatestVersionOfAcceptedTerms(@NonNull VibeApiCallback<TermsVersion> callback) {
        // This follows the same adapter pattern as the other get-wrappers. One VibeApiCallback
        // receives either the latest accepted TermsVersion or the error. Unlike
        // getAcceptedTermsVersion, which returns a possibly-null value directly, this path
        // delivers its result asynchronously through the callback.
        fetchLatestVersionOfAcceptedTerms(callback, callback);
    }

    /**
     * Returns the current version of the accepted terms if available or null.
     *
     * @return the current version of the accepted terms or null if not (yet) accepted.
     */
    @Deprecated(forRemoval = true)
    @Nullable
    TermsVersion getAcceptedTermsVersion();

    /**
     * Fetch the latest terms version.
     */
    @Deprecated(forRemoval = true)
    void fetchLatestTermsVersion(@NonNull VibeApiSingleCallback<TermsVersion> callback,
                                 @Nullable VibeApiErrorCallback errorCallback);

    /**
     * @deprecated use {@link #fetchLatestTermsVersion(VibeApiSingleCallback, VibeApiErrorCallback)}
     */
    @Deprecated(forRemoval = true)
    default void getLatestTermsVersion(@NonNull VibeApiCallback<TermsVersion> callback) {
        // The single callback is passed twice, as success and as error receiver. This keeps
        // callers of the older single-callback API working while the fetch method takes separate
        // callbacks.
        fetchLatestTermsVersion(callback, callback);
    }

    /**
     * Fetch the current version of the accepted terms.
     *
     * @param callback to receive the accepted terms on success
     */
    @Deprecated(forRemoval = true)
    void fetchAcceptedTermsVersion(@NonNull VibeApiSingleCallback<TermsVersion> callback,
                                   @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Accept the new terms and conditions.
     *
     * @param terms the version to accept
     * @deprecated use {@link #acceptTerms(TermsVersion, VibeApiCompletableCallback, VibeApiErrorCallback)}
     */
    @Deprecated(forRemoval = true)
    void acceptTerms(@NonNull TermsVersion terms);

    /**
     * Accept the new terms and conditions.
     *
     * @param terms    the version to accept
     * @param callback completed successfully
     */
    @Deprecated(forRemoval = true)
    void acceptTerms(@NonNull TermsVersion terms, @NonNull VibeApiCompletableCallback callback,
                     @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Returns the current URL of the privacy policy or null if not available.
     *
     * @return the privacy policy URL or null if not yet available
     * @see #fetchPrivacyPolicyUri(VibeApiSingleCallback, VibeApiErrorCallback)
     * @deprecated use {@link #fetchPrivacyPolicyUri(VibeApiSingleCallback, VibeApiErrorCallback)}
     */
    @Nullable
    @Deprecated(forRemoval = true)
    Uri getPrivacyPolicyUri();

    /**
     * Returns the terms URL for the given {@link TermsVersion} or null if not available.
     *
     * @return the terms URL or null if it does not exist
     * @see #fetchTermsUri(TermsVersion, VibeApiSingleCallback, VibeApiErrorCallback)
     * @deprecated use {@link #fetchTermsUri(TermsVersion, VibeApiSingleCallback, VibeApiErrorCallback)}
     */
    @Nullable
    @Deprecated(forRemoval = true)
    Uri getTermsUri(@NonNull TermsVersion terms);

    /**
     * Fetch the current URL of the privacy policy.
     *
     * @param callback to handle the result
     */
    @Deprecated(forRemoval = true)
    void fetchPrivacyPolicyUri(@NonNull final VibeApiSingleCallback<Uri> callback,
                               @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Fetch the terms URL for the given {@link TermsVersion}.
     *
     * @param callback to handle the result
     */
    @Deprecated(forRemoval = true)
    void fetchTermsUri(@NonNull TermsVersion terms, @NonNull final VibeApiSingleCallback<Uri> callback,
                       @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Fetch the URL of the User Dashboard.
     *
     * @param callback to receive the dashboard {@link Uri}
     */
    @Deprecated(forRemoval = true)
    void fetchUserDashboardUrl(@NonNull VibeApiSingleCallback<Uri> callback,
                               @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Authenticate the dashboard session created by
     * {@link #fetchUserDashboardUrl(VibeApiSingleCallback, VibeApiErrorCallback)}.
     *
     * @param verificationToken the token to verify
     * @param callback          to handle the completion
     */
    @Deprecated(forRemoval = true)
    void authenticateUserDashboardSession(@NonNull String verificationToken,
                                          @NonNull final VibeApiCompletableCallback callback,
                                          @Nullable VibeApiErrorCallback errorCallback);


    /**
     * Fetch the places stored for the current user.
     *
     * @param callback used to return the places
     * @deprecated use {@link #fetchUserPlaces(VibeApiSingleCallback, VibeApiErrorCallback)}
     */
    @Deprecated(forRemoval = true)
    default void getUserPlaces(@NonNull final VibeApiSingleCallback<List<UserPlace>> callback,
                               @NonNull VibeApiErrorCallback errorCallback) {
        // This is a plain rename with no adapter logic, because both callbacks are already
        // separate. Here the error callback is @NonNull, while fetchUserPlaces accepts null, so
        // this wrapper is stricter than the method it calls. Relaxing the annotation here would
        // not change the behaviour of the call.
        fetchUserPlaces(callback, errorCallback);
    }

    /**
     * Fetch the places stored for the current user.
     *
     * @param callback used to return the places
     */
    @Deprecated(forRemoval = true)
    void fetchUserPlaces(@NonNull VibeApiSingleCallback<List<UserPlace>> callback,
                         @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Add a new user defined {@link UserPlace} to the User Profile.
     *
     * @param userPlaceCreate         the new {@link UserPlace} for the user profile
     * @param userPlaceSingleCallback returns the created user place
     * @deprecated use {@link #createUserPlace(UserPlaceCreate, VibeApiSingleCallback, VibeApiErrorCallback)}
     */
    @Deprecated(forRemoval = true)
    default void addUserPlace(@NonNull UserPlaceCreate userPlaceCreate,
                              @NonNull VibeApiSingleCallback<UserPlace> userPlaceSingleCallback,
                              @NonNull VibeApiErrorCallback errorCallback) {
        // This is a plain rename that forwards all arguments unchanged. Both this wrapper and
        // createUserPlace require a non-null error callback, so place creation always has
        // somewhere to report failure.
        createUserPlace(userPlaceCreate, userPlaceSingleCallback, errorCallback);
    }

    /**
     * Create a new {@link UserPlace} for the {@link UserProfile}.
     *
     * @param userPlaceCreate the new {@link UserPlace} data object
     * @see #updateUserPlace(UserPlaceUpdate, VibeApiSingleCallback, VibeApiErrorCallback)
     */
    @Deprecated(forRemoval = true)
    void createUserPlace(@NonNull UserPlaceCreate userPlaceCreate,
                         @NonNull VibeApiSingleCallback<UserPlace> userPlaceSingleCallback,
                         @NonNull VibeApiErrorCallback errorCallback);

    /**
     * Update an existing {@link UserPlace}.
     *
     * @param userPlaceUpdate the {@link UserPlace} to update
     * @see #createUserPlace(UserPlaceCreate, VibeApiSingleCallback, VibeApiErrorCallback)
     */
    @Deprecated(forRemoval = true)
    void updateUserPlace(@NonNull UserPlaceUpdate userPlaceUpdate,
                         @NonNull VibeApiSingleCallback<UserPlace> userPlaceSingleCallback,
                         @NonNull VibeApiErrorCallback errorCallback);

    /**
     * Blocks a {@link UserPlace}.
     *
     * @param userPlaceId - ID of the {@link UserPlace} to be blocked.
     * @param blockReason - {@link BlockReason} to categorize reason for disabling the {@link UserPlace}
     * @param callback    - {@link VibeApiCompletableCallback} to handle the completion of the block
     *                    operation.
     */
    @Deprecated(forRemoval = true)
    void blockUserPlace(@NonNull String userPlaceId, @NonNull BlockReason blockReason, @NonNull VibeApiCompletableCallback callback, @NonNull VibeApiErrorCallback errorCallback);

    /**
     * Update the text based properties of the user profile.
     *
     * @param profile  the {@link VibeUserProfile} to store
     * @param callback on success or the error.
     */
    @Deprecated(forRemoval = true)
    void updateUserProfileInfo(@NonNull VibeUserProfile profile,
                               @NonNull VibeApiSingleCallback<VibeUserProfile> callback,
                               @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Update the profile image.
     *
     * @param imageFile the image to be stored
     * @param callback  the result of the operation
     */
    @Deprecated(forRemoval = true)
    void updateUserProfileImage(@NonNull File imageFile, @NonNull VibeApiSingleCallback<VibeUserProfile> callback,
                                @Nullable VibeApiErrorCallback errorCallback);

}
