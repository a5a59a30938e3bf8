/*
 * Registers TicketsAccountChangePasswordViewModel with Hilt's view model lookup. BindsModule, in
 * the view model component, adds the instance to the ViewModel map. KeyModule, in the
 * activity-retained component, adds the same class key to the key set. Both entries must carry the
 * same key for the lookup to match.
 */
package fr.galrotec.feature.tickets.account.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = TicketsAccountChangePasswordViewModel.class
)
public final class TicketsAccountChangePasswordViewModel_HiltModules {
  /**
   * Private, so only the nested modules are ever used.
   */
  private TicketsAccountChangePasswordViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsAccountChangePasswordViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsAccountChangePasswordViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsAccountChangePasswordViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The key set only checks membership, so this constant true carries no further meaning.
      return true;
    }
  }
}
