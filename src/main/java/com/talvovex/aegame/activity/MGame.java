/*
 * Base activity that ties AndEngine's startup callbacks to the IGame hooks a subclass fills in.
 * onCreate resets the config fields and lets setConfig override them. setInitInfo then settles the
 * camera size, copies it into SCREEN and computes scaleRatio before the engine is built. Resource
 * creation sets the asset folders and calls loadGraphics, loadFonts and loadSounds in that order.
 * Scene creation registers an FPS counter, calls loadGameScene and hands mMainScene to the engine.
 * backgroundMusic, if set while loading, is looped, played on resume, paused on pause and switched
 * by toggleMusic.
 */
package com.talvovex.aegame.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.talvovex.aegame.constant.SCREEN;
import com.talvovex.aegame.font.MFontUtils;
import com.talvovex.aegame.graphics.GraphicsUtils;
import com.talvovex.aegame.sound.SndUtils;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.FPSCounter;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.BaseGameActivity;

public abstract class MGame extends BaseGameActivity implements IGame {

	// ===========================================================
	// Constants
	// ===========================================================

	public static int DEFAULT_ADS_HEIGHT = 50;

	// ===========================================================
	// Fields
	// ===========================================================

	protected GraphicsUtils graphicsManager;

	/**
	 * Created on first call; later calls return the same instance, as getMFontManager also does.
	 */
	public GraphicsUtils getGraphicsManager() {
		if (graphicsManager == null)
			graphicsManager = new GraphicsUtils();
		return graphicsManager;
	}

	protected MFontUtils fontsManager;

	public MFontUtils getMFontManager() {
		if (fontsManager == null)
			fontsManager = new MFontUtils();
		return fontsManager;
	}

	/**
	 * Camera size in world units. The value -1 from defaultConfig means setConfig chose none, and
	 * setInitInfo then picks a base size.
	 */
	public int CAMERA_WIDTH;
	public int CAMERA_HEIGHT;

	/**
	 * Full screen by default
	 */
	protected boolean isFullScreen;

	/**
	 * If true, the game view is placed in the "game_screen" layout and room
	 * is left for an ads banner.<br>
	 * By default, isLayoutGame = false
	 */
	protected boolean isLayoutGame;

	/**
	 * padding is DEFAULT_ADS_HEIGHT when isLayoutGame == true, otherwise 0
	 */
	protected int padding;

	protected EngineOptions.ScreenOrientation screenOrientation;
	public Scene mMainScene;
	protected Music backgroundMusic;
	public float scaleRatio;
	protected FPSCounter fpsCounter;

	// ===========================================================
	// Life cycle
	// ===========================================================
	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {

		// Defaults come first so setConfig can override them. setInitInfo runs before
		// super.onCreate because BaseGameActivity.onCreate builds the engine from
		// onCreateEngineOptions, which reads the camera size, orientation and full-screen flag.
		defaultConfig();
		setConfig();
		setInitInfo();
		super.onCreate(pSavedInstanceState);
	}

	private void defaultConfig() {
		// Init default values
		CAMERA_WIDTH = -1;
		CAMERA_HEIGHT = -1;
		isFullScreen = true;
		isLayoutGame = false;
		padding = 0;

		// After calling setConfig(), the above configuration parameters will be
		// changed.
	}

	/**
	 * Calculate scaleRatio
	 */
	protected void setInitInfo() {

		if (CAMERA_WIDTH < 0) {
			// Only the width is tested. If screenOrientation is unset or not one of the two
			// landscape values, the portrait base size is used.
			if (screenOrientation == EngineOptions.ScreenOrientation.LANDSCAPE_FIXED
					|| screenOrientation == EngineOptions.ScreenOrientation.LANDSCAPE_SENSOR) {
				CAMERA_WIDTH = SCREEN.BASE_LANDSCAPE_WIDTH;
				CAMERA_HEIGHT = SCREEN.BASE_LANDSCAPE_HEIGHT;
			} else {
				CAMERA_WIDTH = SCREEN.BASE_PORTRAIL_WIDTH;
				CAMERA_HEIGHT = SCREEN.BASE_PORTRAIL_HEIGHT;
			}
		}

		// Copies the final size into the static SCREEN fields that ScreenTranslation reads.
		SCREEN.WIDTH = CAMERA_WIDTH;
		SCREEN.HEIGHT = CAMERA_HEIGHT;

		DisplayMetrics mDM = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDM);

		// Any padding set in setConfig is overwritten here; only isLayoutGame decides it.
		if (isLayoutGame) {
			padding = DEFAULT_ADS_HEIGHT;
		} else {
			padding = 0;
		}

		final float screenDensity = getApplicationContext().getResources()
				.getDisplayMetrics().density;
		int w = (int) (mDM.widthPixels - 0 * screenDensity);
		// Padding is scaled by density into pixels. For example, density 3 with padding 50 removes
		// 150 pixels from the height. The width is never reduced.
		int h = (int) (mDM.heightPixels - padding * screenDensity);

