/*
 * Binds the line_alert_item_view layout into six typed child fields under a LineAlertItemView
 * root. inflate builds the tree and hands it to bind. bind looks each child up once, casts the
 * root and calls the private constructor, or throws naming the first id it could not find.
 */
package fr.galrotec.feature.user.alerts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.user.alerts.R;
import fr.galrotec.feature.user.alerts.ui.list.LineAlertItemView;

public final class LineAlertItemViewBinding implements ViewBinding {
  /**
   * Typed LineAlertItemView because bind casts the root to that class, so getRoot gives callers
   * the custom view with no cast of their own.
   */
  @NonNull
  private final LineAlertItemView rootView;

  @NonNull
  public final View footerBackground;

  @NonNull
  public final View headerBackground;

  @NonNull
  public final ImageView headerGroupOfLineIcon;

  @NonNull
  public final ImageView headerLineIcon;

  @NonNull
  public final ImageView headerMenu;

  /**
   * Held as a LinearLayout, which is a ViewGroup, so callers can add or remove child views through
   * this field.
   */
  @NonNull
  public final LinearLayout lineAlertsPeriodContent;

  private LineAlertItemViewBinding(@NonNull LineAlertItemView rootView,
      @NonNull View footerBackground, @NonNull View headerBackground,
      @NonNull ImageView headerGroupOfLineIcon, @NonNull ImageView headerLineIcon,
      @NonNull ImageView headerMenu, @NonNull LinearLayout lineAlertsPeriodContent) {
    this.rootView = rootView;
    this.footerBackground = footerBackground;
    this.headerBackground = headerBackground;
    this.headerGroupOfLineIcon = headerGroupOfLineIcon;
    this.headerLineIcon = headerLineIcon;
    this.headerMenu = headerMenu;
    this.lineAlertsPeriodContent = lineAlertsPeriodContent;
  }

  @Override
  @NonNull
  public LineAlertItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LineAlertItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LineAlertItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root itself, which is the view bind must
    // receive.
    View root = inflater.inflate(R.layout.line_alert_item_view, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LineAlertItemViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Falling out of this block by break is the only way to reach the exception below, and id then
    // names the missing view.
    missingId: {
      id = R.id.footer_background;
      View footerBackground = ViewBindings.findChildViewById(rootView, id);
      if (footerBackground == null) {
        break missingId;
      }

      id = R.id.header_background;
      View headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_group_of_line_icon;
      ImageView headerGroupOfLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerGroupOfLineIcon == null) {
        break missingId;
      }

      id = R.id.header_line_icon;
      ImageView headerLineIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerLineIcon == null) {
        break missingId;
      }

      id = R.id.header_menu;
      ImageView headerMenu = ViewBindings.findChildViewById(rootView, id);
      if (headerMenu == null) {
        break missingId;
      }

      id = R.id.line_alerts_period_content;
      LinearLayout lineAlertsPeriodContent = ViewBindings.findChildViewById(rootView, id);
      if (lineAlertsPeriodContent == null) {
        break missingId;
      }

      // The cast happens after every lookup succeeds. A root that is not a LineAlertItemView fails
      // here with a ClassCastException rather than with the missing-view message.
      return new LineAlertItemViewBinding((LineAlertItemView) rootView, footerBackground,
          headerBackground, headerGroupOfLineIcon, headerLineIcon, headerMenu, lineAlertsPeriodContent);
    }
    // Example: with header_menu absent, the four earlier lookups succeed, id holds
    // R.id.header_menu, and the message ends in id/header_menu. line_alerts_period_content is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
