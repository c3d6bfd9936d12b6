/*
 * Closes the SearchFriendActivity it was built with by finishing it whenever the view it is
 * attached to is clicked.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.view.View;

class SearchFriendBackClickListener
  implements View.OnClickListener
{
  SearchFriendBackClickListener(SearchFriendActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View paramView)
  {
    this.activity.finish();
  }

  final SearchFriendActivity activity;
}
