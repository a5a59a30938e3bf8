/*
 * Keeps the user profile in step across the remote profile API, a local profile store and a disk
 * cache holding the profile image. getUserProfile first syncs once if the store reports it is not
 * synced. That sync fetches the remote profile (a 404 counts as an empty profile), stores it,
 * tries to cache its image from a URL or base64 data, and then marks the store synced. The stored
 * profile is then read and given the cached image URI if there is one. Saves upload profile data
 * and an optional PNG image, store the server's reply, then write or clear the cached image.
 */
package com.cyletec.internal;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.CheckResult;

import com.cyletec.model.domain.account.UserProfile;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * @see UserProfileStore
 */
public class UserProfileSyncer implements UserProfileStore {
    /**
     * Every record built by toProfileDto gets this fixed id, so the store always receives the same
     * key.
     */
    private static final String ID_KEY = "id";

    private final SubscriptionApi profileApi;
    private final UserProfileDao profileStore;
    private final DiskCache imageStorage;
    private final ClientPolicy imageCodec;

    public UserProfileSyncer(SubscriptionApi profileApi, UserProfileDao profileStore, DiskCache imageStorage,
                             ClientPolicy imageCodec) {
        this.profileApi = profileApi;
        this.profileStore = profileStore;
        this.imageStorage = imageStorage;
        this.imageCodec = imageCodec;
    }

    private SingleSource<UserProfile> toProfileSingle(UserProfile3 profile, Uri uri) {
        return Single.just(toUserProfile(profile, uri));
    }

    private Maybe<UserProfile> loadStoredProfile() {
        return profileStore.getProfile()
                .flatMapSingle(this::toProfileWithImage);
    }

    @CheckResult
    private Completable syncPendingProfile() {
        // The remote profile is fetched only when the emitted flag is true; otherwise this
        // completes at once.
        return profileStore.isNotSynced()
                .flatMapCompletable(this::syncIfRequested);
    }

    @Override
    public Single<UserProfile> getUserProfile() {
        // andThen makes the sync finish before the stored profile is read.
        return ErrorReporter.orError("Unexpected error, profile synced, but no data persisted",
                syncPendingProfile().andThen(loadStoredProfile()));
    }

    private CompletableSource saveProfileWithImage(UserProfile profile, Bitmap bitmap) {
        return saveUserProfileImage(profile, bitmap);
    }

    @CheckResult
    private Completable uploadProfileData(UserProfile profile, Bitmap image) {
        // A null profile gives a null DTO, which is how uploadImage sends only the image.
        UserProfile2 profileDto = profile == null ? null : new UserProfile2(profile.getFirstName(),
                profile.getLastName(), profile.isNameVerified(), profile.getEmail(), profile.isEmailVerified(), profile.getPhoneNumber(),
                profile.isPhoneNumberVerified(), profile.getAddress(), profile.getLocale(), null,
                null, profile.isAgeConfirmed());
        MultipartBody.Part part = null;
        if (image != null) {
            try (ByteArrayOutputStream stream = new ByteArrayOutputStream()) {
                image.compress(Bitmap.CompressFormat.PNG, 100, stream);
                RequestBody requestBody = RequestBody.create(stream.toByteArray(),
                        MediaType.parse("image/png"));
                part = MultipartBody.Part.createFormData("image", "image.png",
                        requestBody);
            } catch (IOException e) {
                return Completable.error(e);
            }
        }
        // The profile stored locally is built from the server's reply, not from the local input.
        return profileApi.uploadProfile(profileDto, part).map(DataWrapper::getData)
                .map(this::toProfileDto)
                .flatMapCompletable(profileStore::insert);
    }

    @CheckResult
    @VisibleForTesting
    public Completable uploadProfileImage(Bitmap image) {
        // A null image makes the Maybe empty, so the cache is flushed and nothing is written. A
        // non-null bitmap is written to the cache.
        return RxOperators.fromValue(image)
                .switchIfEmpty(Completable.defer(imageStorage::flush).toMaybe())
                .flatMapCompletable(this::createImageUpload);
    }

    private SingleSource<UserProfile> toProfileWithImage(UserProfile3 profile) {
        // Uses the cached image's URI when the cache has one; otherwise the profile is built with
        // a null image URI.
        return imageStorage.getUri()
                .flatMapSingle(uri -> toProfileSingle(profile, uri))
                .defaultIfEmpty(toUserProfile(profile, null));
    }

    @CheckResult
    private Completable fetchRemoteProfile() {
        // A 404 from the API becomes UserProfile2.EMPTY, so a user without a remote profile still
        // gets an entry stored. Other errors pass through unchanged.
        return profileApi.getProfile().map(DataWrapper::getData)
                .onErrorResumeNext(UserProfileSyncer::handleProfileError)
                .flatMapCompletable(this::syncRemoteProfile);
    }

