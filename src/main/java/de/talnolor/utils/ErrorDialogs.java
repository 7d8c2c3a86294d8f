package de.talnolor.utils;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import de.talnolor.app.AppContext;
import de.talnolor.app.ErrorInfo;
import de.talnolor.common.R;

/**
 * Builds the dialog that shows a failed request. Its one button runs the given listener.
 */
public final class ErrorDialogs {

	private ErrorDialogs() {
	}

	public static AlertDialog create(AppContext app, ErrorInfo error, DialogInterface.OnClickListener listener) {
		return new AlertDialog.Builder(app.getActivity())
				.setTitle(R.string.haf_error_caption)
				.setMessage(ErrorFormatter.format(app.getContext(), error))
				.setPositiveButton(R.string.haf_ok, listener)
				.setCancelable(false)
				.create();
	}
}
