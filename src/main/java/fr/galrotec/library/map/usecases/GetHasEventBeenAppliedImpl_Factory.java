/*
 * Builds GetHasEventBeenAppliedImpl objects for Dagger from one EventsRepository provider. create
 * wraps the provider, and get() resolves it and forwards the repository to newInstance.
 */
package fr.galrotec.library.map.usecases;

import com.calvevel.services.domain.fetchevents.repository.EventsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetHasEventBeenAppliedImpl_Factory implements Factory<GetHasEventBeenAppliedImpl> {
  private final Provider<EventsRepository> eventsRepository;

  private GetHasEventBeenAppliedImpl_Factory(Provider<EventsRepository> eventsRepository) {
    this.eventsRepository = eventsRepository;
  }

  @Override
  public GetHasEventBeenAppliedImpl get() {
    return newInstance(eventsRepository.get());
  }

  public static GetHasEventBeenAppliedImpl_Factory create(
      Provider<EventsRepository> eventsRepository) {
    return new GetHasEventBeenAppliedImpl_Factory(eventsRepository);
  }

  /**
   * Builds the use case straight from a repository the caller already holds, without going through
   * any provider.
   */
  public static GetHasEventBeenAppliedImpl newInstance(EventsRepository eventsRepository) {
    return new GetHasEventBeenAppliedImpl(eventsRepository);
  }
}
