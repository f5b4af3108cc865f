/*
 * A preference whose dialog button clicks go through the normal DialogPreference handling and are
 * then passed on to an optional extra OnClickListener.
 */
package com.wellazo.toolbox.Dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.preference.DialogPreference;
import android.util.AttributeSet;

public class LoginDialogPreference extends DialogPreference{
	
	/**
	 * Optional extra click callback; while it is null, dialog clicks get only the default
	 * preference handling.
	 */
	private OnClickListener listener = null;
	
	public LoginDialogPreference(Context context, AttributeSet attrs){
		super(context, attrs);		
	}
	
	public LoginDialogPreference(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);	
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which){
		// The superclass call comes first, so the default DialogPreference handling always runs
		// before the extra listener sees the click.
		super.onClick(dialog, which);
		
		if(listener != null){
			listener.onClick(dialog, which);
		}
	}

}
