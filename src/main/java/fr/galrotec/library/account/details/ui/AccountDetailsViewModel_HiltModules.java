/*
 * Registers AccountDetailsViewModel with Hilt's view model lookup in two parts. KeyModule puts the
 * class key into a key set in the activity-retained component. BindsModule maps the same key to
 * the injected view model in the view model component. The two parts must share the exact same
 * class key.
 */
package fr.galrotec.library.account.details.ui;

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
    topLevelClass = AccountDetailsViewModel.class
)
public final class AccountDetailsViewModel_HiltModules {
  /**
   * This holder class has a private constructor and is never instantiated; it only groups the two
   * modules.
   */
  private AccountDetailsViewModel_HiltModules() {
  }

  /**
   * Installed in the activity-retained component so the key set lives longer than any single view
   * model component.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Only the static provide method is used, so no instance is created.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant true. The presence of the key is what marks
      // AccountDetailsViewModel.
      return true;
    }
  }

  /**
   * Installed in the view model component, where view model instances are requested.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * Dagger reads this abstract module only for its binding declaration and never instantiates
     * it.
     */
    private BindsModule() {
    }

    /**
     * Binds the injected view model under its class key. The key must match the one in KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountDetailsViewModel viewModel);
  }
}
