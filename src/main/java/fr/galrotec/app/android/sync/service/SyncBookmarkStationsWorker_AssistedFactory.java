/*
 * Factory type that builds SyncBookmarkStationsWorker from a Context and WorkerParameters given at
 * creation time.
 */
package fr.galrotec.app.android.sync.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncBookmarkStationsWorker_AssistedFactory extends WorkerAssistedFactory<SyncBookmarkStationsWorker> {
}
