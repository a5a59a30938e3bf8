/*
 * Contract for rendering a route as a list of styled instruction texts.
 */
package fr.bramero.mobile.bo.oym;

import android.text.SpannableStringBuilder;

import java.util.List;

public interface RouteInstruction {

    List<? extends SpannableStringBuilder> getStyledTexts();

}
