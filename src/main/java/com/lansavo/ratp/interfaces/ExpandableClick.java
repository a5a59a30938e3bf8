/*
 * Callback that reports a child click in an expandable list by group and child position.
 */
package com.lansavo.ratp.interfaces;

public interface ExpandableClick
{
	public void onChildCLick(int groupPos, int childPos);
}
