/*
 * Holds one menu fixture, read by the home UI state provider and the menu provider in this
 * package. The field is package-private, so only this package can reach it, and editing it changes
 * every preview that uses it.
 */
package fr.galrotec.feature.aroundme.ui.preview;

import fr.galrotec.feature.aroundme.ui.model.BrandUiModel;
import fr.galrotec.feature.aroundme.ui.model.MenuAroundMeUiModel;
import fr.galrotec.feature.aroundme.ui.model.ThematicUiModel;
import fr.galrotec.library.core.domain.models.Labels;
import fr.galrotec.library.core.model.IconContent;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Static holder only, with no instance state. In each Labels pair both strings carry the same
 * text. Thematics get their icon through IconContent.IconName with its flag set to true, while
 * brands pass a plain logo address string.
 */
public final class AroundMeHomeUiStateProviderKt {

    /**
     * Four thematics and four brands. Ids run "1" to "4" in each list, so they are unique within a
     * list but not across the two lists. Each IconName keeps its colour filter.
     */
    @NotNull
    static final MenuAroundMeUiModel menu = new MenuAroundMeUiModel(
            CollectionsKt.listOf(
                    new ThematicUiModel(
                            "1",
                            new Labels("Restauration", "Restauration"),
                            new IconContent.IconName("https://img_restauration.svg", true)
                    ),
                    new ThematicUiModel(
                            "2",
                            new Labels("Courses", "Courses"),
                            new IconContent.IconName("https://img_courses.svg", true)
                    ),
                    new ThematicUiModel(
                            "3",
                            new Labels("Loisirs", "Loisirs"),
                            new IconContent.IconName("https://img_loisirs.svg", true)
                    ),
                    new ThematicUiModel(
                            "4",
                            new Labels("Services", "Services"),
                            new IconContent.IconName("https://img_services.svg", true)
                    )
            ),
            CollectionsKt.listOf(
                    new BrandUiModel(
                            "1",
                            new Labels("TheFork", "TheFork"),
                            "https://logo_theFork.png"
                    ),
                    new BrandUiModel(
                            "2",
                            new Labels("Accor", "Accor"),
                            "https://logo_accor.png"
                    ),
                    new BrandUiModel(
                            "3",
                            new Labels("Century 21", "Century 21"),
                            "https://logo_century21.png"
                    ),
                    new BrandUiModel(
                            "4",
                            new Labels("Pathé", "Pathé"),
                            "https://logo_pathe.png"
                    )
            )
    );
}
