/*
 * Registers HistoryActionsViewModel in Hilt's view model map with two nested modules. KeyModule
 * sits in the activity-retained component and adds the class key with a true marker to the key
 * set. BindsModule sits in the view model component and binds the concrete view model as a
 * ViewModel under that same lazy class key.
 */
package fr.galrotec.feature.autocomplete.viewmodel;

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
    topLevelClass = HistoryActionsViewModel.class
)
public final class HistoryActionsViewModel_HiltModules {
  /**
   * Private, since the class only groups the two modules.
   */
  private HistoryActionsViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HistoryActionsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The value carries no data; only the key's presence in the set counts.
      return true;
    }
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HistoryActionsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(HistoryActionsViewModel vm);
  }
}
