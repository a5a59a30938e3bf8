/*
 * Holds direct references to the child views of the tickets_account_management_summary_fragment
 * layout, so callers read final fields instead of searching the view tree again. Both inflate
 * overloads produce the layout and pass its root to bind. bind looks up each required ID in a
 * fixed order and calls the private constructor only when every lookup returned a view. The first
 * ID that yields no view ends the lookup and becomes a NullPointerException naming that resource,
 * so any returned instance has all of its fields set. Instances hold no state beyond these final
 * references.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; the root is
 * typed as LinearLayout because bind casts the view it receives to that type.
 */
public final class TicketsAccountManagementSummaryFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, while every child reference below is a public
   * final field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadableButton errorBtn;

  @NonNull
  public final TextView errorDescription;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final TicketsActionBarWidget ticketsAccountActionBar;

  @NonNull
  public final NestedScrollView ticketsAccountScrollableContent;

  @NonNull
  public final LinearLayout ticketsAccountScrollableContentContainer;

  /**
   * Every lookup starts from the layout root, so the binding does not check that errorTitle,
   * errorDescription or errorBtn actually sit inside this container, only that each ID exists
   * somewhere below the root.
   */
  @NonNull
  public final LinearLayout ticketsAccountScrollableContentError;

  @NonNull
  public final ConstraintLayout ticketsAccountScrollableContentSuccess;

  @NonNull
  public final View ticketsAccountStatusBar;

  @NonNull
  public final ImageView ticketsAccountSummaryAvatarImage;

  @NonNull
  public final TextView ticketsAccountSummaryAvatarImageModificationLeftForUser;

  @NonNull
  public final TextView ticketsAccountSummaryAvatarImageModificationMaxMessage;

  @NonNull
  public final View ticketsAccountSummaryBackground;

  /**
   * A ConstraintLayout Group is itself a view found by ID; changing its visibility changes the
   * views it references in the layout, not only itself.
   */
  @NonNull
  public final Group ticketsAccountSummaryBirthdate;

  @NonNull
  public final TextView ticketsAccountSummaryBirthdateLabel;

  @NonNull
  public final TextView ticketsAccountSummaryBirthdateValue;

  @NonNull
  public final TextView ticketsAccountSummaryBtnAddPhoto;

  @NonNull
  public final TextView ticketsAccountSummaryEditBtn;

  @NonNull
  public final Group ticketsAccountSummaryFullname;

  @NonNull
  public final TextView ticketsAccountSummaryFullnameLabel;

  @NonNull
  public final TextView ticketsAccountSummaryFullnameValue;

  @NonNull
  public final ProgressBar ticketsAccountSummaryLoader;

  @NonNull
  public final Group ticketsAccountSummaryLogin;

  @NonNull
  public final TextView ticketsAccountSummaryLoginLabel;

  @NonNull
  public final TextView ticketsAccountSummaryLoginValue;

  @NonNull
  public final Group ticketsAccountSummaryPassword;

  @NonNull
  public final TextView ticketsAccountSummaryPasswordLabel;

  @NonNull
  public final TextView ticketsAccountSummaryPasswordValue;

  @NonNull
  public final TextView ticketsAccountSummaryPhotoCheckpointInformation;

  @NonNull
  public final View ticketsAccountSummaryPhotoCheckpointInformationSeparator;

  @NonNull
  public final View ticketsAccountSummaryPhotoSeparator;

  @NonNull
  public final TextView ticketsAccountSummaryPhotoTitle;

  @NonNull
  public final Space ticketsAccountSummarySpaceBottom;

  @NonNull
  public final Space ticketsAccountSummarySpaceTop;

  @NonNull
  public final TextView ticketsAccountSummaryTitle;

  @NonNull
  public final TextView ticketsSummaryAccountDeleteBtn;

  @NonNull
  public final TextView ticketsSummaryLogoutBtn;

  /**
   * Private, so an instance can only come from bind, which reaches this constructor after all 37
   * lookups succeeded; arguments are stored as given, in the same order as the fields.
   */
  private TicketsAccountManagementSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadableButton errorBtn, @NonNull TextView errorDescription,
      @NonNull TextView errorTitle, @NonNull TicketsActionBarWidget ticketsAccountActionBar,
      @NonNull NestedScrollView ticketsAccountScrollableContent,
      @NonNull LinearLayout ticketsAccountScrollableContentContainer,
      @NonNull LinearLayout ticketsAccountScrollableContentError,
      @NonNull ConstraintLayout ticketsAccountScrollableContentSuccess,
      @NonNull View ticketsAccountStatusBar, @NonNull ImageView ticketsAccountSummaryAvatarImage,
      @NonNull TextView ticketsAccountSummaryAvatarImageModificationLeftForUser,
      @NonNull TextView ticketsAccountSummaryAvatarImageModificationMaxMessage,
      @NonNull View ticketsAccountSummaryBackground,
      @NonNull Group ticketsAccountSummaryBirthdate,
      @NonNull TextView ticketsAccountSummaryBirthdateLabel,
      @NonNull TextView ticketsAccountSummaryBirthdateValue,
      @NonNull TextView ticketsAccountSummaryBtnAddPhoto,
      @NonNull TextView ticketsAccountSummaryEditBtn, @NonNull Group ticketsAccountSummaryFullname,
      @NonNull TextView ticketsAccountSummaryFullnameLabel,
      @NonNull TextView ticketsAccountSummaryFullnameValue,
      @NonNull ProgressBar ticketsAccountSummaryLoader, @NonNull Group ticketsAccountSummaryLogin,
      @NonNull TextView ticketsAccountSummaryLoginLabel,
      @NonNull TextView ticketsAccountSummaryLoginValue,
      @NonNull Group ticketsAccountSummaryPassword,
      @NonNull TextView ticketsAccountSummaryPasswordLabel,
      @NonNull TextView ticketsAccountSummaryPasswordValue,
      @NonNull TextView ticketsAccountSummaryPhotoCheckpointInformation,
      @NonNull View ticketsAccountSummaryPhotoCheckpointInformationSeparator,
      @NonNull View ticketsAccountSummaryPhotoSeparator,
      @NonNull TextView ticketsAccountSummaryPhotoTitle,
      @NonNull Space ticketsAccountSummarySpaceBottom, @NonNull Space ticketsAccountSummarySpaceTop,
      @NonNull TextView ticketsAccountSummaryTitle,
      @NonNull TextView ticketsSummaryAccountDeleteBtn,
      @NonNull TextView ticketsSummaryLogoutBtn) {
    this.rootView = rootView;
    this.errorBtn = errorBtn;
    this.errorDescription = errorDescription;
    this.errorTitle = errorTitle;
    this.ticketsAccountActionBar = ticketsAccountActionBar;
    this.ticketsAccountScrollableContent = ticketsAccountScrollableContent;
    this.ticketsAccountScrollableContentContainer = ticketsAccountScrollableContentContainer;
    this.ticketsAccountScrollableContentError = ticketsAccountScrollableContentError;
    this.ticketsAccountScrollableContentSuccess = ticketsAccountScrollableContentSuccess;
    this.ticketsAccountStatusBar = ticketsAccountStatusBar;
    this.ticketsAccountSummaryAvatarImage = ticketsAccountSummaryAvatarImage;
    this.ticketsAccountSummaryAvatarImageModificationLeftForUser = ticketsAccountSummaryAvatarImageModificationLeftForUser;
    this.ticketsAccountSummaryAvatarImageModificationMaxMessage = ticketsAccountSummaryAvatarImageModificationMaxMessage;
    this.ticketsAccountSummaryBackground = ticketsAccountSummaryBackground;
    this.ticketsAccountSummaryBirthdate = ticketsAccountSummaryBirthdate;
    this.ticketsAccountSummaryBirthdateLabel = ticketsAccountSummaryBirthdateLabel;
    this.ticketsAccountSummaryBirthdateValue = ticketsAccountSummaryBirthdateValue;
    this.ticketsAccountSummaryBtnAddPhoto = ticketsAccountSummaryBtnAddPhoto;
    this.ticketsAccountSummaryEditBtn = ticketsAccountSummaryEditBtn;
    this.ticketsAccountSummaryFullname = ticketsAccountSummaryFullname;
    this.ticketsAccountSummaryFullnameLabel = ticketsAccountSummaryFullnameLabel;
    this.ticketsAccountSummaryFullnameValue = ticketsAccountSummaryFullnameValue;
    this.ticketsAccountSummaryLoader = ticketsAccountSummaryLoader;
    this.ticketsAccountSummaryLogin = ticketsAccountSummaryLogin;
    this.ticketsAccountSummaryLoginLabel = ticketsAccountSummaryLoginLabel;
    this.ticketsAccountSummaryLoginValue = ticketsAccountSummaryLoginValue;
    this.ticketsAccountSummaryPassword = ticketsAccountSummaryPassword;
    this.ticketsAccountSummaryPasswordLabel = ticketsAccountSummaryPasswordLabel;
    this.ticketsAccountSummaryPasswordValue = ticketsAccountSummaryPasswordValue;
    this.ticketsAccountSummaryPhotoCheckpointInformation = ticketsAccountSummaryPhotoCheckpointInformation;
    this.ticketsAccountSummaryPhotoCheckpointInformationSeparator = ticketsAccountSummaryPhotoCheckpointInformationSeparator;
    this.ticketsAccountSummaryPhotoSeparator = ticketsAccountSummaryPhotoSeparator;
    this.ticketsAccountSummaryPhotoTitle = ticketsAccountSummaryPhotoTitle;
    this.ticketsAccountSummarySpaceBottom = ticketsAccountSummarySpaceBottom;
    this.ticketsAccountSummarySpaceTop = ticketsAccountSummarySpaceTop;
    this.ticketsAccountSummaryTitle = ticketsAccountSummaryTitle;
    this.ticketsSummaryAccountDeleteBtn = ticketsSummaryAccountDeleteBtn;
    this.ticketsSummaryLogoutBtn = ticketsSummaryLogoutBtn;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout, the type bind cast the
   * root to, so callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent the inflater builds no LayoutParams
   * from a container, so the root's own layout_* attributes are not applied and the root stays
   * detached.
   */
  @NonNull
  public static TicketsAccountManagementSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout attributes become LayoutParams
   * for that parent; attaching is done separately so the inflater returns the inflated root itself
   * rather than the parent.
   */
  @NonNull
  public static TicketsAccountManagementSummaryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_account_management_summary_fragment, parent, false);
    // Attaching happens before bind runs, so if a required view turns out to be missing, the root
    // has already been added to the parent when the exception leaves this method.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any failure inside bind propagates unchanged from here, so both overloads throw the same
    // exception bind would.
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from this layout; it must itself be a LinearLayout
   * and must have every required ID below it, otherwise an exception is thrown and no binding is
   * returned.
   */
  @NonNull
  public static TicketsAccountManagementSummaryFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its ID.
    int id;
    // Each step stores its ID in id before searching, so after a break id holds exactly the ID
    // that failed; for example, if error_title is absent, error_btn and error_description are
    // found first and id is left at R.id.error_title.
    missingId: {
      id = R.id.error_btn;
      // findChildViewById searches below rootView and returns null when no view has the ID; its
      // result is assigned to the declared type, so a view of another class under this ID throws
      // ClassCastException here instead of breaking out of the block.
      LoadableButton errorBtn = ViewBindings.findChildViewById(rootView, id);
      if (errorBtn == null) {
        break missingId;
      }

      id = R.id.error_description;
      TextView errorDescription = ViewBindings.findChildViewById(rootView, id);
      if (errorDescription == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // IDs are checked in alphabetical order of their names, so when several views are missing
      // only the alphabetically first one is reported in the exception.
      id = R.id.tickets_account_action_bar;
      TicketsActionBarWidget ticketsAccountActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountActionBar == null) {
        break missingId;
      }

      // The scroll view, its container and the error and success layouts are each checked
      // independently; nesting among them is not verified, only that each exists below the root.
      id = R.id.tickets_account_scrollable_content;
      NestedScrollView ticketsAccountScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountScrollableContent == null) {
        break missingId;
      }

      id = R.id.tickets_account_scrollable_content_container;
      LinearLayout ticketsAccountScrollableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountScrollableContentContainer == null) {
        break missingId;
      }

      id = R.id.tickets_account_scrollable_content_error;
      LinearLayout ticketsAccountScrollableContentError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountScrollableContentError == null) {
        break missingId;
      }

      id = R.id.tickets_account_scrollable_content_success;
      ConstraintLayout ticketsAccountScrollableContentSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountScrollableContentSuccess == null) {
        break missingId;
      }

      id = R.id.tickets_account_status_bar;
      View ticketsAccountStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountStatusBar == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_avatar_image;
      ImageView ticketsAccountSummaryAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryAvatarImage == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_avatar_image_modification_left_for_user;
      TextView ticketsAccountSummaryAvatarImageModificationLeftForUser = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryAvatarImageModificationLeftForUser == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_avatar_image_modification_max_message;
      TextView ticketsAccountSummaryAvatarImageModificationMaxMessage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryAvatarImageModificationMaxMessage == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_background;
      View ticketsAccountSummaryBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryBackground == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_birthdate;
      // The birthdate Group is required like any plain view; a layout without it fails here even
      // if its label and value views are present.
      Group ticketsAccountSummaryBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryBirthdate == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_birthdate_label;
      TextView ticketsAccountSummaryBirthdateLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryBirthdateLabel == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_birthdate_value;
      TextView ticketsAccountSummaryBirthdateValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryBirthdateValue == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_btn_add_photo;
      TextView ticketsAccountSummaryBtnAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryBtnAddPhoto == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_edit_btn;
      TextView ticketsAccountSummaryEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryEditBtn == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_fullname;
      Group ticketsAccountSummaryFullname = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryFullname == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_fullname_label;
      TextView ticketsAccountSummaryFullnameLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryFullnameLabel == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_fullname_value;
      TextView ticketsAccountSummaryFullnameValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryFullnameValue == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_loader;
      // The loader is a required ProgressBar; the binding does not touch its visibility or
      // progress, leaving any loading state to the code that uses these fields.
      ProgressBar ticketsAccountSummaryLoader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryLoader == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_login;
      Group ticketsAccountSummaryLogin = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryLogin == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_login_label;
      TextView ticketsAccountSummaryLoginLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryLoginLabel == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_login_value;
      TextView ticketsAccountSummaryLoginValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryLoginValue == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_password;
      // Each of the four Groups (birthdate, fullname, login, password) is followed by its label
      // and value lookups, so a missing label is only reported once its Group has been found.
      Group ticketsAccountSummaryPassword = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryPassword == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_password_label;
      TextView ticketsAccountSummaryPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_password_value;
      TextView ticketsAccountSummaryPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryPasswordValue == null) {
        break missingId;
      }

      // The checkpoint information text and its separator are two separate required IDs; the
      // separator name starts with the text's full name, which is why it sorts directly after it.
      id = R.id.tickets_account_summary_photo_checkpoint_information;
      TextView ticketsAccountSummaryPhotoCheckpointInformation = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryPhotoCheckpointInformation == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_photo_checkpoint_information_separator;
      View ticketsAccountSummaryPhotoCheckpointInformationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryPhotoCheckpointInformationSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_photo_separator;
      View ticketsAccountSummaryPhotoSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryPhotoSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_photo_title;
      TextView ticketsAccountSummaryPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_space_bottom;
      // Space views are required like any other child, so removing one from the layout makes bind
      // fail even though these fields draw nothing.
      Space ticketsAccountSummarySpaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummarySpaceBottom == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_space_top;
      Space ticketsAccountSummarySpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummarySpaceTop == null) {
        break missingId;
      }

      id = R.id.tickets_account_summary_title;
      TextView ticketsAccountSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountSummaryTitle == null) {
        break missingId;
      }

      // The last two lookups use the tickets_summary prefix rather than tickets_account_summary,
      // which is why they sort after every tickets_account ID.
      id = R.id.tickets_summary_account_delete_btn;
      TextView ticketsSummaryAccountDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSummaryAccountDeleteBtn == null) {
        break missingId;
      }

      // Final required lookup; passing this check is the only path that reaches the constructor
      // below.
      id = R.id.tickets_summary_logout_btn;
      TextView ticketsSummaryLogoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsSummaryLogoutBtn == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if rootView is another type, and it
      // runs only after all 37 children have already been found.
      return new TicketsAccountManagementSummaryFragmentBinding((LinearLayout) rootView, errorBtn,
          errorDescription, errorTitle, ticketsAccountActionBar, ticketsAccountScrollableContent,
          ticketsAccountScrollableContentContainer, ticketsAccountScrollableContentError,
          ticketsAccountScrollableContentSuccess, ticketsAccountStatusBar,
          ticketsAccountSummaryAvatarImage, ticketsAccountSummaryAvatarImageModificationLeftForUser,
          ticketsAccountSummaryAvatarImageModificationMaxMessage, ticketsAccountSummaryBackground,
          ticketsAccountSummaryBirthdate, ticketsAccountSummaryBirthdateLabel,
          ticketsAccountSummaryBirthdateValue, ticketsAccountSummaryBtnAddPhoto,
          ticketsAccountSummaryEditBtn, ticketsAccountSummaryFullname,
          ticketsAccountSummaryFullnameLabel, ticketsAccountSummaryFullnameValue,
          ticketsAccountSummaryLoader, ticketsAccountSummaryLogin, ticketsAccountSummaryLoginLabel,
          ticketsAccountSummaryLoginValue, ticketsAccountSummaryPassword,
          ticketsAccountSummaryPasswordLabel, ticketsAccountSummaryPasswordValue,
          ticketsAccountSummaryPhotoCheckpointInformation,
          ticketsAccountSummaryPhotoCheckpointInformationSeparator, ticketsAccountSummaryPhotoSeparator,
          ticketsAccountSummaryPhotoTitle, ticketsAccountSummarySpaceBottom,
          ticketsAccountSummarySpaceTop, ticketsAccountSummaryTitle, ticketsSummaryAccountDeleteBtn,
          ticketsSummaryLogoutBtn);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name, so the message names the missing layout ID rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind declares nothing and both inflate overloads pass it on
    // to their callers unchanged; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
