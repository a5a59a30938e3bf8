/*
 * Registers UserStatusViewModel with Hilt's view model lookup through two modules. BindsModule is
 * installed in the view model component and maps the class key to the injected instance. KeyModule
 * is installed in the activity-retained component and adds the same class key to a key set,
 * marking the view model as available before any view model component exists.
 */
package fr.galrotec.feature.maas.userstatus.viewmodel;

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
    topLevelClass = UserStatusViewModel.class
)
public final class UserStatusViewModel_HiltModules {
  private UserStatusViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(UserStatusViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(UserStatusViewModel viewModel);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true only marks presence in the key set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(UserStatusViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
