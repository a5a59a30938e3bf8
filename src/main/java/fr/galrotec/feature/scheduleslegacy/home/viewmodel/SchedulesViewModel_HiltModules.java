/*
 * Makes SchedulesViewModel known to Hilt's view-model factory through two map entries under the
 * same lazy class key. BindsModule, installed in the view-model component, binds the view model
 * itself into the view-model map. KeyModule, installed in the activity-retained component, adds a
 * key-set entry so the key is known before any view model is built.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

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
    topLevelClass = SchedulesViewModel.class
)
public final class SchedulesViewModel_HiltModules {
  /**
   * Private, so the class only holds the two nested modules and is never instantiated.
   */
  private SchedulesViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SchedulesViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the entry's presence under the key matters; the value true carries no choice.
      return true;
    }
  }
}
