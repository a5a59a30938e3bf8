/*
 * Dagger members injector that fills the injected fields of SchedulesStopPointActivity.
 * injectMembers resolves four providers and assigns their values. The permission manager goes
 * through BaseActivity_MembersInjector, because that field belongs to the base class. The
 * navigation manager, MapPoisViewModel factory and qualified MapPoisUseCase are set by the static
 * helpers here. Those helpers are public and static, so they can be called without an injector
 * instance, the same way this class calls the base activity's helper.
 */
package fr.galrotec.feature.schedules.stoppoint.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.domain.poi.TransitPoisCurrent;
import fr.galrotec.domain.poi.usecases.MapPoisUseCase;
import fr.galrotec.feature.map.pois.viewmodel.MapPoisViewModel;
import fr.galrotec.library.core.android.manager.PermissionManager;
import fr.galrotec.library.core.android.ui.BaseActivity_MembersInjector;
import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

/**
 * The qualifier metadata records that one injected dependency uses TransitPoisCurrent, so the
 * MapPoisUseCase injected here is the one bound under that qualifier, not an unqualified binding.
 */
@QualifierMetadata("fr.galrotec.domain.poi.TransitPoisCurrent")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class SchedulesStopPointActivity_MembersInjector implements MembersInjector<SchedulesStopPointActivity> {
  private final Provider<PermissionManager> permissionManagerProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<MapPoisViewModel.Factory> mapPoisViewModelFactoryProvider;

  // Provider of the MapPoisUseCase bound under the TransitPoisCurrent qualifier, as marked on
  // injectMapPoisUseCaseCurrent.
  private final Provider<MapPoisUseCase> mapPoisUseCaseProvider;

  // Providers are stored unresolved; nothing is created until injectMembers runs.
  public SchedulesStopPointActivity_MembersInjector(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MapPoisViewModel.Factory> mapPoisViewModelFactoryProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseProvider) {
    this.permissionManagerProvider = permissionManagerProvider;
    this.navigationManagerProvider = navigationManagerProvider;
    this.mapPoisViewModelFactoryProvider = mapPoisViewModelFactoryProvider;
    this.mapPoisUseCaseProvider = mapPoisUseCaseProvider;
  }

  public static MembersInjector<SchedulesStopPointActivity> create(
      Provider<PermissionManager> permissionManagerProvider,
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MapPoisViewModel.Factory> mapPoisViewModelFactoryProvider,
      Provider<MapPoisUseCase> mapPoisUseCaseProvider) {
    return new SchedulesStopPointActivity_MembersInjector(permissionManagerProvider, navigationManagerProvider, mapPoisViewModelFactoryProvider, mapPoisUseCaseProvider);
  }

  @Override
  public void injectMembers(SchedulesStopPointActivity instance) {
    // The base class field is assigned first, then this activity's own fields. Each provider is
    // resolved just before its field is set, so if one throws, the fields after it stay unset.
    BaseActivity_MembersInjector.injectPermissionManager(instance, permissionManagerProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
    // A factory is injected here, not a MapPoisViewModel instance.
    injectMapPoisViewModelAssistedFactory(instance, mapPoisViewModelFactoryProvider.get());
    injectMapPoisUseCaseCurrent(instance, mapPoisUseCaseProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.stoppoint.ui.SchedulesStopPointActivity.navigationManager")
  public static void injectNavigationManager(SchedulesStopPointActivity instance,
      NavigationManager navigationManager) {
    // Assigns the field directly, so SchedulesStopPointActivity.navigationManager must be
    // non-private and visible from this package.
    instance.navigationManager = navigationManager;
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.stoppoint.ui.SchedulesStopPointActivity.mapPoisViewModelAssistedFactory")
  public static void injectMapPoisViewModelAssistedFactory(SchedulesStopPointActivity instance,
      MapPoisViewModel.Factory mapPoisViewModelAssistedFactory) {
    instance.mapPoisViewModelAssistedFactory = mapPoisViewModelAssistedFactory;
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.stoppoint.ui.SchedulesStopPointActivity.mapPoisUseCaseCurrent")
  @TransitPoisCurrent
  public static void injectMapPoisUseCaseCurrent(SchedulesStopPointActivity instance,
      MapPoisUseCase mapPoisUseCaseCurrent) {
    instance.mapPoisUseCaseCurrent = mapPoisUseCaseCurrent;
  }
}
