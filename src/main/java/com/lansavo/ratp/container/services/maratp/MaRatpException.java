/*
 * Exception that carries an integer result code instead of a message. The same constants also
 * serve as plain return codes, for example the result of genericConnectTo compared with RETURN_OK.
 * getErrorMessageLocalized maps a code to a user string. A null context gives null, and RETURN_OK,
 * RETURN_CONNECTED and any unlisted code give an empty string.
 */
package com.lansavo.ratp.container.services.maratp;

import android.content.Context;
import android.support.annotation.IntDef;

import com.lansavo.ratp.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MaRatpException extends Exception {

	/**
	 * SOURCE retention means lint checks these values only at build time, and any int is accepted
	 * at run time. A new code must be added both as a constant and to this list.
	 */
	@IntDef({RETURN_FAIL, RETURN_OK, RETURN_FAIL_CONNECTION, RETURN_FAIL_RESPONSE_INCORRECT,
			RETURN_VALID_TOKEN_NEEDED, RETURN_CONNECTED, RETURN_ALREADY_EXIST,
			RETURN_INVALID_LOGIN, RETURN_CONNECTED_BUT_MERGE_FAIL, RETURN_CONNECTION_NEEDED,
			RETURN_NEW_CONNECTION, RETURN_NO_PUSH_ID})
	@Retention(RetentionPolicy.SOURCE)
	public @interface ReturnMaRatpType {}

	public static final int RETURN_FAIL							= 0;
	public static final int RETURN_OK							= 1;
	public static final int RETURN_FAIL_CONNECTION 				= 2;
	public static final int RETURN_FAIL_RESPONSE_INCORRECT		= 3;
	public static final int RETURN_VALID_TOKEN_NEEDED			= 4;
	public static final int RETURN_CONNECTED					= 5;
	public static final int RETURN_ALREADY_EXIST				= 6;
	public static final int RETURN_INVALID_LOGIN				= 7;
	public static final int RETURN_CONNECTED_BUT_MERGE_FAIL 	= 8;
	public static final int RETURN_CONNECTION_NEEDED 			= 9;
	public static final int RETURN_NEW_CONNECTION				= 10;
	public static final int RETURN_NO_PUSH_ID					= 11;

	/**
	 * Can be changed after construction through setExceptionType.
	 */
	private
	@ReturnMaRatpType int mExceptionType;

	public MaRatpException(@ReturnMaRatpType int exceptionType) {
		super();

		mExceptionType = exceptionType;
	}

	public @ReturnMaRatpType int getExceptionType() {
		return mExceptionType;
	}

	public void setExceptionType(@ReturnMaRatpType int exceptionType) {
		mExceptionType = exceptionType;
	}

	public static String getErrorMessageLocalized(Context ctx, @ReturnMaRatpType int errorCause) {
		String errorMessage = null;

		if(ctx == null)
			return errorMessage;

		// Several codes share account_cant_create, and codes without a case, such as
		// RETURN_NO_PUSH_ID (11), fall to default and give an empty string.
		switch (errorCause) {
			case RETURN_ALREADY_EXIST:
				errorMessage = ctx.getString(R.string.account_login_already_exists);
				break;
			case RETURN_FAIL:
				errorMessage = ctx.getString(R.string.account_cant_create);
				break;
			case RETURN_FAIL_CONNECTION:
				errorMessage = ctx.getString(R.string.error_connection);
				break;
			case RETURN_FAIL_RESPONSE_INCORRECT:
				errorMessage = ctx.getString(R.string.account_cant_create);
				break;
			case RETURN_INVALID_LOGIN:
				errorMessage = ctx.getString(R.string.maratp_signup_error_email_format);
				break;
			case RETURN_VALID_TOKEN_NEEDED:
				errorMessage = ctx.getString(R.string.account_cant_create);
				break;
			case RETURN_OK:
			case RETURN_CONNECTED:
			default:
				errorMessage = "";
				break;
		}

		return errorMessage;
	}
}
