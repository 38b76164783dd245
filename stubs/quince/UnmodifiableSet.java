// Stand-in for the quince library's UnmodifiableSet: hands on to Guava's ImmutableSet, in which
// equal elements collapse.
package quince;

import java.util.Collection;
import java.util.Set;

import com.google.common.collect.ImmutableSet;

public final class UnmodifiableSet
{
	private UnmodifiableSet()
	{
	}

	public static <T> Set<T> copyOf(final T[] elements)
	{
		return ImmutableSet.copyOf(elements);
	}

	public static <T> Set<T> copyOf(final Collection<? extends T> elements)
	{
		return ImmutableSet.copyOf(elements);
	}
}
