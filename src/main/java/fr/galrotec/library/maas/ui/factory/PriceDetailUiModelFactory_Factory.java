/*
 * Builds PriceDetailUiModelFactory objects for Dagger from two providers, one for
 * PricePromotionFactory and one for CurrencyProvider; get() resolves both and passes them to
 * newInstance, which calls the constructor in the same argument order.
 */
package fr.galrotec.library.maas.ui.factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.CurrencyProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PriceDetailUiModelFactory_Factory implements Factory<PriceDetailUiModelFactory> {
  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  private PriceDetailUiModelFactory_Factory(
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProvider) {
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
    this.currencyProvider = currencyProvider;
  }

  @Override
  public PriceDetailUiModelFactory get() {
    // Both dependencies are resolved on each get(), promotion factory first, so any sharing of the
    // result depends on the component that holds this factory.
    return newInstance(pricePromotionFactoryProvider.get(), currencyProvider.get());
  }

  public static PriceDetailUiModelFactory_Factory create(
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProvider) {
    return new PriceDetailUiModelFactory_Factory(pricePromotionFactoryProvider, currencyProvider);
  }

  /**
   * Can be called directly to build the object from already resolved values, without going through
   * providers.
   */
  public static PriceDetailUiModelFactory newInstance(
      PricePromotionFactory pricePromotionFactory, CurrencyProvider currencyProvider) {
    return new PriceDetailUiModelFactory(pricePromotionFactory, currencyProvider);
  }
}
