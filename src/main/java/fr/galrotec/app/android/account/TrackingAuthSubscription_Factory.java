/*
 * Builds TrackingAuthSubscription objects for Dagger from an AuthenticationDao and an
 * AnalyticsManager. create wraps the two providers once. Each get call then resolves both
 * providers and hands the results to newInstance, which calls the constructor. So every call
 * yields a new subscription, and whether its dependencies are reused depends on how the two
 * providers are scoped.
 */
package fr.galrotec.app.android.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.database.user.dao.AuthenticationDao;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrackingAuthSubscription_Factory implements Factory<TrackingAuthSubscription> {
  private final Provider<AuthenticationDao> authenticationDaoProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public TrackingAuthSubscription_Factory(
      Provider<AuthenticationDao> authenticationDaoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    this.authenticationDaoProvider = authenticationDaoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public TrackingAuthSubscription get() {
    // Java evaluates arguments left to right, so the DAO is resolved before the analytics manager.
    return newInstance(authenticationDaoProvider.get(), analyticsManagerProvider.get());
  }

  public static TrackingAuthSubscription_Factory create(
      Provider<AuthenticationDao> authenticationDaoProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new TrackingAuthSubscription_Factory(
        authenticationDaoProvider, analyticsManagerProvider);
  }

  public static TrackingAuthSubscription newInstance(
      AuthenticationDao authenticationDao, AnalyticsManager analyticsManager) {
    return new TrackingAuthSubscription(authenticationDao, analyticsManager);
  }
}
