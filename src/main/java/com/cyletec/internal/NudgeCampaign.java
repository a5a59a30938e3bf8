/*
 * Immutable content of a nudge campaign: style, texts, an image and three link URIs, priority,
 * icon ids, action links and string extras. Room annotations mark the id as the key and name the
 * converters for actions and icon ids. Mutable inputs are copied on construction and are exposed
 * only as copies or read-only views, so nothing changes after the constructor returns.
 */
package com.cyletec.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.model.domain.campaign.NudgeStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.jcip.annotations.Immutable;

@Immutable
public class NudgeCampaign {

    @NonNull
    @PrimaryKey
    private final String id;

    @NonNull
    private final NudgeStyle style;

    @NonNull
    private final String title;

    @NonNull
    private final String body;

    @NonNull
    private final Uri imageUri;

    /**
     * Filled once in the constructor; a null actionList leaves the list empty.
     */
    @NonNull
    @TypeConverters(ItemActionListConverter.class)
    private final List<ActionLink> actions = new ArrayList<>();

    private final int priority;

    @NonNull
    @TypeConverters(IntArrayConverter.class)
    private final int[] iconIds;

    @NonNull
    private final Uri primaryUri;

    @NonNull
    private final Uri tertiaryUri;

    /**
     * This is the only reference field without NonNull, so it may be null.
     */
    private final String subtitle;

    @NonNull
    private final Uri secondaryUri;

    /**
     * A null extraMap leaves this map empty. ConcurrentHashMap rejects null keys and values, so an
     * extraMap that contains either makes the constructor throw NullPointerException.
     */
    @NonNull
    private final Map<String, String> extras = new ConcurrentHashMap<>();

    /**
     * Parameter order differs from field order: tertiaryUri comes before subtitle and
     * secondaryUri, and all three Uri parameters share one type, so swapping them still compiles.
     */
    public NudgeCampaign(@NonNull String id, @NonNull NudgeStyle style, @NonNull String title, @NonNull String body,
                         @NonNull Uri imageUri, int priority, @NonNull int[] iconIds, @NonNull Uri primaryUri,
                         @NonNull Uri tertiaryUri, String subtitle, @NonNull Uri secondaryUri, List<ActionLink> actionList, Map<String, String> extraMap) {
        this.id = id;
        this.style = style;
        this.title = title;
        this.body = body;
        this.imageUri = imageUri;
        this.priority = priority;
        // Cloned so later changes to the caller's array do not reach this object; getIconIds
        // clones the array again on the way out.
        this.iconIds = iconIds.clone();
        this.primaryUri = primaryUri;
        this.subtitle = subtitle;
        this.secondaryUri = secondaryUri;
        this.tertiaryUri = tertiaryUri;
        if (actionList != null) {
            this.actions.addAll(actionList);
        }
        if (extraMap != null) {
            this.extras.putAll(extraMap);
        }
    }

    @NonNull
    public List<ActionLink> getActions() {
        // Returns a read-only view; any attempt to modify it throws UnsupportedOperationException.
        return Collections.unmodifiableList(this.actions);
    }

    @NonNull
    public Uri getSecondaryUri() {
        return this.secondaryUri;
    }

    public int getPriority() {
        return this.priority;
    }

    @NonNull
    public int[] getIconIds() {
        return this.iconIds.clone();
    }

    @NonNull
    public Uri getPrimaryUri() {
        return this.primaryUri;
    }

    @NonNull
    public Map<String, String> getExtras() {
        return Collections.unmodifiableMap(this.extras);
    }

    @NonNull
    public Uri getImageUri() {
        return this.imageUri;
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    @NonNull
    public Uri getTertiaryUri() {
        return this.tertiaryUri;
    }

    @NonNull
    public NudgeStyle getStyle() {
        return this.style;
    }

    @NonNull
    public String getBody() {
        return this.body;
    }

    @NonNull
    public String getTitle() {
        return this.title;
    }
}
