/*
 * Holds the title, text, picture, button label and Android link of a migration pop-in, and carries
 * them between Android components as a Parcelable or out as JSON. Fields are set through the
 * constructor or setters and read back unchanged, except the picture URL, which getPictureUrl can
 * rewrite with a density suffix. writeToParcel and the private Parcel constructor must keep the
 * same five-string order, because a Parcel is read by position. equals and toJSON both read the
 * picture URL with a null density, so they see the stored value.
 */
package com.lansavo.ratp.bo.appmigration;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class MigrationPopInContent implements Parcelable {

    private String mTitle;
    private String mText;
    private String mPictureUrl;
    private String mButtonTitle;
    private String mAndroidLink;

    /**
     * Leaves every field null until setters run; getters then return null and toJSON leaves those
     * keys out.
     */
    public MigrationPopInContent() {
        super();
    }

    public MigrationPopInContent(final String title, final String text, final String pictureUrl, final String buttonTitle, final String androidLink) {
        super();
        mTitle = title;
        mText = text;
        mPictureUrl = pictureUrl;
        mButtonTitle = buttonTitle;
        mAndroidLink = androidLink;
    }

    /**
     * Reads the five strings in the exact order writeToParcel wrote them; swapping any pair would
     * silently put one field's value into another.
     */
    private MigrationPopInContent(Parcel in) {
        mTitle = in.readString();
        mText = in.readString();
        mPictureUrl = in.readString();
        mButtonTitle = in.readString();
        mAndroidLink = in.readString();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    /**
     * Getter for picture url
     * @param density screen density suffix.
     * If density is not null nor empty, a {@code _#density} will be added before file extension
     * @return the picture url
     */
    public String getPictureUrl(String density) {
        // The stored URL comes back as is when it or the density is null, when the density is
        // empty, when there is no slash, or when the last dot comes before the last slash, as in a
        // path with no extension.
        String pictureUrl = mPictureUrl;
        // Add density before file extension
        if(mPictureUrl != null && density != null && !density.isEmpty()) {
            // Find index of last "/" to isolate file name
            final int startIndex = mPictureUrl.lastIndexOf("/");
            // Find index of last "." to isolate file extension
            final int endIndex = mPictureUrl.lastIndexOf(".");
            // Example: "a/b/pic.png" with density "hdpi" gives extension ".png" and file name
            // "/pic" (the slash is kept), so the result is "a/b/pic_hdpi.png".
            if(startIndex >= 0 && endIndex >= startIndex) {
                // Get file extension
                String extension = mPictureUrl.substring(endIndex);
                // Get file name
                String fileName = mPictureUrl.substring(startIndex, endIndex);
                // Add density to file name
                if(!fileName.isEmpty()) fileName += "_" + density;
                // Append file extension to file name
                pictureUrl = mPictureUrl.substring(0, startIndex) + fileName + extension;
            }
        }
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.mPictureUrl = pictureUrl;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.mButtonTitle = buttonTitle;
    }

    public String getAndroidLink() {
        return mAndroidLink;
    }

    public void setAndroidLink(String androidLink) {
        this.mAndroidLink = androidLink;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads them back.
        dest.writeString(mTitle);
        dest.writeString(mText);
        dest.writeString(mPictureUrl);
        dest.writeString(mButtonTitle);
        dest.writeString(mAndroidLink);
    }

    /**
     * Android uses this to rebuild instances from a Parcel, including when MigrationPopInData
     * reads its nested contents.
     */
    public static final Creator<MigrationPopInContent> CREATOR = new Creator<MigrationPopInContent>() {
        @Override
        public MigrationPopInContent createFromParcel(Parcel in) {
            return new MigrationPopInContent(in);
        }

        @Override
        public MigrationPopInContent[] newArray(int size) {
            return new MigrationPopInContent[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when all five fields match, with two nulls counting as a match;
        // the nested checks stop at the first mismatch, leaving result false.
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o != null && getClass() == o.getClass() && o instanceof MigrationPopInContent) {
            final MigrationPopInContent that = (MigrationPopInContent) o;
            // Title
            boolean isEquals;
            if (this.mTitle == null) {
                isEquals = that.getTitle() == null;
            } else {
                isEquals = this.mTitle.equals(that.getTitle());
            }
            if (isEquals) {
                // Text
                if (this.mText == null) {
                    isEquals = that.getText() == null;
                } else {
                    isEquals = this.mText.equals(that.getText());
                }
                if (isEquals) {
                    if (this.mPictureUrl == null) {
                        // A null density returns the raw stored URL, so the stored fields are
                        // compared, not density-adjusted URLs.
                        isEquals = that.getPictureUrl(null) == null;
                    } else {
                        isEquals = this.mPictureUrl.equals(that.getPictureUrl(null));
                    }
                    if (isEquals) {
                        if (this.mButtonTitle == null) {
                            isEquals = that.getButtonTitle() == null;
                        } else {
                            isEquals = this.mButtonTitle.equals(that.getButtonTitle());
                        }
                        if (isEquals) {
                            if (this.mAndroidLink == null) {
                                isEquals = that.getAndroidLink() == null;
                            } else {
                                isEquals = this.mAndroidLink.equals(that.getAndroidLink());
                            }
                            if (isEquals) {
                                result = true;
                            }
                        }
                    }
                }
            }
        }

        return result;
    }

    public JSONObject toJSON() throws JSONException {
        // With org.json, putting a null value removes the key, so any null field is absent from
        // the result rather than written as JSON null.
        final JSONObject JSONObject = new JSONObject();
        JSONObject.put("title", this.getTitle());
        JSONObject.put("text", this.getText());
        JSONObject.put("picture", this.getPictureUrl(null));
        JSONObject.put("button_text", this.getButtonTitle());
        JSONObject.put("android_button_link", this.getAndroidLink());

        return JSONObject;
    }
}
