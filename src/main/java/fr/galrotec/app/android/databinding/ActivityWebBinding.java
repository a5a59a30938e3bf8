/*
 * View binding for the web activity layout, rooted in a LinearLayout. bind checks three required
 * children in order (the action bar widget, the status bar view and the web view) and builds the
 * binding only when all are found; the first one missing stops the lookup and is reported by name
 * in a NullPointerException.
 */
package fr.galrotec.app.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.app.android.R;
import fr.galrotec.library.design.ui.widget.ObservableWebView;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionBarWidget appBarLayout;

  @NonNull
  public final View statusBar;

  @NonNull
  public final ObservableWebView webview;

  private ActivityWebBinding(@NonNull LinearLayout rootView,
      @NonNull ActionBarWidget appBarLayout, @NonNull View statusBar,
      @NonNull ObservableWebView webview) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.statusBar = statusBar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    // Attaching is done manually after a detached inflate so the value handed to bind is the
    // LinearLayout root, which the cast below requires.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break out of this labelled block leaves the
    // failing id behind for the message after it.
    missingId: {
      id = R.id.app_bar_layout;
      // findChildViewById searches rootView's descendants rather than rootView itself; its generic
      // return is cast to ActionBarWidget on assignment, so a view of another class under this id
      // throws ClassCastException.
      ActionBarWidget appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.webview;
      ObservableWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind is given a root of another
      // type, for example one from a different layout that happens to hold all three ids.
      return new ActivityWebBinding((LinearLayout) rootView, appBarLayout, statusBar, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
