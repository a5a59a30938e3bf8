/*
 * Holds an immutable description of one line affected by a traffic disruption, with its messages
 * and a severity string, and lets Android pass it between components as a Parcelable. The public
 * constructor builds it from possibly null inputs. The Parcel constructor and writeToParcel mirror
 * each other field by field, so both must keep the same order: lineId, lineName, groupOfLinesName,
 * message, shortMessage, severity.
 */
package fr.bramero.mobile.data.models.traffic;

import android.os.Parcel;
import android.os.Parcelable;

import fr.bramero.mobile.tools.utils.IntUtils;

/**
 * Representing an impacted line
 */
@SuppressWarnings("WeakerAccess")
public final class ImpactedLine implements Parcelable {

    // --
    // -- Inner classes and annotations
    // ----

    public @interface Severity {
    }

    /**
     * The list of severities available.
     */
    public static final String SEVERITY_UNKNOWN = "";
    /**
     * These are the known values for severity, but neither constructor checks that the field holds
     * one of them.
     */
    public static final String SEVERITY_HIGH = "high";
    public static final String SEVERITY_LOW = "low";
    public static final String SEVERITY_MEDIUM = "medium";

    // --
    // -- Attributes
    // ----

    public final int lineId;
    public final String lineName;
    public final String groupOfLinesName;
    public final String message;
    public final String shortMessage;
    @Severity
    public final String severity;

    // --
    // -- Class methods
    // ----

    public ImpactedLine(Integer lineId, String lineName, String groupOfLinesName,
                        String message, String shortMessage, @Severity String severity) {
        // A null lineId is mapped through IntUtils.defaultIfNull so the primitive int field can
        // always be assigned; the default value comes from IntUtils.
        this.lineId = IntUtils.defaultIfNull(lineId);
        this.lineName = lineName;
        this.groupOfLinesName = groupOfLinesName;
        this.message = message;
        this.shortMessage = shortMessage;
        this.severity = severity;
    }

    // --
    // -- Parcelable
    // ----

    protected ImpactedLine(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; reordering either side
        // would shift values into the wrong fields.
        lineId = in.readInt();
        lineName = in.readString();
        groupOfLinesName = in.readString();
        message = in.readString();
        shortMessage = in.readString();
        severity = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(lineId);
        dest.writeString(lineName);
        dest.writeString(groupOfLinesName);
        dest.writeString(message);
        dest.writeString(shortMessage);
        dest.writeString(severity);
    }

    /**
     * The Android framework uses this to rebuild single instances and arrays from a Parcel, and
     * the field must be named CREATOR.
     */
    public static final Creator<ImpactedLine> CREATOR = new Creator<ImpactedLine>() {
        @Override
        public ImpactedLine createFromParcel(Parcel in) {
            return new ImpactedLine(in);
        }

        @Override
        public ImpactedLine[] newArray(int size) {
            return new ImpactedLine[size];
        }
    };
}