    @Override
    public Completable uploadImage(Bitmap image) {
        return uploadProfileData(null, image).andThen(uploadProfileImage(image));
    }

    @Override
    public Completable uploadImageUri(Uri uri) {
        return imageCodec.loadUri(uri)
                .switchIfEmpty(Single.error(new IllegalArgumentException("Uri not pointing to an image")))
                .flatMapCompletable(this::uploadImage);
    }

    private CompletableSource syncProfileImage(UserProfile2 profile) {
        // Tries the image URL first and ignores errors from loading it. If that yields nothing, it
        // decodes the base64 image data. If that also yields nothing, the cache is flushed. Any
        // bitmap that results is written to the cache.
        return RxOperators.toMaybe(profile::getImageUrl).flatMap(imageCodec::loadUrl).onErrorComplete()
                .switchIfEmpty(RxOperators.toMaybe(() -> profile.getImageData()).flatMap(imageCodec::decodeBase64).switchIfEmpty(uploadProfileImage(null).toMaybe()))
                .flatMapCompletable(this::uploadProfileImage);
    }

    @Override
    public Completable saveUserProfile(UserProfile profile) {
        return uploadProfileData(profile, null);
    }

    @Override
    public Completable saveUserProfileImage(UserProfile profile, Bitmap image) {
        return uploadProfileData(profile, image).andThen(uploadProfileImage(image));
    }

    @Override
    public Completable saveUserProfileImageUri(UserProfile profile, Uri uri) {
        // A URI that does not decode to a bitmap fails with IllegalArgumentException before
        // anything is uploaded.
        return imageCodec.loadUri(uri)
                .switchIfEmpty(Single.error(new IllegalArgumentException("Uri not pointing to an image")))
                .flatMapCompletable(bitmap -> saveProfileWithImage(profile, bitmap));
    }

    private void writeImage(Bitmap image, CompletableEmitter emitter) {
        // Waits up to 5 seconds to obtain the cache editor; try-with-resources closes the editor
        // after the commit or after a failure.
        try (DiskCache.Editor editor = imageStorage.edit(5, TimeUnit.SECONDS)) {
            imageCodec.writeBitmap(image, editor.get());
            editor.commit();
        } catch (InterruptedException | IOException e) {
            emitter.onError(e);
        }
        // Also reached after an error; the emitter has already terminated by then, so this call
        // has no effect.
        emitter.onComplete();
    }

    private CompletableSource syncIfRequested(Boolean newUser) {
        if (newUser) {
            // markSynced runs only after the fetch and the store complete. A failed fetch
            // therefore leaves the profile unmarked, so the next getUserProfile tries again. The
            // timestamp is truncated to whole seconds.
            return fetchRemoteProfile().andThen(profileStore
                    .markSynced(Instant.now().truncatedTo(ChronoUnit.SECONDS)));
        }
        return Completable.complete();
    }

    private CompletableSource createImageUpload(Bitmap image) {
        return Completable.create(emitter -> writeImage(image, emitter));
    }

    private CompletableSource syncRemoteProfile(UserProfile2 profile) {
        return profileStore.insert(toProfileDto(profile))
                .andThen(Completable.defer(() -> syncProfileImage(profile)).onErrorComplete());
    }

    private static SingleSource<? extends UserProfile2> handleProfileError(Throwable e) {
        return ErrorMapper.mapError(e, (i, s) -> UserProfileSyncer.emptyOnNotFound(e, i, s));
    }

    private static Single emptyOnNotFound(Throwable e, int i, String s) {
        // Only i equal to 404 yields UserProfile2.EMPTY; every other value re-emits the original
        // error.
        if (i == 404) {
            return Single.just(UserProfile2.EMPTY);
        }
        return Single.error(e);
    }

    private UserProfile3 toProfileDto(UserProfile2 dto) {
        return new UserProfile3(ID_KEY, dto.getFirstName(),
                dto.getLastName(), dto.isNameVerified(), dto.getEmail(), dto.isEmailVerified(),
                dto.getPhoneNumber(), dto.isPhoneNumberVerified(), dto.getAddress(),
                dto.getLocale(), dto.isAgeConfirmed());
    }

    private UserProfile toUserProfile(UserProfile3 dto, Uri uri) {
        return new UserProfile.Builder()
                .withName(dto.getFirstName(), dto.getLastName(), dto.isNameVerified())
                .withEmail(dto.getEmail(), dto.isEmailVerified())
                .withPhoneNumber(dto.getPhoneNumber(), dto.isPhoneNumberVerified())
                .withAddress(dto.getAddress())
                .withLocale(dto.getLocale() == null ? null : new Locale(dto.getLocale()))
                .withImageUri(uri)
                .withAgeConfirmed(dto.isAgeConfirmed())
                .build();
    }
}
