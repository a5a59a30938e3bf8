/*
 * Defines the fixed set of event key labels, and each constant's text matches its own name
 * exactly. The enum implements CharSequence by handing length, charAt and subSequence to that
 * stored string, so a constant can be passed wherever text is expected. toString returns the same
 * label.
 */
package com.cysafen.sdk.ugap.common.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventKeyInformation implements CharSequence {
    ICCID("ICCID"),
    MESSAGE("MESSAGE"),
    CAUSE("CAUSE"),
    STATUS("STATUS"),
    TYPE("TYPE"),
    TAC("TAC"),
    FAILURE("FAILURE"),
    SW1_SW2("SW1_SW2"),
    OPERATION_ID("OPERATION_ID"),
    NFC_HW_CAPABILITY("NFC_HW_CAPABILITY"),
    ANDROID_SDK_INT_VERSION("ANDROID_SDK_INT_VERSION"),
    SOURCE_TYPE("SOURCE_TYPE"),
    MELRODEX_SERVICE_ID("MELRODEX_SERVICE_ID"),
    CALYPSO_ID("CALYPSO_ID");

    /**
     * Built once at class initialisation from values(), so the entries follow declaration order.
     */
    private static final EnumEntries<EventKeyInformation> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    EventKeyInformation(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EventKeyInformation> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

    /**
     * Throws StringIndexOutOfBoundsException for an index outside 0 to length minus one.
     */
    public char get(int index) {
        return value.charAt(index);
    }

    public int getLength() {
        return value.length();
    }

    @NotNull
    @Override
    public String toString() {
        return value;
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
        // Returns a slice of the label, not an enum constant; for example, TAC.subSequence(0, 2)
        // gives "TA".
        return value.subSequence(startIndex, endIndex);
    }

}
