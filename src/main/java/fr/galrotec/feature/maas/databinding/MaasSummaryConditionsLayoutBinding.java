/*
 * Gives typed access to the views of the summary conditions layout: two checkboxes, two labels, a
 * loadable confirm button and a geolocation-required view. Instances come only from the static
 * methods. inflate adds the layout's content into a caller-supplied parent and then calls bind on
 * that parent. bind resolves every child by id before building the instance through the private
 * constructor, so its public fields are never null and it keeps no other state.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.feature.maas.common.ui.GeolocationRequiredView;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class MaasSummaryConditionsLayoutBinding implements ViewBinding {
  /**
   * The view that bind searched. When the binding comes from inflate, this is the caller's parent
   * rather than a view created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView maasOrderSummaryAgeConditionLabel;

  @NonNull
  public final CheckBox maasOrderSummaryAppConditions;

  @NonNull
  public final TextView maasOrderSummaryAppConditionsLabel;

  @NonNull
  public final LoadableButton maasOrderSummaryConfirmButton;

  @NonNull
  public final GeolocationRequiredView maasOrderSummaryGeolocationRequiredView;

  @NonNull
  public final CheckBox maasOrderSummaryOtherConditions;

  private MaasSummaryConditionsLayoutBinding(@NonNull View rootView,
      @NonNull TextView maasOrderSummaryAgeConditionLabel,
      @NonNull CheckBox maasOrderSummaryAppConditions,
      @NonNull TextView maasOrderSummaryAppConditionsLabel,
      @NonNull LoadableButton maasOrderSummaryConfirmButton,
      @NonNull GeolocationRequiredView maasOrderSummaryGeolocationRequiredView,
      @NonNull CheckBox maasOrderSummaryOtherConditions) {
    this.rootView = rootView;
    this.maasOrderSummaryAgeConditionLabel = maasOrderSummaryAgeConditionLabel;
    this.maasOrderSummaryAppConditions = maasOrderSummaryAppConditions;
    this.maasOrderSummaryAppConditionsLabel = maasOrderSummaryAppConditionsLabel;
    this.maasOrderSummaryConfirmButton = maasOrderSummaryConfirmButton;
    this.maasOrderSummaryGeolocationRequiredView = maasOrderSummaryGeolocationRequiredView;
    this.maasOrderSummaryOtherConditions = maasOrderSummaryOtherConditions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasSummaryConditionsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the view that was not
    // found. The checks run in a fixed order, so if both checkboxes are absent the message names
    // the app conditions one, because it is checked before the other conditions checkbox.
    missingId: {
      id = R.id.maas_order_summary_age_condition_label;
      TextView maasOrderSummaryAgeConditionLabel = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryAgeConditionLabel == null) {
        break missingId;
      }

      id = R.id.maas_order_summary_app_conditions;
      CheckBox maasOrderSummaryAppConditions = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryAppConditions == null) {
        break missingId;
      }

      id = R.id.maas_order_summary_app_conditions_label;
      TextView maasOrderSummaryAppConditionsLabel = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryAppConditionsLabel == null) {
        break missingId;
      }

      id = R.id.maas_order_summary_confirm_button;
      LoadableButton maasOrderSummaryConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryConfirmButton == null) {
        break missingId;
      }

      id = R.id.maas_order_summary_geolocation_required_view;
      GeolocationRequiredView maasOrderSummaryGeolocationRequiredView = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryGeolocationRequiredView == null) {
        break missingId;
      }

      id = R.id.maas_order_summary_other_conditions;
      CheckBox maasOrderSummaryOtherConditions = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryOtherConditions == null) {
        break missingId;
      }

      return new MaasSummaryConditionsLayoutBinding(rootView, maasOrderSummaryAgeConditionLabel,
          maasOrderSummaryAppConditions, maasOrderSummaryAppConditionsLabel,
          maasOrderSummaryConfirmButton, maasOrderSummaryGeolocationRequiredView,
          maasOrderSummaryOtherConditions);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message ends with id/maas_order_summary_app_conditions when
    // that checkbox is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MaasSummaryConditionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks the annotated parameter at run time, so a null parent fails with the message parent
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's content to parent, and bind then searches
    // parent's children in order. Any earlier child of parent that already uses one of these ids
    // would be bound in place of the newly inflated view.
    inflater.inflate(R.layout.maas_summary_conditions_layout, parent);
    return bind(parent);
  }
}
