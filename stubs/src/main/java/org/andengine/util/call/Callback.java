/* Stand-in for AndEngine's Callback (the engine can't be had here). */
package org.andengine.util.call;

public interface Callback<T> {
	void onCallback(T pCallbackValue);
}
