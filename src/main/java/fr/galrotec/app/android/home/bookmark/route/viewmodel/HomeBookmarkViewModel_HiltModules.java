/*
 * Hilt modules that register HomeBookmarkViewModel so Hilt's view model factory can create it.
 * BindsModule, installed in ViewModelComponent, puts the view model into the map Hilt reads when a
 * view model is requested, keyed by its class. KeyModule, installed in ActivityRetainedComponent,
 * adds the same class key to the key set of Hilt-injected view models.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel;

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
    topLevelClass = HomeBookmarkViewModel.class
)
public final class HomeBookmarkViewModel_HiltModules {
  /**
   * Only holds the two nested modules; the private constructor prevents instances.
   */
  private HomeBookmarkViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HomeBookmarkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HomeBookmarkViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HomeBookmarkViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no meaning; only the map key is used.
      return true;
    }
  }
}
