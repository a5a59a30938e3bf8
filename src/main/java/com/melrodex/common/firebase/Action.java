/*
 * Names the five operations a push message can carry; each payload subclass returns one.
 */
package com.melrodex.common.firebase;

public enum Action {
	PARK, DELETE, RESTORE, READ, RELOAD
}
