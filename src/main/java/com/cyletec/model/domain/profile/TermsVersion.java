package com.cyletec.model.domain.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyletec.internal.TermsVersionAdapter;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;
import com.google.gson.annotations.JsonAdapter;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Data class for version of terms and conditions.
 *
 * @deprecated scheduled for removal.
 */
@Immutable
@Deprecated(forRemoval = true)
@JsonAdapter(TermsVersionAdapter.class)
public class TermsVersion implements Parcelable, Comparable<TermsVersion> {

    /**
     * Both parts are plain ints, so parse accepts signed values and nothing limits their range.
     */
    private final int majorVersion;
    private final int minorVersion;

    /**
     * Create a version number with the given major and minor versions
     *
     * @param majorVersion the major version
     * @param minorVersion the minor version
     */
    public TermsVersion(int majorVersion, int minorVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
    }

    /**
     * Creator for parcelable
     */
    public static final Creator<TermsVersion> CREATOR = new Creator<TermsVersion>() {
        @Override
        public TermsVersion createFromParcel(Parcel source) {
            return new TermsVersion(source);
        }

        @Override
        public TermsVersion[] newArray(int size) {
            return new TermsVersion[size];
        }
    };

    /**
     * Convert this object into a string representation.
     *
     * @return String
     */
    @JsonValue
    @NonNull
    @Override
    public String toString() {
        // This is the JSON form and the inverse of parse: major 2 and minor 10 give "2.10".
        return majorVersion + "." + minorVersion;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The field order must match the private Parcel constructor, which reads major and then
        // minor.
        dest.writeInt(this.majorVersion);
        dest.writeInt(this.minorVersion);
    }

    private TermsVersion(Parcel in) {
        this.majorVersion = in.readInt();
        this.minorVersion = in.readInt();
    }

    /**
     * Generate a TermsVersion from a string
     * format should be XXX.YYY where XXX is the major version number, and YYY is the minor version
     * number.
     *
     * @param version 'XXX.YYY' format version string
     *
     * @return TermsVersion
     */
    @JsonCreator
    public static TermsVersion parse(String version) {
        // split takes a regex, so the dot is escaped. "2.10" gives ["2", "10"]. "2.10.1" fails the
        // length check, and so does "2.", because split drops the trailing empty part.
        String[] versions = version.split("\\.");
        if (versions.length != 2) {
            throw new IllegalArgumentException("Incorrectly formatted terms version string: " + version);
        }
        // A non-numeric or empty part, such as "a.1" or ".1", throws NumberFormatException. A
        // sign, as in "-1.0", is accepted.
        var majorVersion = Integer.parseInt(versions[0]);
        var minorVersion = Integer.parseInt(versions[1]);

        return new TermsVersion(majorVersion, minorVersion);
    }

    /**
     * Get the major version number
     *
     * @return int
     */
    public int getMajorVersion() {
        return majorVersion;
    }

    /**
     * Get the minor version number
     *
     * @return int
     */
    public int getMinorVersion() {
        return minorVersion;
    }

    /**
     * Versions are ordered numerically with major first, so 1.10 sorts after 1.9, unlike a string
     * comparison.
     */
    @Override
    public int compareTo(@NonNull TermsVersion o) {
        if (majorVersion == o.majorVersion) {
            if (minorVersion == o.minorVersion) {
                return 0;
            } else {
                return Integer.compare(minorVersion, o.minorVersion);
            }
        } else {
            return Integer.compare(majorVersion, o.majorVersion);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TermsVersion that = (TermsVersion) o;

        return majorVersion == that.majorVersion &&
                minorVersion == that.minorVersion;
    }

    /**
     * Uses the same two fields as equals, so equal versions hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(majorVersion, minorVersion);
    }
}
