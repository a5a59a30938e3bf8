/*
 * Dagger factory for the CoroutineScope qualified with ApplicationScope and marked Singleton. It
 * has no dependencies, so create always returns one shared instance kept in a holder class. get
 * and the static method both call CoroutinesModule.INSTANCE and fail if it returns null.
 */
package fr.galrotec.library.core.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.di.annotation.ApplicationScope")
@DaggerGenerated
public final class CoroutinesModule_ProvidesApplicationCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return providesApplicationCoroutineScope();
  }

  public static CoroutinesModule_ProvidesApplicationCoroutineScopeFactory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static CoroutineScope providesApplicationCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.providesApplicationCoroutineScope());
  }

  /**
   * The JVM builds INSTANCE on first access to this class, so creation is lazy and happens once.
   */
  private static final class SingletonHolder2 {
    static final CoroutinesModule_ProvidesApplicationCoroutineScopeFactory INSTANCE = new CoroutinesModule_ProvidesApplicationCoroutineScopeFactory();
  }
}
