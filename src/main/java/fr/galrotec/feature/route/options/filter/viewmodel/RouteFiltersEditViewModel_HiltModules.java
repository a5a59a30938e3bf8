/*
 * Registers RouteFiltersEditViewModel with Hilt's view model lookup through two Dagger modules.
 * The ViewModelComponent module binds the concrete view model into a map of ViewModel keyed by its
 * class. The ActivityRetainedComponent module adds the same class key to a key set.
 */
package fr.galrotec.feature.route.options.filter.viewmodel;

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
    topLevelClass = RouteFiltersEditViewModel.class
)
public final class RouteFiltersEditViewModel_HiltModules {
  /**
   * The private constructor prevents instances; the class only groups the two modules.
   */
  private RouteFiltersEditViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RouteFiltersEditViewModel.class)
    public abstract ViewModel binds(RouteFiltersEditViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RouteFiltersEditViewModel.class)
    public static boolean provide() {
      // The value is only a marker; the key set depends on the class key being present, not on
      // true.
      return true;
    }
  }
}
