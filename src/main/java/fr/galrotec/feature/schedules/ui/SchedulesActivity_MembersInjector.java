/*
 * Dagger members injector that sets the mapProviderRepository field of SchedulesActivity.
 * injectMembers reads the provider on each call and hands the value to the static setter. Because
 * the setter assigns the field directly, the field must not be private.
 */
package fr.galrotec.feature.schedules.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.map.repository.MapProviderRepository;

@QualifierMetadata
@DaggerGenerated
public final class SchedulesActivity_MembersInjector implements MembersInjector<SchedulesActivity> {
  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  private SchedulesActivity_MembersInjector(
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
  }

  @Override
  public void injectMembers(SchedulesActivity instance) {
    // The provider is read again on every call, and its value is stored with no null check here.
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
  }

  public static MembersInjector<SchedulesActivity> create(
      Provider<MapProviderRepository> mapProviderRepositoryProvider) {
    return new SchedulesActivity_MembersInjector(mapProviderRepositoryProvider);
  }

  /**
   * The annotation names the exact field that the assignment below writes.
   */
  @InjectedFieldSignature("fr.galrotec.feature.schedules.ui.SchedulesActivity.mapProviderRepository")
  public static void injectMapProviderRepository(SchedulesActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }
}
