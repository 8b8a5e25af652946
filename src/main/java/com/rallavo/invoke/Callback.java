package com.rallavo.invoke;

/**
 * Handed in by the engine's script bridge; called with the result of a pay call.
 */
public interface Callback {
	void call(Object result);
}
