package com.cyletec.internal;

import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Arrays;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * NON_DEFAULT leaves zero resource ids and null fields out of the JSON, and unknown properties are
 * ignored when reading. The format-arg arrays are stored without copying; the Builder clones them
 * on input, and no getter returns them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
@SuppressWarnings({"java:S1192", "CyclicClassDependency"})
public final class NotificationContent {

    /**
     * Provides a default NotificationContent object.
     */
    public static final NotificationContent DEFAULT = new NotificationContent();

    /**
     * Resource pointing to a string for the title of the notification.
     */
    @JsonProperty("title")
    @StringRes
    private final int titleRes;

    /**
     * Contains args for title string formatting if titleRes exists
     */
    @JsonProperty("titleFormatArgs")
    private final Object[] titleFormatArgs;

    /**
     * Resource pointing to a string for the fallback title of the notification if empty.
     */
    @JsonProperty("fallbackTitle")
    @StringRes
    private final int fallbackTitleRes;

    /**
     * Backup translated notification title if created from json.
     */
    @JsonProperty("titleTranslated")
    private final String titleTranslated;

    /**
     * Resource pointing to a string for the text of the notification.
     */
    @JsonProperty("text")
    @StringRes
    private final int textRes;

    /**
     * Contains args for text string formatting if {@link #textRes} exists
     */
    @JsonProperty("textFormatArgs")
    private final Object[] textFormatArgs;

    /**
     * Backup translated notification text if created from json.
     */
    @JsonProperty("textTranslated")
    private final String textTranslated;

    /**
     * Resource pointing to an image for the icon of the notification.
     */
    @JsonProperty("contentIconRes")
    @DrawableRes
    private final int contentIconRes;

    /**
     * Resource pointing to a string describing the icon of the notification.
     */
    @JsonProperty("contentIconDescriptionRes")
    @StringRes
    private final int contentIconDescriptionRes;

    /**
     * The URI for the content icon.
     */
    @JsonProperty("contentIconUri")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri contentIconUri;

    /**
     * The URI of the big picture of the notification.
     */
    @JsonProperty("bigPictureUri")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri bigPictureUri;

    /**
     * Backup translated big picture description if created from json.
     */
    @JsonProperty("bigPictureDescriptionTranslated")
    private final String bigPictureDescriptionTranslated;

    /**
     * The URI for a action button.
     */
    @JsonProperty("actionButtonLink")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri actionButtonLink;

    /**
     * The Resource ID of the text for the action button.
     */
    @JsonProperty("actionButtonText")
    @StringRes
    private final int actionButtonTextRes;

    /**
     * The URI for the content when clicked.
     */
    @JsonProperty("contentIntent")
    @JsonSerialize(using = UriSerializer.class)
    @JsonDeserialize(using = UriDeserializer.class)
    private final Uri contentIntent;

    /**
     * Get the actionButtonLink.
     *
     * @return the URI of the actionButtonLink
     */
    public Uri getActionButtonLink() {
        return actionButtonLink;
    }

    /**
     * Get the text of the notification.
     *
     * @param resources the application resources.
     * @return The text of the notification.
     */
    public String getText(final Resources resources) {
        // A non-null textTranslated wins over textRes. Otherwise textRes must be a real string
        // resource, since a zero id makes getString throw Resources.NotFoundException.
        String result;
        if (textTranslated != null) {
            result = textTranslated;
        } else {
            if (textFormatArgs == null) {
                result = resources.getString(textRes);
            } else {
                // The args fill the resource's format string, e.g. "%1$d steps" with 120 gives
                // "120 steps".
                result = resources.getString(textRes, textFormatArgs);
            }
        }
        return result;
    }

    /**
     * Get the title of the notification.
     *
     * @param resources the application resources.
     * @return The title of the notification.
     */
    public String getTitle(final Resources resources) {
        String result;
        // A translated title is returned as is, even if blank; the fallback applies only to a
        // title built from titleRes.
        if (titleTranslated != null) {
            result = titleTranslated;
        } else {
            if (titleFormatArgs == null) {
                result = resources.getString(titleRes);
            } else {
                result = resources.getString(titleRes, titleFormatArgs);
            }
            // A resource title that is blank after formatting, such as only spaces, is replaced by
            // fallbackTitleRes. With no fallback set that id is 0 and getString throws.
            if (result.isBlank()) {
                result = resources.getString(fallbackTitleRes);
            }
        }
        return result;
    }

    public Uri getBigPictureUri() {
        return bigPictureUri;
    }

    @StringRes
    public int getContentIconDescriptionRes() {
        return contentIconDescriptionRes;
    }

