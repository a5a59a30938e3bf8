/*
 * Writes HomeActivity's two injected fields, the map provider repository and the referential
 * download job. create() stores one provider per field. injectMembers takes a value from each
 * provider and passes it to the matching static setter, which assigns the field directly, so both
 * fields must stay non-private and in this package.
 */
package fr.galrotec.feature.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import fr.galrotec.library.core.sync.DownloadReferentialJob;
import fr.galrotec.library.map.repository.MapProviderRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<MapProviderRepository> mapProviderRepositoryProvider;

  private final Provider<DownloadReferentialJob> downloadReferentialJobProvider;

  // Private, so instances come only from create().
  private HomeActivity_MembersInjector(
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<DownloadReferentialJob> downloadReferentialJobProvider) {
    this.mapProviderRepositoryProvider = mapProviderRepositoryProvider;
    this.downloadReferentialJobProvider = downloadReferentialJobProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    // The repository is set before the job; each get() may return a new or a shared instance, as
    // the provider decides.
    injectMapProviderRepository(instance, mapProviderRepositoryProvider.get());
    injectDownloadReferentialJob(instance, downloadReferentialJobProvider.get());
  }

  public static MembersInjector<HomeActivity> create(
      Provider<MapProviderRepository> mapProviderRepositoryProvider,
      Provider<DownloadReferentialJob> downloadReferentialJobProvider) {
    return new HomeActivity_MembersInjector(mapProviderRepositoryProvider, downloadReferentialJobProvider);
  }

  // Static, so a component can set the field without holding an injector instance.
  @InjectedFieldSignature("fr.galrotec.feature.home.HomeActivity.mapProviderRepository")
  public static void injectMapProviderRepository(HomeActivity instance,
      MapProviderRepository mapProviderRepository) {
    instance.mapProviderRepository = mapProviderRepository;
  }

  @InjectedFieldSignature("fr.galrotec.feature.home.HomeActivity.downloadReferentialJob")
  public static void injectDownloadReferentialJob(HomeActivity instance,
      DownloadReferentialJob downloadReferentialJob) {
    instance.downloadReferentialJob = downloadReferentialJob;
  }
}
