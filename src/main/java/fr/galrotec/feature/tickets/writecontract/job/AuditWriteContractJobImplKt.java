/*
 * Holds the private name given to the one-time audit contract work.
 */
package fr.galrotec.feature.tickets.writecontract.job;

import org.jetbrains.annotations.NotNull;

public final class AuditWriteContractJobImplKt {
    @NotNull
    private static final String AUDIT_CONTRACT_WORK_NAME = "AUDIT_CONTRACT_WORK_ONE_TIME";
}
