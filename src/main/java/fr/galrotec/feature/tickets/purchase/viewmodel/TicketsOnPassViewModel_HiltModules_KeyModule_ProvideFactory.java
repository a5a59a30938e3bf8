/*
 * Supplies the boxed true flag for TicketsOnPassViewModel's key-set entry. create() always returns
 * one shared instance, built on first use through the nested holder class. get() delegates to
 * provide(), which forwards to KeyModule.provide().
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class TicketsOnPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsOnPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsOnPassViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final TicketsOnPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsOnPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
