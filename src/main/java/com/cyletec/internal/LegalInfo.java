/*
 * JSON model for legal details: a privacy URL accepted under privacyUrl or privacy_url and
 * converted by custom Uri serializers, terms, and language settings, with null fields left out
 * when written and unknown keys ignored on read. getLanguages passes the stored value to
 * Defaults.orDefault with LanguageSettings.DEFAULT as the fallback, and equals and hashCode both
 * read languages through getLanguages rather than the field.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class LegalInfo {

  @JsonAlias("privacy_url")
  @JsonProperty("privacyUrl")
  @JsonSerialize(using = UriSerializer.class)
  @JsonDeserialize(using = UriDeserializer.class)
  private final Uri privacyUrl;

  @JsonProperty("terms")
  private final TermsAgreement terms;

  @JsonProperty("languages")
  private final LanguageSettings languages;

  private LegalInfo() {
    // Used for JSON reads; privacyUrl starts as Uri.EMPTY rather than null.
    this(Uri.EMPTY, null, null);
  }

  public Uri getPrivacyUrl() {
    return privacyUrl;
  }

  public TermsAgreement getTerms() {
    return terms;
  }

  public LanguageSettings getLanguages() {
    return com.cyletec.internal.campaign.impl.Defaults.orDefault(languages, LanguageSettings.DEFAULT);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    LegalInfo that = (LegalInfo) o;
    // Objects.equals lets null terms on both sides match.
    return this.privacyUrl.equals(that.privacyUrl) && this.getLanguages().equals(that.getLanguages()) && Objects.equals(this.terms, that.terms);
  }

  @Override
  public int hashCode() {
    return Objects.hash(privacyUrl, getLanguages(), terms);
  }

  public LegalInfo(Uri privacyUrl,
      LanguageSettings languages,
      TermsAgreement terms) {
    this.privacyUrl = privacyUrl;
    this.languages = languages;
    this.terms = terms;
  }
}
