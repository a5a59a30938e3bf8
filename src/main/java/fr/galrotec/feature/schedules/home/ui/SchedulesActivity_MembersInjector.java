/*
 * Fills the injected fields of a SchedulesActivity from eight Dagger providers. The constructor or
 * create keeps the providers, and injectMembers pulls one value from each and hands it to a setter
 * that writes the matching field. The permission manager goes through BaseActivity_MembersInjector
 * because that field sits on the base activity. The setters are public and static, so a single
 * field can be set without an injector instance.
 */
package fr.galrotec.feature.schedules.home.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.poi.TransitPoisCurrent;
import fr.galrotec.domain.poi.usecases.MapPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel;
import fr.galrotec.feature.rating.manager.RatingTriggerManager;
import fr.galrotec.feature.schedules.tracker.SchedulesTracker;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.core.manager.NetworkManager;
import fr.galrotec.library.map.repository.MapProviderRepository;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

/**
 * QualifierMetadata records TransitPoisCurrent as the only qualifier used among this injector's
 * fields.
 */
@QualifierMetadata({"fr.galrotec.domain.poi.TransitPoisCurrent"})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class SchedulesActivity_MembersInjector implements MembersInjector<SchedulesActivity> {
    // Providers are kept unresolved, so building the injector creates no dependency; values are
    // fetched only inside injectMembers, and again on every call.
    private final Provider<PermissionManager> permissionManagerProvider;
    private final Provider<NavigationManager> navigationManagerProvider;
    private final Provider<SchedulesTracker> trackerProvider;
    private final Provider<NetworkManager> networkManagerProvider;
    private final Provider<MapPoisViewModel.Factory> mapPoisViewModelFactoryProvider;
    private final Provider<MapPoisUseCase> mapPoisUseCaseProvider;
    private final Provider<RatingTriggerManager> triggerManagerProvider;
    private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

    public SchedulesActivity_MembersInjector(Provider<PermissionManager> permissionManagerProvider,
                                             Provider<NavigationManager> navigationManagerProvider,
                                             Provider<SchedulesTracker> trackerProvider,
                                             Provider<NetworkManager> networkManagerProvider,
                                             Provider<MapPoisViewModel.Factory> mapPoisViewModelFactoryProvider,
                                             Provider<MapPoisUseCase> mapPoisUseCaseProvider,
                                             Provider<RatingTriggerManager> triggerManagerProvider,
                                             Provider<MapProviderRepository> mapProviderRepositoryProvider) {
        // Providers are stored as given; a null provider shows up only when injectMembers calls
        // get on it.
        this.permissionManagerProvider = permissionManagerProvider;
        this.navigationManagerProvider = navigationManagerProvider;
        this.trackerProvider = trackerProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.mapPoisViewModelFactoryProvider = mapPoisViewModelFactoryProvider;
        this.mapPoisUseCaseProvider = mapPoisUseCaseProvider;
        this.triggerManagerProvider = triggerManagerProvider;
        this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
    }

    // Behaves like the constructor and returns the injector typed as
    // MembersInjector<SchedulesActivity>, so callers need not name this class.
    public static MembersInjector<SchedulesActivity> create(
            Provider<PermissionManager> permissionManagerProvider,
            Provider<NavigationManager> navigationManagerProvider,
            Provider<SchedulesTracker> trackerProvider,
            Provider<NetworkManager> networkManagerProvider,
            Provider<MapPoisViewModel.Factory> mapPoisViewModelFactoryProvider,
            Provider<MapPoisUseCase> mapPoisUseCaseProvider,
            Provider<RatingTriggerManager> triggerManagerProvider,
            Provider<MapProviderRepository> mapProviderRepositoryProvider) {
        return new SchedulesActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, trackerProvider, networkManagerProvider, mapPoisViewModelFactoryProvider, mapPoisUseCaseProvider, triggerManagerProvider, mapProviderRepositoryProvider);
    }

    // Calls get on every provider exactly once per call, in the order listed. Whether two
    // injections share an object therefore depends on each binding's scope, not on this class, and
    // each value is written as returned.
    @Override
    public void injectMembers(SchedulesActivity instance) {
        // The base activity's field is set first, through the base injector, before the fields
        // declared on SchedulesActivity itself.
        BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
        injectNavigationManager(instance, navigationManagerProvider.get());
        injectTracker(instance, trackerProvider.get());
        injectNetworkManager(instance, networkManagerProvider.get());
        injectMapPoisViewModelAssistedFactory(instance, mapPoisViewModelFactoryProvider.get());
        injectMapPoisUseCaseCurrent(instance, mapPoisUseCaseProvider.get());
        injectTriggerManager(instance, triggerManagerProvider.get());
        injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
    }

    // Each setter writes straight to a non-private field of the activity; the
    // InjectedFieldSignature string names that field.
    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesActivity.navigationManager")
    public static void injectNavigationManager(SchedulesActivity instance,
                                               NavigationManager navigationManager) {
        instance.navigationManager = navigationManager;
    }

    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesActivity.tracker")
    public static void injectTracker(SchedulesActivity instance, SchedulesTracker tracker) {
        instance.tracker = tracker;
    }

    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesActivity.networkManager")
    public static void injectNetworkManager(SchedulesActivity instance,
                                            NetworkManager networkManager) {
        instance.networkManager = networkManager;
    }

    // Stores the MapPoisViewModel.Factory itself, not a view model; nothing here calls it.
    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesActivity.mapPoisViewModelAssistedFactory")
    public static void injectMapPoisViewModelAssistedFactory(SchedulesActivity instance,
                                                             MapPoisViewModel.Factory mapPoisViewModelAssistedFactory) {
        instance.mapPoisViewModelAssistedFactory = mapPoisViewModelAssistedFactory;
    }

    // TransitPoisCurrent selects which MapPoisUseCase binding feeds this field, matching the
    // qualifier listed in the class's QualifierMetadata, so an unqualified MapPoisUseCase binding
    // is not the one used here.
    @TransitPoisCurrent
    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesActivity.mapPoisUseCaseCurrent")
    public static void injectMapPoisUseCaseCurrent(SchedulesActivity instance,
                                                   MapPoisUseCase mapPoisUseCaseCurrent) {
        instance.mapPoisUseCaseCurrent = mapPoisUseCaseCurrent;
    }

    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesActivity.triggerManager")
    public static void injectTriggerManager(SchedulesActivity instance,
                                            RatingTriggerManager triggerManager) {
        instance.triggerManager = triggerManager;
    }

    @InjectedFieldSignature("fr.galrotec.feature.schedules.home.ui.SchedulesActivity.mapProviderRepository")
    public static void injectMapProviderRepository(SchedulesActivity instance,
                                                   MapProviderRepository mapProviderRepository) {
        instance.mapProviderRepository = mapProviderRepository;
    }
}
