/*
 * Builds TicketsBindServiceUseCaseImpl objects for Dagger from a Provider of
 * TicketsServiceProvider. Callers get the factory through create and then call get. Each call to
 * get asks the provider for its value and passes it to newInstance, which builds the object.
 */
package fr.galrotec.library.tickets.data.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.datasource.ugap.service.TicketsServiceProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TicketsBindServiceUseCaseImpl_Factory implements Factory<TicketsBindServiceUseCaseImpl> {
  private final Provider<TicketsServiceProvider> serviceProvider;

  private TicketsBindServiceUseCaseImpl_Factory(Provider<TicketsServiceProvider> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public TicketsBindServiceUseCaseImpl get() {
    // Nothing is cached here, so every get returns a new TicketsBindServiceUseCaseImpl. Whether
    // they share one TicketsServiceProvider depends on how that provider is scoped.
    return newInstance(serviceProvider.get());
  }

  public static TicketsBindServiceUseCaseImpl_Factory create(
      Provider<TicketsServiceProvider> serviceProvider) {
    return new TicketsBindServiceUseCaseImpl_Factory(serviceProvider);
  }

  public static TicketsBindServiceUseCaseImpl newInstance(TicketsServiceProvider serviceProvider) {
    return new TicketsBindServiceUseCaseImpl(serviceProvider);
  }
}
