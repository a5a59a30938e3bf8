/*
 * Declares one call that schedules audit work for a contract name and operation type.
 */
package fr.galrotec.feature.tickets.writecontract.job;

import org.jetbrains.annotations.NotNull;

public interface AuditWriteContractJob {
    void scheduleAsSoonAsPossible(@NotNull String contractName, @NotNull String operationType);
}
