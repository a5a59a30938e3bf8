/*
 * Holds one card image's state: four strings (a sequence number, a last operation id and two
 * stored answers) plus a list of RecordFiles. It can be passed between Android components through
 * a Parcel or by Java serialization. Every accessor also rewrites the two static counters shared
 * by all instances, and some throw depending on the counter parity they compute, so whether a call
 * succeeds depends on the order of earlier calls anywhere in the process. CREATOR rebuilds
 * instances through the protected Parcel constructor, which must read fields in the order
 * writeToParcel writes them.
 */
package com.selbevia.libhce.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The counters are static, so Java serialization stores only the instance fields and leaves the
 * counters unchanged.
 */
public class BuffersImage implements Parcelable, Serializable {

    // Control-flow counters; certain parities deliberately raise an exception.
    private static int secondaryCounter;
    private static int primaryCounter = 1;
    /**
     * The public constructor sets this to an empty list, the Parcel constructor fills it from the
     * parcel, and setRecordFiles may replace it with null.
     */
    private List<RecordFiles> recordFiles;

    private String answerSelectFileRT;
    private String cardImageSeqN;
    private String lastOperationId;
    private String answerSelectApplication;

    static {
        // Traced at class load: primaryCounter is 1, so (1 & 13) + (1 | 13) = 1 + 13 = 14.
        // secondaryCounter becomes 14, which is even, so the throw is skipped.
        int current = primaryCounter;
        int sum = (current & 0xd) + (current | 0xd);
        secondaryCounter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }

    public BuffersImage() {
        recordFiles = new ArrayList<>();
    }

    /**
     * Appends only when the list is non-null; with a null list the record is dropped without
     * error.
     */
    public void addRecord(RecordFiles recordFiles) {
        int current = secondaryCounter;
        int mixed = current ^ 9;
        // Example just after class load, with secondaryCounter 14: mixed = 7, (8 | 7) << 1 = 30,
        // and 30 - 6 - 1 = 23.
        int next = (((current & 9 | mixed) << 1) - ~-mixed - 1) % 128;
        primaryCounter = next;
        List<RecordFiles> records = this.recordFiles;
        if (records != null) {
            int low = next & 0x55;
            int high = -(-(next ^ 0x55 | low));
            // This equals low + high. Continuing the example: 21 + 87 = 108, which is even, so the
            // division below is not reached.
            int sum = (low ^ high) + ((high & low) << 1);
            secondaryCounter = sum % 128;
            int parity = sum % 2;
            // The record is added before the parity check, so it stays in the list even when the
            // division then throws.
            records.add(recordFiles);
            if (parity != 0) {
                int trap = 85 / 0;
            }
            int after = secondaryCounter;
            int afterLow = after & 0x6f;
            int afterHigh = after | 0x6f;
            primaryCounter = ((afterLow ^ afterHigh) + ((afterHigh & afterLow) << 1)) % 128;
        }
        int last = secondaryCounter;
        int lastMixed = last ^ 0x7d;
        int shifted = (last & 0x7d | lastMixed) << 1;
        int negated = -lastMixed;
        primaryCounter = ((shifted & negated) + (shifted | negated)) % 128;
    }


    public String getCardImageSeqN() {
        int current = secondaryCounter;
        // (a & b) + (a | b) equals a + b, so this is secondaryCounter + 45. The division runs when
        // secondaryCounter is odd.
        int sum = (current & 0x2d) + (current | 0x2d);
        primaryCounter = sum % 128;
        int parity = sum % 2;
        String value = this.cardImageSeqN;
        if (parity == 0) {
            int trap = 41 / 0;
        }
        return value;
    }


    public void setCardImageSeqN(String cardImageSeqN) {
        int current = primaryCounter;
        int sum = (current & 0x6f) + (current | 0x6f);
        secondaryCounter = sum % 128;
        int parity = sum % 2;
        // The field is stored before the check, so the new value is kept even when the
        // ArithmeticException is raised.
        this.cardImageSeqN = cardImageSeqN;
        if (parity != 0) {
            int trap = 53 / 0;
        }
    }


