/* Stand-in for AndEngine's EaseElasticOut (the engine can't be had here): overshoots, then settles at the end. */
package org.andengine.util.modifier.ease;

public class EaseElasticOut {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	/** Share of the way done after pSecondsElapsed of pDuration: 0 at the start, 1 at the end. */
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		if (p <= 0 || p >= 1) {
			return p <= 0 ? 0 : 1;
		}
		return (float) (Math.pow(2, -10 * p) * Math.sin((p - 0.075) * 2 * Math.PI / 0.3) + 1);
	}
}
