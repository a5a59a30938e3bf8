/*
 * Registers the traffic situation details view model with Hilt's view model map in two halves.
 * KeyModule, installed in the activity-retained component, adds the class to the key set that
 * marks it as injectable. BindsModule, installed in the view model component, binds the concrete
 * instance under the same class key as a ViewModel. Both use a lazy class key, so the entries are
 * keyed by class name.
 */
package fr.galrotec.feature.transit.trafficsituation.viewmodel;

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
    topLevelClass = TrafficSituationDetailsViewModel.class
)
public final class TrafficSituationDetailsViewModel_HiltModules {
  /**
   * Holds only nested modules and is never instantiated.
   */
  private TrafficSituationDetailsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TrafficSituationDetailsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value itself carries no meaning; only the presence of this class key in the set
      // counts.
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
    @LazyClassKey(TrafficSituationDetailsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TrafficSituationDetailsViewModel vm);
  }
}
