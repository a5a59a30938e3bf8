/*
 * Dagger factory that builds a BannerOrderResultToUiModelConverter from a ColorProvider supplied
 * through a Provider, either per request through get or directly through newInstance.
 */
package fr.galrotec.feature.maas.banner.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BannerOrderResultToUiModelConverter_Factory implements Factory<BannerOrderResultToUiModelConverter> {
  private final Provider<ColorProvider> colorProvider;

  private BannerOrderResultToUiModelConverter_Factory(Provider<ColorProvider> colorProvider) {
    this.colorProvider = colorProvider;
  }

  @Override
  public BannerOrderResultToUiModelConverter get() {
    // The provider is asked for a ColorProvider on every call and a new converter is built each
    // time; the empty scope metadata marks the binding as unscoped.
    return newInstance(colorProvider.get());
  }

  public static BannerOrderResultToUiModelConverter_Factory create(
      Provider<ColorProvider> colorProvider) {
    return new BannerOrderResultToUiModelConverter_Factory(colorProvider);
  }

  /**
   * For callers that already hold a ColorProvider; get goes through this same path.
   */
  public static BannerOrderResultToUiModelConverter newInstance(ColorProvider colorProvider) {
    return new BannerOrderResultToUiModelConverter(colorProvider);
  }
}
