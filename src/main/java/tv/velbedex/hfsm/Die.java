/*
 * Moves the HFSM to HFSM.RootState with no state instance; HfsmTest shows this exits Locked, then
 * Closed, then Door.
 */
package tv.velbedex.hfsm;

/**
 * Every state on the stack is exited, deepest first, leaving only the root, which drops all later
 * events.
 */
final class Die<E> implements StateTransition<E>
{
	@Override
	public void execute(final HFSM<E> hfsm)
	{
		hfsm.moveToState(HFSM.RootState.class, null);
	}

	@Override
	public String toString()
	{
		return "Die{}";
	}
}
