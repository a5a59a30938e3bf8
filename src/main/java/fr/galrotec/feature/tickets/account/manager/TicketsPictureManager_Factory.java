/*
 * Assembles TicketsPictureManager for Dagger from six providers: the user use case, remote
 * configuration helper, coroutine context provider, file helper, picture helper and app config.
 * The factory stores only providers and resolves each dependency when get() runs, then passes them
 * to the static newInstance, which calls the constructor in the same order. Singleton scope
 * metadata means the component keeps one manager rather than calling get() for every injection
 * point.
 */
package fr.galrotec.feature.tickets.account.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthGetUserUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.AppConfig;

/**
 * Records the qualifier used on one of the injected dependencies, so the matching qualified
 * binding is chosen for it.
 */
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class TicketsPictureManager_Factory implements Factory<TicketsPictureManager> {
  private final Provider<AppAuthGetUserUseCase> authUserUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  /**
   * The doubled name comes from adding Provider to the coroutineContextProvider parameter name.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  private final Provider<FileHelper> fileHelperProvider;

  private final Provider<PictureHelper> pictureHelperProvider;

  private final Provider<AppConfig> appConfigProvider;

  private TicketsPictureManager_Factory(Provider<AppAuthGetUserUseCase> authUserUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<FileHelper> fileHelperProvider, Provider<PictureHelper> pictureHelperProvider,
      Provider<AppConfig> appConfigProvider) {
    this.authUserUseCaseProvider = authUserUseCaseProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.fileHelperProvider = fileHelperProvider;
    this.pictureHelperProvider = pictureHelperProvider;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public TicketsPictureManager get() {
    // Dependencies are resolved in constructor order on every call; each provider runs here, not
    // when the factory is created.
    return newInstance(authUserUseCaseProvider.get(), remoteConfigHelperProvider.get(), coroutineContextProviderProvider.get(), fileHelperProvider.get(), pictureHelperProvider.get(), appConfigProvider.get());
  }

  public static TicketsPictureManager_Factory create(
      Provider<AppAuthGetUserUseCase> authUserUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider,
      Provider<FileHelper> fileHelperProvider, Provider<PictureHelper> pictureHelperProvider,
      Provider<AppConfig> appConfigProvider) {
    // create only wraps the providers; nothing is resolved until get().
    return new TicketsPictureManager_Factory(authUserUseCaseProvider, remoteConfigHelperProvider, coroutineContextProviderProvider, fileHelperProvider, pictureHelperProvider, appConfigProvider);
  }

  public static TicketsPictureManager newInstance(AppAuthGetUserUseCase authUserUseCase,
      TicketsRemoteConfigHelper remoteConfigHelper,
      CoroutineContextProvider coroutineContextProvider, FileHelper fileHelper,
      PictureHelper pictureHelper, AppConfig appConfig) {
    // newInstance lets code build the manager from dependencies it already holds, bypassing the
    // providers.
    return new TicketsPictureManager(authUserUseCase, remoteConfigHelper, coroutineContextProvider, fileHelper, pictureHelper, appConfig);
  }
}
