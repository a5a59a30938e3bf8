/*
 * Exposes BonjourAuthenticationViewModel to Hilt via two Dagger modules sharing a lazy class key.
 * BindsModule, in ViewModelComponent, enters it in the ViewModel map. KeyModule, in
 * ActivityRetainedComponent, enters the same class in the key set.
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
    topLevelClass = BonjourAuthenticationViewModel.class
)
public final class BonjourAuthenticationViewModel_HiltModules {
  private BonjourAuthenticationViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed; the map entry reuses the constructor binding of the seven-argument view
     * model, exposed as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(BonjourAuthenticationViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(BonjourAuthenticationViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true is the entry's value; its class key is what this entry registers.
     */
    @Provides
    @IntoMap
    @LazyClassKey(BonjourAuthenticationViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
