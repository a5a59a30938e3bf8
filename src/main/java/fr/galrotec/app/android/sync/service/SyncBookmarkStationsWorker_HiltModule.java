/*
 * Dagger module installed in the singleton component. It adds this worker's assisted factory to a
 * map of WorkerAssistedFactory values keyed by string.
 */
package fr.galrotec.app.android.sync.service;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@OriginatingElement(
    topLevelClass = SyncBookmarkStationsWorker.class
)
@dagger.Module
@InstallIn(SingletonComponent.class)
public interface SyncBookmarkStationsWorker_HiltModule {
  /**
   * The key equals the worker's fully qualified class name. Lookups use that name, so the string
   * must be changed along with the class if it is moved or renamed.
   */
  @Binds
  @IntoMap
  @StringKey("fr.galrotec.app.android.sync.service.SyncBookmarkStationsWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      SyncBookmarkStationsWorker_AssistedFactory factory);
}
