/*
 * Builds VehicleForHireInitializedOfferToUiModelConverter objects for injection from five
 * dependencies held as providers. The constructor and create() only store the providers, and
 * nothing is resolved until get(). get() pulls one value from each provider and hands them to
 * newInstance(), the single place that calls the converter's constructor. Code that already holds
 * the five values can call newInstance() directly and skip provider lookup.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.AppConfig;
import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.core.domain.ColorProvider;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireInitializedOfferToUiModelConverter_Factory implements Factory<VehicleForHireInitializedOfferToUiModelConverter> {
  private final Provider<Application> applicationProvider;

  private final Provider<AppConfig> configProvider;

  private final Provider<ColorProvider> colorProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  /**
   * Providers are stored without null checks, so a null provider fails with a NullPointerException
   * only when get() is later called.
   */
  public VehicleForHireInitializedOfferToUiModelConverter_Factory(
      Provider<Application> applicationProvider, Provider<AppConfig> configProvider,
      Provider<ColorProvider> colorProvider, Provider<CurrencyProvider> currencyProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.colorProvider = colorProvider;
    this.currencyProvider = currencyProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
  }

  @Override
  public VehicleForHireInitializedOfferToUiModelConverter get() {
    // Java evaluates these arguments left to right, so the providers are asked in constructor
    // order: application, config, colors, currency, then the price promotion factory. A provider
    // that throws stops the ones after it from being asked.
    return newInstance(applicationProvider.get(), configProvider.get(), colorProvider.get(), currencyProvider.get(), pricePromotionFactoryProvider.get());
  }

  public static VehicleForHireInitializedOfferToUiModelConverter_Factory create(
      Provider<Application> applicationProvider, Provider<AppConfig> configProvider,
      Provider<ColorProvider> colorProvider, Provider<CurrencyProvider> currencyProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider) {
    return new VehicleForHireInitializedOfferToUiModelConverter_Factory(applicationProvider, configProvider, colorProvider, currencyProvider, pricePromotionFactoryProvider);
  }

  /**
   * The argument order here must stay aligned with the converter's constructor.
   */
  public static VehicleForHireInitializedOfferToUiModelConverter newInstance(
      Application application, AppConfig config, ColorProvider colorProvider,
      CurrencyProvider currencyProvider, PricePromotionFactory pricePromotionFactory) {
    return new VehicleForHireInitializedOfferToUiModelConverter(application, config, colorProvider, currencyProvider, pricePromotionFactory);
  }
}
