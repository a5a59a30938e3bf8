/*
 * Binds the widget_tooltip_text_content layout: a LinearLayout root with a text, an icon and a
 * close icon. inflate creates the tree detached, optionally attaches it, and passes the root to
 * bind. bind uses the root as tooltipContent and requires three child ids, throwing a
 * NullPointerException that names the first one missing.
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

public final class WidgetTooltipTextContentBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; also stored as tooltipContent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tooltipContent;

  @NonNull
  public final ImageView tooltipContentCloseIcon;

  @NonNull
  public final ImageView tooltipContentIcon;

  @NonNull
  public final TextView tooltipContentText;

  private WidgetTooltipTextContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tooltipContent, @NonNull ImageView tooltipContentCloseIcon,
      @NonNull ImageView tooltipContentIcon, @NonNull TextView tooltipContentText) {
    this.rootView = rootView;
    this.tooltipContent = tooltipContent;
    this.tooltipContentCloseIcon = tooltipContentCloseIcon;
    this.tooltipContentIcon = tooltipContentIcon;
    this.tooltipContentText = tooltipContentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a tree that is not attached to any parent.
   */
  @NonNull
  public static WidgetTooltipTextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTooltipTextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; attaching, if requested, happens on the next
    // lines.
    View root = inflater.inflate(R.layout.widget_tooltip_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTooltipTextContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The content container is the root itself, so it needs no lookup and cannot be reported as
      // missing.
      LinearLayout tooltipContent = (LinearLayout) rootView;

      // The close icon comes first in the lookup order, so it is what gets reported when several
      // ids are absent.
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

      return new WidgetTooltipTextContentBinding((LinearLayout) rootView, tooltipContent,
          tooltipContentCloseIcon, tooltipContentIcon, tooltipContentText);
    }
    // Builds the exception text from the id left by the last failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
