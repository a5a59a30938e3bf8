/*
 * Binds the tickets_cs_missing_contracts_change_phone_sim_fragment layout, a LinearLayout root
 * with twelve required children, to final typed fields. Both inflate overloads end in bind, which
 * also works on a root inflated elsewhere. bind looks each child up by id in field order and
 * constructs the binding only after all of them are found. The private constructor sets each field
 * once, so a binding never holds a null view. A missing child instead raises a
 * NullPointerException that names the first absent id.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

/**
 * Clé de liaison pour la vue associée à {@code tickets_cs_missing_contracts_change_phone_sim_fragment.xml}.
 */
public final class TicketsCsMissingContractsChangePhoneSimFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  /**
   * Uses the short id R.id.background; the lookup returns the first match found under the root, so
   * the layout must keep these short ids unique within it.
   */
  @NonNull
  public final View background;

  @NonNull
  public final NestedScrollView csReceiptOptionsScrollableContent;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView headerTitle;

  /**
   * Both options are bound as individual RadioButtons alongside radioGroup, so either can be
   * checked or read without going through the group.
   */
  @NonNull
  public final RadioButton optionNo;

  @NonNull
  public final RadioButton optionYes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView title;

  /**
   * Typed as a TextView, so without a cast the binding exposes only TextView API for it.
   */
  @NonNull
  public final TextView verifyButton;

  /**
   * Only bind calls this, after checking every argument, which is why the fields can be declared
   * non-null.
   */
  private TicketsCsMissingContractsChangePhoneSimFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar, @NonNull View background,
      @NonNull NestedScrollView csReceiptOptionsScrollableContent, @NonNull TextView description,
      @NonNull TextView headerTitle, @NonNull RadioButton optionNo,
      @NonNull RadioButton optionYes, @NonNull ProgressBar progressBar,
      @NonNull RadioGroup radioGroup, @NonNull View separator, @NonNull TextView title,
      @NonNull TextView verifyButton) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.background = background;
    this.csReceiptOptionsScrollableContent = csReceiptOptionsScrollableContent;
    this.description = description;
    this.headerTitle = headerTitle;
    this.optionNo = optionNo;
    this.optionYes = optionYes;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.separator = separator;
    this.title = title;
    this.verifyButton = verifyButton;
  }

  /**
   * Gives back the LinearLayout root unchanged, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment; the resulting root is detached and
   * has no layout parameters from a container yet.
   */
  @NonNull
  public static TicketsCsMissingContractsChangePhoneSimFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsMissingContractsChangePhoneSimFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout parameters for the
    // root while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.tickets_cs_missing_contracts_change_phone_sim_fragment, parent, false);
    // parent is dereferenced here, so a null parent with attachToParent true fails with
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or a view of the same shape; children are searched
   * beneath it.
   */
  @NonNull
  public static TicketsCsMissingContractsChangePhoneSimFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Example: a layout lacking both R.id.title and R.id.verify_button is reported as missing
      // title, since title is looked up first.
      id = R.id.action_bar;
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cs_receipt_options_scrollable_content;
      NestedScrollView csReceiptOptionsScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (csReceiptOptionsScrollableContent == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.option_no;
      RadioButton optionNo = ViewBindings.findChildViewById(rootView, id);
      if (optionNo == null) {
        break missingId;
      }

      id = R.id.option_yes;
      RadioButton optionYes = ViewBindings.findChildViewById(rootView, id);
      if (optionYes == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verify_button;
      TextView verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      return new TicketsCsMissingContractsChangePhoneSimFragmentBinding((LinearLayout) rootView, actionBar,
          background, csReceiptOptionsScrollableContent, description, headerTitle, optionNo,
          optionYes, progressBar, radioGroup, separator, title, verifyButton);
    }
    // id holds the id of the failed lookup, and getResourceName expands it to its
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
