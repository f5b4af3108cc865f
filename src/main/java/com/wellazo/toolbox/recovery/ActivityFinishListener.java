/*
 * Click handler that closes the FlashRecoveryActivity it was built with. That activity attaches it
 * to its loading view.
 */
package com.wellazo.toolbox.recovery;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener
{
  final FlashRecoveryActivity activity;

  ActivityFinishListener(FlashRecoveryActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
