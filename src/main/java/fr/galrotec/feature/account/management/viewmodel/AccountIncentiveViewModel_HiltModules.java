/*
 * Makes AccountIncentiveViewModel available to Hilt via two modules keyed by its class.
 * BindsModule, in ViewModelComponent, adds the view model to the ViewModel map. KeyModule, in
 * ActivityRetainedComponent, adds the same key to the key set.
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
    topLevelClass = AccountIncentiveViewModel.class
)
public final class AccountIncentiveViewModel_HiltModules {
  private AccountIncentiveViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AccountIncentiveViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountIncentiveViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The key is the meaningful part; the value is fixed at true.
     */
    @Provides
    @IntoMap
    @LazyClassKey(AccountIncentiveViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
