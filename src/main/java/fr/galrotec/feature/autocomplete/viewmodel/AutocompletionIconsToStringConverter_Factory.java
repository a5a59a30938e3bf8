/*
 * Builds AutocompletionIconsToStringConverter instances for Dagger from three providers: the
 * Application, an IconRepository and a CoroutineContextProvider. create only stores the providers.
 * Each get call pulls one value from every provider and passes them in that order to newInstance,
 * which calls the converter's constructor. Nothing is cached here, so each get yields a new
 * converter; whether the dependencies inside it are shared depends on how their own providers are
 * bound.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.design.repository.IconRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AutocompletionIconsToStringConverter_Factory implements Factory<AutocompletionIconsToStringConverter> {
  private final Provider<Application> applicationProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  /**
   * Private, so instances come only through create; the providers are stored unresolved and none
   * is called until get runs.
   */
  private AutocompletionIconsToStringConverter_Factory(Provider<Application> applicationProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.applicationProvider = applicationProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public AutocompletionIconsToStringConverter get() {
    return newInstance(applicationProvider.get(), iconRepositoryProvider.get(), coroutineContextProviderProvider.get());
  }

  public static AutocompletionIconsToStringConverter_Factory create(
      Provider<Application> applicationProvider, Provider<IconRepository> iconRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new AutocompletionIconsToStringConverter_Factory(applicationProvider, iconRepositoryProvider, coroutineContextProviderProvider);
  }

  /**
   * Builds the converter straight from ready values, with no providers involved; the argument
   * order must match the converter's constructor.
   */
  public static AutocompletionIconsToStringConverter newInstance(Application application,
      IconRepository iconRepository, CoroutineContextProvider coroutineContextProvider) {
    return new AutocompletionIconsToStringConverter(application, iconRepository, coroutineContextProvider);
  }
}
