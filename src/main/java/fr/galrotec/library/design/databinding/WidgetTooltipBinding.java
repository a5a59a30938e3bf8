/*
 * Binds the widget_tooltip layout, whose root RelativeLayout holds an arrow image, a content
 * wrapper and a frame for tooltip content. inflate builds the tree detached, optionally adds it to
 * a parent, and passes the new root to bind. bind looks up three child ids and throws on the first
 * one that is missing.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class WidgetTooltipBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a root of another type
   * fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView tooltipArrow;

  @NonNull
  public final RelativeLayout tooltipContentWrapper;

  @NonNull
  public final LinearLayout tooltipFrameContent;

  @NonNull
  public final RelativeLayout tooltipRoot;

  private WidgetTooltipBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView tooltipArrow, @NonNull RelativeLayout tooltipContentWrapper,
      @NonNull LinearLayout tooltipFrameContent, @NonNull RelativeLayout tooltipRoot) {
    this.rootView = rootView;
    this.tooltipArrow = tooltipArrow;
    this.tooltipContentWrapper = tooltipContentWrapper;
    this.tooltipFrameContent = tooltipFrameContent;
    this.tooltipRoot = tooltipRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: no parent and no attaching.
   */
  @NonNull
  public static WidgetTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and the root
    // returned is the layout's own view.
    View root = inflater.inflate(R.layout.widget_tooltip, parent, false);
    // parent is used only when attachToParent is true, so parent may be null only when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetTooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tooltip_arrow;
      AppCompatImageView tooltipArrow = ViewBindings.findChildViewById(rootView, id);
      if (tooltipArrow == null) {
        break missingId;
      }

      id = R.id.tooltip_content_wrapper;
      RelativeLayout tooltipContentWrapper = ViewBindings.findChildViewById(rootView, id);
      if (tooltipContentWrapper == null) {
        break missingId;
      }

      id = R.id.tooltip_frame_content;
      LinearLayout tooltipFrameContent = ViewBindings.findChildViewById(rootView, id);
      if (tooltipFrameContent == null) {
        break missingId;
      }

      // tooltipRoot is not looked up by id; it is the root view itself, so it and getRoot() return
      // the same object.
      RelativeLayout tooltipRoot = (RelativeLayout) rootView;

      return new WidgetTooltipBinding((RelativeLayout) rootView, tooltipArrow, tooltipContentWrapper,
          tooltipFrameContent, tooltipRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
