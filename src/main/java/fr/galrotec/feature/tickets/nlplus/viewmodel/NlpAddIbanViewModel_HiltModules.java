/*
 * Registers the IBAN view model with Hilt in two modules. KeyModule, installed in the
 * activity-retained component, adds the class to the key set with a constant true. BindsModule,
 * installed in the view model component, maps the same class key to the view model as a ViewModel.
 * Both use a lazy class key, so each map is keyed by the class name string rather than by a loaded
 * Class. The outer class has a private constructor and only groups the two modules.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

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
    topLevelClass = NlpAddIbanViewModel.class
)
public final class NlpAddIbanViewModel_HiltModules {
  private NlpAddIbanViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(NlpAddIbanViewModel.class)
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

    @Binds
    @IntoMap
    @LazyClassKey(NlpAddIbanViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(NlpAddIbanViewModel vm);
  }
}
