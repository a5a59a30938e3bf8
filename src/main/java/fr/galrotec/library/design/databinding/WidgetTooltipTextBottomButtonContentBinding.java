/*
 * Binds the widget_tooltip_text_bottom_button_content layout: a LinearLayout root holding a title,
 * text, icon, close icon and a LoadableButton. inflate builds the tree detached, optionally adds
 * it to a parent, and binds the root. bind treats the root itself as tooltipContent, then looks up
 * the five child ids and throws a NullPointerException on the first one missing.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;
import fr.galrotec.library.design.ui.widget.LoadableButton;

public final class WidgetTooltipTextBottomButtonContentBinding implements ViewBinding {
  /**
   * Same object as tooltipContent, since bind passes the cast root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tooltipContent;

  @NonNull
  public final LoadableButton tooltipContentButton;

  @NonNull
  public final ImageView tooltipContentCloseIcon;

  @NonNull
  public final ImageView tooltipContentIcon;

  @NonNull
  public final TextView tooltipContentText;

  @NonNull
  public final TextView tooltipContentTitle;

  private WidgetTooltipTextBottomButtonContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tooltipContent, @NonNull LoadableButton tooltipContentButton,
      @NonNull ImageView tooltipContentCloseIcon, @NonNull ImageView tooltipContentIcon,
      @NonNull TextView tooltipContentText, @NonNull TextView tooltipContentTitle) {
    this.rootView = rootView;
    this.tooltipContent = tooltipContent;
    this.tooltipContentButton = tooltipContentButton;
    this.tooltipContentCloseIcon = tooltipContentCloseIcon;
    this.tooltipContentIcon = tooltipContentIcon;
    this.tooltipContentText = tooltipContentText;
    this.tooltipContentTitle = tooltipContentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree, leaving it to the caller to add the root where it belongs.
   */
  @NonNull
  public static WidgetTooltipTextBottomButtonContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTooltipTextBottomButtonContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's own root, which bind
    // requires to be a LinearLayout.
    View root = inflater.inflate(R.layout.widget_tooltip_text_bottom_button_content, parent, false);
    // Adding is done here rather than by LayoutInflater so the same code path covers both the
    // attached and detached cases. A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTooltipTextBottomButtonContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // No id lookup and no null check for this field; the root is cast directly, so a
      // non-LinearLayout root fails here with ClassCastException. id is first assigned only below,
      // before the first lookup that can break.
      LinearLayout tooltipContent = (LinearLayout) rootView;

      // From here on, id is set before each lookup so a break leaves the missing id in it. The
      // button is checked first, so it is reported first.
      id = R.id.tooltip_content_button;
      LoadableButton tooltipContentButton = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentButton == null) {
        break missingId;
      }

      id = R.id.tooltip_content_close_icon;
      ImageView tooltipContentCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentCloseIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_content_icon;
      ImageView tooltipContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentIcon == null) {
        break missingId;
      }

      id = R.id.tooltip_content_text;
      TextView tooltipContentText = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentText == null) {
        break missingId;
      }

      id = R.id.tooltip_content_title;
      TextView tooltipContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentTitle == null) {
        break missingId;
      }

      // All five lookups succeeded, so every reference passed to the constructor is non-null.
      return new WidgetTooltipTextBottomButtonContentBinding((LinearLayout) rootView, tooltipContent,
          tooltipContentButton, tooltipContentCloseIcon, tooltipContentIcon, tooltipContentText,
          tooltipContentTitle);
    }
    // The resource name in the message lets a layout mismatch be traced to the exact view id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
