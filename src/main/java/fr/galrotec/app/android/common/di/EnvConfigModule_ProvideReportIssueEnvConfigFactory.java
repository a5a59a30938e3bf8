/*
 * Supplies ReportIssueEnvConfig by delegating to
 * EnvConfigModule.INSTANCE.provideReportIssueEnvConfig() and refusing a null result. The factory
 * takes no dependencies, so create() returns the one instance kept in InstanceHolder. The
 * Singleton scope is only recorded in ScopeMetadata, and each get() on this factory calls the
 * module anew.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.tickets.ReportIssueEnvConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvideReportIssueEnvConfigFactory implements Factory<ReportIssueEnvConfig> {
  @Override
  public ReportIssueEnvConfig get() {
    return provideReportIssueEnvConfig();
  }

  public static EnvConfigModule_ProvideReportIssueEnvConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReportIssueEnvConfig provideReportIssueEnvConfig() {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideReportIssueEnvConfig());
  }

  private static final class InstanceHolder {
    /**
     * Initialized once, on first access.
     */
    private static final EnvConfigModule_ProvideReportIssueEnvConfigFactory INSTANCE = new EnvConfigModule_ProvideReportIssueEnvConfigFactory();
  }
}
