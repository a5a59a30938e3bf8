/*
 * Describes a file of records by an sfi string, a size, a record length and a list of RecordData,
 * mapped from JSON by Gson and passed through Parcels. Only sfi, size and recLen cross a parcel,
 * in that order, so an instance rebuilt by CREATOR has a null record list, while the no-arg
 * constructor starts with an empty one. The accessors and parcel methods advance two static
 * counters, and several throw when a counter sum has a given parity.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecordFiles implements Parcelable, Serializable
{

    /**
     * Gson reads and writes this list under the JSON key recordData.
     */
    @SerializedName("recordData")
    private List<RecordData> recordData;
    private String sfi;
    private int size, recLen;
    // Guard counters; an unexpected parity aborts the call
    private static int stateCounter = 0;
    private static int stepCounter = 1;

    static
    {
        // At class load step is 1 + 15 = 16, even, so no exception is raised and stateCounter
        // becomes 16.
        int step = stepCounter + 15;
        stateCounter = step % 128;
        if (step % 2 != 0)
        {
            int failure = 55 / 0;
        }
    }

    public RecordFiles()
    {

        // Starts empty so callers can add records without a null check.
        this.recordData = new ArrayList<>();

    }

    /**
     * recordData is not read, so it keeps Java's default null here.
     */
    protected RecordFiles(Parcel in)
    {
        sfi = in.readString();
        size = in.readInt();
        recLen = in.readInt();
    }

    @Override
    public int describeContents()
    {
        // From the class-load state step is 16 + 83 = 99, odd, so 0 is returned.
        int step = stateCounter + 83;
        stepCounter = step % 128;
        if (step % 2 == 0)
        {
            int failure = 35 / 0;
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        stateCounter = (stepCounter + 43) % 128;
        // Order sfi, size, recLen must match the Parcel constructor; the record list is not
        // written.
        dest.writeString(sfi);
        dest.writeInt(size);
        dest.writeInt(recLen);
        int step = stateCounter + 119;
        stepCounter = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    public static final Creator<RecordFiles> CREATOR = new Creator<RecordFiles>()
    {

        private static int creatorStep = 1;
        private static int creatorState = 0;

        @Override
        public RecordFiles createFromParcel(Parcel in)
        {
            // From the creator's initial counters: creatorStep 79, creatorState 88, step 205,
            // which is odd, so the object is returned; the parcel is read before that check.
            creatorStep = (creatorState + 79) % 128;
            RecordFiles recordFiles = new RecordFiles(in);
            creatorState = (creatorStep + 9) % 128;
            int step = creatorState + 117;
            creatorStep = step % 128;
            if (step % 2 == 0)
            {
                throw null;
            }
            return recordFiles;
        }

        @Override
        public RecordFiles[] newArray(int size)
        {
            // From the creator's initial counters, creatorState is 18 and step is 18 + 19 = 37,
            // odd, so the array is returned.
            creatorState = (creatorStep + 17) % 128;
            creatorStep = (creatorState + 1) % 128;
            RecordFiles[] j = new RecordFiles[size];
            creatorStep = (creatorState + 61) % 128;
            int step = creatorState + 19;
            creatorStep = step % 128;
            if (step % 2 == 0)
            {
                throw null;
            }
            return j;
        }
    };


    public String getSfi()
    {
        stateCounter = (stepCounter + 53) % 128;
        String sfi = this.sfi;
        stepCounter = (stateCounter + 111) % 128;
        return sfi;
    }

    public void setSfi(String sfi)
    {
        int step = stateCounter + 79;
        stepCounter = step % 128;
        this.sfi = sfi;
        if (step % 2 == 0)
        {
            int failure = 70 / 0;
        }
        stateCounter = (stepCounter + 31) % 128;
    }

    public List<RecordData> getRecordData()
    {
        int step = stateCounter + 95;
        stepCounter = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        return recordData;
    }

    public void setRecordData(List<RecordData> recordData)
    {

        // Never throws; null is accepted as given.
        this.recordData = recordData;
        stepCounter = (stateCounter + 45) % 128;
    }

    public int getSize()
    {
        // Right after class load step is 16 + 75 = 91, odd, so size is returned.
        int step = stateCounter + 75;
        stepCounter = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        return size;
    }

    public void setSize(int size)
    {
        stepCounter = (stateCounter + 69) % 128;
        // Stored before the parity check, so the value stays set even when the division below
        // throws ArithmeticException.
        this.size = size;
        int step = stepCounter + 67;
        stateCounter = step % 128;
        if (step % 2 != 0)
        {
            int failure = 18 / 0;
        }
    }

    public int getRecLen()
    {
        // Never throws; only shifts a counter.
        stateCounter = (stepCounter + 43) % 128;
        return recLen;
    }

    public void setRecLen(int recLen)
    {
        stateCounter = (stepCounter + 21) % 128;
        this.recLen = recLen;
        stepCounter = (stateCounter + 13) % 128;
    }

}
