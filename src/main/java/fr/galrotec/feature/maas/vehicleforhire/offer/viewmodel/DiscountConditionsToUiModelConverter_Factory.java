/*
 * Supplies DiscountConditionsToUiModelConverter instances for injection: each get() takes an
 * Application from the stored provider and passes it to the converter's constructor.
 */
package fr.galrotec.feature.maas.vehicleforhire.offer.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DiscountConditionsToUiModelConverter_Factory implements Factory<DiscountConditionsToUiModelConverter> {
  private final Provider<Application> applicationProvider;

  public DiscountConditionsToUiModelConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DiscountConditionsToUiModelConverter get() {
    // Nothing is cached here, so each get() asks the provider again and whether the same
    // Application comes back depends on how that provider is bound.
    return newInstance(applicationProvider.get());
  }

  public static DiscountConditionsToUiModelConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new DiscountConditionsToUiModelConverter_Factory(applicationProvider);
  }

  public static DiscountConditionsToUiModelConverter newInstance(Application application) {
    return new DiscountConditionsToUiModelConverter(application);
  }
}
