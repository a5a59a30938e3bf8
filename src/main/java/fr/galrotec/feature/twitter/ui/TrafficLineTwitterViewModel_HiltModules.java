/*
 * Registers TrafficLineTwitterViewModel with Hilt's ViewModel maps through two nested modules.
 * BindsModule, in the ViewModel component, puts the ViewModel into the HiltViewModelMap under its
 * class. KeyModule, in the activity-retained component, puts the same class key into the key set
 * with the value true.
 */
package fr.galrotec.feature.twitter.ui;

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
    topLevelClass = TrafficLineTwitterViewModel.class
)
public final class TrafficLineTwitterViewModel_HiltModules {
  /**
   * The constructor is private because the class only groups the two modules.
   */
  private TrafficLineTwitterViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TrafficLineTwitterViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrafficLineTwitterViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrafficLineTwitterViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
