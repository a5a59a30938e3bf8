/*
 * Wraps the app's default SharedPreferences behind one lazily created singleton. It gives each
 * stored setting a typed getter and setter, so key strings and default values live in one place.
 * Almost every key is TAG plus a suffix. Getters pass a per-setting default to SharedPreferences.
 * Setters write through either commit, which writes synchronously, or apply, which updates memory
 * at once and writes to disk later. Batched changes go through the nested Editor, which persists
 * nothing until its own commit or apply. restorePreferencesFromOldVersion moves values saved under
 * a legacy key prefix onto the TAG prefix, and platform values are delegated to PlatformPrefs.
 */
package com.calvevel.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.util.Map;
import java.util.UUID;

/**
 * Application persistent data manager. Prevents usage of SharedPreferences all over the application.
 * Centralizes storage access.
 */
@SuppressLint("ApplySharedPref")
public class PreferencesHelper {
    /**
     * Prefix of most keys below, and those keys are the literal names persisted on the device.
     * Changing this string would make every stored value read back as its default.
     * restorePreferencesFromOldVersion also builds migrated keys from it.
     */
    public static final String TAG = "com.calvevel.utils.PreferencesHelper";

    /**
     * Each key string is the name a value is stored under. A constant may be renamed, but changing
     * its string value would make getters return their defaults for values saved earlier.
     */
    private static final String WALK_SPEED_SELECTED_KEY = TAG + ".WalkSpeedSelected";
    private static final String TROTTINETTE_SPEED_SELECTED_KEY = TAG + ".TrottinetteSpeedSelected";
    private static final String PERSONAL_BIKE_FILTERED_KEY = TAG + ".PersonalBikeFiltered";
    private static final String PERSONAL_MOTORBIKE_FILTERED_KEY = TAG + ".PersonalMotorbikeFiltered";
    private static final String PERSONAL_TROTTINETTE_FILTERED_KEY = TAG + ".PersonalTrottinetteFiltered";
    private static final String PHONE_PROVIDER_PARTNER_KEY = TAG + ".PhoneProviderPartner";
    private static final String FIRST_APP_LAUNCH_KEY = TAG + ".FirstAppLaunch";
    private static final String ASK_GPS_OPINION_ENABLED_KEY = TAG + ".AskGpsOpinionEnabled";
    private static final String HEXA_MENU_LAST_UPDATE_KEY = TAG + ".HexaMenuLastUpdate";
    private static final String SCHEDULER_DATAXY_ENABLED_KEY = TAG + ".Enable.Scheduler.Dataxy";
    private static final String SHOULD_DISPLAY_CHIP_KEY = TAG + ".ShouldDisplayChip";
    private static final String CHECK_GPS_HOME_LAUNCH_KEY = TAG + ".Check.GPS_Home_Launch";
    private static final String HEXA_MENU_OPENING_TIP_DISPLAYED_KEY = TAG + ".HexaMenuOpeningTipAlreadyDisplayed";
    private static final String DISPLAY_DIALOG_GPS_HOME_LAUNCH_KEY = TAG + ".Display_Dialog.GPS_Home_Launch";
    private static final String HEXA_MENU_HISTORY_TIP_DISPLAYED_KEY = TAG + ".HexaMenuHistoryTipAlreadyDisplayed";
    private static final String USE_OLD_VALUES_RGPD_KEY = TAG + ".UseOldValuesRGPD";
    private static final String GPS_VOICE_MUTE_KEY = TAG + ".GpsVoiceMute";
    private static final String OLD_VALUES_DATAXY_DTS_KEY = TAG + ".oldValuesDataXYDTS";
    private static final String GPS_SPEED_SHOWN_KEY = TAG + ".GpsSpeedShown";
    private static final String OLD_VALUES_DATAXY_CALVEVEL_PROFILING_KEY = TAG + ".oldValuesDataXYCalvevelProfiling";
    private static final String GPS_TRAFFIC_ENABLED_KEY = TAG + ".GpsTrafficEnabled";
    private static final String OLD_VALUES_DATAXY_CALVEVEL_STUDY_KEY = TAG + ".oldValuesDataXYCalvevelStudy";
    private static final String DATAXY_CALVEVEL_PLATFORM_KEY = TAG + ".DATAXY_CALVEVEL_PLATEFORM";
    private static final String GPS_NIGHT_MODE_ENABLED_KEY = TAG + ".GpsNightModeEnabled";
    private static final String GPS_MODE_ECO_KEY = TAG + ".GpsModeEco";
    private static final String GPS_ACCELEROMETER_KEY = TAG + ".GpsAccelerometer";
    private static final String USER_EMAIL_KEY = TAG + ".UserEmail";
    private static final String NAVMII_CONFIGURATION_FILE_VERSION_KEY = TAG + ".VersionNavmiiConfigurationFile";
    private static final String CRASH_APPLICATION_INFO_KEY = TAG + ".CrashApplicationInfo";
    private static final String CONTACT_ACCESS_KEY = TAG + ".ContactAccess";
    private static final String CRASH_CONTEXT_DATA_KEY = TAG + ".CrashContextData";
    private static final String NUMBER_ASKED_ACCESS_CONTACT_KEY = TAG + ".NumberAskedAccessContact";
    private static final String SHOULD_DISPLAY_GPS_SETTINGS_CHIP_KEY = TAG + ".ShouldDisplayGpsSettingsChip";
    /**
     * This key has no TAG prefix and is stored literally as ".CALVEVEL_LAST_OPENED_TIMESTAMP".
     * Renaming it would lose saved timestamps.
     */
    private static final String CALVEVEL_LAST_OPENED_TIMESTAMP_KEY = ".CALVEVEL_LAST_OPENED_TIMESTAMP";
    private static final String MULTIPATH_OPTIONS_HABITS_COLLAPSED_KEY = TAG + ".MultipathOptionsHabitsCollapsed";
    /**
     * There is no dot between TAG and the suffix, so the stored name is
     * "com.calvevel.utils.PreferencesHelperMatch.Activity.Id". Keep it exactly as is to keep the
     * existing ID.
     */
    private static final String MATCH_ACTIVITY_ID_KEY = TAG + "Match.Activity.Id";
    private static final String ID_CLIENT_KEY = TAG + ".IdClient";
    private static final String MULTIPATH_OPTIONS_CAR_COLLAPSED_KEY = TAG + ".MultipathOptionsCarCollapsed";
    /**
     * Like MATCH_ACTIVITY_ID_KEY, there is no dot after TAG here, so the stored name is
     * "com.calvevel.utils.PreferencesHelperMy.Trips.Worker.Time". Keep the string as it is to keep
     * the saved worker time.
     */
    private static final String MY_TRIPS_WORKER_TIME_KEY = TAG + "My.Trips.Worker.Time";
    private static final String APPLICATION_VERSION_CODE_KEY = TAG + ".ApplicationVersionCode";
    private static final String MULTIPATH_OPTIONS_GPS_COLLAPSED_KEY = TAG + ".MultipathOptionsGpsCollapsed";
    private static final String MULTIPATH_OPTIONS_MOTORBIKE_COLLAPSED_KEY = TAG + ".MultipathOptionsMotorbikeCollapsed";
    private static final String GPS_MOTO_FASTEST_DISCLAIMER_REQUIRED_KEY = TAG + ".GpsMotoFastestDisclaimerRequired";
    private static final String MULTIPATH_OPTIONS_WALK_SPEED_COLLAPSED_KEY = TAG + ".MultipathOptionsWalkSpeedCollapsed";
    private static final String MULTIPATH_OPTIONS_BIKE_SPEED_COLLAPSED_KEY = TAG + ".MultipathOptionsBikeSpeedCollapsed";
    private static final String LAST_PAUSE_TIME_KEY = TAG + ".LastPauseTime";
    private static final String APP_BLOCKED_KEY = TAG + ".AppBlocked";
    /**
     * Stored without the TAG prefix, under the bare name USER_CHOICE_COMPASS_PREFERENCE, which
     * both saveCompassEnabled and isCompassEnabled use.
     */
    private static final String COMPASS_PREFERENCE_KEY = "USER_CHOICE_COMPASS_PREFERENCE";
    private static final String APP_UPDATED_KEY = TAG + ".AppUpdated";
    private static final String MAP_STYLE_MODE_KEY = TAG + ".Map.StyleMode";
    private static final String SNAPPING_ACTIVATE_SNAP_DEBUG_KEY = TAG + ".SNAPPING_ACTIVATE_SNAP_DEBUG";
    private static final String AUTOMATIC_SWITCH_TRAFFIC_POLYLINE_KEY = TAG + ".AUTOMATIC_SWITCH_TRAFFIC_POLYLINE";
    private static final String LAST_PRIVATE_LIFE_DISPLAYED_KEY = TAG + ".LastPrivateLifeDisplayed";
    private static final String WELCOME_MESSAGE_LOCATION_PERMISSION_KEY = TAG + ".WelcomeMessageLocationPermission";
    private static final String CAR_SELECTED_KEY = TAG + ".CarSelected";
    private static final String WELCOME_MESSAGE_BACKGROUND_LOCATION_PERMISSION_KEY = TAG + ".WelcomeMessageBackgroundLocationPermission";
    private static final String MOTORBIKE_SELECTED_KEY = TAG + ".MotorbikeSelected";
    private static final String NOTIFICATION_PERMISSION_KEY = TAG + ".NotificationPermission";
    private static final String WELCOME_MESSAGE_DESCRIPTION_KEY = TAG + ".WelcomeMessageDescription";
    private static final String TIMESTAMP_MAP_STYLE_KEY = TAG + ".TimestampMapStyle";
    /**
     * Prefix for toggle-feature keys; the toggle methods append the feature name to it. For
     * example, the feature "DisableMaxZoom" is stored under
     * "com.calvevel.utils.PreferencesHelper.ToggleFeature.DisableMaxZoom".
     */
    private static final String TOGGLE_FEATURE_PREFIX = TAG + ".ToggleFeature.";
    private static final String DEBUG_STYLE_KEY = TAG + ".DebugStyle";
    private static final String CAR_FUEL_SELECTED_KEY = TAG + ".CarFuelSelected";
    private static final String CLEAN_AMBIENT_CACHE_REQUESTED_KEY = TAG + ".CleanAmbientCacheRequested";
    private static final String MOTORBIKE_FUEL_SELECTED_KEY = TAG + ".MotorbikeFuelSelected";
    private static final String MOTORBIKE_CONSUMPTION_KEY = TAG + ".MotorbikeConsumption";
    private static final String CAR_CONSUMPTION_KEY = TAG + ".CarConsumption";
    private static final String CAR_CRITAIR_KEY = TAG + ".CarCritair";
    private static final String MOTORBIKE_CRITAIR_KEY = TAG + ".MotorbikeCritair";
    private static final String BIKE_SPEED_SELECTED_KEY = TAG + ".BikeSpeedSelected";
    /**
     * Equals TOGGLE_FEATURE_PREFIX + DISABLE_MAX_ZOOM_KEY, and the next three keys follow the same
     * pattern, with suffixes "GPS.BluetoothOnCall", SIMULATE_DATE_MEP_STYLE_CHANGE and
     * "UseCustomMapStyleUrl". A flag saved through saveToggleFeature under the matching name is
     * therefore the one read by isMaxZoomDisabled, isGpsBluetoothOnCallEnabled,
     * getTimestampMapStyle or isUsingCustomMapStyleUrl.
     */
    private static final String DISABLE_MAX_ZOOM_FEATURE_KEY = TAG + ".ToggleFeature.DisableMaxZoom";
    private static final String BLUETOOTH_ON_CALL_FEATURE_KEY = TAG + ".ToggleFeature.GPS.BluetoothOnCall";
    private static final String SIMULATE_DATE_MEP_STYLE_CHANGE_FEATURE_KEY = TAG + ".ToggleFeature.SIMULATE_DATE_MEP_STYLE_CHANGE";
    private static final String USE_CUSTOM_MAP_STYLE_URL_FEATURE_KEY = TAG + ".ToggleFeature.UseCustomMapStyleUrl";
    private static final String BIKE_FREE_SERVICE_SELECTED_KEY = TAG + ".BikeFreeServiceSelected";
    private static final String PUBLIC_TRANSPORT_SELECTED_KEY = TAG + ".PublicTransportSelected";
    /**
     * Key prefix of values stored before keys moved to TAG. restorePreferencesFromOldVersion reads
     * the version entry under it and rewrites every key that starts with it.
     */
    private static final String LEGACY_PREFERENCES_PREFIX = "com.calvevel.b.f";

