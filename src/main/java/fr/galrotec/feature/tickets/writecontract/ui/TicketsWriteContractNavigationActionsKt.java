package fr.galrotec.feature.tickets.writecontract.ui;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Navigation actions keys
 * </p>
 **/
public final class TicketsWriteContractNavigationActionsKt {
    /**
     * <p>
     * WriteContract Result
     * </p>
     **/
    @NotNull
    public static final String WRITE_CONTRACT_RESULT = "WRITE_CONTRACT_RESULT";
}
