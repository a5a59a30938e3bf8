/*
 * Builds GetReportIssueDataUseCaseImpl objects for Dagger from four dependencies: a coroutine
 * context provider, the local tickets repository, the remote config report-issue check use case
 * and the report-issue environment config. create() keeps one provider each, and get() resolves
 * them and passes them to newInstance(), which calls the constructor. Each type is distinct, so
 * the compiler catches a reordered argument. Adding a dependency still means touching the
 * constructor, create(), newInstance() and get().
 */
package fr.galrotec.library.tickets.data.contract.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.remoteconfig.tickets.usecases.CheckRemoteConfigTicketsReportIssueConfigUseCase;
import fr.galrotec.domain.tickets.ReportIssueEnvConfig;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tickets.data.local.repository.TicketsLocalRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetReportIssueDataUseCaseImpl_Factory implements Factory<GetReportIssueDataUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<TicketsLocalRepository> localRepositoryProvider;

  private final Provider<CheckRemoteConfigTicketsReportIssueConfigUseCase> remoteConfigUseCaseProvider;

  private final Provider<ReportIssueEnvConfig> reportIssueEnvConfigProvider;

  /**
   * Private, so create() is the only way to get a factory. The four providers are kept as given,
   * with no checks.
   */
  private GetReportIssueDataUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<CheckRemoteConfigTicketsReportIssueConfigUseCase> remoteConfigUseCaseProvider,
      Provider<ReportIssueEnvConfig> reportIssueEnvConfigProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.remoteConfigUseCaseProvider = remoteConfigUseCaseProvider;
    this.reportIssueEnvConfigProvider = reportIssueEnvConfigProvider;
  }

  @Override
  public GetReportIssueDataUseCaseImpl get() {
    // Every provider is asked once per call, left to right, so a failure in the local repository
    // provider stops both config providers from being called. A new use case is returned each
    // time.
    return newInstance(coroutineContextProvider.get(), localRepositoryProvider.get(), remoteConfigUseCaseProvider.get(), reportIssueEnvConfigProvider.get());
  }

  public static GetReportIssueDataUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<TicketsLocalRepository> localRepositoryProvider,
      Provider<CheckRemoteConfigTicketsReportIssueConfigUseCase> remoteConfigUseCaseProvider,
      Provider<ReportIssueEnvConfig> reportIssueEnvConfigProvider) {
    return new GetReportIssueDataUseCaseImpl_Factory(coroutineContextProvider, localRepositoryProvider, remoteConfigUseCaseProvider, reportIssueEnvConfigProvider);
  }

  /**
   * Lets a caller build the use case from existing objects without providers. The argument order
   * must match the GetReportIssueDataUseCaseImpl constructor.
   */
  public static GetReportIssueDataUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, TicketsLocalRepository localRepository,
      CheckRemoteConfigTicketsReportIssueConfigUseCase remoteConfigUseCase,
      ReportIssueEnvConfig reportIssueEnvConfig) {
    return new GetReportIssueDataUseCaseImpl(coroutineContextProvider, localRepository, remoteConfigUseCase, reportIssueEnvConfig);
  }
}
