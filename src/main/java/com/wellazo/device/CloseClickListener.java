/*
 * Dialog click listener whose onClick does nothing, whichever button was pressed.
 */
package com.wellazo.device;

import android.content.DialogInterface;

final class CloseClickListener
	implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	}
}
