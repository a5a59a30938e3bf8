/*
 * Wraps one record string for Parcels and Java serialization; the parcel holds only that string.
 * The accessors and parcel methods also advance two static counters, and some of them throw when a
 * counter sum has a given parity.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class RecordData implements Parcelable, Serializable
{

    String record;
    // Guard counters; an unexpected parity aborts the call
    private static int stateCounter = 1;
    private static int stepCounter = 0;

    static
    {
        // At class load stateCounter becomes (0 + 7) % 128 = 7, with stepCounter at 0.
        stateCounter = (stepCounter + 7) % 128;
    }

    public RecordData()
    {

    }

    protected RecordData(Parcel in)
    {
        record = in.readString();
    }

    @Override
    public int describeContents()
    {
        // Only shifts the counters; it never throws and always returns 0.
        stepCounter = (stateCounter + 87) % 128;
        stateCounter = (stepCounter + 119) % 128;
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Right after class load step is 0 + 9 = 9, odd, so the record is written and the call
        // returns.
        int step = stepCounter + 9;
        stateCounter = step % 128;
        dest.writeString(record);
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    public static final Creator<RecordData> CREATOR = new Creator<RecordData>()
    {
        private static int creatorStep = 1;
        private static int creatorState = 0;

        @Override
        public RecordData createFromParcel(Parcel in)
        {
            int step = creatorStep + 7;
            creatorState = step % 128;
            // The parcel has already been read here, so its data is consumed even if the parity
            // check below throws.
            RecordData cardRecord = new RecordData(in);
            creatorStep = (creatorState + 65) % 128;
            if (step % 2 != 0)
            {
                throw null;
            }
            return cardRecord;
        }

        @Override
        public RecordData[] newArray(int size)
        {
            // From the creator's initial counters: creatorState 20, creatorStep 67, creatorState
            // 102, step 173, which is odd, so the array is returned.
            creatorState = (creatorStep + 19) % 128;
            creatorStep = (creatorState + 47) % 128;
            RecordData[] j = new RecordData[size];
            creatorState = (creatorStep + 35) % 128;
            int step = creatorState + 71;
            creatorStep = step % 128;
            if (step % 2 == 0)
            {
                int failure = 80 / 0;
            }
            return j;
        }
    };


    public String getRecord()
    {
        stateCounter = (stepCounter + 95) % 128;

        return this.record;
    }

    public void setRecord(String record)
    {
        int step = stepCounter + 125;
        stateCounter = step % 128;
        // Assigned before the check, so the value is kept even when the call throws.
        this.record = record;
        if (step % 2 == 0)
        {
            throw null;
        }
        stateCounter = (stepCounter + 27) % 128;
    }

}
