/*
 * Supplies the String bound under the qualifier in QualifierMetadata by delegating to the
 * EnvConfigModule singleton and rejecting a null result. The empty ScopeMetadata marks the binding
 * as unscoped, so each get() asks the module again.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.analytics.AnalyticsModule.PianoCollectDomain")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvidePianoCollectDomainFactory implements Factory<String> {
  @Override
  public String get() {
    return providePianoCollectDomain();
  }

  public static EnvConfigModule_ProvidePianoCollectDomainFactory create() {
    // With no dependencies the factory holds no state, so create() returns one shared instance,
    // built when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String providePianoCollectDomain() {
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.providePianoCollectDomain());
  }

  private static final class InstanceHolder {
    private static final EnvConfigModule_ProvidePianoCollectDomainFactory INSTANCE = new EnvConfigModule_ProvidePianoCollectDomainFactory();
  }
}
