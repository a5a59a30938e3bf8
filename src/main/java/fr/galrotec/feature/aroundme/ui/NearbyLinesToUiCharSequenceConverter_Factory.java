/*
 * Builds NearbyLinesToUiCharSequenceConverter instances for Dagger from a Context, an icon
 * repository, a transport icon manager and one public transport drawable repository. get() draws a
 * value from each provider and passes them to newInstance, which calls the constructor, so every
 * get() makes a new converter. Its metadata lists only the current transit qualifier, unlike the
 * enable-lines factory that takes both legacy and current repositories.
 */
package fr.galrotec.feature.aroundme.ui;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.poi.repositories.PublicTransportDrawableRepository;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@ScopeMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NearbyLinesToUiCharSequenceConverter_Factory implements Factory<NearbyLinesToUiCharSequenceConverter> {
  // The Context provider is held like the others; the context is fetched again on every get().
  private final Provider<Context> contextProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<PublicTransportDrawableRepository> publicTransportDrawableRepositoryProvider;

  public NearbyLinesToUiCharSequenceConverter_Factory(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<PublicTransportDrawableRepository> publicTransportDrawableRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.publicTransportDrawableRepositoryProvider = publicTransportDrawableRepositoryProvider;
  }

  // Draws all four dependencies in parameter order and builds a converter from them; no instance
  // is cached here.
  @Override
  public NearbyLinesToUiCharSequenceConverter get() {
    return newInstance(contextProvider.get(), iconRepositoryProvider.get(), transportIconManagerProvider.get(), publicTransportDrawableRepositoryProvider.get());
  }

  // Returns a factory over the providers in the constructor's parameter order.
  public static NearbyLinesToUiCharSequenceConverter_Factory create(
      Provider<Context> contextProvider, Provider<IconRepository> iconRepositoryProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<PublicTransportDrawableRepository> publicTransportDrawableRepositoryProvider) {
    return new NearbyLinesToUiCharSequenceConverter_Factory(contextProvider, iconRepositoryProvider, transportIconManagerProvider, publicTransportDrawableRepositoryProvider);
  }

  // Constructs the converter directly from ready dependencies, bypassing the providers.
  public static NearbyLinesToUiCharSequenceConverter newInstance(Context context,
      IconRepository iconRepository, TransportIconManager transportIconManager,
      PublicTransportDrawableRepository publicTransportDrawableRepository) {
    return new NearbyLinesToUiCharSequenceConverter(context, iconRepository, transportIconManager, publicTransportDrawableRepository);
  }
}
