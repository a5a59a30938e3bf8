package fr.galrotec.app.android.homelegacy.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public interface HasHeadline {

    @Nullable
    TextView getHeadlineView();

    /**
     * Hides the view when the headline is null, empty or only whitespace, such as "\t ". The text
     * is still set. A missing view makes this a no-op.
     */
    default void setHeadline(@Nullable String headline) {
        TextView headlineView = getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(headline);
            headlineView.setVisibility((headline != null && !StringsKt.isBlank(headline)) ? View.VISIBLE : View.GONE);
        }
    }
}
