/*
 * Builds AlertLineIconToDrawableConverter from a transport icon manager, the Application, an icon
 * repository and a coroutine context provider. The four providers are stored at construction.
 * get() asks each provider for a value in that order and hands the values to newInstance, which
 * calls the converter's constructor. create() returns a new factory over the same providers. Each
 * get() builds a new converter, so any sharing has to come from the binding that uses this
 * factory.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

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
public final class AlertLineIconToDrawableConverter_Factory implements Factory<AlertLineIconToDrawableConverter> {
  private final Provider<TransportIconManager> transportIconManagerProvider;

  // Supplies the Application, giving the converter a context that is not tied to any single
  // screen.
  private final Provider<Application> applicationProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public AlertLineIconToDrawableConverter_Factory(
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<Application> applicationProvider, Provider<IconRepository> iconRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.applicationProvider = applicationProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public AlertLineIconToDrawableConverter get() {
    // If any provider throws, the ones after it are not called and no converter is built.
    return newInstance(transportIconManagerProvider.get(), applicationProvider.get(), iconRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static AlertLineIconToDrawableConverter_Factory create(
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<Application> applicationProvider, Provider<IconRepository> iconRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new AlertLineIconToDrawableConverter_Factory(transportIconManagerProvider, applicationProvider, iconRepositoryProvider, coroutineContextProvider);
  }

  // Builds a converter from values the caller already holds, skipping the providers.
  public static AlertLineIconToDrawableConverter newInstance(
      TransportIconManager transportIconManager, Application application,
      IconRepository iconRepository, CoroutineContextProvider coroutineContextProvider) {
    return new AlertLineIconToDrawableConverter(transportIconManager, application, iconRepository, coroutineContextProvider);
  }
}
