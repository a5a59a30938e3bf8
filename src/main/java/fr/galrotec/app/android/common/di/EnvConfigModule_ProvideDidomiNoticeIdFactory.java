/*
 * Supplies a second qualified String from EnvConfigModule, set apart from the other String binding
 * in this package only by its qualifier. The factory is stateless and shared through a holder
 * class.
 */
package fr.galrotec.app.android.common.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("fr.galrotec.feature.cmp.CMPModule.DidomiNoticeId")
@DaggerGenerated
public final class EnvConfigModule_ProvideDidomiNoticeIdFactory implements Factory<String> {
  @Override
  public String get() {
    return provideDidomiNoticeId();
  }

  public static EnvConfigModule_ProvideDidomiNoticeIdFactory create() {
    return SingletonHolder2.INSTANCE;
  }

  public static String provideDidomiNoticeId() {
    // A null from the module raises a NullPointerException, so an injected String is never null.
    return Preconditions.checkNotNullFromProvides(EnvConfigModule.INSTANCE.provideDidomiNoticeId());
  }

  private static final class SingletonHolder2 {
    private static final EnvConfigModule_ProvideDidomiNoticeIdFactory INSTANCE = new EnvConfigModule_ProvideDidomiNoticeIdFactory();
  }
}
