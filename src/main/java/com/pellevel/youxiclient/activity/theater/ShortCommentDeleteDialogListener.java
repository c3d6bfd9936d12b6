/*
 * Answers the delete confirmation popup. Whichever option is picked, deleteComment is called with
 * the value captured at construction, since optionNum is never read; cancelling does nothing.
 */
package com.pellevel.youxiclient.activity.theater;

import com.pellevel.youxiclient.view.AlertPopup;

class ShortCommentDeleteDialogListener implements AlertPopup.OnAlertActionListener {
                final ShortCommentActivity activity;
                final int position;
                ShortCommentDeleteDialogListener(ShortCommentActivity activity,int position){
                this.activity=activity;
                this.position=position;
        }

                    @Override
                    public void onOptionSelected(int optionNum) {
                    activity.deleteComment(position);
                }

                    @Override
                    public void onCancel() {

                }
            }
