/*
 * Builds MaasGetOrdersResultSuccessToUiModelConverter for Dagger. It holds providers for a
 * Context, a PricePromotionFactory and a CurrencyProvider, resolves all three on each get call,
 * and forwards them to newInstance in constructor order.
 */
package fr.galrotec.feature.maas.history.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MaasGetOrdersResultSuccessToUiModelConverter_Factory implements Factory<MaasGetOrdersResultSuccessToUiModelConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  /**
   * The doubled name is a provider whose product is itself a CurrencyProvider.
   */
  private final Provider<CurrencyProvider> currencyProviderProvider;

  private MaasGetOrdersResultSuccessToUiModelConverter_Factory(
      Provider<Context> contextProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProviderProvider) {
    this.contextProvider = contextProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
    this.currencyProviderProvider = currencyProviderProvider;
  }

  @Override
  public MaasGetOrdersResultSuccessToUiModelConverter get() {
    // No instance is cached here, so each call returns a new converter built from freshly
    // requested dependencies.
    return newInstance(contextProvider.get(), pricePromotionFactoryProvider.get(), currencyProviderProvider.get());
  }

  /**
   * Only public way to obtain this factory, because the constructor is private.
   */
  public static MaasGetOrdersResultSuccessToUiModelConverter_Factory create(
      Provider<Context> contextProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProviderProvider) {
    return new MaasGetOrdersResultSuccessToUiModelConverter_Factory(contextProvider, pricePromotionFactoryProvider, currencyProviderProvider);
  }

  /**
   * Argument order must match the converter's constructor: context, promotion factory, currency
   * provider.
   */
  public static MaasGetOrdersResultSuccessToUiModelConverter newInstance(Context appContext,
      PricePromotionFactory pricePromotionFactory, CurrencyProvider currencyProvider) {
    return new MaasGetOrdersResultSuccessToUiModelConverter(appContext, pricePromotionFactory, currencyProvider);
  }
}
