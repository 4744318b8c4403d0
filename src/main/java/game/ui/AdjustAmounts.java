package game.ui;

import java.io.Serializable;

/**
 * Passed to PayPal with each payment so it may adjust the amounts. Tax is 0 and shipping is off,
 * so the amounts stay as PizzaMain set them.
 */
public class AdjustAmounts implements Serializable {
	/**
	 * Fixed, so a serialized instance still matches when the class is rebuilt.
	 */
	private static final long serialVersionUID = 1L;
}