    // Arrays are compared element by element with Arrays.equals, because array equals is identity;
    // nested arrays inside the args still compare by identity.
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final NotificationContent that = (NotificationContent) o;
        return titleRes == that.titleRes
                && Arrays.equals(titleFormatArgs, that.titleFormatArgs)
                && fallbackTitleRes == that.fallbackTitleRes
                && Objects.equals(titleTranslated, that.titleTranslated)
                && textRes == that.textRes
                && Arrays.equals(textFormatArgs, that.textFormatArgs)
                && Objects.equals(textTranslated, that.textTranslated)
                && contentIconRes == that.contentIconRes
                && contentIconDescriptionRes == that.contentIconDescriptionRes
                && Objects.equals(contentIconUri, that.contentIconUri)
                && Objects.equals(bigPictureUri, that.bigPictureUri)
                && Objects.equals(bigPictureDescriptionTranslated, that.bigPictureDescriptionTranslated)
                && Objects.equals(actionButtonLink, that.actionButtonLink)
                && actionButtonTextRes == that.actionButtonTextRes
                && Objects.equals(contentIntent, that.contentIntent);
    }

    @DrawableRes
    public int getContentIconRes() {
        return contentIconRes;
    }

    public Uri getContentIconUri() {
        return contentIconUri;
    }

    public Uri getContentIntent() {
        return contentIntent;
    }

    // Arrays.hashCode matches the element-wise equals, so equal instances hash alike.
    @Override
    public int hashCode() {
        return Objects.hash(titleRes, Arrays.hashCode(titleFormatArgs), fallbackTitleRes, titleTranslated, textRes,
                Arrays.hashCode(textFormatArgs), textTranslated, contentIconRes, contentIconDescriptionRes,
                contentIconUri, bigPictureUri, bigPictureDescriptionTranslated, actionButtonLink,
                actionButtonTextRes, contentIntent);
    }

    /**
     * The Resource ID of the text of the notification.
     *
     * @return the Resource ID
     */
    @StringRes
    public int getTextRes() {
        return textRes;
    }

    /**
     * Backup translated notification text if created from json.
     *
     * @return the text
     */
    public String getTextTranslated() {
        return textTranslated;
    }

    /**
     * The Resource ID of the title of the notification.
     *
     * @return the Resource ID
     */
    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Backup translated notification title if created from json.
     *
     * @return the title
     */
    public String getTitleTranslated() {
        return titleTranslated;
    }

    // DEFAULT is built here and skips build(), so it has no title or text: getTitle and getText on
    // it reach getString(0).
    private NotificationContent() {
        this(0, null, 0, null, 0, null, null, 0, 0, null, null, null, null, 0, null);
    }

    /**
     * Get the action button text of the notification.
     *
     * @param resources the application resources.
     * @return The action button text of the notification.
     */
    public String getActionButtonText(final Resources resources) {
        final String result;
        // No text resource and no link means no button text, returned as null. A link without a
        // text resource uses its last path segment, e.g. a path ending in /offers/redeem gives
        // redeem; a link with no path gives null.
        if (actionButtonTextRes == 0 && actionButtonLink == null) {
            result = null;
        } else if (actionButtonTextRes == 0) {
            result = actionButtonLink.getLastPathSegment();
        } else {
            result = resources.getString(actionButtonTextRes);
        }
        return result;
    }

    // Arrays are kept by reference; build() passes the Builder's copies.
    private NotificationContent(final int titleRes,
                                final Object[] titleFormatArgs,
                                final int fallbackTitleRes,
                                final String titleTranslated,
                                final int textRes,
                                final Object[] textFormatArgs,
                                final String textTranslated,
                                final int contentIconRes,
                                final int contentIconDescriptionRes,
                                final Uri contentIconUri,
                                final Uri bigPictureUri,
                                final String bigPictureDescriptionTranslated,
                                final Uri actionButtonLink,
                                @StringRes final int actionButtonTextRes,
                                final Uri contentIntent) {
        this.titleRes = titleRes;
        this.titleFormatArgs = titleFormatArgs;
        this.fallbackTitleRes = fallbackTitleRes;
        this.titleTranslated = titleTranslated;
        this.textRes = textRes;
        this.textFormatArgs = textFormatArgs;
        this.textTranslated = textTranslated;
        this.contentIconRes = contentIconRes;
        this.contentIconDescriptionRes = contentIconDescriptionRes;
        this.contentIconUri = contentIconUri;
        this.bigPictureUri = bigPictureUri;
        this.bigPictureDescriptionTranslated = bigPictureDescriptionTranslated;
        this.actionButtonLink = actionButtonLink;
        this.actionButtonTextRes = actionButtonTextRes;
        this.contentIntent = contentIntent;
    }

    /**
     * The Resource ID of the text for the action button.
     *
     * @return the Resource ID
     */
    @StringRes
    public int getActionButtonTextRes() {
        return actionButtonTextRes;
    }

    public String getBigPictureDescriptionTranslated() {
        return bigPictureDescriptionTranslated;
    }

    // Every field starts at 0 or null. build() does not reset the Builder, so calling it again
    // gives an equal instance that shares the same arg arrays.
    public static class Builder {

        @StringRes
        private int titleRes;
        private Object[] titleFormatArgs;

        @StringRes
        private int fallbackTitleRes;

        private String titleTranslated;

        @StringRes
        private int textRes;
        private Object[] textFormatArgs;

        private String textTranslated;

        @DrawableRes
        private int contentIconRes;

        @StringRes
        private int contentIconDescriptionRes;

        private Uri contentIconUri;

        private Uri bigPictureUri;

        private String bigPictureDescriptionTranslated;

        private Uri actionButtonLink;

        @StringRes
        private int actionButtonTextRes;

        private Uri contentIntent;

        /**
         * The Resource ID of the title of the notification if the titleRes string is blank.
         *
         * @param fallbackTitleRes the Resource ID
         * @return the builder
         */
        public Builder withFallbackTitleRes(@StringRes final int fallbackTitleRes) {
            this.fallbackTitleRes = fallbackTitleRes;
            return this;
        }

        /**
         * Sets the translated title for this notification.
         *
         * @param title the text
         * @return the builder
         */
        public Builder withTitle(final String title) {
            // Setting a translated title clears the resource and its args, so getTitle returns
            // this string. A null title leaves no title at all, and build() throws.
            this.titleRes = 0;
            this.titleFormatArgs = null;
            this.titleTranslated = title;
            return this;
        }

        /**
         * Sets the translated text of this notification.
         *
         * @param text the text
         * @return the builder
         */
        public Builder withText(final String text) {
            this.textRes = 0;
            this.textFormatArgs = null;
            this.textTranslated = text;
            return this;
        }

        /**
         * Sets the Resource ID of the title of this notification.
         *
         * @param titleRes     the Resource ID
         * @param formatArgs   Arguments referenced by the format specifiers in the title string
         * @return the builder
         */
        public Builder withTitleRes(final @StringRes int titleRes, final Object... formatArgs) {
            this.titleRes = titleRes;
            // Empty varargs are stored as null so the getString overload without args is used; the
            // clone keeps later changes to a caller's array out of this builder.
            this.titleFormatArgs = formatArgs.length == 0 ? null : formatArgs.clone();
            this.titleTranslated = null;
            return this;
        }

        /**
         * Sets the Resource ID of the text of this notification.
         *
         * @param textRes     the Resource ID
         * @param formatArgs  Arguments referenced by the format specifiers in the text string
         * @return the builder
         */
        public Builder withTextRes(final @StringRes int textRes, final Object... formatArgs) {
            // Like withTitleRes, this clears textTranslated, so getText uses this resource over an
            // earlier withText string.
            this.textRes = textRes;
            this.textFormatArgs = formatArgs.length == 0 ? null : formatArgs.clone();
            this.textTranslated = null;
            return this;
        }

        /**
         * The Resource ID of the icon for this notification.
         *
         * @param contentIcon                  the Resource ID
         * @param contentIconDescription       the Resource ID of the text describing the icon
         * @return the builder
         */
        public Builder withContentIcon(@DrawableRes final int contentIcon,
                                       @StringRes final int contentIconDescription) {
            this.contentIconRes = contentIcon;
            this.contentIconDescriptionRes = contentIconDescription;
            return this;
        }

        /**
         * Sets the URI for this notification.
         *
         * @param contentIntent the URI
         * @return the builder
         */
        public Builder withContentIntent(final Uri contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        /**
         * Sets the content icon URI for this notification.
         *
         * @param uri the URI
         * @return the builder
         */
        public Builder withContentIconUri(final Uri uri) {
            this.contentIconUri = uri;
            return this;
        }

        /**
         * Sets the big picture for this notification.
         *
         * @param uri                                the URI
         * @param bigPictureDescriptionTranslated the translated description of the big picture
         * @return the builder
         */
        public Builder withBigPicture(final Uri uri, String bigPictureDescriptionTranslated) {
            this.bigPictureUri = uri;
            this.bigPictureDescriptionTranslated = bigPictureDescriptionTranslated;
            return this;
        }

        /**
         * Sets the action button for this notification.
         *
         * @param uri                  the URI
         * @param actionButtonTextRes the Resource ID of the text for the action button
         * @return the builder
         */
        public Builder withActionButton(final Uri uri, @StringRes final int actionButtonTextRes) {
            this.actionButtonLink = uri;
            this.actionButtonTextRes = actionButtonTextRes;
            return this;
        }

        /**
         * Builds the NotificationContent using the provided settings.
         *
         * @return the NotificationContent
         */
        public NotificationContent build() {
            // build() accepts either both resource ids non-zero or both translated strings
            // non-null. A mix, such as a title resource with only translated text, is rejected.
            // Fallback and format args are not checked.
            if ((titleRes == 0 || textRes == 0) && (titleTranslated == null || textTranslated == null)) {
                throw new IllegalStateException("Title and Text resources are required");
            }
            return new NotificationContent(
                    titleRes,
                    titleFormatArgs,
                    fallbackTitleRes,
                    titleTranslated,
                    textRes,
                    textFormatArgs,
                    textTranslated,
                    contentIconRes,
                    contentIconDescriptionRes,
                    contentIconUri,
                    bigPictureUri,
                    bigPictureDescriptionTranslated,
                    actionButtonLink,
                    actionButtonTextRes,
                    contentIntent
            );
        }
    }
}
