/*
 * Creates GetLocalAssetPlanUseCaseImpl objects for Dagger from the Android Application and a
 * coroutine context provider. create keeps both providers, and get resolves them and passes the
 * values to newInstance, which calls the constructor.
 */
package fr.galrotec.library.plan.data.usecases;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class GetLocalAssetPlanUseCaseImpl_Factory implements Factory<GetLocalAssetPlanUseCaseImpl> {
  // Read only inside get, so the Application is not requested when the factory is built.
  private final Provider<Application> applicationProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  // Private; create is the sole entry point, and it only stores the two providers.
  private GetLocalAssetPlanUseCaseImpl_Factory(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.applicationProvider = applicationProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // Queries the Application provider, then the coroutine context provider, and returns a new use
  // case on every call.
  @Override
  public GetLocalAssetPlanUseCaseImpl get() {
    return newInstance(applicationProvider.get(), coroutineContextProvider.get());
  }

  public static GetLocalAssetPlanUseCaseImpl_Factory create(Provider<Application> applicationProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new GetLocalAssetPlanUseCaseImpl_Factory(applicationProvider, coroutineContextProvider);
  }

  // Builds the use case directly from a ready Application and coroutine context provider, in that
  // constructor order.
  public static GetLocalAssetPlanUseCaseImpl newInstance(Application application,
      CoroutineContextProvider coroutineContextProvider) {
    return new GetLocalAssetPlanUseCaseImpl(application, coroutineContextProvider);
  }
}
