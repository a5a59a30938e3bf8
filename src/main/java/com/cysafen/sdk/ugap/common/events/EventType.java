/*
 * Lists the event types, each paired with a readable label that usually differs from the constant
 * name in case and spacing. The constant also acts as a CharSequence over that label: length,
 * charAt and subSequence all read the stored string. toString returns the label rather than the
 * constant name, so any text built from a constant carries the readable form. getEntries returns a
 * list created once from values().
 */
package com.cysafen.sdk.ugap.common.events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EventType implements CharSequence {
    GET_AOM_DATA("Get aom data"),
    CHECK_AOM_DATA("Check aom data"),
    LOGIN_SERVICE("Login Service"),
    CHECK_APP_CERTIF_VALID("CheckApplication Certificate Valid"),
    GET_PENDING_OP("Get Pending Ops"),
    INIT_SIM("Initialisation SIM"),
    INIT_EC("Initialisation EC"),
    INIT_HCE("Initialisation HCE"),
    ROOTED_DEVICE("Rooted device"),
    MISSING_PERMISSION("Missing permission"),
    /**
     * The label holds a non-ASCII letter, which length counts as one char, so "Eligibilité SIM"
     * has length 15.
     */
    ELI_SIM("Eligibilité SIM"),
    ELI_EC("Eligibilité EC"),
    ELI_HCE("Eligibilité HCE"),
    CONS_SIM("Consultation SIM"),
    CONS_ESE("Consultation eSE"),
    CONS_EC("Consultation EC"),
    CONS_HCE("Consultation HCE"),
    START_OPERATION("Start operation"),
    VALIDATE_OPERATION("Validate operation"),
    DELIVER_OPERATION("Deliver operation"),
    BUILD_COMMERCIAL_OFFER("Build commercial offer"),
    RETRIEVE_REFUNDABLE_PRODUCTS("Retrieve Refundable products"),
    MELRODEX_BIND("Melrodex Bind"),
    MELRODEX_AUTHENTICATE("Melrodex Authenticate"),
    MELRODEX_CHECK_ELI("Melrodex Check Eligibility"),
    MELRODEX_NFC_INSTANCE_STATUS("Melrodex Get NFC Instance Status"),
    MELRODEX_DELETE("Melrodex Delete"),
    MELRODEX_INSTALL("Melrodex Install"),
    FIREBASE_MESSAGING("Firebase Messaging");

    /**
     * Created once when the class loads, in declaration order, and shared by every call to
     * getEntries.
     */
    private static final EnumEntries<EventType> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    EventType(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EventType> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return value;
    }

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

    /**
     * Final, so the CharSequence view always agrees with getLength and get, which read the same
     * label.
     */
    @Override
    public final int length() {
        return getLength();
    }

    @Override
    public final char charAt(int index) {
        return get(index);
    }

    /**
     * Gives back a plain slice of the label, for example GET_AOM_DATA.subSequence(0, 3) is "Get".
     */
    @NotNull
    @Override
    public CharSequence subSequence(int startIndex, int endIndex) {
        return value.subSequence(startIndex, endIndex);
    }

}
