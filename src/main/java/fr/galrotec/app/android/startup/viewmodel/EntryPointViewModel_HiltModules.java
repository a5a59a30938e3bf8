/*
 * Registers EntryPointViewModel with Hilt's view model lookup. One module binds the class into the
 * view model map of the view-model component, and the other adds its class key to the key set of
 * the activity-retained component.
 */
package fr.galrotec.app.android.startup.viewmodel;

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
    topLevelClass = EntryPointViewModel.class
)
public final class EntryPointViewModel_HiltModules {
  /**
   * Private and empty, because the class only groups the nested modules.
   */
  private EntryPointViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model as a ViewModel under a lazy class key, which stores a name so the class
     * is loaded only when the entry is read.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(EntryPointViewModel.class)
    public abstract ViewModel binds(EntryPointViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, so only the key distinguishes this entry.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(EntryPointViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
