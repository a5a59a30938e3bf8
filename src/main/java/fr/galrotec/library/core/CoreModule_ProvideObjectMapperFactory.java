/*
 * Exposes CoreModule's ObjectMapper binding as a Dagger factory; both get and the static
 * provideObjectMapper delegate to the module's shared INSTANCE.
 */
package fr.galrotec.library.core;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreModule_ProvideObjectMapperFactory implements Factory<ObjectMapper> {
    @Override
    public ObjectMapper get() {
        return provideObjectMapper();
    }

    public static CoreModule_ProvideObjectMapperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ObjectMapper provideObjectMapper() {
        // If the module method returns null, checkNotNullFromProvides throws a
        // NullPointerException here instead of letting null reach dependents.
        return Preconditions.checkNotNullFromProvides(CoreModule.INSTANCE.provideObjectMapper());
    }

    private static final class InstanceHolder {
        private static final CoreModule_ProvideObjectMapperFactory INSTANCE = new CoreModule_ProvideObjectMapperFactory();
    }
}
