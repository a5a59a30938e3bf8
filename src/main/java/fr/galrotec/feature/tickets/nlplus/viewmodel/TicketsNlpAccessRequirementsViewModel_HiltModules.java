/*
 * Registers TicketsNlpAccessRequirementsViewModel with Hilt under its class key twice.
 * BindsModule, in ViewModelComponent, binds it as a ViewModel into HiltViewModelMap so it can be
 * built on request. KeyModule, in ActivityRetainedComponent, adds an entry to the KeySet map that
 * lists the view models Hilt can provide. The two entries share one class key, which links them.
 */
package fr.galrotec.feature.tickets.nlplus.viewmodel;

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
    topLevelClass = TicketsNlpAccessRequirementsViewModel.class
)
public final class TicketsNlpAccessRequirementsViewModel_HiltModules {
  private TicketsNlpAccessRequirementsViewModel_HiltModules() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsNlpAccessRequirementsViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsNlpAccessRequirementsViewModel vm);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsNlpAccessRequirementsViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Constant marker value; the key alone carries the meaning.
      return true;
    }
  }
}
