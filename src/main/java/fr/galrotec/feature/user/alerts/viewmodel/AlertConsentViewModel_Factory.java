/*
 * Builds AlertConsentViewModel from a remote-config repository, a coroutine context provider and a
 * consent repository provider. The constructor and create() both store the three providers. get()
 * asks each provider for a value and passes the values to newInstance, which calls the view
 * model's constructor. Each get() therefore yields a new view model, while whether its
 * dependencies are shared depends on how their providers are scoped.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.user.alerts.repository.AlertRemoteConfigRepository;
import fr.galrotec.library.consent.data.repository.ConsentRepositoryProvider;
import fr.galrotec.library.core.CoroutineContextProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlertConsentViewModel_Factory implements Factory<AlertConsentViewModel> {
  private final Provider<AlertRemoteConfigRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<ConsentRepositoryProvider> consentRepositoryProvider;

  public AlertConsentViewModel_Factory(Provider<AlertRemoteConfigRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ConsentRepositoryProvider> consentRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.consentRepositoryProvider = consentRepositoryProvider;
  }

  @Override
  public AlertConsentViewModel get() {
    // Providers are called in constructor-argument order. If one of them throws, no view model is
    // created.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get(), consentRepositoryProvider.get());
  }

  public static AlertConsentViewModel_Factory create(
      Provider<AlertRemoteConfigRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<ConsentRepositoryProvider> consentRepositoryProvider) {
    return new AlertConsentViewModel_Factory(repositoryProvider, coroutineContextProvider, consentRepositoryProvider);
  }

  // Bypasses the providers, for callers that already hold all three dependencies.
  public static AlertConsentViewModel newInstance(AlertRemoteConfigRepository repository,
      CoroutineContextProvider coroutineContextProvider,
      ConsentRepositoryProvider consentRepositoryProvider) {
    return new AlertConsentViewModel(repository, coroutineContextProvider, consentRepositoryProvider);
  }
}
