/*
 * Registers RouteOptionsViewModel with Hilt's view model lookup through two Dagger modules. The
 * module installed in ViewModelComponent puts the concrete view model into a map of ViewModel
 * keyed by its class. The module installed in ActivityRetainedComponent adds the same class key to
 * a key set.
 */
package fr.galrotec.feature.route.options;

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
    topLevelClass = RouteOptionsViewModel.class
)
public final class RouteOptionsViewModel_HiltModules {
  /**
   * The private constructor stops this holder from being instantiated; only its nested modules
   * take part in the graph.
   */
  private RouteOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RouteOptionsViewModel.class)
    public abstract ViewModel binds(RouteOptionsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RouteOptionsViewModel.class)
    public static boolean provide() {
      // The boolean carries no information; what matters is that the class key is present in the
      // key set.
      return true;
    }
  }
}
