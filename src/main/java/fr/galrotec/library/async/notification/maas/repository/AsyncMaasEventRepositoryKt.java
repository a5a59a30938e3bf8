package fr.galrotec.library.async.notification.maas.repository;

/**
 * File-level constants for the event repository; the timeout is private to this file.
 */
public final class AsyncMaasEventRepositoryKt {
  /**
   * Délai local, en millisecondes (30 s).
   */
  private static final long TIMEOUT_MILLIS = 30000L;
}
