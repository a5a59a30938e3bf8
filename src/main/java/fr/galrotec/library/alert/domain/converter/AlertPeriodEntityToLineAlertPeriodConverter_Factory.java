/*
 * Builds AlertPeriodEntityToLineAlertPeriodConverter objects for Dagger from one AlertIdMapper
 * provider: get() resolves the provider and newInstance() passes the mapper to the converter
 * constructor.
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
public final class AlertPeriodEntityToLineAlertPeriodConverter_Factory implements Factory<AlertPeriodEntityToLineAlertPeriodConverter> {
  private final Provider<AlertIdMapper> alertIdMapperProvider;

  @Override
  public AlertPeriodEntityToLineAlertPeriodConverter get() {
    // The mapper is fetched on every call and the converter is not kept, so repeated calls give
    // new converters unless the component caches them.
    return newInstance(alertIdMapperProvider.get());
  }

  public AlertPeriodEntityToLineAlertPeriodConverter_Factory(
      Provider<AlertIdMapper> alertIdMapperProvider) {
    this.alertIdMapperProvider = alertIdMapperProvider;
  }

  public static AlertPeriodEntityToLineAlertPeriodConverter_Factory create(
      Provider<AlertIdMapper> alertIdMapperProvider) {
    return new AlertPeriodEntityToLineAlertPeriodConverter_Factory(alertIdMapperProvider);
  }

  public static AlertPeriodEntityToLineAlertPeriodConverter newInstance(
      AlertIdMapper alertIdMapper) {
    return new AlertPeriodEntityToLineAlertPeriodConverter(alertIdMapper);
  }
}
