package fr.galrotec.app.android.homelegacy.card.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;

public interface HasBody {

    @Nullable
    TextView getBodyView();

    /**
     * Hides the view when the body is null, empty or whitespace only, such as "  ". The text is
     * set even when the view is hidden. Without a view, nothing happens.
     */
    default void setBody(@Nullable CharSequence body) {
        TextView bodyView = getBodyView();
        if (bodyView != null) {
            bodyView.setText(body);
            bodyView.setVisibility((body != null && !StringsKt.isBlank(body)) ? View.VISIBLE : View.GONE);
        }
    }
}
