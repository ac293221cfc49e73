package unnamed;

/**
 * Turns the key codes the device hands to the canvas into characters. Codes of 0 and above are
 * characters already; the negative device codes go to mapKey.
 */
public abstract class CharMap
{
	public final char lookup(int code)
	{
		if(code>=0)
		{
			return (char)code;
		}
		return this.mapKey(code);
	}

	public abstract char mapKey(int value);
}
