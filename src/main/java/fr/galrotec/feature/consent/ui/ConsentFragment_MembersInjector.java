/*
 * Fills ConsentFragment's networkManager and consentTracker fields. injectMembers reads one value
 * from each provider and assigns it through the static inject helpers. Those helpers write the
 * fields directly, so the fields cannot be private and must stay reachable from this package. Each
 * InjectedFieldSignature annotation ties a helper to the field it sets.
 */
package fr.galrotec.feature.consent.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.consent.tracker.ConsentTracker;
import fr.galrotec.library.core.manager.NetworkManager;

@DaggerGenerated
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConsentFragment_MembersInjector implements MembersInjector<ConsentFragment> {
  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<ConsentTracker> consentTrackerProvider;

  private ConsentFragment_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<ConsentTracker> consentTrackerProvider) {
    this.networkManagerProvider = networkManagerProvider;
    this.consentTrackerProvider = consentTrackerProvider;
  }

  public static MembersInjector<ConsentFragment> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<ConsentTracker> consentTrackerProvider) {
    return new ConsentFragment_MembersInjector(networkManagerProvider, consentTrackerProvider);
  }

  @Override
  public void injectMembers(ConsentFragment instance) {
    // The network manager is set before the tracker. Nothing checks for an already-injected
    // instance, so calling injectMembers twice simply overwrites both fields with fresh provider
    // values.
    injectNetworkManager(instance, networkManagerProvider.get());
    injectConsentTracker(instance, consentTrackerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.consent.ui.ConsentFragment.networkManager")
  public static void injectNetworkManager(ConsentFragment instance,
      NetworkManager networkManager) {
    // A plain field write; the argument is stored as given, with no null check.
    instance.networkManager = networkManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.consent.ui.ConsentFragment.consentTracker")
  public static void injectConsentTracker(ConsentFragment instance,
      ConsentTracker consentTracker) {
    instance.consentTracker = consentTracker;
  }
}
