/*
 * Makes ManageManualUnlockFormUseCaseImpl objects whose only dependency is a
 * CoroutineContextProvider. create() stores the provider. get() reads one value from it and gives
 * it to newInstance(), which calls the constructor, so each get() produces a new use case.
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
public final class ManageManualUnlockFormUseCaseImpl_Factory implements Factory<ManageManualUnlockFormUseCaseImpl> {
  // Holds a provider of the CoroutineContextProvider rather than the value itself, so a new lookup
  // happens on each get().
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private ManageManualUnlockFormUseCaseImpl_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public ManageManualUnlockFormUseCaseImpl get() {
    return newInstance(coroutineContextProvider.get());
  }

  public static ManageManualUnlockFormUseCaseImpl_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new ManageManualUnlockFormUseCaseImpl_Factory(coroutineContextProvider);
  }

  // Builds the use case directly from a context provider that has already been obtained, without
  // going through this factory.
  public static ManageManualUnlockFormUseCaseImpl newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new ManageManualUnlockFormUseCaseImpl(coroutineContextProvider);
  }
}
