/*
 * Binds the edit-password layout to typed fields: a LinearLayout root plus thirteen child views.
 * These include three TextInputEditText fields with their TextInputLayout wrappers, an ErrorView,
 * a ProgressBar, a validate TextView and a NestedScrollView. inflate creates the view tree and
 * passes it to bind, which looks up each child by id in a fixed order and builds the object only
 * when all of them are found. A missing child stops binding with a NullPointerException that names
 * its resource, so the layout and this class must stay in step.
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

public final class TicketingAccountManagementEditPassswordFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget ticketingAccountActionBar;

  @NonNull
  public final TextInputEditText ticketingAccountEditConfirmPassword;

  @NonNull
  public final TextInputLayout ticketingAccountEditConfirmPasswordLayout;

  @NonNull
  public final TextInputEditText ticketingAccountEditNewPassword;

  @NonNull
  public final TextInputLayout ticketingAccountEditNewPasswordLayout;

  @NonNull
  public final TextInputEditText ticketingAccountEditOldPassword;

  @NonNull
  public final TextInputLayout ticketingAccountEditOldPasswordLayout;

  /**
   * Typed as plain View, so any view class under this id satisfies bind.
   */
  @NonNull
  public final View ticketingAccountEditPasswordBackground;

  @NonNull
  public final ErrorView ticketingAccountEditPasswordError;

  @NonNull
  public final ProgressBar ticketingAccountEditPasswordProgressBar;

  @NonNull
  public final Space ticketingAccountEditPasswordSpaceTop;

  @NonNull
  public final TextView ticketingAccountEditPasswordValidateBtn;

  @NonNull
  public final NestedScrollView ticketingAccountScrollableContent;

  /**
   * Only bind calls this constructor, and only after every child lookup returned non-null.
   */
  private TicketingAccountManagementEditPassswordFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget ticketingAccountActionBar,
      @NonNull TextInputEditText ticketingAccountEditConfirmPassword,
      @NonNull TextInputLayout ticketingAccountEditConfirmPasswordLayout,
      @NonNull TextInputEditText ticketingAccountEditNewPassword,
      @NonNull TextInputLayout ticketingAccountEditNewPasswordLayout,
      @NonNull TextInputEditText ticketingAccountEditOldPassword,
      @NonNull TextInputLayout ticketingAccountEditOldPasswordLayout,
      @NonNull View ticketingAccountEditPasswordBackground,
      @NonNull ErrorView ticketingAccountEditPasswordError,
      @NonNull ProgressBar ticketingAccountEditPasswordProgressBar,
      @NonNull Space ticketingAccountEditPasswordSpaceTop,
      @NonNull TextView ticketingAccountEditPasswordValidateBtn,
      @NonNull NestedScrollView ticketingAccountScrollableContent) {
    this.rootView = rootView;
    this.ticketingAccountActionBar = ticketingAccountActionBar;
    this.ticketingAccountEditConfirmPassword = ticketingAccountEditConfirmPassword;
    this.ticketingAccountEditConfirmPasswordLayout = ticketingAccountEditConfirmPasswordLayout;
    this.ticketingAccountEditNewPassword = ticketingAccountEditNewPassword;
    this.ticketingAccountEditNewPasswordLayout = ticketingAccountEditNewPasswordLayout;
    this.ticketingAccountEditOldPassword = ticketingAccountEditOldPassword;
    this.ticketingAccountEditOldPasswordLayout = ticketingAccountEditOldPasswordLayout;
    this.ticketingAccountEditPasswordBackground = ticketingAccountEditPasswordBackground;
    this.ticketingAccountEditPasswordError = ticketingAccountEditPasswordError;
    this.ticketingAccountEditPasswordProgressBar = ticketingAccountEditPasswordProgressBar;
    this.ticketingAccountEditPasswordSpaceTop = ticketingAccountEditPasswordSpaceTop;
    this.ticketingAccountEditPasswordValidateBtn = ticketingAccountEditPasswordValidateBtn;
    this.ticketingAccountScrollableContent = ticketingAccountScrollableContent;
  }

  /**
   * Returns the LinearLayout that bind received, which is the top of the inflated tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingAccountManagementEditPassswordFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingAccountManagementEditPassswordFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attaching is done by the explicit addView below so
    // that bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.ticketing_account_management_edit_passsword_fragment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingAccountManagementEditPassswordFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if only the old-password field is absent, the first five lookups pass, the sixth
    // fails and id equals R.id.ticketing_account_edit_old_password.
    missingId: {
      id = R.id.ticketing_account_action_bar;
      // findChildViewById searches beneath rootView. The result is cast to the declared type at
      // this assignment, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      ActionBarWidget ticketingAccountActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountActionBar == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_confirm_password;
      TextInputEditText ticketingAccountEditConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditConfirmPassword == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_confirm_password_layout;
      TextInputLayout ticketingAccountEditConfirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditConfirmPasswordLayout == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_new_password;
      TextInputEditText ticketingAccountEditNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditNewPassword == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_new_password_layout;
      TextInputLayout ticketingAccountEditNewPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditNewPasswordLayout == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_old_password;
      TextInputEditText ticketingAccountEditOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditOldPassword == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_old_password_layout;
      TextInputLayout ticketingAccountEditOldPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditOldPasswordLayout == null) {
        break missingId;
      }

      // The background is required like every other child, even though it is only a plain View.
      id = R.id.ticketing_account_edit_password_background;
      View ticketingAccountEditPasswordBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditPasswordBackground == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_password_error;
      ErrorView ticketingAccountEditPasswordError = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditPasswordError == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_password_progress_bar;
      ProgressBar ticketingAccountEditPasswordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditPasswordProgressBar == null) {
        break missingId;
      }

      // The Space is also required; removing it from the layout makes every bind call fail.
      id = R.id.ticketing_account_edit_password_space_top;
      Space ticketingAccountEditPasswordSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditPasswordSpaceTop == null) {
        break missingId;
      }

      id = R.id.ticketing_account_edit_password_validate_btn;
      TextView ticketingAccountEditPasswordValidateBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountEditPasswordValidateBtn == null) {
        break missingId;
      }

      id = R.id.ticketing_account_scrollable_content;
      NestedScrollView ticketingAccountScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccountScrollableContent == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new TicketingAccountManagementEditPassswordFragmentBinding((LinearLayout) rootView,
          ticketingAccountActionBar, ticketingAccountEditConfirmPassword,
          ticketingAccountEditConfirmPasswordLayout, ticketingAccountEditNewPassword,
          ticketingAccountEditNewPasswordLayout, ticketingAccountEditOldPassword,
          ticketingAccountEditOldPasswordLayout, ticketingAccountEditPasswordBackground,
          ticketingAccountEditPasswordError, ticketingAccountEditPasswordProgressBar,
          ticketingAccountEditPasswordSpaceTop, ticketingAccountEditPasswordValidateBtn,
          ticketingAccountScrollableContent);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly bound object with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
