/*
 * Checks that writeDot gives each node a quoted cluster holding its children's clusters followed
 * by an edge to each child. Only the leaf gets a node line, and quotes in values are escaped.
 */
package tv.velbedex.usage;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.Test;

import tv.velbedex.hfsm.Tree;
import tv.velbedex.hfsm.TreeWriter;

public class TreeWriterTest
{
	@Test
	public void writesQuotedClustersEdgesAndLeaves() throws IOException
	{
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		TreeWriter.writeDot(Tree.tree("class a.A", Tree.tree("B$1", Tree.tree("C\"*/"))), out);
		final String dot = out.toString("UTF-8");
		// Using contains leaves the header comment before digraph G out of the check.
		assertTrue(dot, dot.contains("digraph G {\nsubgraph \"cluster-class a.A\" {\nsubgraph \"cluster-B$1\" {\n"
				+ "subgraph \"cluster-C\\\"*/\" {\n\"C\\\"*/\";\n}\n\"B$1\"->\"C\\\"*/\";\n}\n\"class a.A\"->\"B$1\";\n}\n}\n"));
		// The first */ ends the header comment.
		assertTrue(dot, dot.indexOf("*/") == dot.indexOf(" */\ndigraph G {") + 1);
	}
}
