/*
 * Registers AccountMenuViewModel with Hilt's view model lookup through two modules keyed by the
 * same class. BindsModule, installed in the ViewModel component, maps the class key to the view
 * model instance. KeyModule, installed in the activity-retained component, adds the same key to
 * the key set that marks the class as a Hilt view model.
 */
package fr.galrotec.feature.account.menu.viewmodel;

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
    topLevelClass = AccountMenuViewModel.class
)
public final class AccountMenuViewModel_HiltModules {
  /**
   * The private constructor means this class only holds the nested modules.
   */
  private AccountMenuViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    @Binds
    @IntoMap
    @LazyClassKey(AccountMenuViewModel.class)
    public abstract ViewModel binds(AccountMenuViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AccountMenuViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The true value carries no data; only the presence of the key in the set matters.
      return true;
    }
  }
}
