/*
 * Binds the service access screen's layout to typed fields: an action bar, a progress loader, and
 * an error state made of an image, a text and a retry button. inflate creates the tree from its
 * layout resource and delegates to bind. bind resolves the five child views by id in a fixed order
 * and returns an instance only when all of them exist. Otherwise it throws a NullPointerException
 * carrying the name of the first id it failed to find. getRoot and ticketingAccessRootLayout both
 * return the top ConstraintLayout.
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
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget;

/**
 * Because the constructor is private, bind is the only way to obtain an instance, and that is what
 * lets the fields be declared non-null.
 */
public final class TicketingServiceAccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TicketingActionBarWidget ticketingAccessActionBar;

  @NonNull
  public final ImageView ticketingAccessErrorImage;

  @NonNull
  public final LoadableButton ticketingAccessErrorRetryBtn;

  @NonNull
  public final TextView ticketingAccessErrorText;

  @NonNull
  public final ProgressBar ticketingAccessLoader;

  @NonNull
  public final ConstraintLayout ticketingAccessRootLayout;

  private TicketingServiceAccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TicketingActionBarWidget ticketingAccessActionBar,
      @NonNull ImageView ticketingAccessErrorImage,
      @NonNull LoadableButton ticketingAccessErrorRetryBtn,
      @NonNull TextView ticketingAccessErrorText, @NonNull ProgressBar ticketingAccessLoader,
      @NonNull ConstraintLayout ticketingAccessRootLayout) {
    this.rootView = rootView;
    this.ticketingAccessActionBar = ticketingAccessActionBar;
    this.ticketingAccessErrorImage = ticketingAccessErrorImage;
    this.ticketingAccessErrorRetryBtn = ticketingAccessErrorRetryBtn;
    this.ticketingAccessErrorText = ticketingAccessErrorText;
    this.ticketingAccessLoader = ticketingAccessLoader;
    this.ticketingAccessRootLayout = ticketingAccessRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingServiceAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingServiceAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticketing_service_access_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingServiceAccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id set to the lookup that failed. The order here (action bar, error image,
    // retry button, error text, loader) decides which id is reported when more than one view is
    // missing.
    missingId: {
      id = R.id.ticketing_access_action_bar;
      TicketingActionBarWidget ticketingAccessActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccessActionBar == null) {
        break missingId;
      }

      id = R.id.ticketing_access_error_image;
      ImageView ticketingAccessErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccessErrorImage == null) {
        break missingId;
      }

      id = R.id.ticketing_access_error_retry_btn;
      LoadableButton ticketingAccessErrorRetryBtn = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccessErrorRetryBtn == null) {
        break missingId;
      }

      id = R.id.ticketing_access_error_text;
      TextView ticketingAccessErrorText = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccessErrorText == null) {
        break missingId;
      }

      id = R.id.ticketing_access_loader;
      ProgressBar ticketingAccessLoader = ViewBindings.findChildViewById(rootView, id);
      if (ticketingAccessLoader == null) {
        break missingId;
      }

      // The root is not looked up among the children; it is taken as the layout itself and cast. A
      // root of another type therefore throws ClassCastException rather than the missing-view
      // error.
      ConstraintLayout ticketingAccessRootLayout = (ConstraintLayout) rootView;

      return new TicketingServiceAccessFragmentBinding((ConstraintLayout) rootView,
          ticketingAccessActionBar, ticketingAccessErrorImage, ticketingAccessErrorRetryBtn,
          ticketingAccessErrorText, ticketingAccessLoader, ticketingAccessRootLayout);
    }
    // Reached only through a break. The resource name replaces the bare integer so that the
    // message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
