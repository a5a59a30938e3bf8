package fr.galrotec.library.design.model;

import android.view.View;

import fr.galrotec.library.design.adapter.ViewHolder;

import org.jetbrains.annotations.NotNull;

public interface ListItemUiModel {
    boolean isClickable();

    int getLayoutResId();

    /**
     * Must return a holder for the given view, never null.
     */
    @NotNull
    ViewHolder<?> createViewHolder(@NotNull View view);
}
