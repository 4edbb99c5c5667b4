/* Stand-in for AndEngine's IProgressListener (the engine can't be had here). */
package org.andengine.util.progress;

public interface IProgressListener {
	void onProgressChanged(int pProgress);
}
