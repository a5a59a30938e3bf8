/*
 * Binds the SyncAddressBookmarksUseCase interface to SyncAddressBookmarksUseCaseBFFImpl in the
 * singleton component, so an injection point asking for the interface receives that class.
 */
package fr.galrotec.app.android.sync;

import androidx.compose.runtime.internal.StabilityInferred;

import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCase;
import fr.galrotec.app.android.sync.usecases.SyncAddressBookmarksUseCaseBFFImpl;

@dagger.Module
@InstallIn(SingletonComponent.class)
@StabilityInferred(parameters = 1)
public abstract class SyncModule {
  /**
   * There is no body because the parameter type alone tells Hilt which class backs the interface.
   */
  @Binds
  public abstract SyncAddressBookmarksUseCase bindSyncAddressBookmarksUseCase(
      SyncAddressBookmarksUseCaseBFFImpl useCase
  );
}
