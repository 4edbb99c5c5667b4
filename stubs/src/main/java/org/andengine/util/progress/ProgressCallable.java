/* Stand-in for AndEngine's ProgressCallable (the engine can't be had here). */
package org.andengine.util.progress;

public interface ProgressCallable<T> {
	T call(IProgressListener pProgressListener) throws Exception;
}
