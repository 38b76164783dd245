// Stand-in for the quince library's Function.
package quince;

public interface Function<F, T>
{
	T apply(F input);
}
