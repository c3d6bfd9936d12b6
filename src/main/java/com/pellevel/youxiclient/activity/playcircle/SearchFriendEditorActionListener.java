/*
 * Handles the submit action of the friend-search field in SearchFriendActivity. On submit it
 * writes the typed keyword and reset paging state into the activity, runs searchUsers, then hides
 * the soft keyboard.
 */
package com.pellevel.youxiclient.activity.playcircle;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.pellevel.youxiclient.util.Utils;

class SearchFriendEditorActionListener
  implements TextView.OnEditorActionListener
{
  SearchFriendEditorActionListener(SearchFriendActivity activity)
  {
    this.activity = activity;
  }

  public boolean onEditorAction(TextView paramTextView, int paramInt, KeyEvent paramKeyEvent)
  {
    // Fires on IME action 4 (send) or an Enter key-down event (code 66). The key event is null for
    // IME actions, hence the null check.
    if ((paramInt == 4) || ((paramKeyEvent != null) && (paramKeyEvent.getKeyCode() == 66)
        && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN)))
    {
      // Empty input shows a toast and returns before any search, so the keyword and paging fields
      // keep their old values.
      if (Utils.isNullOrEmpty(paramTextView.getText().toString()))
      {
        this.activity.showToast_base("请输入要检索的关键字！");
        return false;
      }
      this.activity.keyword = paramTextView.getText().toString();
      // Both counters go back to 0 so the new keyword starts from the first page instead of adding
      // to the previous keyword's results.
      this.activity.pageIndex = 0;
      this.activity.totalCount = 0;
      this.activity.searchUsers();
      InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(paramTextView.getWindowToken(), 0);
    }
    // Returning false does not consume the action, so the field's default handling still runs.
    return false;
  }

  final SearchFriendActivity activity;
}
