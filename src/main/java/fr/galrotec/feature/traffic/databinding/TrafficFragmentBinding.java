/*
 * Holds typed references to the main traffic screen: app bar, info banner, alerts view, search
 * card and edit text, and the scroll view around the situation view. Both inflate overloads build
 * the tree from R.layout.traffic_fragment and pass it to bind, which looks the children up by id
 * in a fixed order and throws a NullPointerException naming the first id not found. The root
 * ConstraintLayout is exposed twice, through getRoot and through rootLayout, because rootLayout is
 * the root view itself.
 */
package fr.galrotec.feature.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import fr.galrotec.feature.traffic.R;
import fr.galrotec.feature.traffic.ui.TrafficAlertsView;
import fr.galrotec.feature.traffic.ui.TrafficSituationView;
import fr.galrotec.library.design.ui.widget.InfoBannerView;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class TrafficFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget appBar;

  /**
   * Not found by id but taken from the root with a cast; it is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final InfoBannerView smartAlertInfoBannerView;

  @NonNull
  public final TrafficAlertsView trafficAlertsView;

  @NonNull
  public final TextInputEditText trafficSearchEdit;

  @NonNull
  public final MaterialCardView trafficSearchField;

  @NonNull
  public final NestedScrollView trafficSituationScrollwiew;

  @NonNull
  public final TrafficSituationView trafficSituationView;

  private TrafficFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget appBar, @NonNull ConstraintLayout rootLayout,
      @NonNull InfoBannerView smartAlertInfoBannerView,
      @NonNull TrafficAlertsView trafficAlertsView, @NonNull TextInputEditText trafficSearchEdit,
      @NonNull MaterialCardView trafficSearchField,
      @NonNull NestedScrollView trafficSituationScrollwiew,
      @NonNull TrafficSituationView trafficSituationView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rootLayout = rootLayout;
    this.smartAlertInfoBannerView = smartAlertInfoBannerView;
    this.trafficAlertsView = trafficAlertsView;
    this.trafficSearchEdit = trafficSearchEdit;
    this.trafficSearchField = trafficSearchField;
    this.trafficSituationScrollwiew = trafficSituationScrollwiew;
    this.trafficSituationView = trafficSituationView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrafficFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root detached and without container layout params,
    // so placing it is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrafficFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the view handed to bind, and parent only supplies
    // layout params; attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.traffic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrafficFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // app_bar is checked before the root is cast, so if the root is not a ConstraintLayout and
      // also lacks app_bar, the missing id is reported instead of a ClassCastException.
      id = R.id.app_bar;
      ActionBarWidget appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // findChildViewById searches only below the root and would never return the root itself,
      // which is why this view is cast instead of looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.smart_alert_info_banner_view;
      InfoBannerView smartAlertInfoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (smartAlertInfoBannerView == null) {
        break missingId;
      }

      id = R.id.traffic_alerts_view;
      TrafficAlertsView trafficAlertsView = ViewBindings.findChildViewById(rootView, id);
      if (trafficAlertsView == null) {
        break missingId;
      }

      id = R.id.traffic_search_edit;
      TextInputEditText trafficSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchEdit == null) {
        break missingId;
      }

      id = R.id.traffic_search_field;
      MaterialCardView trafficSearchField = ViewBindings.findChildViewById(rootView, id);
      if (trafficSearchField == null) {
        break missingId;
      }

      id = R.id.traffic_situation_scrollwiew;
      NestedScrollView trafficSituationScrollwiew = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationScrollwiew == null) {
        break missingId;
      }

      id = R.id.traffic_situation_view;
      TrafficSituationView trafficSituationView = ViewBindings.findChildViewById(rootView, id);
      if (trafficSituationView == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters, so getRoot() and the
      // rootLayout field always refer to one object.
      return new TrafficFragmentBinding(rootLayout, appBar, rootLayout, smartAlertInfoBannerView,
          trafficAlertsView, trafficSearchEdit, trafficSearchField, trafficSituationScrollwiew,
          trafficSituationView);
    }
    // Gives the name form of whichever id failed, for example ...:id/traffic_search_edit when the
    // edit text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
