/*
 * Supplies the kotlinx.serialization Json instance built by CoreModule.provideJson. It takes no
 * dependencies, so create always returns the same holder-held factory. The Singleton scope in the
 * metadata is left to whatever wraps this factory. get itself calls the module every time.
 */
package fr.galrotec.library.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.serialization.json.Json;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideJsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static CoreModule_ProvideJsonFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Json provideJson() {
    // A null Json from the module is turned into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideJson());
  }

  private static final class InstanceHolder {
    static final CoreModule_ProvideJsonFactory INSTANCE = new CoreModule_ProvideJsonFactory();
  }
}
