/*
 * Holds the stop attributes decoded by RIGeoPoint.getPointAttributes: three string lists for
 * plates, mentions and other mentions, plus a type mention code, an exit number and a display
 * flag. The no-argument constructor sets the defaults that apply when the source has no value. The
 * Parcel constructor reads the fields in the order writeToParcel writes them.
 */
package com.lansavo.ratp.bo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Classe contenant les attributs d'un géopoint. Cela permet juste d'avoir une
 * méthode get/set et pas tout un tas d'ArrayList ou de String.
 */
public class RiGeoPointAttributes implements Parcelable {

    /**
     * Type mention codes; the constructor defaults to TYPE_MENTION_ADMINISTRATIVE.
     */
    public static final String TYPE_MENTION_TOURISTIC = "T";
    public static final String TYPE_MENTION_ADMINISTRATIVE = "N";
    public static final String TYPE_MENTION_MIXTE = "M";

    /**
     * Marker annotation only: it declares no members, retention or checks, so setTypeMention still
     * accepts any string.
     */
    public @interface TypeMention {
    }

    private List<String> mListPlates;
    private List<String> mListMentions;
    private List<String> mListOtherMentions;
    private String mTypeMention;
    private int mExitNumber;
    private boolean mIsExitDisplayedWithNoData;

    public RiGeoPointAttributes() {
        super();

        mListPlates = new ArrayList<String>();
        mListMentions = new ArrayList<String>();
        mListOtherMentions = new ArrayList<String>();
        // Zero means no exit number, since isExitNumberData counts only positive values as
        // present.
        mExitNumber = 0;
        mTypeMention = TYPE_MENTION_ADMINISTRATIVE;
        mIsExitDisplayedWithNoData = false;
    }

    /**
     * True when at least one of the three lists has an entry.
     */
    public boolean isExitListsData() {
        return !mListPlates.isEmpty() || !mListMentions.isEmpty()
                || !mListOtherMentions.isEmpty();
    }

    public boolean isExitNumberData() {
        return mExitNumber > 0;
    }

    public boolean isExitDisplayedWithNoData() {
        return mIsExitDisplayedWithNoData;
    }

    /**
     * Returns the live list rather than a copy, as the other two list getters do, so callers that
     * modify it change this object.
     */
    public List<String> getListPlates() {
        return mListPlates;
    }

    public void addPlate(String plate) {
        mListPlates.add(plate);
    }

    public List<String> getListMentions() {
        return mListMentions;
    }

    public void addMention(String mention) {
        mListMentions.add(mention);
    }

    public List<String> getListOtherMentions() {
        return mListOtherMentions;
    }

    public void addOtherMention(String otherMention) {
        mListOtherMentions.add(otherMention);
    }

    public int getExitNumber() {
        return mExitNumber;
    }

    public void setExitNumber(int exitNumber) {
        mExitNumber = exitNumber;
    }

    public void setIsExitDisplayedWithNoData(boolean isDisplayEntrance) {
        mIsExitDisplayedWithNoData = isDisplayEntrance;
    }

    @TypeMention
    public String getTypeMention() {
        return mTypeMention;
    }

    public void setTypeMention(@TypeMention String typeMention) {
        mTypeMention = typeMention;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mListPlates);
        dest.writeStringList(mListMentions);
        dest.writeStringList(mListOtherMentions);
        dest.writeString(mTypeMention);
        dest.writeInt(mExitNumber);
        // The boolean is stored as a byte, 1 or 0, and read back as true for any non-zero byte.
        dest.writeByte((byte) (mIsExitDisplayedWithNoData ? 1 : 0));
    }

    protected RiGeoPointAttributes(Parcel in) {
        // The lists are rebuilt in the same order they were written: plates, mentions, then other
        // mentions.
        mListPlates = in.createStringArrayList();
        mListMentions = in.createStringArrayList();
        mListOtherMentions = in.createStringArrayList();
        mTypeMention = in.readString();
        mExitNumber = in.readInt();
        mIsExitDisplayedWithNoData = in.readByte() != 0;
    }

    public static final Creator<RiGeoPointAttributes> CREATOR = new Creator<RiGeoPointAttributes>() {
        @Override
        public RiGeoPointAttributes createFromParcel(Parcel source) {
            return new RiGeoPointAttributes(source);
        }

        @Override
        public RiGeoPointAttributes[] newArray(int size) {
            return new RiGeoPointAttributes[size];
        }
    };
}
