/*
 * Carries the settings for whether and how the migration pop-in is shown, plus its French and
 * English content, between Android components as a Parcelable. The week window, launch count and
 * off-peak hours are kept as strings and never parsed here. getContent chooses which language's
 * content a caller displays. writeToParcel and the private Parcel constructor must keep the same
 * field order, with booleans as single bytes and both contents as nested Parcelables.
 */
package com.lansavo.ratp.bo.appmigration;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public class MigrationPopInData implements Parcelable {

    private String mNumberOfWeeksTimeFrame;
    private String mNumberOfLaunches;
    private String mStartOffPeakHour;
    private String mEndOffPeakHour;
    private boolean mDisplay;
    private boolean mBlocking;
    private MigrationPopInContent mFrenchContent;
    private MigrationPopInContent mEnglishContent;

    public MigrationPopInData() {
        super();
    }

    /**
     * Leaves the four string settings null; they are only filled through their setters.
     */
    public MigrationPopInData(final boolean display, final boolean blocking,
                              final MigrationPopInContent frenchContent, final MigrationPopInContent englishContent) {
        super();
        mDisplay = display;
        mBlocking = blocking;
        mFrenchContent = frenchContent;
        mEnglishContent = englishContent;
    }

    private MigrationPopInData(final Parcel in) {
        mNumberOfWeeksTimeFrame = in.readString();
        mNumberOfLaunches = in.readString();
        mStartOffPeakHour = in.readString();
        mEndOffPeakHour = in.readString();
        // A byte of 1 means true and 0 false, matching writeToParcel; any non-zero byte reads as
        // true.
        mDisplay = in.readByte() != 0;
        mBlocking = in.readByte() != 0;
        // The class loader of MigrationPopInContent lets readParcelable find that type's CREATOR;
        // a null written for either content reads back as null.
        mFrenchContent = in.readParcelable(MigrationPopInContent.class.getClassLoader());
        mEnglishContent = in.readParcelable(MigrationPopInContent.class.getClassLoader());
    }

    public String getNumberOfWeeksTimeFrame() {
        return mNumberOfWeeksTimeFrame;
    }

    public void setNumberOfWeeksTimeFrame(final String numberOfWeeksTimeFrame) {
        mNumberOfWeeksTimeFrame = numberOfWeeksTimeFrame;
    }

    public String getNumberOfLaunches() {
        return mNumberOfLaunches;
    }

    public void setNumberOfLaunches(final String numberOfLaunches) {
        mNumberOfLaunches = numberOfLaunches;
    }

    public String getStartOffPeakHour() {
        return mStartOffPeakHour;
    }

    public void setStartOffPeakHour(final String startOffPeakHour) {
        mStartOffPeakHour = startOffPeakHour;
    }

    public String getEndOffPeakHour() {
        return mEndOffPeakHour;
    }

    public void setEndOffPeakHour(final String endOffPeakHour) {
        mEndOffPeakHour = endOffPeakHour;
    }

    public boolean isDisplay() {
        return mDisplay;
    }

    public void setDisplay(final boolean display) {
        mDisplay = display;
    }

    public boolean isBlocking() {
        return mBlocking;
    }

    public void setBlocking(final boolean blocking) {
        mBlocking = blocking;
    }

    public MigrationPopInContent getContent() {
        final MigrationPopInContent result;
        // Compares language codes only, so any French region qualifies. Example: default locale
        // fr_CA with French content set returns the French content; de_DE, or fr_FR with no French
        // content, returns the English content, which may itself be null.
        if (mFrenchContent != null && Locale.FRENCH.getLanguage().equals(Locale.getDefault().getLanguage())) {
            result = mFrenchContent;
        } else {
            result = mEnglishContent;
        }

        return result;
    }

    public void setFrenchContent(final MigrationPopInContent frenchContent) {
        mFrenchContent = frenchContent;
    }

    public void setEnglishContent(final MigrationPopInContent englishContent) {
        mEnglishContent = englishContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mNumberOfWeeksTimeFrame);
        dest.writeString(mNumberOfLaunches);
        dest.writeString(mStartOffPeakHour);
        dest.writeString(mEndOffPeakHour);
        // One byte per boolean, because the Parcel constructor reads them back with readByte.
        dest.writeByte((byte) (mDisplay ? 1 : 0));
        dest.writeByte((byte) (mBlocking ? 1 : 0));
        dest.writeParcelable(mFrenchContent, flags);
        dest.writeParcelable(mEnglishContent, flags);
    }

    public static final Parcelable.Creator<MigrationPopInData> CREATOR = new Parcelable.Creator<MigrationPopInData>() {
        @Override
        public MigrationPopInData createFromParcel(final Parcel in) {
            return new MigrationPopInData(in);
        }

        @Override
        public MigrationPopInData[] newArray(final int size) {
            return new MigrationPopInData[size];
        }
    };
}
