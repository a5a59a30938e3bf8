/*
 * Fills the navigationManager field of a SchedulesFavoritesFragment from a NavigationManager
 * provider. injectMembers fetches the value and delegates to the static setter, which callers with
 * a ready value can also use directly.
 */
package fr.galrotec.feature.schedules.favorite.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.navigation.NavigationManager;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesFavoritesFragment_MembersInjector implements MembersInjector<SchedulesFavoritesFragment> {
  private final Provider<NavigationManager> navigationManagerProvider;

  public SchedulesFavoritesFragment_MembersInjector(
      Provider<NavigationManager> navigationManagerProvider) {
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<SchedulesFavoritesFragment> create(
      Provider<NavigationManager> navigationManagerProvider) {
    return new SchedulesFavoritesFragment_MembersInjector(navigationManagerProvider);
  }

  @Override
  public void injectMembers(SchedulesFavoritesFragment instance) {
    // The provider is queried on each injection, so a fragment injected twice may receive a
    // different manager if the provider is unscoped.
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  @InjectedFieldSignature("fr.galrotec.feature.schedules.favorite.ui.SchedulesFavoritesFragment.navigationManager")
  public static void injectNavigationManager(SchedulesFavoritesFragment instance,
      NavigationManager navigationManager) {
    // The field is assigned directly from this class, so it must stay non-private in
    // SchedulesFavoritesFragment.
    instance.navigationManager = navigationManager;
  }
}
