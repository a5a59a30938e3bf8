/*
 * Enumerates the lifecycle states of a service NFC instance, each with a numeric code, and lets
 * Gson map the states by their annotated names. The codes form two separate blocks, 2000 to 2014
 * and 4000 to 4004.
 */
package com.melrodex.nfclib.response;

import com.google.gson.annotations.SerializedName;

public enum ServiceNfcInstanceStatus {
    /**
     * Gson reads and writes each constant by its SerializedName, so JSON carries the status as the
     * text of its number. Keep each annotation equal to the constructor argument, or Gson and
     * fromCode will disagree.
     */
    @SerializedName("2000")
    INSTALLED(2000),
    @SerializedName("2001")
    PERSONALIZED(2001),
    @SerializedName("2002")
    ACTIVE(2002),
    @SerializedName("2003")
    TERMINATED(2003),
    @SerializedName("2004")
    SERVICE_DEPLOYMENT_ENROLLED(2004),
    @SerializedName("2005")
    DEPLOYEMENT_IN_PROGRESS(2005),
    @SerializedName("2006")
    DELETING(2006),
    @SerializedName("2007")
    RETRY_INSTALL(2007),
    @SerializedName("2008")
    STOLEN(2008),
    @SerializedName("2009")
    LOST(2009),
    @SerializedName("2010")
    LOST_OR_STOLEN(2010),
    @SerializedName("2011")
    CREATED(2011),
    @SerializedName("2012")
    DELETED(2012),
    @SerializedName("2013")
    DELETING_FOR_UPGRADE(2013),
    @SerializedName("2014")
    RETRY_DELETE(2014),
    @SerializedName("4000")
    NOT_DEPLOYED(4000),
    @SerializedName("4001")
    INCOMPLETE_DEPLOYMENT(4001),
    @SerializedName("4002")
    SUSPENDED(4002),
    @SerializedName("4003")
    MULTIPLE_ACTIVE_INSTANCES(4003),
    @SerializedName("4004")
    INCOMPLETE_TERMINATE(4004);

    private int code;

    ServiceNfcInstanceStatus(int code) {
        this.code = code;
    }

    /**
     * Integer lookup for codes that arrive outside Gson; it returns null for an unmatched code
     * such as 2015.
     */
    public static ServiceNfcInstanceStatus fromCode(int code) {
        for (ServiceNfcInstanceStatus value : values()) {
            if (value.getCode() == code) {
                return value;
            }
        }
        return null;
    }

    public int getCode() {
        return this.code;
    }
}
