/*
 * Room row for a voucher, holding a binary payload stored as a BLOB and an expiry instant. Its id
 * is also a foreign key to the id of an OfferNudge3 row, so deleting that row deletes the voucher.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.PrimaryKey;

import java.time.Instant;

/** Stored voucher data, removed together with its parent record. */
@Entity(
        tableName = "voucher",
        foreignKeys = {
                @ForeignKey(
                        entity = OfferNudge3.class,
                        parentColumns = "id",
                        childColumns = "id",
                        onDelete = ForeignKey.CASCADE)
        })
public class Voucher {

    @NonNull @PrimaryKey @ColumnInfo(name = "id") private final String voucherId;
    @NonNull @ColumnInfo(typeAffinity = ColumnInfo.BLOB) private final byte[] data;
    @NonNull private final Instant expiresAt;

    public Voucher(
            @NonNull String voucherId,
            @NonNull byte[] data,
            @NonNull Instant expiresAt) {
        this.voucherId = voucherId;
        // The array is copied here and again in getData, so callers cannot change the stored bytes
        // through a shared reference.
        this.data = data.clone();
        this.expiresAt = expiresAt;
    }

    @NonNull
    public String getVoucherId() {
        return voucherId;
    }

    @NonNull
    public byte[] getData() {
        return data.clone();
    }

    @NonNull
    public Instant getExpiresAt() {
        return expiresAt;
    }
}
