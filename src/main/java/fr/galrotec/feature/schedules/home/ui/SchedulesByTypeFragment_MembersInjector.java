/*
 * Sets the single injected field of SchedulesByTypeFragment, its SchedulesTracker, from a Dagger
 * provider held since construction; create and the constructor give the same injector.
 */
package fr.galrotec.feature.schedules.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.schedules.tracker.SchedulesTracker;

import javax.inject.Provider;

/**
 * The QualifierMetadata is empty, so the tracker field takes the unqualified SchedulesTracker
 * binding.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SchedulesByTypeFragment_MembersInjector implements MembersInjector<SchedulesByTypeFragment> {
    private final Provider<SchedulesTracker> schedulesTrackerProvider;

    public SchedulesByTypeFragment_MembersInjector(
            Provider<SchedulesTracker> schedulesTrackerProvider) {
        this.schedulesTrackerProvider = schedulesTrackerProvider;
    }

    public static MembersInjector<SchedulesByTypeFragment> create(
            Provider<SchedulesTracker> schedulesTrackerProvider) {
        return new SchedulesByTypeFragment_MembersInjector(schedulesTrackerProvider);
    }

    // Calls get once per injection, so a fragment injected again may receive a different tracker
    // unless the binding is scoped.
    @Override
    public void injectMembers(SchedulesByTypeFragment instance) {
        injectSchedulesTracker(instance, schedulesTrackerProvider.get());
    }

    // Public and static, so the field can be set without an injector instance.
    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesByTypeFragment.schedulesTracker")
    public static void injectSchedulesTracker(SchedulesByTypeFragment instance,
                                              SchedulesTracker schedulesTracker) {
        instance.schedulesTracker = schedulesTracker;
    }
}
