/*
 * Builds SyncBookmarkStationsWorker instances. It combines the Context and WorkerParameters passed
 * to get with a SyncTransitBookmarksUseCase taken from a provider. The class does not implement
 * Factory because get needs those two runtime arguments;
 * SyncBookmarkStationsWorker_AssistedFactory_Impl calls it instead. newInstance is the bare
 * constructor call and needs no providers.
 */
package fr.galrotec.app.android.sync.service;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.bookmark.stations.usecases.SyncTransitBookmarksUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SyncBookmarkStationsWorker_Factory {
  // Queried on every get, so each worker receives whatever the provider returns at that moment.
  private final Provider<SyncTransitBookmarksUseCase> syncTransitBookmarksUseCaseProvider;

  private SyncBookmarkStationsWorker_Factory(
      Provider<SyncTransitBookmarksUseCase> syncTransitBookmarksUseCaseProvider) {
    this.syncTransitBookmarksUseCaseProvider = syncTransitBookmarksUseCaseProvider;
  }

  public SyncBookmarkStationsWorker get(Context appContext, WorkerParameters workerParams) {
    // Arguments go in the worker constructor's order: context, parameters, then use case.
    return newInstance(appContext, workerParams, syncTransitBookmarksUseCaseProvider.get());
  }

  public static SyncBookmarkStationsWorker_Factory create(
      Provider<SyncTransitBookmarksUseCase> syncTransitBookmarksUseCaseProvider) {
    return new SyncBookmarkStationsWorker_Factory(syncTransitBookmarksUseCaseProvider);
  }

  public static SyncBookmarkStationsWorker newInstance(Context appContext,
      WorkerParameters workerParams, SyncTransitBookmarksUseCase syncTransitBookmarksUseCase) {
    return new SyncBookmarkStationsWorker(appContext, workerParams, syncTransitBookmarksUseCase);
  }
}
