// Stand-in for the quince library's Verify: hands on to Guava's.
package quince;

import javax.annotation.Nullable;

public final class Verify
{
	private Verify()
	{
	}

	public static void verify(final boolean expression)
	{
		com.google.common.base.Verify.verify(expression);
	}

	public static <T> T verifyNotNull(@Nullable final T reference)
	{
		return com.google.common.base.Verify.verifyNotNull(reference);
	}
}
