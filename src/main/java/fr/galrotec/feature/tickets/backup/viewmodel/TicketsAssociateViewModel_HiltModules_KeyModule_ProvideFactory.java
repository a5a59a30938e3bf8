/*
 * Wraps KeyModule.provide() as a Factory<Boolean>. get() and the static provide() both delegate to
 * that method, and create() returns one shared instance.
 */
package fr.galrotec.feature.tickets.backup.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsAssociateViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class is initialised on the first create() call, and the JVM runs that
   * initialisation once; the factory has no state, so one instance can serve every caller.
   */
  private static final class InstanceHolder {
    private static final TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsAssociateViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
