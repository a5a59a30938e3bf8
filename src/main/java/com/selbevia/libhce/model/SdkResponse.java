/*
 * Carries a response from the SDK to a calling app: an integer status code, a description and a
 * payload string. It crosses processes as a Parcelable, with writeToParcel and the private Parcel
 * constructor handling the fields in the same int, string, string order. It can also go through
 * Java serialization, which skips the static counters. CREATOR builds instances through
 * readResponse and arrays through allocArray. Each accessor and Parcelable method also advances
 * the shared static counters with modular arithmetic, independently of the field values.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * <h1>Domain Class used to transfer response details between Third Party App And the SDK</h1>
 */
public class SdkResponse implements Parcelable, Serializable {

    // Obfuscation counters; they carry no data.
    private static int stateA;
    private static int stateB = 1;
    /**
     * Reads as 0 until it is set, including after the no-argument constructor.
     */
    private int code;
    private String description;
    /**
     * Stays null when the two-argument constructor is used.
     */
    private String payload;

    /**
     * Always returns 0; the only other effect is to move stateA to stateB + 81 mod 128.
     */
    @Override
    public int describeContents() { stateA= (stateB + 81) %128; return 0;
    }

    /**
     *This method used to get Status code
     * @return status code of application
     */
    public int getCode() { int state = stateB; int state1 = state & 115; int state2 = (state | 115) & ~state1; int state3 = -(-(state1 << 1));
    // state2 is state ^ 115 and state3 is twice state & 115, so their sum is state + 115, kept mod
    // 128 in stateA; stateB then gets stateA + 99 mod 128. For example, stateB 99 gives stateA 86
    // and then stateB 57.
    int state4 = ((state2 ^ state3) + ((state2 & state3) << 1)) % 128; stateA = state4;
    int _int = code;
        int state5 = (state4 & 99) + (state4 | 99);
        stateB = state5 % 128;
        if (state5 % 2 == 0) {
            int trap = 98 / 0;
        }
        return _int;
    }
    /**
     * This method used to get description
     * @return response description
     */
    public String getDescription() { int state = stateB; int state1 = state & 119; int state2 = -(-(state ^ 119 | state1));
    // These lines net out to stateA = (stateB + 119) % 128; after the field is read, stateB
    // becomes stateA + 125 mod 128.
    int state3 = (state1 & state2) + (state2 | state1); int state4 = state3 % 128; stateA = state4;
    if (state3 % 2 != 0) {
        throw null;
    }
    String str = description;
    state4 += 125;
    stateB = state4 % 128; return str;
    }

    /**
     * This method used to get response Payload
     * @return response Payload
     */
    public String getPayload() { int state = stateB; int state1 = (state ^ 71 | state & 71) << 1; int state2 = -(~state & 71 | state & ~71);
    // Twice (state | 71) minus (state ^ 71) is state + 71, kept mod 128 in stateA; stateB then
    // follows as stateA + 67 mod 128.
    int state3 = (((state1 | state2) << 1) - (state2 ^ state1)) % 128; stateA = state3;
    String str = payload;
    int state4 = state3 & 67; int state5 = state3 | 67;
    int state6 = (state4 ^ state5) + ((state4 & state5) << 1);
    stateB = state6 % 128;
    if (state6 % 2 == 0) {
        int trap = 33 / 0;
    }
    return str;
    }

    /**
     * This Method used to set status code
     * @param code status code
     */
    public void setCode(int code) { int state = stateB;
        int state1 = state & 81;
        // ~-x equals x − 1, so state2 works out to state + 81; the final line of the method
        // replaces stateA with the entry stateB plus 27 mod 128.
        int state2 = ((state ^ 81 | state1) << 1) - ~-(~state1 & (state | 81)) - 1;
        stateA = state2 % 128;
        int state3 = state2 % 2;
        this.code = code;
        if (state3 != 0) {
            throw null;
        }
        stateA = ((state & ~27 | ~state & 27) + ((state & 27) << 1)) % 128;
    }

    /**
     * This Method used to set response description
     * @param description response description
     */
    public void setDescription(String description) { int state = stateB;
        int state1 = state & 25;
        // Reduces to stateA = (stateB + 25) % 128 and then stateB = (stateA + 93) % 128; for
        // example, stateB 10 gives 35 and then 0.
        int state2 = (((state ^ 25 | state1) << 1) - ((state | 25) & ~state1)) % 128;
        stateA = state2;
        this.description = description;
        int state3 = state2 & 93; int state4 = state2 | 93;
        stateB = ((state3 ^ state4) + ((state3 & state4) << 1)) % 128;
    }

