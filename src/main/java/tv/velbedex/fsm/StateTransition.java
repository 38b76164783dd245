/*
 * Applies a state's answer to an event to the FSM passed in.
 */
package tv.velbedex.fsm;

/**
 * What a state answers to an event; FSM executes it.
 */
public interface StateTransition<E>
{
	void execute(FSM<E> fsm);
}
