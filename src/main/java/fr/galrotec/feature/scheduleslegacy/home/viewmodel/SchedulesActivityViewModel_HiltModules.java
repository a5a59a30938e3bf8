/*
 * Registers SchedulesActivityViewModel with Hilt's view model lookup in two parts. A binds module
 * in the view model component puts the instance into the view model map under the class key, and a
 * key module in the activity-retained component adds the same class key to the key set. The outer
 * class only groups the two modules and cannot be instantiated.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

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
    topLevelClass = SchedulesActivityViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesActivityViewModel_HiltModules {
  private SchedulesActivityViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as ViewModel, so a lookup by this class key yields this type.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesActivityViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesActivityViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesActivityViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant value is only a marker; what matters is that the class key is in the key set.
      return true;
    }
  }
}
