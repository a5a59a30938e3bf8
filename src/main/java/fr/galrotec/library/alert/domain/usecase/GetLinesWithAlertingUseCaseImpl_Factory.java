/*
 * Creates GetLinesWithAlertingUseCaseImpl instances from a CoroutineContextProvider and an
 * AlertLineRepository that it receives as providers. create() and the constructor only store the
 * two providers. The work happens in get(), which pulls one value from each provider on every call
 * and forwards them to newInstance in constructor order. No scope is recorded, so each get() call
 * constructs a new use case.
 */
package fr.galrotec.library.alert.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.alert.data.repository.AlertLineRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetLinesWithAlertingUseCaseImpl_Factory implements Factory<GetLinesWithAlertingUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AlertLineRepository> repositoryProvider;

  public GetLinesWithAlertingUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AlertLineRepository> repositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetLinesWithAlertingUseCaseImpl get() {
    // The context is fetched before the repository, matching the parameter order of newInstance.
    return newInstance(coroutineContextProvider.get(), repositoryProvider.get());
  }

  public static GetLinesWithAlertingUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AlertLineRepository> repositoryProvider) {
    return new GetLinesWithAlertingUseCaseImpl_Factory(coroutineContextProvider, repositoryProvider);
  }

  /**
   * Lets callers that already hold both values build the use case without going through providers.
   */
  public static GetLinesWithAlertingUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider, AlertLineRepository repository) {
    return new GetLinesWithAlertingUseCaseImpl(coroutineContextProvider, repository);
  }
}
