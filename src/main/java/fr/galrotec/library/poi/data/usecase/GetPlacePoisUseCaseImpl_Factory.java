/*
 * Supplies GetPlacePoisUseCaseImpl objects, which need no dependencies. create therefore returns
 * one shared factory, while each get still builds a new use case.
 */
package fr.galrotec.library.poi.data.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPlacePoisUseCaseImpl_Factory implements Factory<GetPlacePoisUseCaseImpl> {

    /**
     * The holder class defers creating the shared factory until create first touches it.
     */
    private static final class SingletonHolder {
        private static final GetPlacePoisUseCaseImpl_Factory INSTANCE = new GetPlacePoisUseCaseImpl_Factory();
    }

    @Override
    public GetPlacePoisUseCaseImpl get() {
        return newInstance();
    }

    public static GetPlacePoisUseCaseImpl_Factory create() {
        return SingletonHolder.INSTANCE;
    }

    public static GetPlacePoisUseCaseImpl newInstance() {
        return new GetPlacePoisUseCaseImpl();
    }
}
