/*
 * Shows one shared CustomProgress dialog at a time, with an optional message, and hides it on
 * request. Both calls swallow and print any exception.
 */
package com.pellevel.youxiclient.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.widget.CustomProgress;

public class ProgressDialogUtil {
	private static CustomProgress dialog;

	private ProgressDialogUtil() {
	}

	public static void showProgress(Context context, String msgConentString) {
		// Defaults: cancelable by back key. The interceptKey flag is passed but not read.
		showProgress(context, msgConentString, true, false);
	}

	public static void showProgress(Context context, String msgConentString, boolean cancelable, boolean interceptKey) {
		try {
			// An already-showing dialog is reused and reconfigured; otherwise a new one is built
			// with the context given now.
			if (dialog == null || !dialog.isShowing())
				dialog = new CustomProgress(context, R.style.Custom_Progress);
			dialog.setTitle("");
			dialog.setContentView(R.layout.progress_custom);
			// A null or empty message hides the message view instead of showing blank text.
			if (msgConentString != null && msgConentString.length() != 0) {
				TextView msg = (TextView) dialog.findViewById(R.id.message);
				msg.setText(msgConentString);
			} else
				dialog.findViewById(R.id.message).setVisibility(View.GONE);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(cancelable);
			dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// Dims content behind the dialog to 70%.
			lp.dimAmount = 0.7f;
			dialog.getWindow().setAttributes(lp);
			dialog.show();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void dismissProgress() {
		try {
			if (dialog != null && dialog.isShowing() == true)
				dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
