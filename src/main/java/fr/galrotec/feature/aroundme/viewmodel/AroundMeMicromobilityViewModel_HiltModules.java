/*
 * Registers AroundMeMicromobilityViewModel with Hilt under one class key shared by two modules.
 * KeyModule, in the activity-retained component, puts the class in the map marked
 * HiltViewModelMap.KeySet. BindsModule, in the view model component, maps the key to the instance
 * as a ViewModel.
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
    topLevelClass = AroundMeMicromobilityViewModel.class
)
public final class AroundMeMicromobilityViewModel_HiltModules {
  private AroundMeMicromobilityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AroundMeMicromobilityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AroundMeMicromobilityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AroundMeMicromobilityViewModel viewModel);
  }
}
