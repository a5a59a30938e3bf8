/*
 * Holds the ordered instructions of a ride and passes them between Android components as a single
 * typed list, with Instruction.CREATOR rebuilding each element on the way in.
 */
package fr.bramero.mobile.bo.ri;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** The turn-by-turn guidance of a bicycle, scooter or car-pooling segment. */
public class Guidance implements Parcelable {

    /**
     * Initialised here and never reassigned, so the Parcel constructor fills it in place and
     * getInstructions hands out this same list, not a copy.
     */
    private List<Instruction> instructions = new ArrayList<>();

    public Guidance() {
    }

    protected Guidance(Parcel in) {
        in.readTypedList(instructions, Instruction.CREATOR);
    }

    public List<Instruction> getInstructions() {
        return instructions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(instructions);
    }

    public static final Creator<Guidance> CREATOR = new Creator<Guidance>() {
        @Override
        public Guidance createFromParcel(Parcel in) {
            return new Guidance(in);
        }

        @Override
        public Guidance[] newArray(int size) {
            return new Guidance[size];
        }
    };
}
