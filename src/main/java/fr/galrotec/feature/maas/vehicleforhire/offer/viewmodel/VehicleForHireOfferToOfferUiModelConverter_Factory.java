/*
 * Creates VehicleForHireOfferToOfferUiModelConverter objects for injection from four provider-held
 * dependencies: application, colors, currency and price promotion factory. This is the same set
 * the initialized-offer converter factory uses, without AppConfig. Providers are only stored at
 * construction. Each get() resolves all four afresh and forwards them to newInstance(), which
 * alone invokes the converter constructor.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.utils.CurrencyProvider;
import fr.galrotec.library.core.domain.ColorProvider;
import fr.galrotec.library.maas.ui.factory.PricePromotionFactory;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VehicleForHireOfferToOfferUiModelConverter_Factory implements Factory<VehicleForHireOfferToOfferUiModelConverter> {
  private final Provider<Application> applicationProvider;

  private final Provider<ColorProvider> colorProvider;

  private final Provider<CurrencyProvider> currencyProvider;

  private final Provider<PricePromotionFactory> pricePromotionFactoryProvider;

  public VehicleForHireOfferToOfferUiModelConverter_Factory(
      Provider<Application> applicationProvider, Provider<ColorProvider> colorProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider) {
    // The providers are kept unresolved, so building this factory never triggers creation of its
    // dependencies.
    this.applicationProvider = applicationProvider;
    this.colorProvider = colorProvider;
    this.currencyProvider = currencyProvider;
    this.pricePromotionFactoryProvider = pricePromotionFactoryProvider;
  }

  @Override
  public VehicleForHireOfferToOfferUiModelConverter get() {
    // Each call resolves every provider once, left to right, and keeps no value between calls, so
    // whether instances are shared is decided by the providers' own bindings.
    return newInstance(applicationProvider.get(), colorProvider.get(), currencyProvider.get(), pricePromotionFactoryProvider.get());
  }

  public static VehicleForHireOfferToOfferUiModelConverter_Factory create(
      Provider<Application> applicationProvider, Provider<ColorProvider> colorProvider,
      Provider<CurrencyProvider> currencyProvider,
      Provider<PricePromotionFactory> pricePromotionFactoryProvider) {
    return new VehicleForHireOfferToOfferUiModelConverter_Factory(applicationProvider, colorProvider, currencyProvider, pricePromotionFactoryProvider);
  }

  /**
   * Callers that already hold the four values can use this directly and skip provider lookup
   * entirely.
   */
  public static VehicleForHireOfferToOfferUiModelConverter newInstance(Application application,
      ColorProvider colorProvider, CurrencyProvider currencyProvider,
      PricePromotionFactory pricePromotionFactory) {
    return new VehicleForHireOfferToOfferUiModelConverter(application, colorProvider, currencyProvider, pricePromotionFactory);
  }
}
