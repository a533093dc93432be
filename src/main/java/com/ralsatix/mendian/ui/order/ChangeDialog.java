/*
 * Shows a confirmation dialog without a title whose two buttons forward to a ClickListener:
 * change_dialog_ok calls clickPositive and change_dialog_cancel calls clickNative. The dialog
 * never dismisses itself, so closing it is up to the listener, and a null listener makes both
 * buttons do nothing.
 */
package com.ralsatix.mendian.ui.order;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.ralsatix.mendian.R;

public class ChangeDialog extends Dialog {

	public interface ClickListener {
		void clickPositive();
		
		void clickNative();
	}
	
	private ClickListener mListener;
	
	private Context mContext;
	
	public ChangeDialog(Context context, ClickListener listener) {
		super(context);
		mContext = context;
		mListener = listener;
		
		init();
	}
	
	private void init() {
		View contentView = LayoutInflater.from(mContext).inflate(R.layout.change_dialog, null);
		
		// requestWindowFeature has to run before setContentView, otherwise the platform rejects
		// the request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(contentView);
	
		contentView.findViewById(R.id.change_dialog_ok).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.clickPositive();
				}
			}
		});
		
		contentView.findViewById(R.id.change_dialog_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.clickNative();
				}
			}
		});
	}
}