    /**
     * A feature-name suffix, not a full key. Passed to the toggle-feature methods, it addresses
     * USE_CUSTOM_MAP_STYLE_URL_FEATURE_KEY.
     */
    @Keep
    public static final String USE_CUSTOM_MAP_STYLE_KEY = "UseCustomMapStyleUrl";

    /**
     * A feature-name suffix. With TOGGLE_FEATURE_PREFIX it forms DISABLE_MAX_ZOOM_FEATURE_KEY, the
     * flag read by isMaxZoomDisabled.
     */
    @Keep
    public static final String DISABLE_MAX_ZOOM_KEY = "DisableMaxZoom";

    /**
     * A package-private feature-name suffix. With TOGGLE_FEATURE_PREFIX it forms the key that
     * makes getTimestampMapStyle return null.
     */
    @Keep
    static final String SIMULATE_DATE_MEP_STYLE_CHANGE = "SIMULATE_DATE_MEP_STYLE_CHANGE";

    @Deprecated
    private static final int SCHEMA_VERSION = 3;

    /**
     * The single shared object, set by the first getInstance call. Because it is public, tests can
     * replace it or reset it to null so the next getInstance builds a new one.
     */
    @VisibleForTesting
    public static PreferencesHelper instance;
    /**
     * Context from which every getPreferences call resolves the default preferences. When set
     * through getInstance, it is the application context whenever one is available.
     */
    private final Context context;

    //region deprecated keys
    @Deprecated
    private static final String TIME_MAP_STYLE_KEY = TAG + ".TimeMapStyle";

    @Deprecated
    private static final String LAST_CONSENT_BANNER_DISPLAYED_KEY = TAG + ".LastConsentBannerDisplayed";

    @Deprecated
    private static final String AUTOLIB_SELECTED_KEY = TAG + ".AutolibSelected";

