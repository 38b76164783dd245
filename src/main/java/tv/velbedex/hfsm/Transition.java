package tv.velbedex.hfsm;

import javax.annotation.Nullable;

/**
 * Transition to a target class and, when moving down one level, the state instance to enter.
 * execute hands both to HFSM.moveToState, which decides which states to exit and enter.
 */
final class Transition<E> implements StateTransition<E>
{
	private final Class<? extends State> targetClass;
	@Nullable
	private final State<E> target;

	Transition(final Class<? extends State> targetClass, @Nullable final State<E> target)
	{
		this.targetClass = targetClass;
		this.target = target;
	}

	@Override
	public void execute(final HFSM<E> hfsm)
	{
		hfsm.moveToState(targetClass, target);
	}

	@Override
	public boolean equals(@Nullable final Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null || getClass() != o.getClass())
		{
			return false;
		}

		final Transition that = (Transition) o;

		// A null target equals only another null target; otherwise the comparison uses the
		// target's own equals, together with the target class.
		return (target != null ? target.equals(that.target) : that.target == null) && targetClass.equals(that
				.targetClass);

	}

	@Override
	public int hashCode()
	{
		int result = targetClass.hashCode();
		result = 31 * result + (target != null ? target.hashCode() : 0);
		return result;
	}

	@Override
	public String toString()
	{
		return "Transition{" +
				"targetClass=" + targetClass +
				", target=" + target +
				'}';
	}
}
