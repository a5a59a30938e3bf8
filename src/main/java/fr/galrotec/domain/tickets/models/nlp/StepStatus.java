/*
 * Three step progress states in the order WAITING, IN_PROGRESS, COMPLETE, which getEntries returns
 * as one shared list.
 */
package fr.galrotec.domain.tickets.models.nlp;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StepStatus {
    WAITING,
    IN_PROGRESS,
    COMPLETE;

    private static final EnumEntries<StepStatus> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<StepStatus> getEntries() {
        return $ENTRIES;
    }
}
