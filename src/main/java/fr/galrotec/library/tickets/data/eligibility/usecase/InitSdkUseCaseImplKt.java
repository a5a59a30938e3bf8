package fr.galrotec.library.tickets.data.eligibility.usecase;

/**
 * Holds one private long constant, sdkInitTimeoutMillis, set to 250000.
 */
public final class InitSdkUseCaseImplKt {
  private static final long sdkInitTimeoutMillis = 250000L;
}
