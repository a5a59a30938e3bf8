/*
 * Creates SyncBookmarkStationsJobImpl around a WorkManager, its only dependency, which get
 * resolves from the stored provider on each call.
 */
package fr.galrotec.app.android.sync.bookmark.stations;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncBookmarkStationsJobImpl_Factory implements Factory<SyncBookmarkStationsJobImpl> {
  private final Provider<WorkManager> workManagerProvider;

  private SyncBookmarkStationsJobImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public SyncBookmarkStationsJobImpl get() {
    // Nothing is cached here, so every get makes a new job object, and each one receives whatever
    // WorkManager the provider returns at that moment.
    return newInstance(workManagerProvider.get());
  }

  public static SyncBookmarkStationsJobImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new SyncBookmarkStationsJobImpl_Factory(workManagerProvider);
  }

  /**
   * A direct constructor call for callers that already hold a WorkManager.
   */
  public static SyncBookmarkStationsJobImpl newInstance(WorkManager workManager) {
    return new SyncBookmarkStationsJobImpl(workManager);
  }
}
