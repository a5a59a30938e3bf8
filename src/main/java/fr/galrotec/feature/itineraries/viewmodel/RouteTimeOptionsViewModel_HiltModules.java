/*
 * Registers RouteTimeOptionsViewModel with Hilt's view-model lookup in two halves keyed by the
 * same class. KeyModule, installed in the activity-retained component, adds the class to the set
 * of view models Hilt may create. BindsModule, installed in the view-model component, maps that
 * same class key to the instance the component builds.
 */
package fr.galrotec.feature.itineraries.viewmodel;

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
    topLevelClass = RouteTimeOptionsViewModel.class
)
public final class RouteTimeOptionsViewModel_HiltModules {
  /**
   * Private because only the nested modules are used; the outer class is never instantiated.
   */
  private RouteTimeOptionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteTimeOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean carries no data; only the presence of the key in the set matters.
      return true;
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RouteTimeOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RouteTimeOptionsViewModel viewModel);
  }
}
