/*
 * Fills the privacyTracker field of PrivacyNoticeFragment. injectMembers asks the provider for a
 * tracker and passes it to the static injectPrivacyTracker, which assigns the field directly, so
 * that field must be visible within this package.
 */
package fr.galrotec.feature.cmp.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.cmp.tracker.PrivacyTracker;

@QualifierMetadata
@DaggerGenerated
public final class PrivacyNoticeFragment_MembersInjector implements MembersInjector<PrivacyNoticeFragment> {
  private final Provider<PrivacyTracker> privacyTrackerProvider;

  private PrivacyNoticeFragment_MembersInjector(Provider<PrivacyTracker> privacyTrackerProvider) {
    this.privacyTrackerProvider = privacyTrackerProvider;
  }

  @Override
  public void injectMembers(PrivacyNoticeFragment instance) {
    // Each call asks the provider again rather than reusing a tracker from an earlier injection.
    injectPrivacyTracker(instance, privacyTrackerProvider.get());
  }

  public static MembersInjector<PrivacyNoticeFragment> create(
      Provider<PrivacyTracker> privacyTrackerProvider) {
    // The constructor is private, so create is the only way to build this injector.
    return new PrivacyNoticeFragment_MembersInjector(privacyTrackerProvider);
  }

  @InjectedFieldSignature("fr.galrotec.feature.cmp.ui.PrivacyNoticeFragment.privacyTracker")
  public static void injectPrivacyTracker(PrivacyNoticeFragment instance,
      PrivacyTracker privacyTracker) {
    instance.privacyTracker = privacyTracker;
  }
}
