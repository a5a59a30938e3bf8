/*
 * Links an NfcService to the SecureElement that holds it, with an install status and a set of mmi
 * strings. A Parcel round trip flattens the service and the SE into plain fields and rebuilds new
 * objects from them. The isMatching overloads filter instances by service, optionally by mmi, and
 * by SE. The SE check compares ids only.
 */
package com.melrodex.nfcagent.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.melrodex.nfclib.response.ServiceNfcInstanceStatus;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NfcServiceInstance implements Parcelable {
    private static final String TAG = "NfcServiceInstance";

    public NfcService service;
    /**
     * Is not written to the Parcel, so a parcelled copy always comes back false.
     */
    public transient boolean toInstall = false;
    public SecureElement se;
    public ServiceNfcInstanceStatus status;
    public Set<String> mmi;
    public boolean useAsDefault;
    public byte[] csn;

    public static final Creator<NfcServiceInstance> CREATOR = new Creator<NfcServiceInstance>() {
        @Override
        public NfcServiceInstance createFromParcel(Parcel in) {
            return new NfcServiceInstance(in);
        }

        @Override
        public NfcServiceInstance[] newArray(int size) {
            return new NfcServiceInstance[size];
        }
    };

    /**
     * Delegates to readFromParcel, which rebuilds every parcelled field.
     */
    public NfcServiceInstance(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Returns false when no SE is attached as well as when the SE reports itself unavailable.
     */
    public boolean available() {
        return (se != null && se.isAvailable());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only INSTALLED, PERSONALIZED and ACTIVE count as active. A null status gives false.
     */
    public boolean isActive() {
        boolean isActive = false;
        if (status != null) {
            switch (status) {
                case INSTALLED:
                case PERSONALIZED:
                case ACTIVE:
                    isActive = true;
                    break;
                default:
                    isActive = false;
                    break;
            }
        }
        return isActive;
    }

    public boolean isHce() {
        return se != null && se.getType() == SeType.SSE;
    }

    /**
     * A null or empty list falls back to the single-SE check with null, which accepts any SE.
     * Otherwise the method returns true on the first SE that matches.
     */
    public boolean isMatching(NfcService service, String mmi, List<SecureElement> secureElements) {
        if (secureElements == null || secureElements.isEmpty())
            return isMatching(service, mmi, (SecureElement) null);
        for (SecureElement secureElement : secureElements) {
            if (isMatching(service, mmi, secureElement))
                return true;
        }
        return false;
    }

    /**
     * A null mmi never matches. "com.melrodex.nfcagent" matches whatever the stored set holds. A
     * null secureElement matches any SE, and SE equality compares ids only.
     */
    public boolean isMatching(NfcService service, String mmi, SecureElement secureElement) {
        // Service equality goes through NfcService.equals, so only the reduced ids are compared.
        if (this.service == null
                || !this.service.equals(service)
                || mmi == null
                || !(mmi.contentEquals("com.melrodex.nfcagent") || this.mmi.contains(mmi)))
            return false;

        return secureElement == null || secureElement.equals(se);
    }

    /**
     * Applies the same service and SE test as the mmi overload, but without any mmi condition.
     */
    public boolean isMatching(NfcService service, SecureElement secureElement) {
        if (this.service == null
                || !this.service.equals(service))
            return false;

        return secureElement == null || secureElement.equals(se);
    }

    public void readFromParcel(Parcel in) {
        // The Parcel carries one mmi string, so the rebuilt set holds exactly that one entry.
        mmi = new HashSet<>();
        mmi.add(in.readString());
        useAsDefault = (in.readInt() == 1);
        status = ServiceNfcInstanceStatus.fromCode(in.readInt());

        String serviceAID = in.readString();
        int serviceId = in.readInt();
        boolean serviceIsActive = in.readInt() == 1;

        // The NfcService constructor reduces the id again, which leaves ids already below 100000
        // as they are.
        service = new NfcService(serviceId, serviceIsActive);
        service.AID = serviceAID;

        String seId = in.readString();
        // Names that fromName does not recognise become NONE.
        SeType seType = SeType.fromName(in.readString());
        // Availability is not parcelled, so the rebuilt SE starts out unavailable.
        se = new SecureElement(seType, seId);
    }

    @Override
    public String toString() {
        // Reads service, se and status directly, so all three must be set.
        return ("{ " + service.id + "/" + mmi + " @ " + se.getId() + "-" + se.getType().name() + ", " + status.name() + " }");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString("");
        dest.writeInt(useAsDefault ? 1 : 0);
        // Fields are written in the order readFromParcel expects: mmi slot, useAsDefault, status
        // code, AID, service id, service active flag, SE id, SE type name.
        dest.writeInt(status.getCode());
        dest.writeString(service.AID);
        dest.writeInt(service.id);
        dest.writeInt(service.isActive ? 1 : 0);
        dest.writeString(se.getId());
        dest.writeString(se.getType().name());
    }

    public NfcServiceInstance(NfcService service, SecureElement se,
                              ServiceNfcInstanceStatus status, String mmi) {
        super();
        this.service = service;
        this.se = se;
        this.status = status;
        this.mmi = new HashSet<>();
        this.mmi.add(mmi);
    }

    /**
     * Copies references only, so the new instance shares the same service, SE and mmi set. Adding
     * to one mmi set shows in both. csn is not copied.
     */
    public NfcServiceInstance(NfcServiceInstance other) {
        this.service = other.service;
        this.se = other.se;
        this.status = other.status;
        this.mmi = other.mmi;
        this.useAsDefault = other.useAsDefault;
    }

    /**
     * Holds the same data as the outer class, but keeps mmi as a single string instead of a set.
     */
    public class OldNfcServiceInstance {
        public NfcService service;
        public SecureElement se;
        public ServiceNfcInstanceStatus status;
        public String mmi;
        public boolean useAsDefault;
        public byte[] csn;
    }
}
