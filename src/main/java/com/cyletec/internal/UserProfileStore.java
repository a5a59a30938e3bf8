package com.cyletec.internal;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.account.UserProfile;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Persistence Contract for Storing the UserProfile.
 */
public interface UserProfileStore {

    /**
     * Saves the user profile.
     *
     * @param profile the user profile
     * @return the completable
     */
    @CheckResult
    Completable saveUserProfile(UserProfile profile);

    /**
     * Like saveUserProfile, each of these returns a Completable that lint flags when the result is
     * ignored.
     */
    @CheckResult
    Completable saveUserProfileImage(UserProfile profile, Bitmap image);

    @CheckResult
    Completable saveUserProfileImageUri(UserProfile profile, Uri imageUri);

    @CheckResult
    Completable uploadImage(Bitmap image);

    @CheckResult
    Completable uploadImageUri(Uri uri);

    Single<UserProfile> getUserProfile();
}
