/*
 * Wraps KeyModule.provide for TicketsRecapViewModel as a Factory of Boolean, so the key-set entry
 * can be fetched through Dagger's Factory interface. Both get and the static provide return the
 * value from KeyModule.provide, which is true. create hands out one shared instance kept in
 * InstanceHolder, which is created lazily on first use.
 */
package fr.galrotec.feature.tickets.catalog.viewmodel;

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
public final class TicketsRecapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsRecapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsRecapViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsRecapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsRecapViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
