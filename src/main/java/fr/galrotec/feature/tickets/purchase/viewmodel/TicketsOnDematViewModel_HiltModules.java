/*
 * Registers TicketsOnDematViewModel with Hilt's view model lookup through two nested modules that
 * use the same class key. BindsModule, installed in ViewModelComponent, adds the view model to the
 * map of ViewModel instances. KeyModule, installed in ActivityRetainedComponent, puts the class
 * into the key set, so it is recognized as injectable before a ViewModelComponent is created.
 */
package fr.galrotec.feature.tickets.purchase.viewmodel;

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
    topLevelClass = TicketsOnDematViewModel.class
)
public final class TicketsOnDematViewModel_HiltModules {
  private TicketsOnDematViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(TicketsOnDematViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsOnDematViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(TicketsOnDematViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key's presence is used, so the value is always true.
      return true;
    }
  }
}
