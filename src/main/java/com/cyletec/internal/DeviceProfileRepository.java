/*
 * Keeps the device's ClientInfo profile (user preferences, sync time, device id, time zone,
 * languages) in a Cache2 store and registers unsynced preferences with the backend through
 * DeviceApi. Every write goes through store.updateOptional with a pure helper: returning empty
 * leaves the stored profile as it is, and returning a new ClientInfo replaces it. Most local
 * changes set the sync time to null. The constructor starts background streams that fold the
 * account config, locale changes and time-zone changes into the store. The initialization
 * Completable registers unsynced settings and then stamps a sync time. fetch() resolves the device
 * id once and caches it.
 */
package com.cyletec.internal;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.provider.Settings;

import androidx.annotation.CheckResult;

import com.cyletec.internal.MonitoringSettings.MonitoringSettingsBuilder;
import com.cyletec.internal.UserPreferences.UserPreferencesBuilder;
import com.cyletec.model.api.Updater;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.MaybeSource;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Instant;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.jetbrains.annotations.VisibleForTesting;

public final class DeviceProfileRepository implements PlaceEditor, StringFetcher {

    private static final String TAG = "d8";

    private final DeviceApi deviceApi;
    private final Cache2<ClientInfo> profileStore;
    private final ContentResolver contentResolver;
    /**
     * Passed as the fallback profile to every getOrLoad and updateOptional call on the store.
     */
    private final Callable<ClientInfo> defaultProfile = DeviceProfileRepository::createDefaultProfile;

    /**
     * The replay(1).refCount(1) chain lets concurrent subscribers share one sync run instead of
     * each one registering the device separately.
     */
    private final Completable initialization;
    /**
     * Guarded by this. It is null until the first fetch() and becomes null again after that lookup
     * fails.
     */
    private Single<String> cachedId;

    public DeviceProfileRepository(
            final DeviceApi api,
            final Cache2<ClientInfo> store,
            final ContentResolver contentResolver,
            final LocaleListSource localeListSource,
            final TimeZoneProvider timeZoneProvider) {
        this.deviceApi = api;
        this.profileStore = store;
        this.contentResolver = contentResolver;

        initialization = Completable.create(this::subscribeSync).toObservable()
                .replay(1).refCount(1).ignoreElements();

        // Fire-and-forget on the io scheduler. It folds any stored registration config into the
        // settings as soon as the repository exists.
        syncProfile().subscribeOn(Schedulers.io()).subscribe();

        // Each emitted language list replaces the stored one only if it differs, and a replacement
        // clears the sync time.
        localeListSource.getExitInfos()
                .flatMapCompletable(p -> replaceDevices(store, p))
                .subscribeOn(Schedulers.io())
                .subscribe();

        // Time-zone changes follow the same pattern through withTimezone and run in the
        // background.
        CompletableUtils.subscribeInBackground(
                timeZoneProvider.getExitInfos()
                        .flatMapCompletable(p -> updateTimezone(store, p)));
    }

    private static void doNothing() { }

    /**
     * Returns true for every error, so discard() completes instead of failing.
     */
    private static boolean shouldRetry(final Throwable ignored) {
        // never propagate discard errors
        return true;
    }

    /**
     * Starts from the stored settings, turns monitoring off and empties the push token. save()
     * sends the result to the API.
     */
    private static SingleSource<UserPreferences> wrapSingle(
            final ClientInfo ci) {
        return Single.just(new UserPreferencesBuilder()
                .updateMonitoring(DeviceProfileRepository::disableFlag)
                .withPushToken("")
                .applyTo(ci.getSettings()));
    }

    /**
     * Empty when there is no registration config, which leaves the store as it is. A missing terms
     * acceptance time becomes Instant.EPOCH. The result keeps the device id, time zone and
     * languages; its sync time is null, so the folded settings are sent on the next sync.
     */
    private static Optional withAccountInfo(
            final ClientInfo clientInfo) {
        final ClientRegistration config = clientInfo.getConfig();
        if (config == null) {
            return Optional.empty();
        }
        // The config's collect-locations flag becomes the monitoring active flag, and its
        // monitoring strategy is copied across.
        final UserPreferences usr = new UserPreferencesBuilder()
                .updateMonitoring(cfg -> applyAccount(config, cfg))
                .withPushToken(config.getPushToken())
                .acceptTerms(config.getTermsVersion(),
                        Optional.ofNullable(config.getTermsAcceptedAt()).orElse(Instant.EPOCH))
                .applyTo(clientInfo.getSettings());
        return Optional.of(new ClientInfo(usr, null, clientInfo.getDeviceId(),
                clientInfo.getCurrentTimeZone(), clientInfo.getPreferredLanguages()));
    }

