/*
 * Holds the title, details and MD5 text views of one package row built by UpdatePackageItem.
 */
package com.wellazo.toolbox.recovery;

import android.widget.TextView;

class UpdatePackageViewHolder {
    final UpdatePackageItem owner;
    TextView titleView;
    TextView messageView;
    TextView md5View;

    UpdatePackageViewHolder(UpdatePackageItem owner) {
        this.owner = owner;
    }
}
