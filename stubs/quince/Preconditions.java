// Stand-in for the quince library's Preconditions: hands on to Guava's.
package quince;

import javax.annotation.Nullable;

public final class Preconditions
{
	private Preconditions()
	{
	}

	public static void checkArgument(final boolean expression)
	{
		com.google.common.base.Preconditions.checkArgument(expression);
	}

	public static void checkArgument(final boolean expression, @Nullable final String template,
			final Object... args)
	{
		com.google.common.base.Preconditions.checkArgument(expression, template, args);
	}

	public static void checkState(final boolean expression)
	{
		com.google.common.base.Preconditions.checkState(expression);
	}

	public static <T> T checkNotNull(final T reference)
	{
		return com.google.common.base.Preconditions.checkNotNull(reference);
	}
}
