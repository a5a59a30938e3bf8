/*
 * Registers AccountValidationViewModel with Hilt's view model support through two modules.
 * BindsModule puts the view model into the view model component's map, keyed by its class.
 * KeyModule adds that same class key to the key set in the activity-retained component. Both use
 * the same lazy class key, so the key-set entry and the map entry refer to the same view model.
 */
package fr.galrotec.feature.account.management.ui.validation;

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
    topLevelClass = AccountValidationViewModel.class
)
public final class AccountValidationViewModel_HiltModules {
  /**
   * Private constructor; the class serves only as a holder for the two modules.
   */
  private AccountValidationViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Adds no creation logic; the map value comes from the view model's own factory.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AccountValidationViewModel.class)
    public abstract ViewModel binds(
        AccountValidationViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AccountValidationViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters, so the value is always true.
      return true;
    }
  }
}
