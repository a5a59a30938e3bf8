/*
 * Binds the line_alert_period_view layout into sixteen typed child fields under a
 * LineAlertPeriodView root. inflate creates the tree and passes it to bind, which resolves each
 * child once in the order written, casts the root and builds the binding through the private
 * constructor. If any child is absent, bind throws and names the first missing id. After binding,
 * every field is a direct reference, so reads involve no further lookups.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.user.alerts.R;
import fr.galrotec.feature.user.alerts.ui.list.LineAlertPeriodView;

/**
 * Carries only the root and its children. Binding the same layout again produces a separate
 * instance with its own references.
 */
public final class LineAlertPeriodViewBinding implements ViewBinding {
  /**
   * Typed LineAlertPeriodView because bind casts the root to that class, which lets getRoot return
   * it without a caller cast.
   */
  @NonNull
  private final LineAlertPeriodView rootView;

  @NonNull
  public final TextView alertPeriodAlways;

  @NonNull
  public final ImageView alertPeriodArrow;

  /**
   * alertPeriodDay1 to alertPeriodDay7 are seven separate fields, not an array, so code that
   * handles all of them must name each one.
   */
  @NonNull
  public final TextView alertPeriodDay1;

  @NonNull
  public final TextView alertPeriodDay2;

  @NonNull
  public final TextView alertPeriodDay3;

  @NonNull
  public final TextView alertPeriodDay4;

  @NonNull
  public final TextView alertPeriodDay5;

  @NonNull
  public final TextView alertPeriodDay6;

  @NonNull
  public final TextView alertPeriodDay7;

  @NonNull
  public final TextView alertPeriodEnd;

  /**
   * Held as a ConstraintLayout so callers get that class's API, provided the layout's view with
   * this id really is one.
   */
  @NonNull
  public final ConstraintLayout alertPeriodPeriodElementsContent;

  @NonNull
  public final View alertPeriodSeparator;

  @NonNull
  public final TextView alertPeriodStart;

  @NonNull
  public final TextView alertPeriodTitle;

  /**
   * Both guidelines are bound as Guideline. A view of another class under either id would make
   * bind fail when it assigns the lookup result.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineStart;

  /**
   * Private, so bind is the only way to get an instance, and it passes arguments only after
   * confirming none is null.
   */
  private LineAlertPeriodViewBinding(@NonNull LineAlertPeriodView rootView,
      @NonNull TextView alertPeriodAlways, @NonNull ImageView alertPeriodArrow,
      @NonNull TextView alertPeriodDay1, @NonNull TextView alertPeriodDay2,
      @NonNull TextView alertPeriodDay3, @NonNull TextView alertPeriodDay4,
      @NonNull TextView alertPeriodDay5, @NonNull TextView alertPeriodDay6,
      @NonNull TextView alertPeriodDay7, @NonNull TextView alertPeriodEnd,
      @NonNull ConstraintLayout alertPeriodPeriodElementsContent, @NonNull View alertPeriodSeparator,
      @NonNull TextView alertPeriodStart, @NonNull TextView alertPeriodTitle,
      @NonNull Guideline guidelineEnd, @NonNull Guideline guidelineStart) {
    this.rootView = rootView;
    this.alertPeriodAlways = alertPeriodAlways;
    this.alertPeriodArrow = alertPeriodArrow;
    this.alertPeriodDay1 = alertPeriodDay1;
    this.alertPeriodDay2 = alertPeriodDay2;
    this.alertPeriodDay3 = alertPeriodDay3;
    this.alertPeriodDay4 = alertPeriodDay4;
    this.alertPeriodDay5 = alertPeriodDay5;
    this.alertPeriodDay6 = alertPeriodDay6;
    this.alertPeriodDay7 = alertPeriodDay7;
    this.alertPeriodEnd = alertPeriodEnd;
    this.alertPeriodPeriodElementsContent = alertPeriodPeriodElementsContent;
    this.alertPeriodSeparator = alertPeriodSeparator;
    this.alertPeriodStart = alertPeriodStart;
    this.alertPeriodTitle = alertPeriodTitle;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
  }

