/*
 * Registers SchedulesLineSearchViewModel with Hilt's view model lookup through two modules.
 * KeyModule adds the class to a key set in the activity-retained component, and BindsModule maps
 * the same class key to the view model binding in the view model component.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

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
    topLevelClass = SchedulesLineSearchViewModel.class
)
public final class SchedulesLineSearchViewModel_HiltModules {
  private SchedulesLineSearchViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true is only a marker; the entry's key, the view model class, is what tells
     * Hilt that this view model can be requested.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SchedulesLineSearchViewModel.class)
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
     * Exposes the concrete view model as ViewModel under its class key; the key must equal the one
     * in KeyModule for Hilt to find the binding.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesLineSearchViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesLineSearchViewModel viewModel);
  }
}
