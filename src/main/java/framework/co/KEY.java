/*
 * Key-code constants for the digit, star, pound and soft keys, plus two command codes, with a
 * toString that labels a code for logging.
 */
package framework.co;

public class KEY
{
	public static final int NULL = 0x00;

	/**
	 * The digit codes run consecutively from 0x07 to 0x10, so a digit equals code minus KEY_NUM0.
	 * For example, KEY_NUM5 gives 0x0c minus 0x07, which is 5.
	 */
	public static final int KEY_NUM0 = 0x07;
	public static final int KEY_NUM1 = 0x08;
	public static final int KEY_NUM2 = 0x09;
	public static final int KEY_NUM3 = 0x0a;
	public static final int KEY_NUM4 = 0x0b;
	public static final int KEY_NUM5 = 0x0c;
	public static final int KEY_NUM6 = 0x0d;
	public static final int KEY_NUM7 = 0x0e;
	public static final int KEY_NUM8 = 0x0f;
	public static final int KEY_NUM9 = 0x10;

	public static final int KEY_STAR = 0x11;
	public static final int KEY_POUND = 0x12;

	/**
	 * These two soft-key values are the same as ACT.GAME_A and ACT.GAME_B, so one code can be read
	 * as either a key or an action.
	 */
	public static final int KEY_SOFT_OK = 0x52;
	public static final int KEY_SOFT_CANCEL = 0x04;

	/**
	 * These two command codes set the sign bit, so they are negative ints and cannot collide with
	 * the small positive key codes above.
	 */
	public static final int KEY_COMMAND_OK = 0x80000000;
	public static final int KEY_COMMAND_CANCEL = 0x80000001;

	public static String toString(int code)
	{
		String description = null;
		// The command codes have no case here, so KEY_COMMAND_OK prints as
		// "KEY.UNKNOWN(-2147483648)".
		switch (code) {
		case NULL:
			description = "KEY.NULL";
			break;
		case KEY_NUM0:
			description = "KEY.KEY_NUM0";
			break;
		case KEY_NUM1:
			description = "KEY.KEY_NUM1";
			break;
		case KEY_NUM2:
			description = "KEY.KEY_NUM2";
			break;
		case KEY_NUM3:
			description = "KEY.KEY_NUM3";
			break;
		case KEY_NUM4:
			description = "KEY.KEY_NUM4";
			break;
		case KEY_NUM5:
			description = "KEY.KEY_NUM5";
			break;
		case KEY_NUM6:
			description = "KEY.KEY_NUM6";
			break;
		case KEY_NUM7:
			description = "KEY.KEY_NUM7";
			break;
		case KEY_NUM8:
			description = "KEY.KEY_NUM8";
			break;
		case KEY_NUM9:
			description = "KEY.KEY_NUM9";
			break;
		case KEY_STAR:
			description = "KEY.KEY_STAR";
			break;
		case KEY_POUND:
			description = "KEY.KEY_POUND";
			break;

		case KEY_SOFT_OK:
			description = "KEY.KEY_SOFT_OK";
			break;
		case KEY_SOFT_CANCEL:
			description = "KEY.KEY_SOFT_CANCEL";
			break;
		default:
			description = "KEY.UNKNOWN(" + code + ")";
			break;
		}
		return (description);
	}

	public static void print(int key_code)
	{
	}

	private KEY()
	{
	}
}
