/*
 * Binds the content sub-layout of the summary screen: a card with a logo, title, subtitle,
 * description, warning text, button text and a separator view. It can be inflated on its own. The
 * summary fragment binding instead calls bind with the view found under its include id, so here
 * the binding covers a sub-tree of a larger layout. bind resolves seven children in a fixed order
 * and stops at the first missing one, and the private constructor stores the found views in final
 * fields.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a TextView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final TextView cardBtn;

  /**
   * Typed as plain View, so no widget-specific methods are reachable from this field.
   */
  @NonNull
  public final View cardBtnSeparator;

  @NonNull
  public final TextView cardDescription;

  @NonNull
  public final TextView cardDescriptionWarning;

  @NonNull
  public final ImageView cardLogo;

  @NonNull
  public final TextView cardSubTitle;

  @NonNull
  public final TextView cardTitle;

  private TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding(
      @NonNull LinearLayout rootView, @NonNull TextView cardBtn, @NonNull View cardBtnSeparator,
      @NonNull TextView cardDescription, @NonNull TextView cardDescriptionWarning,
      @NonNull ImageView cardLogo, @NonNull TextView cardSubTitle, @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardBtn = cardBtn;
    this.cardBtnSeparator = cardBtnSeparator;
    this.cardDescription = cardDescription;
    this.cardDescriptionWarning = cardDescriptionWarning;
    this.cardLogo = cardLogo;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and its layout_* attributes
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root must be a LinearLayout to match getRoot, or the cast in bind fails.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_summary_fragment_include_content_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding bind(
      @NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below. If several ids are missing, the first in that order is the
    // one reported; for example, card_btn is reported before card_title.
    missingId: {
      id = R.id.card_btn;
      TextView cardBtn = ViewBindings.findChildViewById(rootView, id);
      if (cardBtn == null) {
        break missingId;
      }

      id = R.id.card_btn_separator;
      View cardBtnSeparator = ViewBindings.findChildViewById(rootView, id);
      if (cardBtnSeparator == null) {
        break missingId;
      }

      id = R.id.card_description;
      TextView cardDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardDescription == null) {
        break missingId;
      }

      id = R.id.card_description_warning;
      TextView cardDescriptionWarning = ViewBindings.findChildViewById(rootView, id);
      if (cardDescriptionWarning == null) {
        break missingId;
      }

      id = R.id.card_logo;
      ImageView cardLogo = ViewBindings.findChildViewById(rootView, id);
      if (cardLogo == null) {
        break missingId;
      }

      id = R.id.card_sub_title;
      TextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      // When this binding comes from the summary fragment, rootView is the included view, so it
      // must be a LinearLayout or this cast throws ClassCastException.
      return new TicketsCsMissingContractsSummaryFragmentIncludeContentLayoutBinding((LinearLayout) rootView,
          cardBtn, cardBtnSeparator, cardDescription, cardDescriptionWarning, cardLogo,
          cardSubTitle, cardTitle);
    }
    // The resource name is looked up only on failure, so the success path costs just the seven
    // finds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
