/*
 * Builds a standalone view for one next-stop entry, choosing a layout by the item's template type
 * and colouring the value by its line state. The alert and critical colours are resolved once in
 * the constructor and reused by every getView call. Minute entries get a spoken "minutes" suffix.
 * Text and empty entries longer than twelve characters are split onto two lines by
 * formatNextStopText. A null item, or a template type outside the four handled, yields null.
 */
package com.lansavo.ratp.views.manager;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;

import com.lansavo.ratp.R;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.bo.ri.FdrNextStopItem;

public class FdrNextStopsTemplate {

    private LayoutInflater mInflater;
    private final int alertColor;
    private final int criticalColor;

    public FdrNextStopsTemplate(Context context) {
        mInflater = LayoutInflater.from(context);
        alertColor = ContextCompat.getColor(context, R.color.color_traffic_alert);
        criticalColor = ContextCompat.getColor(context, R.color.color_traffic_critical);
    }

    public View getView(Context context, FdrNextStopItem item) {
        View retour = null;
        ParisineTextView next_stop_value_tv = null;
        ParisineTextView minute_suffix_tv = null;

        if (item != null) {

            String wtr = item.getNextStopTime();

            if (item.getTemplateType() == FdrNextStopItem.TemplateType.MINUTE) {
                // Inflated with a null parent, so the caller must attach the returned view itself;
                // each call creates a new view rather than reusing one.
                retour = mInflater.inflate(R.layout.view_next_stop_template_seconds, null);
                next_stop_value_tv = (ParisineTextView) retour.findViewById(R.id.text_time);
                minute_suffix_tv = (ParisineTextView) retour.findViewById(R.id.minute_suffixe);
                next_stop_value_tv.setText(wtr);
                // Only MINUTE entries get a spoken unit, e.g. "6" is read as "6 minutes". TIME
                // entries keep the default reading of their text.
                next_stop_value_tv.setContentDescription(wtr + " minutes");
            } else if (item.getTemplateType() == FdrNextStopItem.TemplateType.TIME) {
                retour = mInflater.inflate(R.layout.view_next_stop_template_hours, null);
                next_stop_value_tv = (ParisineTextView) retour.findViewById(R.id.text_time);
                next_stop_value_tv.setText(wtr);
            } else if (item.getTemplateType() == FdrNextStopItem.TemplateType.TEXT || item
                    .getTemplateType() == FdrNextStopItem.TemplateType.EMPTY) {
                retour = mInflater.inflate(R.layout.view_next_stop_template_text, null);
                next_stop_value_tv = (ParisineTextView) retour.findViewById(R.id.text_time);
                // A missing text shows a placeholder of two dashes rather than an empty label.
                if (wtr == null) {
                    next_stop_value_tv.setText("- -");
                } else if (wtr.length() > 12) {
                    Spanned result = formatNextStopText(wtr);
                    next_stop_value_tv.setText(result);
                } else {
                    next_stop_value_tv.setText(wtr);
                }
            }

            // The null check on the value label skips colouring when no template type matched. The
            // minute suffix is non-null only for MINUTE entries, so other layouts colour just the
            // value.
            if (item.getLineState() == FdrNextStopItem.LineState.ALERT && context != null
                    && next_stop_value_tv != null) {
                next_stop_value_tv.setTextColor(alertColor);
                if (minute_suffix_tv != null) {
                    minute_suffix_tv.setTextColor(alertColor);
                }
            }

            // Critical state colours only the value label, never the minute suffix.
            if (item.getLineState() == FdrNextStopItem.LineState.CRITICAL && context != null
                    && next_stop_value_tv != null) {
                next_stop_value_tv.setTextColor(criticalColor);
            }

        }

        return retour;
    }

    /**
     * Splits at the last space within the first 12 characters. For example, "Service interrompu"
     * has its last space at index 7 of "Service inte", giving "Service" and " interrompu" (leading
     * space kept). With no space in that range, the text is cut at exactly 12 characters.
     */
    private Spanned formatNextStopText(String wtr) {
        Spanned result;
        int lastIndexOf;
        String firstString;
        String secondString;

        lastIndexOf = wtr.substring(0, 12).lastIndexOf(" ");
        if ((lastIndexOf == -1) || (lastIndexOf > 12)) {
            firstString = wtr.substring(0, 12);
            secondString = wtr.substring(12);
        } else {
            firstString = wtr.substring(0, lastIndexOf);
            secondString = wtr.substring(lastIndexOf);
        }
        // The two parts are joined with an HTML line break and parsed by Html.fromHtml, so any
        // markup-like characters in the text are interpreted as HTML too.
        result = Html.fromHtml(firstString + "<br/>" + secondString);
        return result;
    }
}
