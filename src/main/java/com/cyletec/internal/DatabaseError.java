/*
 * Error event for database failures that adds the database and table names to ErrorDetails, always
 * with event type DATABASE_ERROR. Jackson ignores unknown properties and omits default-valued
 * fields. The Builder fills the base fields from a cause and message or from a Throwable.
 */
package com.cyletec.internal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import net.jcip.annotations.Immutable;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class DatabaseError extends ErrorDetails {

	@JsonProperty("database")
	private final String database;

	@JsonProperty("table")
	private final String table;

	/**
	 * Placeholder values so Jackson can create an instance; the JSON then supplies the real
	 * fields.
	 */
	@SuppressWarnings("unused")
    private DatabaseError() {

		this(null, "", null, "", null);
	}

	public String getDatabase() {

		return database;
	}

	public String getTable() {

		return table;
	}

	public DatabaseError(String cause, String message, String stacktrace, String database, String table) {

		super(EventType2.DATABASE_ERROR, cause, message, stacktrace);
		this.database = database;
		this.table = table;
	}

	public static final class Builder extends ErrorDetails.BaseErrorBuilder<Builder> {

		/**
		 * If the setters are not called, database stays an empty string and table stays null.
		 */
		private String database = "";
		private String table;

		public Builder(String cause, String message) {

			super(cause, message);
		}

		public Builder(Throwable cause) {

			super(cause);
		}

		public Builder withDatabase(String database) {

			this.database = database;
			return self();
		}

		@Override
		public Builder self() {

			return this;
		}

		/**
		 * Passes the base builder's comment, message and stackTrace, in that order, into the
		 * constructor's cause, message and stacktrace.
		 */
		public DatabaseError build() {

			return new DatabaseError(comment, message, stackTrace, database, table);
		}

		public Builder withTable(String table) {

			this.table = table;
			return self();
		}
	}
}
