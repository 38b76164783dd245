// Stand-in for the quince library's Objects: hands on to Guava's.
package quince;

import javax.annotation.Nullable;

public final class Objects
{
	private Objects()
	{
	}

	public static boolean equal(@Nullable final Object a, @Nullable final Object b)
	{
		return com.google.common.base.Objects.equal(a, b);
	}
}
