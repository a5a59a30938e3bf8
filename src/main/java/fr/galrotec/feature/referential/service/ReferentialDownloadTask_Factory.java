/*
 * Builds ReferentialDownloadTask from the MapixRepository, the referential-version IntPreference,
 * the download-folder File and a Tracer qualified for database downloads. The preference and
 * folder qualifiers match those on ReferentialDatabaseInstaller_Factory, so the task and the
 * installer are wired to the same bindings.
 */
package fr.galrotec.feature.referential.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.referential.repository.MapixRepository;
import fr.galrotec.library.analytics.util.Tracer;
import fr.galrotec.library.core.prefs.IntPreference;

import java.io.File;

import javax.inject.Provider;

/**
 * With no scope, each get builds a new task. This matches the service holding a Provider and
 * asking it for tasks as needed.
 */
@ScopeMetadata
@QualifierMetadata({
    "fr.galrotec.feature.referential.ReferentialModule.ReferentialVersion",
    "fr.galrotec.feature.referential.ReferentialDownloadFolder",
    "fr.galrotec.library.analytics.util.ReferentialDbDownloadTracer"
})
@DaggerGenerated
public final class ReferentialDownloadTask_Factory implements Factory<ReferentialDownloadTask> {
  private final Provider<MapixRepository> repositoryProvider;

  private final Provider<IntPreference> preferenceProvider;

  private final Provider<File> fileProvider;

  private final Provider<Tracer> tracerProvider;

  public ReferentialDownloadTask_Factory(Provider<MapixRepository> repositoryProvider,
      Provider<IntPreference> preferenceProvider, Provider<File> fileProvider,
      Provider<Tracer> tracerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.preferenceProvider = preferenceProvider;
    this.fileProvider = fileProvider;
    this.tracerProvider = tracerProvider;
  }

  @Override
  public ReferentialDownloadTask get() {
    // Dependencies are fetched in constructor order. Since the repository and preference are
    // singletons, only the task and any unscoped dependency are new on each call.
    return newInstance(repositoryProvider.get(), preferenceProvider.get(), fileProvider.get(), tracerProvider.get());
  }

  public static ReferentialDownloadTask_Factory create(
      Provider<MapixRepository> repositoryProvider, Provider<IntPreference> preferenceProvider,
      Provider<File> fileProvider, Provider<Tracer> tracerProvider) {
    return new ReferentialDownloadTask_Factory(repositoryProvider, preferenceProvider, fileProvider, tracerProvider);
  }

  public static ReferentialDownloadTask newInstance(MapixRepository repository,
      IntPreference preference, File downloadFolder, Tracer tracer) {
    return new ReferentialDownloadTask(repository, preference, downloadFolder, tracer);
  }
}
