/*
 * Provides an Executor with no inputs by calling PlatformModule.INSTANCE.provideExecutor and
 * turning a null result into a NullPointerException. The binding is unscoped, so each get() calls
 * the module again.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.Executor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlatformModule_ProvideExecutorFactory implements Factory<Executor> {
  @Override
  public Executor get() {
    return provideExecutor();
  }

  public static PlatformModule_ProvideExecutorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Executor provideExecutor() {
    return Preconditions.checkNotNullFromProvides(PlatformModule.INSTANCE.provideExecutor());
  }

  // Lazy holder: the stateless shared factory is created on the first create() call, and class
  // initialization makes that thread-safe.
  private static final class InstanceHolder {
    private static final PlatformModule_ProvideExecutorFactory INSTANCE = new PlatformModule_ProvideExecutorFactory();
  }
}
