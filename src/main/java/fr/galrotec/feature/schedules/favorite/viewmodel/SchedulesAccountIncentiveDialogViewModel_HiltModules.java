/*
 * Registers SchedulesAccountIncentiveDialogViewModel with Hilt's view-model lookup through two
 * modules. BindsModule places the view model in the ViewModel map of ViewModelComponent, and
 * KeyModule places a true flag under the same class key in the key set of
 * ActivityRetainedComponent.
 */
package fr.galrotec.feature.schedules.favorite.viewmodel;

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
    topLevelClass = SchedulesAccountIncentiveDialogViewModel.class
)
public final class SchedulesAccountIncentiveDialogViewModel_HiltModules {
  private SchedulesAccountIncentiveDialogViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Maps the view model's class key to the instance, exposed as ViewModel, so the map can be
     * read without knowing the concrete type.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(SchedulesAccountIncentiveDialogViewModel.class)
    public abstract ViewModel binds(SchedulesAccountIncentiveDialogViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(SchedulesAccountIncentiveDialogViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters to the key set, so the value is the constant true.
      return true;
    }
  }
}
