/*
 * Supplies the key-set marker from RouteTimeOptionsViewModel_HiltModules.KeyModule. The factory
 * holds no state, so create returns one shared instance, and get boxes the constant true that
 * KeyModule.provide returns.
 */
package fr.galrotec.feature.route.options.time.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RouteTimeOptionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initialises this holder only on the first create call, which builds the single
   * instance without explicit locking.
   */
  private static final class InstanceHolder {
    private static final RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteTimeOptionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
