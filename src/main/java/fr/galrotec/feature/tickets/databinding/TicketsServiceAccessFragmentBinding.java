/*
 * Holds typed references to the views of the tickets service access screen: an action bar, an
 * error image, error text, a retry button and a loader. Either inflate overload loads the layout
 * and passes the resulting root to bind. bind looks up each required child by id and builds the
 * holder only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first id that was not found. The layout root must be a ConstraintLayout, and it is exposed both
 * through getRoot and through ticketingAccessRootLayout.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TicketsServiceAccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketsActionBarWidget ticketingAccessActionBar;

  @NonNull
  public final ConstraintLayout ticketingAccessRootLayout;

  @NonNull
  public final ImageView ticketsAccessErrorImage;

  @NonNull
  public final LoadableButton ticketsAccessErrorRetryBtn;

  @NonNull
  public final TextView ticketsAccessErrorText;

  @NonNull
  public final ProgressBar ticketsAccessLoader;

  private TicketsServiceAccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketsActionBarWidget ticketingAccessActionBar,
      @NonNull ConstraintLayout ticketingAccessRootLayout,
      @NonNull ImageView ticketsAccessErrorImage, @NonNull LoadableButton ticketsAccessErrorRetryBtn,
      @NonNull TextView ticketsAccessErrorText, @NonNull ProgressBar ticketsAccessLoader) {
    this.rootView = rootView;
    this.ticketingAccessActionBar = ticketingAccessActionBar;
    this.ticketingAccessRootLayout = ticketingAccessRootLayout;
    this.ticketsAccessErrorImage = ticketsAccessErrorImage;
    this.ticketsAccessErrorRetryBtn = ticketsAccessErrorRetryBtn;
    this.ticketsAccessErrorText = ticketsAccessErrorText;
    this.ticketsAccessLoader = ticketsAccessLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsServiceAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from a container, so the caller must attach it
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsServiceAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the layout root is returned
    // rather than the parent. The parent is still passed so that the root's layout attributes are
    // resolved against it.
    View root = inflater.inflate(R.layout.tickets_service_access_fragment, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsServiceAccessFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block to the error path below, with id still holding the
    // id of the lookup that failed. Success returns from inside the block, so the code after it
    // runs only on failure.
    missingId: {
      id = R.id.ticketing_access_action_bar;
      TicketsActionBarWidget ticketingAccessActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccessActionBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      ConstraintLayout ticketingAccessRootLayout = (ConstraintLayout) rootView;

      id = R.id.tickets_access_error_image;
      ImageView ticketsAccessErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccessErrorImage == null) {
        break missingId;
      }

      id = R.id.tickets_access_error_retry_btn;
      LoadableButton ticketsAccessErrorRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccessErrorRetryBtn == null) {
        break missingId;
      }

      id = R.id.tickets_access_error_text;
      TextView ticketsAccessErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccessErrorText == null) {
        break missingId;
      }

      id = R.id.tickets_access_loader;
      ProgressBar ticketsAccessLoader = ViewBindings.findChildViewById(rootView, id);
      if (ticketsAccessLoader == null) {
        break missingId;
      }

      return new TicketsServiceAccessFragmentBinding((ConstraintLayout) rootView,
          ticketingAccessActionBar, ticketingAccessRootLayout, ticketsAccessErrorImage,
          ticketsAccessErrorRetryBtn, ticketsAccessErrorText, ticketsAccessLoader);
    }
    // Lookups run in a fixed order, so only the first missing view is reported. For example, if
    // the error text is absent, id holds R.id.tickets_access_error_text, and getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
