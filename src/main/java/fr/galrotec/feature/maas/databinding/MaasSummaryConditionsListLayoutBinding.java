/*
 * Binds the conditions list layout, whose root is a LinearLayout holding three text views for app,
 * cancellation and vendor conditions. inflate creates the layout without attaching it, optionally
 * adds it to a parent, and hands the new root to bind. bind finds each text view among the root's
 * descendants and casts the root to LinearLayout. The instance is built only after all three views
 * are found, so its fields are never null.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

public final class MaasSummaryConditionsListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView maasOrderSummaryAppConditions;

  @NonNull
  public final TextView maasOrderSummaryCancelConditions;

  @NonNull
  public final TextView maasOrderSummaryVendorsConditions;

  private MaasSummaryConditionsListLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maasOrderSummaryAppConditions,
      @NonNull TextView maasOrderSummaryCancelConditions,
      @NonNull TextView maasOrderSummaryVendorsConditions) {
    this.rootView = rootView;
    this.maasOrderSummaryAppConditions = maasOrderSummaryAppConditions;
    this.maasOrderSummaryCancelConditions = maasOrderSummaryCancelConditions;
    this.maasOrderSummaryVendorsConditions = maasOrderSummaryVendorsConditions;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasSummaryConditionsListLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in this order, so if both the cancel and vendors text views are absent, the
      // exception names the cancel one.
      id = R.id.maas_order_summary_app_conditions;
      TextView maasOrderSummaryAppConditions = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryAppConditions == null) {
        break missingId;
      }

      id = R.id.maas_order_summary_cancel_conditions;
      TextView maasOrderSummaryCancelConditions = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryCancelConditions == null) {
        break missingId;
      }

      id = R.id.maas_order_summary_vendors_conditions;
      TextView maasOrderSummaryVendorsConditions = ViewBindings.findChildViewById(rootView, id);
      if (maasOrderSummaryVendorsConditions == null) {
        break missingId;
      }

      // The cast runs only after every child lookup has succeeded, so a root of another type
      // throws ClassCastException here rather than the missing-view NullPointerException.
      return new MaasSummaryConditionsListLayoutBinding((LinearLayout) rootView,
          maasOrderSummaryAppConditions, maasOrderSummaryCancelConditions,
          maasOrderSummaryVendorsConditions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MaasSummaryConditionsListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasSummaryConditionsListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params while the attachment is decided below. If
    // attachToParent is true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.maas_summary_conditions_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
