// Stand-in for the quince library's UnmodifiableList: hands on to Guava's ImmutableList.
package quince;

import java.util.Iterator;
import java.util.List;

import com.google.common.collect.ImmutableList;

public final class UnmodifiableList
{
	private UnmodifiableList()
	{
	}

	public static <T> ImmutableList.Builder<T> builder()
	{
		return ImmutableList.builder();
	}

	public static <T> List<T> reverse(final List<T> list)
	{
		return ImmutableList.copyOf(list).reverse();
	}

	public static <T> List<T> copyOf(final Iterator<? extends T> elements)
	{
		return ImmutableList.copyOf(elements);
	}
}
