/*
 * Binds the views of the template_fullscreen_dialog_scrollable_with_ticketing_appbar layout, whose
 * root is a LinearLayout, to typed fields. inflate builds the view tree and passes its root to
 * bind. bind looks up each required child by id and throws a NullPointerException naming the first
 * one it cannot find. The root serves both as the value of getRoot and as the templateRootLayout
 * field.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;
import fr.galrotec.library.design.ui.widget.FullscreenDialogLayout;
import fr.galrotec.library.design.ui.widget.actionbar.TicketingActionBarWidget;

public final class TemplateFullscreenDialogScrollableWithTicketingAppbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketingActionBarWidget templateActionBar;

  @NonNull
  public final FullscreenDialogLayout templateContentLayout;

  /**
   * Same object as rootView: bind casts the root instead of searching for a child with this id.
   */
  @NonNull
  public final LinearLayout templateRootLayout;

  @NonNull
  public final NestedScrollView templateScrollableContent;

  private TemplateFullscreenDialogScrollableWithTicketingAppbarBinding(
      @NonNull LinearLayout rootView, @NonNull TicketingActionBarWidget templateActionBar,
      @NonNull FullscreenDialogLayout templateContentLayout,
      @NonNull LinearLayout templateRootLayout,
      @NonNull NestedScrollView templateScrollableContent) {
    this.rootView = rootView;
    this.templateActionBar = templateActionBar;
    this.templateContentLayout = templateContentLayout;
    this.templateRootLayout = templateRootLayout;
    this.templateScrollableContent = templateScrollableContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateFullscreenDialogScrollableWithTicketingAppbarBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so layout parameters on the XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemplateFullscreenDialogScrollableWithTicketingAppbarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards, which keeps
    // root pointing at the layout's own LinearLayout rather than at the parent. If attachToParent
    // is true, parent must be non-null, or addView fails.
    View root = inflater.inflate(R.layout.template_fullscreen_dialog_scrollable_with_ticketing_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateFullscreenDialogScrollableWithTicketingAppbarBinding bind(
      @NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view's id. For
    // example, if template_content_layout is absent, id keeps R.id.template_content_layout, and
    // the message below names it.
    missingId: {
      id = R.id.template_action_bar;
      TicketingActionBarWidget templateActionBar = ViewBindings.findChildViewById(rootView, id);
      if (templateActionBar == null) {
        break missingId;
      }

      id = R.id.template_content_layout;
      FullscreenDialogLayout templateContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (templateContentLayout == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type fails here with a
      // ClassCastException instead of the missing-id error.
      LinearLayout templateRootLayout = (LinearLayout) rootView;

      id = R.id.template_scrollable_content;
      NestedScrollView templateScrollableContent = ViewBindings.findChildViewById(rootView, id);
      if (templateScrollableContent == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every field of the binding is non-null.
      return new TemplateFullscreenDialogScrollableWithTicketingAppbarBinding((LinearLayout) rootView,
          templateActionBar, templateContentLayout, templateRootLayout, templateScrollableContent);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
