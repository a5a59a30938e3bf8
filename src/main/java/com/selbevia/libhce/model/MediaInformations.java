/*
 * Pairs a card id with a BuffersImage record and moves both through Android Parcels: writeToParcel
 * writes the id, then the record through writeParcelable, and the Parcel constructor reads them in
 * that order. Each accessor and parcel method steps two static counters shared by all instances,
 * setting one to the other plus a constant modulo 128. Some of these branch on the result's parity
 * into a throw or a division by zero. CREATOR keeps its own pair of counters for reading and array
 * creation.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MediaInformations implements Parcelable, Serializable {
    // Counters driven by the opaque state arithmetic in each member
    private static int answerState = 1;
    private static int parcelState;
    private BuffersImage cardBinaryRecord;
    private String cardId;

    static {
        int state = answerState;
        int i = state ^ 0x7d;
        // Reduces to answerState + 0x7d, so parcelState starts at 126.
        parcelState = (((state & 0x7d | i) << 1) - ~-i - 1) % 128;
    }

    public MediaInformations() {
    }

    public BuffersImage getCardBinaryRecord() {
        int i = parcelState;
        BuffersImage cardBinaryRecord = this.cardBinaryRecord;
        // answerState becomes parcelState + 39, with no parity branch.
        answerState = (i + 39) % 128;
        return cardBinaryRecord;
    }

    public void setCardBinaryRecord(BuffersImage cardBinaryRecord) {
        int state = parcelState;
        this.cardBinaryRecord = cardBinaryRecord;
        // parcelState + 0x21; the record is stored before an even sum divides by zero.
        int i = (state & 0x22) + (state | 0x22) - 1;
        answerState = i % 128;
        if (i % 2 == 0) {
            int i1 = 40 / 0;
        }
    }

    public String getCardId() {
        int i = parcelState;
        String cardId = this.cardId;
        int i1 = i & 0x59;
        // parcelState + 0x59, with no parity branch.
        answerState = (i1 - ~(i ^ 0x59 | i1) - 1) % 128;
        return cardId;
    }

    public void setCardId(String cardId) {
        int state = answerState;
        int i = state & 0x5f;
        int i1 = -(-(state | 0x5f));
        // answerState + 0x5f; cardId is assigned before an odd sum throws.
        int i2 = ((i | i1) << 1) - (i1 ^ i);
        parcelState = i2 % 128;
        int i3 = i2 % 2;
        this.cardId = cardId;
        if (i3 != 0) {
            throw null;
        }
    }

    @Override
    public int describeContents() {
        int i = parcelState;
        int i1 = i & 0x4b;
        // answerState becomes parcelState + 0x4b, then parcelState becomes that + 0x39; an odd
        // result divides by zero before 0 is returned.
        int i2 = (i1 - ~-(-(i ^ 0x4b | i1)) - 1) % 128;
        answerState = i2;
        int i3 = i2 & 0x39;
        int i4 = i3 - ~-(-(i2 ^ 0x39 | i3)) - 1;
        parcelState = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 41 / 0;
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int state = answerState;
        // parcelState becomes answerState + 0x4b, then is overwritten with answerState + 0x41
        // after both fields are written.
        parcelState = ((state & 0x4b) + (state | 0x4b)) % 128;
        dest.writeString(this.cardId);
        dest.writeParcelable(this.cardBinaryRecord, flags);
        int i = answerState;
        int i2 = i & 0x41;
        int i3 = (i ^ 0x41 | i2) << 1;
        int i4 = -((i | 0x41) & ~i2);
        parcelState = ((i3 ^ i4) + ((i4 & i3) << 1)) % 128;
    }

    public static final Creator<MediaInformations> CREATOR = new Creator() {
        private int readState;
        private int writeState = 1;

        public MediaInformations readInformations(Parcel source) {
            MediaInformations mediaInformation = new MediaInformations(source);
            int i = readState;
            // writeState becomes readState + 0x5d.
            writeState = ((i & ~0x5d | ~i & 0x5d) + ((i & 0x5d) << 1)) % 128;
            return mediaInformation;
        }

        public MediaInformations[] newInformationsArray(int size) {
            int i = readState;
            int i1 = (i ^ 0x1b | i & 0x1b) << 1;
            int i2 = -(~i & 0x1b | i & ~0x1b);
            // i3 is readState + 0x1b: an even value divides by zero, otherwise readState becomes
            // it plus 0xb, and an odd result throws.
            int i3 = (i1 & i2) + (i2 | i1);
            int i4 = i3 % 128;
            writeState = i4;
            int i5 = i3 % 2;
            MediaInformations[] mediaInformationArr = new MediaInformations[size];
            if (i5 == 0) {
                int i9 = 34 / 0;
            }
            int i6 = i4 & ~0xb | ~i4 & 0xb;
            int i7 = -(-((i4 & 0xb) << 1));
            int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
            readState = i8 % 128;
            if (i8 % 2 != 0) {
                throw null;
            }
            return mediaInformationArr;
        }

        @Override
        public Object createFromParcel(Parcel source) {
            int i = writeState;
            int i1 = i & ~0x3d | ~i & 0x3d;
            int i2 = (i & 0x3d) << 1;
            int i3 = (i1 & i2) + (i2 | i1);
            // readState becomes writeState + 0x3d; on an odd sum the object is read from the
            // Parcel, then discarded by the throw.
            readState = i3 % 128;
            if (i3 % 2 != 0) {
                readInformations(source);
                throw null;
            }
            return readInformations(source);
        }

        @Override
        public Object[] newArray(int size) {
            int i = writeState;
            // readState becomes writeState + 0x7d; an odd sum builds an array and throws instead
            // of returning it.
            int i1 = (i & 0x7d) + (i | 0x7d);
            readState = i1 % 128;
            if (i1 % 2 != 0) {
                newInformationsArray(size);
                throw null;
            }
            return newInformationsArray(size);
        }
    };


    protected MediaInformations(Parcel in) {
        this.cardId = in.readString();
        // BuffersImage's class loader lets readParcelable find that class when rebuilding the
        // record.
        this.cardBinaryRecord = in.readParcelable(BuffersImage.class.getClassLoader());
    }
}
