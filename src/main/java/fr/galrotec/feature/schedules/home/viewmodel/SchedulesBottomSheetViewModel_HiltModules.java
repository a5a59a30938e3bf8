/*
 * Makes SchedulesBottomSheetViewModel available to Hilt's view model lookup through two map
 * contributions keyed by its class. One is a marker in the activity-retained component, and the
 * other binds the concrete class as a ViewModel in the view model component.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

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
    topLevelClass = SchedulesBottomSheetViewModel.class
)
public final class SchedulesBottomSheetViewModel_HiltModules {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    @Provides
    @IntoMap
    @LazyClassKey(SchedulesBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }

    private KeyModule() {
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    /**
     * This uses a binding rather than a provider method, so the map value is the
     * SchedulesBottomSheetViewModel instance built through its own factory, upcast to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesBottomSheetViewModel vm);

    private BindsModule() {
    }
  }

  private SchedulesBottomSheetViewModel_HiltModules() {
  }
}
