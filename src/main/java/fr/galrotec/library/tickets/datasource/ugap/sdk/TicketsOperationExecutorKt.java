/*
 * Holds one shared constant, the field name string for contract validity zones.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk;

import org.jetbrains.annotations.NotNull;

public final class TicketsOperationExecutorKt {
   @NotNull
   public static final String FIELD_CONTRACT_VALIDITY_ZONES = "contractValidityZones";
}
