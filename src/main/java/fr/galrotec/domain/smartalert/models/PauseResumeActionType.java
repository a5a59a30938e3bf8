/*
 * Lists the two sources of a pause or resume request, User and CMP, used as the parameter type of
 * SmartAlertPauseUseCase and SmartAlertResumeUseCase.
 */
package fr.galrotec.domain.smartalert.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PauseResumeActionType {
    User,
    CMP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PauseResumeActionType> getEntries() {
        return $ENTRIES;
    }
}
