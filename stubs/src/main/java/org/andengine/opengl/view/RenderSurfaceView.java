/* Stand-in for AndEngine's RenderSurfaceView (the engine can't be had here): a plain view that renders nothing,
 * sized by the engine's resolution policy, handing its touches to the engine. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.BaseGameActivity;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	/** There is no GL configuration to choose. */
	public void setEGLConfigChooser(final boolean pMultiSampling) {
	}

	/** Nothing is rendered, so only the engine is kept; the activity creates the game on its first resume. */
	public void setRenderer(final Engine pEngine, final BaseGameActivity pRendererListener) {
		mEngine = pEngine;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		mEngine.getEngineOptions().getResolutionPolicy().onMeasure(this, pWidthMeasureSpec, pHeightMeasureSpec);
	}

	public void setMeasuredDimensionProxy(final int pWidth, final int pHeight) {
		setMeasuredDimension(pWidth, pHeight);
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		return mEngine.onTouch(this, pEvent);
	}
}
