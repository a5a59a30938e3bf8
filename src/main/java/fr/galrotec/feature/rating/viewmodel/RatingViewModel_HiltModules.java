/*
 * Registers RatingViewModel with Hilt's view model lookup through two modules. KeyModule,
 * installed in the activity-retained component, adds the class to the set of view model keys.
 * BindsModule, installed in the view model component, maps the same class key to the
 * RatingViewModel instance typed as ViewModel.
 */
package fr.galrotec.feature.rating.viewmodel;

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
    topLevelClass = RatingViewModel.class
)
public final class RatingViewModel_HiltModules {
  /**
   * The constructor is private because the class only groups the two nested modules.
   */
  private RatingViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RatingViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Puts RatingViewModel into the view model map under its class key, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(RatingViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RatingViewModel vm);
  }
}
