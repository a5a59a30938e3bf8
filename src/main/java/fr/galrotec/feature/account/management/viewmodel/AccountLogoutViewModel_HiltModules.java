/*
 * Registers AccountLogoutViewModel with Hilt using two modules keyed by its class. BindsModule, in
 * ViewModelComponent, contributes it to the ViewModel map. KeyModule, in
 * ActivityRetainedComponent, contributes the same key to the key set.
 */
package fr.galrotec.feature.account.management.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = AccountLogoutViewModel.class
)
public final class AccountLogoutViewModel_HiltModules {
  private AccountLogoutViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Has no body of its own; it reuses the constructor binding and places it in the map as a
     * ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountLogoutViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountLogoutViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the class key distinguishes this entry; the value is always true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AccountLogoutViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
