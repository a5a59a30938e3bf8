/*
 * Builds EnableLinesToUiCharSequenceConverter instances for Dagger from four providers: an icon
 * repository, a transport icon manager and two public transport drawable repositories. One
 * repository is bound under the legacy transit qualifier and the other under the current one.
 * get() pulls a value from every provider and forwards them to newInstance, which calls the
 * converter's constructor, so each get() yields a new converter.
 */
package fr.galrotec.feature.aroundme.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

/**
 * Records the two transit qualifiers that separate the otherwise identical drawable repository
 * bindings this factory receives.
 */
@QualifierMetadata({
    "fr.galrotec.domain.poi.TransitPoisLegacy",
    "fr.galrotec.domain.poi.TransitPoisCurrent"
})
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class EnableLinesToUiCharSequenceConverter_Factory implements Factory<EnableLinesToUiCharSequenceConverter> {
  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  // Both repository providers share one type, so only their position in the constructor, create
  // and newInstance keeps legacy and current apart. Swapping them would compile and silently feed
  // the converter the wrong repository.
  private final Provider<PublicTransportDrawableRepository> legacyPublicTransportDrawableRepositoryProvider;

  private final Provider<PublicTransportDrawableRepository> currentPublicTransportDrawableRepositoryProvider;

  public EnableLinesToUiCharSequenceConverter_Factory(
      Provider<IconRepository> iconRepositoryProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<PublicTransportDrawableRepository> legacyPublicTransportDrawableRepositoryProvider,
      Provider<PublicTransportDrawableRepository> currentPublicTransportDrawableRepositoryProvider) {
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.legacyPublicTransportDrawableRepositoryProvider = legacyPublicTransportDrawableRepositoryProvider;
    this.currentPublicTransportDrawableRepositoryProvider = currentPublicTransportDrawableRepositoryProvider;
  }

  // Calls every provider's get() on each invocation, in parameter order, and constructs a fresh
  // converter from the results; nothing is cached here.
  @Override
  public EnableLinesToUiCharSequenceConverter get() {
    return newInstance(iconRepositoryProvider.get(), transportIconManagerProvider.get(), legacyPublicTransportDrawableRepositoryProvider.get(), currentPublicTransportDrawableRepositoryProvider.get());
  }

  // Returns a new factory over the given providers, in the constructor's parameter order.
  public static EnableLinesToUiCharSequenceConverter_Factory create(
      Provider<IconRepository> iconRepositoryProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<PublicTransportDrawableRepository> legacyPublicTransportDrawableRepositoryProvider,
      Provider<PublicTransportDrawableRepository> currentPublicTransportDrawableRepositoryProvider) {
    return new EnableLinesToUiCharSequenceConverter_Factory(iconRepositoryProvider, transportIconManagerProvider, legacyPublicTransportDrawableRepositoryProvider, currentPublicTransportDrawableRepositoryProvider);
  }

  // Lets callers that already hold the four dependencies construct the converter directly, passing
  // the legacy repository before the current one.
  public static EnableLinesToUiCharSequenceConverter newInstance(IconRepository iconRepository,
      TransportIconManager transportIconManager,
      PublicTransportDrawableRepository legacyPublicTransportDrawableRepository,
      PublicTransportDrawableRepository currentPublicTransportDrawableRepository) {
    return new EnableLinesToUiCharSequenceConverter(iconRepository, transportIconManager, legacyPublicTransportDrawableRepository, currentPublicTransportDrawableRepository);
  }
}
