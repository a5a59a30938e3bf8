/*
 * Sets the one SchedulesTracker field of SchedulesByTypeFragment from the provider given to
 * create(). The value is fetched only when injectMembers() runs.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.scheduleslegacy.tracker.SchedulesTracker;

@DaggerGenerated
@QualifierMetadata
public final class SchedulesByTypeFragment_MembersInjector implements MembersInjector<SchedulesByTypeFragment> {
  private final Provider<SchedulesTracker> trackerProvider;

  private SchedulesByTypeFragment_MembersInjector(Provider<SchedulesTracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<SchedulesByTypeFragment> create(
      Provider<SchedulesTracker> trackerProvider) {
    return new SchedulesByTypeFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(SchedulesByTypeFragment instance) {
    injectSchedulesTracker(instance, trackerProvider.get());
  }

  /**
   * Writes the field schedulesTracker, fed from trackerProvider. The field cannot be private
   * because this class assigns it directly.
   */
  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.home.ui.SchedulesByTypeFragment.schedulesTracker")
  public static void injectSchedulesTracker(SchedulesByTypeFragment instance,
      SchedulesTracker schedulesTracker) {
    instance.schedulesTracker = schedulesTracker;
  }
}
