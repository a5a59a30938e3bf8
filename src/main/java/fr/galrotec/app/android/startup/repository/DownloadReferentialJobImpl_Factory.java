/*
 * Supplies DownloadReferentialJobImpl objects to Dagger, each built around a JobManager. The
 * factory stores only the JobManager provider. Every get() asks that provider again and passes the
 * result to newInstance(), which just calls the constructor.
 */
package fr.galrotec.app.android.startup.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.android.manager.JobManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DownloadReferentialJobImpl_Factory implements Factory<DownloadReferentialJobImpl> {
  private final Provider<JobManager> jobManagerProvider;

  public DownloadReferentialJobImpl_Factory(Provider<JobManager> jobManagerProvider) {
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public DownloadReferentialJobImpl get() {
    // The provider is queried here rather than in the factory constructor, so the JobManager is
    // resolved on each request and not when the factory is created.
    return newInstance(jobManagerProvider.get());
  }

  public static DownloadReferentialJobImpl_Factory create(Provider<JobManager> jobManagerProvider) {
    return new DownloadReferentialJobImpl_Factory(jobManagerProvider);
  }

  public static DownloadReferentialJobImpl newInstance(JobManager jobManager) {
    return new DownloadReferentialJobImpl(jobManager);
  }
}
