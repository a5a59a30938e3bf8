/*
 * Registers AroundMeMarkerViewModel with Hilt's view model support through two modules.
 * BindsModule, installed in ViewModelComponent, binds the view model into the ViewModel map under
 * its class key. KeyModule, installed in ActivityRetainedComponent, adds the same class key to the
 * key set. The outer class has a private constructor and only holds these two modules.
 */
package fr.galrotec.feature.aroundme.viewmodel;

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
    topLevelClass = AroundMeMarkerViewModel.class
)
public final class AroundMeMarkerViewModel_HiltModules {
  private AroundMeMarkerViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(AroundMeMarkerViewModel.class)
    public abstract ViewModel binds(AroundMeMarkerViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(AroundMeMarkerViewModel.class)
    public static boolean provide() {
      // The value is a constant; the entry exists to mark the class key as present in the key set.
      return true;
    }
  }
}
