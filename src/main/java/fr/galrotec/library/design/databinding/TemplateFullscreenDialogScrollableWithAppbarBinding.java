/*
 * Binds a fullscreen dialog template rooted in a LinearLayout: an action bar widget, a status bar
 * view, a scrollable area and a content layout. inflate builds the tree and always passes it to
 * bind, which resolves the four children in a fixed order. A single missing child stops binding,
 * and the error reports exactly which ID it was.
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
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class TemplateFullscreenDialogScrollableWithAppbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ActionBarWidget templateActionBar;
    @NonNull
    public final FullscreenDialogLayout templateContentLayout;
    @NonNull
    public final NestedScrollView templateScrollableContent;
    @NonNull
    public final View templateStatusBar;

    private TemplateFullscreenDialogScrollableWithAppbarBinding(@NonNull LinearLayout rootView,
            @NonNull ActionBarWidget templateActionBar,
            @NonNull FullscreenDialogLayout templateContentLayout,
            @NonNull NestedScrollView templateScrollableContent, @NonNull View templateStatusBar) {
        this.rootView = rootView;
        this.templateActionBar = templateActionBar;
        this.templateContentLayout = templateContentLayout;
        this.templateScrollableContent = templateScrollableContent;
        this.templateStatusBar = templateStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TemplateFullscreenDialogScrollableWithAppbarBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Detached inflation: no parent params and no attachment, so the caller places getRoot
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TemplateFullscreenDialogScrollableWithAppbarBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater size the root for that parent
        // without adding it; addView below is the only attach step.
        View root = inflater.inflate(R.layout.template_fullscreen_dialog_scrollable_with_appbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateFullscreenDialogScrollableWithAppbarBinding bind(@NonNull View rootView) {
        // Tracks the current lookup so the error path knows which ID failed.
        int id;
        // Every lookup that returns null breaks here; for example, a missing scroll view leaves id
        // at R.id.template_scrollable_content, and the message names it.
        missingId: {
            id = R.id.template_action_bar;
            ActionBarWidget templateActionBar = ViewBindings.findChildViewById(rootView, id);
            if (templateActionBar == null) {
                break missingId;
            }

            id = R.id.template_content_layout;
            FullscreenDialogLayout templateContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (templateContentLayout == null) {
                break missingId;
            }

            id = R.id.template_scrollable_content;
            NestedScrollView templateScrollableContent = ViewBindings.findChildViewById(rootView, id);
            if (templateScrollableContent == null) {
                break missingId;
            }

            id = R.id.template_status_bar;
            // Typed as plain View, so any view with this ID satisfies the lookup.
            View templateStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (templateStatusBar == null) {
                break missingId;
            }

            // Reached only when all four children were found; the cast then requires a
            // LinearLayout root.
            return new TemplateFullscreenDialogScrollableWithAppbarBinding((LinearLayout) rootView,
                    templateActionBar, templateContentLayout, templateScrollableContent,
                    templateStatusBar);
        }
        // getResourceName gives the package:id/name text used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
