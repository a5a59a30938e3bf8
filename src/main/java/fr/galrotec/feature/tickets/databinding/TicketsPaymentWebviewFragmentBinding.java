/*
 * Holds typed references to the action bar, status bar view and web view of the payment web view
 * screen, under a LinearLayout root. inflate produces the layout and hands its root to bind. bind
 * resolves the three children by id in order and either returns the holder or throws, naming the
 * first id it could not resolve. The constructor is private, so every instance comes through bind.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class TicketsPaymentWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget ticketsPaymentActionBar;

  @NonNull
  public final View ticketsPaymentStatusBar;

  @NonNull
  public final WebView ticketsPaymentWebView;

  private TicketsPaymentWebviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget ticketsPaymentActionBar, @NonNull View ticketsPaymentStatusBar,
      @NonNull WebView ticketsPaymentWebView) {
    this.rootView = rootView;
    this.ticketsPaymentActionBar = ticketsPaymentActionBar;
    this.ticketsPaymentStatusBar = ticketsPaymentStatusBar;
    this.ticketsPaymentWebView = ticketsPaymentWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPaymentWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout attributes are not turned into layout parameters
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPaymentWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned binding wraps the inflated root and not parent.
    // Attaching is done explicitly afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.tickets_payment_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPaymentWebviewFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups is action bar, status bar, web view. Only the first missing one reaches
    // the exception below.
    missingId: {
      id = R.id.tickets_payment_action_bar;
      ActionBarWidget ticketsPaymentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPaymentActionBar == null) {
        break missingId;
      }

      id = R.id.tickets_payment_status_bar;
      View ticketsPaymentStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPaymentStatusBar == null) {
        break missingId;
      }

      id = R.id.tickets_payment_web_view;
      WebView ticketsPaymentWebView = ViewBindings.findChildViewById(rootView, id);
      if (ticketsPaymentWebView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a tree whose root is not a
      // LinearLayout.
      return new TicketsPaymentWebviewFragmentBinding((LinearLayout) rootView,
          ticketsPaymentActionBar, ticketsPaymentStatusBar, ticketsPaymentWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
