/*
 * Provides a java.util.Timer by calling PlatformModule.INSTANCE.provideTimer and rejecting null.
 * create() returns the one stateless factory held by InstanceHolder.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Timer;

/**
 * Unscoped: each get() calls the module again, so whether injected classes share a Timer is
 * decided by the module's method.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideTimerFactory implements Factory<Timer> {
  @Override
  public Timer get() {
    return provideTimer();
  }

  public static PlatformModule_ProvideTimerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Timer provideTimer() {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideTimer());
  }

  // Lazily built on first create(), thread-safe through class initialization.
  private static final class InstanceHolder {
    private static final PlatformModule_ProvideTimerFactory INSTANCE = new PlatformModule_ProvideTimerFactory();
  }
}
