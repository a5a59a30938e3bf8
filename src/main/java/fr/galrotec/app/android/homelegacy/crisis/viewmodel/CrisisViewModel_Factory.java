/*
 * Assembles a CrisisViewModel from four dependencies: the crisis repository, a network manager,
 * the LongPreference qualified as LastCrisisTimestamp, and a coroutine context provider. Each
 * dependency is held as a Provider and resolved only inside get, so creating the factory does no
 * work. The qualifier metadata records that the timestamp preference must come from the qualified
 * binding, not from any unqualified LongPreference.
 */
package fr.galrotec.app.android.homelegacy.crisis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.homelegacy.crisis.repository.CrisisRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.core.prefs.LongPreference;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.app.android.homelegacy.crisis.HomeCrisisModule.LastCrisisTimestamp")
@DaggerGenerated
public final class CrisisViewModel_Factory implements Factory<CrisisViewModel> {
  private final Provider<CrisisRepository> crisisRepositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Must be wired to the LastCrisisTimestamp binding, because an unqualified LongPreference is a
   * different key in the graph.
   */
  private final Provider<LongPreference> lastCrisisTimestampProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private CrisisViewModel_Factory(Provider<CrisisRepository> crisisRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<LongPreference> lastCrisisTimestampProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.crisisRepositoryProvider = crisisRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.lastCrisisTimestampProvider = lastCrisisTimestampProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CrisisViewModel get() {
    // Builds a new view model on every call; how long an instance is kept is decided by whatever
    // holds it, not by this factory.
    return newInstance(crisisRepositoryProvider.get(), networkManagerProvider.get(), lastCrisisTimestampProvider.get(), coroutineContextProvider.get());
  }

  public static CrisisViewModel_Factory create(
      Provider<CrisisRepository> crisisRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<LongPreference> lastCrisisTimestampProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CrisisViewModel_Factory(crisisRepositoryProvider, networkManagerProvider, lastCrisisTimestampProvider, coroutineContextProvider);
  }

  /**
   * Parameters follow the CrisisViewModel constructor order: repository, network manager,
   * timestamp preference, coroutine context provider.
   */
  public static CrisisViewModel newInstance(CrisisRepository crisisRepository,
      NetworkManager networkManager, LongPreference lastCrisisTimestamp,
      CoroutineContextProvider coroutineContextProvider) {
    return new CrisisViewModel(crisisRepository, networkManager, lastCrisisTimestamp, coroutineContextProvider);
  }
}