    public String getLastOperationId() {
        int current = secondaryCounter;
        int sum = (current & 0x7a) + (current | 0x7a);
        // ~sum + 2 * sum equals sum - 1, so this is secondaryCounter + 121.
        int next = (~sum + (sum << 1)) % 128;
        primaryCounter = next;
        String value = this.lastOperationId;
        int low = next & 0x15;
        int result = ((next | 0x15) & ~low) - ~-(-(low << 1)) - 1;
        secondaryCounter = result % 128;
        if (result % 2 != 0) {
            throw null;
        }
        return value;
    }


    public void setLastOperationId(String lastOperationId) {
        int current = secondaryCounter;
        this.lastOperationId = lastOperationId;
        // XOR plus the shifted AND is addition, giving secondaryCounter + 123. It throws when
        // secondaryCounter is odd, after the field has already been set.
        int sum = (current ^ 0x7b) + ((current & 0x7b) << 1);
        primaryCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }


    public String getAnswerSelectApplication() {
        int current = primaryCounter;
        int low = current & 3;
        int mixed = current ^ 3 | low;
        int next = (((low | mixed) << 1) - (mixed ^ low)) % 128;
        secondaryCounter = next;
        String value = this.answerSelectApplication;
        int nextLow = next & 7;
        int nextHigh = -(-(next | 7));
        int sum = (nextLow & nextHigh) + (nextLow | nextHigh);
        primaryCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        return value;
    }


    public void setAnswerSelectApplication(String answerSelectApplication) {
        int current = secondaryCounter;
        this.answerSelectApplication = answerSelectApplication;
        // This is current ^ 0x79 written out, so the sum below is secondaryCounter + 121.
        int xor = current & ~0x79 | ~current & 0x79;
        int carry = (current & 0x79) << 1;
        int sum = (xor & carry) + (xor | carry);
        primaryCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }


    public String getAnswerSelectFileRT() {
        int current = primaryCounter;
        // Subtracting ~x and then 1 adds x, so this is primaryCounter + 41. It throws when
        // primaryCounter is even.
        int sum = (current & 0x29) - ~(current | 0x29) - 1;
        secondaryCounter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
        return answerSelectFileRT;
    }


    public void setAnswerSelectFileRT(String answerSelectFileRT) {
        int current = primaryCounter;
        this.answerSelectFileRT = answerSelectFileRT;
        // -2 - ~x equals x - 1, giving primaryCounter + 73. The field is set before any throw.
        int sum = -2 - ~((current & 0x4a) + (current | 0x4a));
        secondaryCounter = sum % 128;
        if (sum % 2 != 0) {
            throw null;
        }
    }


    public List<RecordFiles> getRecordFiles() {
        int current = primaryCounter;
        int next = ((current ^ 0x7d) + ((current & 0x7d) << 1)) % 128;
        secondaryCounter = next;
        List<RecordFiles> value = this.recordFiles;
        int low = next & 0x15;
        int result = low - ~-(-(next ^ 0x15 | low)) - 1;
        primaryCounter = result % 128;
        if (result % 2 == 0) {
            throw null;
        }
        return value;
    }


    public void setRecordFiles(List<RecordFiles> recordFiles) {
        int current = secondaryCounter;
        this.recordFiles = recordFiles;
        int xor = current & ~0x77 | ~current & 0x77;
        int carry = (current & 0x77) << 1;
        int sum = ((xor | carry) << 1) - (xor ^ carry);
        primaryCounter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
    }


