/*
 * Offers a fluent API over the static settings in Config. Each setter writes straight into a
 * Config field and returns the same object for chaining. apply() saves every supported Config
 * field into a private SharedPreferences file, and load() reads them back by reflection, so
 * settings survive restarts. Both directions open preferences through Config.context, which load()
 * and getInstance(Context, String) set before anything else.
 */
package com.cysafen.sdk.ugap.events.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.cysafen.sdk.ugap.events.sdk.utils.UtilStorage;
import com.cysafen.sdk.ugap.events.sdk.utils.UtilsMethods;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedList;

import okhttp3.OkHttpClient;

@SuppressWarnings({"ConstantConditions", "unused"})
public class EventConfig {

    // Stays null until load or getInstance(Context, String) creates it, so getSharedInstance
    // returns null before then.
    private static EventConfig sharedInstance = null;

    private EventConfig() {
    }

    public static EventConfig getSharedInstance() {
        return sharedInstance;
    }

    public static void setSharedInstance(EventConfig sharedInstance) {
        EventConfig.sharedInstance = sharedInstance;
    }

    /**
     * <p>
     * This method is used to load the sdk configuration allready set and set it into the sdk.
     * </p>
     *
     * @param context : Context - Application context
     * @return this : EventConfig - return the instance of the class
     */
    public static EventConfig load(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new EventConfig();
        }
        // The context must be stored before loadConfiguration runs, because that method reads
        // preferences through Config.context.
        sharedInstance.setContext(context);
        sharedInstance.loadConfiguration();
        return sharedInstance;
    }

    /**
     * <p>
     * Private method. Used to load the data configuration and feed the constants in Config class
     * </p>
     */
    @SuppressWarnings("unchecked")
    private void loadConfiguration() {

        SharedPreferences sp = Config.context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE);
        // Visits every field Config declares, including sharedInstance, context and the
        // OkHttpClient. Their types match no branch below, so they are skipped.
        Field[] fields = Config.class.getDeclaredFields();

        for (Field field : fields) {

            // Each key is the field name plus a suffix: MAX_NUMBER_OF_EVENTS is stored under
            // MAX_NUMBER_OF_EVENTS_TAG_KEY. apply uses the same rule, so renaming a Config field
            // leaves its saved value unread.
            String key = field.getName() + "_TAG_KEY";
            try {
                // A field with no saved key keeps its current value, such as the default declared
                // in Config.
                if (sp.contains(key)) {
                    if (field.getType().equals(String.class)) {
                        // Config's fields are static, so reflection ignores the instance argument
                        // here.
                        field.set(Config.getInstance(), sp.getString(key, ""));
                    } else if (field.getType().equals(float.class)) {
                        field.setFloat(Config.getInstance(), sp.getFloat(key, 0f));
                    } else if (field.getType().equals(int.class)) {
                        field.setInt(Config.getInstance(), sp.getInt(key, 0));
                    } else if (field.getType().equals(boolean.class)) {
                        field.setBoolean(Config.getInstance(), sp.getBoolean(key, false));
                    } else if (field.getType().equals(long.class)) {
                        // A field named serialVersionUID is never overwritten.
                        if (!field.getName().equals("serialVersionUID"))
                            field.setLong(Config.getInstance(), sp.getLong(key, 0));
                    } else if (field.getType().equals(HashMap.class)) {
                        String stringObject = sp.getString(key, null);
                        // Collections are saved as strings of serialized bytes and turned back
                        // into objects through UtilStorage.
                        field.set(HashMap.class, UtilStorage.deserialize(stringObject.getBytes()));
                    } else if (field.getType().equals(LinkedList.class)) {
                        String stringObject = sp.getString(key, null);
                        field.set(LinkedList.class, UtilStorage.deserialize(stringObject.getBytes()));
                    }
                }
            } catch (IllegalAccessException | ClassNotFoundException | IOException e) {
                // A failure is logged and the loop moves on, so the remaining fields still load.
                UtilsMethods.debuge(e.getMessage());
            }

        }

    }

    // Like every setter here, this changes Config at once; the value reaches preferences only when
    // apply is called.
    public EventConfig enableLogs(boolean logsEnabled) {
        Config.LOGS_ENABLED = logsEnabled;
        return this;
    }

    /**
     * <p>
     * Saves the current configuration values into the shared preferences
     * </p>
     */
    public void apply() {

        SharedPreferences sp = Config.context.getSharedPreferences(Config.PREF_NAME, Context.MODE_PRIVATE);
        Field[] fields = Config.class.getDeclaredFields();
        // All values go into one editor, which is committed once after the loop.
        SharedPreferences.Editor edit = sp.edit();

        for (Field field : fields) {

            String key = field.getName() + "_TAG_KEY";
            try {
                // Each supported type is written with the matching typed put, so load can read it
                // back with the same typed get.
                if (field.getType().equals(String.class)) {
                    edit.putString(key, (String) field.get(Config.getInstance()));
                } else if (field.getType().equals(float.class)) {
                    edit.putFloat(key, field.getFloat(Config.getInstance()));
                } else if (field.getType().equals(int.class)) {
                    edit.putInt(key, field.getInt(Config.getInstance()));
                } else if (field.getType().equals(boolean.class)) {
                    edit.putBoolean(key, field.getBoolean(Config.getInstance()));
                } else if (field.getType().equals(long.class)) {
                    edit.putLong(key, field.getLong(Config.getInstance()));
                } else if (field.getType().equals(HashMap.class)) {
                    // The serialized bytes are kept as a String in the platform default charset,
                    // and load turns them back into bytes with getBytes.
                    edit.putString(key, new String(UtilStorage.serialize((HashMap<String, String>) field.get(Config.getInstance()))));
                } else if (field.getType().equals(LinkedList.class)) {
                    edit.putString(key, new String(UtilStorage.serialize((LinkedList<String>) field.get(Config.getInstance()))));
                }
            } catch (IllegalAccessException | IOException e) {
                // A failing field is skipped with a stack trace, and the other fields are still
                // saved.
                e.printStackTrace();
            }
        }
        // Editor.apply updates the in-memory preferences at once and writes to disk in the
        // background.
        edit.apply();
    }

    public EventConfig enableSDK(boolean sdkEnabled) {
        Config.SDK_ENABLED = sdkEnabled;
        return this;
    }

    public EventConfig setMaxEventsSaved(int maxEventsSaved) {
        Config.MAX_NUMBER_OF_EVENTS = maxEventsSaved;
        return this;
    }

    public EventConfig setContext(Context context) {
        Config.context = context;
        return this;
    }

    /**
     * <p>
     * custom the url back end with a custom non default one
     * </p>
     */
    public EventConfig changeBackendEndpoint(String backEndEndpoint) {
        Config.BACK_END_ENDPOINT = backEndEndpoint;
        return this;
    }

    public EventConfig changeOkHttpClient(OkHttpClient client) {
        Config.OK_HTTP_CLIENT = client;
        return this;
    }

    public EventConfig clientUniqueId(String clientUniqueId) {
        Config.UNIQUE_CLIENT_ID = clientUniqueId;
        return this;
    }

    /**
     * <p>
     * Static method used to get the instance of the EventConfig class and set the context and client id.
     * <p>
     */
    public static EventConfig getInstance(Context context, String clientUniqueId) {
        // Unlike load, this does not read saved preferences. It sets the context and client id, so
        // Config.configOk turns true for a non-empty id.
        if (sharedInstance == null) {
            sharedInstance = new EventConfig();
        }
        sharedInstance.setContext(context);
        // Each call replaces INFOS_TO_SECURE with a new empty list, dropping any entries loaded or
        // added before.
        Config.INFOS_TO_SECURE = new LinkedList<>();
        sharedInstance.clientUniqueId(clientUniqueId);
        return sharedInstance;
    }
}
