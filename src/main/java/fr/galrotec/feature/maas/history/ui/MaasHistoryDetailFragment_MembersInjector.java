/*
 * Injects the one field of MaasHistoryDetailFragment, its MaasHistoryTracker. create stores the
 * tracker provider. Each injectMembers call takes a tracker from that provider and assigns it to
 * the fragment.
 */
package fr.galrotec.feature.maas.history.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.maas.history.tracker.MaasHistoryTracker;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MaasHistoryDetailFragment_MembersInjector implements MembersInjector<MaasHistoryDetailFragment> {
  private final Provider<MaasHistoryTracker> maasHistoryTrackerProvider;

  private MaasHistoryDetailFragment_MembersInjector(
      Provider<MaasHistoryTracker> maasHistoryTrackerProvider) {
    this.maasHistoryTrackerProvider = maasHistoryTrackerProvider;
  }

  public static MembersInjector<MaasHistoryDetailFragment> create(
      Provider<MaasHistoryTracker> maasHistoryTrackerProvider) {
    return new MaasHistoryDetailFragment_MembersInjector(maasHistoryTrackerProvider);
  }

  @Override
  public void injectMembers(MaasHistoryDetailFragment instance) {
    injectMaasHistoryTracker(instance, maasHistoryTrackerProvider.get());
  }

  // Writes the maasHistoryTracker field directly, so it must stay reachable from this package;
  // static so a caller with a tracker already in hand can use it without a provider.
  @InjectedFieldSignature("fr.galrotec.feature.maas.history.ui.MaasHistoryDetailFragment.maasHistoryTracker")
  public static void injectMaasHistoryTracker(MaasHistoryDetailFragment instance,
      MaasHistoryTracker maasHistoryTracker) {
    instance.maasHistoryTracker = maasHistoryTracker;
  }
}
