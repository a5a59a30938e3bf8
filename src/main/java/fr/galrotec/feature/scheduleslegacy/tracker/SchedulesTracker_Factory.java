/*
 * Builds SchedulesTracker objects for dependency injection. The factory holds three providers. On
 * each get call it pulls one AnalyticsManager, one PianoAnalyticsManager and one BatchEventWrapper
 * from them and passes them to the SchedulesTracker constructor. The constructor is private, so
 * create is the only way to obtain a factory. newInstance lets a caller that already holds the
 * three dependencies build a tracker without any provider.
 */
package fr.galrotec.feature.scheduleslegacy.tracker;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.analytics.AnalyticsManager;
import fr.galrotec.library.analytics.BatchEventWrapper;
import fr.galrotec.library.analytics.piano.PianoAnalyticsManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesTracker_Factory implements Factory<SchedulesTracker> {
  /**
   * The providers are queried only inside get, never when the factory is built, so a dependency is
   * not created until a tracker is requested.
   */
  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider;

  private final Provider<BatchEventWrapper> batchEventWrapperProvider;

  private SchedulesTracker_Factory(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.pianoAnalyticsManagerProvider = pianoAnalyticsManagerProvider;
    this.batchEventWrapperProvider = batchEventWrapperProvider;
  }

  @Override
  public SchedulesTracker get() {
    // Nothing is cached here: each call asks all three providers again and constructs a new
    // SchedulesTracker.
    return newInstance(analyticsManagerProvider.get(), pianoAnalyticsManagerProvider.get(), batchEventWrapperProvider.get());
  }

  public static SchedulesTracker_Factory create(Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<PianoAnalyticsManager> pianoAnalyticsManagerProvider,
      Provider<BatchEventWrapper> batchEventWrapperProvider) {
    return new SchedulesTracker_Factory(analyticsManagerProvider, pianoAnalyticsManagerProvider, batchEventWrapperProvider);
  }

  /**
   * The argument order matches the SchedulesTracker constructor, and get goes through this method,
   * so both paths build a tracker the same way.
   */
  public static SchedulesTracker newInstance(AnalyticsManager analyticsManager,
      PianoAnalyticsManager pianoAnalyticsManager, BatchEventWrapper batchEventWrapper) {
    return new SchedulesTracker(analyticsManager, pianoAnalyticsManager, batchEventWrapper);
  }
}
