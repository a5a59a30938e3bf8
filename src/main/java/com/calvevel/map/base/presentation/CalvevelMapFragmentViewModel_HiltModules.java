/*
 * Two Hilt modules register CalvevelMapFragmentViewModel under the same lazy class key.
 * BindsModule adds the view model to the ViewModelComponent map of view models. KeyModule adds a
 * marker entry to the key set held in the activity-retained component. Both modules must use the
 * same key class, or the two maps fall out of step.
 */
package com.calvevel.map.base.presentation;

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

/**
 * Registers CalvevelMapFragmentViewModel with Hilt's ViewModel factory.
 */
@OriginatingElement(
    topLevelClass = CalvevelMapFragmentViewModel.class
)
public final class CalvevelMapFragmentViewModel_HiltModules {
  private CalvevelMapFragmentViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * Dagger implements this abstract binding by casting the injected view model up to ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CalvevelMapFragmentViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CalvevelMapFragmentViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CalvevelMapFragmentViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of the key in the key set matters, so the value is a fixed true.
      return true;
    }
  }
}
