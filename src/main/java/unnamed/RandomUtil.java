package unnamed;

import java.util.Random;

public final class RandomUtil
{
	private static Random random = new Random();

	public static final int nextBounded(int upperBound)
	{
		int value;
		// Integer.MIN_VALUE stays negative after negation, so the sign bit is masked off and it
		// gives 0.
		if ((value = random.nextInt()) < 0)
		{
			value = (-1 * value) & Integer.MAX_VALUE;
		}
		// The result runs from 0 to upperBound inclusive, not exclusive.
		return value % (upperBound + 1);
	}
}
