/*
 * Static helpers that write values to an Android Parcel and read them back in matching pairs.
 * Nullable values are written as a flag byte, 0 for null and 1 for present, followed by the value,
 * and the reader checks the flag before reading. A Parcel is read by position, so each value must
 * be read with the partner of the method that wrote it and in the same order; a mismatch shifts
 * every later read. Instants travel as seconds plus nanoseconds, and enums as their ordinal with
 * -1 for null.
 */
package com.cyletec.internal;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.time.Instant;

/**
 * Parcelable utilities for reading/writing parcels.
 */
public final class ParcelUtils {

    /**
     * Only static members; the private constructor keeps the class from being instantiated.
     */
    private ParcelUtils() {
        // Utility class
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeInteger(android.os.Parcel, Integer)
     * @see com.cyletec.internal.ParcelUtils#readInteger(android.os.Parcel)
     */
    @Nullable
    public static Integer readInteger(@NonNull Parcel in) {
        // Any nonzero flag counts as present, although the writers only ever write 1.
        return in.readByte() == 0 ? null : in.readInt();
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeInteger(android.os.Parcel, Integer)
     * @see com.cyletec.internal.ParcelUtils#readInteger(android.os.Parcel)
     */
    public static void writeInteger(@NonNull Parcel dest, @Nullable Integer value) {
        // For example, 7 is written as flag 1 followed by the int 7, and null as the single flag 0
        // with no int after it.
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(value);
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeLong(android.os.Parcel, Long)
     * @see com.cyletec.internal.ParcelUtils#readLong(android.os.Parcel)
     */
    @Nullable
    public static Long readLong(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readLong();
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeLong(android.os.Parcel, Long)
     * @see com.cyletec.internal.ParcelUtils#readLong(android.os.Parcel)
     */
    public static void writeLong(@NonNull Parcel dest, @Nullable Long value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(value);
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeInstant(android.os.Parcel, Instant)
     * @see com.cyletec.internal.ParcelUtils#readInstant(android.os.Parcel)
     */
    @Nullable
    public static Instant readInstant(@NonNull Parcel in) {
        // After a present flag, the instant is read through readInstantValue, so it consumes the
        // long and int that writeInstantValue wrote.
        return in.readByte() == 0 ? null : readInstantValue(in);
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeInstant(android.os.Parcel, Instant)
     * @see com.cyletec.internal.ParcelUtils#readInstant(android.os.Parcel)
     */
    public static void writeInstant(@NonNull Parcel dest, @Nullable Instant value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            writeInstantValue(dest, value);
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeInstant(android.os.Parcel, Instant)
     * @see com.cyletec.internal.ParcelUtils#readInstant(android.os.Parcel)
     */
    @NonNull
    public static Instant readInstantValue(@NonNull Parcel in) {
        // ofEpochSecond folds the nanosecond part into the seconds, so seconds -1 with nanos
        // 500000000 reads back as half a second before the epoch.
        return Instant.ofEpochSecond(in.readLong(), in.readInt());
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeInstant(android.os.Parcel, Instant)
     * @see com.cyletec.internal.ParcelUtils#readInstant(android.os.Parcel)
     */
    public static void writeInstantValue(@NonNull Parcel dest, @NonNull Instant value) {
        // Seconds go first and nanos second, the same order readInstantValue reads them; getNano
        // is always between 0 and 999999999.
        dest.writeLong(value.getEpochSecond());
        dest.writeInt(value.getNano());
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeFloat(android.os.Parcel, Float)
     * @see com.cyletec.internal.ParcelUtils#readFloat(android.os.Parcel)
     */
    @Nullable
    public static Float readFloat(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readFloat();
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeFloat(android.os.Parcel, Float)
     * @see com.cyletec.internal.ParcelUtils#readFloat(android.os.Parcel)
     */
    public static void writeFloat(@NonNull Parcel dest, @Nullable Float value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeFloat(value);
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeDouble(android.os.Parcel, Double)
     * @see com.cyletec.internal.ParcelUtils#readDouble(android.os.Parcel)
     */
    @Nullable
    public static Double readDouble(@NonNull Parcel in) {
        return in.readByte() == 0 ? null : in.readDouble();
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#readDouble(android.os.Parcel)
     * @see com.cyletec.internal.ParcelUtils#writeDouble(android.os.Parcel, Double)
     */
    public static void writeDouble(@NonNull Parcel dest, @Nullable Double value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(value);
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeBoolean(android.os.Parcel, boolean)
     */
    public static boolean readBoolean(@NonNull Parcel in) {
        // The branch must match the one writeBoolean took; below Q a boolean is any nonzero byte.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return in.readBoolean();
        } else {
            return in.readByte() != 0;
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#readBoolean(android.os.Parcel)
     */
    public static void writeBoolean(@NonNull Parcel dest, boolean value) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            dest.writeBoolean(value);
        } else {
            dest.writeByte((byte) (value ? 1 : 0));
        }
    }

    /**
     * Reads a parcelable of the given class, using the typed API where it is available.
     *
     * @see com.cyletec.internal.ParcelUtils#writeParcelable(android.os.Parcel, int, Parcelable)
     */
    @Nullable
    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T readParcelable(@NonNull Parcel in, @NonNull Class<T> tClass) {
        // From TIRAMISU the typed overload is used, which also checks the read object against
        // tClass. Older levels fall back to the deprecated untyped call with the same class
        // loader.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? in.readParcelable(tClass.getClassLoader(), tClass) : in.readParcelable(tClass.getClassLoader());
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#readParcelable(android.os.Parcel, java.lang.Class)
     */
    /**
     * Reads what writeParcelable wrote; the creator only tells which class loader finds the type.
     */
    public static <T extends Parcelable> T readParcelable(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
        // Paired with writeParcelable, which stores the class name and lets Parcel locate the
        // type's CREATOR itself.
        return in.readParcelable(creator.getClass().getClassLoader());
    }

    /**
     * Parcel.writeParcelable records null itself, so no flag byte is written here.
     */
    public static void writeParcelable(@NonNull Parcel dest, int flags, @Nullable Parcelable value) {
        dest.writeParcelable(value, flags);
    }

    /**
     * When it is obvious, that a {@link Parcelable} object is not null, it removes all the unnecessary code.
     *
     * @see com.cyletec.internal.ParcelUtils#readNullableParcelable(android.os.Parcel, android.os.Parcelable.Creator)
     * @see com.cyletec.internal.ParcelUtils#writeNullableParcelable(android.os.Parcel, int, Parcelable)
     */
    public static <T extends Parcelable> void writeParcelable2(@NonNull Parcel dest, int flags, @NonNull T value) {
        // Writes only the object's own fields, with no class name and no null flag, so it must be
        // read back with readCreatedParcelable and the matching creator.
        value.writeToParcel(dest, flags);
    }

    @Nullable
    public static <T extends Parcelable> T readNullableParcelable(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
        // The flag byte comes first, as writeNullableParcelable writes it; on a present flag the
        // creator builds the object from the bytes that follow.
        return in.readByte() == 0 ? null : readCreatedParcelable(in, creator);
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeNullableParcelable(android.os.Parcel, int, Parcelable)
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public static <T extends Parcelable> T readCreatedParcelable(@NonNull Parcel in, @NonNull Parcelable.Creator<T> creator) {
        // No flag byte is consumed here, so this pairs with writeParcelable2 or with the present
        // branch of writeNullableParcelable.
        return creator.createFromParcel(in);
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#readCreatedParcelable(android.os.Parcel, android.os.Parcelable.Creator)
     */
    public static <T extends Parcelable> void writeNullableParcelable(@NonNull Parcel dest, int flags, @Nullable T value) {
        if (value == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            ParcelUtils.writeParcelable2(dest, flags, value);
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeEnum(android.os.Parcel, Enum)
     */
    @Nullable
    @SafeVarargs
    public static <T extends Enum<T>> T readEnum(@NonNull Parcel in, @NonNull T... values) {
        final int value = in.readInt();
        // values must be the constants in declaration order, such as T.values(), because the
        // stored int is an ordinal: 2 gives values[2]. Any negative number gives null, and an
        // index past the array end throws ArrayIndexOutOfBoundsException.
        return value < 0 ? null : values[value];
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#readEnum(android.os.Parcel, Enum[])
     */
    public static <T extends Enum<T>> void writeEnum(@NonNull Parcel dest, @Nullable T value) {
        if (value == null) {
            // -1 is never an ordinal, so readEnum can tell it apart from every constant.
            dest.writeInt(-1);
        } else {
            ParcelUtils.writeEnumValue(dest, value);
        }
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#writeEnumValue(android.os.Parcel, Enum)
     */
    @NonNull
    @SafeVarargs
    public static <T extends Enum<T>> T readEnumNonNull(@NonNull Parcel in, @NonNull T... values) {
        // There is no null check: a -1 written by writeEnum for null makes this throw
        // ArrayIndexOutOfBoundsException, so pair it only with writeEnumValue.
        return values[in.readInt()];
    }

    /**
     * @see com.cyletec.internal.ParcelUtils#readEnumNonNull(android.os.Parcel, Enum[])
     */
    public static <T extends Enum<T>> void writeEnumValue(@NonNull Parcel dest, @NonNull T value) {
        // Only the ordinal is written, so reader and writer must see the same constant order;
        // reordering the enum changes which constant an index decodes to.
        dest.writeInt(value.ordinal());
    }
}
