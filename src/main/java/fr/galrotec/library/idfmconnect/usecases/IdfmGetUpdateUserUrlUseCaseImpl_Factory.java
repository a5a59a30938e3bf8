/*
 * Builds IdfmGetUpdateUserUrlUseCaseImpl objects for a Dagger graph from three stored providers.
 * create captures the providers once. Each get resolves the coroutine context and edit-account URL
 * dependencies, then hands them to newInstance along with the locale provider, which is passed
 * through unresolved; newInstance calls the constructor.
 */
package fr.galrotec.library.idfmconnect.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.authentication.repositories.EditAccountUrlProvider;
import fr.galrotec.library.core.CoroutineContextProvider;

import java.util.Locale;

/**
 * The empty scope and qualifier metadata mean the built type is unscoped and has no qualified
 * dependencies, so nothing here caches and every get returns a new object.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class IdfmGetUpdateUserUrlUseCaseImpl_Factory implements Factory<IdfmGetUpdateUserUrlUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<EditAccountUrlProvider> editAccountUrlProvider;

  // Stays a provider, not a Locale, so the built object can ask for the locale when it needs it
  // instead of once at build time.
  private final Provider<Locale> localeProvider;

  private IdfmGetUpdateUserUrlUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EditAccountUrlProvider> editAccountUrlProvider, Provider<Locale> localeProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.editAccountUrlProvider = editAccountUrlProvider;
    this.localeProvider = localeProvider;
  }

  @Override
  public IdfmGetUpdateUserUrlUseCaseImpl get() {
    // Arguments are evaluated left to right, so if a provider throws, no instance is built.
    return newInstance(coroutineContextProvider.get(), editAccountUrlProvider.get(), localeProvider);
  }

  public static IdfmGetUpdateUserUrlUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<EditAccountUrlProvider> editAccountUrlProvider, Provider<Locale> localeProvider) {
    return new IdfmGetUpdateUserUrlUseCaseImpl_Factory(coroutineContextProvider, editAccountUrlProvider, localeProvider);
  }

  // Takes already resolved values, so code outside the graph can build the use case directly; only
  // the locale arrives as a javax.inject.Provider.
  public static IdfmGetUpdateUserUrlUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider,
      EditAccountUrlProvider editAccountUrlProvider, javax.inject.Provider<Locale> localeProvider) {
    return new IdfmGetUpdateUserUrlUseCaseImpl(coroutineContextProvider, editAccountUrlProvider, localeProvider);
  }
}
