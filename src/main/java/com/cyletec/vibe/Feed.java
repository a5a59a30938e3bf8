package com.cyletec.vibe;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cyletec.model.api.VibeApiCallback;
import com.cyletec.model.api.VibeApiCompletableCallback;
import com.cyletec.model.api.VibeApiErrorCallback;
import com.cyletec.model.domain.feed.FeedContent;
import com.cyletec.model.domain.feed.FeedGroup;
import com.cyletec.model.domain.feed.NudgeItem;

import java.util.List;

/**
 * Access to the feed of the user.
 */
@Deprecated(forRemoval = true)
@SuppressWarnings({"WeakerAccess", "unused"})
public interface Feed {
    /**
     * Retrieves the {@link FeedGroup} with the specified id.
     *
     * @param groupId  the id of the {@link FeedGroup} to retrieve
     * @param callback to report the result in case of success and to report errors
     */
    void getFeedGroup(@NonNull String groupId,
                      @NonNull VibeApiCallback<FeedGroup> callback);

    /**
     * Retrieves all {@link FeedGroup}s.
     *
     * @param callback to report the result in case of success and to report errors
     */
    void getAllFeedGroups(@NonNull VibeApiCallback<List<FeedGroup>> callback);

    /**
     * Retrieves all {@link NudgeItem}s which are served to the currently authorized user.
     *
     * @param callback to report the result in case of success and to report errors
     */
    void getAllNudgeItems(@NonNull VibeApiCallback<List<NudgeItem>> callback);

    /**
     * Retrieves a single {@link NudgeItem} with the specified id.
     *
     * @param id       the id of the {@link NudgeItem} to retrieve
     * @param callback to report the result in case of success and to report errors
     */
    void getNudgeItem(@NonNull String id, @NonNull VibeApiCallback<NudgeItem> callback);

    /**
     * Provides the intent for a Nudge detail activity for the nudge identified by the provided ID.
     *
     * <p>The result can be consumed using
     * {@link android.app.Activity#startActivityForResult(Intent, int)} with the static
     * {@link com.cyletec.ui.feed.nudge.NudgeDetailActivityResult} fields as keys.</p>
     *
     * @param context a context to create the intent upon
     * @param nudgeId the ID of the Nudge to open the detail view for
     */
    Intent getNudgeDetailActivityIntent(@NonNull Context context, @NonNull String nudgeId);

    /**
     * Provides the {@link Fragment} for the nudge detail screen.
     *
     * <p>The fragment transaction is <b>not</b> performed. The consumer has to perform it if
     * needed.</p>
     *
     * @see #getNudgeDetailActivityIntent(Context, String)
     * @param nudgeId the ID of the Nudge to open the detail view for
     * @return a new nudge detail fragment
     */
    Fragment getNewNudgeDetailFragment(@NonNull String nudgeId);

    /**
     * Deletes the {@link NudgeItem} with the specified id.
     *
     * @param id       the id of the NudgeItem to delete
     * @param callback to report the completed deletion
     */
    void deleteFeedItem(@NonNull String id, @NonNull VibeApiCompletableCallback callback,
                        @Nullable VibeApiErrorCallback errorCallback);

    /**
     * Register the current visible categories of the feed.
     *
     * @param categories to load specifically {@link FeedGroup} for or empty or null to
     *                   unregister.
     */
    void configure(@Nullable List<String> categories);

    /**
     * Retrieves the {@link FeedContent} of the user.
     *
     * @param callback will result in the {@link VibeApiCallback#onSuccess(Object)} or an error
     */
    void getFeed(@NonNull VibeApiCallback<FeedContent> callback);
}
