/*
 * Holds two settings, a server URL string and a debug flag, and carries them through Android
 * Parcels and Java serialization. writeToParcel emits the string and then one byte, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Most accessors and
 * parcel methods also advance two static counters shared by every instance, and several throw when
 * a sum of those counters has a given parity.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ParamInfo implements Parcelable, Serializable
{

    /**
     * The first value in the parcel, written and read before the flag.
     */
    private String hceServerURL;

    private boolean debuggable;
    // Guard counters; an unexpected parity aborts the call
    private static int stateCounter = 0;
    private static int stepCounter = 1;

    static
    {
        // Runs once at class load: (1 + 113) % 128 leaves stateCounter at 114 and stepCounter at
        // 1.
        stateCounter = (stepCounter + 113) % 128;
    }

    public ParamInfo()
    {

    }

    /**
     * Reads in the same order as writeToParcel; any nonzero byte counts as true. Reordering either
     * side breaks round trips.
     */
    protected ParamInfo(Parcel in)
    {
        hceServerURL = in.readString();
        debuggable = in.readByte() != 0;
    }

    private void readFromParcel(Parcel src)
    {
        stateCounter = (stepCounter + 23) % 128;
        this.hceServerURL = src.readString();
        // Unlike the constructor, only a byte of exactly 1 gives true here; a byte of 2 yields
        // false.
        if (src.readByte() == 1)
        {
            stepCounter = (stateCounter + 91) % 128;
            this.debuggable = true;
        }
        else
        {
            stateCounter = (stepCounter + 95) % 128;
            this.debuggable = false;
        }
        stateCounter = (stepCounter + 15) % 128;
    }

    @Override
    public int describeContents()
    {
        // From the class-load state, step is 114 + 11 = 125, so contents is 0; next is 125 + 123 =
        // 248, stateCounter becomes 120, and since next is even the call returns 0.
        int step = stateCounter + 11;
        stepCounter = step % 128;
        int contents = step % 2 == 0 ? 1 : 0;
        int next = stepCounter + 123;
        stateCounter = next % 128;
        if (next % 2 != 0)
        {
            throw null;
        }
        return contents;
    }

    public static final Creator<ParamInfo> CREATOR = new Creator<ParamInfo>()
    {

        // The creator keeps its own counters, separate from the class counters.
        private static int creatorStep = 1;
        private static int creatorState = 0;

        @Override
        public ParamInfo createFromParcel(Parcel in)
        {
            creatorStep = (creatorState + 65) % 128;
            ParamInfo paramInfo = new ParamInfo(in);
            int step = creatorStep + 65;
            creatorState = step % 128;
            if (step % 2 != 0)
            {
                throw null;
            }
            creatorStep = (creatorState + 93) % 128;
            return paramInfo;
        }

        @Override
        public ParamInfo[] newArray(int size)
        {
            creatorState = (creatorStep + 99) % 128;
            int step = creatorState + 67;
            creatorStep = step % 128;
            ParamInfo[] j = new ParamInfo[size];
            if (step % 2 == 0)
            {
                int failure = 11 / 0;
            }
            int next = creatorStep + 41;
            creatorState = next % 128;
            if (next % 2 != 0)
            {
                throw null;
            }
            creatorState = (creatorStep + 41) % 128;
            return j;
        }
    };


    public String getHceServerURL()
    {
        // Right after class load, step is 114 + 25 = 139, odd, so the URL is returned.
        int step = stateCounter + 25;
        stepCounter = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        return this.hceServerURL;
    }

    public void setHceServerURL(String hceServerURL)
    {
        int step = stepCounter + 105;
        stateCounter = step % 128;
        // The field is assigned before the parity check, so the new URL stays set even if the call
        // then throws.
        this.hceServerURL = hceServerURL;
        if (step % 2 != 0)
        {
            throw null;
        }
    }


    public boolean isDebuggable()
    {
        int step = stateCounter + 21;
        stepCounter = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
        stepCounter = (stateCounter + 5) % 128;
        return debuggable;
    }

    public void setDebuggable(boolean debuggable)
    {
        stateCounter = (stepCounter + 15) % 128;
        this.debuggable = debuggable;
        int step = stateCounter + 83;
        stepCounter = step % 128;
        if (step % 2 == 0)
        {
            throw null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        int step = stateCounter + 45;
        stepCounter = step % 128;
        dest.writeString(hceServerURL);
        if (step % 2 == 0)
        {
            throw null;
        }
        // This branch only shifts the counters; the byte itself is written below either way.
        if (debuggable)
        {
            stepCounter = (stateCounter + 11) % 128;
            stateCounter = (stepCounter + 35) % 128;
        }
        else
        {
            stepCounter = (stateCounter + 57) % 128;
        }
        // One byte, 1 or 0, which the Parcel constructor turns back into the flag.
        dest.writeByte((byte) (debuggable ? 1 : 0));
        stepCounter = (stateCounter + 27) % 128;
    }

}
