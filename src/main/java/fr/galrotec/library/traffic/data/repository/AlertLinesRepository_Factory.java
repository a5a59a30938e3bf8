/*
 * Creates AlertLinesRepository objects from providers of the alert period DAO and the referential
 * DAO. get() resolves the two providers in that order and passes the DAOs to newInstance, which
 * forwards them to the constructor.
 */
package fr.galrotec.library.traffic.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.database.referential.dao.ReferentialDao;
import fr.galrotec.library.database.user.dao.AlertPeriodDao;

import javax.inject.Provider;

/**
 * Empty scope metadata marks the binding as unscoped, so every get() call builds a separate
 * repository around the DAOs the providers return.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AlertLinesRepository_Factory implements Factory<AlertLinesRepository> {
  private final Provider<AlertPeriodDao> alertPeriodDaoProvider;

  private final Provider<ReferentialDao> referentialDaoProvider;

  public AlertLinesRepository_Factory(Provider<AlertPeriodDao> alertPeriodDaoProvider,
      Provider<ReferentialDao> referentialDaoProvider) {
    this.alertPeriodDaoProvider = alertPeriodDaoProvider;
    this.referentialDaoProvider = referentialDaoProvider;
  }

  @Override
  public AlertLinesRepository get() {
    return newInstance(alertPeriodDaoProvider.get(), referentialDaoProvider.get());
  }

  public static AlertLinesRepository_Factory create(
      Provider<AlertPeriodDao> alertPeriodDaoProvider,
      Provider<ReferentialDao> referentialDaoProvider) {
    return new AlertLinesRepository_Factory(alertPeriodDaoProvider, referentialDaoProvider);
  }

  /**
   * This builds a repository straight from DAOs already in hand, without going through the
   * providers.
   */
  public static AlertLinesRepository newInstance(AlertPeriodDao alertPeriodDao,
      ReferentialDao referentialDao) {
    return new AlertLinesRepository(alertPeriodDao, referentialDao);
  }
}
