/*
 * Hooks SchedulesLineDetailViewModel into Hilt's view-model registry. BindsModule, installed in
 * ViewModelComponent, binds the concrete view model as a ViewModel in a map under its class key.
 * KeyModule, installed in ActivityRetainedComponent, adds that same class key to the key set.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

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
    topLevelClass = SchedulesLineDetailViewModel.class
)
public final class SchedulesLineDetailViewModel_HiltModules {
  private SchedulesLineDetailViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesLineDetailViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesLineDetailViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesLineDetailViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // A constant true; Hilt reads only the set of keys, so the value itself carries no choice.
      return true;
    }
  }
}
