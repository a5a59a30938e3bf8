/*
 * Builds BonjourRemoteLogoutUseCaseImpl objects from a coroutine context provider, an app-auth
 * logout use case and a connect-device repository. create keeps the three providers, and each
 * get() fetches one value from each, in that order, and hands them to newInstance, which calls the
 * constructor. Every get() returns a new object.
 */
package fr.galrotec.library.account.data.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLogoutUseCase;
import fr.galrotec.library.api.bff.auth.ConnectDeviceRepository;
import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The qualifier is metadata only; the logout use case supplied depends on the provider passed to
 * create, not on anything in this class.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.domain.authentication.annotations.BonjourAppAuth")
@DaggerGenerated
public final class BonjourRemoteLogoutUseCaseImpl_Factory implements Factory<BonjourRemoteLogoutUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider;

  /**
   * Typed on the ConnectDeviceRepository interface, so the object received is whatever that
   * provider is bound to.
   */
  private final Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider;

  /**
   * Stores the providers without calling them, so the dependencies are first resolved by get().
   */
  private BonjourRemoteLogoutUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider,
      Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.appAuthLogoutUseCaseProvider = appAuthLogoutUseCaseProvider;
    this.connectDeviceRepositoryProvider = connectDeviceRepositoryProvider;
  }

  @Override
  public BonjourRemoteLogoutUseCaseImpl get() {
    // The logout use case is fetched before the device repository; if either provider throws, no
    // use case is built.
    return newInstance(coroutineContextProvider.get(), appAuthLogoutUseCaseProvider.get(), connectDeviceRepositoryProvider.get());
  }

  public static BonjourRemoteLogoutUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<AppAuthLogoutUseCase> appAuthLogoutUseCaseProvider,
      Provider<ConnectDeviceRepository> connectDeviceRepositoryProvider) {
    return new BonjourRemoteLogoutUseCaseImpl_Factory(coroutineContextProvider, appAuthLogoutUseCaseProvider, connectDeviceRepositoryProvider);
  }

  /**
   * Distinct parameter types make a misordered call a compile error.
   */
  public static BonjourRemoteLogoutUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      AppAuthLogoutUseCase appAuthLogoutUseCase,
      ConnectDeviceRepository connectDeviceRepository) {
    return new BonjourRemoteLogoutUseCaseImpl(coroutineContextProvider, appAuthLogoutUseCase, connectDeviceRepository);
  }
}
