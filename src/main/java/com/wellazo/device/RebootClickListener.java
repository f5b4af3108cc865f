/*
 * Dialog click listener that calls RootShell.rebootDevice on any button click, whichever button it
 * was.
 */
package com.wellazo.device;

import android.content.DialogInterface;

final class RebootClickListener
	implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		RootShell.rebootDevice();
	}
}
