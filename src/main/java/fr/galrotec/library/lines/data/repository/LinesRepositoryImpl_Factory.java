/*
 * Assembles LinesRepositoryImpl for Dagger from four providers: the API clients for getting lines
 * and for searching lines, a LastSelectedLinesRepository and a ColorProvider. Nothing is resolved
 * when the factory is built; get reads each provider in turn and passes the values to newInstance,
 * which calls the constructor, so every get call produces a new repository. The
 * LastSelectedLinesRepository is taken by interface type, so which implementation arrives depends
 * on how that type is bound elsewhere in the graph.
 */
package fr.galrotec.library.lines.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.repositories.LastSelectedLinesRepository;
import fr.galrotec.library.api.bff.generated.apis.StructureGetLinesApi;
import fr.galrotec.library.api.bff.generated.apis.StructureSearchLinesApi;
import fr.galrotec.library.core.domain.ColorProvider;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LinesRepositoryImpl_Factory implements Factory<LinesRepositoryImpl> {
    private final Provider<StructureGetLinesApi> structureGetLinesApiProvider;

    private final Provider<StructureSearchLinesApi> structureSearchLinesApiProvider;

    private final Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider;

    /**
     * Holds a Provider of ColorProvider; the name drops the usual Provider suffix, so
     * colorProvider.get() is what yields the ColorProvider passed on.
     */
    private final Provider<ColorProvider> colorProvider;

    public LinesRepositoryImpl_Factory(Provider<StructureGetLinesApi> structureGetLinesApiProvider,
                                       Provider<StructureSearchLinesApi> structureSearchLinesApiProvider,
                                       Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider,
                                       Provider<ColorProvider> colorProvider) {
        this.structureGetLinesApiProvider = structureGetLinesApiProvider;
        this.structureSearchLinesApiProvider = structureSearchLinesApiProvider;
        this.lastSelectedLinesRepositoryProvider = lastSelectedLinesRepositoryProvider;
        this.colorProvider = colorProvider;
    }

    @Override
    public LinesRepositoryImpl get() {
        return newInstance(structureGetLinesApiProvider.get(), structureSearchLinesApiProvider.get(), lastSelectedLinesRepositoryProvider.get(), colorProvider.get());
    }

    public static LinesRepositoryImpl_Factory create(
            Provider<StructureGetLinesApi> structureGetLinesApiProvider,
            Provider<StructureSearchLinesApi> structureSearchLinesApiProvider,
            Provider<LastSelectedLinesRepository> lastSelectedLinesRepositoryProvider,
            Provider<ColorProvider> colorProvider) {
        return new LinesRepositoryImpl_Factory(structureGetLinesApiProvider, structureSearchLinesApiProvider, lastSelectedLinesRepositoryProvider, colorProvider);
    }

    /**
     * Static so callers holding already resolved dependencies can build the repository without a
     * factory instance or providers; it adds no null checks of its own and passes the arguments
     * straight to the constructor.
     */
    public static LinesRepositoryImpl newInstance(StructureGetLinesApi structureGetLinesApi,
                                                  StructureSearchLinesApi structureSearchLinesApi,
                                                  LastSelectedLinesRepository lastSelectedLinesRepository,
                                                  ColorProvider colorProvider) {
        return new LinesRepositoryImpl(structureGetLinesApi, structureSearchLinesApi, lastSelectedLinesRepository, colorProvider);
    }
}
