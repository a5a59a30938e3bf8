/*
 * Immutable Jackson-mapped link with a link type, a title, a Uri and a browser target. The Uri is
 * written and read through the UriSerializer and UriDeserializer classes, and unknown JSON
 * properties are skipped. Equality and hashing cover all four fields, so two links are equal only
 * when type, title, url and target all match.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public class ActionLink {

  @JsonProperty("type")
  private final LinkType type;

  @JsonProperty(value = "title", required = true)
  private final String title;

  @JsonProperty(value = "url", required = true)
  @JsonSerialize(using = UriSerializer.class)
  @JsonDeserialize(using = UriDeserializer.class)
  private final Uri url;

  @JsonProperty("target")
  private final BrowserType target;

  /**
   * Gives Jackson a no-argument constructor and sets the starting values: UNKNOWN type, empty
   * title, Uri.EMPTY and BROWSER.
   */
  private ActionLink() {
    this(LinkType.UNKNOWN, "", Uri.EMPTY, BrowserType.BROWSER);
  }

  public BrowserType getTarget() {
    return target;
  }

  public String getTitle() {
    return title;
  }

  public LinkType getType() {
    return type;
  }

  public Uri getUrl() {
    return url;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ActionLink that = (ActionLink) o;
    // Title and url are dereferenced directly, so a null title or url on this instance throws
    // NullPointerException, while the enum fields are compared by identity and may be null.
    return type == that.type
        && title.equals(that.title)
        && url.equals(that.url)
        && target == that.target;
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, title, url, target);
  }

  public ActionLink(
      LinkType type,
      String title,
      Uri url,
      BrowserType target) {
    this.type = type;
    this.title = title;
    this.url = url;
    this.target = target;
  }
}
