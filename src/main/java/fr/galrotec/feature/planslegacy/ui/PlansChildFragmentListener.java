/*
 * Callbacks a child plans screen uses to ask its host to open a generic map, of either model kind,
 * or one line's map.
 */
package fr.galrotec.feature.planslegacy.ui;

import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel;

import org.jetbrains.annotations.NotNull;

public interface PlansChildFragmentListener {
    void openGenericMap(@NotNull PlansItemUiModel.GenericMap plan);

    void openGenericMap(@NotNull PlansItemUiModel.GenericMapBff plan);

    void openLineMap(@NotNull PlansItemUiModel.LineDetail plan);
}
