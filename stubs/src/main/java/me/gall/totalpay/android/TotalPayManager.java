/*
 * Stand-in for the TotalPay billing SDK, through which the game sells gold. No billing service
 * can be had here, so every purchase is answered unpaid: pay shows the SDK's own alert saying
 * that nothing was charged and, once the player closes it, reports onFail. Nothing is ever
 * charged or credited.
 */
package me.gall.totalpay.android;

import android.app.Activity;
import android.view.View;

import me.gall.totalpay.android.ui.TPAlertDialog;

public class TotalPayManager {
	public static final String UNPAID = "unpaid";

	/** Callbacks of one purchase. */
	public interface TotalPayListener {
		void onSuccess(PaymentDetail detail);

		void onFail(String reason, PaymentDetail detail);

		void onComplete(int code);

		void onCancel();
	}

	private static Activity activity;

	public static void init(Activity activity) {
		TotalPayManager.activity = activity;
	}

	/** fee is in fen; extra is the caller's text shown with the purchase. */
	public static void pay(final int fee, final String goodsName, final String payType, final String extra,
			final TotalPayListener listener) {
		final Activity host = activity;
		host.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final TPAlertDialog dialog = TPAlertDialog.getInstance(host);
				dialog.setTitle(goodsName);
				dialog.setMessage(String.format("%s\n%.2f元 (%s)\n支付服务不可用：未扣费，未获得%s。", extra,
						fee / 100f, payType, goodsName));
				dialog.setStickMsgEnable(false);
				dialog.setCancelable(false);
				dialog.setNegativeButton(null, null);
				dialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						listener.onFail(UNPAID, new PaymentDetail());
					}
				});
				dialog.show();
			}
		});
	}

	public static void destroy() {
		activity = null;
	}
}
