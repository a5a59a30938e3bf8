/*
 * Wraps an inflated alert-period widget so callers reach its twenty child views through typed
 * final fields instead of repeated findViewById calls. inflate adds the layout into a parent and
 * passes that parent to bind. bind looks up every required view by resource id under the given
 * root and builds an instance only when all of them are found. A missing view stops the lookup at
 * the first gap and raises a NullPointerException naming that id, so a layout that drops or
 * renames a view fails at bind time rather than at a later field access.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.user.alerts.R;

/**
 * ViewBinding for the {@code widget_alert_period} layout.
 */
public final class WidgetAlertPeriodBinding implements ViewBinding {

    /**
     * The view passed to bind and returned by getRoot; after inflate it is the parent container,
     * not a view that came from the layout.
     */
    @NonNull
    private final android.view.View root;

    /**
     * The seven toggle buttons, alertPeriodBtnDay1 to alertPeriodBtnDay7, are each looked up
     * separately in bind; none is optional, so the layout must contain all seven ids.
     */
    @NonNull
    public final ToggleButton alertPeriodBtnDay1;

    @NonNull
    public final ToggleButton alertPeriodBtnDay2;

    @NonNull
    public final ToggleButton alertPeriodBtnDay3;

    @NonNull
    public final ToggleButton alertPeriodBtnDay4;

    @NonNull
    public final ToggleButton alertPeriodBtnDay5;

    @NonNull
    public final ToggleButton alertPeriodBtnDay6;

    @NonNull
    public final ToggleButton alertPeriodBtnDay7;

    /**
     * Declared as a TextView, so the view under this id must be a TextView or a subclass; bind's
     * generic lookup casts on assignment, and a different widget type would surface there as a
     * ClassCastException.
     */
    @NonNull
    public final TextView alertPeriodBtnDelete;

    @NonNull
    public final Space alertPeriodEndSpace;

    @NonNull
    public final TextView alertPeriodEndTime;

    @NonNull
    public final TextView alertPeriodEndTimeBtnValidate;

    @NonNull
    public final TextView alertPeriodEndTimeLabel;

    /**
     * The start and end times each have a TimePicker, a validate TextView, a label and a value
     * TextView; this class only exposes them and wires no listeners between them.
     */
    @NonNull
    public final TimePicker alertPeriodEndTimeSpinner;

    /**
     * Typed as a plain View, so any widget type under this id is accepted.
     */
    @NonNull
    public final android.view.View alertPeriodSeparator;

    @NonNull
    public final TextView alertPeriodStartTime;

    @NonNull
    public final TextView alertPeriodStartTimeBtnValidate;

    @NonNull
    public final TextView alertPeriodStartTimeLabel;

    @NonNull
    public final TimePicker alertPeriodStartTimeSpinner;

    /**
     * Both guidelines are ConstraintLayout helpers; bind requires them like every other view even
     * though they draw nothing.
     */
    @NonNull
    public final Guideline guidelineEnd;

    @NonNull
    public final Guideline guidelineStart;

    private WidgetAlertPeriodBinding(@NonNull android.view.View root,
            @NonNull ToggleButton alertPeriodBtnDay1,
            @NonNull ToggleButton alertPeriodBtnDay2,
            @NonNull ToggleButton alertPeriodBtnDay3,
            @NonNull ToggleButton alertPeriodBtnDay4,
            @NonNull ToggleButton alertPeriodBtnDay5,
            @NonNull ToggleButton alertPeriodBtnDay6,
            @NonNull ToggleButton alertPeriodBtnDay7,
            @NonNull TextView alertPeriodBtnDelete,
            @NonNull Space alertPeriodEndSpace,
            @NonNull TextView alertPeriodEndTime,
            @NonNull TextView alertPeriodEndTimeBtnValidate,
            @NonNull TextView alertPeriodEndTimeLabel,
            @NonNull TimePicker alertPeriodEndTimeSpinner,
            @NonNull android.view.View alertPeriodSeparator,
            @NonNull TextView alertPeriodStartTime,
            @NonNull TextView alertPeriodStartTimeBtnValidate,
            @NonNull TextView alertPeriodStartTimeLabel,
            @NonNull TimePicker alertPeriodStartTimeSpinner,
            @NonNull Guideline guidelineEnd,
            @NonNull Guideline guidelineStart) {
        this.root = root;
        this.alertPeriodBtnDay1 = alertPeriodBtnDay1;
        this.alertPeriodBtnDay2 = alertPeriodBtnDay2;
        this.alertPeriodBtnDay3 = alertPeriodBtnDay3;
        this.alertPeriodBtnDay4 = alertPeriodBtnDay4;
        this.alertPeriodBtnDay5 = alertPeriodBtnDay5;
        this.alertPeriodBtnDay6 = alertPeriodBtnDay6;
        this.alertPeriodBtnDay7 = alertPeriodBtnDay7;
        this.alertPeriodBtnDelete = alertPeriodBtnDelete;
        this.alertPeriodEndSpace = alertPeriodEndSpace;
        this.alertPeriodEndTime = alertPeriodEndTime;
        this.alertPeriodEndTimeBtnValidate = alertPeriodEndTimeBtnValidate;
        this.alertPeriodEndTimeLabel = alertPeriodEndTimeLabel;
        this.alertPeriodEndTimeSpinner = alertPeriodEndTimeSpinner;
        this.alertPeriodSeparator = alertPeriodSeparator;
        this.alertPeriodStartTime = alertPeriodStartTime;
        this.alertPeriodStartTimeBtnValidate = alertPeriodStartTimeBtnValidate;
        this.alertPeriodStartTimeLabel = alertPeriodStartTimeLabel;
        this.alertPeriodStartTimeSpinner = alertPeriodStartTimeSpinner;
        this.guidelineEnd = guidelineEnd;
        this.guidelineStart = guidelineStart;
    }

