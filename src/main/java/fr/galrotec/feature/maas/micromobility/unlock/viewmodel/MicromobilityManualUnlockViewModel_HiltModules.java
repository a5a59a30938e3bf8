/*
 * Registers MicromobilityManualUnlockViewModel with Hilt's view model lookup through two modules.
 * BindsModule, in the view model component, maps the class key to the view model as a ViewModel.
 * KeyModule, in the activity-retained component, adds the same class key to the key set.
 */
package fr.galrotec.feature.maas.micromobility.unlock.viewmodel;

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
    topLevelClass = MicromobilityManualUnlockViewModel.class
)
public final class MicromobilityManualUnlockViewModel_HiltModules {
  private MicromobilityManualUnlockViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(MicromobilityManualUnlockViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(MicromobilityManualUnlockViewModel viewModel);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(MicromobilityManualUnlockViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // The boolean is only a marker; the presence of the class key in the key set is what counts.
      return true;
    }
  }
}
