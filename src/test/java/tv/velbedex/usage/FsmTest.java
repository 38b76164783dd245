/*
 * Checks the flat FSM with two lights that point at each other: construction enters the initial
 * state, goTo exits and then enters, stay logs nothing, and goTo to the current state throws.
 */
package tv.velbedex.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import tv.velbedex.fsm.FSM;
import tv.velbedex.fsm.State;
import tv.velbedex.fsm.StateTransition;

public class FsmTest
{
	/**
	 * JUnit builds a fresh instance for each test, so every test starts with an empty log.
	 */
	private final List<String> log = new ArrayList<String>();

	private class Light extends State<String>
	{
		private final String name;
		private Light other;

		Light(final String name)
		{
			this.name = name;
		}

		@Override
		protected void onEnter()
		{
			log.add("enter " + name);
		}

		@Override
		protected void onExit()
		{
			log.add("exit " + name);
		}

		@Override
		protected StateTransition<String> onEvent(final String event)
		{
			switch (event)
			{
				case "switch":
					return goTo(other);
				case "self":
					// Names the current state, which handle refuses with IllegalStateException in
					// goToTheCurrentStateThrows.
					return goTo(this);
				default:
					return stay();
			}
		}
	}

	private FSM<String> start()
	{
		final Light off = new Light("off");
		final Light on = new Light("on");
		off.other = on;
		on.other = off;
		return new FSM<String>("light", off);
	}

	@Test
	public void entersInitialStateThenGoToMovesAndStayKeeps()
	{
		final FSM<String> fsm = start();
		assertEquals(Arrays.asList("enter off"), log);
		fsm.handle("switch");
		// Stays, so no line is logged between the two moves.
		fsm.handle("nothing");
		fsm.handle("switch");
		assertEquals(Arrays.asList("enter off", "exit off", "enter on", "exit on", "enter off"), log);
	}

	@Test
	public void goToTheCurrentStateThrows()
	{
		final FSM<String> fsm = start();
		assertThrows(IllegalStateException.class, () -> fsm.handle("self"));
	}
}
