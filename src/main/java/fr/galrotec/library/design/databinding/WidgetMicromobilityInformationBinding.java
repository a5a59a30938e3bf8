/*
 * Holds typed references to the seven child views of the widget_micromobility_information layout,
 * so callers do not need repeated id lookups. inflate adds the layout's views straight into a
 * parent supplied by the caller, then hands that parent to bind. bind looks up each required id
 * under the parent and builds an instance only when every lookup succeeds. Any missing id ends in
 * a NullPointerException naming that resource, so a returned binding never holds an empty field.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.galrotec.library.design.R;
import fr.galrotec.library.design.ui.widget.MaasDiscountConditionsView;

public final class WidgetMicromobilityInformationBinding implements ViewBinding {
  /**
   * Whatever view bind received; after inflate, this is the caller's parent rather than a newly
   * inflated view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView micromobilityInformationBatteryLife;

  @NonNull
  public final MaasDiscountConditionsView micromobilityInformationDiscountCondition;

  @NonNull
  public final LottieAnimationView micromobilityInformationLoader;

  @NonNull
  public final AppCompatTextView micromobilityInformationPrice;

  @NonNull
  public final AppCompatTextView micromobilityInformationPromotion;

  @NonNull
  public final AppCompatTextView micromobilityInformationTitle;

  @NonNull
  public final AppCompatImageView micromobilityInformationTitleIcon;

  /**
   * Private, so bind is the only place an instance is built, and only after all of its lookups
   * have passed.
   */
  private WidgetMicromobilityInformationBinding(@NonNull View rootView,
      @NonNull AppCompatTextView micromobilityInformationBatteryLife,
      @NonNull MaasDiscountConditionsView micromobilityInformationDiscountCondition,
      @NonNull LottieAnimationView micromobilityInformationLoader,
      @NonNull AppCompatTextView micromobilityInformationPrice,
      @NonNull AppCompatTextView micromobilityInformationPromotion,
      @NonNull AppCompatTextView micromobilityInformationTitle,
      @NonNull AppCompatImageView micromobilityInformationTitleIcon) {
    this.rootView = rootView;
    this.micromobilityInformationBatteryLife = micromobilityInformationBatteryLife;
    this.micromobilityInformationDiscountCondition = micromobilityInformationDiscountCondition;
    this.micromobilityInformationLoader = micromobilityInformationLoader;
    this.micromobilityInformationPrice = micromobilityInformationPrice;
    this.micromobilityInformationPromotion = micromobilityInformationPromotion;
    this.micromobilityInformationTitle = micromobilityInformationTitle;
    this.micromobilityInformationTitleIcon = micromobilityInformationTitleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMicromobilityInformationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to put the inflated views and nothing for bind to search,
    // so the call is refused before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the result to parent, so
    // the widget's views become parent's own children.
    inflater.inflate(R.layout.widget_micromobility_information, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetMicromobilityInformationBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out of it, which skips the return and falls through
    // to the throw after the block.
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id that was not
      // found. The lookups run in this fixed order, so when several ids are missing, the first in
      // this sequence is the one reported.
      id = R.id.micromobility_information_battery_life;
      // The result is cast to the declared type at this assignment, so a view that carries this id
      // but has another class fails with ClassCastException rather than yielding null.
      AppCompatTextView micromobilityInformationBatteryLife = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationBatteryLife == null) {
        break missingId;
      }

      id = R.id.micromobility_information_discount_condition;
      MaasDiscountConditionsView micromobilityInformationDiscountCondition = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationDiscountCondition == null) {
        break missingId;
      }

      id = R.id.micromobility_information_loader;
      LottieAnimationView micromobilityInformationLoader = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationLoader == null) {
        break missingId;
      }

      id = R.id.micromobility_information_price;
      AppCompatTextView micromobilityInformationPrice = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationPrice == null) {
        break missingId;
      }

      id = R.id.micromobility_information_promotion;
      AppCompatTextView micromobilityInformationPromotion = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationPromotion == null) {
        break missingId;
      }

      id = R.id.micromobility_information_title;
      AppCompatTextView micromobilityInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationTitle == null) {
        break missingId;
      }

      id = R.id.micromobility_information_title_icon;
      AppCompatImageView micromobilityInformationTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityInformationTitleIcon == null) {
        break missingId;
      }

      return new WidgetMicromobilityInformationBinding(rootView, micromobilityInformationBatteryLife,
          micromobilityInformationDiscountCondition, micromobilityInformationLoader,
          micromobilityInformationPrice, micromobilityInformationPromotion,
          micromobilityInformationTitle, micromobilityInformationTitleIcon);
    }
    // getResourceName turns the int id into its full package:type/entry name. For example, a
    // missing price view reports a name ending in id/micromobility_information_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
