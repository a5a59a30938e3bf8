/*
 * Creates LineIconToDrawableConverter objects from the Application, an IconRepository and a
 * CoroutineContextProvider. The constructor stores a provider for each of them. get() reads all
 * three and calls newInstance, and create is the static entry point that wraps supplied providers.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

/**
 * The empty qualifier list means all three dependencies are taken from their unqualified bindings.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LineIconToDrawableConverter_Factory implements Factory<LineIconToDrawableConverter> {
  private final Provider<Application> applicationProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public LineIconToDrawableConverter_Factory(Provider<Application> applicationProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.applicationProvider = applicationProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public LineIconToDrawableConverter get() {
    // Each get() returns a fresh converter. The two line converter factories in this package
    // request this type through their own providers, so they receive these instances when this
    // factory backs the binding.
    return newInstance(applicationProvider.get(), iconRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static LineIconToDrawableConverter_Factory create(
      Provider<Application> applicationProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new LineIconToDrawableConverter_Factory(applicationProvider, iconRepositoryProvider, coroutineContextProvider);
  }

  public static LineIconToDrawableConverter newInstance(Application application,
      IconRepository iconRepository, CoroutineContextProvider coroutineContextProvider) {
    return new LineIconToDrawableConverter(application, iconRepository, coroutineContextProvider);
  }
}