    @NonNull
    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Merges the layout into parent rather than creating a detached view tree, so parent is
     * required and becomes the binding's root.
     */
    @NonNull
    public static WidgetAlertPeriodBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Rejects a null parent up front with the argument name as the message, since the layout
        // can only be merged into an existing container.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent, this two-argument inflate attaches the inflated views to parent,
        // so its return value is not needed.
        inflater.inflate(R.layout.widget_alert_period, parent);
        // Binds against parent, because the layout's views now sit among its descendants.
        return bind(parent);
    }

    /**
     * Checks views in a fixed order: day1 to day7, delete, end space, the end-time views,
     * separator, the start-time views, then the end and start guidelines. The first absent view
     * decides the error; for example, if only alert_period_end_time is missing, every lookup up to
     * alert_period_end_space succeeds, and the exception names alert_period_end_time.
     */
    @NonNull
    public static WidgetAlertPeriodBinding bind(@NonNull android.view.View rootView) {
        // Set before each lookup so that, once the block is left, it still holds the id that was
        // not found.
        int id;
        // Labeled block: each failed lookup breaks out to the error path below, and only a full
        // pass reaches the return inside it.
        missingId: {
            id = R.id.alert_period_btn_day1;
            // findChildViewById searches below rootView and yields null when no view carries the
            // id; the result is cast to the declared type on assignment.
            ToggleButton alertPeriodBtnDay1 = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDay1 == null) {
                break missingId;
            }

            id = R.id.alert_period_btn_day2;
            ToggleButton alertPeriodBtnDay2 = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDay2 == null) {
                break missingId;
            }

            id = R.id.alert_period_btn_day3;
            ToggleButton alertPeriodBtnDay3 = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDay3 == null) {
                break missingId;
            }

            id = R.id.alert_period_btn_day4;
            ToggleButton alertPeriodBtnDay4 = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDay4 == null) {
                break missingId;
            }

            id = R.id.alert_period_btn_day5;
            ToggleButton alertPeriodBtnDay5 = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDay5 == null) {
                break missingId;
            }

            id = R.id.alert_period_btn_day6;
            ToggleButton alertPeriodBtnDay6 = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDay6 == null) {
                break missingId;
            }

            id = R.id.alert_period_btn_day7;
            ToggleButton alertPeriodBtnDay7 = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDay7 == null) {
                break missingId;
            }

            id = R.id.alert_period_btn_delete;
            TextView alertPeriodBtnDelete = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodBtnDelete == null) {
                break missingId;
            }

            id = R.id.alert_period_end_space;
            Space alertPeriodEndSpace = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodEndSpace == null) {
                break missingId;
            }

            id = R.id.alert_period_end_time;
            TextView alertPeriodEndTime = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodEndTime == null) {
                break missingId;
            }

            id = R.id.alert_period_end_time_btn_validate;
            TextView alertPeriodEndTimeBtnValidate = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodEndTimeBtnValidate == null) {
                break missingId;
            }

            id = R.id.alert_period_end_time_label;
            TextView alertPeriodEndTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodEndTimeLabel == null) {
                break missingId;
            }

            id = R.id.alert_period_end_time_spinner;
            TimePicker alertPeriodEndTimeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodEndTimeSpinner == null) {
                break missingId;
            }

            id = R.id.alert_period_separator;
            android.view.View alertPeriodSeparator = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodSeparator == null) {
                break missingId;
            }

            id = R.id.alert_period_start_time;
            TextView alertPeriodStartTime = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodStartTime == null) {
                break missingId;
            }

            id = R.id.alert_period_start_time_btn_validate;
            TextView alertPeriodStartTimeBtnValidate = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodStartTimeBtnValidate == null) {
                break missingId;
            }

            id = R.id.alert_period_start_time_label;
            TextView alertPeriodStartTimeLabel = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodStartTimeLabel == null) {
                break missingId;
            }

            id = R.id.alert_period_start_time_spinner;
            TimePicker alertPeriodStartTimeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (alertPeriodStartTimeSpinner == null) {
                break missingId;
            }

            id = R.id.guideline_end;
            Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            id = R.id.guideline_start;
            Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            // Reached only after all twenty lookups returned non-null views.
            return new WidgetAlertPeriodBinding((android.view.View) rootView, alertPeriodBtnDay1,
                    alertPeriodBtnDay2, alertPeriodBtnDay3, alertPeriodBtnDay4, alertPeriodBtnDay5,
                    alertPeriodBtnDay6, alertPeriodBtnDay7, alertPeriodBtnDelete,
                    alertPeriodEndSpace, alertPeriodEndTime, alertPeriodEndTimeBtnValidate,
                    alertPeriodEndTimeLabel, alertPeriodEndTimeSpinner, alertPeriodSeparator,
                    alertPeriodStartTime, alertPeriodStartTimeBtnValidate,
                    alertPeriodStartTimeLabel, alertPeriodStartTimeSpinner, guidelineEnd,
                    guidelineStart);
        }
        // Turns the numeric id into its full resource name, in package:id/entry form, so the
        // message names the view instead of a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
