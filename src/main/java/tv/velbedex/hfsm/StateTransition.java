/*
 * Applies a handled event's answer to the HFSM passed to execute.
 */
package tv.velbedex.hfsm;

/**
 * What a state answers to an event it handles; HFSM executes it.
 */
public interface StateTransition<E>
{
	void execute(HFSM<E> hfsm);
}
