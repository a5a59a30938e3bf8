/*
 * Describes an NFC service by a numeric id cut to at most five digits, with an active flag, a
 * cached blacklist flag and an AID. Equality and hashing use only that reduced id. As a result,
 * services that differ in any other field, or whose raw ids reduce to the same value, count as the
 * same key in sets and maps.
 */
package com.melrodex.nfcagent.model;

import com.melrodex.nfclib.response.ServiceNfcStatus;

public class NfcService {
    private static final String TAG = "NfcService";

    public int id;

    /* If the card is Active */
    public boolean isActive = false;

    public boolean disabledOnNfc = false;
    public String issuerServiceId;
    private boolean blacklist = false;

    public String AID;

    public NfcService(int id) {
        this.id = getServiceNfcId(id);
    }

    public NfcService(int id, boolean isActive) {
        this(id);
        this.isActive = isActive;
    }

    /**
     * Drops trailing digits until the value is below 100000. For example, 1234567 becomes 123456
     * and then 12345. Values already below 100000, including negative ones, pass through
     * unchanged.
     */
    public static int getServiceNfcId(int serviceId) {
        int id = serviceId;

        while (id >= 100000)
            id /= 10;

        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        NfcService other = (NfcService) obj;
        // isActive, AID and the blacklist flag are ignored, so this stays consistent with
        // hashCode.
        return id == other.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String getStringStatus() {
        return (isActive ? ServiceNfcStatus.ACTIVATED : ServiceNfcStatus.DEACTIVATED).name();
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isBlacklisted() {
        return blacklist;
    }

    public void setBlacklistCache(boolean blacklisted) {
        this.blacklist = blacklisted;
    }

    /**
     * Any state other than ACTIVATED, including null, marks the service inactive.
     */
    public void setState(ServiceNfcStatus state) {
        isActive = state == ServiceNfcStatus.ACTIVATED;
    }

    @Override
    public String toString() {
        // Produces, for example, "12345 ACTIVATED".
        return id + "" + (isActive ? " ACTIVATED" : " DEACTIVATED") + "";
    }
}
