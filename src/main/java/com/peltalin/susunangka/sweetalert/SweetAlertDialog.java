/*
 * Puts a chained builder, each setter returning this, over the platform AlertDialog, and sends
 * both buttons to one click handler that picks the listener by button.
 */
package com.peltalin.susunangka.sweetalert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The game's dialog, on the platform's AlertDialog: a title, a message, for the custom-image type
 * an image, and a confirm and a cancel button, each shown once its text is set. A button closes
 * the dialog after calling its listener, if any.
 */
public class SweetAlertDialog extends AlertDialog implements DialogInterface.OnClickListener {

	/**
	 * Only a dialog built with this type takes an image; setCustomImage ignores the drawable for
	 * any other type.
	 */
	public static final int CUSTOM_IMAGE_TYPE=4;

	public interface OnSweetClickListener {
		void onClick(SweetAlertDialog sweetAlertDialog);
	}

	private final int alertType;
	private OnSweetClickListener confirmClickListener;
	private OnSweetClickListener cancelClickListener;

	public SweetAlertDialog(Context context, int alertType) {
		super(context);
		this.alertType=alertType;
	}

	public SweetAlertDialog setTitleText(String text){
		setTitle(text);
		return this;
	}

	public SweetAlertDialog setContentText(String text){
		setMessage(text);
		return this;
	}

	public SweetAlertDialog setCustomImage(int drawable){
		if(alertType==CUSTOM_IMAGE_TYPE){
			setIcon(drawable);
		}
		return this;
	}

	public SweetAlertDialog setCancelText(String text){
		// The dialog is its own button listener, so both buttons reach onClick below; setting the
		// text again replaces the button.
		setButton(BUTTON_NEGATIVE, text, this);
		return this;
	}

	public SweetAlertDialog setConfirmText(String text){
		setButton(BUTTON_POSITIVE, text, this);
		return this;
	}

	public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener){
		cancelClickListener=listener;
		return this;
	}

	public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener){
		confirmClickListener=listener;
		return this;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button but the positive one gets the cancel listener; only the positive and negative
		// buttons are ever set here.
		OnSweetClickListener listener=which==BUTTON_POSITIVE?confirmClickListener:cancelClickListener;
		// With no listener set, the button still closes the dialog.
		if(listener!=null){
			listener.onClick(this);
		}
	}

	public void dismissWithAnimation(){
		// Closes at once; no animation runs.
		dismiss();
	}
}
