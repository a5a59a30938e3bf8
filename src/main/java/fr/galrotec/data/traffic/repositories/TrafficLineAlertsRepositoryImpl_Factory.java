/*
 * Supplies TrafficLineAlertsRepositoryImpl instances to Dagger from four providers: the alert
 * details, manage and delete API clients plus a ColorProvider. The private constructor leaves
 * create as the only way to build the factory. get resolves all four providers and passes them on
 * to newInstance, which can also be called directly when the dependencies are already in hand.
 */
package fr.galrotec.data.traffic.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AlertsDeleteAlertByLineIdApi;
import fr.galrotec.library.api.bff.generated.apis.AlertsManageAlertByLineIdApi;
import fr.galrotec.library.api.bff.generated.apis.AlertsRetrieveAlertsDetailsByUserApi;
import fr.galrotec.library.core.domain.ColorProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TrafficLineAlertsRepositoryImpl_Factory implements Factory<TrafficLineAlertsRepositoryImpl> {
  private final Provider<AlertsRetrieveAlertsDetailsByUserApi> alertDetailsApi;

  private final Provider<AlertsManageAlertByLineIdApi> manageAlertApi;

  private final Provider<AlertsDeleteAlertByLineIdApi> deleteAlertApi;

  private final Provider<ColorProvider> colorProvider;

  /**
   * The providers are stored as given, with no null check, so a null provider only fails later,
   * when get dereferences it.
   */
  private TrafficLineAlertsRepositoryImpl_Factory(Provider<AlertsRetrieveAlertsDetailsByUserApi> alertDetailsApi,
      Provider<AlertsManageAlertByLineIdApi> manageAlertApi,
      Provider<AlertsDeleteAlertByLineIdApi> deleteAlertApi,
      Provider<ColorProvider> colorProvider) {
    this.alertDetailsApi = alertDetailsApi;
    this.manageAlertApi = manageAlertApi;
    this.deleteAlertApi = deleteAlertApi;
    this.colorProvider = colorProvider;
  }

  @Override
  public TrafficLineAlertsRepositoryImpl get() {
    // Every call to get produces a separate repository and triggers one get on each provider, in
    // the order of newInstance's parameters. Whether those dependencies are shared depends on how
    // the providers themselves are bound.
    return newInstance(alertDetailsApi.get(), manageAlertApi.get(), deleteAlertApi.get(), colorProvider.get());
  }

  public static TrafficLineAlertsRepositoryImpl_Factory create(
      Provider<AlertsRetrieveAlertsDetailsByUserApi> alertDetailsApi,
      Provider<AlertsManageAlertByLineIdApi> manageAlertApi,
      Provider<AlertsDeleteAlertByLineIdApi> deleteAlertApi,
      Provider<ColorProvider> colorProvider) {
    return new TrafficLineAlertsRepositoryImpl_Factory(alertDetailsApi, manageAlertApi, deleteAlertApi, colorProvider);
  }

  public static TrafficLineAlertsRepositoryImpl newInstance(
      AlertsRetrieveAlertsDetailsByUserApi alertDetailsApi, AlertsManageAlertByLineIdApi manageAlertApi,
      AlertsDeleteAlertByLineIdApi deleteAlertApi, ColorProvider colorProvider) {
    return new TrafficLineAlertsRepositoryImpl(alertDetailsApi, manageAlertApi, deleteAlertApi, colorProvider);
  }
}
