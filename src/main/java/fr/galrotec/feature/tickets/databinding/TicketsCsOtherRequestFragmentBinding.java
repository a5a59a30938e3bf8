/*
 * Gives typed access to the views of the tickets_cs_other_request_fragment layout, whose root must
 * be a ConstraintLayout. inflate creates the layout and then delegates to bind, which resolves
 * eleven child views one by one and builds the binding only after all of them are found. Callers
 * therefore never see an instance with an unset view, and a layout lacking any of them makes bind
 * throw a NullPointerException carrying the resource name of the first id it could not find.
 * Nothing is mutable after construction.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsCsOtherRequestFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot and typed as ConstraintLayout to match the cast that bind applies
   * to the layout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final LoadableButton otherRequestButtonFaq;

  @NonNull
  public final LoadableButton otherRequestButtonForm;

  @NonNull
  public final TextView otherRequestDescriptionDescription;

  @NonNull
  public final TextView otherRequestDescriptionTitle;

  @NonNull
  public final TextView otherRequestHeaderTitle;

  @NonNull
  public final NestedScrollView otherRequestScrollableContent;

  @NonNull
  public final TextView otherRequestSubDescription;

  @NonNull
  public final TextView otherRequestTitle;

  @NonNull
  public final View statusBar;

  /**
   * Private, so the only way to obtain an instance is through bind, which has already checked
   * every view; the constructor performs no checks of its own.
   */
  private TicketsCsOtherRequestFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketsActionBarWidget actionBar, @NonNull LinearLayout buttonsContainer,
      @NonNull LoadableButton otherRequestButtonFaq, @NonNull LoadableButton otherRequestButtonForm,
      @NonNull TextView otherRequestDescriptionDescription,
      @NonNull TextView otherRequestDescriptionTitle, @NonNull TextView otherRequestHeaderTitle,
      @NonNull NestedScrollView otherRequestScrollableContent,
      @NonNull TextView otherRequestSubDescription, @NonNull TextView otherRequestTitle,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.buttonsContainer = buttonsContainer;
    this.otherRequestButtonFaq = otherRequestButtonFaq;
    this.otherRequestButtonForm = otherRequestButtonForm;
    this.otherRequestDescriptionDescription = otherRequestDescriptionDescription;
    this.otherRequestDescriptionTitle = otherRequestDescriptionTitle;
    this.otherRequestHeaderTitle = otherRequestHeaderTitle;
    this.otherRequestScrollableContent = otherRequestScrollableContent;
    this.otherRequestSubDescription = otherRequestSubDescription;
    this.otherRequestTitle = otherRequestTitle;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsOtherRequestFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent, so the root gets no layout params from a
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsOtherRequestFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; parent still lends its layout params, and the attach happens by hand just below.
    View root = inflater.inflate(R.layout.tickets_cs_other_request_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsOtherRequestFragmentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // The lookups follow a fixed sequence, and id always holds the one under way; if both
      // other_request_title and status_bar are absent, only other_request_title is reported
      // because it is checked first.
      id = R.id.action_bar;
      // Returns null when no view below rootView carries this id; the returned type comes from the
      // variable, so a view of the wrong class under this id throws ClassCastException on
      // assignment.
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.other_request_button_faq;
      // Both buttons are looked up by their own ids even though buttons_container is bound
      // separately, and either one being absent stops binding.
      LoadableButton otherRequestButtonFaq = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestButtonFaq == null) {
        break missingId;
      }

      id = R.id.other_request_button_form;
      LoadableButton otherRequestButtonForm = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestButtonForm == null) {
        break missingId;
      }

      id = R.id.other_request_description_description;
      TextView otherRequestDescriptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestDescriptionDescription == null) {
        break missingId;
      }

      id = R.id.other_request_description_title;
      TextView otherRequestDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.other_request_header_title;
      TextView otherRequestHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestHeaderTitle == null) {
        break missingId;
      }

      id = R.id.other_request_scrollable_content;
      NestedScrollView otherRequestScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestScrollableContent == null) {
        break missingId;
      }

      id = R.id.other_request_sub_description;
      TextView otherRequestSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestSubDescription == null) {
        break missingId;
      }

      id = R.id.other_request_title;
      TextView otherRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherRequestTitle == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // Runs only after all eleven views were found; if the layout root is not a ConstraintLayout,
      // the cast throws ClassCastException at this point.
      return new TicketsCsOtherRequestFragmentBinding((ConstraintLayout) rootView, actionBar,
          buttonsContainer, otherRequestButtonFaq, otherRequestButtonForm,
          otherRequestDescriptionDescription, otherRequestDescriptionTitle, otherRequestHeaderTitle,
          otherRequestScrollableContent, otherRequestSubDescription, otherRequestTitle, statusBar);
    }
    // Turns the failing integer id into its full resource name so the exception message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