    /**
     * fetch() treats an empty Maybe from here as "no device id stored yet".
     */
    private static MaybeSource<String> toDeviceId(final ClientInfo ci) {
        return RxOperators.toMaybe(ci::getDeviceId);
    }

    /**
     * Unlike the language and time-zone helpers, this keeps getSyncedAt as it is, so storing a new
     * id does not clear the sync time.
     */
    private static Optional withDeviceId(final String id, final ClientInfo ci) {
        if (id.equals(ci.getDeviceId())) {
            return Optional.empty();
        }
        return Optional.of(new ClientInfo(ci.getSettings(), ci.getSyncedAt(), id,
                ci.getCurrentTimeZone(), ci.getPreferredLanguages()));
    }

    private static Optional<ClientInfo> withDevices(final List<Locale> langs, final ClientInfo ci) {
        // The lists are compared element by element and in order. For example, stored [en, de]
        // against a new [de, en] counts as a change and clears the sync time.
        if (Arrays.equals(ci.getPreferredLanguages().toArray(), langs.toArray())) {
            return Optional.empty();
        }
        return Optional.of(new ClientInfo(ci.getSettings(), null, ci.getDeviceId(),
                ci.getCurrentTimeZone(), langs));
    }

    private static Optional<ClientInfo> withTimezone(final ZoneId tz, final ClientInfo ci) {
        if (tz.equals(ci.getCurrentTimeZone())) {
            return Optional.empty();
        }
        return Optional.of(new ClientInfo(ci.getSettings(), null, ci.getDeviceId(),
                tz, ci.getPreferredLanguages()));
    }

    /**
     * Returns true for every error, which makes applyWithRetry complete even after its retries
     * fail.
     */
    private static boolean shouldResume(final Throwable ignored) {
        return true;
    }

    private static MaybeSource toInstantSource(final ClientInfo profile) {
        return RxOperators.toMaybe(profile::getSyncedAt);
    }

    @CheckResult
    private Completable buildSyncCompletable() {
        // When no unsynced profile is stored, the empty case goes to doNothing. Otherwise the
        // unsynced settings are passed to persistProfile.
        return ActionMaybes
                .switchIfEmptyAction(DeviceProfileRepository::doNothing, loadProfileMaybe())
                .flatMapCompletable(this::persistProfile);
    }

    @CheckResult
    private Maybe<UserPreferences> loadProfileMaybe() {
        // The defer means the store is read at each subscription, not when the chain is built.
        // Profiles whose isUnsynced is false are filtered out.
        return Maybe.defer(profileStore::find)
                .filter(ClientInfo::isUnsynced)
                .map(ClientInfo::getSettings);
    }

    private static void applyAccount(
            final ClientRegistration config, final MonitoringSettingsBuilder cfg) {
        cfg.setActive(config.isCollectLocations())
                .setStrategy(config.getMonitoringStrategy());
    }

    private static void disableFlag(final MonitoringSettingsBuilder b) {
        b.setActive(false);
    }

    private CompletableSource persistProfile(final UserPreferences prof) {
        // The defer delays the registerDevice call until someone subscribes.
        return Completable.defer(() -> persistWithSync(prof));
    }

    private String readAndroidId() {
        return Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
    }

    private static ClientInfo createDefaultProfile() {
        return ClientInfo.EMPTY;
    }

    private CompletableSource syncRemote() {
        // A synced profile gets its sync time cleared so it counts as unsynced again. A profile
        // that is already unsynced is left untouched.
        return profileStore.updateOptional(defaultProfile, DeviceProfileRepository::copyProfile);
    }

    @Override
    public PlaceEditor.Editor edit() {
        return new ProfileEditor();
    }

