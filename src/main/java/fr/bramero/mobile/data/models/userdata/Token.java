/*
 * Represents an immutable access token with its type, an optional expiry date and an expiresIn
 * number, and can be passed around as a Parcelable. The Parcel constructor reads fields in the
 * order writeToParcel writes them, with the expiry flattened to epoch milliseconds and -1 written
 * for null. equals and hashCode compare access, type and expires but ignore expiresIn, so two
 * tokens that differ only in expiresIn count as equal.
 */
package fr.bramero.mobile.data.models.userdata;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class Token implements Parcelable {
    public final String access;
    public final String type;
    public final Date expires;
    public final long expiresIn;

    public Token(String access, String type, Date expires, long expiresIn) {
        this.access = access;
        this.type = type;
        this.expires = expires;
        this.expiresIn = expiresIn;
    }

    protected Token(Parcel in) {
        access = in.readString();
        type = in.readString();
        // Turns the -1 marker written for a null expiry back into null.
        long tmpExpires = in.readLong();
        expires = tmpExpires == -1 ? null : new Date(tmpExpires);
        expiresIn = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(access);
        dest.writeString(type);
        dest.writeLong(expires != null ? expires.getTime() : -1);
        dest.writeLong(expiresIn);
    }

    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel in) {
            return new Token(in);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Token token = (Token) o;

        // access and type are dereferenced directly, so both must be non-null; only expires is
        // compared in a null-safe way.
        return access.equals(token.access) && type.equals(token.type)
                && (expires == null ? token.expires == null : expires.equals(token.expires));

    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals using the multiplier 31, so equal tokens always
        // get equal hash codes.
        int result = access.hashCode();
        result = 31 * result + type.hashCode();
        result = 31 * result + (expires != null ? expires.hashCode() : 0);
        return result;
    }
}
