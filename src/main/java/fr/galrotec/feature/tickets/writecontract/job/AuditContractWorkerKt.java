/*
 * Defines string keys for the contract name, operation type and unique id arguments of the audit
 * work, plus a private retry limit of 2.
 */
package fr.galrotec.feature.tickets.writecontract.job;

import org.jetbrains.annotations.NotNull;

public final class AuditContractWorkerKt {
    /**
     * <p>
     * Work arguments keys
     * </p>
     **/
    @NotNull
    public static final String ARGUMENT_CONTRACT_NAME_KEY = "ARGUMENT_CONTRACT_NAME_KEY";
    @NotNull
    public static final String ARGUMENT_OPERATION_TYPE_KEY = "ARGUMENT_OPERATION_TYPE_KEY";
    @NotNull
    public static final String ARGUMENT_UNIQUE_ID_KEY = "ARGUMENT_UNIQUE_ID_KEY";
    private static final int RETRY_LIMIT = 2;
}
