package com.cyletec.model.domain.feed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.jcip.annotations.Immutable;

/**
 * Simple POJO object (Plain Old Java Object) to describe Feed content with groups of items
 * and nudge items.
 *
 * @deprecated Will be removed in the future.
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class FeedContent implements Parcelable {
    /**
     * Delegates with nulls so both lists stay empty, never null, when nothing else fills them.
     */
    private FeedContent() {
        this(null, null);
    }

    /**
     * Minimal constructor.
     *
     * @param feedGroups the Feed groups content: a list of {@link FeedGroup feed groups} (maybe
     *     empty).
     * @param nudgeItems the Feed nudge items content: a list of {@link NudgeItem Nudge items}
     *     (maybe empty).
     */
    public FeedContent(@Nullable final List<FeedGroup> feedGroups,
            @Nullable final List<NudgeItem> nudgeItems) {
        // Null inputs leave the lists empty. The caller's lists are copied, so later changes to
        // them do not reach this object, but the elements themselves are shared.
        if (feedGroups != null) {
            this.feedGroups.addAll(feedGroups);
        }
        if (nudgeItems != null) {
            this.nudgeItems.addAll(nudgeItems);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Retrieves the Feed groups content: a list of {@link FeedGroup feed groups}.
     *
     * @return the Feed groups content: a list of {@link FeedGroup feed groups}.
     */
    @NonNull
    public List<FeedGroup> getFeedGroups() {
        return Collections.unmodifiableList(feedGroups);
    }

    /**
     * Retrieves the Feed nudge items content: a list of {@link NudgeItem Nudge items}.
     *
     * @return the Feed nudge items content: a list of {@link NudgeItem Nudge items}.
     */
    @NonNull
    public List<NudgeItem> getNudgeItems() {
        return Collections.unmodifiableList(nudgeItems);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Groups are written before nudge items. The parcel constructor reads them in the same
        // order, so the two must change together.
        dest.writeTypedList(feedGroups);
        dest.writeTypedList(nudgeItems);
    }

    protected FeedContent(@NonNull final Parcel parcel) {
        parcel.readTypedList(feedGroups, FeedGroup.CREATOR);
        parcel.readTypedList(nudgeItems, NudgeItem.CREATOR);
    }

    public static final Creator<FeedContent> CREATOR = new Creator<FeedContent>() {
        @Override
        public FeedContent createFromParcel(@NonNull final Parcel in) {
            return new FeedContent(in);
        }

        @Override
        public FeedContent[] newArray(final int size) {
            return new FeedContent[size];
        }
    };

    /**
     * This runs before any constructor body, even though it is declared below the constructors, so
     * the constructors can append to it.
     */
    @NonNull
    @JsonProperty("groups")
    private final List<FeedGroup> feedGroups = new ArrayList<>();

    @JsonProperty("items")
    @NonNull
    private final List<NudgeItem> nudgeItems = new ArrayList<>();

}
