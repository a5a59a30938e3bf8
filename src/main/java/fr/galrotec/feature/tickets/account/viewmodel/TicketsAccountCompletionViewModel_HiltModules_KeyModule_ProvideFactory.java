package fr.galrotec.feature.tickets.account.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class TicketsAccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TicketsAccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // One stateless instance is shared by all callers; the holder class creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Forwards to KeyModule so the marker value is defined only there.
    return TicketsAccountCompletionViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TicketsAccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TicketsAccountCompletionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
