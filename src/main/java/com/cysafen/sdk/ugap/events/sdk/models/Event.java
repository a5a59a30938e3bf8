/*
 * Holds one logged event for local storage and upload. Gson field names come from SerializedName,
 * Java serialization comes from Serializable, and the date is kept as epoch milliseconds rather
 * than as a Timestamp. Getters and setters read and replace fields directly, with no checks.
 */
package com.cysafen.sdk.ugap.events.sdk.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.HashMap;

public class Event implements Serializable {

    @SerializedName("event_type")
    protected String event_type;

    @SerializedName("event_error")
    protected Boolean event_error;

    @SerializedName("informations")
    protected HashMap<String, String> informations;


    @SerializedName("date")
    protected long date;

    @SerializedName("event_client_unique_id")
    protected String event_client_unique_id;


    /**
     * Converts the date with getTime, so a null Timestamp throws NullPointerException. The
     * informations map is stored by reference, not copied, so later changes by the caller show up
     * in the event.
     */
    public Event(String event_type, Boolean event_error, String event_client_unique_id, Timestamp date, HashMap<String, String> informations) {
        this.event_type = event_type;
        this.event_error = event_error;
        this.informations = informations;
        this.date = date.getTime();
        this.event_client_unique_id = event_client_unique_id;
    }

    /**
     * Returns epoch milliseconds; for example, a Timestamp one second after the epoch gives 1000.
     */
    public long getDate() {
        return date;
    }


    public String getEvent_client_unique_id() {
        return event_client_unique_id;
    }

    public Boolean getEvent_error() {
        return event_error;
    }

    public String getEvent_type() {
        return event_type;
    }

    public HashMap<String, String> getInformations() {
        return informations;
    }

    public void setDate(long date) {
        this.date = date;
    }


    public void setEvent_client_unique_id(String event_client_unique_id) {
        this.event_client_unique_id = event_client_unique_id;
    }

    public void setEvent_error(Boolean event_error) {
        this.event_error = event_error;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public void setInformations(HashMap<String, String> informations) {
        this.informations = informations;
    }


}
