/*
 * Registers RouteTimeOptionsViewModel with Hilt's ViewModel lookup in two halves. BindsModule,
 * installed in the ViewModel component, puts the ViewModel into a map keyed by its class.
 * KeyModule, installed in the activity-retained component, adds the same class key with the value
 * true to the key set, which marks the class as a Hilt ViewModel.
 */
package fr.galrotec.feature.route.options.time.viewmodel;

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
    topLevelClass = RouteTimeOptionsViewModel.class
)
public final class RouteTimeOptionsViewModel_HiltModules {
  private RouteTimeOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RouteTimeOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RouteTimeOptionsViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RouteTimeOptionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
