/*
 * Holds a terms agreement as a URI plus a set of terms versions, built by Jackson through the
 * annotated constructor, where url is marked required and versions may be absent. The URI is read
 * and written by the named custom serializer classes, and empty values are left out when writing.
 * Equality and hashing use the url and the versions set, so two agreements built from the same
 * versions in a different order or with duplicates are equal.
 */
package com.cyletec.internal;

import android.net.Uri;

import com.cyletec.model.domain.account.TermsVersion;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_EMPTY)
@Immutable
public class TermsAgreement {
	@JsonProperty("versions")
	private final Set<TermsVersion> versions = new HashSet<>();
	@JsonProperty("url")
	@JsonDeserialize(using = UriDeserializer.class)
	@JsonSerialize(using = UriSerializer.class)
	private final Uri url;

	@JsonCreator
	public TermsAgreement(
			@JsonProperty(required = true, value = "url") Uri url,
			@JsonProperty("versions") Collection<TermsVersion> versions) {
		this.url = url;

		// A null collection leaves the set empty; duplicates collapse, e.g. [A, A, B] becomes {A,
		// B}.
		if (versions != null) {
			this.versions.addAll(versions);
		}
	}

	public Uri getUrl() {
		return url;
	}

	public Set<TermsVersion> getVersions() {
		// The read-only view throws on modification, keeping the set as built by the constructor.
		return Collections.unmodifiableSet(versions);
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other != null && getClass() == other.getClass()) {
			TermsAgreement that = (TermsAgreement) other;
			return Objects.equals(url, that.url) && Objects.equals(versions, that.versions);
		} else return false;
	}

	@Override
	public int hashCode() {
		return Objects.hash(url, versions);
	}
}
