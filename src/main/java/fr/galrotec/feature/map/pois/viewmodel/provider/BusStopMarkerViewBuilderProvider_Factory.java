/*
 * Builds BusStopMarkerViewBuilderProvider objects for Dagger, each from an IconRepository taken
 * from a supplied provider. create wraps the provider, get resolves it and hands the repository to
 * newInstance, and newInstance calls the constructor.
 */
package fr.galrotec.feature.map.pois.viewmodel.provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BusStopMarkerViewBuilderProvider_Factory implements Factory<BusStopMarkerViewBuilderProvider> {
  // Resolved again on every get call and never cached here, so each get yields a new object built
  // around whatever repository the provider returns at that moment.
  private final Provider<IconRepository> iconRepositoryProvider;

  private BusStopMarkerViewBuilderProvider_Factory(
      Provider<IconRepository> iconRepositoryProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public BusStopMarkerViewBuilderProvider get() {
    return newInstance(iconRepositoryProvider.get());
  }

  public static BusStopMarkerViewBuilderProvider_Factory create(
      Provider<IconRepository> iconRepositoryProvider) {
    return new BusStopMarkerViewBuilderProvider_Factory(iconRepositoryProvider);
  }

  // Constructs directly from a repository, for callers that already hold one and do not need the
  // provider.
  public static BusStopMarkerViewBuilderProvider newInstance(IconRepository iconRepository) {
    return new BusStopMarkerViewBuilderProvider(iconRepository);
  }
}
