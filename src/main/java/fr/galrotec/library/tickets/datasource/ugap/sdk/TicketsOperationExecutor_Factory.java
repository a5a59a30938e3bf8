/*
 * Dagger factory for TicketsOperationExecutor, which depends on a TicketsServiceProvider: create
 * wraps a provider of it, and get resolves that provider on each call and passes the result to
 * newInstance.
 */
package fr.galrotec.library.tickets.datasource.ugap.sdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider;

/**
 * The Singleton scope here is metadata only; get constructs a fresh executor every time, so one
 * shared instance requires the component to cache it.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsOperationExecutor_Factory implements Factory<TicketsOperationExecutor> {
  private final Provider<TicketsServiceProvider> servicesProvider;

  private TicketsOperationExecutor_Factory(Provider<TicketsServiceProvider> servicesProvider) {
    this.servicesProvider = servicesProvider;
  }

  @Override
  public TicketsOperationExecutor get() {
    return newInstance(servicesProvider.get());
  }

  public static TicketsOperationExecutor_Factory create(
      Provider<TicketsServiceProvider> servicesProvider) {
    return new TicketsOperationExecutor_Factory(servicesProvider);
  }

  public static TicketsOperationExecutor newInstance(TicketsServiceProvider services) {
    return new TicketsOperationExecutor(services);
  }
}
