/*
 * Wraps KeyModule.provide() as a Dagger Factory of Boolean qualified with the key-set annotation,
 * so the component can supply the marker entry for TicketingPictureViewModel. The factory holds no
 * state, so create() hands out one shared instance.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketingPictureViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketingPictureViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketingPictureViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    /**
     * This single instance is built when the JVM initializes this holder class, which happens on
     * the first create() call.
     */
    private static final TicketingPictureViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketingPictureViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
