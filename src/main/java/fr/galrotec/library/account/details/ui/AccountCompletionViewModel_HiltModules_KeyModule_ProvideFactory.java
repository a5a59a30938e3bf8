/*
 * Dagger factory for KeyModule's Boolean key-set entry. Because the entry has no dependencies, a
 * single shared instance serves every request, and get forwards to KeyModule.provide.
 */
package fr.galrotec.library.account.details.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The qualifier metadata names HiltViewModelMap.KeySet. This means the Boolean produced here goes
 * into the key-set map rather than any unqualified Boolean binding.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Each call returns a boxed true from the static provide method.
    return provide();
  }

  public static AccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the same holder instance on every call, because the factory keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates to the module method, so the value stays defined in one place.
    return AccountCompletionViewModel_HiltModules.KeyModule.provide();
  }

  // A nested holder class defers creating the instance until create is first called, and JVM class
  // initialization makes that creation happen once.
  private static final class InstanceHolder {
    static final AccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
