/*
 * Binds the maas_payment_webview_fragment layout, a ConstraintLayout root with an action bar, a
 * WebView and a ProgressBar. Both inflate overloads reach bind. bind looks up the three children
 * by id in that order and builds the binding only if every lookup succeeds. The first failure
 * throws a NullPointerException naming the id. The binding exposes the views and the root but sets
 * no state on them.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MaasPaymentWebviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget maasPaymentActionBar;

  @NonNull
  public final WebView maasPaymentWebview;

  @NonNull
  public final ProgressBar maasPaymentWebviewLoader;

  private MaasPaymentWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget maasPaymentActionBar, @NonNull WebView maasPaymentWebview,
      @NonNull ProgressBar maasPaymentWebviewLoader) {
    this.rootView = rootView;
    this.maasPaymentActionBar = maasPaymentActionBar;
    this.maasPaymentWebview = maasPaymentWebview;
    this.maasPaymentWebviewLoader = maasPaymentWebviewLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MaasPaymentWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MaasPaymentWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView below does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.maas_payment_webview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MaasPaymentWebviewFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the exception can name the missing one.
    int id;
    missingId: {
      id = R.id.maas_payment_action_bar;
      // Each result is checked before id is reassigned, so id always matches the view that came
      // back null.
      ActionBarWidget maasPaymentActionBar = ViewBindings.findChildViewById(rootView, id);
      if (maasPaymentActionBar == null) {
        break missingId;
      }

      id = R.id.maas_payment_webview;
      WebView maasPaymentWebview = ViewBindings.findChildViewById(rootView, id);
      if (maasPaymentWebview == null) {
        break missingId;
      }

      id = R.id.maas_payment_webview_loader;
      ProgressBar maasPaymentWebviewLoader = ViewBindings.findChildViewById(rootView, id);
      if (maasPaymentWebviewLoader == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws a ClassCastException.
      return new MaasPaymentWebviewFragmentBinding((ConstraintLayout) rootView,
          maasPaymentActionBar, maasPaymentWebview, maasPaymentWebviewLoader);
    }
    // For example, if the WebView is absent, the action bar lookup has passed and id names
    // maas_payment_webview in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
