/*
 * Dagger factory for the CoroutineScope qualified with IOScope and marked Singleton. create
 * returns the single factory instance from the holder class. get forwards to the static method,
 * which asks CoroutinesModule.INSTANCE for the scope and throws if the module returns null.
 */
package fr.galrotec.library.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.di.annotation.IOScope")
@DaggerGenerated
public final class CoroutinesModule_ProvidesIOCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return providesIOCoroutineScope();
  }

  public static CoroutinesModule_ProvidesIOCoroutineScopeFactory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static CoroutineScope providesIOCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesIOCoroutineScope());
  }

  /**
   * INSTANCE is initialised lazily, on the first call to create.
   */
  private static final class SingletonHolder2 {
    static final CoroutinesModule_ProvidesIOCoroutineScopeFactory INSTANCE = new CoroutinesModule_ProvidesIOCoroutineScopeFactory();
  }
}
