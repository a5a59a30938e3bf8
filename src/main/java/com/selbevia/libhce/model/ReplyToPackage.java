/*
 * Holds one package-name string and lets Android pass it between processes as a Parcelable.
 * writeToParcel and the Parcel constructor each handle that single string, so both sides agree on
 * the layout. CREATOR rebuilds instances through readRtp and sizes arrays through allocArray. Each
 * method also advances class-wide static counters with modular arithmetic; every instance shares
 * them, and the stored package name never feeds into them.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * <h1>Domain Class used to transfer Reply Details between Third Party App And the SDK</h1>
 */
public class ReplyToPackage implements Parcelable {

    // Obfuscation counters; they carry no data.
    private static int stateA;
    /**
     * Its initial 1 never reaches a method, because the static block at the end of the class
     * reassigns stateB when the class loads.
     */
    private static int stateB = 1;
    /**
     * Package-private, so code in the same package can read or set it without the accessors; it
     * stays null unless a constructor or setter supplies it.
     */
    String replyTopackage;

    public ReplyToPackage() {
    }

    /**
     * The bit expression reduces to stateA + 11, stored mod 128 in stateB; the method returns 1
     * when that sum is even and 0 when odd, e.g. stateA 0 gives 11 and a result of 0.
     */
    @Override
    public int describeContents() { int state = stateA; int state1 = (state|11) + (state&11); stateB = state1 % 128;
        return (state1 % 2 == 0? 1 : 0);
    }

    /**
     * This Method used to get Return Package name
     * @return return application package name
     */
    public String getReplyTopackage() { int state = stateB; int state1 = state + 43; stateA = state1 % 128;
    if (state1 % 2 != 0) {
        throw null;
    }
    String string = replyTopackage;
    // state2 plus (state ^ 79 | state2) equals state + 79, so stateA ends as the entry stateB plus
    // 79 mod 128, replacing the +43 value set on entry.
    int state2 = state & 79;
    stateA = (state2 + (state ^ 79 | state2)) % 128;
        return string;
    }

    /**
     * This Method is used to set Reply Package Name
     * @param replyTopackage this holds reply Package name
     */
    public void setReplyTopackage(String replyTopackage) { int state = stateA + 3; stateB = state % 128; int state1 = state % 2;
    this.replyTopackage = replyTopackage;
    if (state1 == 0) {
        throw null;
    }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { int state = stateB; int state1 = ((state|96) << 1) - (state^96) - 1; stateA = state1 % 128; int state2 = state1 % 2;
        // Writes only the one string, which the Parcel constructor reads back in the same
        // position. The entry line sets stateA to stateB + 95 mod 128, because twice (a | b) minus
        // (a ^ b) equals a + b.
        dest.writeString(replyTopackage);
        if (state2 != 0) {
            int trap = 55 / 0;
        }
    }

    /**
     * This constructor used to Initialize the reply Package name
     * @param replyTopackage package name of the third party app
     */

    public ReplyToPackage(String replyTopackage) {
        this.replyTopackage = replyTopackage;
    }

    /**
     * Used by readRtp in CREATOR; mirrors writeToParcel by reading a single string.
     */
    protected ReplyToPackage(Parcel in) {
        replyTopackage = in.readString();
    }

    /**
     * Its two counters are static members of this anonymous class, so every createFromParcel and
     * newArray call shares them.
     */
    public static final Creator<ReplyToPackage> CREATOR = new Creator<ReplyToPackage>() {
        private static int arrayState = 1;
        private static int parcelState;

        @Override
        public ReplyToPackage createFromParcel(Parcel in) { int state = arrayState; parcelState = ((state&37) + (state|37)) % 128;
        // On entry parcelState became arrayState + 37; readRtp sets arrayState to parcelState +
        // 63, and the lines below overwrite it with parcelState + 23, all mod 128. From arrayState
        // 1 that gives 38, then 101, then 61.
        ReplyToPackage reason= readRtp(in);
        int state1 = parcelState;
        int state2 = state1 & ~23 | ~state1 & 23;
        int state3 = (state1 & 23) << 1;
        int state4 = ((state2 | state3) << 1) - (state3 ^ state2);
        arrayState = state4 % 128;
        if (state4 % 2 == 0) {
            int trap = 43 / 0;
        }
            return reason;
            }
        public ReplyToPackage readRtp(Parcel in) {
            ReplyToPackage replyToPackage = new ReplyToPackage(in);
            int state = parcelState;
            int state1 = state & 63;
            int state2 = (state ^ 63 | state1) << 1;
            int state3 = -((state | 63) & ~state1);
            int state4 = (state2 & state3) + (state3 | state2);
            arrayState = state4 % 128;
            if (state4 % 2 == 0) {
                throw null;
            }
            return replyToPackage;
        }

        @Override
        public ReplyToPackage[] newArray(int size) {  int state = arrayState; parcelState = ((((state&11) + (state|11)))) % 128;
            // parcelState became arrayState + 11; allocArray moves arrayState to that plus 33 and
            // parcelState to that plus 3, and the closing line replaces parcelState with
            // arrayState + 21. From arrayState 1 that gives 12, 45, 48, then 66.
            ReplyToPackage[] reason= allocArray(size);
            int state1 = arrayState; parcelState = ((state1&21) - ~-(-(state1|21)) - 1) % 128; return reason;
        }
        public ReplyToPackage[] allocArray(int size) { int state = (parcelState + 33) % 128; arrayState = state;
        ReplyToPackage[] replyToPackages = new ReplyToPackage[size];
        int state1 = state & 3; int state2 = state ^ 3 | state1;
        parcelState = ((state1 ^ state2) + ((state2 & state1) << 1)) % 128;
        return replyToPackages;
        }
    };

    static {
        // The expression reduces to stateA + 99, so with stateA at 0 stateB becomes 99 before any
        // method runs.
        int state = stateA;
        int state1 = state & 99;
        int state2 = -(-(state ^ 99 | state1));
        stateB = ((state1 & state2) + (state2 | state1)) % 128;
    }
}
