/*
 * Dagger factory for TicketsMenuViewModel, which needs an app-auth login use case, the tickets
 * remote config helper and the menu tracker. create keeps the three providers. Each get resolves
 * them in that order and hands the values to newInstance, which calls the constructor. The
 * qualifier metadata records the app-auth qualifier on one of these dependencies.
 */
package fr.galrotec.feature.tickets.menu.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.usecases.AppAuthLoginUseCase;
import fr.galrotec.feature.tickets.common.utils.TicketsRemoteConfigHelper;
import fr.galrotec.feature.tickets.menu.tracker.TicketsMenuTracker;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.idfmconnect.di.IdfmConnectModule.IdfmAppAuth")
@DaggerGenerated
public final class TicketsMenuViewModel_Factory implements Factory<TicketsMenuViewModel> {
  /**
   * Resolved on each get, so whether the use case instance is shared depends on how its own
   * binding is scoped.
   */
  private final Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider;

  private final Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider;

  private final Provider<TicketsMenuTracker> menuTrackerProvider;

  private TicketsMenuViewModel_Factory(
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<TicketsMenuTracker> menuTrackerProvider) {
    this.appAuthLoginUseCaseProvider = appAuthLoginUseCaseProvider;
    this.remoteConfigHelperProvider = remoteConfigHelperProvider;
    this.menuTrackerProvider = menuTrackerProvider;
  }

  @Override
  public TicketsMenuViewModel get() {
    // Each call builds a new ViewModel; this factory does not keep the instance across calls.
    return newInstance(appAuthLoginUseCaseProvider.get(), remoteConfigHelperProvider.get(), menuTrackerProvider.get());
  }

  public static TicketsMenuViewModel_Factory create(
      Provider<AppAuthLoginUseCase> appAuthLoginUseCaseProvider,
      Provider<TicketsRemoteConfigHelper> remoteConfigHelperProvider,
      Provider<TicketsMenuTracker> menuTrackerProvider) {
    return new TicketsMenuViewModel_Factory(appAuthLoginUseCaseProvider, remoteConfigHelperProvider, menuTrackerProvider);
  }

  /**
   * Static path for callers that already hold all three dependencies, skipping the providers.
   */
  public static TicketsMenuViewModel newInstance(AppAuthLoginUseCase appAuthLoginUseCase,
      TicketsRemoteConfigHelper remoteConfigHelper, TicketsMenuTracker menuTracker) {
    return new TicketsMenuViewModel(appAuthLoginUseCase, remoteConfigHelper, menuTracker);
  }
}
