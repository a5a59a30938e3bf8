package com.cyletec.model.api.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * The result of a JWT rotation request as provided by the client app
 */
@Deprecated
@Immutable
public class JwtRotationResult implements Parcelable{

    @JsonProperty("jwt")
    @SerializedName("jwt")
    @NonNull
    private final String jwt;

    /**
     * In JSON this field is named "timestamp", not rotationTimestamp, for both Jackson and Gson.
     */
    @JsonProperty("timestamp")
    @SerializedName("timestamp")
    private final long rotationTimestamp;

    public static final Creator<JwtRotationResult> CREATOR = new Creator<JwtRotationResult>() {
        @Override
        public JwtRotationResult createFromParcel(Parcel in) {
            return new JwtRotationResult(in);
        }

        @Override
        public JwtRotationResult[] newArray(int size) {
            return new JwtRotationResult[size];
        }
    };

    private JwtRotationResult(Parcel in){
        // The read order must match writeToParcel: jwt string first, then timestamp. A null string
        // throws NullPointerException.
        this.jwt = Objects.requireNonNull(in.readString());
        this.rotationTimestamp = in.readLong();
    }

    /**
     * Creates a new JwtRotationResult
     *
     * @param jwt The new JWT (authorization token) to be used.
     * @param rotationTimestamp The timestamp at which the rotation was made client side
     */
    @JsonCreator
    public JwtRotationResult(@JsonProperty("jwt") @NonNull String jwt,
            @JsonProperty("timestamp") long rotationTimestamp) {
        // There is no null check here; only the Parcel path rejects a null jwt.
        this.jwt = jwt;
        this.rotationTimestamp = rotationTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals a plain JwtRotationResult.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JwtRotationResult that = (JwtRotationResult) o;

        // The same token with a different timestamp is not equal. hashCode uses the same two
        // fields.
        return jwt.equals(that.jwt) && rotationTimestamp == that.rotationTimestamp;
    }

    /**
     *
     * @return the JWT
     */
    @NonNull
    public String getJwt() {
        return jwt;
    }

    /**
     * @return the time when the rotation was made
     */
    public long getRotationTimestamp() {
        return rotationTimestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(jwt, rotationTimestamp);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this order; keep the two in step.
        dest.writeString(jwt);
        dest.writeLong(rotationTimestamp);
    }
}