    @Override
    public Completable refresh() {
        // retry(3) resubscribes up to three times, so clear() gets four attempts in total before
        // the error is passed on.
        return profileStore.clear().retry(3);
    }

    @Override
    public Completable reset() {
        return initialization.subscribeOn(Schedulers.io());
    }

    @Override
    public Completable delete() {
        // The remote delete must succeed before the local store is cleared. If deleteDevice fails,
        // the local profile stays and the error propagates. A failing clear after that is
        // swallowed.
        return deviceApi.deleteDevice()
                .andThen(refresh().onErrorComplete());
    }

    @VisibleForTesting
    public Completable syncProfile() {
        // If folding the account info into the profile fails, the whole store is cleared through
        // refresh().
        return profileStore
                .updateOptional(defaultProfile, DeviceProfileRepository::withAccountInfo)
                .onErrorResumeNext(this::fallbackClear);
    }

    private CompletableSource fallbackClear(final Throwable ignored) {
        return refresh();
    }

    private CompletableSource updateTimezone(final Cache2<ClientInfo> store,
            final ZoneId zoneId) {
        return store.updateOptional(defaultProfile,
                (Function<ClientInfo, Optional<? extends ClientInfo>>) cinfo -> withTimezone(zoneId, cinfo));
    }

    private CompletableSource replaceDevices(
            final Cache2<ClientInfo> store,
            final List<Locale> preferredLanguages) {
        return store.updateOptional(defaultProfile,
                (Function<ClientInfo, Optional<? extends ClientInfo>>) ci -> withDevices(preferredLanguages, ci));
    }

    private void subscribeSync(final CompletableEmitter emitter) {
        final Disposable disposable = buildSyncCompletable()
                .subscribe(emitter::onComplete, emitter::onError);
        // Disposing the create() subscriber also disposes the inner sync subscription. So when the
        // last subscriber of initialization leaves, an in-flight registration is cancelled.
        emitter.setDisposable(Disposable.fromAction(() -> disposeQuietly(disposable)));
    }

    private static void disposeQuietly(final Disposable disposable) {
        disposable.dispose();
    }

    private CompletableSource persistWithSync(final UserPreferences prefs) {
        // The store is stamped only after registerDevice completes. A registration error fails the
        // sync and no sync time is written.
        return deviceApi.registerDevice(prefs)
                .andThen(Completable.defer(() -> applyWithRetry(prefs)));
    }

    private CompletableSource applyWithRetry(final UserPreferences prefs) {
        // withTimestamp writes only if the stored settings still equal what was sent. Edits made
        // while the request was in flight therefore stay unsynced for the next run. Errors left
        // after the retry are swallowed.
        return profileStore.updateOptional(defaultProfile, cinfo -> withTimestamp(prefs, cinfo))
                .retryWhen(RxOperators.retryOnError(1))
                .onErrorComplete(DeviceProfileRepository::shouldResume);
    }

    private CompletableSource persistDeferred(final UserPreferences prefs) {
        return Completable.defer(() -> persistSafe(prefs));
    }

    private CompletableSource persistSafe(final UserPreferences prefs) {
        // Registration errors are dropped, and save() never writes a sync time to the store.
        return deviceApi.registerDevice(prefs).onErrorComplete();
    }

    private static Optional withTimestamp(final UserPreferences prefs, final ClientInfo localSync) {
        // overwrite existing copy if matches
        if (prefs.equals(localSync.getSettings())) {
            // Keeps everything from the stored profile and sets the sync time to Instant.now().
            return Optional.of(new ClientInfo(prefs, Instant.now(), localSync.getDeviceId(),
                    localSync.getCurrentTimeZone(), localSync.getPreferredLanguages()));
        }
        return Optional.empty();
    }

    private static Optional withBuilderUpdate(
            final UserPreferencesBuilder builder, final ClientInfo ci) {
        // The builder's changes are applied to whatever settings are stored at update time. An
        // edit that changes nothing leaves the store untouched. A real change clears the sync
        // time.
        final UserPreferences next = builder.applyTo(ci.getSettings());
        if (next.equals(ci.getSettings())) {
            // current user preferences are up to date - skip update
            return Optional.empty();
        }
        return Optional.of(new ClientInfo(next, null, ci.getDeviceId(),
                ci.getCurrentTimeZone(), ci.getPreferredLanguages()));
    }

