/*
 * Builds LineSituationHeaderMapper objects for Dagger from an Android Context, which the
 * QualifierMetadata marks as the Hilt application context. Each get call reads the context from
 * the provider and hands it to newInstance, which runs the constructor, so no mapper is reused
 * between calls. create wraps the provider, and newInstance skips it.
 */
package fr.galrotec.feature.traffic.mappers;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class LineSituationHeaderMapper_Factory implements Factory<LineSituationHeaderMapper> {
  private final Provider<Context> contextProvider;

  private LineSituationHeaderMapper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LineSituationHeaderMapper get() {
    return newInstance(contextProvider.get());
  }

  public static LineSituationHeaderMapper_Factory create(Provider<Context> contextProvider) {
    return new LineSituationHeaderMapper_Factory(contextProvider);
  }

  public static LineSituationHeaderMapper newInstance(Context context) {
    return new LineSituationHeaderMapper(context);
  }
}
