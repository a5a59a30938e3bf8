/*
 * Turns an ObjectMapper into the Retrofit Converter.Factory bound under the ConverterFactoryJson
 * qualifier. get resolves the mapper provider and passes the mapper to the static
 * provideJsonConverterFactory, which calls the module's INSTANCE and rejects a null result.
 */
package fr.galrotec.library.core.api;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Converter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.core.api.CoreApiModule.ConverterFactoryJson")
@DaggerGenerated
public final class CoreApiModule_ProvideJsonConverterFactoryFactory implements Factory<Converter.Factory> {
    private final Provider<ObjectMapper> objectMapperProvider;

    public CoreApiModule_ProvideJsonConverterFactoryFactory(
            Provider<ObjectMapper> objectMapperProvider) {
        this.objectMapperProvider = objectMapperProvider;
    }

    @Override
    public Converter.Factory get() {
        return provideJsonConverterFactory(objectMapperProvider.get());
    }

    public static CoreApiModule_ProvideJsonConverterFactoryFactory create(
            Provider<ObjectMapper> objectMapperProvider) {
        return new CoreApiModule_ProvideJsonConverterFactoryFactory(objectMapperProvider);
    }

    public static Converter.Factory provideJsonConverterFactory(ObjectMapper objectMapper) {
        return Preconditions.checkNotNullFromProvides(CoreApiModule.INSTANCE.provideJsonConverterFactory(objectMapper));
    }
}
