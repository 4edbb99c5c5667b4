/* Stand-in for AndEngine's FillResolutionPolicy (the engine can't be had here): the view takes all the room it gets. */
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.andengine.opengl.view.RenderSurfaceView;

public class FillResolutionPolicy implements IResolutionPolicy {
	public void onMeasure(final RenderSurfaceView pView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		pView.setMeasuredDimensionProxy(MeasureSpec.getSize(pWidthMeasureSpec), MeasureSpec.getSize(pHeightMeasureSpec));
	}
}