    @Deprecated
    private static final String AUTO_LIB_SELECTED_KEY = TAG + ".AutoLibSelected";

    @Deprecated
    private static final String GPS_DISCLAIMER_REQUIRED_KEY = TAG + ".GpsDisclaimerRequired";

    @Deprecated
    private static final String MY_LOCATION_KEY = TAG + ".MyLocation";

    @Deprecated
    private static final String VEHICLE_SELECTED_GPS_ALERT_KEY = TAG + ".VehicleSelected.GPSAlert";

    @Deprecated
    private static final String MAP_LATITUDE_KEY = TAG + ".MapLatitude";

    @Deprecated
    private static final String MAP_LONGITUDE_KEY = TAG + ".MapLongitude";

    @Deprecated
    private static final String MAP_ZOOM_KEY = TAG + ".MapZoom";

    @Deprecated
    private static final String USER_ACCOUNT_LAST_UPDATE_KEY = TAG + ".UserAccountLastUpdate";

    @Deprecated
    private static final String HEXA_MENU_ENABLED_KEY = TAG + ".HexaMenuEnabled";

    @Deprecated
    private static final String POI_ON_ROUTE_ENABLED_KEY = TAG + ".PoiOnRouteEnabled";

    @Deprecated
    private static final String ITINERARY_BUTTON_ENABLED_KEY = TAG + ".ItineraryButtonEnabled";

    @Deprecated
    private static final String FAVORITES_ENABLED_KEY = TAG + ".FavoritesEnabled";

    @Deprecated
    private static final String DISPLAY_TUTO_REMOVE_THREE_UNIVERSES_KEY = TAG + ".DisplayTutoRemoveThreeUniverses";

    @Deprecated
    private static final String DISPLAY_TUTO_UPDATE_MULTIPATH_KEY = TAG + ".DisplayTutoUpdateMultipath";

    @Deprecated
    private static final String SHOULD_DISPLAY_LOADER_SEARCH_CATEGORY_KEY = TAG + ".ShouldDisplayLoaderSearchCategory";

    @Deprecated
    private static final String ADS_ENABLED_KEY = TAG + ".AdsEnabled";

    @Deprecated
    private static final String PERSONALIZED_PRIVACY_DATA_ALLOWED_KEY = TAG + ".PersonalizedPrivacyDataAllowed";

    @Deprecated
    private static final String PRIVACY_DATA_USAGE_FOR_STAT_ALLOWED_KEY = TAG + ".PrivacyDataUsageForStatAllowed";

    @Deprecated
    private static final String OPENED_FROM_DEEP_LINK_KEY = TAG + ".OpenedFromDeepLink";

    @Deprecated
    private static final String CONSENT_VERSION_KEY = TAG + ".ConsentVersion";

    /**
     * This key and the next have no TAG prefix, so their stored names begin with ".ToggleFeature."
     * rather than with TAG.
     */
    @Deprecated
    private static final String FASTER_ROUTE_GPS_FEATURE_KEY = ".ToggleFeature.GPS.FasterRoute.Enable";

    @Deprecated
    private static final String SPECIAL_EVENT_FEATURE_KEY = ".ToggleFeature.SpecialEvent";

    @Deprecated
    private static final String APRIL_FISH_ENABLED_KEY = TAG + ".AprilFishEnabled";

    @Deprecated
    private static final String PIP_ACTIVATE_DEBUG_KEY = TAG + ".PIP_ACTIVATE_DEBUG";
    //endregion

    private PreferencesHelper(Context context) {
        // Private, so getInstance is the only way to build one.
        this.context = context;
    }

