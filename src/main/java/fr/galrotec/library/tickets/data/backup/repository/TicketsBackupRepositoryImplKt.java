/*
 * Two private constants: version 1 and a retry limit of 15.
 */
package fr.galrotec.library.tickets.data.backup.repository;

public final class TicketsBackupRepositoryImplKt {
    private static final int VERSION = 1;
    private static final int MAX_RETRY_COUNT = 15;
}
