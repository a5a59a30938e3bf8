/*
 * Registers AccountCompletionViewModel with Hilt's view model lookup in two halves. KeyModule adds
 * the class key to a key set in the activity-retained component. BindsModule maps the same key to
 * the view model instance in the view model component. Both halves use the same class key, so the
 * class can be matched to its binding.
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
    topLevelClass = AccountCompletionViewModel.class
)
public final class AccountCompletionViewModel_HiltModules {
  /**
   * This holder class has a private constructor and is never instantiated; it only groups the two
   * modules.
   */
  private AccountCompletionViewModel_HiltModules() {
  }

  /**
   * Installed at the activity-retained level so the key set can be consulted outside any single
   * view model component.
   */
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    /**
     * Only the static provide method is used, so instances are not needed.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountCompletionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value carries no data. What matters is that the class key is present in the
      // KeySet map.
      return true;
    }
  }

  /**
   * Installed in the view model component, where each requested view model is created.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * This abstract module is never instantiated; Dagger reads only its binding declaration.
     */
    private BindsModule() {
    }

    /**
     * Maps the class key to the injected view model. The key must stay identical to the one in
     * KeyModule.
     */
    @Binds
    @IntoMap
    @LazyClassKey(AccountCompletionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AccountCompletionViewModel viewModel);
  }
}