		float sX = (float) w / CAMERA_WIDTH;
		float sY = (float) h / CAMERA_HEIGHT;

		// Ratio of the horizontal to the vertical scale. A 1080x1920 display with a 480x720 camera
		// and no padding gives sX 2.25 and sY about 2.667, so scaleRatio is 0.84375. A value of 1
		// means the camera shape matches the usable area.
		scaleRatio = sX / sY;
	}

	// ===========================================================
	// Preparing graphics view
	// ===========================================================
	@Override
	protected void onSetContentView() {
		// The layout and view id are looked up by name at runtime. The app must therefore provide
		// a game_screen layout containing a RelativeLayout with id game_id. The render view is
		// built here and centred in that RelativeLayout.
		if (isLayoutGame) {
			final int xml = this.getResources().getIdentifier("game_screen",
					"layout", this.getPackageName());

			final int layout = this.getResources().getIdentifier("game_id",
					"id", this.getPackageName());

			super.setContentView(xml);
			final RelativeLayout relativeLayout = (RelativeLayout) findViewById(layout);

			this.mRenderSurfaceView = new RenderSurfaceView(this);
			this.mRenderSurfaceView.setEGLConfigChooser(false);
			this.mRenderSurfaceView.setRenderer(this.mEngine, this);

			final RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
					BaseGameActivity.createSurfaceViewLayoutParams());
			surfaceViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			relativeLayout.addView(this.mRenderSurfaceView,
					surfaceViewLayoutParams);

		} else {
			super.onSetContentView();
		}
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		EngineOptions mEngineOptions;
		// isFullScreen only selects the resolution policy. RatioResolutionPolicy keeps the
		// camera's aspect ratio, while FillResolutionPolicy fills the whole view. The first
		// argument is true in both branches.
		if (!isFullScreen) {
			mEngineOptions = new EngineOptions(true, screenOrientation,
					new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
					getCamera());
		} else {
			mEngineOptions = new EngineOptions(true, screenOrientation,
					new FillResolutionPolicy(), getCamera());
		}

		mEngineOptions.getAudioOptions().setNeedsSound(true);
		mEngineOptions.getAudioOptions().setNeedsMusic(true);
		return mEngineOptions;
	}

	// ===========================================================
	// Create Loading scene & resource
	// ===========================================================
	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		onLoadResources();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	/**
	 * Shared by MGame's and MAsyncGame's resource steps. The asset base paths are set before the
	 * subclass loaders run, so their relative file names resolve under gfx/, fonts/ and mfx/.
	 */
	public void onLoadResources() {
		// SET PATH GAME
		// ==================================================================
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("fonts/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		new SndUtils(this);

		// SET UP GRAPHICS
		// ===================================================================
		loadGraphics();

		// SET UP FONTS
		// ===================================================================
		loadFonts();

		// SET UP SOUNDS
		// ===================================================================
		loadSounds();

		// Looping is applied only if loadSounds assigned backgroundMusic.
		if (backgroundMusic != null) {
			backgroundMusic.setLooping(true);
		}
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// loadGameScene, called inside onLoadScene, must assign mMainScene, because that field's
		// value is what the engine receives here.
		onLoadScene();
		pOnCreateSceneCallback.onCreateSceneFinished(mMainScene);
	}

	public void onLoadScene() {

		this.fpsCounter = new FPSCounter();
		// Each call creates a new FPSCounter and registers it as an engine update handler before
		// the subclass scene is built.
		this.mEngine.registerUpdateHandler(fpsCounter);

		loadGameScene();
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ===========================================================
	// Life cycle
	// ===========================================================
	@Override
	public void onResumeGame() {
		super.onResumeGame();
		SndUtils.playMusic(backgroundMusic);
	}

	@Override
	public void onPauseGame() {
		super.onPauseGame();
		SndUtils.pauseBgMusic(backgroundMusic);
	}

	@Override
	public void quitGame() {
		finish();
	}

	// ===========================================================
	// Override methods
	// ===========================================================
	/**
	 * capture back key for quitting game when onBackPressed is not automatically
	 * called
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The back key is consumed: quitGame finishes the activity and true stops further
			// handling. Other keys go to the default handling.
			quitGame();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	// ===========================================================
	// Sound/ Music
	// ===========================================================
	public void toggleSound() {
		SndUtils.toggleSound();
	}

	public void toggleMusic() {
		SndUtils.toggleMusic();
		// The state is read after toggling, so switching music on plays backgroundMusic and
		// switching it off pauses it.
		if (SndUtils.isMusicOn()) {
			SndUtils.playMusic(backgroundMusic);
		} else {
			SndUtils.pauseBgMusic(backgroundMusic);
		}
	}
}
