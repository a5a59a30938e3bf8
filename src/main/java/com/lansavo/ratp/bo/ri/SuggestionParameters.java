/*
 * Bundles the settings of a suggestion search. Each source (my position, lines, bookmarks,
 * stations, address autocompletion, points of interest, history) has an include flag, and most
 * also have a minimum size and a result limit. The no-argument constructor keeps the field
 * defaults, while the long constructor sets every public setting plus poiIncluded. All nineteen
 * values, including the two private fields that no constructor takes from an argument, are written
 * to a Parcel and read back by the private constructor in one fixed order.
 */
package com.lansavo.ratp.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionParameters implements Parcelable {

    public boolean myPositionIncluded = true;
    public int minSizeForLines = 1;
    public int limitLines = 25;
    public boolean linesIncluded = false;
    public int minSizeForBookmarks = 2;
    public boolean bookmarksIncluded = true;
    public int limitBookmarks = 3;
    public int minSizeForStations = 2;
    public int limitStations = 25;
    public boolean stationsIncluded = true;
    public boolean stationsRailedOnly = false;
    public int maxLocalsToCallAutocompletion = 4;
    /**
     * Using the constant declared below is legal because it is a compile-time constant, so this
     * default is 2.
     */
    public int minSizeForAddress = MIN_SIZE_FOR_ADDRESS;
    public static final int MIN_SIZE_FOR_ADDRESS = 2;
    public int limitAddress = 5;
    public boolean addressAutocompletionIncluded = true;
    /**
     * Private with no accessor, so poiIncluded can only be set through the long constructor or
     * read from a Parcel.
     */
    private boolean poiIncluded = false;
    public boolean historyIncluded = true;
    /**
     * railedLines and minSizeForContacts have no accessor and no constructor argument; they stay
     * false and 0 unless read from a Parcel, yet they are still parcelled.
     */
    private boolean railedLines;
    private int minSizeForContacts;

    public SuggestionParameters() {
    }

    /**
     * Parameter order differs from field order: linesIncluded comes before limitLines, and
     * stationsRailedOnly and limitBookmarks come last. Neighbouring ints such as
     * minSizeForStations and limitStations swap silently if passed in the wrong order.
     */
    public SuggestionParameters(boolean myPositionIncluded, int minSizeForLines, boolean linesIncluded, int limitLines,
                                int minSizeForBookmarks, boolean bookmarksIncluded, int minSizeForStations, int limitStations,
                                boolean stationsIncluded, int maxLocalsToCallAutocompletion,
                                int minSizeForAddress, int limitAddress, boolean addressAutocompletionIncluded,
                                boolean poiIncluded, boolean historyIncluded, boolean stationsRailedOnly, int limitBookmarks) {
        this.myPositionIncluded = myPositionIncluded;
        this.minSizeForLines = minSizeForLines;
        this.linesIncluded = linesIncluded;
        this.limitLines = limitLines;
        this.minSizeForBookmarks = minSizeForBookmarks;
        this.bookmarksIncluded = bookmarksIncluded;
        this.minSizeForStations = minSizeForStations;
        this.limitStations = limitStations;
        this.stationsIncluded = stationsIncluded;
        this.maxLocalsToCallAutocompletion = maxLocalsToCallAutocompletion;
        this.minSizeForAddress = minSizeForAddress;
        this.limitAddress = limitAddress;
        this.addressAutocompletionIncluded = addressAutocompletionIncluded;
        this.poiIncluded = poiIncluded;
        // railedLines always becomes false here, since no argument carries it.
        this.railedLines = false;
        this.historyIncluded = historyIncluded;
        this.stationsRailedOnly = stationsRailedOnly;
        this.limitBookmarks = limitBookmarks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the reader turns any non-zero byte back
        // into true.
        dest.writeByte(myPositionIncluded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minSizeForLines);
        dest.writeByte(linesIncluded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.limitLines);
        // The two private fields sit between limitLines and minSizeForBookmarks, and the reader
        // must take them at that same position.
        dest.writeByte(railedLines ? (byte) 1 : (byte) 0);
        dest.writeInt(this.minSizeForContacts);
        dest.writeInt(this.minSizeForBookmarks);
        dest.writeByte(bookmarksIncluded ? (byte) 1 : (byte) 0);
        dest.writeInt(limitBookmarks);
        dest.writeInt(this.minSizeForStations);
        dest.writeInt(this.limitStations);
        dest.writeByte(stationsIncluded ? (byte) 1 : (byte) 0);
        dest.writeByte(stationsRailedOnly ? (byte) 1 : (byte) 0);
        dest.writeInt(this.maxLocalsToCallAutocompletion);
        dest.writeInt(this.minSizeForAddress);
        dest.writeInt(this.limitAddress);
        dest.writeByte(addressAutocompletionIncluded ? (byte) 1 : (byte) 0);
        dest.writeByte(poiIncluded ? (byte) 1 : (byte) 0);
        dest.writeByte(historyIncluded ? (byte) 1 : (byte) 0);
    }

    /**
     * Private, so instances are rebuilt only through CREATOR; each read must mirror writeToParcel
     * step for step, or every later value shifts.
     */
    private SuggestionParameters(Parcel in) {
        this.myPositionIncluded = in.readByte() != 0;
        this.minSizeForLines = in.readInt();
        this.linesIncluded = in.readByte() != 0;
        this.limitLines = in.readInt();
        this.railedLines = in.readByte() != 0;
        this.minSizeForContacts = in.readInt();
        this.minSizeForBookmarks = in.readInt();
        this.bookmarksIncluded = in.readByte() != 0;
        this.limitBookmarks = in.readInt();
        this.minSizeForStations = in.readInt();
        this.limitStations = in.readInt();
        this.stationsIncluded = in.readByte() != 0;
        this.stationsRailedOnly = in.readByte() != 0;
        this.maxLocalsToCallAutocompletion = in.readInt();
        this.minSizeForAddress = in.readInt();
        this.limitAddress = in.readInt();
        this.addressAutocompletionIncluded = in.readByte() != 0;
        this.poiIncluded = in.readByte() != 0;
        this.historyIncluded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SuggestionParameters> CREATOR = new Parcelable.Creator<SuggestionParameters>() {
        public SuggestionParameters createFromParcel(Parcel source) {
            return new SuggestionParameters(source);
        }

        public SuggestionParameters[] newArray(int size) {
            return new SuggestionParameters[size];
        }
    };
}
