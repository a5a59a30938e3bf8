/*
 * Binds the maas_save_payment_method_fragment layout, a ConstraintLayout root containing an action
 * bar, a done button, two text views, a RadioGroup, two RadioButtons and a NestedScrollView.
 * Callers go through inflate, which defers to bind, or call bind on a view they already hold. bind
 * resolves all eight children by id, in alphabetical order of field name. It creates the binding
 * only when none is missing; otherwise it throws a NullPointerException carrying the resource name
 * of the first id not found. The binding only holds references: it attaches no listeners and reads
 * no radio state.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MaasSavePaymentMethodFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget savePaymentActionBar;

  @NonNull
  public final LoadableButton savePaymentBtnDone;

  @NonNull
  public final TextView savePaymentHelperText;

  @NonNull
  public final TextView savePaymentMessage;

  /**
   * The two buttons and the group are found independently, each searched for from the root, so
   * bind does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton savePaymentRadioButtonNo;

  @NonNull
  public final RadioButton savePaymentRadioButtonYes;

  @NonNull
  public final RadioGroup savePaymentRadioGroup;

  @NonNull
  public final NestedScrollView savePaymentScrollView;

  private MaasSavePaymentMethodFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget savePaymentActionBar, @NonNull LoadableButton savePaymentBtnDone,
      @NonNull TextView savePaymentHelperText, @NonNull TextView savePaymentMessage,
      @NonNull RadioButton savePaymentRadioButtonNo,
      @NonNull RadioButton savePaymentRadioButtonYes, @NonNull RadioGroup savePaymentRadioGroup,
      @NonNull NestedScrollView savePaymentScrollView) {
    this.rootView = rootView;
    this.savePaymentActionBar = savePaymentActionBar;
    this.savePaymentBtnDone = savePaymentBtnDone;
    this.savePaymentHelperText = savePaymentHelperText;
    this.savePaymentMessage = savePaymentMessage;
    this.savePaymentRadioButtonNo = savePaymentRadioButtonNo;
    this.savePaymentRadioButtonYes = savePaymentRadioButtonYes;
    this.savePaymentRadioGroup = savePaymentRadioGroup;
    this.savePaymentScrollView = savePaymentScrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasSavePaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasSavePaymentMethodFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached, and a parent, if given, only sets layout params.
    // attachToParent true relies on the addView below, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.maas_save_payment_method_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasSavePaymentMethodFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.save_payment_action_bar;
      // Lookups stop at the first null. With both the helper text and the scroll view absent, only
      // save_payment_helper_text is reported.
      ActionBarWidget savePaymentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentActionBar == null) {
        break missingId;
      }

      id = R.id.save_payment_btn_done;
      LoadableButton savePaymentBtnDone = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentBtnDone == null) {
        break missingId;
      }

      id = R.id.save_payment_helper_text;
      TextView savePaymentHelperText = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentHelperText == null) {
        break missingId;
      }

      id = R.id.save_payment_message;
      TextView savePaymentMessage = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentMessage == null) {
        break missingId;
      }

      id = R.id.save_payment_radio_button_no;
      RadioButton savePaymentRadioButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentRadioButtonNo == null) {
        break missingId;
      }

      id = R.id.save_payment_radio_button_yes;
      RadioButton savePaymentRadioButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentRadioButtonYes == null) {
        break missingId;
      }

      id = R.id.save_payment_radio_group;
      RadioGroup savePaymentRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentRadioGroup == null) {
        break missingId;
      }

      id = R.id.save_payment_scroll_view;
      NestedScrollView savePaymentScrollView = ViewBindings.findChildViewById(rootView, id);
      if (savePaymentScrollView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws a ClassCastException, which
      // happens only after all eight lookups have succeeded.
      return new MaasSavePaymentMethodFragmentBinding((ConstraintLayout) rootView,
          savePaymentActionBar, savePaymentBtnDone, savePaymentHelperText, savePaymentMessage,
          savePaymentRadioButtonNo, savePaymentRadioButtonYes, savePaymentRadioGroup,
          savePaymentScrollView);
    }
    // id keeps the value from the lookup that broke out, and getResourceName turns it into the
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
