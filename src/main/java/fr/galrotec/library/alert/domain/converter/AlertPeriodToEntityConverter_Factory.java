/*
 * Builds AlertPeriodToEntityConverter objects for Dagger from one AlertIdMapper provider: get()
 * resolves the mapper and newInstance() hands it to the converter constructor.
 */
package fr.galrotec.library.alert.domain.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.data.repository.AlertIdMapper;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AlertPeriodToEntityConverter_Factory implements Factory<AlertPeriodToEntityConverter> {
  private final Provider<AlertIdMapper> alertIdMapperProvider;

  @Override
  public AlertPeriodToEntityConverter get() {
    // A new converter is built and the provider is queried on each call; singleton reuse depends
    // on the component caching the result.
    return newInstance(alertIdMapperProvider.get());
  }

  public AlertPeriodToEntityConverter_Factory(Provider<AlertIdMapper> alertIdMapperProvider) {
    this.alertIdMapperProvider = alertIdMapperProvider;
  }

  public static AlertPeriodToEntityConverter_Factory create(
      Provider<AlertIdMapper> alertIdMapperProvider) {
    return new AlertPeriodToEntityConverter_Factory(alertIdMapperProvider);
  }

  public static AlertPeriodToEntityConverter newInstance(AlertIdMapper alertIdMapper) {
    return new AlertPeriodToEntityConverter(alertIdMapper);
  }
}
