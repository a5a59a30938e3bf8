/*
 * Makes SchedulesTimeOptionsViewModel obtainable through Hilt's view-model map. KeyModule,
 * installed in the activity-retained component, puts the class into the key set. BindsModule,
 * installed in the view-model component, binds an instance as a ViewModel under the same class
 * key. The private constructors stop these module holders from being instantiated.
 */
package fr.galrotec.feature.schedules.timeoption.viewmodel;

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
    topLevelClass = SchedulesTimeOptionsViewModel.class
)
public final class SchedulesTimeOptionsViewModel_HiltModules {
  private SchedulesTimeOptionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * This always returns true; the information lies in the class key entering the set.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SchedulesTimeOptionsViewModel.class)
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
     * There is no body: Dagger obtains vm from the view model's injectable constructor and stores
     * it in the map as a ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesTimeOptionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesTimeOptionsViewModel vm);
  }
}
