/*
 * Supplies IndoorPublicTransportMarkerViewBuilderProvider objects to Dagger, each built from an
 * IconRepository taken from a provider when get runs. create is the only entry point because the
 * constructor is private; get resolves the repository and delegates to newInstance, which calls
 * the constructor.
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
public final class IndoorPublicTransportMarkerViewBuilderProvider_Factory implements Factory<IndoorPublicTransportMarkerViewBuilderProvider> {
  private final Provider<IconRepository> iconRepositoryProvider;

  private IndoorPublicTransportMarkerViewBuilderProvider_Factory(
      Provider<IconRepository> iconRepositoryProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public IndoorPublicTransportMarkerViewBuilderProvider get() {
    // Calls the provider every time, so each get returns a distinct instance, and an exception
    // from the provider propagates out of get.
    return newInstance(iconRepositoryProvider.get());
  }

  public static IndoorPublicTransportMarkerViewBuilderProvider_Factory create(
      Provider<IconRepository> iconRepositoryProvider) {
    return new IndoorPublicTransportMarkerViewBuilderProvider_Factory(iconRepositoryProvider);
  }

  // Direct construction path for code that already holds the repository.
  public static IndoorPublicTransportMarkerViewBuilderProvider newInstance(
      IconRepository iconRepository) {
    return new IndoorPublicTransportMarkerViewBuilderProvider(iconRepository);
  }
}
