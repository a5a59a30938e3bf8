/*
 * Supplies a Locale from CoreModule.provideCurrentLocale. It needs no inputs, so one shared
 * factory instance serves every caller. Because the binding has no scope, each get asks the module
 * again instead of reusing an earlier Locale.
 */
package fr.galrotec.library.core;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Locale;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideCurrentLocaleFactory implements Factory<Locale> {
  @Override
  public Locale get() {
    return provideCurrentLocale();
  }

  public static CoreModule_ProvideCurrentLocaleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Locale provideCurrentLocale() {
    return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideCurrentLocale());
  }

  /**
   * The holder class delays creating the shared factory until create first touches it, relying on
   * the JVM's lazy class initialization.
   */
  private static final class InstanceHolder {
    static final CoreModule_ProvideCurrentLocaleFactory INSTANCE = new CoreModule_ProvideCurrentLocaleFactory();
  }
}
