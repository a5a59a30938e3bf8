/*
 * Fills the privacyTracker field of PrivacyFirstLayerFragment. injectMembers takes a tracker from
 * the stored provider and passes it to the static injectPrivacyTracker, which assigns the field
 * directly. create simply wraps a provider in a new injector.
 */
package fr.galrotec.feature.cmp.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.cmp.tracker.PrivacyTracker;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class PrivacyFirstLayerFragment_MembersInjector implements MembersInjector<PrivacyFirstLayerFragment> {
  /**
   * Consulted on every injectMembers call, not when the injector is built.
   */
  private final Provider<PrivacyTracker> privacyTrackerProvider;

  public PrivacyFirstLayerFragment_MembersInjector(
      Provider<PrivacyTracker> privacyTrackerProvider) {
    this.privacyTrackerProvider = privacyTrackerProvider;
  }

  public static MembersInjector<PrivacyFirstLayerFragment> create(
      Provider<PrivacyTracker> privacyTrackerProvider) {
    return new PrivacyFirstLayerFragment_MembersInjector(privacyTrackerProvider);
  }

  @Override
  public void injectMembers(PrivacyFirstLayerFragment instance) {
    // Each call asks the provider again; whether that returns a new tracker depends on how
    // PrivacyTracker is bound.
    injectPrivacyTracker(instance, privacyTrackerProvider.get());
  }

  /**
   * Public and static, so the field can be set without an injector instance; this requires
   * privacyTracker to be visible from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.cmp.ui.PrivacyFirstLayerFragment.privacyTracker")
  public static void injectPrivacyTracker(PrivacyFirstLayerFragment instance,
      PrivacyTracker privacyTracker) {
    instance.privacyTracker = privacyTracker;
  }
}