    /**
     * CREATOR keeps its own pair of counters, separate from the instance accessors.
     */
    public static final Creator<BuffersImage> CREATOR = new Creator<BuffersImage>() {
        private static int creatorPrimaryCounter = 1;
        private static int creatorSecondaryCounter;

        @Override
        public BuffersImage createFromParcel(Parcel in) {
            int current = creatorPrimaryCounter;
            // First call: 1 + 97 = 98.
            creatorSecondaryCounter = (((current ^ 0x61 | current & 0x61) << 1)
                    - (~current & 0x61 | current & ~0x61)) % 128;
            // The helper builds the object and then sets creatorSecondaryCounter to
            // creatorPrimaryCounter + 125. On the first call that is 126.
            BuffersImage buffersImage = createFromParcelHelper(in);
            int after = creatorSecondaryCounter;
            // This equals after + 63. With 126 that gives 189, which is odd, so it returns;
            // creatorPrimaryCounter becomes 61.
            int sum = (after & 0x3f) - ~-(-(after | 0x3f)) - 1;
            creatorPrimaryCounter = sum % 128;
            if (sum % 2 == 0) {
                int trap = 8 / 0;
            }
            return buffersImage;
        }

        public BuffersImage createFromParcelHelper(Parcel in) {
            BuffersImage buffersImage = new BuffersImage(in);
            int current = creatorPrimaryCounter;
            int sum = (current ^ 0x7e) + ((current & 0x7e) << 1);
            creatorSecondaryCounter = (~sum + (sum << 1)) % 128;
            return buffersImage;
        }


        @Override
        public BuffersImage[] newArray(int size) {
            // On a first call, 1 + 47 = 48 is even, so the array is built and checked below.
            int sum = creatorPrimaryCounter + 47;
            creatorSecondaryCounter = sum % 128;
            if (sum % 2 != 0) {
                newArrayHelper(size);
                throw null;
            }
            BuffersImage[] buffersImages = newArrayHelper(size);
            int after = creatorSecondaryCounter;
            int low = after & 0xf;
            int high = -(-(after | 0xf));
            // Continuing the first call: (84 & 15) + (84 | 15) = 4 + 95 = 99, which is odd, so the
            // array is returned.
            int result = (low & high) + (high | low);
            creatorPrimaryCounter = result % 128;
            if (result % 2 == 0) {
                throw null;
            }
            return buffersImages;
        }
        public BuffersImage[] newArrayHelper(int size) {
            int current = creatorPrimaryCounter;
            // This is current + 84, and the next line subtracts 1. From 1: 85, then 84.
            int sum = ((current | 0x54) << 1) - (current ^ 0x54);
            int next = (~sum + (sum << 1)) % 128;
            creatorSecondaryCounter = next;
            BuffersImage[] buffersImages = new BuffersImage[size];
            int low = next & 0x15;
            int mixed = next ^ 0x15 | low;
            // With next = 84: low = 20, mixed = 85, and the sum is 105.
            creatorPrimaryCounter = ((low & mixed) + (mixed | low)) % 128;
            return buffersImages;
        }
    };

    protected BuffersImage(Parcel in) {
        // Read order must match writeToParcel exactly, because Parcel values are positional.
        cardImageSeqN = in.readString();
        lastOperationId = in.readString();
        answerSelectApplication = in.readString();
        answerSelectFileRT = in.readString();
        // createTypedArrayList pairs with writeTypedList in writeToParcel and uses
        // RecordFiles.CREATOR for each element.
        recordFiles = in.createTypedArrayList(RecordFiles.CREATOR);
    }

    @Override
    public int describeContents() {
        primaryCounter = (secondaryCounter + 5) % 128;
        // Returning 0 tells Android the parcel holds no file descriptors.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int current = primaryCounter;
        // Neither counter update in this method has a throwing branch. The second assignment
        // overwrites this value.
        secondaryCounter = ((current & 0x3d) + (current | 0x3d)) % 128;
        dest.writeString(cardImageSeqN);
        dest.writeString(lastOperationId);
        dest.writeString(answerSelectApplication);
        dest.writeString(answerSelectFileRT);
        dest.writeTypedList(recordFiles);
        int after = primaryCounter;
        secondaryCounter = (-2 - ~(((after | 0x26) << 1) - (after ^ 0x26))) % 128;
    }

}
