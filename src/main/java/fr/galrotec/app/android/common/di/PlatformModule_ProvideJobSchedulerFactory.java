/*
 * Supplies a JobScheduler for injection by handing the Application from the provider to
 * PlatformModule.INSTANCE.provideJobScheduler and refusing a null result. The static
 * provideJobScheduler does the same work for callers that already have an Application.
 */
package fr.galrotec.app.android.common.di;

import android.app.Application;
import android.app.job.JobScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope is metadata only; the factory has no cache, so each get() reaches the
 * module.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideJobSchedulerFactory implements Factory<JobScheduler> {
  private final Provider<Application> applicationProvider;

  private PlatformModule_ProvideJobSchedulerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public JobScheduler get() {
    return provideJobScheduler(applicationProvider.get());
  }

  public static PlatformModule_ProvideJobSchedulerFactory create(
      Provider<Application> applicationProvider) {
    return new PlatformModule_ProvideJobSchedulerFactory(applicationProvider);
  }

  public static JobScheduler provideJobScheduler(Application application) {
    // A null return from the module is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideJobScheduler(application));
  }
}
