package com.cysafen.sdk.ugap.events.sdk.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cysafen.sdk.ugap.events.sdk.config.Config;
import com.cysafen.sdk.ugap.events.sdk.config.EventSynchronizer;
import com.cysafen.sdk.ugap.events.sdk.models.Event;
import com.cysafen.sdk.ugap.events.sdk.network.EventNetwork;
import com.cysafen.sdk.ugap.events.sdk.storage.EventStorage;

import java.sql.Timestamp;
import java.util.HashMap;

/**
 * <p>
 * This class should be called every time you need to start a transaction. So far the only type of transaction
 * available is an Event type. An event is like a keyword that define the transaction you wish to log.<br />
 * //example: userBlock<br />
 * The only informations we retrieve are : type of the event, the date of the transaction, the origin of the transaction
 * which correspond to the unique identifier that you sent and a list of item or information which detail this particular transaction <br />
 * <br />
 * This class is a Builder pattern
 * </p>
 */
@SuppressWarnings({"unused", "RedundantSuppression"})
public class EventLogger {

    protected String eventType;
    protected String eventClientUniqueId;
    protected Timestamp date;
    protected boolean isError = false;

    protected HashMap<String, String> informations = new HashMap<>();

    private final static Handler HANDLER = new Handler(Looper.getMainLooper());

    /**
     * <p>
     * private constructor.
     * </p>
     */
    private EventLogger() {
    }


    /**
     * <p>
     * Function to be called to create an event-oriented log.
     * </p>
     */
    public static EventLogger create(String nameEvent) {
        // If the configuration is incomplete, a bare logger is returned whose type, date and
        // client id stay null. apply() still posts it.
        if (Config.configOk()) {
            EventLogger eventLogger = new EventLogger();
            eventLogger.setEventType(nameEvent);
            eventLogger.setDate();
            eventLogger.setEventClientUniqueId(Config.UNIQUE_CLIENT_ID);
            return eventLogger;
        }
        return new EventLogger();
    }

    public static EventLogger createError(String nameError) {
        // An error is still marked even when create() returned a bare logger.
        return create(nameError).setAsError();
    }

    private EventLogger setDate() {
        // The timestamp is taken at creation time, not when apply() runs.
        date = new Timestamp(System.currentTimeMillis());
        return this;
    }

    public EventLogger addInfo(String variable, String data) {
        // A repeated key overwrites the earlier value.
        informations.put(variable, data);
        return this;
    }

    public EventLogger addInfo(String variable, Integer data) {
        // String.valueOf(Object) is chosen for boxed arguments, so a null Integer, Float, Boolean
        // or Long is stored as the text "null".
        informations.put(variable, String.valueOf(data));
        return this;
    }

    public EventLogger addInfo(String variable, Object data) {
        // Calls toString() directly, so a null argument throws NullPointerException here.
        informations.put(variable, String.valueOf(data.toString()));
        return this;
    }

    public EventLogger addInfo(String variable, Float data) {
        informations.put(variable, String.valueOf(data));
        return this;
    }

    public EventLogger addInfo(String variable, Boolean data) {
        informations.put(variable, String.valueOf(data));
        return this;
    }

    public EventLogger addInfo(String variable, Long data) {
        informations.put(variable, String.valueOf(data));
        return this;
    }

    /**
     * Apply the informations to the log object and send it back to the backend
     */
    public void apply() {
        if (Config.SDK_ENABLED) {
            // Runs later on the main looper. The runnable reads the fields when it runs, so
            // addInfo calls made after apply() but before then are still included.
            HANDLER.post(new Runnable() {
                @Override
                public void run() {

                    synchronized (EventSynchronizer.TOKEN) {
                        try {
                            if (EventStorage.getInstance() != null) {
                                Event event = new Event(eventType, isError, eventClientUniqueId, date, informations);
                                EventStorage.getInstance().saveEvents(event);
                                EventNetwork.getInstance().sendSavedEvents();
                            }
                        } catch (Exception e) {
                            // Any exception from saving or sending ends up here, not only a
                            // missing storage instance.
                            Log.e("EventLogger", "Failed to save or send event", e);
                        }
                    }
                }
            });
        }
    }

    public EventLogger setAsError() {
        this.isError = true;
        return this;
    }

    public void setEventClientUniqueId(String eventClientUniqueId) {
        this.eventClientUniqueId = eventClientUniqueId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }
}
