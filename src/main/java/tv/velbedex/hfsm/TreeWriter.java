/*
 * Writes a tree as a Graphviz DOT digraph: a leading comment with the tree's text, then one nested
 * cluster per node, with edges from each node to its children and a bare node statement for each
 * leaf. Both entry points close the writer when done, which also closes the given stream.
 */
package tv.velbedex.hfsm;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Locale;

public class TreeWriter
{
	public static <E> void writeDot(final Tree<E> tree, final OutputStream os) throws IOException
	{
		writeDot(tree, new OutputStreamWriter(os, Charset.forName("UTF-8")));
	}

	public static <E> void writeDot(final Tree<E> tree, final Writer osw) throws IOException
	{
		osw.write(String.format(Locale.US, "/* %s */\n", tree.toString().replace("*/", "* /")));
		osw.write("digraph G {\n");
		writeDot0(tree, osw);
		osw.write("}\n");
		osw.close();
	}

	private static <E> void writeDot0(final Tree<E> tree, final Writer osw) throws IOException
	{
		osw.write(String.format(Locale.US, "subgraph \"cluster-%s\" {\n", id(tree.value)));

		for (final Tree<E> subTree : tree.children)
		{
			writeDot0(subTree, osw);
		}

		for (final Tree<E> child : tree.children)
		{
			osw.write(String.format(Locale.US, "\"%s\"->\"%s\";\n", id(tree.value), id(child.value)));
		}

		if (tree.children.isEmpty())
		{
			osw.write(String.format(Locale.US, "\"%s\";\n", id(tree.value)));
		}

		osw.write("}\n");
	}

	private static String id(final Object value)
	{
		// Inside a DOT quoted ID a double quote is written as \".
		return String.valueOf(value).replace("\"", "\\\"");
	}
}
