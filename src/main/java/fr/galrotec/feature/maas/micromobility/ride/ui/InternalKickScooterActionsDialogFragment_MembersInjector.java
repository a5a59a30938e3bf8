/*
 * Fills three fields of an InternalKickScooterActionsDialogFragment by direct assignment.
 * injectMembers resolves each provider and hands the value to the matching static setter in a
 * fixed order: navigation manager, order provider, time repository. The static setters can also be
 * called on their own to set a single field.
 */
package fr.galrotec.feature.maas.micromobility.ride.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.repository.TimeRepository;
import fr.galrotec.library.maas.data.micromobility.orders.repository.MicromobilityOrderProvider;
import fr.galrotec.library.navigation.NavigationManager;

/**
 * The empty QualifierMetadata means none of the three injected fields carries a qualifier.
 */
@QualifierMetadata
@DaggerGenerated
public final class InternalKickScooterActionsDialogFragment_MembersInjector implements MembersInjector<InternalKickScooterActionsDialogFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private final Provider<MicromobilityOrderProvider> micromobilityOrderProviderProvider;

  private final Provider<TimeRepository> timeRepositoryProvider;

  /**
   * Stores the providers without resolving them, so values are looked up on each injectMembers
   * call rather than here.
   */
  private InternalKickScooterActionsDialogFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MicromobilityOrderProvider> micromobilityOrderProviderProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
    this.micromobilityOrderProviderProvider = micromobilityOrderProviderProvider;
    this.timeRepositoryProvider = timeRepositoryProvider;
  }

  /**
   * Each call fetches a value from every provider, so injecting the same fragment twice may swap
   * in new objects unless the providers are scoped. If a provider throws partway through, the
   * fields already assigned keep their new values and the rest are left unchanged.
   */
  @Override
  public void injectMembers(InternalKickScooterActionsDialogFragment instance) {
    injectNavigationManager(instance, navigationManagerProvider.get());
    injectMicromobilityOrderProvider(instance, micromobilityOrderProviderProvider.get());
    injectTimeRepository(instance, timeRepositoryProvider.get());
  }

  /**
   * Returns a new injector on every call, typed as the MembersInjector interface. The providers
   * are not checked here.
   */
  public static MembersInjector<InternalKickScooterActionsDialogFragment> create(
      Provider<NavigationManager> navigationManagerProvider,
      Provider<MicromobilityOrderProvider> micromobilityOrderProviderProvider,
      Provider<TimeRepository> timeRepositoryProvider) {
    return new InternalKickScooterActionsDialogFragment_MembersInjector(navigationManagerProvider, micromobilityOrderProviderProvider, timeRepositoryProvider);
  }

  /**
   * The annotation names the target field by its fully qualified name. The assignment below needs
   * that field to be non-private and reachable from this package.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.InternalKickScooterActionsDialogFragment.micromobilityOrderProvider")
  public static void injectMicromobilityOrderProvider(
      InternalKickScooterActionsDialogFragment instance,
      MicromobilityOrderProvider micromobilityOrderProvider) {
    instance.micromobilityOrderProvider = micromobilityOrderProvider;
  }

  /**
   * Assigns whatever it is given, including null, with no check.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.InternalKickScooterActionsDialogFragment.navigationManager")
  public static void injectNavigationManager(InternalKickScooterActionsDialogFragment instance,
      NavigationManager navigationManager) {
    instance.navigationManager = navigationManager;
  }

  /**
   * Like the other setters, this overwrites any existing value in the field.
   */
  @InjectedFieldSignature("fr.galrotec.feature.maas.micromobility.ride.ui.InternalKickScooterActionsDialogFragment.timeRepository")
  public static void injectTimeRepository(InternalKickScooterActionsDialogFragment instance,
      TimeRepository timeRepository) {
    instance.timeRepository = timeRepository;
  }
}
