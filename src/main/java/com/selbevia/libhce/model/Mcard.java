/*
 * Holds one card record (id, serial number, expiration and refresh dates, a validation-mode flag
 * and a status) and moves it through Android Parcels. writeToParcel writes the six fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR.createFromParcel, reads them
 * back in that same order. Every accessor and parcel method also updates two static counters
 * shared by all instances. Each update sets one counter to the other plus a constant, modulo 128.
 * Several updates then branch on the parity of the result into a throw null or an integer division
 * by zero.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Mcard implements Parcelable {
    // Counters driven by the opaque state arithmetic in each member
    private static int answerState = 1;
    /**
     * Both counters start non-negative, and every update adds a positive constant and takes % 128,
     * so they stay within 0..127.
     */
    private static int parcelState;
    private String id;

    private String serialNumber;

    private Date expiration;
    private Date refresh;

    private boolean validationMode;

    private String status;

    static {
        // xor plus twice the and equals the sum, so this is answerState + 0x37: from the initial 1
        // it gives 56, so parcelState starts at 56 and, being even, skips the throw.
        int state = answerState;
        int i = state & ~0x37 | ~state & 0x37;
        int i1 = -(-((state & 0x37) << 1));
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        parcelState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public Mcard() {

    }

    public String getId() {
        int state = answerState;
        int i = state & 0x2d;
        // Since i - ~x - 1 equals i + x and (a & b) + (a | b) equals a + b, i1 is answerState +
        // 0x2d, and an odd result raises a NullPointerException instead of returning id.
        int i1 = i - ~(state ^ 0x2d | i) - 1;
        parcelState = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return id;
    }

    public void setId(String id) {
        int state = parcelState;
        // answerState becomes parcelState + 0x23 mod 128, then parcelState becomes that + 0x13; id
        // is stored before the parity test, so the ArithmeticException on an odd sum leaves it
        // already set.
        int i = ((state & 0x23) - ~-(-(state | 0x23)) - 1) % 128;
        answerState = i;
        this.id = id;
        int i1 = i & 0x13;
        int i2 = ~i1 & (i | 0x13);
        int i3 = i1 << 1;
        int i4 = (i2 & i3) + (i3 | i2);
        parcelState = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 22 / 0;
        }
    }

    public String getSerialNumber() {
        int i = parcelState;
        // Reduces to parcelState + 31, modulo 128.
        answerState = ((((i ^ 31) | (i & 31)) * 2) - ((~i & 31) | (i & -32))) % 128;
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        int i = (parcelState + 65) % 128;
        answerState = i;
        this.serialNumber = serialNumber;
        int i1 = i & ~0x17 | ~i & 0x17;
        int i2 = -(-((i & 0x17) << 1));
        parcelState = ((i1 & i2) + (i1 | i2)) % 128;
    }

    public Date getExpiration() {
        int i = answerState;
        Date expiration = this.expiration;
        int i1 = i & 0x6d;
        parcelState = (((i ^ 0x6d | i1) << 1) - ((i | 0x6d) & ~i1)) % 128;
        return expiration;
    }

    public void setExpiration(Date expiration) {
        int state = answerState;
        int i = state ^ 0x25;
        // i3 is answerState + 0x25; expiration is assigned before either throw, so a
        // NullPointerException here still leaves the new date in place.
        int i1 = (state & 0x25 | i) << 1;
        int i2 = -i;
        int i3 = (i1 ^ i2) + ((i1 & i2) << 1);
        int i4 = i3 % 128;
        parcelState = i4;
        int i5 = i3 % 2;
        this.expiration = expiration;
        if (i5 != 0) {
            throw null;
        }
        int i6 = i4 & 0x79;
        // i7 reduces to parcelState + 0x79; an even result throws.
        int i7 = i6 - ~-(-(i4 ^ 0x79 | i6)) - 1;
        answerState = i7 % 128;
        if (i7 % 2 == 0) {
            throw null;
        }
    }

    public Date getRefresh() {
        int state = parcelState;
        // parcelState + 0x31; on an even sum the division by zero happens after refresh has been
        // read.
        int i = (state ^ 0x31) + ((state & 0x31) << 1);
        answerState = i % 128;
        int i1 = i % 2;
        Date refresh = this.refresh;
        if (i1 == 0) {
            int i2 = 84 / 0;
        }
        return refresh;

    }

    public void setRefresh(Date refresh) {
        int state = parcelState;
        this.refresh = refresh;
        // parcelState + 0x35; refresh is already set when an even sum throws.
        int i = (state & ~0x35 | ~state & 0x35) + ((state & 0x35) << 1);
        answerState = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    public boolean isValidationMode() {
        int state = answerState;
        // answerState + 0x49; an odd sum divides by zero.
        int i = (state & ~0x49 | ~state & 0x49) + ((state & 0x49) << 1);
        parcelState = i % 128;
        int i1 = i % 2;
        boolean validationMode = this.validationMode;
        if (i1 != 0) {
            int i2 = 96 / 0;
        }
        return validationMode;
    }

    public void setValidationMode(boolean validationMode) {
        int state = parcelState;
        this.validationMode = validationMode;
        // parcelState + 0x25, with no parity branch.
        answerState = ((state & 0x25) + (state | 0x25)) % 128;
    }

    public String getStatus() {
        int state = answerState;
        int i = state ^ 0x13;
        int i1 = -(-((state & 0x13) << 1));
        // answerState + 0x13; an odd sum throws before status is returned.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        parcelState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return status;
    }

    public void setStatus(String status) {
        // No parity branch, so this setter cannot throw from the counters.
        parcelState = (answerState + 125) % 128;
        this.status = status;
    }

    @Override
    public int describeContents() {
        int state = parcelState;
        int i = state & 0x45;
        int i1 = (state | 0x45) & ~i;
        int i2 = -(-(i << 1));
        // answerState becomes parcelState + 0x45, and since ~i3 + 2·i3 equals i3 - 1, parcelState
        // becomes answerState + 39.
        int i3 = (answerState = ((i1 ^ i2) + ((i1 & i2) << 1)) % 128) + 40;
        int i4 = ~i3 + (i3 << 1);
        parcelState = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int state = answerState;
        int i1 = state ^ 0x7d;
        int i2 = (state & 0x7d | i1) << 1;
        int i3 = -i1;
        // parcelState becomes answerState + 0x7d. expiration and refresh are dereferenced below,
        // so both must be non-null before writing.
        parcelState = (((i2 | i3) << 1) - (i2 ^ i3)) % 128;
        dest.writeString(id);
        dest.writeString(serialNumber);
        dest.writeLong(expiration.getTime());
        dest.writeLong(refresh.getTime());
        if (validationMode) {
            int state1 = answerState;
            int i4 = state1 & 0x43;
            int i5 = -(-(state1 | 0x43));
            // i6 is answerState + 0x43, and its parity picks the flag byte: answerState 1 gives
            // 68, even, so 1 is written; answerState 2 gives 69, odd, so 0 is written.
            int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
            parcelState = i6 % 128;
            if (i6 % 2 != 0) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
            }
            dest.writeString(status);
            int state2 = answerState;
            int i7 = state2 & 0x2d;
            int i8 = state2 ^ 0x2d | i7;
            int i9 = (i7 ^ i8) + ((i8 & i7) << 1);
            parcelState = i9 % 128;
            if (i9 % 2 != 0) {
                throw null;
            }
            return;
        }
        // When validationMode is false the byte is 0; answerState then becomes parcelState + 0x63,
        // and an even sum throws after every field is written.
        dest.writeByte((byte) 0);
        dest.writeString(status);
        int state3 = parcelState;
        int i4 = (state3 | 0x63) << 1;
        int i5 = -(~state3 & 0x63 | state3 & ~0x63);
        int i6 = (i4 ^ i5) + ((i5 & i4) << 1);
        answerState = i6 % 128;
        if (i6 % 2 == 0) {
            throw null;
        }
    }

    /**
     * createFromParcel delegates to readCard, which runs the Parcel constructor, and newArray
     * delegates to newCardArray; writeState and readState are counters held by this single
     * creator.
     */
    public static final Creator<Mcard> CREATOR = new Creator() {

        private int writeState;
        private int readState = 1;


        public Mcard readCard(Parcel source) {
            Mcard mcard = new Mcard(source);
            int w = writeState;
            int i = w & 5;
            int i1 = -(-(w ^ 5 | i));
            // readState becomes writeState + 5.
            readState = ((i & i1) + (i1 | i)) % 128;
            return mcard;
        }

        public Mcard[] newCardArray(int size) {
            int w = writeState;
            // readState becomes writeState + 0x55, then writeState becomes that + 0x13.
            int i1 = ((w & ~0x55 | ~w & 0x55) + ((w & 0x55) << 1)) % 128;
            readState = i1;
            Mcard[] mcardArr = new Mcard[size];
            int i2 = i1 & 0x13;
            int i3 = (i1 | 0x13) & ~i2;
            int i4 = -(-(i2 << 1));
            writeState = (((i3 | i4) << 1) - (i4 ^ i3)) % 128;
            return mcardArr;
        }

        @Override
        public Object createFromParcel(Parcel source) {
            int w = writeState;
            // readState becomes writeState + 0x23, then is overwritten with writeState + 0x1f once
            // the card is read.
            readState = ((w ^ 0x24) + ((w & 0x24) << 1) - 1) % 128;
            Mcard readCard = readCard(source);
            int w1 = writeState;
            readState = ((w1 & 0x1f) + (w1 | 0x1f)) % 128;
            return readCard;
        }


        @Override
        public Object[] newArray(int size) {
            int r = readState;
            // writeState becomes readState + 0x17; the array is allocated before an odd sum
            // divides by zero.
            int i2 = (r & 0x17) + (r | 0x17);
            writeState = i2 % 128;
            int i3 = i2 % 2;
            Mcard[] newCardArray = newCardArray(size);
            if (i3 != 0) {
                int i4 = 5 / 0;
            }
            return newCardArray;
        }
    };

    /**
     * Reads in the exact write order; any non-zero flag byte gives true.
     */
    protected Mcard(Parcel in) {
        this.id = in.readString();
        this.serialNumber = in.readString();
        this.expiration = new Date(in.readLong());
        this.refresh = new Date(in.readLong());
        this.validationMode = in.readByte() != 0;
        this.status = in.readString();
    }

}
