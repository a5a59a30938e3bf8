/*
 * Produces VerifyManualUnlockFormUseCaseImpl objects from a single CoroutineContextProvider
 * reached through a provider. create() keeps the provider. get() reads it and hands the value to
 * newInstance(), which calls the constructor, so each get() gives a new use case.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VerifyManualUnlockFormUseCaseImpl_Factory implements Factory<VerifyManualUnlockFormUseCaseImpl> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private VerifyManualUnlockFormUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // The provider is read on every call rather than once at creation. A provider that returns
  // different values therefore yields use cases with different contexts.
  @Override
  public VerifyManualUnlockFormUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get());
  }

  public static VerifyManualUnlockFormUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new VerifyManualUnlockFormUseCaseImpl_Factory(coroutineContextProvider);
  }

  // Lets a caller that already holds a context provider build the use case without this factory.
  public static VerifyManualUnlockFormUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new VerifyManualUnlockFormUseCaseImpl(coroutineContextProvider);
  }
}
