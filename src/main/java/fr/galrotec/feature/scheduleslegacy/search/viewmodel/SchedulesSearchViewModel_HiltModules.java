/*
 * Registers SchedulesSearchViewModel with Hilt's view-model support. BindsModule, installed in the
 * view-model component, maps the view model's class to the injected instance as a ViewModel.
 * KeyModule, installed in the activity-retained component, adds that class to the key set that
 * Hilt checks to decide whether it can create the view model.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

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
    topLevelClass = SchedulesSearchViewModel.class
)
public final class SchedulesSearchViewModel_HiltModules {
  /**
   * Private, because the outer class only groups the two modules.
   */
  private SchedulesSearchViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesSearchViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesSearchViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence counts; the value true is never read for meaning.
      return true;
    }
  }
}
