// Stand-in for the outside PayPal MEP SDK: the payment the game fills in and puts into the intent.
package com.paypal.android.MEP;

import java.io.Serializable;

public class PayPalPayment implements Serializable {
	private static final long serialVersionUID = 1L;

	private String amount;
	private String tax;
	private String currency;
	private String recipient;
	private String merchantName;
	private String itemDescription;

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	@Override
	public String toString() {
		return amount + " " + currency + " (tax " + tax + ") to " + merchantName + " <" + recipient + ">: " + itemDescription;
	}
}
