/*
 * Carries a string-to-string map across Binder. writeToParcel writes the entry count and then each
 * key and value. CREATOR rebuilds the object through the Parcel constructor, which reads them back
 * in that same order.
 */
package com.melrodex.nfcagent;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Form data handed to the NFC agent with an install or a form request, as key/value pairs (for
 * example CARD-ID for a restore).
 */
public class FormEntity implements Parcelable {
    private final HashMap<String, String> entries;

    public FormEntity(Map<String, String> entries) {
        // Copies the given map, so later changes to it don't reach this entity; null gives an
        // empty map.
        this.entries = entries == null ? new HashMap<>() : new HashMap<>(entries);
    }

    protected FormEntity(Parcel in) {
        entries = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            entries.put(in.readString(), in.readString());
        }
    }

    public Map<String, String> getEntries() {
        // Hands out the held map itself, so edits through it change what is parcelled next.
        return entries;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(entries.size());
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FormEntity> CREATOR = new Creator<FormEntity>() {
        @Override
        public FormEntity createFromParcel(Parcel in) {
            return new FormEntity(in);
        }

        @Override
        public FormEntity[] newArray(int size) {
            return new FormEntity[size];
        }
    };
}
