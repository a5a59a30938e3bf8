/*
 * Park payload that carries only the inherited fields and reports Action.PARK.
 */
package com.melrodex.common.firebase.payload;

import com.melrodex.common.firebase.Action;
import com.melrodex.common.firebase.PushMessage;

public class Park extends PushMessage {

	@Override
	public Action action() {
		return Action.PARK;
	}

}
