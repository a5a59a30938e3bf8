/*
 * Describes a situation: its number, version, validity and publication periods, reason texts,
 * messages of several lengths and affected scope. Simple XML fills these from optional elements,
 * or callers set them through the accessors. Equality is keyed on the number together with the
 * version, while the hash uses the number alone, so a hash set keeps one entry per
 * number-and-version pair. Parceling writes the fields in a fixed order that the Parcel
 * constructor reads back in the same order.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public final class Situation implements Parcelable {

    @Element(required = false)
    private String situationNumber;
    /**
     * Boxed so an absent version stays null; a null version is treated as equal only to another
     * null version.
     */
    @Element(required = false)
    private Integer versionPtSituationBody;
    /**
     * Parceled with writeList and readArrayList, so each entry goes through Parcel's generic value
     * encoding, and a null list comes back as null.
     */
    @Element(required = false)
    private List<PairDate> validityPeriod;
    @Element(required = false)
    private PairDate publicationPeriod;
    @Element(required = false)
    private String title;
    @Element(required = false)
    private String reason;
    @Element(required = false)
    private String subReason;
    @Element(required = false)
    private String longMessage;
    @Element(required = false)
    private String shortMessage;
    @Element(required = false)
    private String smsMessage;
    @Element(required = false)
    private AffectScope affectScope;

    public String getSituationNumber() {
        return this.situationNumber;
    }

    public void setSituationNumber(String situationNumber) {
        this.situationNumber = situationNumber;
    }

    public Integer getVersionPtSituationBody() {
        return this.versionPtSituationBody;
    }

    public void setVersionPtSituationBody(Integer versionPtSituationBody) {
        this.versionPtSituationBody = versionPtSituationBody;
    }

    public List<PairDate> getValidityPeriod() {
        return this.validityPeriod;
    }

    public void setValidityPeriod(List<PairDate> validityPeriod) {
        this.validityPeriod = validityPeriod;
    }

    public PairDate getPublicationPeriod() {
        return this.publicationPeriod;
    }

    public void setPublicationPeriod(PairDate publicationPeriod) {
        this.publicationPeriod = publicationPeriod;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReason() {
        return this.reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSubReason() {
        return this.subReason;
    }

    public void setSubReason(String subReason) {
        this.subReason = subReason;
    }

    public String getLongMessage() {
        return this.longMessage;
    }

    public void setLongMessage(String longMessage) {
        this.longMessage = longMessage;
    }

    public String getShortMessage() {
        return this.shortMessage;
    }

    public void setShortMessage(String shortMessage) {
        this.shortMessage = shortMessage;
    }

    public String getSmsMessage() {
        return this.smsMessage;
    }

    public void setSmsMessage(String smsMessage) {
        this.smsMessage = smsMessage;
    }

    public AffectScope getAffectScope() {
        return this.affectScope;
    }

    public void setAffectScope(AffectScope affectScope) {
        this.affectScope = affectScope;
    }

    @Override
    public int hashCode() {
        // Uses only the number, which stays consistent with equals because equal situations always
        // share a number. For example, number "A" at versions 1 and 2 hash alike but are unequal,
        // so a HashSet holds both.
        return this.situationNumber == null ? 0 : this.situationNumber.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Situation) {
            Situation o = (Situation) obj;
            // Null numbers match only other null numbers, and in both branches the versions must
            // also agree through sameVersion.
            return this.situationNumber == null ? (o.situationNumber != null ? false
                    : sameVersion(o))
                    : (situationNumber.equals(o.situationNumber) && sameVersion(o));
        }
        return false;
    }

    /**
     * Two null versions match, a null against a value does not, and otherwise Integer.equals
     * compares the values.
     */
    private boolean sameVersion(Situation o) {
        return versionPtSituationBody == null ? o.versionPtSituationBody == null
                : versionPtSituationBody.equals(o.versionPtSituationBody);
    }

    public Situation() {
    }

    public Situation(Parcel parcel) {
        this.situationNumber = parcel.readString();
        // readValue restores either the boxed value or null, mirroring writeValue in
        // writeToParcel.
        this.versionPtSituationBody = (Integer) parcel
                .readValue(Integer.class.getClassLoader());
        this.validityPeriod = parcel.readArrayList(PairDate.class.getClassLoader());
        this.publicationPeriod = (PairDate) parcel
                .readValue(PairDate.class.getClassLoader());
        this.title = parcel.readString();
        this.reason = parcel.readString();
        this.subReason = parcel.readString();
        this.longMessage = parcel.readString();
        this.shortMessage = parcel.readString();
        this.smsMessage = parcel.readString();
        this.affectScope = (AffectScope) parcel.readValue(AffectScope.class
                .getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must stay identical to the reads in the Parcel constructor;
        // inserting or reordering one write shifts every later read.
        dest.writeString(this.situationNumber);
        dest.writeValue(this.versionPtSituationBody);
        dest.writeList(this.validityPeriod);
        dest.writeValue(this.publicationPeriod);
        dest.writeString(this.title);
        dest.writeString(this.reason);
        dest.writeString(this.subReason);
        dest.writeString(this.longMessage);
        dest.writeString(this.shortMessage);
        dest.writeString(this.smsMessage);
        dest.writeValue(this.affectScope);
    }

    public static final Parcelable.Creator<Situation> CREATOR = new Parcelable.Creator<Situation>() {
        @Override
        public Situation createFromParcel(Parcel parcel) {
            return new Situation(parcel);
        }

        @Override
        public Situation[] newArray(int size) {
            return new Situation[size];
        }
    };
}
