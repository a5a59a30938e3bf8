/*
 * Fills the three injected fields of SchedulesFragment (a network manager, a schedules tracker and
 * a camera update proxy factory) from Dagger providers kept since construction. injectMembers
 * pulls one value from each provider and passes it to a public static setter that writes the
 * matching field directly.
 */
package fr.galrotec.feature.schedules.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.map.sdk.api.model.CameraUpdateProxyFactory;

import javax.inject.Provider;

/**
 * No qualifiers are listed, so each field takes the unqualified binding of its type.
 */
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SchedulesFragment_MembersInjector implements MembersInjector<SchedulesFragment> {
    // Providers are held instead of values, so nothing is created until injectMembers runs, and
    // each run fetches afresh.
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<SchedulesTracker> trackerProvider;
    private final Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider;

    public SchedulesFragment_MembersInjector(Provider<NetworkManager> networkManagerProvider,
                                             Provider<SchedulesTracker> trackerProvider,
                                             Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider) {
        this.networkManagerProvider = networkManagerProvider;
        this.trackerProvider = trackerProvider;
        this.cameraUpdateProxyFactoryProvider = cameraUpdateProxyFactoryProvider;
    }

    public static MembersInjector<SchedulesFragment> create(
            Provider<NetworkManager> networkManagerProvider,
            Provider<SchedulesTracker> trackerProvider,
            Provider<CameraUpdateProxyFactory> cameraUpdateProxyFactoryProvider) {
        return new SchedulesFragment_MembersInjector(networkManagerProvider, trackerProvider, cameraUpdateProxyFactoryProvider);
    }

    // The order is network manager, then tracker, then camera factory; each get runs once per call
    // and its result is stored as returned.
    @Override
    public void injectMembers(SchedulesFragment instance) {
        injectNetworkManager(instance, networkManagerProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectCameraUpdateProxyFactory(instance, cameraUpdateProxyFactoryProvider.get());
    }

    // Writes a non-private field of SchedulesFragment; the annotation string names the field
    // written.
    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesFragment.networkManager")
    public static void injectNetworkManager(SchedulesFragment instance,
                                            NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesFragment.tracker")
    public static void injectTracker(SchedulesFragment instance, SchedulesTracker tracker) {
        instance.tracker = tracker;
    }

    // Stores the CameraUpdateProxyFactory itself; nothing here builds a camera update from it.
    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesFragment.cameraUpdateProxyFactory")
    public static void injectCameraUpdateProxyFactory(SchedulesFragment instance,
                                                      CameraUpdateProxyFactory cameraUpdateProxyFactory) {
        instance.cameraUpdateProxyFactory = cameraUpdateProxyFactory;
    }
}
