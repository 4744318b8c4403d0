// Stand-in for the outside PayPal MEP SDK: it takes no money. Every payment ends unpaid
// (RESULT_CANCELED) unless a test has called succeedNextPayment, which pays the next one only.
package com.paypal.android.MEP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class PayPalActivity extends Activity {
	private static String nextTransactionId;

	/** For tests only: the next payment succeeds with this transaction id. */
	public static synchronized void succeedNextPayment(String transactionId) {
		nextTransactionId = transactionId;
	}

	private static synchronized String takeTransactionId() {
		String id = nextTransactionId;
		nextTransactionId = null;
		return id;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Object payment = getIntent().getSerializableExtra("com.paypal.android.PAYPAL_PAYMENT");
		String transactionId = takeTransactionId();
		Log.i("PayPal", "payment " + payment + (transactionId == null ? ": unpaid" : ": paid " + transactionId));
		if (transactionId == null) {
			setResult(RESULT_CANCELED);
		} else {
			setResult(RESULT_OK, new Intent().putExtra("com.paypal.android.TRANSACTION_ID", transactionId));
		}
		// Nothing is shown here; the real activity shows PayPal's checkout first.
		finish();
	}
}
