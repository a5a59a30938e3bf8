/*
 * Holds the two step labels, remote and local, as constants whose text is kept in the valeur
 * field. As with the other event enums, the CharSequence methods read that string and toString
 * returns it. Each label uses a space where the constant name has an underscore.
 */
package com.cysafen.sdk.ugap.common.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventValueInformation implements CharSequence {
    REMOTE_STEP("REMOTE STEP"),
    LOCAL_STEP("LOCAL STEP");

    private static final EnumEntries<EventValueInformation> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String valeur;

    EventValueInformation(String valeur) {
        this.valeur = valeur;
    }

    @NotNull
    public static EnumEntries<EventValueInformation> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValeur() {
        return valeur;
    }

    public char get(int index) {
        return valeur.charAt(index);
    }

    public int getLength() {
        return valeur.length();
    }

    @NotNull
    @Override
    public String toString() {
        return valeur;
    }

    @Override
    public final int length() {
        return getLength();
    }

    @Override
    public final char charAt(int index) {
        return get(index);
    }

    @NotNull
    @Override
    public CharSequence subSequence(int startIndex, int endIndex) {
        // Slices the label itself, so REMOTE_STEP.subSequence(0, 6) is "REMOTE"; indexes past
        // length 11 throw.
        return valeur.subSequence(startIndex, endIndex);
    }

}
