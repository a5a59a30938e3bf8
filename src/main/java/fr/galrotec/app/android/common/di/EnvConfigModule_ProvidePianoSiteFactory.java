/*
 * Supplies the qualified Integer binding by reading it from the EnvConfigModule singleton,
 * unscoped, so each get() asks the module again.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.analytics.AnalyticsModule.PianoSite")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EnvConfigModule_ProvidePianoSiteFactory implements Factory<Integer> {
  @Override
  public Integer get() {
    return providePianoSite();
  }

  public static EnvConfigModule_ProvidePianoSiteFactory create() {
    return InstanceHolder.INSTANCE;
  }

  // The result is a primitive int, so it cannot be null and needs no check; get() boxes it into an
  // Integer.
  public static int providePianoSite() {
    return EnvConfigModule.INSTANCE.providePianoSite();
  }

  private static final class InstanceHolder {
    /**
     * Loaded on the first create() call; JVM class initialization runs once, so every caller gets
     * this same stateless instance.
     */
    private static final EnvConfigModule_ProvidePianoSiteFactory INSTANCE = new EnvConfigModule_ProvidePianoSiteFactory();
  }
}
