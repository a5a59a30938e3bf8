/*
 * Creates AppMapper objects for Dagger by wrapping an ObjectMapper taken from the injected
 * provider: create stores the provider, get resolves it, and newInstance calls the AppMapper
 * constructor.
 */
package fr.galrotec.library.core.utils;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppMapper_Factory implements Factory<AppMapper> {
    private final Provider<ObjectMapper> objectMapperProvider;

    public AppMapper_Factory(Provider<ObjectMapper> objectMapperProvider) {
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public AppMapper get() {
        // A new AppMapper is constructed on every get; the Singleton scope in the metadata is not
        // applied inside this class.
        return newInstance(objectMapperProvider.get());
    }

    public static AppMapper_Factory create(Provider<ObjectMapper> objectMapperProvider) {
        return new AppMapper_Factory(objectMapperProvider);
    }

    public static AppMapper newInstance(ObjectMapper objectMapper) {
        return new AppMapper(objectMapper);
    }
}
