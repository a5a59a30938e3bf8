/*
 * Gives typed access to the fourteen required views of a layout whose root is a LinearLayout: a
 * scrolling content area, header and title texts, an action text with loader and separator, a
 * button, an action bar widget, a view stub and spacer views. Both inflate overloads inflate
 * R.layout.tickets_cs_template_fragment and pass its root to bind. bind takes the root layout
 * directly from the view it was given and looks up the other thirteen by ID in field order. It
 * returns a fully populated binding or throws naming the first ID it did not find.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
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

public final class TicketsCsTemplateFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View ticketingCustomerServiceTemplateBackground;

  @NonNull
  public final Space ticketingCustomerServiceTemplateBottomSpace;

  /**
   * Holds the same object as rootView: bind assigns it from the root instead of looking it up, so
   * both references point at one LinearLayout.
   */
  @NonNull
  public final LinearLayout ticketingCustomerServiceTemplateRootLayout;

  @NonNull
  public final NestedScrollView ticketingCustomerServiceTemplateScrollableContent;

  @NonNull
  public final TextView ticketsCustomerServiceTemplateAction;

  @NonNull
  public final TicketsActionBarWidget ticketsCustomerServiceTemplateActionBar;

  @NonNull
  public final ProgressBar ticketsCustomerServiceTemplateActionLoader;

  @NonNull
  public final View ticketsCustomerServiceTemplateActionSeparator;

  @NonNull
  public final LoadableButton ticketsCustomerServiceTemplateButton;

  @NonNull
  public final ConstraintLayout ticketsCustomerServiceTemplateContent;

  @NonNull
  public final TextView ticketsCustomerServiceTemplateHeader;

  @NonNull
  public final View ticketsCustomerServiceTemplateStatusBar;

  /**
   * Holds the stub as found at bind time. Inflating a ViewStub removes the stub from its parent,
   * and this field keeps pointing at the removed stub, not at the view it inflated.
   */
  @NonNull
  public final ViewStub ticketsCustomerServiceTemplateStub;

  @NonNull
  public final TextView ticketsCustomerServiceTemplateTitle;

  /**
   * Private, so bind is the only way to create a binding, and every argument has passed a null
   * check or is the root itself.
   */
  private TicketsCsTemplateFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull View ticketingCustomerServiceTemplateBackground,
      @NonNull Space ticketingCustomerServiceTemplateBottomSpace,
      @NonNull LinearLayout ticketingCustomerServiceTemplateRootLayout,
      @NonNull NestedScrollView ticketingCustomerServiceTemplateScrollableContent,
      @NonNull TextView ticketsCustomerServiceTemplateAction,
      @NonNull TicketsActionBarWidget ticketsCustomerServiceTemplateActionBar,
      @NonNull ProgressBar ticketsCustomerServiceTemplateActionLoader,
      @NonNull View ticketsCustomerServiceTemplateActionSeparator,
      @NonNull LoadableButton ticketsCustomerServiceTemplateButton,
      @NonNull ConstraintLayout ticketsCustomerServiceTemplateContent,
      @NonNull TextView ticketsCustomerServiceTemplateHeader,
      @NonNull View ticketsCustomerServiceTemplateStatusBar, @NonNull ViewStub ticketsCustomerServiceTemplateStub,
      @NonNull TextView ticketsCustomerServiceTemplateTitle) {
    this.rootView = rootView;
    this.ticketingCustomerServiceTemplateBackground = ticketingCustomerServiceTemplateBackground;
    this.ticketingCustomerServiceTemplateBottomSpace = ticketingCustomerServiceTemplateBottomSpace;
    this.ticketingCustomerServiceTemplateRootLayout = ticketingCustomerServiceTemplateRootLayout;
    this.ticketingCustomerServiceTemplateScrollableContent = ticketingCustomerServiceTemplateScrollableContent;
    this.ticketsCustomerServiceTemplateAction = ticketsCustomerServiceTemplateAction;
    this.ticketsCustomerServiceTemplateActionBar = ticketsCustomerServiceTemplateActionBar;
    this.ticketsCustomerServiceTemplateActionLoader = ticketsCustomerServiceTemplateActionLoader;
    this.ticketsCustomerServiceTemplateActionSeparator = ticketsCustomerServiceTemplateActionSeparator;
    this.ticketsCustomerServiceTemplateButton = ticketsCustomerServiceTemplateButton;
    this.ticketsCustomerServiceTemplateContent = ticketsCustomerServiceTemplateContent;
    this.ticketsCustomerServiceTemplateHeader = ticketsCustomerServiceTemplateHeader;
    this.ticketsCustomerServiceTemplateStatusBar = ticketsCustomerServiceTemplateStatusBar;
    this.ticketsCustomerServiceTemplateStub = ticketsCustomerServiceTemplateStub;
    this.ticketsCustomerServiceTemplateTitle = ticketsCustomerServiceTemplateTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no parent-supplied layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsTemplateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root instead of parent, so bind sees the
    // LinearLayout it casts to; parent only supplies layout params. Passing attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.tickets_cs_template_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsTemplateFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.ticketing_customer_service_template_background;
      // findChildViewById searches beneath rootView; because the call is generic, a view of the
      // wrong class throws ClassCastException on assignment rather than breaking out.
      View ticketingCustomerServiceTemplateBackground = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceTemplateBackground == null) {
        break missingId;
      }

      id = R.id.ticketing_customer_service_template_bottom_space;
      Space ticketingCustomerServiceTemplateBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceTemplateBottomSpace == null) {
        break missingId;
      }

      // No lookup or null check is needed because rootView is non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout, before the later lookups run.
      LinearLayout ticketingCustomerServiceTemplateRootLayout = (LinearLayout) rootView;

      id = R.id.ticketing_customer_service_template_scrollable_content;
      NestedScrollView ticketingCustomerServiceTemplateScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketingCustomerServiceTemplateScrollableContent == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_action;
      TextView ticketsCustomerServiceTemplateAction = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateAction == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_action_bar;
      TicketsActionBarWidget ticketsCustomerServiceTemplateActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_action_loader;
      ProgressBar ticketsCustomerServiceTemplateActionLoader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateActionLoader == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_action_separator;
      View ticketsCustomerServiceTemplateActionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateActionSeparator == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_button;
      // LoadableButton must be the class, or a subclass, of the view carrying this ID for the
      // assignment to succeed.
      LoadableButton ticketsCustomerServiceTemplateButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateButton == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_content;
      ConstraintLayout ticketsCustomerServiceTemplateContent = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateContent == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_header;
      TextView ticketsCustomerServiceTemplateHeader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateHeader == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_status_bar;
      View ticketsCustomerServiceTemplateStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateStatusBar == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_stub;
      // The stub is found only while it is still in the tree; binding a root after the stub has
      // been inflated fails here with this ID reported.
      ViewStub ticketsCustomerServiceTemplateStub = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateStub == null) {
        break missingId;
      }

      id = R.id.tickets_customer_service_template_title;
      TextView ticketsCustomerServiceTemplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (ticketsCustomerServiceTemplateTitle == null) {
        break missingId;
      }

      // The same rootView is passed twice after casting, once as the root and once as the root
      // layout field, so getRoot and ticketingCustomerServiceTemplateRootLayout return the same
      // object.
      return new TicketsCsTemplateFragmentBinding((LinearLayout) rootView,
          ticketingCustomerServiceTemplateBackground, ticketingCustomerServiceTemplateBottomSpace,
          ticketingCustomerServiceTemplateRootLayout, ticketingCustomerServiceTemplateScrollableContent,
          ticketsCustomerServiceTemplateAction, ticketsCustomerServiceTemplateActionBar,
          ticketsCustomerServiceTemplateActionLoader, ticketsCustomerServiceTemplateActionSeparator,
          ticketsCustomerServiceTemplateButton, ticketsCustomerServiceTemplateContent,
          ticketsCustomerServiceTemplateHeader, ticketsCustomerServiceTemplateStatusBar,
          ticketsCustomerServiceTemplateStub, ticketsCustomerServiceTemplateTitle);
    }
    // Reached only through a break, never after the return. With the background, space and scroll
    // view found but the action text absent, id is R.id.tickets_customer_service_template_action;
    // the message names that resource and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
