/*
 * Callback for clicks on a list entry, handing over both the clicked ListItemUiModel and its View.
 */
package fr.galrotec.library.design.listener;

import android.view.View;

import fr.galrotec.library.design.model.ListItemUiModel;

import org.jetbrains.annotations.NotNull;

public interface OnItemClickListener {
    void onItemClick(@NotNull ListItemUiModel item, @NotNull View view);
}
