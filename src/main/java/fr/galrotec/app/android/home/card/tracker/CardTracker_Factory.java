/*
 * Creates CardTracker by passing the AnalyticsManager from its provider to the constructor. It is
 * unscoped, so each get call produces a new tracker.
 */
package fr.galrotec.app.android.home.card.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardTracker_Factory implements Factory<CardTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  public CardTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public CardTracker get() {
    // The analytics manager is resolved at call time and not cached.
    return newInstance(analyticsManagerProvider.get());
  }

  public static CardTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider) {
    return new CardTracker_Factory(analyticsManagerProvider);
  }

  public static CardTracker newInstance(AnalyticsManager analyticsManager) {
    return new CardTracker(analyticsManager);
  }
}
