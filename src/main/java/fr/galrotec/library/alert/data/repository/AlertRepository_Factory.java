/*
 * Builds AlertRepository objects for Dagger from eight dependencies: a coroutine context provider,
 * two DAOs, drawable and icon helpers, and three alert period converters. The constructor and
 * create() only store the eight providers; get() resolves each one, left to right in constructor
 * order, and forwards the values to newInstance(), which calls the repository constructor in that
 * same order. Nothing is cached here, so each get() returns a new repository.
 */
package fr.galrotec.library.alert.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.domain.converter.AlertPeriodEntityToLineAlertPeriodConverter;
import fr.galrotec.library.alert.domain.converter.AlertPeriodEntityToUiModelConverter;
import fr.galrotec.library.alert.domain.converter.AlertPeriodToEntityConverter;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;
import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.database.user.dao.AlertPeriodDao;
import fr.galrotec.library.design.manager.TransportIconManager;

import javax.inject.Provider;

/**
 * Scope is only recorded; a singleton lifetime depends on the component caching what get()
 * returns.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.design.manager.DistinctGolDrawableProvider")
@DaggerGenerated
public final class AlertRepository_Factory implements Factory<AlertRepository> {
  /**
   * One provider per constructor parameter; changing the repository constructor means updating
   * these fields, the constructor, create(), get() and newInstance() together.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ReferentialDao> referentialDaoProvider;

  private final Provider<AlertPeriodDao> alertPeriodDaoProvider;

  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<AlertPeriodToEntityConverter> alertPeriodToEntityConverterProvider;

  private final Provider<AlertPeriodEntityToUiModelConverter> alertPeriodEntityToUiModelConverterProvider;

  private final Provider<AlertPeriodEntityToLineAlertPeriodConverter> alertPeriodEntityToLineAlertPeriodConverterProvider;

  @Override
  public AlertRepository get() {
    // All eight providers are asked again on each call; for unscoped bindings, that can mean new
    // dependency objects for every repository built.
    return newInstance(coroutineContextProvider.get(), referentialDaoProvider.get(), alertPeriodDaoProvider.get(), groupOfLinesDrawableProvider.get(), transportIconManagerProvider.get(), alertPeriodToEntityConverterProvider.get(), alertPeriodEntityToUiModelConverterProvider.get(), alertPeriodEntityToLineAlertPeriodConverterProvider.get());
  }

  public AlertRepository_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ReferentialDao> referentialDaoProvider,
      Provider<AlertPeriodDao> alertPeriodDaoProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<AlertPeriodToEntityConverter> alertPeriodToEntityConverterProvider,
      Provider<AlertPeriodEntityToUiModelConverter> alertPeriodEntityToUiModelConverterProvider,
      Provider<AlertPeriodEntityToLineAlertPeriodConverter> alertPeriodEntityToLineAlertPeriodConverterProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.referentialDaoProvider = referentialDaoProvider;
    this.alertPeriodDaoProvider = alertPeriodDaoProvider;
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.alertPeriodToEntityConverterProvider = alertPeriodToEntityConverterProvider;
    this.alertPeriodEntityToUiModelConverterProvider = alertPeriodEntityToUiModelConverterProvider;
    this.alertPeriodEntityToLineAlertPeriodConverterProvider = alertPeriodEntityToLineAlertPeriodConverterProvider;
  }

  /**
   * Static entry point the component uses for wiring; it builds a new factory each time rather
   * than returning a shared one.
   */
  public static AlertRepository_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ReferentialDao> referentialDaoProvider,
      Provider<AlertPeriodDao> alertPeriodDaoProvider,
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<AlertPeriodToEntityConverter> alertPeriodToEntityConverterProvider,
      Provider<AlertPeriodEntityToUiModelConverter> alertPeriodEntityToUiModelConverterProvider,
      Provider<AlertPeriodEntityToLineAlertPeriodConverter> alertPeriodEntityToLineAlertPeriodConverterProvider) {
    return new AlertRepository_Factory(coroutineContextProvider, referentialDaoProvider, alertPeriodDaoProvider, groupOfLinesDrawableProvider, transportIconManagerProvider, alertPeriodToEntityConverterProvider, alertPeriodEntityToUiModelConverterProvider, alertPeriodEntityToLineAlertPeriodConverterProvider);
  }

  /**
   * Every parameter has a distinct type, so an argument order that no longer matches the
   * repository constructor fails to compile instead of passing the wrong dependency.
   */
  public static AlertRepository newInstance(CoroutineContextProvider coroutineContextProvider,
      ReferentialDao referentialDao, AlertPeriodDao alertPeriodDao,
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider,
      TransportIconManager transportIconManager,
      AlertPeriodToEntityConverter alertPeriodToEntityConverter,
      AlertPeriodEntityToUiModelConverter alertPeriodEntityToUiModelConverter,
      AlertPeriodEntityToLineAlertPeriodConverter alertPeriodEntityToLineAlertPeriodConverter) {
    return new AlertRepository(coroutineContextProvider, referentialDao, alertPeriodDao, groupOfLinesDrawableProvider, transportIconManager, alertPeriodToEntityConverter, alertPeriodEntityToUiModelConverter, alertPeriodEntityToLineAlertPeriodConverter);
  }
}
