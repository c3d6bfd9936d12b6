/*
 * Closes the DirectActivity it was built with by finishing it whenever the view it is attached to
 * is clicked.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class DirectBackClickListener2
  implements View.OnClickListener
{
  DirectBackClickListener2(DirectActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View paramView)
  {
    this.activity.finish();
  }

  final DirectActivity activity;
}