  @Override
  @NonNull
  public LineAlertPeriodView getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater cannot build layout params for the root, so the root element's
   * layout attributes are not applied.
   */
  @NonNull
  public static LineAlertPeriodViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineAlertPeriodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is turned off here so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.line_alert_period_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a LineAlertPeriodView root with all sixteen ids somewhere in its subtree. It returns a
   * binding or throws.
   */
  @NonNull
  public static LineAlertPeriodViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Each lookup below either continues or breaks here. After the block, id is the value of the
    // lookup that failed.
    missingId: {
      id = R.id.alert_period_always;
      TextView alertPeriodAlways = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodAlways == null) {
        break missingId;
      }

      id = R.id.alert_period_arrow;
      ImageView alertPeriodArrow = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodArrow == null) {
        break missingId;
      }

      // The seven day lookups run in number order, so if several day views are missing, the
      // lowest-numbered one is the one reported.
      id = R.id.alert_period_day1;
      TextView alertPeriodDay1 = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodDay1 == null) {
        break missingId;
      }

      id = R.id.alert_period_day2;
      TextView alertPeriodDay2 = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodDay2 == null) {
        break missingId;
      }

      id = R.id.alert_period_day3;
      TextView alertPeriodDay3 = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodDay3 == null) {
        break missingId;
      }

      id = R.id.alert_period_day4;
      TextView alertPeriodDay4 = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodDay4 == null) {
        break missingId;
      }

      id = R.id.alert_period_day5;
      TextView alertPeriodDay5 = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodDay5 == null) {
        break missingId;
      }

      id = R.id.alert_period_day6;
      TextView alertPeriodDay6 = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodDay6 == null) {
        break missingId;
      }

      id = R.id.alert_period_day7;
      TextView alertPeriodDay7 = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodDay7 == null) {
        break missingId;
      }

      id = R.id.alert_period_end;
      TextView alertPeriodEnd = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodEnd == null) {
        break missingId;
      }

      id = R.id.alert_period_period_elements_content;
      ConstraintLayout alertPeriodPeriodElementsContent = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodPeriodElementsContent == null) {
        break missingId;
      }

      id = R.id.alert_period_separator;
      View alertPeriodSeparator = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodSeparator == null) {
        break missingId;
      }

      id = R.id.alert_period_start;
      TextView alertPeriodStart = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodStart == null) {
        break missingId;
      }

      id = R.id.alert_period_title;
      TextView alertPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertPeriodTitle == null) {
        break missingId;
      }

      id = R.id.guideline_end;
      Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
      if (guidelineEnd == null) {
        break missingId;
      }

      // guideline_start is also looked up by the fragment edition binding. Each lookup is limited
      // to the tree under its own rootView, so each binding finds the guideline in its own layout.
      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      // Casting the root comes last. A root of another class that holds every id passes all
      // lookups and then fails here with a ClassCastException.
      return new LineAlertPeriodViewBinding((LineAlertPeriodView) rootView, alertPeriodAlways,
          alertPeriodArrow, alertPeriodDay1, alertPeriodDay2, alertPeriodDay3, alertPeriodDay4,
          alertPeriodDay5, alertPeriodDay6, alertPeriodDay7, alertPeriodEnd,
          alertPeriodPeriodElementsContent, alertPeriodSeparator, alertPeriodStart, alertPeriodTitle,
          guidelineEnd, guidelineStart);
    }
    // Example: if alert_period_day3 is absent, the always, arrow, day1 and day2 lookups succeed,
    // id holds R.id.alert_period_day3, and the message ends in id/alert_period_day3. Nothing after
    // day3 is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the exception propagates to the caller of bind or of either inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
