/*
 * Dagger factory for the Boolean that KeyModule adds to the key set. get() boxes the result of the
 * static provide(), which delegates to KeyModule.provide(). create() returns one shared instance
 * kept in a nested holder class.
 */
package fr.galrotec.designcompose.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class NetworkAwareRssTopBarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static NetworkAwareRssTopBarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return NetworkAwareRssTopBarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder on the first create() call, so the instance is built then and
   * reused after.
   */
  private static final class InstanceHolder {
    static final NetworkAwareRssTopBarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NetworkAwareRssTopBarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
