package fr.galrotec.app.android.homelegacy.card.model;

import fr.galrotec.library.design.model.ListItemUiModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HomeCardUiModel extends ListItemUiModel {

    @NotNull
    String getId();

    /**
     * Redeclaring equals does not force implementers to override it; Object's version still
     * applies.
     */
    @Override
    boolean equals(@Nullable Object other);
}
