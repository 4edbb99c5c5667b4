/* Stand-in for AndEngine's RatioResolutionPolicy (the engine can't be had here): the largest view of the camera's shape that fits. */
package org.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

import org.andengine.opengl.view.RenderSurfaceView;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidth, final float pHeight) {
		mRatio = pWidth / pHeight;
	}

	public void onMeasure(final RenderSurfaceView pView, final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final int width = MeasureSpec.getSize(pWidthMeasureSpec);
		final int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if (width < height * mRatio) {
			pView.setMeasuredDimensionProxy(width, Math.round(width / mRatio));
		} else {
			pView.setMeasuredDimensionProxy(Math.round(height * mRatio), height);
		}
	}
}
