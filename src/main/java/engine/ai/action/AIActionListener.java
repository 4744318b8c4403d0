package engine.ai.action;

public interface AIActionListener {
	/**
	 * target is the actor or object the action ended on.
	 */
	public void AIActionAccomplish(AIAction source, Object target);
}
