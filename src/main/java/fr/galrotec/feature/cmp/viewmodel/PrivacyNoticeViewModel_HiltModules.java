/*
 * Registers PrivacyNoticeViewModel with Hilt's view-model lookup through two modules. BindsModule
 * is installed in the ViewModelComponent and puts the view model into the ViewModel map under its
 * class key. KeyModule is installed in the ActivityRetainedComponent and adds the same class key,
 * with the value true, to the key set marked HiltViewModelMap.KeySet.
 */
package fr.galrotec.feature.cmp.viewmodel;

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
    topLevelClass = PrivacyNoticeViewModel.class
)
public final class PrivacyNoticeViewModel_HiltModules {
  private PrivacyNoticeViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(PrivacyNoticeViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(PrivacyNoticeViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(PrivacyNoticeViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

}
