/*
 * Builds TravelTimeRepositoryImpl objects for Dagger from a TimeRepository provider: get fetches a
 * TimeRepository on each call and hands it to newInstance, so every call yields a separate
 * repository.
 */
package fr.galrotec.data.bookmarks.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.repository.TimeRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TravelTimeRepositoryImpl_Factory implements Factory<TravelTimeRepositoryImpl> {
  private final Provider<TimeRepository> timeRepositoryProvider;

  private TravelTimeRepositoryImpl_Factory(Provider<TimeRepository> timeRepositoryProvider) {
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  @Override
  public TravelTimeRepositoryImpl get() {
    // The provider is queried here rather than when the factory is created, so its lookup runs
    // once per get call.
    return newInstance(timeRepositoryProvider.get());
  }

  public static TravelTimeRepositoryImpl_Factory create(
      Provider<TimeRepository> timeRepositoryProvider) {
    return new TravelTimeRepositoryImpl_Factory(timeRepositoryProvider);
  }

  public static TravelTimeRepositoryImpl newInstance(TimeRepository timeRepository) {
    return new TravelTimeRepositoryImpl(timeRepository);
  }
}