    /**
     * Looks up the default SharedPreferences for the stored context on each call instead of
     * keeping a reference. Every getter and setter below goes through it, so they all share that
     * one preferences file.
     */
    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Static shortcut for a batched edit: resolves the singleton for the context, creating it if
     * needed, and wraps a fresh SharedPreferences.Editor. Nothing is written until the returned
     * Editor's commit or apply runs.
     */
    public static synchronized Editor getEditor(Context context) {
        return new Editor(PreferencesHelper.getInstance(context).getPreferences().edit());
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. Once instance is set, the
     * context argument of later calls is ignored.
     */
    public static synchronized PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext == null) {
                instance = new PreferencesHelper(context);
            } else {
                instance = new PreferencesHelper(applicationContext);
            }
        }
        return instance;
    }

    /**
     * Returns false when saveGPSHomeLaunch was never called.
     */
    public boolean getGPSHomeLaunch() {
        return getPreferences().getBoolean(CHECK_GPS_HOME_LAUNCH_KEY, false);
    }

    public void saveAccessContactAllowed(boolean accessContactAllowed) {
        // commit writes synchronously on the calling thread. Its boolean result is dropped here
        // and in the other commit-based setters.
        getPreferences().edit().putBoolean(CONTACT_ACCESS_KEY, accessContactAllowed).commit();
    }

    /**
     * Overwrites the stored partner, so later getPhoneProviderPartnerOrDefault calls return this
     * value instead of their argument.
     */
    public void forcePhoneProviderPartner(String providerPartner) {
        getPreferences().edit().putString(PHONE_PROVIDER_PARTNER_KEY, providerPartner).commit();
    }

    /**
     * Reads the version saved under the legacy prefix, using oldVersion as the default. If that
     * entry is absent or equals oldVersion, nothing is migrated and oldVersion is returned.
     * Otherwise every entry whose key starts with LEGACY_PREFERENCES_PREFIX is copied under the
     * TAG prefix and its old key removed, all in one batch, and the found version is returned.
     */
    public int restorePreferencesFromOldVersion(int oldVersion) {
        SharedPreferences preferences = getPreferences();
        int versionFound = preferences.getInt(LEGACY_PREFERENCES_PREFIX + ".ApplicationVersionCode", oldVersion);
        if (versionFound != oldVersion) {
            SharedPreferences.Editor newEditor = preferences.edit();
            // Edits made through newEditor only take effect at apply, after the loop, so the
            // removals do not change the map being iterated.
            Map<String, ?> preferenceMap = preferences.getAll();
            for (Map.Entry<String, ?> e : preferenceMap.entrySet()) {
                String oldKey = e.getKey();
                // Keys built from TAG never start with this prefix, so running the migration again
                // leaves already migrated entries untouched.
                if (oldKey.startsWith(LEGACY_PREFERENCES_PREFIX)) {
                    // replaceFirst takes a regex, so each dot in the prefix matches any character.
                    // The key starts with the literal prefix, so the leftmost match is still at
                    // index 0. For example "com.calvevel.b.f.ApplicationVersionCode" becomes
                    // "com.calvevel.utils.PreferencesHelper.ApplicationVersionCode".
                    String newKey = TAG + oldKey.replaceFirst(LEGACY_PREFERENCES_PREFIX, "");
                    Object value = e.getValue();

                    // Only the five scalar types are copied. Any other value, such as a string
                    // set, is not stored again, yet its old key is still removed below.
                    if (value instanceof Boolean) {
                        newEditor.putBoolean(newKey, (Boolean) value);
                    } else if (value instanceof Float) {
                        newEditor.putFloat(newKey, (Float) value);
                    } else if (value instanceof Integer) {
                        newEditor.putInt(newKey, (Integer) value);
                    } else if (value instanceof Long) {
                        newEditor.putLong(newKey, (Long) value);
                    } else if (value instanceof String) {
                        newEditor.putString(newKey, (String) value);
                    }

                    newEditor.remove(oldKey);
                }
            }
            // apply returns before the disk write, but the migrated values are visible to reads
            // immediately.
            newEditor.apply();
        }
        // For example, with oldVersion 0 and a stored legacy version 42, the keys are migrated and
        // 42 is returned. The migrated version lands under APPLICATION_VERSION_CODE_KEY, where
        // getApplicationVersion reads it.
        return versionFound;
    }

    @NonNull
    public String getPlatform(String defaultValue) {
        return PlatformPrefs.getInstance(context).readPlatform(defaultValue);
    }

    public void setPlatform(String platform) {
        PlatformPrefs.getInstance(context).savePlatform(platform);
    }

    /**
     * Returns whatever PlatformPrefs.normalizePlatform gives for the argument; this method writes
     * nothing itself.
     */
    public String updateMID(String platform) {
        return PlatformPrefs.getInstance(context).normalizePlatform(platform);
    }

    public String getMID() {
        return PlatformPrefs.getInstance(context).getPlatform();
    }

    /**
     * Removes LAST_PRIVATE_LIFE_DISPLAYED_KEY, the key saveLastConsentViewDisplayed writes, so
     * lastPrivateLifeDisplayed returns 0 afterwards.
     */
    public void removeLastConsentBannerDisplayed() {
        getPreferences().edit().remove(LAST_PRIVATE_LIFE_DISPLAYED_KEY).commit();
    }

    /**
     * Stores under LAST_PRIVATE_LIFE_DISPLAYED_KEY, which lastPrivateLifeDisplayed reads back.
     */
    public void saveLastConsentViewDisplayed(long lastConsentBannerDisplayed) {
        getPreferences().edit().putLong(LAST_PRIVATE_LIFE_DISPLAYED_KEY, lastConsentBannerDisplayed).commit();
    }

    /**
     * Removes the vehicle, fuel, consumption, speed and transport selections in one synchronous
     * batch, so their getters fall back to their defaults (0.0 for both consumptions). The CritAir
     * values, personal filters and collapse flags are left in place.
     */
    public void clearMultipathPreferences() {
        getEditor(context).remove(CAR_SELECTED_KEY)
                .remove(CAR_FUEL_SELECTED_KEY)
                .remove(CAR_CONSUMPTION_KEY)
                .remove(MOTORBIKE_SELECTED_KEY)
                .remove(MOTORBIKE_FUEL_SELECTED_KEY)
                .remove(MOTORBIKE_CONSUMPTION_KEY)
                .remove(BIKE_SPEED_SELECTED_KEY)
                .remove(WALK_SPEED_SELECTED_KEY)
                .remove(TROTTINETTE_SPEED_SELECTED_KEY)
                .remove(BIKE_FREE_SERVICE_SELECTED_KEY)
                .remove(PUBLIC_TRANSPORT_SELECTED_KEY).commit();
    }

    public void cleanNavmiiConfigurationFile() {
        getPreferences().edit().remove(NAVMII_CONFIGURATION_FILE_VERSION_KEY).commit();
    }

    /**
     * Stored under the same key that restorePreferencesFromOldVersion fills from the legacy
     * version entry.
     */
    public void saveApplicationVersion(int version) {
        getPreferences().edit().putInt(APPLICATION_VERSION_CODE_KEY, version).commit();
    }

    /**
     * The argument is only returned when no version was saved yet, as on a fresh install.
     */
    public int getApplicationVersion(int default_value) {
        return getPreferences().getInt(APPLICATION_VERSION_CODE_KEY, default_value);
    }

    public void setIdClient(String idClient) {
        getPreferences().edit().putString(ID_CLIENT_KEY, idClient).commit();
    }

    /**
     * Returns the empty string, not null, when no client ID was saved.
     */
    public String getIdClient() {
        return getPreferences().getString(ID_CLIENT_KEY, "");
    }

    /**
     * Returns 0 when no pause time was saved.
     */
    public long getLastPauseTime() {
        return getPreferences().getLong(LAST_PAUSE_TIME_KEY, 0);
    }

    public void saveLastPauseTime(final long time) {
        getPreferences().edit().putLong(LAST_PAUSE_TIME_KEY, time).commit();
    }

    public void saveMapStyle(int mode) {
        getPreferences().edit().putInt(MAP_STYLE_MODE_KEY, mode).commit();
    }

    /**
     * The argument is only the default returned when no style was saved.
     */
    public int getMapStyle(int mode) {
        return getPreferences().getInt(MAP_STYLE_MODE_KEY, mode);
    }

    public void saveCrashApplicationInfo(String crashApplicationInfo) {
        getPreferences().edit().putString(CRASH_APPLICATION_INFO_KEY, crashApplicationInfo).commit();
    }

    public String getCrashApplicationInfo() {
        return getPreferences().getString(CRASH_APPLICATION_INFO_KEY, "");
    }

    public void saveCrashContextData(String info) {
        getPreferences().edit().putString(CRASH_CONTEXT_DATA_KEY, info).commit();
    }

    public String getCrashContextData() {
        return getPreferences().getString(CRASH_CONTEXT_DATA_KEY, "");
    }

    public int getNotificationPermissionDisplays() {
        return getPreferences().getInt(NOTIFICATION_PERMISSION_KEY, 0);
    }

    public void saveNotificationPermissionDisplayed() {
        // Read-modify-write: reads the count (0 if absent) and stores it plus one. The first call
        // stores 1 and the third stores 3.
        int displays = getNotificationPermissionDisplays();
        getPreferences().edit().putInt(NOTIFICATION_PERMISSION_KEY, displays + 1).apply();
    }

    public boolean isDebugSnappingEnabled() {
        // Returns false in release builds without reading the flag, so a value stored in a
        // non-release run has no effect there.
        return !BuildUtil.isRelease() && getPreferences().getBoolean(SNAPPING_ACTIVATE_SNAP_DEBUG_KEY, false);
    }

    public void saveDataXYPlatformDebug(boolean value) {
        getPreferences().edit().putBoolean(DATAXY_CALVEVEL_PLATFORM_KEY, value).apply();
    }

    /**
     * The argument is returned only when the platform debug flag was never saved.
     */
    public boolean isDataXYPlatformDebug(boolean defaultValue) {
        return getPreferences().getBoolean(DATAXY_CALVEVEL_PLATFORM_KEY, defaultValue);
    }

    public void saveDataXyWorkerSchedulerEnable(boolean value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(SCHEDULER_DATAXY_ENABLED_KEY, value);
        edit.apply();
    }

    public boolean isDataXYWorkerSchedulerEnable(boolean value) {
        return getPreferences().getBoolean(SCHEDULER_DATAXY_ENABLED_KEY, value);
    }

    /**
     * Besides storing the choice, sets DISPLAY_DIALOG_GPS_HOME_LAUNCH_KEY to false in the same
     * batch. mustDisplayDialogGPSHomeLaunch defaults to true, so it returns false after any call
     * to this method.
     */
    public void saveGPSHomeLaunch(boolean value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(CHECK_GPS_HOME_LAUNCH_KEY, value);
        edit.putBoolean(DISPLAY_DIALOG_GPS_HOME_LAUNCH_KEY, false);
        edit.apply();
    }

    public void saveTrafficEnabled(boolean value) {
        getPreferences().edit().putBoolean(GPS_TRAFFIC_ENABLED_KEY, value).commit();
    }

    public void saveCompassEnabled(boolean value) {
        getPreferences().edit().putBoolean(COMPASS_PREFERENCE_KEY, value).commit();
    }

    public void saveCategoriesMenuOpeningTipAlreadyDisplayed(boolean value) {
        getPreferences().edit().putBoolean(HEXA_MENU_OPENING_TIP_DISPLAYED_KEY, value).apply();
    }

    public boolean isCategoriesMenuOpeningTipAlreadyDisplayed() {
        return getPreferences().getBoolean(HEXA_MENU_OPENING_TIP_DISPLAYED_KEY, false);
    }

    public void saveCategoriesMenuHistoryTipAlreadyDisplayed(boolean value) {
        getPreferences().edit().putBoolean(HEXA_MENU_HISTORY_TIP_DISPLAYED_KEY, value).apply();
    }

    public boolean isCategoriesMenuHistoryTipAlreadyDisplayed() {
        return getPreferences().getBoolean(HEXA_MENU_HISTORY_TIP_DISPLAYED_KEY, false);
    }

    public void saveCategoriesMenuLastUpdate(long timeInMills) {
        getPreferences().edit().putLong(HEXA_MENU_LAST_UPDATE_KEY, timeInMills).commit();
    }

    /**
     * Defaults to true, so traffic counts as enabled until saveTrafficEnabled(false) is stored.
     */
    public boolean isGpsTrafficEnabled() {
        return getPreferences().getBoolean(GPS_TRAFFIC_ENABLED_KEY, true);
    }

    /**
     * Defaults to true until saveCompassEnabled(false) is stored.
     */
    public boolean isCompassEnabled() {
        return getPreferences().getBoolean(COMPASS_PREFERENCE_KEY, true);
    }

    /**
     * The argument is the default returned when no selection was saved, for example after
     * clearMultipathPreferences.
     */
    public boolean getSelectedPublicTransport(boolean value) {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(PUBLIC_TRANSPORT_SELECTED_KEY, value);
    }

    public boolean getSelectedBikeFreeService(boolean defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getBoolean(BIKE_FREE_SERVICE_SELECTED_KEY, defaultValue);
    }

    /**
     * May return null only if null is passed as the default, because a null put through the Editor
     * removes the key instead of storing null.
     */
    @Nullable
    public String getSelectedCarKey(@Nullable String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(CAR_SELECTED_KEY, defaultValue);
    }

    @Nullable
    public String getSelectedCarFuelKey(@Nullable String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(CAR_FUEL_SELECTED_KEY, defaultValue);
    }

    /**
     * Consumption is stored as the raw bits of a double inside a long (see Editor.putDouble). A
     * missing key yields bits 0, which decode to 0.0.
     */
    public double getSelectedCarConsumption() {
        return Double.longBitsToDouble(getPreferences().getLong(CAR_CONSUMPTION_KEY, 0));
    }

    public String getSelectedCarCritAirValue(String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(CAR_CRITAIR_KEY, defaultValue);
    }

    @Nullable
    public String getSelectedMotorbikeKey(@Nullable String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(MOTORBIKE_SELECTED_KEY, defaultValue);
    }

    @Nullable
    public String getSelectedMotorbikeFuelKey(@Nullable String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(MOTORBIKE_FUEL_SELECTED_KEY, defaultValue);
    }

    /**
     * Decoded the same way as the car consumption; returns 0.0 when absent or removed.
     */
    public double getSelectedMotorbikeConsumption() {
        return Double.longBitsToDouble(getPreferences().getLong(MOTORBIKE_CONSUMPTION_KEY, 0));
    }

    public String getSelectedMotorbikeCritAirValue(String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(MOTORBIKE_CRITAIR_KEY, defaultValue);
    }

    /**
     * Speed selections are stored as string keys written by the Editor; the argument is returned
     * when none is stored.
     */
    public String getSelectedBikeSpeedKey(String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(BIKE_SPEED_SELECTED_KEY, defaultValue);
    }

    public String getSelectedWalkSpeedKey(String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(WALK_SPEED_SELECTED_KEY, defaultValue);
    }

    public String getSelectedTrottinette(String defaultValue) {
        SharedPreferences preferences = getPreferences();
        return preferences.getString(TROTTINETTE_SPEED_SELECTED_KEY, defaultValue);
    }

    /**
     * Returns 0 when saveCategoriesMenuLastUpdate was never called.
     */
    public long getCategoriesLastUpdate() {
        return getPreferences().getLong(HEXA_MENU_LAST_UPDATE_KEY, 0L);
    }

    public void setAutomaticSwitchTrafficPolyline(boolean enabled) {
        getPreferences().edit().putBoolean(AUTOMATIC_SWITCH_TRAFFIC_POLYLINE_KEY, enabled).commit();
    }

    /**
     * Defaults to true until setAutomaticSwitchTrafficPolyline(false) is stored.
     */
    public boolean automaticSwitchTrafficPolyline() {
        return getPreferences().getBoolean(AUTOMATIC_SWITCH_TRAFFIC_POLYLINE_KEY, true);
    }

    public boolean isAskGpsOpinionEnabled() {
        return getPreferences().getBoolean(ASK_GPS_OPINION_ENABLED_KEY, true);
    }

    public void saveAskGpsOpinionEnabled(boolean value) {
        getPreferences().edit().putBoolean(ASK_GPS_OPINION_ENABLED_KEY, value).commit();
    }

    /**
     * The collapse flags all default to false, meaning expanded, until their setter stores true.
     */
    public boolean isMultiPathOptionsCarCollapsed() {
        return getPreferences().getBoolean(MULTIPATH_OPTIONS_CAR_COLLAPSED_KEY, false);
    }

    public void setMultiPathOptionsCarCollapsed(boolean collapsed) {
        getPreferences().edit().putBoolean(MULTIPATH_OPTIONS_CAR_COLLAPSED_KEY, collapsed).commit();
    }

    public boolean isMultiPathOptionsMotorbikeCollapsed() {
        return getPreferences().getBoolean(MULTIPATH_OPTIONS_MOTORBIKE_COLLAPSED_KEY, false);
    }

    public void setMultiPathOptionsMotorbikeCollapsed(boolean collapsed) {
        getPreferences().edit().putBoolean(MULTIPATH_OPTIONS_MOTORBIKE_COLLAPSED_KEY, collapsed).commit();
    }

    public boolean isMultiPathOptionsWalkSpeedCollapsed() {
        return getPreferences().getBoolean(MULTIPATH_OPTIONS_WALK_SPEED_COLLAPSED_KEY, false);
    }

    public void setMultiPathOptionsWalkSpeedCollapsed(boolean collapsed) {
        getPreferences().edit().putBoolean(MULTIPATH_OPTIONS_WALK_SPEED_COLLAPSED_KEY, collapsed).commit();
    }

    public boolean isMultiPathOptionsBikeSpeedCollapsed() {
        return getPreferences().getBoolean(MULTIPATH_OPTIONS_BIKE_SPEED_COLLAPSED_KEY, false);
    }

    public void setMultiPathOptionsBikeSpeedCollapsed(boolean collapsed) {
        getPreferences().edit().putBoolean(MULTIPATH_OPTIONS_BIKE_SPEED_COLLAPSED_KEY, collapsed).commit();
    }

    public boolean isMultiPathOptionsGpsCollapsed() {
        return getPreferences().getBoolean(MULTIPATH_OPTIONS_GPS_COLLAPSED_KEY, false);
    }

    public void setMultiPathOptionsGpsCollapsed(boolean collapsed) {
        getPreferences().edit().putBoolean(MULTIPATH_OPTIONS_GPS_COLLAPSED_KEY, collapsed).commit();
    }

    public boolean isMultiPathOptionsHabitsCollapsed() {
        return getPreferences().getBoolean(MULTIPATH_OPTIONS_HABITS_COLLAPSED_KEY, false);
    }

    public void setMultiPathOptionsHabitsCollapsed(boolean collapsed) {
        getPreferences().edit().putBoolean(MULTIPATH_OPTIONS_HABITS_COLLAPSED_KEY, collapsed).commit();
    }

    public String getDebugStyle() {
        return getPreferences().getString(DEBUG_STYLE_KEY, "");
    }

    public void saveDebugStyle(String style) {
        getPreferences().edit().putString(DEBUG_STYLE_KEY, style).commit();
    }

    public void setTimestampMapStyle(String timestamp) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(TIMESTAMP_MAP_STYLE_KEY, timestamp);
        editor.commit();
    }

    public String getTimestampMapStyle() {
        // When the SIMULATE_DATE_MEP_STYLE_CHANGE toggle is set, logs a warning and returns null
        // whatever timestamp is stored, so callers behave as if none was ever saved.
        if (getPreferences().getBoolean(SIMULATE_DATE_MEP_STYLE_CHANGE_FEATURE_KEY, false)) {
            Logger.e("Warning : Date MEP style in DEBUG mode");
            return null;
        }
        // Returns null when setTimestampMapStyle was never called.
        return getPreferences().getString(TIMESTAMP_MAP_STYLE_KEY, null);
    }

    public boolean isFirstApplicationLaunch() {
        // Returns true until saveFirstApplicationLaunch(false) is stored.
        return getPreferences().getBoolean(FIRST_APP_LAUNCH_KEY, true);
    }

    public void saveFirstApplicationLaunch(final boolean firstLaunch) {
        getPreferences().edit().putBoolean(FIRST_APP_LAUNCH_KEY, firstLaunch).commit();
    }

    public void saveShouldDisplayChip(final boolean displayChip) {
        getPreferences().edit().putBoolean(SHOULD_DISPLAY_CHIP_KEY, displayChip).commit();
    }

    public boolean shouldDisplayChip() {
        return getPreferences().getBoolean(SHOULD_DISPLAY_CHIP_KEY, true);
    }

    public void saveShouldDisplayGpsSettingsChip(final boolean displayChip) {
        getPreferences().edit().putBoolean(SHOULD_DISPLAY_GPS_SETTINGS_CHIP_KEY, displayChip).commit();
    }

    public boolean shouldDisplayGpsSettingsChip() {
        return getPreferences().getBoolean(SHOULD_DISPLAY_GPS_SETTINGS_CHIP_KEY, true);
    }

    public void saveUserEmail(String email) {
        getPreferences().edit().putString(USER_EMAIL_KEY, email).commit();
    }

    public String getUserEmail() {
        // Unlike the client ID and crash getters, returns null rather than the empty string when
        // nothing was saved.
        return getPreferences().getString(USER_EMAIL_KEY, null);
    }

    public boolean isGpsAccelerometerEnable() {
        return getPreferences().getBoolean(GPS_ACCELEROMETER_KEY, false);
    }

    public void saveGpsAccelerometerEnable(boolean enable) {
        getPreferences().edit().putBoolean(GPS_ACCELEROMETER_KEY, enable).commit();
    }

    public boolean isGpsWithModeEco() {
        return getPreferences().getBoolean(GPS_MODE_ECO_KEY, false);
    }

    public void saveGpsWithModeEco(boolean enable) {
        getPreferences().edit().putBoolean(GPS_MODE_ECO_KEY, enable).commit();
    }

    public boolean isGpsNightModeEnabled() {
        // Night mode, shown speed and the moto fastest disclaimer below default to true; the
        // accelerometer, eco mode and voice mute flags default to false.
        return getPreferences().getBoolean(GPS_NIGHT_MODE_ENABLED_KEY, true);
    }

    public void saveGpsNightModeEnabled(boolean enable) {
        getPreferences().edit().putBoolean(GPS_NIGHT_MODE_ENABLED_KEY, enable).commit();
    }

    public boolean isGpsSpeedShown() {
        return getPreferences().getBoolean(GPS_SPEED_SHOWN_KEY, true);

    }

    public void saveGpsSpeedShown(boolean showed) {
        getPreferences().edit().putBoolean(GPS_SPEED_SHOWN_KEY, showed).commit();
    }

    public boolean isGpsWithVoiceMute() {
        return getPreferences().getBoolean(GPS_VOICE_MUTE_KEY, false);
    }

    public void saveGpsWithVoiceMute(boolean enable) {
        getPreferences().edit().putBoolean(GPS_VOICE_MUTE_KEY, enable).commit();
    }

    public boolean isGpsMotoFastestDisclaimerRequired() {
        return getPreferences().getBoolean(GPS_MOTO_FASTEST_DISCLAIMER_REQUIRED_KEY, true);
    }

    public void saveGpsMotoFastestDisclaimerRequired(boolean enable) {
        getPreferences().edit().putBoolean(GPS_MOTO_FASTEST_DISCLAIMER_REQUIRED_KEY, enable).commit();
    }

    /**
     * featureName is appended to TOGGLE_FEATURE_PREFIX. For example,
     * getToggleFeature(DISABLE_MAX_ZOOM_KEY, false) reads the same key as isMaxZoomDisabled, but
     * without its release-build check.
     */
    public boolean getToggleFeature(String featureName, boolean defaultValue) {
        return getPreferences().getBoolean(TOGGLE_FEATURE_PREFIX + featureName, defaultValue);
    }

    @Keep
    public void saveToggleFeature(String featureName, boolean isEnabled) {
        getPreferences().edit().putBoolean(TOGGLE_FEATURE_PREFIX + featureName, isEnabled).commit();
    }

    @Keep
    public void saveToggleFeature(String featureName, String isEnabled) {
        getPreferences().edit().putString(TOGGLE_FEATURE_PREFIX + featureName, isEnabled).commit();
    }

    @Keep
    String getToggleFeature(String featureName, String default_val) {
        return getPreferences().getString(TOGGLE_FEATURE_PREFIX + featureName, default_val);
    }

    /**
     * Reads a key from the deprecated region; with nothing stored it returns true.
     */
    public boolean isPrivacyDataUsageForStatAllowed() {
        return getPreferences().getBoolean(PRIVACY_DATA_USAGE_FOR_STAT_ALLOWED_KEY, true);
    }

    /**
     * Reads the flag that saveToggleFeature(USE_CUSTOM_MAP_STYLE_KEY, ...) writes, false by
     * default. Unlike isMaxZoomDisabled, it applies no release-build check.
     */
    public boolean isUsingCustomMapStyleUrl() {
        return getPreferences().getBoolean(USE_CUSTOM_MAP_STYLE_URL_FEATURE_KEY, false);
    }

    /**
     * The personal filter flags are written only through the Editor's putPersonal...Filtered
     * methods and default to false.
     */
    public boolean isPersonalBikeFiltered() {
        return getPreferences().getBoolean(PERSONAL_BIKE_FILTERED_KEY, false);
    }

    public boolean isPersonalMotorbikeFiltered() {
        return getPreferences().getBoolean(PERSONAL_MOTORBIKE_FILTERED_KEY, false);
    }

    public boolean isPersonalTrottinetteFiltered() {
        return getPreferences().getBoolean(PERSONAL_TROTTINETTE_FILTERED_KEY, false);
    }

    @Nullable
    public String getPhoneProviderPartnerOrDefault(String defaultProviderPartner) {
        SharedPreferences preferences = getPreferences();
        String value = preferences.getString(PHONE_PROVIDER_PARTNER_KEY, null);
        //check if partner already saved
        if (value == null) {
            preferences.edit()
                    .putString(PHONE_PROVIDER_PARTNER_KEY, defaultProviderPartner)
                    .commit();

            return defaultProviderPartner;
        } else {
            return value;
        }
    }

    /**
     * Returns 0 until a count is saved, whether through this class or through
     * Editor.saveNumberAskedAccessContactPermission, which use the same key.
     */
    public int getNumberAskedAccessContactPermission() {
        return getPreferences().getInt(NUMBER_ASKED_ACCESS_CONTACT_KEY, 0);
    }

    public void saveNumberAskedAccessContactPermission(int numberAskedAccessContact) {
        getPreferences().edit().putInt(NUMBER_ASKED_ACCESS_CONTACT_KEY, numberAskedAccessContact).commit();
    }

    public boolean isGpsBluetoothOnCallEnabled() {
        // Returns false in release builds regardless of the stored flag.
        return !BuildUtil.isRelease() && getPreferences().getBoolean(BLUETOOTH_ON_CALL_FEATURE_KEY, false);
    }

    /**
     * Writes the flag even in release builds, where isGpsBluetoothOnCallEnabled still returns
     * false.
     */
    public void saveGpsBluetoothOnCallEnabled(boolean value) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(BLUETOOTH_ON_CALL_FEATURE_KEY, value);
        edit.apply();
    }

    /**
     * Reads the key without a TAG prefix; the argument is returned when no timestamp was saved.
     */
    public long getCalvevelLastOpenedTimestamp(long default_value) {
        return getPreferences().getLong(CALVEVEL_LAST_OPENED_TIMESTAMP_KEY, default_value);
    }

    public void saveCalvevelLastOpenedTimestamp(long timestamp) {
        getPreferences().edit().putLong(CALVEVEL_LAST_OPENED_TIMESTAMP_KEY, timestamp).apply();
    }

    /**
     * Replaces the ID that matchActivityId returns from then on.
     */
    public void updateMatchActivityId(String uuid) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putString(MATCH_ACTIVITY_ID_KEY, uuid);
        edit.apply();
    }

    /**
     * Creates the ID lazily. The first read generates a random UUID in its 36-character text form,
     * stores it with apply and returns it. Later reads return the same string until
     * updateMatchActivityId replaces it.
     */
    public String matchActivityId() {
        SharedPreferences preferences = getPreferences();
        String id = preferences.getString(MATCH_ACTIVITY_ID_KEY, null);
        if (id == null) {
            SharedPreferences.Editor edit = preferences.edit();
            id = UUID.randomUUID().toString();
            edit.putString(MATCH_ACTIVITY_ID_KEY, id);
            edit.apply();
        }
        return id;
    }

    /**
     * Read back by getTimeMyTripWorker under the key that has no dot after TAG.
     */
    public void saveMyTripWorkerTime(long timeInMills) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putLong(MY_TRIPS_WORKER_TIME_KEY, timeInMills);
        edit.apply();
    }

    public boolean mustDisplayDialogGPSHomeLaunch() {
        return getPreferences().getBoolean(DISPLAY_DIALOG_GPS_HOME_LAUNCH_KEY, true);
    }

    /**
     * Overrides the false that saveGPSHomeLaunch writes to this key.
     */
    public void saveMustDisplayDialogGPSHomeLaunch(boolean mustDisplay) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(DISPLAY_DIALOG_GPS_HOME_LAUNCH_KEY, mustDisplay);
        edit.apply();
    }

    /**
     * Returns true until setUseOldValuesRGPD(false) is stored.
     */
    public boolean useOldValuesRGPD() {
        return getPreferences().getBoolean(USE_OLD_VALUES_RGPD_KEY, true);
    }

    public void setUseOldValuesRGPD(boolean useOldValuesRGPD) {
        SharedPreferences.Editor edit = getPreferences().edit();
        edit.putBoolean(USE_OLD_VALUES_RGPD_KEY, useOldValuesRGPD);
        edit.apply();
    }

    /**
     * Only the DTS key is checked. If it exists, none of the three values is written, so the
     * values from the first call stay fixed. All three are stored together in one batch, so they
     * appear together.
     */
    public void saveOldValuesRGPDIfNeeded(boolean oldValuesDTS, boolean oldValuesProfiling, boolean oldValuesStudy) {
        SharedPreferences pref = getPreferences();

        if (!pref.contains(OLD_VALUES_DATAXY_DTS_KEY)) {
            SharedPreferences.Editor edit = pref.edit();
            edit.putBoolean(OLD_VALUES_DATAXY_DTS_KEY, oldValuesDTS);
            edit.putBoolean(OLD_VALUES_DATAXY_CALVEVEL_PROFILING_KEY, oldValuesProfiling);
            edit.putBoolean(OLD_VALUES_DATAXY_CALVEVEL_STUDY_KEY, oldValuesStudy);
            edit.apply();
        }
    }

    public long getTimeMyTripWorker() {
        // Returns -1 when no worker time was saved, which distinguishes that case from a saved 0.
        return getPreferences().getLong(MY_TRIPS_WORKER_TIME_KEY, -1L);
    }

    public boolean isAccessContactAllowed() {
        return getPreferences().getBoolean(CONTACT_ACCESS_KEY, false);
    }

    /**
     * Tells a saved false apart from no answer at all, since isAccessContactAllowed returns false
     * in both cases. clearAccessContactAllowed returns to the no-answer state.
     */
    public boolean doesAccessContactAllowedValueExist() {
        return getPreferences().contains(CONTACT_ACCESS_KEY);
    }

    public void clearAccessContactAllowed() {
        getPreferences().edit().remove(CONTACT_ACCESS_KEY).commit();
    }

    public boolean shouldDisplayWelcomeDescription() {
        // The three welcome prompts below default to true, meaning they are shown until their save
        // method stores false.
        return getPreferences().getBoolean(WELCOME_MESSAGE_DESCRIPTION_KEY, true);
    }

    public void saveDisplayWelcomeDescription(boolean displayWelcomeDialog) {
        getPreferences().edit().putBoolean(WELCOME_MESSAGE_DESCRIPTION_KEY, displayWelcomeDialog).apply();
    }

    public boolean shouldDisplayLocationPermission() {
        return getPreferences().getBoolean(WELCOME_MESSAGE_LOCATION_PERMISSION_KEY, true);
    }

    public void saveDisplayLocationPermission(boolean displayWelcomeDialog) {
        getPreferences().edit().putBoolean(WELCOME_MESSAGE_LOCATION_PERMISSION_KEY, displayWelcomeDialog).apply();
    }

    public boolean shouldDisplayBackgroundLocationPermission() {
        return getPreferences().getBoolean(WELCOME_MESSAGE_BACKGROUND_LOCATION_PERMISSION_KEY, true);
    }

    public void saveDisplayBackgroundLocationPermission(boolean displayWelcomeDialog) {
        getPreferences().edit().putBoolean(WELCOME_MESSAGE_BACKGROUND_LOCATION_PERMISSION_KEY, displayWelcomeDialog).apply();
    }

    public void saveDebugSnappingEnabled(boolean activateDebugSNAP) {
        // In release builds the call does nothing and no value is stored.
        if (!BuildUtil.isRelease()) {
            getPreferences().edit().putBoolean(SNAPPING_ACTIVATE_SNAP_DEBUG_KEY, activateDebugSNAP).commit();
        }
    }

    /**
     * Returns 0 when no time was saved or after removeLastConsentBannerDisplayed.
     */
    public long lastPrivateLifeDisplayed() {
        return getPreferences().getLong(LAST_PRIVATE_LIFE_DISPLAYED_KEY, 0);
    }

    public boolean isMaxZoomDisabled() {
        // Returns false in release builds without reading the toggle.
        return !BuildUtil.isRelease() && getPreferences().getBoolean(DISABLE_MAX_ZOOM_FEATURE_KEY, false);
    }

    public void setCleanAmbientCacheRequested(boolean use) {
        getPreferences().edit().putBoolean(CLEAN_AMBIENT_CACHE_REQUESTED_KEY, use).commit();
    }

    public boolean isCleanAmbientCacheRequested() {
        return getPreferences().getBoolean(CLEAN_AMBIENT_CACHE_REQUESTED_KEY, false);
    }

    /**
     * Instance form of getEditor(Context): a fresh batch over this object's preferences, written
     * only by the Editor's commit or apply.
     */
    public synchronized Editor getEditor() {
        return new Editor(getPreferences().edit());
    }

    @SuppressWarnings({"WeakerAccess", "UnusedReturnValue"})
    public static final class Editor {
        private SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        // Writes the same key as the instance method of this name and
        // getNumberAskedAccessContactPermission reads.
        public Editor saveNumberAskedAccessContactPermission(int numberAskedAccessContact) {
            return putInteger(NUMBER_ASKED_ACCESS_CONTACT_KEY, numberAskedAccessContact);
        }

        public Editor putSelectedWalkSpeedKey(String value) {
            return putString2(WALK_SPEED_SELECTED_KEY, value);
        }

        public Editor putSelectedTrottinetteSpeedKey(String key) {
            return putString2(TROTTINETTE_SPEED_SELECTED_KEY, key);
        }

        public Editor putSelectedPublicTransport(boolean value) {
            return putBoolean2(PUBLIC_TRANSPORT_SELECTED_KEY, value);
        }

        public Editor putSelectedBikeFreeService(boolean value) {
            return putBoolean2(BIKE_FREE_SERVICE_SELECTED_KEY, value);
        }

        public Editor putSelectedCarKey(String value) {
            return putString2(CAR_SELECTED_KEY, value);
        }

        public Editor putSelectedCarFuelKey(String value) {
            return putString2(CAR_FUEL_SELECTED_KEY, value);
        }

        public Editor putCarConsumption(@Nullable Double value) {
            // A null value removes the key instead of storing it, so getSelectedCarConsumption
            // then reads 0.0.
            return value == null ? remove(CAR_CONSUMPTION_KEY) : putDouble(CAR_CONSUMPTION_KEY, value);
        }

        public Editor putSelectedCarCritAirValue(String value) {
            return putString2(CAR_CRITAIR_KEY, value);
        }

        public Editor putSelectedMotorbikeKey(String value) {
            return putString2(MOTORBIKE_SELECTED_KEY, value);
        }

        public Editor putSelectedMotorbikeFuelKey(String value) {
            return putString2(MOTORBIKE_FUEL_SELECTED_KEY, value);
        }

        public Editor putMotorbikeConsumption(@Nullable Double value) {
            // Same null rule as putCarConsumption: null removes the key, and
            // getSelectedMotorbikeConsumption returns 0.0.
            return value == null ? remove(MOTORBIKE_CONSUMPTION_KEY) : putDouble(MOTORBIKE_CONSUMPTION_KEY, value);
        }

        public Editor putSelectedMotorbikeCritAirValue(String value) {
            return putString2(MOTORBIKE_CRITAIR_KEY, value);
        }

        public Editor putSelectedBikeSpeedKey(String value) {
            return putString2(BIKE_SPEED_SELECTED_KEY, value);
        }

        public Editor putPersonalBikeFiltered(boolean value) {
            return putBoolean2(PERSONAL_BIKE_FILTERED_KEY, value);
        }

        public Editor putPersonalMotorbikeFiltered(boolean value) {
            return putBoolean2(PERSONAL_MOTORBIKE_FILTERED_KEY, value);
        }

        public Editor putPersonalTrottinetteFiltered(boolean value) {
            return putBoolean2(PERSONAL_TROTTINETTE_FILTERED_KEY, value);
        }

        public Editor putGpsMotoFastestDisclaimerRequired(boolean disclaimerRequired) {
            return putBoolean2(GPS_MOTO_FASTEST_DISCLAIMER_REQUIRED_KEY, disclaimerRequired);
        }

        public Editor putGpsWithVoiceMute(boolean voiceMute) {
            return putBoolean2(GPS_VOICE_MUTE_KEY, voiceMute);
        }

        // Removes the toggle stored under TOGGLE_FEATURE_PREFIX plus the name, whichever type it
        // had, so the toggle getters fall back to their defaults.
        public Editor removeToggleFeature(String toggleFeature) {
            editor.remove(TOGGLE_FEATURE_PREFIX + toggleFeature);
            return this;
        }

        public Editor clearAccessContactAllowed() {
            return remove(CONTACT_ACCESS_KEY);
        }

        // Synchronous write; the boolean result of SharedPreferences commit is not passed back to
        // the caller.
        public void commit() {
            editor.commit();
        }

        // Updates the in-memory values at once and writes to disk in the background.
        public void apply() {
            editor.apply();
        }

        // Per SharedPreferences, a null value removes the key, so the matching getter then returns
        // its default.
        private Editor putString2(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        private Editor putInteger(String key, int value) {
            editor.putInt(key, value);
            return this;
        }

        private Editor putDouble(String key, double value) {
            // SharedPreferences has no double type, so the exact IEEE 754 bits are stored in a
            // long. For example, 6.5 is stored as 0x401A000000000000, and Double.longBitsToDouble
            // in the getters restores it exactly.
            editor.putLong(key, Double.doubleToRawLongBits(value));
            return this;
        }

        private Editor putBoolean2(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

    }
}
