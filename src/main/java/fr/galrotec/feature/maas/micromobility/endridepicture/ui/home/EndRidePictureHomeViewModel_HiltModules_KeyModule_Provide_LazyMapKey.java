/*
 * Holds the class name used as the lazy map key for the KeyModule entry, matching the BindsModule
 * key.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui.home;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class EndRidePictureHomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
    /**
     * This string must equal the view model's fully qualified class name for both map entries to
     * line up.
     */
    public static String lazyClassKeyName = "fr.galrotec.feature.maas.micromobility.endridepicture.ui.home.EndRidePictureHomeViewModel";
    @KeepFieldType
    static EndRidePictureHomeViewModel viewModelKeepType;
}
