/*
 * Binds the card_aroundme_details_micromobility layout, whose root is a MicromobilityDetailsView,
 * to a footer text view, a footer separator and a MicromobilityInformationView. The inflate
 * overloads create the tree and delegate to bind. bind finds the three children by id, then either
 * returns the binding or throws if one is absent.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;
import fr.galrotec.feature.aroundme.ui.card.MicromobilityDetailsView;
import fr.galrotec.library.design.ui.widget.MicromobilityInformationView;

public final class CardAroundmeDetailsMicromobilityBinding implements ViewBinding {
  @NonNull
  private final MicromobilityDetailsView rootView;

  @NonNull
  public final AppCompatTextView micromobilityDetailsCardFooterBtn;

  @NonNull
  public final View micromobilityDetailsCardFooterSeparator;

  @NonNull
  public final MicromobilityInformationView micromobilityDetailsCardInformation;

  @NonNull
  public final MicromobilityDetailsView tierKickScooterDetailsRoot;

  private CardAroundmeDetailsMicromobilityBinding(@NonNull MicromobilityDetailsView rootView,
      @NonNull AppCompatTextView micromobilityDetailsCardFooterBtn,
      @NonNull View micromobilityDetailsCardFooterSeparator,
      @NonNull MicromobilityInformationView micromobilityDetailsCardInformation,
      @NonNull MicromobilityDetailsView tierKickScooterDetailsRoot) {
    this.rootView = rootView;
    this.micromobilityDetailsCardFooterBtn = micromobilityDetailsCardFooterBtn;
    this.micromobilityDetailsCardFooterSeparator = micromobilityDetailsCardFooterSeparator;
    this.micromobilityDetailsCardInformation = micromobilityDetailsCardInformation;
    this.tierKickScooterDetailsRoot = tierKickScooterDetailsRoot;
  }

  @Override
  @NonNull
  public MicromobilityDetailsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardAroundmeDetailsMicromobilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardAroundmeDetailsMicromobilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only shapes the layout params. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.card_aroundme_details_micromobility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so a missing child throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static CardAroundmeDetailsMicromobilityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in this order: footer button, separator, information view. id is set before each
    // one, so on a break it names the first absent child. For example, a layout missing only the
    // separator exits with id set to micromobility_details_card_footer_separator, and the
    // information view is never searched.
    missingId: {
      id = R.id.micromobility_details_card_footer_btn;
      AppCompatTextView micromobilityDetailsCardFooterBtn = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityDetailsCardFooterBtn == null) {
        break missingId;
      }

      id = R.id.micromobility_details_card_footer_separator;
      View micromobilityDetailsCardFooterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityDetailsCardFooterSeparator == null) {
        break missingId;
      }

      id = R.id.micromobility_details_card_information;
      MicromobilityInformationView micromobilityDetailsCardInformation = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityDetailsCardInformation == null) {
        break missingId;
      }

      // Because the cast comes after the lookups, a root of the wrong type surfaces as
      // ClassCastException only when all three children were found.
      MicromobilityDetailsView tierKickScooterDetailsRoot = (MicromobilityDetailsView) rootView;

      return new CardAroundmeDetailsMicromobilityBinding((MicromobilityDetailsView) rootView,
          micromobilityDetailsCardFooterBtn, micromobilityDetailsCardFooterSeparator,
          micromobilityDetailsCardInformation, tierKickScooterDetailsRoot);
    }
    // The resource name, not the integer id, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