    private static Optional copyProfile(final ClientInfo prof) {
        if (prof.isUnsynced()) {
            return Optional.empty();
        }
        return Optional.of(new ClientInfo(prof.getSettings(), null,
                prof.getDeviceId(), prof.getCurrentTimeZone(),
                prof.getPreferredLanguages()));
    }

    /**
     * Applies changes to the user preferences without synchronizing them with the backend.
     *
     * @param builder builder of user preferences with defined changes
     */
    @CheckResult
    @VisibleForTesting
    public Completable applyBuilder(final UserPreferencesBuilder builder) {
        return profileStore.updateOptional(defaultProfile,
                profile -> withBuilderUpdate(builder, profile))
                .retryWhen(RxOperators.retryOnError(3));
    }

    @Override
    public Completable discard() {
        // Any failure of the sync-time reset is swallowed, so discard() always completes.
        return Completable.defer(this::syncRemote)
                .onErrorComplete(DeviceProfileRepository::shouldRetry);
    }

    @SuppressLint("HardwareIds")
    @Override
    public Single<String> fetch() {
        // The lock makes concurrent callers share one cached Single instead of each starting its
        // own lookup.
        synchronized (this) {
            if (cachedId == null) {
                // The lookup order is: the stored id, then ANDROID_ID, then a random UUID if
                // ANDROID_ID is null. That UUID is created once, when this chain is built. The
                // chosen id is saved before it is emitted. cache() makes later subscribers reuse
                // the result. An error resets cachedId so the next fetch() tries again.
                cachedId = profileStore.getOrLoad(defaultProfile)
                        .flatMapMaybe(DeviceProfileRepository::toDeviceId)
                        .switchIfEmpty(Maybe.fromCallable(this::readAndroidId)
                                .defaultIfEmpty(UUID.randomUUID().toString())
                                .flatMap(this::saveDeviceId))
                        .doOnError(this::resetCachedId)
                        .cache();
            }
            return cachedId;
        }
    }

    private SingleSource<String> saveDeviceId(final String id) {
        // Writes only if the id differs from the stored one, retries the write up to three more
        // times, and then emits the id.
        return profileStore.updateOptional(defaultProfile, ci -> withDeviceId(id, ci))
                .retry(3).andThen(Single.just(id));
    }

    private void resetCachedId(final Throwable ignored) {
        synchronized (this) {
            cachedId = null;
        }
    }

    @Override
    public Maybe<Instant> lastUpdated() {
        // Reads the stored profile and emits its sync time as a Maybe.
        return profileStore.find().flatMap(DeviceProfileRepository::toInstantSource);
    }

    @Override
    public Single<UserPreferences> getPlace() {
        return profileStore.getOrLoad(defaultProfile).map(ClientInfo::getSettings);
    }

    @Override
    public Completable save() {
        // Reads the stored settings, disables monitoring and blanks the push token, and then
        // registers the device. Registration errors are ignored.
        return profileStore.getOrLoad(defaultProfile).flatMap(
                DeviceProfileRepository::wrapSingle).flatMapCompletable(this::persistDeferred);
    }

    /**
     * Collects changes in one builder across update() calls. commit() writes them to the local
     * store only. apply() additionally runs on io and then waits for a backend sync, ignoring any
     * sync error.
     */
    public final class ProfileEditor implements PlaceEditor.Editor {

        private final UserPreferencesBuilder builder = new UserPreferencesBuilder();

        private ProfileEditor() {
        }

        @Override
        public PlaceEditor.Editor update(final Updater<UserPreferencesBuilder> bldr) {
            // Mutates the shared builder and returns this editor so calls can be chained before
            // commit().
            bldr.update(builder);
            return this;
        }

        @Override
        public Completable commit() {
            return applyBuilder(builder);
        }

        @Override
        public Completable apply() {
            // Errors from the local write surface after its retries. Errors from the following
            // sync do not.
            return commit()
                    .retryWhen(RxOperators.retryOnError(3))
                    .subscribeOn(Schedulers.io())
                    .andThen(initialization.onErrorComplete());
        }
    }
}
