/*
 * Supplies the Gson mapper built by TicketsCoreModule.INSTANCE to Dagger through one shared,
 * stateless factory object.
 */
package fr.galrotec.library.tickets.common.core;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketsCoreModule_ProvideGsonMapperFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    // No caching here: every call asks the module again.
    return provideGsonMapper();
  }

  public static TicketsCoreModule_ProvideGsonMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGsonMapper() {
    // Dagger's check throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(TicketsCoreModule.INSTANCE.provideGsonMapper());
  }

  private static final class InstanceHolder {
    /**
     * Created on first use of the holder class, so create always hands out this one object.
     */
    static final TicketsCoreModule_ProvideGsonMapperFactory INSTANCE = new TicketsCoreModule_ProvideGsonMapperFactory();
  }
}
