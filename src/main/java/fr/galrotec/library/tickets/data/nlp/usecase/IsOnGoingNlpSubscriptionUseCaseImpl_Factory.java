/*
 * Creates IsOnGoingNlpSubscriptionUseCaseImpl objects that depend only on TicketsLocalRepository.
 * Create wraps the repository provider, get resolves it and delegates to newInstance, and
 * newInstance calls the constructor. No instance is cached here, so each get yields a new one.
 */
package fr.galrotec.library.tickets.data.nlp.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsOnGoingNlpSubscriptionUseCaseImpl_Factory implements Factory<IsOnGoingNlpSubscriptionUseCaseImpl> {
  private final Provider<TicketsLocalRepository> ticketsLocalRepository;

  private IsOnGoingNlpSubscriptionUseCaseImpl_Factory(
      Provider<TicketsLocalRepository> ticketsLocalRepository) {
    this.ticketsLocalRepository = ticketsLocalRepository;
  }

  @Override
  public IsOnGoingNlpSubscriptionUseCaseImpl get() {
    return newInstance(ticketsLocalRepository.get());
  }

  public static IsOnGoingNlpSubscriptionUseCaseImpl_Factory create(
      Provider<TicketsLocalRepository> ticketsLocalRepository) {
    return new IsOnGoingNlpSubscriptionUseCaseImpl_Factory(ticketsLocalRepository);
  }

  // Can be called directly with an already built repository, skipping the provider lookup; it runs
  // the same constructor that get reaches.
  public static IsOnGoingNlpSubscriptionUseCaseImpl newInstance(
      TicketsLocalRepository ticketsLocalRepository) {
    return new IsOnGoingNlpSubscriptionUseCaseImpl(ticketsLocalRepository);
  }
}
