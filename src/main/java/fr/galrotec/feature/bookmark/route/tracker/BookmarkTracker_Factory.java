/*
 * Builds BookmarkTracker instances for dependency injection. create wraps a provider of
 * AnalyticsManager, and each get call asks that provider for a manager and passes it to
 * newInstance, which calls the constructor.
 */
package fr.galrotec.feature.bookmark.route.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkTracker_Factory implements Factory<BookmarkTracker> {
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private BookmarkTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public BookmarkTracker get() {
    return newInstance(analyticsManagerProvider.get());
  }

  public static BookmarkTracker_Factory create(
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new BookmarkTracker_Factory(analyticsManagerProvider);
  }

  /**
   * Static, so other code can construct a tracker from an already resolved AnalyticsManager
   * without a factory instance.
   */
  public static BookmarkTracker newInstance(AnalyticsManager analyticsManager) {
    return new BookmarkTracker(analyticsManager);
  }
}
