/*
 * Holds one guidance step, a text and an integer length, and parcels them as a string followed by
 * an int.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

/** One instruction of a ride's guidance: its text and the length it covers, in meters. */
public class Instruction implements Parcelable {

    private String instruction_string;
    private int length;

    public Instruction() {
    }

    /**
     * Reads in the same order as writeToParcel writes, string then int; changing the order on one
     * side only would shift every value read after it.
     */
    protected Instruction(Parcel in) {
        instruction_string = in.readString();
        length = in.readInt();
    }

    public String getInstruction_string() {
        return instruction_string;
    }

    public int getLength() {
        return length;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(instruction_string);
        dest.writeInt(length);
    }

    public static final Creator<Instruction> CREATOR = new Creator<Instruction>() {
        @Override
        public Instruction createFromParcel(Parcel in) {
            return new Instruction(in);
        }

        @Override
        public Instruction[] newArray(int size) {
            return new Instruction[size];
        }
    };
}
