/*
 * Shows a short toast with the zero-based position of the clicked item, using the owning activity
 * as the toast's context.
 */
package com.wellazo.toolbox.animation;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class PositionToastListener implements AdapterView.OnItemClickListener {
  final BootAnimation activity;

  PositionToastListener(BootAnimation bootAnimation) {
    this.activity = bootAnimation;
  }

  public void onItemClick(AdapterView parent, View view, int position, long id) {
    // Joining the int to an empty string gives its decimal text, so position 3 shows "3".
    Toast.makeText(activity, "" + position, Toast.LENGTH_SHORT).show();
  }
}
