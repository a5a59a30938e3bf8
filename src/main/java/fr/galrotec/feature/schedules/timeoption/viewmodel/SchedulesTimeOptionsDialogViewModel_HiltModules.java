/*
 * Registers SchedulesTimeOptionsDialogViewModel with Hilt's view-model lookup through two modules.
 * KeyModule, installed in the activity-retained component, adds the class to the key set.
 * BindsModule, installed in the view-model component, maps the same class key to the instance as a
 * ViewModel. Both modules use the same LazyClassKey.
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
    topLevelClass = SchedulesTimeOptionsDialogViewModel.class
)
public final class SchedulesTimeOptionsDialogViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private SchedulesTimeOptionsDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true carries no choice; only the presence of the class key in the multibound
     * map matters.
     */
    @Provides
    @IntoMap
    @LazyClassKey(SchedulesTimeOptionsDialogViewModel.class)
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
     * The method is abstract, so Dagger supplies vm through the view model's own injectable
     * binding and exposes it as a ViewModel under the class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesTimeOptionsDialogViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesTimeOptionsDialogViewModel vm);
  }
}
