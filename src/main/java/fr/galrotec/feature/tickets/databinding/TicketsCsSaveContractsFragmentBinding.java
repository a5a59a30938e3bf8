/*
 * Binds the tickets_cs_save_contracts_fragment layout, whose root must be a LinearLayout. It
 * provides an action bar widget, a title, a scroll container and five included sections, each
 * wrapped in its own section binding. bind finds each view by id in order. For an included section
 * it passes the found view straight to that section's bind, so the section binding is built before
 * any later lookup here, and anything that bind throws passes out of this one unchanged.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;
import fr.galrotec.library.design.ui.widget.actionbar.TicketsActionBarWidget;

/**
 * Only bind can create instances, so every field is set to a non-null view or section binding.
 */
public final class TicketsCsSaveContractsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TicketsActionBarWidget actionBar;

  @NonNull
  public final TextView contentTitle;

  /**
   * The five include fields hold section bindings rather than raw views. Each is built from the
   * view carrying the matching include id.
   */
  @NonNull
  public final TicketsCsSaveContractsIncludeContractsBinding includeContractsLayout;

  @NonNull
  public final TicketsCsSaveContractsIncludeEmptyBinding includeEmptyLayout;

  @NonNull
  public final TicketsCsSaveContractsIncludeErrorBinding includeErrorLayout;

  @NonNull
  public final TicketsCsSaveContractsIncludeLoaderBinding includeLoaderLayout;

  @NonNull
  public final TicketsCsSaveContractsIncludeSummaryBinding includeSummaryLayout;

  /**
   * Looked up last, so it is reported only when everything before it was found.
   */
  @NonNull
  public final NestedScrollView scrollableContentContainer;

  private TicketsCsSaveContractsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TicketsActionBarWidget actionBar, @NonNull TextView contentTitle,
      @NonNull TicketsCsSaveContractsIncludeContractsBinding includeContractsLayout,
      @NonNull TicketsCsSaveContractsIncludeEmptyBinding includeEmptyLayout,
      @NonNull TicketsCsSaveContractsIncludeErrorBinding includeErrorLayout,
      @NonNull TicketsCsSaveContractsIncludeLoaderBinding includeLoaderLayout,
      @NonNull TicketsCsSaveContractsIncludeSummaryBinding includeSummaryLayout,
      @NonNull NestedScrollView scrollableContentContainer) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.contentTitle = contentTitle;
    this.includeContractsLayout = includeContractsLayout;
    this.includeEmptyLayout = includeEmptyLayout;
    this.includeErrorLayout = includeErrorLayout;
    this.includeLoaderLayout = includeLoaderLayout;
    this.includeSummaryLayout = includeSummaryLayout;
    this.scrollableContentContainer = scrollableContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsSaveContractsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsSaveContractsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root, not parent, which is the view bind expects;
    // attaching is done afterwards only on request.
    View root = inflater.inflate(R.layout.tickets_cs_save_contracts_fragment, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsSaveContractsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id holding the first id not found among the outer views. For
    // example, if the action bar and title exist but the contracts include does not,
    // include_contracts_layout is reported.
    missingId: {
      id = R.id.action_bar;
      TicketsActionBarWidget actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.content_title;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.include_contracts_layout;
      // Typed only as View because it is passed to the section binding rather than stored in a
      // field here.
      View includeContractsLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeContractsLayout == null) {
        break missingId;
      }
      // Runs as soon as the section's view is found, before the remaining outer lookups. If it
      // throws, the exception leaves this method directly and skips the outer error path.
      TicketsCsSaveContractsIncludeContractsBinding binding_includeContractsLayout = TicketsCsSaveContractsIncludeContractsBinding.bind(includeContractsLayout);

      id = R.id.include_empty_layout;
      View includeEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeEmptyLayout == null) {
        break missingId;
      }
      TicketsCsSaveContractsIncludeEmptyBinding binding_includeEmptyLayout = TicketsCsSaveContractsIncludeEmptyBinding.bind(includeEmptyLayout);

      id = R.id.include_error_layout;
      View includeErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeErrorLayout == null) {
        break missingId;
      }
      TicketsCsSaveContractsIncludeErrorBinding binding_includeErrorLayout = TicketsCsSaveContractsIncludeErrorBinding.bind(includeErrorLayout);

      id = R.id.include_loader_layout;
      View includeLoaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLoaderLayout == null) {
        break missingId;
      }
      TicketsCsSaveContractsIncludeLoaderBinding binding_includeLoaderLayout = TicketsCsSaveContractsIncludeLoaderBinding.bind(includeLoaderLayout);

      id = R.id.include_summary_layout;
      View includeSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSummaryLayout == null) {
        break missingId;
      }
      TicketsCsSaveContractsIncludeSummaryBinding binding_includeSummaryLayout = TicketsCsSaveContractsIncludeSummaryBinding.bind(includeSummaryLayout);

      id = R.id.scrollable_content_container;
      NestedScrollView scrollableContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollableContentContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new TicketsCsSaveContractsFragmentBinding((LinearLayout) rootView, actionBar,
          contentTitle, binding_includeContractsLayout, binding_includeEmptyLayout,
          binding_includeErrorLayout, binding_includeLoaderLayout, binding_includeSummaryLayout,
          scrollableContentContainer);
    }
    // Reached only through a break, so it reports only outer views and never a view inside a
    // section.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
