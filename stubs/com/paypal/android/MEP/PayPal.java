// Stand-in for the outside PayPal MEP SDK: no network; the payment itself is answered by PayPalActivity.
package com.paypal.android.MEP;

import android.content.Context;

public class PayPal {
	private static PayPal instance;

	private final String appId;
	private final int server;
	private String lang;
	private boolean shippingEnabled = true;
	private boolean dynamicAmountCalculation;

	private PayPal(String appId, int server) {
		this.appId = appId;
		this.server = server;
	}

	public static synchronized PayPal initWithAppID(Context context, String appId, int server) {
		instance = new PayPal(appId, server);
		return instance;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setShippingEnabled(boolean enabled) {
		shippingEnabled = enabled;
	}

	public void enableDynamicAmountCalculation() {
		dynamicAmountCalculation = true;
	}

	public CheckoutButton getPaymentButton(int buttonType, Context context, int paymentType) {
		return new CheckoutButton(context);
	}
}
