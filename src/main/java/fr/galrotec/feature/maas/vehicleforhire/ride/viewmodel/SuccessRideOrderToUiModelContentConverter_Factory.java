/*
 * Supplies SuccessRideOrderToUiModelContentConverter objects, which need the Application, a
 * PricePromotionFactory, a CurrencyProvider and a SuccessRideOrderToMapPlotConverter. Each
 * dependency is held as a Provider in a field. get() reads all four in that order and passes them
 * to newInstance, which calls the converter's constructor. The map plot converter is itself a
 * dependency with its own factory in this package, so building a content converter also builds or
 * fetches a map plot converter.
 */
package fr.galrotec.feature.maas.vehicleforhire.ride.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SuccessRideOrderToUiModelContentConverter_Factory implements Factory<SuccessRideOrderToUiModelContentConverter> {
  private final Provider<Application> applicationProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  /**
   * Read on every get(). Unless its binding is scoped, each content converter receives its own map
   * plot converter.
   */
  private final Provider<SuccessRideOrderToMapPlotConverter> mapPlotConverterProvider;

  public SuccessRideOrderToUiModelContentConverter_Factory(
      Provider<Application> applicationProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<SuccessRideOrderToMapPlotConverter> mapPlotConverterProvider) {
    this.applicationProvider = applicationProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
    this.currencyProvider = currencyProvider;
    this.mapPlotConverterProvider = mapPlotConverterProvider;
  }

  @Override
  public SuccessRideOrderToUiModelContentConverter get() {
    // The argument order here must match newInstance's parameter list: application, price
    // promotion factory, currency, then map plot converter.
    return newInstance(applicationProvider.get(), pricePromotionFactoryProvider.get(), currencyProvider.get(), mapPlotConverterProvider.get());
  }

  public static SuccessRideOrderToUiModelContentConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<SuccessRideOrderToMapPlotConverter> mapPlotConverterProvider) {
    return new SuccessRideOrderToUiModelContentConverter_Factory(applicationProvider, pricePromotionFactoryProvider, currencyProvider, mapPlotConverterProvider);
  }

  /**
   * Accepts concrete instances, so a content converter can be assembled by hand without providers.
   */
  public static SuccessRideOrderToUiModelContentConverter newInstance(Application application,
      PricePromotionFactory pricePromotionFactory, CurrencyProvider currencyProvider,
      SuccessRideOrderToMapPlotConverter mapPlotConverter) {
    return new SuccessRideOrderToUiModelContentConverter(application, pricePromotionFactory, currencyProvider, mapPlotConverter);
  }
}
