/*
 * Supplies a qualified String taken with no inputs from EnvConfigModule. get() forwards to the
 * static method, and create() returns one shared stateless instance.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The binding is unscoped and qualified, so it is matched only where the same qualifier asks for a
 * String.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.cmp.CMPModule.DidomiApiKey")
@DaggerGenerated
public final class EnvConfigModule_ProvideDidomiApiKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideDidomiApiKey();
  }

  public static EnvConfigModule_ProvideDidomiApiKeyFactory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static String provideDidomiApiKey() {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideDidomiApiKey());
  }

  private static final class SingletonHolder2 {
    private static final EnvConfigModule_ProvideDidomiApiKeyFactory INSTANCE = new EnvConfigModule_ProvideDidomiApiKeyFactory();
  }
}
