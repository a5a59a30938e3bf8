/*
 * Creates CrisisViewModel instances for dependency injection. get() resolves all four providers on
 * every call and hands the results to newInstance, which calls the view model's constructor with
 * the arguments in the same order, while create() only wraps the providers. The LongPreference
 * dependency is the binding under the LastCrisisTimestamp qualifier named in the metadata
 * annotation, not an unqualified LongPreference.
 */
package fr.galrotec.app.android.home.crisis.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.app.android.home.crisis.repository.CrisisRepository;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.core.prefs.LongPreference;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.app.android.home.crisis.HomeCrisisModule.LastCrisisTimestamp")
@DaggerGenerated
public final class CrisisViewModel_Factory implements Factory<CrisisViewModel> {
  private final Provider<CrisisRepository> crisisRepositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  /**
   * Supplies the LongPreference qualified as the last crisis timestamp; the qualifier is recorded
   * in the class metadata rather than on this field.
   */
  private final Provider<LongPreference> lastCrisisTimestampProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public CrisisViewModel_Factory(Provider<CrisisRepository> crisisRepositoryProvider,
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
    // A new view model is built on each call; the repository, network manager, preference and
    // context provider are shared between view models only if their own bindings are scoped.
    return newInstance(crisisRepositoryProvider.get(), networkManagerProvider.get(), lastCrisisTimestampProvider.get(), coroutineContextProvider.get());
  }

  public static CrisisViewModel_Factory create(
      Provider<CrisisRepository> crisisRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<LongPreference> lastCrisisTimestampProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CrisisViewModel_Factory(crisisRepositoryProvider, networkManagerProvider, lastCrisisTimestampProvider, coroutineContextProvider);
  }

  public static CrisisViewModel newInstance(CrisisRepository crisisRepository,
      NetworkManager networkManager, LongPreference lastCrisisTimestamp,
      CoroutineContextProvider coroutineContextProvider) {
    // Argument order must match the CrisisViewModel constructor exactly, since get() relies on
    // this method for every instance.
    return new CrisisViewModel(crisisRepository, networkManager, lastCrisisTimestamp, coroutineContextProvider);
  }
}
