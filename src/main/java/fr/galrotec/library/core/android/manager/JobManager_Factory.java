/*
 * Dagger factory that builds a JobManager from a Context and a JobScheduler. create stores the two
 * providers, and each get call reads both and hands them to newInstance, which calls the
 * JobManager constructor. Every get therefore returns a new object, and this class does no caching
 * itself.
 */
package fr.galrotec.library.core.android.manager;

import android.app.job.JobScheduler;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JobManager_Factory implements Factory<JobManager> {
  private final Provider<Context> contextProvider;

  private final Provider<JobScheduler> jobSchedulerProvider;

  private JobManager_Factory(Provider<Context> contextProvider,
      Provider<JobScheduler> jobSchedulerProvider) {
    this.contextProvider = contextProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
  }

  @Override
  public JobManager get() {
    return newInstance(contextProvider.get(), jobSchedulerProvider.get());
  }

  public static JobManager_Factory create(Provider<Context> contextProvider,
      Provider<JobScheduler> jobSchedulerProvider) {
    return new JobManager_Factory(contextProvider, jobSchedulerProvider);
  }

  // Static so code that already holds both values can build a JobManager without a factory.
  public static JobManager newInstance(Context context, JobScheduler jobScheduler) {
    return new JobManager(context, jobScheduler);
  }
}
