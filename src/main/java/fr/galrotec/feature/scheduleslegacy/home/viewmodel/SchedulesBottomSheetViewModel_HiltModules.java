/*
 * Registers SchedulesBottomSheetViewModel with Hilt's view model lookup in two parts. A binds
 * module in the view model component maps the class key to the instance, and a key module in the
 * activity-retained component adds that class key to the key set. The outer class only groups the
 * two modules and has a private constructor.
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
    topLevelClass = SchedulesBottomSheetViewModel.class
)
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SchedulesBottomSheetViewModel_HiltModules {
  private SchedulesBottomSheetViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Exposes the concrete view model as ViewModel under its class key, so a lookup by class finds
     * it.
     */
    @Binds
    @IntoMap
    @LazyClassKey(SchedulesBottomSheetViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(SchedulesBottomSheetViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SchedulesBottomSheetViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The constant is only a marker; the entry's presence in the key set is what counts.
      return true;
    }
  }
}
