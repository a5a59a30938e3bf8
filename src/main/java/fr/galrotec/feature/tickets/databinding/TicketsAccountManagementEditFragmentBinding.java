/*
 * Wraps the inflated view tree of the tickets_account_management_edit_fragment layout and exposes
 * each required child as a typed, non-null public field. A caller either inflates the layout
 * through one of the two inflate methods, both of which end in bind, or passes an already inflated
 * root straight to bind. bind looks up every child id under that root in a fixed order. It stops
 * at the first id it cannot find and throws with that id's resource name, so an instance exists
 * only when all twenty-five children were found. The root must be a LinearLayout, because bind
 * casts it to one and getRoot returns it as one.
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
 * Every view field is final and set once in the private constructor, so an instance is a fixed
 * snapshot of one inflated tree. Holding the binding keeps that whole tree reachable, and
 * inflating the layout again needs a new instance.
 */
public final class TicketsAccountManagementEditFragmentBinding implements ViewBinding {
  /**
   * The top-level view of the tree, reachable only through getRoot and typed as LinearLayout to
   * match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget ticketsAccountActionBar;

  @NonNull
  public final View ticketsAccountEditBackground;

  @NonNull
  public final TextInputEditText ticketsAccountEditBirthdate;

  @NonNull
  public final TextInputLayout ticketsAccountEditBirthdateLayout;

  @NonNull
  public final TextInputEditText ticketsAccountEditEmail;

  @NonNull
  public final TextInputLayout ticketsAccountEditEmailLayout;

  @NonNull
  public final ErrorView ticketsAccountEditError;

  @NonNull
  public final TextInputEditText ticketsAccountEditFirstName;

  @NonNull
  public final TextInputLayout ticketsAccountEditFirstNameLayout;

  @NonNull
  public final TextView ticketsAccountEditIdTitle;

  @NonNull
  public final TextInputEditText ticketsAccountEditLastName;

  @NonNull
  public final TextInputLayout ticketsAccountEditLastNameLayout;

  @NonNull
  public final TextView ticketsAccountEditPasswordBtn;

  @NonNull
  public final TextView ticketsAccountEditPasswordLabel;

  @NonNull
  public final TextView ticketsAccountEditPasswordValue;

  @NonNull
  public final TextView ticketsAccountEditPersonalDataDescription;

  @NonNull
  public final TextView ticketsAccountEditPersonalDataDisclaimer;

  @NonNull
  public final TextView ticketsAccountEditPersonalDataFaq;

  @NonNull
  public final View ticketsAccountEditPersonalDataSeparator;

  @NonNull
  public final TextView ticketsAccountEditPersonalDataTitle;

  @NonNull
  public final ProgressBar ticketsAccountEditProgressBar;

  @NonNull
  public final TextView ticketsAccountEditSaveBtn;

  @NonNull
  public final View ticketsAccountEditSeparator;

  @NonNull
  public final Space ticketsAccountEditSpaceTop;

  /**
   * Its id name matches the scrollable field of the password binding in this package, but each
   * bind searches only under its own root, so the two never clash.
   */
  @NonNull
  public final NestedScrollView ticketsAccountScrollableContent;

