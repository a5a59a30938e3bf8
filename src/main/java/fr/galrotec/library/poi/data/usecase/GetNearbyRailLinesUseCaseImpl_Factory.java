/*
 * Produces GetNearbyRailLinesUseCaseImpl objects for Dagger from one PoiRepository provider, with
 * get() resolving it and delegating to newInstance. create() and the public constructor are
 * equivalent ways to build the factory.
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
public final class GetNearbyRailLinesUseCaseImpl_Factory implements Factory<GetNearbyRailLinesUseCaseImpl> {
  private final Provider<PoiRepository> repositoryProvider;

  public GetNearbyRailLinesUseCaseImpl_Factory(Provider<PoiRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  // A null provider passed at construction is not rejected there; it only fails with a
  // NullPointerException here, when get() dereferences it.
  @Override
  public GetNearbyRailLinesUseCaseImpl get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetNearbyRailLinesUseCaseImpl_Factory create(
      Provider<PoiRepository> repositoryProvider) {
    return new GetNearbyRailLinesUseCaseImpl_Factory(repositoryProvider);
  }

  public static GetNearbyRailLinesUseCaseImpl newInstance(PoiRepository repository) {
    return new GetNearbyRailLinesUseCaseImpl(repository);
  }
}
