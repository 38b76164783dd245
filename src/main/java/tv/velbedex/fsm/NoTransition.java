/*
 * Leaves the FSM untouched when executed: no state is exited or entered.
 */
package tv.velbedex.fsm;

/**
 * The current state stays.
 */
final class NoTransition<E> implements StateTransition<E>
{
	@Override
	public void execute(final FSM<E> fsm)
	{
	}

	@Override
	public String toString()
	{
		return "NoTransition{}";
	}
}
