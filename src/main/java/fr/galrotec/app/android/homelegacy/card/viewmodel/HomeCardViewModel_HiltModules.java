/*
 * Two Dagger modules register HomeCardViewModel with Hilt's ViewModel machinery. KeyModule, in the
 * activity-retained component, contributes the entry true under the class key to the key-set map,
 * marking the class as a Hilt ViewModel. BindsModule, in the ViewModel component, maps the same
 * class key to the HomeCardViewModel instance, typed as ViewModel.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel;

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

/**
 * A Module which binds the  {@link HomeCardViewModel} into the {@link java.util.Map} with ViewModel Key.
 */
@OriginatingElement(
        topLevelClass = HomeCardViewModel.class
)
public final class HomeCardViewModel_HiltModules {
  /**
   * Private constructors keep the holder and both modules from being instantiated; Dagger uses
   * only their static and abstract members.
   */
  private HomeCardViewModel_HiltModules() {
  }

  @SuppressWarnings("LazyMapKey")
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeCardViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @SuppressWarnings("LazyMapKey")
  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeCardViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeCardViewModel vm);
  }
}
