/*
 * Binds the payment web view screen to typed fields. inflate builds the layout and passes it to
 * bind, which finds an action bar and a WebView by id and wraps them with the root LinearLayout.
 * If either lookup returns null, bind throws a NullPointerException naming the missing id.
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

public final class TicketingPaymentWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget ticketingPaymentActionBar;

  @NonNull
  public final WebView ticketingPaymentWebview;

  private TicketingPaymentWebviewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget ticketingPaymentActionBar,
      @NonNull WebView ticketingPaymentWebview) {
    this.rootView = rootView;
    this.ticketingPaymentActionBar = ticketingPaymentActionBar;
    this.ticketingPaymentWebview = ticketingPaymentWebview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketingPaymentWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketingPaymentWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ticketing_payment_webview_fragment, parent, false);
    // With attachToParent true, a null parent fails here. Otherwise the caller gets a detached
    // root and must add it itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketingPaymentWebviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The action bar is checked before the web view, so when both are absent the error names the
    // action bar's id.
    missingId: {
      id = R.id.ticketing_payment_action_bar;
      ActionBarWidget ticketingPaymentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentActionBar == null) {
        break missingId;
      }

      id = R.id.ticketing_payment_webview;
      WebView ticketingPaymentWebview = ViewBindings.findChildViewById(rootView, id);
      if (ticketingPaymentWebview == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the view passed to bind has a root other than a
      // LinearLayout, even if both children were found.
      return new TicketingPaymentWebviewFragmentBinding((LinearLayout) rootView,
          ticketingPaymentActionBar, ticketingPaymentWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
