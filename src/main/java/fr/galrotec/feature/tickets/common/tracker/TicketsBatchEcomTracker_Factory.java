/*
 * Creates TicketsBatchEcomTracker from a BatchEventWrapper provider. create() captures the
 * provider; get() resolves it and passes it to newInstance, which calls the constructor. The
 * singleton scope metadata lets the component keep one tracker, while get() itself builds a fresh
 * one per call.
 */
package fr.galrotec.feature.tickets.common.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.BatchEventWrapper;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsBatchEcomTracker_Factory implements Factory<TicketsBatchEcomTracker> {
  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private TicketsBatchEcomTracker_Factory(
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public TicketsBatchEcomTracker get() {
    // The wrapper is fetched only when a tracker is built, not at factory creation.
    return newInstance(batchEventWrapperProvider.get());
  }

  public static TicketsBatchEcomTracker_Factory create(
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new TicketsBatchEcomTracker_Factory(batchEventWrapperProvider);
  }

  /**
   * Builds a tracker directly from a wrapper the caller already holds.
   */
  public static TicketsBatchEcomTracker newInstance(BatchEventWrapper batchEventWrapper) {
    return new TicketsBatchEcomTracker(batchEventWrapper);
  }
}
