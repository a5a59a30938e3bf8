/*
 * Wraps KeyModule.provide for TicketsProductDetailViewModel as a Factory of Boolean, so the
 * key-set entry can be fetched through Dagger's Factory interface. Both get and the static provide
 * return the value from KeyModule.provide, which is true. create always returns one shared
 * instance kept in InstanceHolder, and the JVM builds that instance the first time create touches
 * the holder.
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
public final class TicketsProductDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsProductDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TicketsProductDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsProductDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsProductDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
