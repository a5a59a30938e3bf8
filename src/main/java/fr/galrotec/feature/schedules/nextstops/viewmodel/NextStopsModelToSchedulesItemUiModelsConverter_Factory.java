/*
 * Supplies NextStopsModelToSchedulesItemUiModelsConverter instances through Dagger's Factory
 * interface from an Application and an IconRepository. Each get() resolves both providers and
 * hands the values to newInstance, which calls the two-argument constructor with the application
 * first.
 */
package fr.galrotec.feature.schedules.nextstops.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsModelToSchedulesItemUiModelsConverter_Factory implements Factory<NextStopsModelToSchedulesItemUiModelsConverter> {
  /**
   * Like repositoryProvider, this stays unresolved until get() is called, so each call requests a
   * fresh value from its provider.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<IconRepository> repositoryProvider;

  public NextStopsModelToSchedulesItemUiModelsConverter_Factory(
      Provider<Application> applicationProvider, Provider<IconRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NextStopsModelToSchedulesItemUiModelsConverter get() {
    // Builds a new converter per call, with application first and repository second, matching the
    // constructor's parameter order.
    return newInstance(applicationProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point whose parameter order matches the constructor, application provider first.
   */
  public static NextStopsModelToSchedulesItemUiModelsConverter_Factory create(
      Provider<Application> applicationProvider, Provider<IconRepository> repositoryProvider) {
    return new NextStopsModelToSchedulesItemUiModelsConverter_Factory(applicationProvider, repositoryProvider);
  }

  /**
   * Builds the converter directly from resolved dependencies, bypassing providers.
   */
  public static NextStopsModelToSchedulesItemUiModelsConverter newInstance(Application application,
      IconRepository repository) {
    return new NextStopsModelToSchedulesItemUiModelsConverter(application, repository);
  }
}
