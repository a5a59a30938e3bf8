/*
 * Builds AlertEditViewModel from an alert line repository and a coroutine context provider. get()
 * takes one value from each stored provider and passes both to newInstance, which calls the
 * constructor, so each get() makes a new view model. create() mirrors the constructor.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlertEditViewModel_Factory implements Factory<AlertEditViewModel> {
  private final Provider<AlertLineRepository> repositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public AlertEditViewModel_Factory(Provider<AlertLineRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.repositoryProvider = repositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public AlertEditViewModel get() {
    // The repository is fetched before the coroutine provider, and a throwing provider stops
    // creation.
    return newInstance(repositoryProvider.get(), coroutineContextProvider.get());
  }

  public static AlertEditViewModel_Factory create(
      Provider<AlertLineRepository> repositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new AlertEditViewModel_Factory(repositoryProvider, coroutineContextProvider);
  }

  // Usable directly when both dependencies are already at hand.
  public static AlertEditViewModel newInstance(AlertLineRepository repository,
      CoroutineContextProvider coroutineContextProvider) {
    return new AlertEditViewModel(repository, coroutineContextProvider);
  }
}
