/*
 * Registers HomeBookmarkViewModel with Hilt's view model lookup through two modules. BindsModule
 * is installed in ViewModelComponent and puts the view model into a map keyed by its class, so it
 * can be built on request. KeyModule is installed in ActivityRetainedComponent and adds the same
 * class key, with the value true, to the key set that marks which classes are Hilt view models.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel;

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
    topLevelClass = HomeBookmarkViewModel.class
)
public final class HomeBookmarkViewModel_HiltModules {
  /**
   * Never instantiated. The class only groups the two modules.
   */
  private HomeBookmarkViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(HomeBookmarkViewModel.class)
    public abstract ViewModel binds(HomeBookmarkViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(HomeBookmarkViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
