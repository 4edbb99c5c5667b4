/* Stand-in for AndEngine's IModifier (the engine can't be had here). */
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by the given seconds and returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	class DeepCopyNotSupportedException extends RuntimeException {
	}
}
