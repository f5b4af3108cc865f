/*
 * Holds the three text views of one local recovery row, which RecoveryLocalItem.getView fills,
 * along with the item that owns them.
 */
package com.wellazo.toolbox.recovery;

import android.widget.TextView;

class RecoveryLocalViewHolder {
	public TextView nameView;
	public TextView infoView;
	public TextView md5View;
	final RecoveryLocalItem owner;
	RecoveryLocalViewHolder(RecoveryLocalItem owner_){
		owner = owner_;
	}
}
