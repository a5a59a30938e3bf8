/*
 * Dagger factory for the Boolean key-set entry of AccountDetailsViewModel. It has no dependencies,
 * so one shared instance serves every request, and get forwards to KeyModule.provide.
 */
package fr.galrotec.library.account.details.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata names HiltViewModelMap.KeySet, which sends this Boolean into the key-set
 * map rather than any unqualified Boolean binding.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Returns a boxed true from the static provide method on every call.
    return provide();
  }

  public static AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same stateless instance on every call instead of building a new one.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module so the constant is defined in one place.
    return AccountDetailsViewModel_HiltModules.KeyModule.provide();
  }

  // The holder class defers creating the singleton until create is first called, and JVM class
  // initialization makes that creation happen once.
  private static final class InstanceHolder {
    static final AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
