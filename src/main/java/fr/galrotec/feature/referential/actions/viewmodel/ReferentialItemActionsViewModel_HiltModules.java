/*
 * Two Hilt modules that register ReferentialItemActionsViewModel under its class key. BindsModule
 * puts the view model into the view-model map in the view model component. KeyModule adds the same
 * class key to a key set in the activity-retained component.
 */
package fr.galrotec.feature.referential.actions.viewmodel;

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
    topLevelClass = ReferentialItemActionsViewModel.class
)
public final class ReferentialItemActionsViewModel_HiltModules {
  /**
   * Holder for the nested modules only; it is never instantiated.
   */
  private ReferentialItemActionsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReferentialItemActionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReferentialItemActionsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReferentialItemActionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The map value is always true, and the class key is what identifies the entry.
      return true;
    }
  }
}
