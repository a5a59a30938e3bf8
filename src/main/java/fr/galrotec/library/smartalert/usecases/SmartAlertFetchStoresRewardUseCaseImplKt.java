/*
 * Holds a private delay constant of 3000 milliseconds, three seconds.
 */
package fr.galrotec.library.smartalert.usecases;

public final class SmartAlertFetchStoresRewardUseCaseImplKt {
   private static final long delayMillis = 3000L;
}
