/*
 * Holds one incident's id, text and affected lines as an immutable value that can be parcelled;
 * the id is written as a nullable boxed value and the lines as a typed list rebuilt through
 * ImpactedLine.CREATOR.
 */
package fr.bramero.mobile.data.models.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** An incident of a traffic event: its id, its description and the lines it affects. */
public final class Incident implements Parcelable {

    public final Integer incidentId;
    public final String description;
    public final List<ImpactedLine> lines;

    public Incident(Integer incidentId, String description, List<ImpactedLine> lines) {
        this.incidentId = incidentId;
        this.description = description;
        // A null lines argument becomes an empty list, so readers can iterate lines without a null
        // check.
        this.lines = lines != null ? lines : new ArrayList<ImpactedLine>();
    }

    protected Incident(Parcel in) {
        // readValue pairs with writeValue, which keeps a type tag, so a null id survives the round
        // trip where readInt could not carry it.
        incidentId = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        lines = new ArrayList<>();
        in.readTypedList(lines, ImpactedLine.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(incidentId);
        dest.writeString(description);
        dest.writeTypedList(lines);
    }

    public static final Creator<Incident> CREATOR = new Creator<Incident>() {
        @Override
        public Incident createFromParcel(Parcel in) {
            return new Incident(in);
        }

        @Override
        public Incident[] newArray(int size) {
            return new Incident[size];
        }
    };
}
