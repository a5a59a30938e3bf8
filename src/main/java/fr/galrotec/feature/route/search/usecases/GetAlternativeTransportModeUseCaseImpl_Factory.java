/*
 * Supplies GetAlternativeTransportModeUseCaseImpl objects to Dagger through a factory that takes
 * no dependencies, because the use case constructor takes no arguments.
 */
package fr.galrotec.feature.route.search.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetAlternativeTransportModeUseCaseImpl_Factory implements Factory<GetAlternativeTransportModeUseCaseImpl> {
  // Builds a fresh use case on every call; nothing is cached here, only the factory itself is
  // shared.
  @Override
  public GetAlternativeTransportModeUseCaseImpl get() {
    return newInstance();
  }

  // Returns one shared factory; the holder class is initialised by the JVM only on first access,
  // so INSTANCE is built lazily and at most once, even across threads.
  public static GetAlternativeTransportModeUseCaseImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GetAlternativeTransportModeUseCaseImpl newInstance() {
    return new GetAlternativeTransportModeUseCaseImpl();
  }

  private static final class InstanceHolder {
    private static final GetAlternativeTransportModeUseCaseImpl_Factory INSTANCE = new GetAlternativeTransportModeUseCaseImpl_Factory();
  }
}
