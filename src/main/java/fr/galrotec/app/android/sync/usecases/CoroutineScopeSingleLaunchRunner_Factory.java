/*
 * Creates CoroutineScopeSingleLaunchRunner objects for Dagger: create stores a provider of
 * CoroutineContextProvider, and each get call asks that provider for a value and hands it to
 * newInstance, which calls the runner's constructor.
 */
package fr.galrotec.app.android.sync.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * The singleton scope is only recorded as metadata here; get caches nothing, so every call builds
 * a new runner, and any sharing depends on how this factory is wrapped.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoroutineScopeSingleLaunchRunner_Factory implements Factory<CoroutineScopeSingleLaunchRunner> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private CoroutineScopeSingleLaunchRunner_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CoroutineScopeSingleLaunchRunner get() {
    return newInstance(coroutineContextProvider.get());
  }

  public static CoroutineScopeSingleLaunchRunner_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new CoroutineScopeSingleLaunchRunner_Factory(coroutineContextProvider);
  }

  public static CoroutineScopeSingleLaunchRunner newInstance(
      CoroutineContextProvider coroutineContextProvider) {
    return new CoroutineScopeSingleLaunchRunner(coroutineContextProvider);
  }
}
