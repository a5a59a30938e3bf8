/*
 * Wraps one inflated layout in typed fields: a ConstraintLayout root holding name and birthdate
 * input fields, an avatar image, two progress bars, an error view, text blocks, spacers, a scroll
 * container and an action bar widget. The two inflate methods inflate the layout resource,
 * optionally add the root to a parent, and hand it to bind. bind looks up all 24 child views by
 * resource ID in a fixed order. Either every lookup succeeds and the private constructor stores
 * the views, or bind throws a NullPointerException naming the first ID it could not find.
 * Instances hold no state beyond these view references.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.ErrorView;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

/**
 * All fields are final and set once in the private constructor, so a caller can only get an
 * instance through bind or inflate. The references stay tied to the view tree they were found in.
 */
public final class TicketsIdfmConnectCompletionFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as ConstraintLayout because bind casts the supplied root to that type;
   * callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountCompletionAddPhotoBtn;

  @NonNull
  public final ImageView accountCompletionAvatarImage;

  @NonNull
  public final View accountCompletionBackground;

  /**
   * The editable text view that sits inside the wrapper below. The wrapper is a separate view with
   * its own ID, so both are looked up and both must exist.
   */
  @NonNull
  public final TextInputEditText accountCompletionBirthdate;

  @NonNull
  public final TextInputLayout accountCompletionBirthdateLayout;

  /**
   * A ConstraintLayout Group is a helper view whose visibility is applied to the views it
   * references. It is looked up by ID like any other child even though it draws nothing itself.
   */
  @NonNull
  public final Group accountCompletionContentGroup;

  /**
   * Two distinct progress bars are bound: this one and accountCompletionProgressBar further down.
   * Each has its own ID and both are required.
   */
  @NonNull
  public final ProgressBar accountCompletionContentProgressBar;

  /**
   * ErrorView and TicketsActionBarWidget are library widget classes. bind only requires them to be
   * present under their IDs and does not touch their behaviour.
   */
  @NonNull
  public final ErrorView accountCompletionError;

  @NonNull
  public final TextInputEditText accountCompletionFirstName;

  @NonNull
  public final TextInputLayout accountCompletionFirstNameLayout;

  @NonNull
  public final TextInputEditText accountCompletionLastName;

  @NonNull
  public final TextInputLayout accountCompletionLastNameLayout;

  @NonNull
  public final TextView accountCompletionPersonalDataDescription;

  @NonNull
  public final TextView accountCompletionPersonalDataDisclaimer;

  @NonNull
  public final TextView accountCompletionPersonalDataFaq;

  @NonNull
  public final View accountCompletionPersonalDataSeparator;

  @NonNull
  public final TextView accountCompletionPersonalDataTitle;

  @NonNull
  public final ProgressBar accountCompletionProgressBar;

  @NonNull
  public final TextView accountCompletionSaveBtn;

  /**
   * Space views draw nothing but are still required: bind throws if either ID is absent from the
   * layout.
   */
  @NonNull
  public final Space accountCompletionSpaceTitleBottom;

  @NonNull
  public final Space accountCompletionSpaceTop;

  @NonNull
  public final TextView accountCompletionTitle;

  @NonNull
  public final TicketsActionBarWidget completionActionBar;

  @NonNull
  public final NestedScrollView completionActionBarscrollableContent;

  private TicketsIdfmConnectCompletionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountCompletionAddPhotoBtn,
      @NonNull ImageView accountCompletionAvatarImage, @NonNull View accountCompletionBackground,
      @NonNull TextInputEditText accountCompletionBirthdate,
      @NonNull TextInputLayout accountCompletionBirthdateLayout,
      @NonNull Group accountCompletionContentGroup,
      @NonNull ProgressBar accountCompletionContentProgressBar,
      @NonNull ErrorView accountCompletionError,
      @NonNull TextInputEditText accountCompletionFirstName,
      @NonNull TextInputLayout accountCompletionFirstNameLayout,
      @NonNull TextInputEditText accountCompletionLastName,
      @NonNull TextInputLayout accountCompletionLastNameLayout,
      @NonNull TextView accountCompletionPersonalDataDescription,
      @NonNull TextView accountCompletionPersonalDataDisclaimer,
      @NonNull TextView accountCompletionPersonalDataFaq,
      @NonNull View accountCompletionPersonalDataSeparator,
      @NonNull TextView accountCompletionPersonalDataTitle,
      @NonNull ProgressBar accountCompletionProgressBar, @NonNull TextView accountCompletionSaveBtn,
      @NonNull Space accountCompletionSpaceTitleBottom, @NonNull Space accountCompletionSpaceTop,
      @NonNull TextView accountCompletionTitle, @NonNull TicketsActionBarWidget completionActionBar,
      @NonNull NestedScrollView completionActionBarscrollableContent) {
    this.rootView = rootView;
    this.accountCompletionAddPhotoBtn = accountCompletionAddPhotoBtn;
    this.accountCompletionAvatarImage = accountCompletionAvatarImage;
    this.accountCompletionBackground = accountCompletionBackground;
    this.accountCompletionBirthdate = accountCompletionBirthdate;
    this.accountCompletionBirthdateLayout = accountCompletionBirthdateLayout;
    this.accountCompletionContentGroup = accountCompletionContentGroup;
    this.accountCompletionContentProgressBar = accountCompletionContentProgressBar;
    this.accountCompletionError = accountCompletionError;
    this.accountCompletionFirstName = accountCompletionFirstName;
    this.accountCompletionFirstNameLayout = accountCompletionFirstNameLayout;
    this.accountCompletionLastName = accountCompletionLastName;
    this.accountCompletionLastNameLayout = accountCompletionLastNameLayout;
    this.accountCompletionPersonalDataDescription = accountCompletionPersonalDataDescription;
    this.accountCompletionPersonalDataDisclaimer = accountCompletionPersonalDataDisclaimer;
    this.accountCompletionPersonalDataFaq = accountCompletionPersonalDataFaq;
    this.accountCompletionPersonalDataSeparator = accountCompletionPersonalDataSeparator;
    this.accountCompletionPersonalDataTitle = accountCompletionPersonalDataTitle;
    this.accountCompletionProgressBar = accountCompletionProgressBar;
    this.accountCompletionSaveBtn = accountCompletionSaveBtn;
    this.accountCompletionSpaceTitleBottom = accountCompletionSpaceTitleBottom;
    this.accountCompletionSpaceTop = accountCompletionSpaceTop;
    this.accountCompletionTitle = accountCompletionTitle;
    this.completionActionBar = completionActionBar;
    this.completionActionBarscrollableContent = completionActionBarscrollableContent;
  }

  /**
   * Returns the same ConstraintLayout instance that was passed to bind, which is the view a host
   * attaches or shows as its content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static TicketsIdfmConnectCompletionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets the root's layout attributes be resolved against it.
   * Passing false there keeps inflate returning the root rather than the parent. parent must be
   * non-null when attachToParent is true, since addView is then called on it.
   */
  @NonNull
  public static TicketsIdfmConnectCompletionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_idfm_connect_completion_fragment, parent, false);
    if (attachToParent) {
      // Done after inflation so the returned root is still the layout's own root. If bind later
      // throws, the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup uses ViewBindings.findChildViewById on rootView and assigns the result to a typed
   * local. A view found under the right ID but of another class therefore fails with
   * ClassCastException rather than the missing-view error. rootView must itself be a
   * ConstraintLayout for the final cast.
   */
  @NonNull
  public static TicketsIdfmConnectCompletionFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID for the error message.
    int id;
    // The labeled block ends in a return, so the only way to reach the throw below is a break from
    // one of the null checks.
    missingId: {
      // Lookup order decides which ID the error names. If both account_completion_add_photo_btn
      // and account_completion_title are absent, only add_photo_btn, checked first, is reported.
      id = R.id.account_completion_add_photo_btn;
      TextView accountCompletionAddPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionAddPhotoBtn == null) {
        break missingId;
      }

      id = R.id.account_completion_avatar_image;
      ImageView accountCompletionAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionAvatarImage == null) {
        break missingId;
      }

      id = R.id.account_completion_background;
      View accountCompletionBackground = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionBackground == null) {
        break missingId;
      }

      id = R.id.account_completion_birthdate;
      TextInputEditText accountCompletionBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionBirthdate == null) {
        break missingId;
      }

      id = R.id.account_completion_birthdate_layout;
      TextInputLayout accountCompletionBirthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionBirthdateLayout == null) {
        break missingId;
      }

      id = R.id.account_completion_content_group;
      Group accountCompletionContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionContentGroup == null) {
        break missingId;
      }

      id = R.id.account_completion_content_progress_bar;
      ProgressBar accountCompletionContentProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionContentProgressBar == null) {
        break missingId;
      }

      id = R.id.account_completion_error;
      ErrorView accountCompletionError = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionError == null) {
        break missingId;
      }

      id = R.id.account_completion_first_name;
      TextInputEditText accountCompletionFirstName = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionFirstName == null) {
        break missingId;
      }

      id = R.id.account_completion_first_name_layout;
      TextInputLayout accountCompletionFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.account_completion_last_name;
      TextInputEditText accountCompletionLastName = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionLastName == null) {
        break missingId;
      }

      id = R.id.account_completion_last_name_layout;
      TextInputLayout accountCompletionLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionLastNameLayout == null) {
        break missingId;
      }

      id = R.id.account_completion_personal_data_description;
      TextView accountCompletionPersonalDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionPersonalDataDescription == null) {
        break missingId;
      }

      id = R.id.account_completion_personal_data_disclaimer;
      TextView accountCompletionPersonalDataDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionPersonalDataDisclaimer == null) {
        break missingId;
      }

      id = R.id.account_completion_personal_data_faq;
      TextView accountCompletionPersonalDataFaq = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionPersonalDataFaq == null) {
        break missingId;
      }

      id = R.id.account_completion_personal_data_separator;
      View accountCompletionPersonalDataSeparator = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionPersonalDataSeparator == null) {
        break missingId;
      }

      id = R.id.account_completion_personal_data_title;
      TextView accountCompletionPersonalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionPersonalDataTitle == null) {
        break missingId;
      }

      id = R.id.account_completion_progress_bar;
      ProgressBar accountCompletionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionProgressBar == null) {
        break missingId;
      }

      id = R.id.account_completion_save_btn;
      TextView accountCompletionSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionSaveBtn == null) {
        break missingId;
      }

      id = R.id.account_completion_space_title_bottom;
      Space accountCompletionSpaceTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionSpaceTitleBottom == null) {
        break missingId;
      }

      id = R.id.account_completion_space_top;
      Space accountCompletionSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionSpaceTop == null) {
        break missingId;
      }

      id = R.id.account_completion_title;
      TextView accountCompletionTitle = ViewBindings.findChildViewById(rootView, id);
      if (accountCompletionTitle == null) {
        break missingId;
      }

      // The action bar widget and scroll container are checked last. An error naming one of them
      // means all 22 account_completion views before it were found.
      id = R.id.completion_action_bar;
      TicketsActionBarWidget completionActionBar = ViewBindings.findChildViewById(rootView, id);
      if (completionActionBar == null) {
        break missingId;
      }

      id = R.id.completion_action_barscrollable_content;
      NestedScrollView completionActionBarscrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (completionActionBarscrollableContent == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast throws ClassCastException if rootView
      // is not a ConstraintLayout.
      return new TicketsIdfmConnectCompletionFragmentBinding((ConstraintLayout) rootView,
          accountCompletionAddPhotoBtn, accountCompletionAvatarImage, accountCompletionBackground,
          accountCompletionBirthdate, accountCompletionBirthdateLayout,
          accountCompletionContentGroup, accountCompletionContentProgressBar,
          accountCompletionError, accountCompletionFirstName, accountCompletionFirstNameLayout,
          accountCompletionLastName, accountCompletionLastNameLayout,
          accountCompletionPersonalDataDescription, accountCompletionPersonalDataDisclaimer,
          accountCompletionPersonalDataFaq, accountCompletionPersonalDataSeparator,
          accountCompletionPersonalDataTitle, accountCompletionProgressBar,
          accountCompletionSaveBtn, accountCompletionSpaceTitleBottom, accountCompletionSpaceTop,
          accountCompletionTitle, completionActionBar, completionActionBarscrollableContent);
    }
    // getResourceName returns the full package:type/entry name and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, for example one ending in
    // ":id/account_completion_title" when only the title is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
