/*
 * Constant codes for player actions, plus a toString that turns a code into a readable label for
 * logs.
 */
package framework.co;

public class ACT
{
	public static final int NULL = 0x00;

	public static final int UP 		= 19;
	public static final int DOWN 		= 20;
	public static final int LEFT 		= 21;
	public static final int RIGHT 	= 22;
	public static final int FIRE		= 23;

	/**
	 * GAME_A and GAME_B have the same values as KEY.KEY_SOFT_OK and KEY.KEY_SOFT_CANCEL.
	 */
	public static final int GAME_A	= 82;
	public static final int GAME_B	= 4;
	public static final int GAME_C	= 17;
	public static final int GAME_D	= 18;

	public static String toString(int code)
	{
		String description = null;
		// Only NULL and the four directions plus FIRE get a name, so any GAME_ code returns, for
		// example, "ACT.UNKNOWN(82)".
		switch (code) {
		case NULL:
			description = "ACT.NULL";
			break;
		case UP:
			description = "ACT.UP";
			break;
		case DOWN:
			description = "ACT.DOWN";
			break;
		case LEFT:
			description = "ACT.LEFT";
			break;
		case RIGHT:
			description = "ACT.RIGHT";
			break;
		case FIRE:
			description = "ACT.FIRE";
			break;
		default:
			description = "ACT.UNKNOWN(" + code + ")";
			break;
		}
		return (description);
	}

	public static void print (int code)
	{
		
	}

	private ACT ()
	{

	}
}
