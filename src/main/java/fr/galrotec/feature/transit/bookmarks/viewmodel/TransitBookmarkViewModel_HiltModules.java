/*
 * Registers TransitBookmarkViewModel with Hilt through two modules sharing one LazyClassKey.
 * KeyModule, in the activity-retained component, contributes the key to the KeySet map of
 * available view models. BindsModule, in the view model component, maps that key to the
 * constructed instance as a ViewModel.
 */
package fr.galrotec.feature.transit.bookmarks.viewmodel;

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
    topLevelClass = TransitBookmarkViewModel.class
)
public final class TransitBookmarkViewModel_HiltModules {
  private TransitBookmarkViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Only the key's presence matters; the constant true is a placeholder value.
     */
    @Provides
    @IntoMap
    @LazyClassKey(TransitBookmarkViewModel.class)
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
    @LazyClassKey(TransitBookmarkViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(TransitBookmarkViewModel vm);
  }
}
