/*
 * Builds SchedulesActivityViewModel objects from two injected providers, one for a
 * CameraUpdateProxyFactory and one for a SchedulesAccountAttributeUseCase. create wraps the two
 * providers in a factory. Each get call pulls a value from both providers and hands them to
 * newInstance, which calls the view model constructor directly.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.account.data.usecases.SchedulesAccountAttributeUseCase;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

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
public final class SchedulesActivityViewModel_Factory implements Factory<SchedulesActivityViewModel> {
  // Holds a provider rather than a value, so get asks it again on every call.
  private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

  private final Provider<SchedulesAccountAttributeUseCase> accountAttributeUseCaseProvider;

  // Private, so instances come only through create, which stores both providers unchanged.
  private SchedulesActivityViewModel_Factory(
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<SchedulesAccountAttributeUseCase> accountAttributeUseCaseProvider) {
    this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    this.accountAttributeUseCaseProvider = accountAttributeUseCaseProvider;
  }

  @Override
  public SchedulesActivityViewModel get() {
    // Java evaluates the arguments left to right, so the camera provider is asked first, and an
    // exception there stops the account provider from being asked. Each call returns a new view
    // model, but whether the dependencies are new depends on each provider.
    return newInstance(cameraUpdateProxyFactoryProvider.get(), accountAttributeUseCaseProvider.get());
  }

  public static SchedulesActivityViewModel_Factory create(
      Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider,
      Provider<SchedulesAccountAttributeUseCase> accountAttributeUseCaseProvider) {
    return new SchedulesActivityViewModel_Factory(cameraUpdateProxyFactoryProvider, accountAttributeUseCaseProvider);
  }

  // Static path that skips the providers, for callers that already hold both dependencies;
  // argument order matches the constructor.
  public static SchedulesActivityViewModel newInstance(
      CameraUpdateProxyFactory cameraUpdateProxyFactory, SchedulesAccountAttributeUseCase accountAttributeUseCase) {
    return new SchedulesActivityViewModel(cameraUpdateProxyFactory, accountAttributeUseCase);
  }
}
