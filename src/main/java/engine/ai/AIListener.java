package engine.ai;

import engine.ai.action.AIAction;

/**
 * Receives an AI's result, with the object it settled on.
 */
public interface AIListener {
	public void AIAccomplish(AIAction source,Object target);
}
