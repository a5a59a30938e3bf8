/*
 * Wraps the inflated view tree of the tickets_account_management_edit_passsword_fragment layout
 * and exposes its thirteen required children as typed, non-null fields. The inflate overloads
 * build the tree and hand it to bind, and bind can also take an existing root directly. bind
 * checks each id in turn under the root and throws at the first one missing, so a returned binding
 * always has every field set. The root is cast to LinearLayout, which the layout must therefore
 * use as its top-level view.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.ErrorView;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

/**
 * All fields are final and assigned once in the constructor, so each instance stays tied to the
 * one tree it was bound to.
 */
public final class TicketsAccountManagementEditPassswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText ticketsAccountEditConfirmPassword;

  @NonNull
  public final TextInputLayout ticketsAccountEditConfirmPasswordLayout;

  @NonNull
  public final TextInputEditText ticketsAccountEditNewPassword;

  @NonNull
  public final TextInputLayout ticketsAccountEditNewPasswordLayout;

  @NonNull
  public final TextInputEditText ticketsAccountEditOldPassword;

  @NonNull
  public final TextInputLayout ticketsAccountEditOldPasswordLayout;

  @NonNull
  public final View ticketsAccountEditPasswordBackground;

  @NonNull
  public final ErrorView ticketsAccountEditPasswordError;

  @NonNull
  public final ProgressBar ticketsAccountEditPasswordProgressBar;

  @NonNull
  public final Space ticketsAccountEditPasswordSpaceTop;

  @NonNull
  public final TextView ticketsAccountEditPasswordValidateBtn;

  @NonNull
  public final ActionBarWidget ticketsAccountPasswordActionBar;

  @NonNull
  public final NestedScrollView ticketsAccountScrollableContent;

  /**
   * Reachable only from bind, which passes every view after its null check; the argument order
   * mirrors the field order, and same-typed views could be swapped without a compile error.
   */
  private TicketsAccountManagementEditPassswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText ticketsAccountEditConfirmPassword,
      @NonNull TextInputLayout ticketsAccountEditConfirmPasswordLayout,
      @NonNull TextInputEditText ticketsAccountEditNewPassword,
      @NonNull TextInputLayout ticketsAccountEditNewPasswordLayout,
      @NonNull TextInputEditText ticketsAccountEditOldPassword,
      @NonNull TextInputLayout ticketsAccountEditOldPasswordLayout,
      @NonNull View ticketsAccountEditPasswordBackground,
      @NonNull ErrorView ticketsAccountEditPasswordError,
      @NonNull ProgressBar ticketsAccountEditPasswordProgressBar,
      @NonNull Space ticketsAccountEditPasswordSpaceTop,
      @NonNull TextView ticketsAccountEditPasswordValidateBtn,
      @NonNull ActionBarWidget ticketsAccountPasswordActionBar,
      @NonNull NestedScrollView ticketsAccountScrollableContent) {
    this.rootView = rootView;
    this.ticketsAccountEditConfirmPassword = ticketsAccountEditConfirmPassword;
    this.ticketsAccountEditConfirmPasswordLayout = ticketsAccountEditConfirmPasswordLayout;
    this.ticketsAccountEditNewPassword = ticketsAccountEditNewPassword;
    this.ticketsAccountEditNewPasswordLayout = ticketsAccountEditNewPasswordLayout;
    this.ticketsAccountEditOldPassword = ticketsAccountEditOldPassword;
    this.ticketsAccountEditOldPasswordLayout = ticketsAccountEditOldPasswordLayout;
    this.ticketsAccountEditPasswordBackground = ticketsAccountEditPasswordBackground;
    this.ticketsAccountEditPasswordError = ticketsAccountEditPasswordError;
    this.ticketsAccountEditPasswordProgressBar = ticketsAccountEditPasswordProgressBar;
    this.ticketsAccountEditPasswordSpaceTop = ticketsAccountEditPasswordSpaceTop;
    this.ticketsAccountEditPasswordValidateBtn = ticketsAccountEditPasswordValidateBtn;
    this.ticketsAccountPasswordActionBar = ticketsAccountPasswordActionBar;
    this.ticketsAccountScrollableContent = ticketsAccountScrollableContent;
  }

  /**
   * Returns the root stored at construction, the LinearLayout cast in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's XML layout params are not resolved against a container.
   */
  @NonNull
  public static TicketsAccountManagementEditPassswordFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static TicketsAccountManagementEditPassswordFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.tickets_account_management_edit_passsword_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-id failure leaves the root already inside parent.
    return bind(root);
  }

  /**
   * Returns a binding with all thirteen views resolved, or throws NullPointerException naming the
   * first missing id; rootView must be the LinearLayout root of this layout.
   */
  @NonNull
  public static TicketsAccountManagementEditPassswordFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups follow the id names in order, so the confirm field is checked first. If it is
      // absent, that id is reported even when later ones are missing too.
      id = R.id.tickets_account_edit_confirm_password;
      // findChildViewById returns null when no view under rootView has this id; a view of another
      // class would instead throw ClassCastException at this assignment.
      TextInputEditText ticketsAccountEditConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_confirm_password_layout;
      TextInputLayout ticketsAccountEditConfirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_new_password;
      TextInputEditText ticketsAccountEditNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditNewPassword == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_new_password_layout;
      TextInputLayout ticketsAccountEditNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_old_password;
      TextInputEditText ticketsAccountEditOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditOldPassword == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_old_password_layout;
      TextInputLayout ticketsAccountEditOldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditOldPasswordLayout == null) {
        break missingId;
      }

      // Declared as plain View, so only the presence of this id is checked, not its class.
      id = R.id.tickets_account_edit_password_background;
      View ticketsAccountEditPasswordBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordBackground == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_password_error;
      ErrorView ticketsAccountEditPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordError == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_password_progress_bar;
      ProgressBar ticketsAccountEditPasswordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordProgressBar == null) {
        break missingId;
      }

      // Only a Space, or a subclass, under this id binds without a cast failure.
      id = R.id.tickets_account_edit_password_space_top;
      Space ticketsAccountEditPasswordSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordSpaceTop == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_password_validate_btn;
      TextView ticketsAccountEditPasswordValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordValidateBtn == null) {
        break missingId;
      }

      id = R.id.tickets_account_password_action_bar;
      ActionBarWidget ticketsAccountPasswordActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountPasswordActionBar == null) {
        break missingId;
      }

      // Same id name as the scrollable field in the account edit binding; the search stays under
      // this root, so the two lookups never interfere.
      id = R.id.tickets_account_scrollable_content;
      NestedScrollView ticketsAccountScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountScrollableContent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new TicketsAccountManagementEditPassswordFragmentBinding((LinearLayout) rootView,
          ticketsAccountEditConfirmPassword, ticketsAccountEditConfirmPasswordLayout,
          ticketsAccountEditNewPassword, ticketsAccountEditNewPasswordLayout,
          ticketsAccountEditOldPassword, ticketsAccountEditOldPasswordLayout,
          ticketsAccountEditPasswordBackground, ticketsAccountEditPasswordError,
          ticketsAccountEditPasswordProgressBar, ticketsAccountEditPasswordSpaceTop,
          ticketsAccountEditPasswordValidateBtn, ticketsAccountPasswordActionBar,
          ticketsAccountScrollableContent);
    }
    // The break leaves id at the failing lookup, and getResourceName expands it into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes; the caller gets only this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