    /**
     * This Method used to set response Payload
     * @param payload holds the payload in string format
     */
    public void setPayload(String payload) { int state = stateA; this.payload = payload;
        // Unlike the other setters, this one starts from stateA: the sum is stateA + 89, stored
        // mod 128 in stateB.
        int state1 = (state | 89) << 1;
        int state2 = -(state ^ 89);
        int state3 = (state1 & state2) + (state1 | state2);
        stateB = state3 % 128;
        if (state3 % 2 == 0) {
            throw null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) { int state = stateB; stateA = ((state ^ 1) + ((state & 1) << 1)) % 128;
        // This order must match the Parcel constructor. Android's Parcel accepts a null string and
        // readString returns it as null, so a missing payload survives the round trip.
        dest.writeInt(code);
        dest.writeString(description);
        dest.writeString(payload);
        // stateA was set to stateB + 1 on entry; this block sets stateB to stateA + 17, both mod
        // 128.
        int state1 = stateA;
        int state2 = state1 & ~17 | ~state1 & 17;
        int state3 = -(-((state1 & 17) << 1));
        int state4 = ((state2 | state3) << 1) - (state3 ^ state2);
        stateB = state4 % 128;
        if (state4 % 2 == 0) {
            throw null;
        }
    }

    public SdkResponse() {
    }

    public SdkResponse(int code, String description, String payload) {
        this.code = code;
        this.description = description;
        this.payload = payload;
    }

    /**
     * Leaves payload null, so getPayload returns null for such a response.
     */
    public SdkResponse(int code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * Private, so it is reached through readResponse in CREATOR.
     */
    private SdkResponse(Parcel in) {
        code = in.readInt();
        description = in.readString();
        payload = in.readString();
    }

    public static final Creator<SdkResponse> CREATOR = new Creator<SdkResponse>() {
        private static int arrayState = 1;
        private static int responseState;

        @Override
        public SdkResponse createFromParcel(Parcel in) { int state = arrayState; responseState = ((state&77) + (state|77)) % 128;
        // responseState became arrayState + 77; readResponse replaces it with arrayState + 57, and
        // arrayState then becomes responseState + 67, all mod 128. From arrayState 1 that gives
        // 78, then 58, then 125.
        SdkResponse response= readResponse(in);
        int i = responseState;
            arrayState = ((((i|67) *2)-(~-(i^67))-1)%128);
            return response;
        }

        public SdkResponse readResponse(Parcel in) { SdkResponse sdkResponse= new SdkResponse(in);
        int state2 = arrayState; int state3 = state2 & 57; int state4 = state2 ^ 57 | state3;
        int state5 = ((state3 | state4) << 1) - (state4 ^ state3);
        responseState = state5 % 128;
        if (state5 % 2 != 0) {
            int trap = 93 / 0;
        }
        return sdkResponse;
        }

        @Override
        public SdkResponse[] newArray(int size) { int state = arrayState; responseState = ((state & ~11 | ~state & 11) + ((state & 11) << 1)) % 128;
            // responseState became arrayState + 11; allocArray sets arrayState to that plus 123
            // and then overwrites it with that plus 83, and the next lines set responseState to
            // arrayState + 69. From arrayState 1 that gives 12, 7, 95, then 36.
            SdkResponse[] response= allocArray(size);
            int state1 = arrayState; int state2 = state1 & ~69 | ~state1 & 69; int state3 = (state1 & 69) << 1;
            responseState = ((state2 & state3) + (state3 | state2)) % 128; return response;
        }

        public SdkResponse[] allocArray(int size) { int state = responseState; arrayState = (((state|124)*2)-(state^124)-1) % 128;
        SdkResponse[] sdkResponse=new SdkResponse[size];
        int state1 = state & 83; int state2 = -(-(state ^ 83 | state1));
        arrayState = ((state1 & state2) + (state2 | state1)) % 128; return sdkResponse;
      }
    };

    static {
        // Reduces to stateA + 55, so stateB holds 55 once the class loads instead of its declared
        // 1.
        int state = stateA;
        int state1 = state & 55;
        int state2 = -(-(state ^ 55 | state1));
        int state3 = (state1 & state2) + (state2 | state1);
        stateB = state3 % 128;
        if (state3 % 2 == 0) {
            int trap = 4 / 0;
        }
    }

}
