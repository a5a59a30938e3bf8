/*
 * Provides the CoroutineContextProvider with no inputs. Both get() and the static
 * provideCoroutineContexts call PlatformModule.INSTANCE.provideCoroutineContexts and reject null.
 * The factory holds no state, so create() always returns the one shared instance from
 * InstanceHolder.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;

/**
 * Singleton scope is recorded only; get() itself calls the module every time.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideCoroutineContextsFactory implements Factory<CoroutineContextProvider> {
  @Override
  public CoroutineContextProvider get() {
    return provideCoroutineContexts();
  }

  public static PlatformModule_ProvideCoroutineContextsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineContextProvider provideCoroutineContexts() {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideCoroutineContexts());
  }

  // The JVM initializes this holder on its first use in create(), so the shared factory is built
  // lazily and thread-safely without locking.
  private static final class InstanceHolder {
    private static final PlatformModule_ProvideCoroutineContextsFactory INSTANCE = new PlatformModule_ProvideCoroutineContextsFactory();
  }
}
