/*
 * Registers TransitDetailsScreenViewModel with Hilt's view model lookup in two parts. KeyModule,
 * in the activity-retained component, adds the class to the key set with a true marker.
 * BindsModule, in the view model component, binds the concrete view model into the ViewModel map
 * under the same lazy class key.
 */
package fr.galrotec.feature.transit.details.viewmodel;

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
    topLevelClass = TransitDetailsScreenViewModel.class
)
public final class TransitDetailsScreenViewModel_HiltModules {
  /**
   * Private; the class only groups the nested modules.
   */
  private TransitDetailsScreenViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TransitDetailsScreenViewModel.class)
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
    @LazyClassKey(TransitDetailsScreenViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransitDetailsScreenViewModel viewModel);
  }
}
