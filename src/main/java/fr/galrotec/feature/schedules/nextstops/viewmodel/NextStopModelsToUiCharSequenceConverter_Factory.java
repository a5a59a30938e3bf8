/*
 * Supplies NextStopModelsToUiCharSequenceConverter instances through Dagger's Factory interface
 * from three dependencies: the Application, a single-model NextStopModelToUiCharSequenceConverter
 * and an IconRepository. Each get() resolves all three providers and passes the values to
 * newInstance, which calls the constructor in that same order. The constructor, create and
 * newInstance all take the dependencies in one fixed order.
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
public final class NextStopModelsToUiCharSequenceConverter_Factory implements Factory<NextStopModelsToUiCharSequenceConverter> {
  private final Provider<Application> applicationProvider;

  /**
   * The per-model converter arrives through a provider like the other two dependencies, so it is
   * requested again on each get() call.
   */
  private final Provider<NextStopModelToUiCharSequenceConverter> converterProvider;

  private final Provider<IconRepository> repositoryProvider;

  /**
   * Stores the three providers unresolved. No dependency is fetched until get() is called.
   */
  public NextStopModelsToUiCharSequenceConverter_Factory(Provider<Application> applicationProvider,
      Provider<NextStopModelToUiCharSequenceConverter> converterProvider,
      Provider<IconRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.converterProvider = converterProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NextStopModelsToUiCharSequenceConverter get() {
    // Resolves the providers left to right on every call. The order must stay application,
    // converter, repository to match newInstance and the constructor it calls.
    return newInstance(applicationProvider.get(), converterProvider.get(), repositoryProvider.get());
  }

  /**
   * Static entry point that takes its providers in the same order as the constructor, so callers
   * must not swap the converter and repository providers.
   */
  public static NextStopModelsToUiCharSequenceConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<NextStopModelToUiCharSequenceConverter> converterProvider,
      Provider<IconRepository> repositoryProvider) {
    return new NextStopModelsToUiCharSequenceConverter_Factory(applicationProvider, converterProvider, repositoryProvider);
  }

  /**
   * Lets code that already holds all three dependencies build the converter without providers, for
   * example in a test.
   */
  public static NextStopModelsToUiCharSequenceConverter newInstance(Application application,
      NextStopModelToUiCharSequenceConverter converter, IconRepository repository) {
    return new NextStopModelsToUiCharSequenceConverter(application, converter, repository);
  }
}
