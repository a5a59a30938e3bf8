/*
 * Lists six authentication states: a login is needed, birthdate, photo or both still need
 * completing, completion is done, or neither is required.
 */
package fr.galrotec.domain.tickets.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AuthCompletionStatus {
    NEED_LOGIN,
    NEED_COMPLETION_BIRTHDATE,
    NEED_COMPLETION_BIRTHDATE_AND_PHOTO,
    NEED_COMPLETION_PHOTO,
    COMPLETE,
    COMPLETION_OR_LOGIN_NOT_REQUIRED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<AuthCompletionStatus> getEntries() {
        return $ENTRIES;
    }
}
