/*
 * Supplies SegmentLineToAssetsConverter instances to Dagger from three providers: an Android
 * Context, a ColorProvider and an IconRepository. Each get call reads all three providers in that
 * order and passes the results to newInstance, which runs the converter's constructor, so every
 * call returns a new converter. The static create and newInstance methods let generated components
 * build the factory or the converter without going through get.
 */
package fr.galrotec.library.itinerary.data.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.domain.ColorProvider;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SegmentLineToAssetsConverter_Factory implements Factory<SegmentLineToAssetsConverter> {
    private final Provider<Context> contextProvider;

    /**
     * Despite its name this field is the Provider wrapping ColorProvider, not a ColorProvider
     * itself; get unwraps it with colorProvider.get() before calling newInstance.
     */
    private final Provider<ColorProvider> colorProvider;

    private final Provider<IconRepository> iconRepositoryProvider;

    public SegmentLineToAssetsConverter_Factory(Provider<Context> contextProvider,
                                                Provider<ColorProvider> colorProvider, Provider<IconRepository> iconRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.colorProvider = colorProvider;
        this.iconRepositoryProvider = iconRepositoryProvider;
    }

    @Override
    public SegmentLineToAssetsConverter get() {
        return newInstance(contextProvider.get(), colorProvider.get(), iconRepositoryProvider.get());
    }

    public static SegmentLineToAssetsConverter_Factory create(Provider<Context> contextProvider,
                                                              Provider<ColorProvider> colorProvider, Provider<IconRepository> iconRepositoryProvider) {
        return new SegmentLineToAssetsConverter_Factory(contextProvider, colorProvider, iconRepositoryProvider);
    }

    public static SegmentLineToAssetsConverter newInstance(Context context, ColorProvider colorProvider, IconRepository iconRepository) {
        return new SegmentLineToAssetsConverter(context, colorProvider, iconRepository);
    }
}
