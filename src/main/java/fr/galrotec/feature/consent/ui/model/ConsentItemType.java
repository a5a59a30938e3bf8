/*
 * Lists the kinds of rows on the consent screen. getEntries returns them in declaration order,
 * from a list built once out of values().
 */
package fr.galrotec.feature.consent.ui.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ConsentItemType {

    CONSENT_ITEM, CONSENT_ALERT_ITEM, MAIL_CONNECTED, MAIL_NOT_CONNECTED, FOOTER, DENIED, TRACKING_DISABLED;

    @NotNull
    public static EnumEntries<ConsentItemType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
