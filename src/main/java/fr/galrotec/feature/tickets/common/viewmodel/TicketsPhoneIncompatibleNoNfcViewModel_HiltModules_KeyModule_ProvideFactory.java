/*
 * Wraps KeyModule.provide() as a Dagger Factory<Boolean> for the key-set entry of
 * TicketsPhoneIncompatibleNoNfcViewModel; create returns a single lazily built instance, and get
 * boxes the static provide result.
 */
package fr.galrotec.feature.tickets.common.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TicketsPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxing turns the primitive true into Boolean.TRUE.
    return provide();
  }

  public static TicketsPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsPhoneIncompatibleNoNfcViewModel_HiltModules.KeyModule.provide();
  }

  // This nested holder creates INSTANCE on the first create call and shares it afterwards.
  private static final class InstanceHolder {
    static final TicketsPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsPhoneIncompatibleNoNfcViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
