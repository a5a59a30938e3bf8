/*
 * Supplies a WorkManager by getting a Context from its provider and passing it to the
 * provideWorkManager method on SyncBookmarkStationsModule's Companion. A null result is rejected
 * before it leaves this class.
 */
package fr.galrotec.app.android.sync.bookmark.stations;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SyncBookmarkStationsModule_Companion_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> contextProvider;

  private SyncBookmarkStationsModule_Companion_ProvideWorkManagerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public WorkManager get() {
    // A Context is fetched again on every call, and no WorkManager is kept between calls.
    return provideWorkManager(contextProvider.get());
  }

  public static SyncBookmarkStationsModule_Companion_ProvideWorkManagerFactory create(
      Provider<Context> contextProvider) {
    return new SyncBookmarkStationsModule_Companion_ProvideWorkManagerFactory(contextProvider);
  }

  public static WorkManager provideWorkManager(Context context) {
    // checkNotNullFromProvides turns a null return from the Companion method into a
    // NullPointerException instead of passing null on.
    return Preconditions.checkNotNullFromProvides(SyncBookmarkStationsModule.Companion.provideWorkManager(context));
  }
}
