/*
 * Holds the class name used as the lazy map key for the view model binding, so the class is named
 * without being loaded.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EndRidePictureHomeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    /**
     * This string must stay equal to the view model's fully qualified class name, or the map key
     * will not match.
     */
    public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.EndRidePictureHomeViewModel";
    @KeepFieldType
    static EndRidePictureHomeViewModel viewModelKeepType;
}