  /**
   * Private, so instances come only from bind, which null-checks every argument first. Parameters
   * map to fields one to one in order, and swapping two arguments of the same type would still
   * compile.
   */
  private TicketsAccountManagementEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget ticketsAccountActionBar, @NonNull View ticketsAccountEditBackground,
      @NonNull TextInputEditText ticketsAccountEditBirthdate,
      @NonNull TextInputLayout ticketsAccountEditBirthdateLayout,
      @NonNull TextInputEditText ticketsAccountEditEmail,
      @NonNull TextInputLayout ticketsAccountEditEmailLayout, @NonNull ErrorView ticketsAccountEditError,
      @NonNull TextInputEditText ticketsAccountEditFirstName,
      @NonNull TextInputLayout ticketsAccountEditFirstNameLayout,
      @NonNull TextView ticketsAccountEditIdTitle,
      @NonNull TextInputEditText ticketsAccountEditLastName,
      @NonNull TextInputLayout ticketsAccountEditLastNameLayout,
      @NonNull TextView ticketsAccountEditPasswordBtn,
      @NonNull TextView ticketsAccountEditPasswordLabel,
      @NonNull TextView ticketsAccountEditPasswordValue,
      @NonNull TextView ticketsAccountEditPersonalDataDescription,
      @NonNull TextView ticketsAccountEditPersonalDataDisclaimer,
      @NonNull TextView ticketsAccountEditPersonalDataFaq,
      @NonNull View ticketsAccountEditPersonalDataSeparator,
      @NonNull TextView ticketsAccountEditPersonalDataTitle,
      @NonNull ProgressBar ticketsAccountEditProgressBar, @NonNull TextView ticketsAccountEditSaveBtn,
      @NonNull View ticketsAccountEditSeparator, @NonNull Space ticketsAccountEditSpaceTop,
      @NonNull NestedScrollView ticketsAccountScrollableContent) {
    this.rootView = rootView;
    this.ticketsAccountActionBar = ticketsAccountActionBar;
    this.ticketsAccountEditBackground = ticketsAccountEditBackground;
    this.ticketsAccountEditBirthdate = ticketsAccountEditBirthdate;
    this.ticketsAccountEditBirthdateLayout = ticketsAccountEditBirthdateLayout;
    this.ticketsAccountEditEmail = ticketsAccountEditEmail;
    this.ticketsAccountEditEmailLayout = ticketsAccountEditEmailLayout;
    this.ticketsAccountEditError = ticketsAccountEditError;
    this.ticketsAccountEditFirstName = ticketsAccountEditFirstName;
    this.ticketsAccountEditFirstNameLayout = ticketsAccountEditFirstNameLayout;
    this.ticketsAccountEditIdTitle = ticketsAccountEditIdTitle;
    this.ticketsAccountEditLastName = ticketsAccountEditLastName;
    this.ticketsAccountEditLastNameLayout = ticketsAccountEditLastNameLayout;
    this.ticketsAccountEditPasswordBtn = ticketsAccountEditPasswordBtn;
    this.ticketsAccountEditPasswordLabel = ticketsAccountEditPasswordLabel;
    this.ticketsAccountEditPasswordValue = ticketsAccountEditPasswordValue;
    this.ticketsAccountEditPersonalDataDescription = ticketsAccountEditPersonalDataDescription;
    this.ticketsAccountEditPersonalDataDisclaimer = ticketsAccountEditPersonalDataDisclaimer;
    this.ticketsAccountEditPersonalDataFaq = ticketsAccountEditPersonalDataFaq;
    this.ticketsAccountEditPersonalDataSeparator = ticketsAccountEditPersonalDataSeparator;
    this.ticketsAccountEditPersonalDataTitle = ticketsAccountEditPersonalDataTitle;
    this.ticketsAccountEditProgressBar = ticketsAccountEditProgressBar;
    this.ticketsAccountEditSaveBtn = ticketsAccountEditSaveBtn;
    this.ticketsAccountEditSeparator = ticketsAccountEditSeparator;
    this.ticketsAccountEditSpaceTop = ticketsAccountEditSpaceTop;
    this.ticketsAccountScrollableContent = ticketsAccountScrollableContent;
  }

  /**
   * Returns the stored root unchanged: the view that inflate produced or the one handed to bind,
   * above every public field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attach, so the root's XML layout params are not resolved
   * against any container; use the three-argument form when a parent is known.
   */
  @NonNull
  public static TicketsAccountManagementEditFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from tickets_account_management_edit_fragment and binds it. When
   * attachToParent is true, parent must not be null, since it is dereferenced to add the view.
   */
  @NonNull
  public static TicketsAccountManagementEditFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params. Attach stays
    // false here, and the view is added by hand below, so only the flag decides.
    View root = inflater.inflate(R.layout.tickets_account_management_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws for a missing id, the root has already been
    // added to the parent.
    return bind(root);
  }

  /**
   * Resolves each required child of an inflated root and returns the binding, or throws
   * NullPointerException naming the first id not found; rootView must be this layout's
   * LinearLayout root.
   */
  @NonNull
  public static TicketsAccountManagementEditFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id kept for the error message.
    int id;
    missingId: {
      // Checks run in the order of the id names, so when several views are missing, the one
      // reported is the earliest here. For example, the action bar is reported before the
      // scrollable content, whatever their order on screen.
      id = R.id.tickets_account_action_bar;
      // findChildViewById searches under rootView and returns null when nothing matches; a view of
      // another class under this id would fail with ClassCastException at this assignment instead.
      ActionBarWidget ticketsAccountActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountActionBar == null) {
        break missingId;
      }

      // Typed as plain View, so any view class under this id passes; the same holds for both
      // separators below.
      id = R.id.tickets_account_edit_background;
      View ticketsAccountEditBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditBackground == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_birthdate;
      TextInputEditText ticketsAccountEditBirthdate = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditBirthdate == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_birthdate_layout;
      TextInputLayout ticketsAccountEditBirthdateLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditBirthdateLayout == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_email;
      TextInputEditText ticketsAccountEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditEmail == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_email_layout;
      TextInputLayout ticketsAccountEditEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditEmailLayout == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_error;
      ErrorView ticketsAccountEditError = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditError == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_first_name;
      TextInputEditText ticketsAccountEditFirstName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditFirstName == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_first_name_layout;
      TextInputLayout ticketsAccountEditFirstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditFirstNameLayout == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_id_title;
      TextView ticketsAccountEditIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditIdTitle == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_last_name;
      TextInputEditText ticketsAccountEditLastName = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditLastName == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_last_name_layout;
      TextInputLayout ticketsAccountEditLastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditLastNameLayout == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_password_btn;
      TextView ticketsAccountEditPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordBtn == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_password_label;
      TextView ticketsAccountEditPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordLabel == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_password_value;
      TextView ticketsAccountEditPasswordValue = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPasswordValue == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_personal_data_description;
      TextView ticketsAccountEditPersonalDataDescription = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPersonalDataDescription == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_personal_data_disclaimer;
      TextView ticketsAccountEditPersonalDataDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPersonalDataDisclaimer == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_personal_data_faq;
      TextView ticketsAccountEditPersonalDataFaq = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPersonalDataFaq == null) {
        break missingId;
      }

      // Like the background, only presence is checked here, not the view class.
      id = R.id.tickets_account_edit_personal_data_separator;
      View ticketsAccountEditPersonalDataSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPersonalDataSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_personal_data_title;
      TextView ticketsAccountEditPersonalDataTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditPersonalDataTitle == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_progress_bar;
      ProgressBar ticketsAccountEditProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditProgressBar == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_save_btn;
      TextView ticketsAccountEditSaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditSaveBtn == null) {
        break missingId;
      }

      id = R.id.tickets_account_edit_separator;
      View ticketsAccountEditSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditSeparator == null) {
        break missingId;
      }

      // Space is a concrete widget class, so only a Space, or a subclass of it, under this id
      // binds without a cast error.
      id = R.id.tickets_account_edit_space_top;
      Space ticketsAccountEditSpaceTop = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountEditSpaceTop == null) {
        break missingId;
      }

      // Last lookup; reaching the constructor call below means all twenty-five children were
      // found.
      id = R.id.tickets_account_scrollable_content;
      NestedScrollView ticketsAccountScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccountScrollableContent == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a root of another type fails here with
      // ClassCastException, not with the missing-id error below.
      return new TicketsAccountManagementEditFragmentBinding((LinearLayout) rootView,
          ticketsAccountActionBar, ticketsAccountEditBackground, ticketsAccountEditBirthdate,
          ticketsAccountEditBirthdateLayout, ticketsAccountEditEmail, ticketsAccountEditEmailLayout,
          ticketsAccountEditError, ticketsAccountEditFirstName, ticketsAccountEditFirstNameLayout,
          ticketsAccountEditIdTitle, ticketsAccountEditLastName, ticketsAccountEditLastNameLayout,
          ticketsAccountEditPasswordBtn, ticketsAccountEditPasswordLabel,
          ticketsAccountEditPasswordValue, ticketsAccountEditPersonalDataDescription,
          ticketsAccountEditPersonalDataDisclaimer, ticketsAccountEditPersonalDataFaq,
          ticketsAccountEditPersonalDataSeparator, ticketsAccountEditPersonalDataTitle,
          ticketsAccountEditProgressBar, ticketsAccountEditSaveBtn, ticketsAccountEditSeparator,
          ticketsAccountEditSpaceTop, ticketsAccountScrollableContent);
    }
    // Reached only by a break, with id still holding the failing resource id, which
    // getResourceName turns into its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name after the fixed prefix, and no partly filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
