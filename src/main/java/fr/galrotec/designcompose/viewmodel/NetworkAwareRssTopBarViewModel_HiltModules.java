/*
 * Registers NetworkAwareRssTopBarViewModel with Hilt through two Dagger modules nested in a class
 * that cannot be instantiated. BindsModule, installed in ViewModelComponent, puts the view model
 * into a ViewModel map keyed lazily by its class. KeyModule, installed in
 * ActivityRetainedComponent, adds the same class key, with the value true, to the matching key
 * set.
 */
package fr.galrotec.designcompose.viewmodel;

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
    topLevelClass = NetworkAwareRssTopBarViewModel.class
)
public final class NetworkAwareRssTopBarViewModel_HiltModules {
  private NetworkAwareRssTopBarViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(NetworkAwareRssTopBarViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NetworkAwareRssTopBarViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NetworkAwareRssTopBarViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value is a constant, so the entry adds only the class key.
      return true;
    }
  }
}
