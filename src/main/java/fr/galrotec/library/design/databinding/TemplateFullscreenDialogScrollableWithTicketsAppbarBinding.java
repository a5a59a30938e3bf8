/*
 * Binds a fullscreen dialog template whose root is a LinearLayout, holding an action bar widget, a
 * status bar view, a scroll view and a content layout. bind resolves the children in a fixed order
 * and stops at the first one missing, reporting its resource name. The root is exposed twice,
 * through getRoot and through templateRootLayout, which point to the same view.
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
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

public final class TemplateFullscreenDialogScrollableWithTicketsAppbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TicketsActionBarWidget templateActionBar;
    @NonNull
    public final FullscreenDialogLayout templateContentLayout;
    @NonNull
    public final LinearLayout templateRootLayout;
    @NonNull
    public final NestedScrollView templateScrollableContent;
    @NonNull
    public final View templateStatusBar;

    private TemplateFullscreenDialogScrollableWithTicketsAppbarBinding(@NonNull LinearLayout rootView,
            @NonNull TicketsActionBarWidget templateActionBar,
            @NonNull FullscreenDialogLayout templateContentLayout,
            @NonNull LinearLayout templateRootLayout,
            @NonNull NestedScrollView templateScrollableContent, @NonNull View templateStatusBar) {
        this.rootView = rootView;
        this.templateActionBar = templateActionBar;
        this.templateContentLayout = templateContentLayout;
        this.templateRootLayout = templateRootLayout;
        this.templateScrollableContent = templateScrollableContent;
        this.templateStatusBar = templateStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateFullscreenDialogScrollableWithTicketsAppbarBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Produces an unattached tree; the caller adds getRoot to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateFullscreenDialogScrollableWithTicketsAppbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params; attaching is done by addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.template_fullscreen_dialog_scrollable_with_tickets_appbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateFullscreenDialogScrollableWithTicketsAppbarBinding bind(
            @NonNull View rootView) {
        int id;
        // Breaks from this block skip the return and reach the exception, with id still set to the
        // failed lookup.
        missingId: {
            id = R.id.template_action_bar;
            TicketsActionBarWidget templateActionBar = ViewBindings.findChildViewById(rootView, id);
            if (templateActionBar == null) {
                break missingId;
            }

            id = R.id.template_content_layout;
            FullscreenDialogLayout templateContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (templateContentLayout == null) {
                break missingId;
            }

            // Not looked up: the root itself serves as templateRootLayout, so this step can fail
            // only by ClassCastException, never by a break, and id still holds the content
            // layout's ID here.
            LinearLayout templateRootLayout = (LinearLayout) rootView;

            id = R.id.template_scrollable_content;
            NestedScrollView templateScrollableContent = ViewBindings.findChildViewById(rootView, id);
            if (templateScrollableContent == null) {
                break missingId;
            }

            id = R.id.template_status_bar;
            // Plain View type, so this lookup accepts any view with this ID.
            View templateStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (templateStatusBar == null) {
                break missingId;
            }

            // rootView and templateRootLayout are the same object, passed in both places.
            return new TemplateFullscreenDialogScrollableWithTicketsAppbarBinding(
                    (LinearLayout) rootView, templateActionBar, templateContentLayout,
                    templateRootLayout, templateScrollableContent, templateStatusBar);
        }
        // For example, if the status bar is missing, id equals R.id.template_status_bar and the
        // message names it in package:id/template_status_bar form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
