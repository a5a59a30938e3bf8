/*
 * Builds MaasGetOrderByReferenceResultSuccessToUiModelConverter for Dagger from three injected
 * providers. create stores the providers. get resolves a Context, a DurationAndDistanceFactory and
 * a PriceDetailUiModelFactory on every call and passes them to newInstance, which calls the
 * converter's constructor in that order.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.ui.factory.DurationAndDistanceFactory;
import fr.galrotec.library.maas.ui.factory.PriceDetailUiModelFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasGetOrderByReferenceResultSuccessToUiModelConverter_Factory implements Factory<MaasGetOrderByReferenceResultSuccessToUiModelConverter> {
  /**
   * Providers are kept instead of values, so no dependency is resolved until get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DurationAndDistanceFactory> durationAndDistanceFactoryProvider;

  private final Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider;

  /**
   * Private so that instances come only from create.
   */
  private MaasGetOrderByReferenceResultSuccessToUiModelConverter_Factory(
      Provider<Context> contextProvider,
      Provider<DurationAndDistanceFactory> durationAndDistanceFactoryProvider,
      Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider) {
    this.contextProvider = contextProvider;
    this.durationAndDistanceFactoryProvider = durationAndDistanceFactoryProvider;
    this.priceDetailUiModelFactoryProvider = priceDetailUiModelFactoryProvider;
  }

  @Override
  public MaasGetOrderByReferenceResultSuccessToUiModelConverter get() {
    // The factory caches no converter, so each call asks all three providers again; whether the
    // converter receives shared or new dependencies depends only on how those providers behave.
    return newInstance(contextProvider.get(), durationAndDistanceFactoryProvider.get(), priceDetailUiModelFactoryProvider.get());
  }

  /**
   * Stores the given providers as they are, with no null check, so a missing provider surfaces
   * only when get is called.
   */
  public static MaasGetOrderByReferenceResultSuccessToUiModelConverter_Factory create(
      Provider<Context> contextProvider,
      Provider<DurationAndDistanceFactory> durationAndDistanceFactoryProvider,
      Provider<PriceDetailUiModelFactory> priceDetailUiModelFactoryProvider) {
    return new MaasGetOrderByReferenceResultSuccessToUiModelConverter_Factory(contextProvider, durationAndDistanceFactoryProvider, priceDetailUiModelFactoryProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build a converter without going through
   * providers.
   */
  public static MaasGetOrderByReferenceResultSuccessToUiModelConverter newInstance(
      Context appContext, DurationAndDistanceFactory durationAndDistanceFactory,
      PriceDetailUiModelFactory priceDetailUiModelFactory) {
    return new MaasGetOrderByReferenceResultSuccessToUiModelConverter(appContext, durationAndDistanceFactory, priceDetailUiModelFactory);
  }
}
