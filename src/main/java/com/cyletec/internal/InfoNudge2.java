/*
 * Nudge content of the INFO kind: @JsonTypeName maps the name INFO to this class for polymorphic
 * JSON, and unknown properties are ignored. All data lives in NudgeContent, to which the public
 * constructor passes ItemKind.INFO along with its arguments.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.cyletec.model.domain.campaign.NudgeStyle;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Collection;
import java.util.Map;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("INFO")
@Immutable
public class InfoNudge2 extends NudgeContent {

  private InfoNudge2() {
    // The no-argument form fills the text with empty strings, the links with Uri.EMPTY, the colour
    // with 0 and the gradient with an empty array, and sets the alt text, action links and input
    // options to null.
    this(NudgeStyle.DEFAULT, "", "", Uri.EMPTY, 0, new int[]{}, Uri.EMPTY, Uri.EMPTY, null, Uri.EMPTY, null, null);
  }

  public InfoNudge2(NudgeStyle style, String title, String text, Uri url, int backgroundColor, int[] backgroundColorGradient, Uri backgroundImageUrl, Uri imageUrl, String alternativeImageText, Uri animationOverlayUrl, Collection<ActionLink> actionLinks, Map<String, String> userInputOptions) {
    super(ItemKind.INFO, style, title, text, url, backgroundColor, backgroundColorGradient, backgroundImageUrl, imageUrl, alternativeImageText, animationOverlayUrl, actionLinks, userInputOptions);
  }
}
