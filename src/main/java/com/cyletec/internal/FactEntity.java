/*
 * Room entity for the fact table. Each row holds an id key, four non-null text and confidence
 * columns, an AccessRule embedded under constraint_-prefixed columns, and an optional expiry
 * instant. A second constructor builds a row from a ContextAttribute; it is marked @Ignore so Room
 * uses the seven-argument constructor.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import java.time.Instant;

/**
 * The index is on the column named label, which holds the type field.
 */
@Entity(tableName = "fact", indices = @Index("label"))
public class FactEntity {

	@NonNull
	@PrimaryKey
	private final String id;

	/**
	 * Column names differ from field names: label is stored as childId, type as label, value as
	 * type and source as confidence.
	 */
	@NonNull
	@ColumnInfo(name = "childId")
	private final String label;

	@NonNull
	@ColumnInfo(name = "label")
	private final String type;

	@NonNull
	@ColumnInfo(name = "type")
	private final String value;

	@NonNull
	@ColumnInfo(name = "confidence")
	private final Likelihood source;

	@Embedded(prefix = "constraint_")
	private final AccessRule constraint;

	@ColumnInfo(name = "expiration")
	private final Instant expiresAt;

	public FactEntity(final String id, final String label, final String type, final String value, final Likelihood source,
			final AccessRule constraint, final Instant expiresAt) {

		this.id = id;
		this.label = label;
		this.type = type;
		this.value = value;
		this.source = source;
		this.constraint = constraint;
		this.expiresAt = expiresAt;
	}

	public String getLabel() {
		return label;
	}

	public Likelihood getSource() {
		return source;
	}

	public AccessRule getConstraint() {
		return constraint;
	}

	public Instant getExpiresAt() {
		return expiresAt;
	}

	public String getId() {
		return id;
	}

	public String getType() {
		return type;
	}

	public String getValue() {
		return value;
	}

	/**
	 * A null expiry never expires, and the check is strict: with expiresAt at 1000 ms, time 1000
	 * is not expired and 1001 is.
	 */
	public boolean isExpiredAt(final long timeMillis) {
		return expiresAt != null && expiresAt.isBefore(Instant.ofEpochMilli(timeMillis));
	}

	/**
	 * Arguments map by position: the attribute value's id becomes label, getLabel becomes type and
	 * getType becomes value. The expiry built here is never null.
	 */
	@Ignore
	public FactEntity(final ContextAttribute<?> attribute) {
		this(attribute.getId(), attribute.getValue().getId(), attribute.getLabel(), attribute.getType(),
				attribute.getConfidence(), attribute.getConstraints(), Instant.ofEpochMilli(attribute.getExpiresMillis()));
	}
}
