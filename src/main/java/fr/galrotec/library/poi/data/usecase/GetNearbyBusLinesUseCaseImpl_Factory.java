/*
 * Supplies GetNearbyBusLinesUseCaseImpl instances from a PoiRepository provider. get() resolves
 * the provider and forwards the repository to newInstance, which runs the constructor. Nothing is
 * cached, so each get() returns a distinct object.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.poi.data.repository.PoiRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetNearbyBusLinesUseCaseImpl_Factory implements Factory<GetNearbyBusLinesUseCaseImpl> {
  // Kept as a provider rather than a repository so the lookup happens lazily, at each get() call,
  // not when the factory is built.
  private final Provider<PoiRepository> repositoryProvider;

  public GetNearbyBusLinesUseCaseImpl_Factory(Provider<PoiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetNearbyBusLinesUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNearbyBusLinesUseCaseImpl_Factory create(
      Provider<PoiRepository> repositoryProvider) {
    return new GetNearbyBusLinesUseCaseImpl_Factory(repositoryProvider);
  }

  public static GetNearbyBusLinesUseCaseImpl newInstance(PoiRepository repository) {
    return new GetNearbyBusLinesUseCaseImpl(repository);
  }
}
