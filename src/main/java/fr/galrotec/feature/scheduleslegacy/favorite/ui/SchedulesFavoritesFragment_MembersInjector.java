/*
 * Performs field injection for SchedulesFavoritesFragment by setting its navigationManager from a
 * stored provider. injectMembers reads the provider once per call and passes the value to the
 * static injectNavigationManager. Other injection paths can also call that method directly with an
 * instance they already hold.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.navigation.NavigationManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SchedulesFavoritesFragment_MembersInjector implements MembersInjector<SchedulesFavoritesFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  private SchedulesFavoritesFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<SchedulesFavoritesFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new SchedulesFavoritesFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(SchedulesFavoritesFragment instance) {
    // A new provider lookup happens on every injectMembers call, so injecting the same fragment
    // twice may assign a different instance if the binding is unscoped.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.scheduleslegacy.favorite.ui.SchedulesFavoritesFragment.navigationManager")
  public static void injectNavigationManager(SchedulesFavoritesFragment instance,
      NavigationManager navigationManager) {
    // Writes straight to the field, so that field must stay non-private and visible from this
    // package.
    instance.navigationManager = navigationManager;
  }
}
