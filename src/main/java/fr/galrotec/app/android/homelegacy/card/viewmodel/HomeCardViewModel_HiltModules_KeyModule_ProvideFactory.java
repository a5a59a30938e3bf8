/*
 * Dagger factory for the Boolean that KeyModule contributes under the HiltViewModelMap KeySet
 * qualifier. create returns one shared instance from a lazily initialised holder class. get boxes
 * the primitive result of provide, which delegates to KeyModule.provide and therefore always
 * yields true.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata(
    "dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet"
)
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeCardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return HomeCardViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final HomeCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeCardViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
