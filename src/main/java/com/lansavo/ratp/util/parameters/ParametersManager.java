/*
 * Holds the app's remote configuration in one lazily created instance. parseJson takes a server
 * JSON array, picks the first entry whose Android version range contains the installed version
 * name, and builds a Parameters object from that entry's sections. A section that is missing or
 * malformed falls back to built-in defaults, and the picto images the entry lists are downloaded
 * into a private app directory that is emptied first. Parameters can be stored as Gson JSON in
 * SharedPreferences and read back. Until setParameters or loadParameters supplies a value,
 * getParameters returns newly built defaults.
 */
package com.lansavo.ratp.util.parameters;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.adapters.MultiItineraryAdapter;
import com.lansavo.ratp.bo.appmigration.MigrationPopInContent;
import com.lansavo.ratp.bo.appmigration.MigrationPopInData;
import com.lansavo.ratp.util.Configuration;
import fr.bramero.mobile.tools.utils.FileUtils;
import com.google.gson.Gson;

import fr.bramero.mobile.bo.RATPAppVersion;
import fr.bramero.mobile.model.parameter.Crisis;
import fr.bramero.mobile.tools.utils.CrisisUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParametersManager {

    private static final String TAG = ParametersManager.class.getSimpleName();
    /**
     * Key under which saveParameters writes and loadParameters reads the serialized Parameters. It
     * is public and not final, and changing it makes previously saved data unreachable.
     */
    public static String SHARED_PREFERENCES_KEY = "PARAMETERS";

    /**
     * Created on the first getInstance call and never reset afterwards.
     */
    private static ParametersManager instance;

    /**
     * Stays null until setParameters or a successful loadParameters sets it; getParameters
     * substitutes defaults while it is null.
     */
    private Parameters parameters;

    /**
     * Absolute path of the pictos directory, with a trailing separator, computed once by
     * getPictosPath.
     */
    private String pictosPath;

    /**
     * Sorts groups by ascending groupPosition; for example, positions 3, 0, 1 come out as 0, 1, 3.
     * Equal positions compare as 0, and Collections.sort is stable, so such groups keep their
     * insertion order.
     */
    private static Comparator<MultiItinerary> multiItineraryComparator = new Comparator<MultiItinerary>() {
        @Override
        public int compare(MultiItinerary lhs, MultiItinerary rhs) {
            if (lhs.groupPosition < rhs.groupPosition) {
                return -1;
            } else if (lhs.groupPosition == rhs.groupPosition) {
                return 0;
            } else {
                return 1;
            }
        }
    };

    /**
     * Private, so getInstance is the only way to obtain the manager.
     */
    private ParametersManager() {
    }

    public static ParametersManager getInstance() {
        if (instance == null) {
            instance = new ParametersManager();
        }
        return instance;
    }

    /**
     * Builds a new Parameters object on every call, so changes a caller makes to the result are
     * not seen by later calls.
     */
    private static Parameters getDefaultParameters() {
        EditoParameter[] edito = {};
        TimeInterval noctilienTime = new TimeInterval("22:00", "03:00");
        // The third argument, 59 * 1000, is on the same scale parseAround produces by multiplying
        // the server value by 1000. The last four values match the optInt fallbacks in
        // parseAround.
        AroundParameter around = new AroundParameter(100, 10, 59 * 1000, 50, 6, noctilienTime, 5, 1000, 10 * 60, 30);
        // Two off-peak windows, in the same start/end shape that parseNotation reads from
        // timeslotOffpeakHours.
        TimeInterval[] offpeakTimes = new TimeInterval[]{new TimeInterval("10:00", "16:59"), new TimeInterval("21:00", "23:59")};
        NotationParameter notation = new NotationParameter(3, 2, offpeakTimes);
        NavigoLabParameter navigoLab = new NavigoLabParameter(
                false,
                "https://www.transit.example/navigolab",
                "navigolab://nfc/acheter",
                "fr.idfm.navigolab");
        Crisis crisis = new Crisis();
        MigrationPopInData migrationData = new MigrationPopInData();


        // The schedule code here is "H", while parseHoraire falls back to "E" when a matched entry
        // lacks the key. The two paths therefore produce different values.
        return new Parameters(edito, around, "H", new HashMap<String, Picto>(), notation, navigoLab, getDefaultItinerary(),
                "mobile-contact@transit.example", "service-client@transit.example", crisis, migrationData);
    }

    /**
     * Builds six groups in position order 0 to 5. Only the suggested group has two profiles, one
     * with traffic events and one without.
     */
    private static Itinerary getDefaultItinerary() {
        Itinerary itinerary = new Itinerary();
        itinerary.timeout = 8000;

        MultiItinerary multiItinerarySuggested = new MultiItinerary();
        multiItinerarySuggested.name = MultiItineraryAdapter.GROUP.SUGGESTED.getJsonName();
        multiItinerarySuggested.profiles.add(createProfile("", "minWait", true));
        multiItinerarySuggested.profiles.add(createProfile("", "minWait", false));
        multiItinerarySuggested.groupPosition = 0;

        itinerary.multiItineraries.add(multiItinerarySuggested);

        MultiItinerary multiItineraryRailOnly = new MultiItinerary();
        multiItineraryRailOnly.name = MultiItineraryAdapter.GROUP.RAIL_ONLY.getJsonName();
        multiItineraryRailOnly.profiles.add(createProfile("rail,metro,funicular,tram", "minConnections", true));
        multiItineraryRailOnly.groupPosition = 1;

        itinerary.multiItineraries.add(multiItineraryRailOnly);

        MultiItinerary multiItineraryBusOnly = new MultiItinerary();
        multiItineraryBusOnly.name = MultiItineraryAdapter.GROUP.BUS_ONLY.getJsonName();
        multiItineraryBusOnly.profiles.add(createProfile("bus,tram", "minWait", true));
        multiItineraryBusOnly.groupPosition = 2;

        itinerary.multiItineraries.add(multiItineraryBusOnly);

        MultiItinerary multiItinerarywithBicycle = new MultiItinerary();
        multiItinerarywithBicycle.name = MultiItineraryAdapter.GROUP.BIKE_ONLY.getJsonName();
        multiItinerarywithBicycle.profiles.add(createProfile("bus,tram,metro,rail,funicular,bicycle", "minWait", true));
        multiItinerarywithBicycle.groupPosition = 3;

        itinerary.multiItineraries.add(multiItinerarywithBicycle);

        MultiItinerary multiItinerarywithScooter = new MultiItinerary();
        multiItinerarywithScooter.name = MultiItineraryAdapter.GROUP.SCOOTER.getJsonName();
        multiItinerarywithScooter.profiles.add(createProfile("scooter", "neutre", false));
        multiItinerarywithScooter.groupPosition = 4;

        itinerary.multiItineraries.add(multiItinerarywithScooter);

        MultiItinerary multiItinerarywithKlaxit = new MultiItinerary();
        multiItinerarywithKlaxit.name = MultiItineraryAdapter.GROUP.CAR_POOLING.getJsonName();
        multiItinerarywithKlaxit.profiles.add(createProfile("carpooling", "neutre", false));
        multiItinerarywithKlaxit.groupPosition = 5;

        itinerary.multiItineraries.add(multiItinerarywithKlaxit);

        // The groups were already added in ascending groupPosition, so the sort leaves the order
        // unchanged unless the assigned positions are edited.
        Collections.sort(itinerary.multiItineraries, multiItineraryComparator);


        return itinerary;
    }

    private static Profile createProfile(String prefModes, String prefJourney, boolean withTrafficEvents) {
        Profile profile = new Profile();
        profile.prefJourney = prefJourney;
        profile.prefModes = prefModes;
        profile.withTrafficEvents = withTrafficEvents;
        return profile;
    }

    public Parameters getParameters() {
        // Because the defaults are rebuilt on each call, two calls made while parameters is null
        // return different objects.
        return parameters == null ? getDefaultParameters() : parameters;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    /**
     * A missing key leaves the current parameters untouched, including an earlier setParameters
     * value. A stored string that is not valid JSON makes Gson throw.
     */
    public void loadParameters(SharedPreferences sharedPref) {
        String serializedParam = sharedPref.getString(SHARED_PREFERENCES_KEY, null);
        if (serializedParam != null) {
            this.parameters = new Gson().fromJson(serializedParam, Parameters.class);
        }
    }

    /**
     * Writes only to storage; the in-memory parameters field is not updated, so callers also need
     * setParameters. commit writes synchronously and blocks the calling thread until the value is
     * stored.
     */
    public void saveParameters(SharedPreferences sharedPref, Parameters param) {
        String serializedParam = new Gson().toJson(param);

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(SHARED_PREFERENCES_KEY, serializedParam);
        editor.commit();

    }

    /**
     * Scans entries in array order and returns on the first match, so later matching entries are
     * ignored. The result is not stored in the field. A matching entry also triggers picto
     * downloads on the calling thread, and an element that is not an object throws JSONException.
     */
    public Parameters parseJson(JSONArray paramList) throws JSONException {
        RATPAppVersion installedVersion = new RATPAppVersion(getAppVersionName());
        Parameters parameters;

        for (int i = 0; i < paramList.length(); i++) {
            JSONObject paramObject = paramList.getJSONObject(i);
            RATPAppVersion minVersion, maxVersion;

            // An absent bound yields the no-argument version object instead of a parsed one.
            String minVersionAndroid = paramObject.optString("minAppVersionAndroid", null);
            if (minVersionAndroid != null) {
                minVersion = new RATPAppVersion(minVersionAndroid);
            } else {
                minVersion = new RATPAppVersion();
            }


            String maxVersionAndroid = paramObject.optString("maxAppVersionAndroid", null);
            if (maxVersionAndroid != null) {
                maxVersion = new RATPAppVersion(maxVersionAndroid);
            } else {
                maxVersion = new RATPAppVersion();
            }

            // Use the first parameter set whose version range contains the installed version
            if (installedVersion.compareTo(minVersion) > -1 &&
                    installedVersion.compareTo(maxVersion) < 1) {
                // Reached when minVersion <= installed <= maxVersion, both ends inclusive, because
                // "> -1" and "< 1" mean ">= 0" and "<= 0". For example, installed 5.2 matches min
                // 5.0 and max 5.2.
                EditoParameter[] editoParameters = parseEdito(paramObject);
                AroundParameter aroundParameter = parseAround(paramObject);
                String summerTime = parseHoraire(paramObject);
                String email = parseEmail(paramObject);
                String emailProprete = parseEmailProprete(paramObject);
                // The map is handed to updatePictos before it is stored in Parameters, and
                // updatePictos can remove entries from it.
                Map<String, Picto> pictos = parseImages(paramObject);
                // Deletes the whole pictos directory and downloads again. Entries whose path
                // escapes the directory or whose copy fails are removed from the map, while an
                // entry whose download returned no stream is kept without a file.
                updatePictos(pictos);
                Itinerary itinerary = parseItinerary(paramObject);
                NotationParameter notation = parseNotation(paramObject);
                NavigoLabParameter navigoLab = parseNavigoLab(paramObject);
                Crisis crisis = CrisisUtils.parse(paramObject);
                MigrationPopInData popInData = parsePopInMigration(paramObject);

                if (Configuration.getInstance().isDebugMode()) {
                }


                parameters = new Parameters(editoParameters, aroundParameter, summerTime, pictos, notation, navigoLab, itinerary, email, emailProprete, crisis, popInData);
                return parameters;
            }
        }
        // Reached for an empty array or when no entry matches. In that case the pictos directory
        // is left as it was.
        parameters = getDefaultParameters();
        return parameters;
    }

    /**
     * Returns "E" when "Horaire" is missing or cannot be read as a string.
     */
    private String parseHoraire(JSONObject jsonObject) {
        String horaires = "E";
        try {
            horaires = jsonObject.getString("Horaire");
        } catch (Exception e) {
            Log.e(TAG, "Le mapping recherché n'existe pas " + e);
        }
        return horaires;
    }

    private String parseEmail(JSONObject jsonObject) {
        // Same fallback address as getDefaultParameters uses.
        String email = "mobile-contact@transit.example";
        try {
            email = jsonObject.getString("emailContact");
        } catch (Exception e) {
            Log.e(TAG, "Le mapping recherché n'existe pas " + e);
        }
        return email;
    }


    private String parseEmailProprete(JSONObject jsonObject) {
        // Same fallback address as getDefaultParameters uses.
        String email = "service-client@transit.example";
        try {
            email = jsonObject.getString("emailProprete");
        } catch (Exception e) {
            Log.e(TAG, "Le mapping recherché n'existe pas " + e);
        }
        return email;
    }

    public String getPictosPath() {
        if (pictosPath == null) {
            // Relies on the application instance, so it must not run before the application object
            // exists. getDir creates the directory if it is missing.
            ContextWrapper cw = new ContextWrapper(RatpApplication.getInstance());
            File directory = cw.getDir("pictos", Context.MODE_PRIVATE);
            // Ends with a separator: readers join it directly to a picto name.
            pictosPath = directory.getAbsolutePath() + File.separator;
        }
        return pictosPath;
    }

    protected void updatePictos(Map<String, Picto> pictos) {
        // Clears all previously downloaded pictos first, so files from an older set do not remain.
        // As a result, a failed download leaves no old copy behind either.
        FileUtils.delete(getPictosPath());

        Iterator<Map.Entry<String, Picto>> itr = pictos.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, Picto> entry = itr.next();
            Picto picto = entry.getValue();
            try {
                // A name containing parent-directory segments such as "../" can resolve outside
                // the directory; the check below removes such entries instead of writing them.
                String picturePath = getPictosPath() + picto.name;
                if (!isInPictosPath(picturePath)) {
                    // Removes through the iterator, which is the only way to drop entries during
                    // this loop without a ConcurrentModificationException.
                    itr.remove();
                    continue;
                }
                InputStream inputStream = downloadImage(picto.url);
                // A null stream means the download failed. No file is written, but the entry stays
                // in the map.
                if (inputStream != null) {
                    if (!FileUtils.copy(inputStream, picturePath)) {
                        itr.remove();
                    }
                }
            } catch (Exception e) {
                // Any other exception is only logged, and the entry stays in the map.
                Log.e(TAG, "Erreur inconnue " + e);
            }
        }
    }

    /**
     * Compares canonical paths as string prefixes, the directory path followed by a separator.
     */
    private boolean isInPictosPath(String path) throws IOException {
        // Canonical paths resolve "..", "." and symbolic links. Appending the separator stops a
        // sibling such as ".../app_pictosOld/x" from passing on the prefix ".../app_pictos".
        String base = new File(getPictosPath()).getCanonicalPath();
        return new File(path).getCanonicalPath().startsWith(base + File.separator);
    }

    /**
     * Finds the key matching name without regard to case and returns the key's real spelling. If
     * nothing matches it returns name unchanged, so a later get on that name throws.
     */
    private String getJsonKey(JSONObject json, String name) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (name.equalsIgnoreCase(key)) {
                return key;
            }
        }
        return name;
    }

    /**
     * Returns null on any failure and logs it: a malformed URL, a non-HTTP scheme (the cast
     * fails), a connection error, or an HTTP error status, for which getInputStream throws.
     */
    private InputStream downloadImage(String imageUrl) {

        InputStream inputStream = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);

            connection.setUseCaches(false);
            connection.connect();

            inputStream = connection.getInputStream();
        } catch (Exception e) {
            Log.e(TAG, "Une erreur est survenue lors de la récupération du stream de l'image " + e);
        }
        return inputStream;
    }

    /**
     * Starts from an empty Itinerary. Any exception, such as a missing timeout, discards every
     * group parsed so far and uses the defaults.
     */
    private Itinerary parseItinerary(JSONObject jsonObject) {
        Itinerary itinerary = new Itinerary();

        try {
            JSONObject iti = jsonObject.getJSONObject("Itinerary");
            itinerary.timeout = iti.getInt("timeout");

            JSONArray multiItiList = iti.getJSONArray("multiItinerary");
            for (int i = 0; i < multiItiList.length(); i++) {
                JSONObject multi = multiItiList.getJSONObject(i);
                MultiItinerary multiItinerary = new MultiItinerary();
                // Uses the index in the server array, so skipped entries leave gaps; keeping
                // entries 0 and 2 gives positions 0 and 2.
                multiItinerary.groupPosition = i;
                // The name comes back in the group's own spelling, not the key's. null means no
                // key names a known group, and the entry is skipped.
                multiItinerary.name = getMultiItineraryName(multi.keys());

                if (multiItinerary.name != null) {
                    // Maps the group's own spelling back to the key as written in the JSON, which
                    // may differ in case.
                    JSONArray multiProfiles = multi.getJSONArray(getJsonKey(multi, multiItinerary.name));

                    for (int j = 0; j < multiProfiles.length(); j++) {
                        JSONObject profi = multiProfiles.getJSONObject(j);
                        Profile profile = new Profile();
                        profile.withTrafficEvents = getWithTrafficEvents(profi);
                        profile.prefJourney = getPrefJourney(profi);
                        profile.prefModes = getPrefModes(profi);
                        multiItinerary.profiles.add(profile);
                    }
                }
                // Groups without profiles are dropped, whether the name was unknown or the array
                // was empty.
                if (!multiItinerary.profiles.isEmpty()) {
                    itinerary.multiItineraries.add(multiItinerary);
                }
            }

            // Reached when every entry was skipped or the array was empty.
            if (itinerary.multiItineraries.isEmpty()) {
                itinerary = getDefaultItinerary();
            }

        } catch (Exception e) {

            itinerary = getDefaultItinerary();
        }

        // Runs for both parsed and default itineraries, so the result always has a suggested group
        // with at least one profile.
        checkMultiSuggested(itinerary);

        return itinerary;
    }

    /**
     * Parses the migration pop-in settings.
     */
    private MigrationPopInData parsePopInMigration(JSONObject jsonObject) {
        // Only JSONException is caught, so a missing block or field leaves data partly filled:
        // values set before the failure are kept and the rest stay at their defaults.
        MigrationPopInData data = new MigrationPopInData();
        try {
            JSONObject popInMigration = jsonObject.getJSONObject("popInMigration");
            parseMigrationPopInFrequency(data, popInMigration);

            JSONObject popInData;

            // Devices on API 21 and above read the "inRange" settings; older devices read
            // "notInRange".
            if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                popInData = popInMigration.getJSONObject("inRange");
            } else {
                popInData = popInMigration.getJSONObject("notInRange");
            }

            if (popInData != null) {
                data.setDisplay(popInData.getBoolean("display"));
                data.setBlocking(popInData.getBoolean("blocking"));

                // The French and English blocks are both required and are parsed by the same
                // helper.
                JSONObject frenchContentJson = popInData.getJSONObject("content_fr");
                MigrationPopInContent frenchContent = parsePopInMigrationContent(frenchContentJson);
                data.setFrenchContent(frenchContent);

                JSONObject englishContentJson = popInData.getJSONObject("content_en");
                MigrationPopInContent englishContent = parsePopInMigrationContent(englishContentJson);
                data.setEnglishContent(englishContent);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * Parses the display frequency of the migration pop-in.
     */
    private void parseMigrationPopInFrequency(MigrationPopInData data, JSONObject popInMigration) throws JSONException {
        // The "frequency" object is required and throws if absent. The fields inside it are
        // optional, and optString turns missing ones into empty strings.
        JSONObject frequency = popInMigration.getJSONObject("frequency");
        if (frequency != null) {
            data.setNumberOfWeeksTimeFrame(frequency.optString("numberOfWeeksTimeframe"));
            data.setNumberOfLaunches(frequency.optString("numberOfLaunches"));

            JSONArray timeslotOffpeakHours = frequency.optJSONArray("timeslotOffpeakHours");
            if (timeslotOffpeakHours != null && timeslotOffpeakHours.length() > 0) {
                // Only the first off-peak slot is read; any further slots are ignored.
                JSONObject firstTimeslotOffpeakHour = timeslotOffpeakHours.getJSONObject(0);
                data.setStartOffPeakHour(firstTimeslotOffpeakHour.optString("start"));
                data.setEndOffPeakHour(firstTimeslotOffpeakHour.optString("end"));
            }
        }
    }

    /**
     * Parse content of popin migration.
     */
    public MigrationPopInContent parsePopInMigrationContent(JSONObject frenchContentJson) {
        // Used for both content_fr and content_en blocks. Every missing field becomes an empty
        // string through optString.
        MigrationPopInContent content = new MigrationPopInContent();
        content.setTitle(frenchContentJson.optString("title"));
        content.setText(frenchContentJson.optString("text"));
        content.setPictureUrl(frenchContentJson.optString("picture"));
        content.setButtonTitle(frenchContentJson.optString("button_text"));
        content.setAndroidLink(frenchContentJson.optString("android_button_link"));
        return content;
    }

    /**
     * Looks for the suggested group by case-insensitive name.
     */
    private void checkMultiSuggested(Itinerary itinerary) {
        MultiItinerary multiSuggested = null;

        for (MultiItinerary multiItinerary : itinerary.multiItineraries) {
            if (MultiItineraryAdapter.GROUP.SUGGESTED.getJsonName().equalsIgnoreCase(multiItinerary.name)) {
                multiSuggested = multiItinerary;
                break;
            }
        }

        // When it is missing, an empty group is inserted at index 0 and every position is
        // renumbered to 0..n-1, which also closes gaps. For example, rail at 1 and bus at 3 become
        // suggested 0, rail 1, bus 2. When the group is present, positions are left unchanged.
        if(multiSuggested == null){
            multiSuggested = new MultiItinerary();
            multiSuggested.groupPosition = 0;
            itinerary.multiItineraries.add(0, multiSuggested);
            for (int i = 0; i < itinerary.multiItineraries.size(); i++) {
                itinerary.multiItineraries.get(i).groupPosition = i;
            }
        }

        // An existing but empty suggested group, or a newly inserted one, gets one default
        // profile: all modes, minWait, with traffic events.
        if (multiSuggested.profiles.isEmpty()) {
            multiSuggested.profiles.add(createProfile("", "minWait", true));
        }
    }

    /**
     * Returns true when the key is missing or cannot be read as a boolean.
     */
    private boolean getWithTrafficEvents(JSONObject o) {
        boolean withTrafficEvents = true;
        try {
            withTrafficEvents = o.getBoolean("withTrafficEvents");
        } catch (Exception e) {
            Log.e(TAG, "Erreur: Le booleen n'existe pas ou n'en est pas un " + e);
        }
        return withTrafficEvents;
    }

    private String getPrefJourney(JSONObject o) {
        // Returns "minWait" when the key is missing.
        String prefJourney = "minWait";
        try {
            prefJourney = o.getString("prefJourney");
        } catch (Exception e) {
            Log.e(TAG, "erreur lors de la recuperation de paramètres " + e);
        }
        return prefJourney;
    }

    private String getPrefNetworks(JSONObject o) {
        String prefNetworks = "";
        try {
            prefNetworks = o.getString("prefNetworks");
        } catch (Exception e) {
            Log.e(TAG, "erreur lors de la recuperation de paramètres " + e);
        }
        return prefNetworks;
    }

    /**
     * Reads "prefModes" first and falls back to "prefNetworks". If both are missing it returns "",
     * so a profile with neither key uses no mode filter string.
     */
    private String getPrefModes(JSONObject o) {
        String prefModes;
        try {
            prefModes = o.getString("prefModes");
        } catch (Exception e) {
            Log.e(TAG, "erreur lors de la recuperation de paramètres " + e);
            prefModes = getPrefNetworks(o);
        }
        return prefModes;
    }

    /**
     * Checks each key against every known group without regard to case and returns the group's own
     * spelling. With more than one matching key, the first key the iterator yields decides.
     */
    private String getMultiItineraryName(Iterator iterator) {

        while (iterator.hasNext()) {

            String key = (String) iterator.next();
            if (key != null) {
                MultiItineraryAdapter.GROUP[] groups = MultiItineraryAdapter.GROUP.values();
                for (MultiItineraryAdapter.GROUP group : groups) {
                    if (group.getJsonName().equalsIgnoreCase(key)) {
                        return group.getJsonName();
                    }
                }
            }
        }
        return null;
    }

    /**
     * A missing "edito" array gives an empty result. Otherwise the array has one slot per element,
     * and an element that fails to parse leaves a null slot there. Optional fields fall back to no
     * URL, a delayDisplay of 10 and an opacity of 1.0.
     */
    private EditoParameter[] parseEdito(JSONObject json) {
        EditoParameter[] editoParameters = new EditoParameter[0];
        try {
            JSONArray editoList = json.getJSONArray("edito");
            editoParameters = new EditoParameter[editoList.length()];
            for (int i = 0; i < editoList.length(); i++) {
                try {
                    JSONObject edito = editoList.getJSONObject(i);
                    editoParameters[i] = new EditoParameter(EditoType.getTypeFromValue(edito.getString("type")), edito.getString("message"), edito.optString("url", null), edito.optInt("delayDisplay", 10), (float) edito.optDouble("backgroundOpacity", 1d));
                } catch (Exception e) {
                    Log.e(TAG, "Erreur inconnue " + e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "erreur lors de la recuperation de paramètres " + e);
        }
        return editoParameters;
    }

    /**
     * All-or-nothing: if any required field is missing, the whole around block, including the
     * optional values, becomes the default. The server timeout is multiplied by 1000, so 59
     * becomes 59000, matching the default.
     */
    private AroundParameter parseAround(JSONObject json) {
        AroundParameter aroundParameter;
        try {
            JSONObject around = json.getJSONObject("around");
            aroundParameter = new AroundParameter(
                    around.getInt("distance"),
                    around.getInt("distanceMinRefreshNextStops"),
                    around.getInt("timeOutRefreshNextStops") * 1000,
                    around.getInt("speed"),
                    around.getInt("maxStationProximity"),
                    new TimeInterval(around.getJSONObject("operatingNoctilienTime").getString("begin"),
                            around.getJSONObject("operatingNoctilienTime").getString("end")),
                    around.optInt("maxCityscootResults", 5),
                    around.optInt("distanceMinRefreshCityscoot", 1000),
                    around.optInt("timeOutRefreshCityscoot", 10 * 60),
                    around.optInt("refreshNextStopsRI", 30)
            );
        } catch (Exception e) {
            // Builds a full default Parameters only to take its around part.
            aroundParameter = getDefaultParameters().around;
        }
        return aroundParameter;
    }

    /**
     * A missing "images" object yields an empty map, which makes updatePictos empty the directory
     * and download nothing. An entry whose value cannot be read is skipped while the others are
     * kept.
     */
    private Map<String, Picto> parseImages(JSONObject jsonObject) {
        Map<String, Picto> imagesMap = new HashMap<>();
        try {
            JSONObject images = jsonObject.getJSONObject("images");

            Iterator<String> keysItr = images.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                try {
                    String value = images.getString(key);
                    imagesMap.put(key, new Picto(key, value));
                } catch (Exception e) {
                    Log.e(TAG, "Erreur: Le mapping recherché n'existe pas. " + e);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "erreur lors de la recuperation de paramètres " + e);
        }
        return imagesMap;
    }

    /**
     * All-or-nothing: a missing array, slot field or count replaces the whole block with the
     * defaults of 3 launches, 2 weeks and two off-peak windows.
     */
    private NotationParameter parseNotation(JSONObject json) {
        NotationParameter notationParameter;
        try {
            JSONObject notation = json.getJSONObject("notation");

            JSONArray offpeakTimesList = notation.getJSONArray("timeslotOffpeakHours");
            int offpeakTimesListLength = offpeakTimesList.length();
            TimeInterval[] offpeakTimes = new TimeInterval[offpeakTimesListLength];
            for (int i = 0; i < offpeakTimesListLength; i++) {
                JSONObject offpeakTime = offpeakTimesList.getJSONObject(i);
                offpeakTimes[i] = new TimeInterval(offpeakTime.getString("start"), offpeakTime.getString("end"));
            }

            notationParameter = new NotationParameter(notation.getInt("numberOfLaunches"), notation.getInt("numberOfWeeksTimeframe"), offpeakTimes);
        } catch (Exception e) {
            notationParameter = getDefaultParameters().notation;
        }
        return notationParameter;
    }

    private NavigoLabParameter parseNavigoLab(JSONObject json) {
        NavigoLabParameter res;
        try {
            JSONObject navigoLabJSON = json.getJSONObject("NavigoLab");

            // Read only to supply a fallback website URL.
            NavigoLabParameter res1 = getDefaultParameters().navigoLab;

            boolean isEnabled = navigoLabJSON.getBoolean("enable");
            String websiteUrl = navigoLabJSON.getString("websiteUrl");
            // Only an empty websiteUrl falls back to the default; empty deeplinkUrl or application
            // values are kept as they are. Any missing key replaces the whole block with defaults.
            if (websiteUrl.isEmpty()) {
                websiteUrl = res1.websiteUrl;
            }
            String deeplinkUrl = navigoLabJSON.getString("deeplinkUrl");
            String application = navigoLabJSON.getString("application");

            res = new NavigoLabParameter(isEnabled, websiteUrl, deeplinkUrl, application);
        } catch (Exception e) {
            res = getDefaultParameters().navigoLab;
        }

        return res;
    }

    @NonNull
    protected String getAppVersionName() {
        String appVersionName;
        try {
            RatpApplication application = RatpApplication.getInstance();
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            appVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // When the package lookup fails, an empty string is passed to RATPAppVersion.
            appVersionName = "";
        }
        return appVersionName;
    }

}
