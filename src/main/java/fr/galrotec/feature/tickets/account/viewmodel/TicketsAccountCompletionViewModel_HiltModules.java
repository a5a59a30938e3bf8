package fr.galrotec.feature.tickets.account.viewmodel;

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
    topLevelClass = TicketsAccountCompletionViewModel.class
)
public final class TicketsAccountCompletionViewModel_HiltModules {
  private TicketsAccountCompletionViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Registers the view model in the ViewModelComponent map under its class key; lookups by that
     * class depend on this entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(TicketsAccountCompletionViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TicketsAccountCompletionViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the class to the key set for ActivityRetainedComponent; only the key matters, and true
     * is a fixed marker.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TicketsAccountCompletionViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
