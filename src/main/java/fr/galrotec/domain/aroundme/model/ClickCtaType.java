/*
 * Lists the kinds of call-to-action click on a point of interest, from calling to opening a
 * website.
 */
package fr.galrotec.domain.aroundme.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ClickCtaType {
    CALL,
    ITINERARY,
    MORE_INFOS,
    PROVIDER_UPDATE,
    REVIEWS,
    WEB_SITE_HEADER,
    WEB_SITE_OFFER;

    /**
     * This is built once from values(), so getEntries returns the same list on every call instead
     * of copying an array.
     */
    private static final EnumEntries<ClickCtaType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ClickCtaType> getEntries() {
        return $ENTRIES;
    }
}
