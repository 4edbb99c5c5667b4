/*
 * A drawing screen for a fixed-landscape engine game. The main scene has three layer entities:
 * background, placed objects and controls. A tab dialog offers SVG stickers, a text tool, built-in
 * backgrounds and a page of commands. A touched object becomes selectedObject, and the HUD
 * navigator and option menu then move, scale, rotate, flip, reorder or delete it. The background
 * is an asset image, a picked color or a gallery photo scaled to fill the camera. Screenshots are
 * saved, or written to a temp folder and shared. Ads and analytics follow the activity lifecycle.
 */
package com.obtaro.kidcreationadsfree;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.talvovex.aegame.activity.MAsyncGame;
import com.talvovex.aegame.graphics.GraphicsUtils;
import com.talvovex.aegame.mscene.MScene;
import com.talvovex.aegame.msprite.MSprite;
import com.talvovex.aegame.sound.SndUtils;
import com.talvovex.aegame.ui.button.MButton;
import com.talvovex.aegame.util.MUtil;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.google.analytics.tracking.android.EasyTracker;
import com.obtaro.kidcreator.constant.Constant;
import com.obtaro.kidcreator.dialog.LoadingDialog;
import com.obtaro.kidcreator.navi.ActionIco;
import com.obtaro.kidcreator.navi.NavigatorIco;
import com.obtaro.kidcreator.object.IDynamic;
import com.obtaro.kidcreator.object.ImgPiece;
import com.obtaro.kidcreator.object.KText;
import com.obtaro.kidcreator.scene.MCommandGroup;
import com.obtaro.kidcreator.scene.MOptMenu;
import com.obtaro.kidcreator.scene.category.TabCategory;
import com.obtaro.kidcreator.settings.GameSettings;
import com.obtaro.kidcreator.util.MediaScannerNotifier;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.extension.svg.opengl.texture.atlas.bitmap.SVGBitmapTextureAtlasTextureRegionFactory;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.EmptyBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.decorator.BaseBitmapTextureAtlasSourceDecorator;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * The engine update thread, the UI thread and touch callbacks all read and write these fields;
 * selectedObject and zIndex are the state most methods share.
 */
public class GameActivity extends MAsyncGame {

	/**
	 * Null until onStart creates and loads it. It is shown from onPause, from a cancelled color
	 * picker and as soon as an ad arrives.
	 */
	public InterstitialAd admobInterstitialads;

	/**
	 * A button from the activity layout; onCreate makes it open a web page.
	 */
	private Button m_divmobbutton;
	/**
	 * Folder under external storage where saved screenshots go; TEMP_FOLDER below it holds images
	 * written for sharing.
	 */
	private static final String ROOT_FOLDER = "KidCreationImages";
	/**
	 * On resume, deleteTempSharedFiles removes every file here except the last shared one.
	 */
	private static final String TEMP_FOLDER = "temp";

	/* Layer */
	private static final int LAYER_COUNT = 3;
	/**
	 * Index of the first empty entity that loadGameScene attaches to mMainScene; attach order
	 * makes this layer draw first.
	 */
	private static final int LAYER_BG = 0;
	/**
	 * Index of the layer that holds every placed sticker and text; z-order, delete and erase all
	 * work on its children.
	 */
	private static final int LAYER_OBJECT = 1;
	/**
	 * Index of the third layer, attached last so it draws above the other two.
	 */
	private static final int LAYER_CONTROL = 2;

	/**
	 * Non-text objects are clamped to 10..500 pixels per side in scale mode; text is limited by
	 * scale factor instead.
	 */
	private static final int MIN_WIDTH = 10;
	private static final int MAX_WIDTH = 500;
	private static final int MIN_HEIGHT = 10;
	private static final int MAX_HEIGHT = 500;

	/* Scene */
	private Rectangle colorBackground;
	/**
	 * Rebuilt by each built-in background change; the gallery path creates it only when none
	 * exists.
	 */
	private Sprite backgroundSprite;
	/**
	 * Camera-sized atlas, created once; later changes clear its sources and reuse it.
	 */
	private BitmapTextureAtlas backgroundTexture;

	/**
	 * Seeds the color picker; set to red when the scene is built and replaced by each accepted
	 * color.
	 */
	private int currentCanvasColor;
	/**
	 * Path of the last gallery image decoded, so picking the same file again is ignored; reset to
	 * null when decoding fails.
	 */
	private String currentPath;

	/* Drag Source */
	private IDynamic selectedObject;

	/* Z index */
	private int zIndex = 0;

	/* Camera */
	private Camera mCamera;

	/* Scene */
	private Scene mAboutScene;

	/* Tab Object dialog */
	private TabCategory mTabCategory;

	/* RegionRes */
	private ArrayList<ITextureRegion> textureRegions;

	/* Fonts */
	private Font textFont;

	/* Navigator Iconic */
	private NavigatorIco mNavigatorIco;

	/**
	 * Option menu for the selected object, opened from mIconMenu.
	 */
	private MOptMenu mImageOptMenu;

	/**
	 * Attached to mMainScene only while a capture is in progress; removeScreenCapture detaches it
	 * again.
	 */
	private ScreenCapture screenCapture;

	/**
	 * HUD icon that opens mImageOptMenu and hides itself; it is shown and hidden together with the
	 * navigator.
	 */
	private Sprite mIconMenu;

	/**
	 * Stays null if loading the sound file fails in loadGameScene.
	 */
	private Sound sndBtn;

	/**
	 * Request code that onActivityResult matches to treat the result as a picked background image.
	 */
	private static final int CODE_GET_IMAGE = 1;

	/**
	 * Last decoded gallery image, kept until the next successful pick recycles it.
	 */
	private Bitmap sourceBitmap;
	/**
	 * Camera-sized bitmap that each picked image is drawn into. The texture decorator reads it
	 * when the background atlas is filled.
	 */
	private Bitmap fitScreenBitmap;
	private Canvas fitScreenCanvas;
	/**
	 * Persists the file name of the last shared capture so temp cleanup can keep it.
	 */
	private GameSettings gameSettings;

	/* Command list */
	private static final String[] COMMAND_LIST = { "move", "scale", "rotation" };

	/**
	 * Its single task is scheduled in onCreate; onDestroy cancels its thread.
	 */
	Timer timer = new Timer();
	TimerTask timerTask = new TimerTask() {
		@Override
		public void run() {
		}
	};

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		m_divmobbutton = (Button) findViewById(R.id.btndivmob);
		// Opens the first page in a browser. If no activity handles the view intent, the second
		// page is tried, and if that fails too the click does nothing.
		m_divmobbutton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String url = "http://m.studio.example/";
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(url));
					startActivity(intent);
				} catch (ActivityNotFoundException anfe) {
					try {
						String url = "http://www.amazon.com/gp/mas/dl/android?p=com.example.spacewar.gamelite&showAll=1";
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						startActivity(intent);
					} catch (ActivityNotFoundException anfe1) {
					}
				}
			}
		});

		// The banner requests an ad with default request settings.
		AdView adView = (AdView) this.findViewById(R.id.ads);
		adView.loadAd(new AdRequest());
		// Runs the task once, 50000 ms (50 seconds) after creation.
		timer.schedule(timerTask, 50000);

	}

	/* Implement Function */
	@Override
	public void setConfig() {
		// Sets the engine options that the base game class reads: fixed landscape, full screen,
		// layout mode, no padding, plus its loading dialog.
		loadingDialog = new LoadingDialog(this);
		screenOrientation = EngineOptions.ScreenOrientation.LANDSCAPE_FIXED;
		isFullScreen = true;
		isLayoutGame = true;
		padding = 0;
	}

	@Override
	public Camera getCamera() {
		// Created lazily once, so every call returns the same camera and the HUD set on it in
		// loadGameScene stays attached.
		if (mCamera == null) {
			mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		}
		return mCamera;
	}

	/**
	 * Create region from an SVG file in /assets/gfx/svg/
	 */
	public ITextureRegion createSVGRegion(String path, int width, int height) {
		// Each call allocates its own atlas of exactly width by height. loadTabCategory asks for
		// 512 by 512, so every sticker gets a separate 512-pixel texture.
		BitmapTextureAtlas texture = new BitmapTextureAtlas(getTextureManager(),
				width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		// Rasterizes gfx/svg/<path>.svg at the atlas origin at the full requested size, then loads
		// the atlas so the region can be drawn.
		ITextureRegion region = SVGBitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, this, "gfx/svg/" + path + ".svg",
						width, height, 0, 0);
		GraphicsUtils.loadTexture(texture);
		return region;
	}

	@Override
	public void loadGraphics() {

		// Fixed at 1.0, so the pixel sizes used in this class are not scaled.
		scaleRatio = 1.0f;

		/* Load Dialog */
		mTabCategory = new TabCategory(this,
				GraphicsUtils.region(this, R.string.tabcategorydialog)) {
			// A touch down outside the dialog closes the category, unless a child scene such as
			// the about box is open. The navigator returns only if an object is still selected.
			@Override
			public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionDown()
						&& !mTabCategory.hasChildScene()) {
					if (!dialog.contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
						hide(mMainScene);
						if (selectedObject != null) {
							showNavigator();
						}
					}

				}
				return super.onSceneTouchEvent(pSceneTouchEvent);
			}
		};

		// Must exist before loadTabCategory, which appends one region per sticker; each tile
		// stores its list index as user data.
		textureRegions = new ArrayList<ITextureRegion>();

		loadTabCategory();
	}

	@Override
	public void loadFonts() {
		// Bold default typeface on a 256 by 256 font atlas, shared by every KText created in
		// addText.
		textFont = FontFactory.create(getFontManager(), getTextureManager(),
				256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD),
				Constant.TEXT_SIZE, Constant.TEXT_COLOR);
		textFont.load();
	}

	@Override
	public void loadSounds() {
	}

	@Override
	public void loadGameScene() {
		// A missing or unreadable sound is only logged, and sndBtn stays null.
		try {
			sndBtn = SndUtils.sound(this, "btn.ogg");
		} catch (IOException e) {
			e.printStackTrace();
		}

		/* Scene */
		mMainScene = new Scene();

		gameSettings = new GameSettings(this);

		// Only seeds the color picker; the rectangle itself is set to black further down.
		currentCanvasColor = Color.RED;
		// Covers the whole camera in the background layer. Touch traversal is front to back, so it
		// sees only touches that objects above did not consume; it hides the navigator on release
		// and never consumes the event.
		colorBackground = new Rectangle(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionUp()) {
					hideNavigator();
				}
				return false;
			}
		};

		screenCapture = new ScreenCapture();
		// Counter for the next object's z index, restarted for a new scene.
		zIndex = 0;

		/* Create Z layer */
		for (int i = 0; i < LAYER_COUNT; i++) {
			mMainScene.attachChild(new Entity());
		}

		/* Assign scene */
		mMainScene.setBackground(new Background(0, 0, 0));
		// Later move and up events go to the area that got the down, so a drag keeps its object
		// when the finger leaves it. Front-to-back traversal lets the topmost object win.
		mMainScene.setTouchAreaBindingOnActionDownEnabled(true);
		mMainScene.setOnAreaTouchTraversalFrontToBack();

		/* Create HUD layer for Ui */
		HUD mHud = new HUD();
		mHud.setTouchAreaBindingOnActionDownEnabled(true);
		/* Create UI */
		ITextureRegion mIconMoveRegion = GraphicsUtils.region(this,
				R.string.iconBorder);
		mNavigatorIco = new NavigatorIco(this, CAMERA_WIDTH, CAMERA_HEIGHT,
				mIconMoveRegion) {
			// Last touch point. Move and scale update it after every step so each event applies
			// only its own delta; rotation leaves it at the down point.
			public float xDown;
			public float yDown;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touches are ignored while hidden or while a dialog scene covers the main scene,
				// but true is still returned.
				if (isVisible() && !mMainScene.hasChildScene()) {
					if (pSceneTouchEvent.isActionDown()) {
						xDown = pSceneTouchEvent.getX();
						yDown = pSceneTouchEvent.getY();
						// The navigator is only made visible from an object touch or with a
						// selection present, so selectedObject is expected to be set here.
						selectedObject.centerRotation();
					}

					/*
					 * Determine the current handling action in this sequence:
					 * move, scale, rotation
					 */
					if (currentAction.getName() == COMMAND_LIST[0]) {
						if (pSceneTouchEvent.isActionMove()) {
							// Drag by delta: an object at x 100 touched at 300 and moved to 310
							// goes to x 110, and the next delta is measured from 310.
							selectedObject.setPosition(selectedObject.getX()
									+ pSceneTouchEvent.getX() - xDown,
									selectedObject.getY()
											+ pSceneTouchEvent.getY() - yDown);
							xDown = pSceneTouchEvent.getX();
							yDown = pSceneTouchEvent.getY();

							alignCommandIco(selectedObject);
						}
					} else if (currentAction.getName() == COMMAND_LIST[1]) {
						// Text scales by factor and reacts to every event, including the down,
						// where dx and dy are zero and nothing changes.
						if (selectedObject instanceof KText) {
							/* Calculate distance between 2 point moved */
							float dx = pSceneTouchEvent.getX()- xDown;
							float dy = pSceneTouchEvent.getY()- yDown;
							
							/* Keep text scale between 0.3 and 5 */
							float sx = selectedObject.getScaleX();
							float sy = selectedObject.getScaleY();
							
							// Movement of 2 pixels or less on an axis leaves that axis alone.
							// Example: scale y 1.0 with dy -5 (finger up) becomes 1.2, capped at
							// 5; dy +5 becomes 0.8, floored at 0.3.
							if (Math.abs(dy) > 2){
								/* Up */
								if (dy < 0) {
									sy = Math.min(5f, selectedObject.getScaleY() + 0.2f);
								}
								/* Down */
								else {
									sy = Math.max(0.3f, selectedObject.getScaleY() - 0.2f);
								}
							}
							
							// Horizontal works the same way, with right growing and left
							// shrinking: scale x 1.0 with dx 4 becomes 1.2.
							if (Math.abs(dx) > 2){
								/* Left */
								if (dx < 0) {
									sx = Math.max(0.3f, selectedObject.getScaleX() - 0.2f);
								}
								/* Right */
								else {
									sx = Math.min(5f, selectedObject.getScaleX() + 0.2f);
								}
							}

							selectedObject.setScale(sx, sy);

							xDown = pSceneTouchEvent.getX();
							yDown = pSceneTouchEvent.getY();

							alignCommandIco(selectedObject);
						} else {
							if (pSceneTouchEvent.isActionMove()) {

								// Dragging right widens the object and dragging up makes it
								// taller. Width 128 with xDown 200 and x 220 gives 148; height 128
								// with yDown 300 and y 290 gives 138. Both are taken absolutely,
								// capped at 500 and then raised to at least 10.
								float w = Math.min(MAX_WIDTH, Math
										.abs(selectedObject.getWidth() - xDown
												+ pSceneTouchEvent.getX()));
								float h = Math.min(MAX_HEIGHT, Math
										.abs(selectedObject.getHeight() + yDown
												- pSceneTouchEvent.getY()));

								if (w < MIN_WIDTH)
									w = MIN_WIDTH;

								if (h < MIN_HEIGHT)
									h = MIN_HEIGHT;

								selectedObject.setWidth(w);

								selectedObject.setHeight(h);

								xDown = pSceneTouchEvent.getX();
								yDown = pSceneTouchEvent.getY();

								alignCommandIco(selectedObject);
							}
						}
					} else if (currentAction.getName() == COMMAND_LIST[2]) {
						// Rotation adds 2 degrees per event when the sum of the x and y offsets
						// from the down point is positive, and subtracts 2 otherwise (zero counts
						// as negative). Down (110, 95) after a down at (100, 100) gives k 5, so +2
						// degrees.
						if (!pSceneTouchEvent.isActionDown()) {
							float k = pSceneTouchEvent.getY() - yDown
									+ pSceneTouchEvent.getX() - xDown;
							int step = k > 0 ? 1 : -1;
							selectedObject
									.setRotation(selectedObject.getRotation()
											+ step * 2);
						}
					}
				}

				// Always consumes the touch, so nothing behind the navigator receives it.
				return true;
			}
		};
		// On the HUD, so it is positioned in screen space above the scene and gets touches before
		// it.
		mHud.registerTouchArea(mNavigatorIco);
		mHud.attachChild(mNavigatorIco);

		ITextureRegion icoMove = GraphicsUtils.region(this, R.string.iconMove);
		ITextureRegion icoScale = GraphicsUtils
				.region(this, R.string.iconScale);
		ITextureRegion icoRotaion = GraphicsUtils.region(this,
				R.string.iconRotation);

		ActionIco actMove = new ActionIco(this, COMMAND_LIST[0], icoMove);
		ActionIco actScale = new ActionIco(this, COMMAND_LIST[1], icoScale);
		ActionIco actRotation = new ActionIco(this, COMMAND_LIST[2],
				icoRotaion);

		mNavigatorIco.addCommand(actMove, actScale, actRotation);
		// Scale is the mode the navigator starts in.
		mNavigatorIco.setCommand(actScale);

		ITextureRegion icoMenuRegion = GraphicsUtils.region(this,
				R.string.iconMenu);
		// On a touch down while visible, it hides itself and opens the option menu anchored to its
		// own bounds; loadOptMenu's handler shows it again when the menu closes.
		mIconMenu = new MSprite(this, CAMERA_WIDTH, CAMERA_HEIGHT,
				icoMenuRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					if (isVisible()) {
						setVisible(false);
						mImageOptMenu
								.show(mMainScene,
										new RectF(
												mIconMenu.getX(),
												mIconMenu.getY(),
												mIconMenu.getX()
														+ mIconMenu.getWidth(),
												mIconMenu.getY()
														+ mIconMenu
																.getHeight()));
					}
				}
				return false;
			}
		};
		mHud.registerTouchArea(mIconMenu);
		mHud.attachChild(mIconMenu);

		/* Hint addBtn */
		final Sprite hintArrow = MSprite.create(this, R.string.hintArrow);

		Sprite addBtn = new MSprite(this, CAMERA_WIDTH - 58, 3,
				GraphicsUtils.region(this, R.string.btn_add)) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// On release it stops and freezes the hint, opens the category dialog over the
				// main scene and hides the navigator.
				if (pSceneTouchEvent.isActionUp()) {
					hintArrow.clearEntityModifiers();
					MUtil.freezeEntity(hintArrow);
					mTabCategory.appear(mMainScene);
					hideNavigator();
				}
				return true;
			}
		};

		hintArrow.setPosition(addBtn.getX() - hintArrow.getWidth() - 10,
				addBtn.getY() + 5);

		hintArrow.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(0.3f,
						addBtn.getX() - hintArrow.getWidth() - 10,
						addBtn.getX() - hintArrow.getWidth() - 30),
						new MoveXModifier(0.3f, addBtn.getX()
								- hintArrow.getWidth() - 30, addBtn.getX()
								- hintArrow.getWidth() - 10))));

		// Attached after the three layers, so it draws above every placed object.
		mMainScene.attachChild(hintArrow);

		mHud.registerTouchArea(addBtn);
		mHud.attachChild(addBtn);

		// Relies on getCamera having already created mCamera.
		mCamera.setHUD(mHud);

		loadOptMenu();

		// -1 chooses a random built-in background; mMainScene must already exist.
		setBackgroundImageFromAssets(-1);
		addShapeToScene(colorBackground, mMainScene, LAYER_BG);
		MUtil.setColor(colorBackground, Color.BLACK);
		mMainScene.registerTouchArea(colorBackground);

		// Stays frozen until setBackgroundColor unfreezes it; built-in and gallery backgrounds
		// freeze it again.
		MUtil.freezeEntity(colorBackground);

		loadAboutScene();

	}

	/**
	 * Each group's items come from the string array "group_<i>". They fill a 4-column grid of 96
	 * by 82 cells, each with an 82-pixel tile centered.
	 */
	private void loadTabCategory() {
		int col = 4;
		float itemW = 96;
		float itemH = 82;
		float ico_size = Math.min(itemW, itemH);
		for (int i = 0; i < Constant.TOTALS_GROUP; i++) {

			// getIdentifier returns 0 when the resource is missing, and getStringArray then
			// throws, so every group index below TOTALS_GROUP needs a matching array.
			int id = this.getResources().getIdentifier("group_" + i, "array",
					getPackageName());
			String[] items = getResources().getStringArray(id);
			Rectangle tabContent = new Rectangle(0, 0, 0.1f, 0.1f,
					getVertexBufferObjectManager());
			for (int j = 0; j < items.length; j++) {

				ITextureRegion tiled = GraphicsUtils.region(this,
						R.string.objectTiled);
				/* Load ico */
				ITextureRegion region = createSVGRegion(items[j], 512, 512);

				textureRegions.add(region);

				Sprite piece;
				// The last item of group 5 opens the text dialog on the UI thread instead of
				// adding a sticker; its SVG region is still loaded and appended.
				if (i == 5 && j == items.length - 1) {
					piece = new Sprite(0, 0, ico_size, ico_size, tiled,
							getVertexBufferObjectManager()) {
						@Override
						public boolean onAreaTouched(final TouchEvent event,
								float pX, float pY) {
							if (event.isActionDown()) {

								runOnUiThread(new Runnable() {
									public void run() {
										if (hasWindowFocus()) {
											showAddTextDialog();
										}
									}
								});

							}
							return false;
						}
					};
				} else {
					piece = new Sprite(0, 0, ico_size, ico_size, tiled,
							getVertexBufferObjectManager()) {

						@Override
						public boolean onAreaTouched(
								final TouchEvent pSceneTouchEvent, float pX,
								float pY) {
							if (isVisible()) {
								if (pSceneTouchEvent.isActionDown()) {
									SndUtils.playSound(sndBtn);
									// The user data set below is this item's index in
									// textureRegions.
									Integer index = (Integer) getUserData();
									addShape(textureRegions.get(index));
									mTabCategory.showStars(
											pSceneTouchEvent.getX(),
											pSceneTouchEvent.getY());
								}

							}
							return false;
						}
					};
				}
				// Set right after this item's region was added, so size minus 1 is its own index.
				piece.setUserData(textureRegions.size() - 1);
				// Cell placement: j 5 with 4 columns lands in column 1, row 1, giving x = 96 + (96
				// - 82) / 2 = 103 and y = 82 + 0 = 82.
				piece.setPosition(j % col * itemW + (itemW - ico_size) * 0.5f,
						j / col * itemH + (itemH - ico_size) * 0.5f);
				mTabCategory.registerTouchArea(piece);
				tabContent.attachChild(piece);

				/* ICON Touchable ico */
				ImgPiece img = new ImgPiece(this, 0, 0, ico_size,
						ico_size, region);
				// The preview is shrunk to 90% and centered on the tile so the tile shows around
				// it.
				img.setScale(0.9f);
				MUtil.centerEntity(img, piece.getWidth(), piece.getHeight());
				piece.attachChild(img);
			}

			// Tab labels come from the string resources "tabgroup_<i>".
			int tabText = this.getResources().getIdentifier(
					"tabgroup_" + i, "string", getPackageName());
			mTabCategory.addTab(tabText, tabContent, 167, 50);
		}

		// The background and command tabs are added after the sticker groups, and the first tab is
		// shown.
		loadBuilInBgTab();
		loadCommandTab();

		mTabCategory.showTabContent(0);
	}

	/** Icon Option Menu settings */
	private void loadOptMenu() {
		mImageOptMenu = new MOptMenu(this,
				GraphicsUtils.region(this, R.string.opt_menu_dialog)) {
			@Override
			public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
				// A touch down that hits neither the menu icon nor the dialog closes the menu and
				// restores the icon.
				if (pSceneTouchEvent.isActionDown()) {
					if (!mIconMenu.contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
						if (!dialog.contains(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY())) {
							mImageOptMenu.hide(mMainScene);
							mIconMenu.setVisible(true);
						}
					}
				}
				return super.onSceneTouchEvent(pSceneTouchEvent);
			}
		};

		mImageOptMenu.setPadding(20, 23, 2);

		MButton bringToFrontBtn = new MButton(this, R.string.btn_bringtofront) {
			@Override
			public void action() {
				if (selectedObject != null) {
					bringToFront();
				}
			}
		};

		MButton sendToBackBtn = new MButton(this, R.string.btn_sendtoback) {
			@Override
			public void action() {
				if (selectedObject != null) {
					sendToBack();
				}
			}
		};

		MButton deleteBtn = new MButton(this, R.string.btn_delete) {
			@Override
			public void action() {
				// Detaching and unregistering run on the update thread, between engine frames, and
				// the remaining z indices are renumbered afterwards.
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						if (selectedObject != null) {
							mMainScene.unregisterTouchArea(selectedObject
									.getTouchArea());
							mMainScene.getChild(LAYER_OBJECT).detachChild(
									selectedObject);
							selectedObject = null;
							mImageOptMenu.hide(mMainScene);
							hideNavigator();
							reArangeZOder();
						}
					}
				});

			}
		};

		MButton flipHorinzontalBtn = new MButton(this, R.string.btn_fliphorinzontal) {
			@Override
			public void action() {
				if (selectedObject != null) {
					selectedObject.flipHorinzontal();
				}
			}
		};

		MButton flipVerticalBtn = new MButton(this, R.string.btn_flipvertical) {
			@Override
			public void action() {
				if (selectedObject != null) {
					selectedObject.flipVertical();
				}
			}
		};
		
		MButton resetBtn = new MButton(this, R.string.btn_reset) {
			@Override
			public void action() {
				if (selectedObject != null) {
					// Then the navigator is realigned to the object's new bounds.
					selectedObject.reset(128, 128, 87, CAMERA_HEIGHT*0.5f);
					alignCommandIco(selectedObject);
				}
			}
		};

		// A row holding the three mode icons at x 7, 58 and 110. Move switches the navigator
		// without checking for a selection; scale and rotation require one.
		MCommandGroup rectangle = new MCommandGroup(this, 174, 55);

		ActionIco moveBtn = new ActionIco(this, COMMAND_LIST[0], 7, 0,
				GraphicsUtils.region(this, R.string.iconMove)) {
			@Override
			public void action() {
				mNavigatorIco.setCommand(this.getName());
			}
		};

		ActionIco scaleBtn = new ActionIco(this, COMMAND_LIST[1], 58, 0,
				GraphicsUtils.region(this, R.string.iconScale)) {
			@Override

			public void action() {
				if (selectedObject != null) {
					mNavigatorIco.setCommand(this.getName());
				}
			}
		};

		ActionIco rotationBtn = new ActionIco(this, COMMAND_LIST[2], 110, 0,
				GraphicsUtils.region(this, R.string.iconRotation)) {
			@Override
			public void action() {
				if (selectedObject != null) {
					mNavigatorIco.setCommand(this.getName());
				}
			}
		};
		
		rectangle.addCommand(moveBtn, scaleBtn, rotationBtn);

		// Menu items in display order: the mode row first, delete last.
		mImageOptMenu.addItems(rectangle, bringToFrontBtn, sendToBackBtn,
				flipHorinzontalBtn, flipVerticalBtn, resetBtn, deleteBtn);

	}

	/** Brings the current shape to the front. */
	private void bringToFront() {

		// Objects whose z index is above the selected one get their child index minus 1. The
		// selected one gets zIndex - 1, the largest number addShape has handed out. sortChildren
		// then reorders drawing by z index.
		IEntity layerObj = mMainScene.getChild(LAYER_OBJECT);

		final int currentDepth = selectedObject.getZIndex();
		for (int i = 0; i < layerObj.getChildCount(); i++) {

			if (layerObj.getChild(i).getZIndex() > currentDepth) {
				layerObj.getChild(i).setZIndex(i - 1);
			}
		}
		selectedObject.setZIndex(zIndex - 1);
		layerObj.sortChildren();
	}

	/** Sends the current shape to the back. */
	private void sendToBack() {
		// Mirror of bringToFront: objects below the selection get their child index plus 1, the
		// selection gets 0, and children are re-sorted.
		IEntity layerObj = mMainScene.getChild(LAYER_OBJECT);
		final int currentDepth = selectedObject.getZIndex();
		for (int i = 0; i < layerObj.getChildCount(); i++) {
			if (layerObj.getChild(i).getZIndex() < currentDepth) {
				layerObj.getChild(i).setZIndex(i + 1);
			}
		}
		selectedObject.setZIndex(0);
		layerObj.sortChildren();
	}

	private void reArangeZOder() {
		// Renumbers z 0..count-1 in current child order and resets zIndex to the count, so the
		// next added object goes on top.
		IEntity layerObj = mMainScene.getChild(LAYER_OBJECT);
		zIndex = layerObj.getChildCount();
		for (int i = 0; i < zIndex; i++) {
			layerObj.getChild(i).setZIndex(i);
		}
	}

	/**
	 * Add object to the given layer of the scene
	 */
	private void addShapeToScene(Entity mEntity, Scene scene, int layer) {
		scene.getChild(layer).attachChild(mEntity);
	}

	/**
	 * New object
	 */
	public void addShape(ITextureRegion pSVGTextureRegion) {
		// Stickers start 128 by 128. A touch down shows the navigator and records the point, a
		// move drags by delta, and any event makes this piece the selection.
		ImgPiece mEntity = new ImgPiece(this, 0, 0, 128, 128, pSVGTextureRegion) {
			public float xDown;
			public float yDown;

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pX,
					float pY) {
				if (pSceneTouchEvent.isActionDown()) {

					showNavigator();
					xDown = pSceneTouchEvent.getX();
					yDown = pSceneTouchEvent.getY();

				} else if (pSceneTouchEvent.isActionMove()) {

					setPosition(mX + pSceneTouchEvent.getX() - xDown,
							mY + pSceneTouchEvent.getY() - yDown);
					xDown = pSceneTouchEvent.getX();
					yDown = pSceneTouchEvent.getY();
					alignCommandIco(this);
				}

				if (selectedObject != this) {
					selectedObject = this;
				}

				return true;
			}
		};

		addShape(mEntity);

	}

	/**
	 * Add text to canvas
	 */
	public void addText(String text) {
		// Empty text adds nothing; the dialog caps input at 30 characters.
		if (text.length() >= 1) {

			// Built with the shared bold font; its touch handling matches the sticker's.
			KText kText = new KText(0, 0, textFont, text,
					getVertexBufferObjectManager()) {

				public float xDown;
				public float yDown;

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pX, float pY) {
					if (pSceneTouchEvent.isActionDown()) {

						showNavigator();
						xDown = pSceneTouchEvent.getX();
						yDown = pSceneTouchEvent.getY();

					} else if (pSceneTouchEvent.isActionMove()) {

						setPosition(mX + pSceneTouchEvent.getX() - xDown, mY
								+ pSceneTouchEvent.getY() - yDown);
						xDown = pSceneTouchEvent.getX();
						yDown = pSceneTouchEvent.getY();
						alignCommandIco(this);
					}

					if (selectedObject != this) {
						selectedObject = this;
					}

					return true;
				}

			};

			addShape(kText);
		}
	}

	private void addShape(RectangularShape mEntity) {

		addShapeToScene(mEntity, mMainScene, LAYER_OBJECT);
		// Every new object is placed with its top-left at x 572 and half the camera height.
		mEntity.setPosition(572, CAMERA_HEIGHT * 0.5f);
		// Takes the current counter before the increment below, so the newest object has the
		// highest z index.
		mEntity.setZIndex(zIndex);

		// Registered on the scene so it receives touches ahead of the background rectangle.
		mMainScene.registerTouchArea(mEntity);

		zIndex++;
	}

	private void hideNavigator() {
		// The navigator and the menu icon are always hidden and shown as a pair.
		MUtil.invisibleEntity(mNavigatorIco);
		MUtil.invisibleEntity(mIconMenu);
	}

	private void showNavigator() {
		MUtil.visibleEntity(mNavigatorIco);
		MUtil.visibleEntity(mIconMenu);
	}

	private void alignCommandIco(IDynamic shape) {
		// The navigator goes just right of the shape, clamped to the screen width; its top follows
		// the shape's top but not above 0. With a camera 800 wide and a navigator 60 wide, a shape
		// at x 700 and 128 wide gives min(740, 828) = 740.
		float x = Math.min(CAMERA_WIDTH - mNavigatorIco.getWidth(), shape.getX()
				+ shape.getWidth());
		float y = Math.max(0, shape.getY());
		mNavigatorIco.setPosition(x, y);

		if (selectedObject != null) {
			// The menu icon shares that x, with its bottom aligned to the selected object's
			// bottom, clamped to the screen bottom and then to the top.
			mIconMenu.setPosition(
					x,
					Math.min(CAMERA_HEIGHT - mIconMenu.getHeight(),
							selectedObject.getY() + selectedObject.getHeight()
									- mIconMenu.getHeight()));
		}

		if (mIconMenu.getY() < 0)
			mIconMenu.setPosition(mIconMenu.getX(), 0);

	}

	/**
	 * Thumbnails ui/thumb_<i>, each 183 by 125, are centered in a 2-column grid of 193 by 137
	 * cells; i 3 lands at x 193 + 5 and y 137 + 6.
	 */
	private void loadBuilInBgTab() {
		int col = 2;
		float itemW = 193;
		float itemH = 137;

		Rectangle tabContent = new Rectangle(0, 0, 0.1f, 0.1f,
				getVertexBufferObjectManager());
		for (int i = 0; i < Constant.TOTALS_BACKGROUND; i++) {

			ITextureRegion region = GraphicsUtils.region(this, "ui/thumb_" + i,
					183, 125);
			Sprite piece = new MSprite(this, 0, 0, region) {
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
						float pX, float pY) {
					if (isVisible()) {
						if (pSceneTouchEvent.isActionDown()) {
							// A touch down freezes the color rectangle and reloads the background
							// from the asset with this thumbnail's index.
							MUtil.freezeEntity(colorBackground);
							Integer index = (Integer) this.getUserData();
							setBackgroundImageFromAssets(index);
						}
					}
					return false;
				}
			};

			piece.setUserData(i);

			piece.setPosition(i % col * itemW + (itemW - piece.getWidth()) * 0.5f, i
					/ col * itemH + (itemH - piece.getHeight()) * 0.5f);
			mTabCategory.registerTouchArea(piece);
			tabContent.attachChild(piece);
		}

		mTabCategory.addTab(R.string.tabgroup_background, tabContent, 175, 44);
	}

	private void loadCommandTab() {
		float tableW = mTabCategory.getPageWidth();
		// Three rows of two buttons each, as wide as the tab page.
		MCommandGroup group1 = new MCommandGroup(this, tableW, 60);

		MButton setBgColorBtn = new MButton(this, R.string.btn_setbgcolor) {
			@Override
			public void action() {
				if (isVisible()) {
					// The color picker is an Android dialog, so it must be built on the UI thread.
					runOnUiThread(new Runnable() {
						public void run() {
							showColorPicker();
						}
					});
				}
			}
		};

		MButton setSaveBtn = new MButton(this, R.string.btn_save) {
			@Override
			public void action() {
				// Save calls captureScreen directly, while Share below goes through the UI thread.
				if (isVisible())
					captureScreen(false);
			}
		};

		group1.addCommand(setBgColorBtn, setSaveBtn);

		MCommandGroup group2 = new MCommandGroup(this, tableW, 60);

		MButton setBgImageBtn = new MButton(this, R.string.btn_setbgimage) {
			@Override
			public void action() {
				if (isVisible()) {
					runOnUiThread(new Runnable() {
						public void run() {
							browseAnImage();
						}
					});
				}
			}
		};

		MButton setShareBtn = new MButton(this, R.string.btn_share) {
			@Override
			public void action() {
				if (isVisible()) {
					runOnUiThread(new Runnable() {
						public void run() {
							captureScreen(true);
						}
					});
				}
			}
		};

		group2.addCommand(setBgImageBtn, setShareBtn);

		MCommandGroup group3 = new MCommandGroup(this, tableW, 60);

		MButton setEaseCanvasBtn = new MButton(this, R.string.btn_easecanvas) {

			@Override
			public void action() {
				if (isVisible()) {
					deleteAllShapes();
				}
			}
		};

		MButton setAboutBtn = new MButton(this, R.string.btn_about) {
			@Override
			public void action() {
				if (isVisible()) {
					runOnUiThread(new Runnable() {
						public void run() {
							showAboutDialog();
						}
					});
				}
			}
		};
		group3.addCommand(setEaseCanvasBtn, setAboutBtn);
		
		Rectangle commandTab = new Rectangle(0, 0, 0.1f, 0.1f,
				getVertexBufferObjectManager());
		commandTab.attachChild(group1);
		commandTab.attachChild(group2);
		commandTab.attachChild(group3);

		// Rows are stacked with 20-pixel gaps.
		group2.setPosition(0, group1.getHeight() + 20);
		group3.setPosition(0, group2.getY() + group2.getHeight() + 20);

		mTabCategory.addTab(R.string.tabgroup_more, commandTab, 170, 80);
	}

	@Override
	public void onResumeGame() {
		super.onResumeGame();
		// Each return to the game prunes old temp share files.
		deleteTempSharedFiles();
	}

	private boolean deleteTempSharedFiles() {
		boolean result = false;
		File tempFolder = new File(Environment.getExternalStorageDirectory(),
				ROOT_FOLDER + "/" + TEMP_FOLDER);
		File lastestFile = new File(Environment.getExternalStorageDirectory(),
				ROOT_FOLDER + "/" + TEMP_FOLDER + "/"
						+ gameSettings.getLastSharedFile());

		// Nothing is deleted unless both the temp folder and the last shared file exist; the most
		// recently shared image is always kept.
		if (tempFolder.exists() && lastestFile.exists()) {
			File[] files = tempFolder.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (!files[i].equals(lastestFile)) {
						files[i].delete();
					}
				}
				// True means the folder could be listed, not that every delete succeeded.
				result = true;
			}
		}

		return result;
	}

	// ==============================================================================
	// About dialog
	// ==============================================================================
	/**
	 * About dialog
	 */
	private void loadAboutScene() {
		// Any touch down slides the box down by the camera height over 0.75 s with an elastic
		// ease. When the slide finishes, it is removed as the tab category's child scene.
		mAboutScene = new Scene() {
			@Override
			public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
				if (pSceneTouchEvent.isActionDown()) {
					registerEntityModifier(new MoveYModifier(0.75f, 0,
							CAMERA_HEIGHT, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									mTabCategory.clearChildScene();
								}
							}, EaseElasticOut.getInstance()));
				}
				return super.onSceneTouchEvent(pSceneTouchEvent);
			}
		};

		// Background disabled, so the category dialog stays visible behind the box.
		mAboutScene.setBackgroundEnabled(false);

		Sprite dialog = MSprite.create(this, R.string.aboutDialog);

		MUtil.centerEntity(dialog, CAMERA_WIDTH, CAMERA_HEIGHT);

		mAboutScene.attachChild(dialog);

	}

	/**
	 * Show about dialog
	 */
	private void showAboutDialog() {
		// Starts one camera height below the screen, becomes the tab category's child scene and
		// slides up to y 0.
		mAboutScene.setPosition(0, CAMERA_HEIGHT);
		MScene.showScene(mTabCategory, mAboutScene, false);

		mAboutScene.registerEntityModifier(new MoveYModifier(0.75f,
				CAMERA_HEIGHT, 0, EaseElasticOut.getInstance()));
	}

	/**
	 * Delete all Transitional objects but still keep Background
	 */
	private void deleteAllShapes() {
		// Children are removed on the update thread, from the last index down, so removals never
		// shift indices still to be visited. Each child is cast to a touch area, matching how
		// addShape registered it.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				IEntity layerObj = mMainScene.getChild(LAYER_OBJECT);
				int numChild = layerObj.getChildCount();

				for (int i = numChild - 1; i >= 0; i--) {
					IEntity child = layerObj.getChild(i);
					mMainScene.unregisterTouchArea((ITouchArea) child);
					layerObj.detachChild(child);
				}
				zIndex = 0;
				selectedObject = null;
			}
		});
	}

	/**
	 * Capture game
	 */
	private void captureScreen(final boolean pShare) {
		// The capture entity grabs the frame while the scene draws, so it is attached first and
		// removed by removeScreenCapture in both callbacks.
		mMainScene.attachChild(screenCapture);

		File file = new File(Environment.getExternalStorageDirectory(),
				ROOT_FOLDER + (pShare ? ("/" + TEMP_FOLDER) : ""));
		// Creates the root folder, or its temp folder when sharing, before the file is written.
		if (!file.exists()) {
			file.mkdirs();
		}

		final String title = pShare ? "Loading" : "Capture";

		runOnUiThread(new Runnable() {
			public void run() {

				Toast.makeText(GameActivity.this, title + "... ",
						Toast.LENGTH_SHORT).show();
			}
		});

		// Capture size is the render view's size in pixels, not the camera size.
		final int width = mRenderSurfaceView.getWidth();
		final int height = mRenderSurfaceView.getHeight();

		Calendar vCal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is added. Hour, minute and second take two digits
		// each, so 14:05:09 gives "140509".
		final String filename = "Screen_" + vCal.get(Calendar.YEAR) + "_"
				+ (vCal.get(Calendar.MONTH) + 1) + "_" + vCal.get(Calendar.DATE)
				+ "_" + String.format("%02d%02d%02d", vCal.get(Calendar.HOUR_OF_DAY),
				vCal.get(Calendar.MINUTE), vCal.get(Calendar.SECOND))
				+ ".png";
		// The same folder as above, plus the time-stamped name.
		final String path = Environment.getExternalStorageDirectory()
				.toString()
				+ "/"
				+ ROOT_FOLDER
				+ "/"
				+ (pShare ? (TEMP_FOLDER + "/") : "") + filename;

		this.screenCapture.capture(width, height, path,
				new ScreenCapture.IScreenCaptureCallback() {
					@Override
					public void onScreenCaptured(final String pFilePath) {

						// A share records the file name, so resume cleanup keeps it, and opens the
						// share chooser. A save shows a toast and asks the media scanner to index
						// the PNG.
						if (pShare) {

							gameSettings.saveLastSharedFile(filename);

							shareImage(filename);
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(GameActivity.this,
											"Screenshot: " + pFilePath
													+ " taken!",
											Toast.LENGTH_SHORT).show();
									new MediaScannerNotifier(GameActivity.this,
											path, "image/png");
								}
							});
						}
						removeScreenCapture();

					}

					@Override
					public void onScreenCaptureFailed(final String pFilePath,
							final Exception pException) {
						// A failure is reported by toast only for saves; a failed share is silent.
						if (!pShare) {
							runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(GameActivity.this,
											getString(R.string.failed_capture)
													+ pFilePath + " !",
											Toast.LENGTH_SHORT).show();
								}
							});
						}
						removeScreenCapture();
					}
				});
	}

	private void removeScreenCapture() {
		// Detached on the update thread so the scene's children are not changed mid-frame.
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mMainScene.detachChild(screenCapture);
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
		// Create the interstitial.
		admobInterstitialads = new InterstitialAd(this,
				getString(R.string.AdmobInterstitialAds_id));
		
		AdRequest adRequest = new AdRequest();
		admobInterstitialads.setAdListener(new MyAdmobListener());
		admobInterstitialads.loadAd(adRequest);

		// Analytics start here and stop in onStop, keeping the pair balanced.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onDestroy() {
		// The timer's thread would outlive the activity.
		timer.cancel();
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// The interstitial is shown before the activity finishes pausing.
		showAdmob();
		super.onPause();
	}

	private void showColorPicker() {

		// The picker opens on the current canvas color. OK applies the new color; cancel shows the
		// interstitial.
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentCanvasColor,
				new AmbilWarnaDialog.OnAmbilWarnaListener() {
					@Override
					public void onOk(AmbilWarnaDialog dialog, int color) {
						setBackgroundColor(color);
					}

					@Override
					public void onCancel(AmbilWarnaDialog dialog) {
						showAdmob();
					}
				});
		dialog.show();

	}

	private void setBackgroundColor(int color) {
		currentCanvasColor = color;
		// Unfreezes the rectangle that built-in and gallery backgrounds freeze, then colors it.
		MUtil.unfreezeEntity(this.colorBackground);
		MUtil.setColor(colorBackground, color);
	}

	private void browseAnImage() {
		// Lets the user pick any image type; the result comes back through onActivityResult with
		// CODE_GET_IMAGE.
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(
				Intent.createChooser(intent, getString(R.string.select_Pic)),
				CODE_GET_IMAGE);
	}

	/**
	 * This function reload background from assets folder
	 */
	private void setBackgroundImageFromAssets(int index) {

		// A negative index picks a random background from 0 to TOTALS_BACKGROUND - 1.
		if (index < 0) {
			index = MathUtils.random(0, Constant.TOTALS_BACKGROUND - 1);
		}

		if (backgroundTexture == null) {
			backgroundTexture = new BitmapTextureAtlas(getTextureManager(),
					CAMERA_WIDTH, CAMERA_HEIGHT,
					TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			backgroundTexture.load();
		} else {
			backgroundTexture.clearTextureAtlasSources();
		}

		// Loads bg/bg_<index>.png into the atlas origin; a new sprite and SpriteBackground are
		// made on every call.
		ITextureRegion bgRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(backgroundTexture, this, "bg/bg_" + index
						+ ".png", 0, 0);

		backgroundSprite = MSprite.createSmoothSprite(this, bgRegion,
				CAMERA_WIDTH, CAMERA_HEIGHT);

		mMainScene.setBackground(new SpriteBackground(backgroundSprite));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Other request codes, cancellations or failed results are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == CODE_GET_IMAGE) {
				String path;
				try {
					// A lookup that fails for any reason shows the failure toast and leaves the
					// background as is.
					path = getRealPathFromURI(data.getData());
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this,
							getString(R.string.failed_to_load_backgroundImage),
							Toast.LENGTH_LONG).show();
					return;
				}

				if (path != null && !path.equals(currentPath)) {
					currentPath = path;

					// The first pick, or the first after a file that could not be decoded,
					// allocates the camera-sized bitmap and its canvas. Later picks only recycle
					// the previous source and reuse that canvas. Because the
					// scaled image always covers the whole canvas, the earlier drawing never needs
					// clearing.
					if (sourceBitmap != null) {
						sourceBitmap.recycle();
						sourceBitmap = null;
						System.gc();
					} else {
						fitScreenBitmap = Bitmap.createBitmap(CAMERA_WIDTH,
								CAMERA_HEIGHT, Bitmap.Config.ARGB_8888);
						fitScreenCanvas = new Canvas(fitScreenBitmap);
					}

					BitmapFactory.Options ops = new BitmapFactory.Options();
					// Asks the decoder for a purgeable bitmap, which lets the system reclaim its
					// pixel memory.
					ops.inPurgeable = true;

					sourceBitmap = BitmapFactory.decodeFile(path, ops);
					// A file that can't be decoded ends the request with the same toast, and the
					// current background stays. It is not remembered, so picking it again retries.
					if (sourceBitmap == null) {
						currentPath = null;
						Toast.makeText(this,
								getString(R.string.failed_to_load_backgroundImage),
								Toast.LENGTH_LONG).show();
						return;
					}
					// The larger ratio makes the image cover the whole canvas. With an 800 by 480
					// camera, a 400 by 400 image gets max(2, 1.2) = 2 and is drawn 800 by 800 from
					// the top-left, so the bottom 320 rows fall off.
					float scale = Math.max((float) CAMERA_WIDTH
							/ sourceBitmap.getWidth(), (float) CAMERA_HEIGHT
							/ sourceBitmap.getHeight());

					Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
					paint.setFilterBitmap(true);
					fitScreenCanvas.drawBitmap(sourceBitmap,
							new Rect(0, 0, sourceBitmap
									.getWidth(), sourceBitmap.getHeight()),
							new Rect(0, 0, (int) (sourceBitmap
									.getWidth() * scale),
									(int) (sourceBitmap.getHeight() * scale)),
							paint);

					// An empty camera-sized source whose decorator paints fitScreenBitmap, so the
					// texture's pixels come from that bitmap when the atlas is filled.
					IBitmapTextureAtlasSource baseTextureSource = new EmptyBitmapTextureAtlasSource(
							CAMERA_WIDTH, CAMERA_HEIGHT);

					IBitmapTextureAtlasSource decoratedTextureAtlasSource = new BaseBitmapTextureAtlasSourceDecorator(
							baseTextureSource) {
						@Override
						protected void onDecorateBitmap(Canvas pCanvas)
								throws Exception {
							mPaint.setFilterBitmap(true);
							pCanvas.drawBitmap(fitScreenBitmap, 0, 0, mPaint);
						}

						@Override
						public BaseBitmapTextureAtlasSourceDecorator deepCopy() {
							// Copying this source is not supported.
							throw new IModifier.DeepCopyNotSupportedException();
						}
					};

					// The same atlas reuse as setBackgroundImageFromAssets, so the one texture is
					// refilled with the new source.
					if (backgroundTexture == null) {
						backgroundTexture = new BitmapTextureAtlas(
								getTextureManager(), CAMERA_WIDTH,
								CAMERA_HEIGHT,
								TextureOptions.BILINEAR_PREMULTIPLYALPHA);
						backgroundTexture.load();
					} else {
						backgroundTexture.clearTextureAtlasSources();
					}

					ITextureRegion bgRegion = BitmapTextureAtlasTextureRegionFactory
							.createFromSource(backgroundTexture,
									decoratedTextureAtlasSource, 0, 0);

					// Hides the color rectangle's effect in favor of the picture, as built-in
					// backgrounds do.
					MUtil.freezeEntity(colorBackground);

					// A sprite and SpriteBackground are created only when no background sprite
					// exists yet.
					if (backgroundSprite == null) {
						backgroundSprite = MSprite.createSmoothSprite(this,
								bgRegion, CAMERA_WIDTH, CAMERA_HEIGHT);
						mEngine.getScene().setBackground(
								new SpriteBackground(backgroundSprite));
					}

				}
			}
		}
	}

	/**
	 * Convert to external storage path
	 */
	public String getRealPathFromURI(Uri contentUri) throws Exception {
		String[] proj = { MediaStore.Images.Media.DATA };
		// Reads the file-path column for the picked item. Any exception, such as a null cursor or
		// an empty result, goes to onActivityResult, which shows the failure toast.
		Cursor cursor = managedQuery(contentUri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);
	}

	private void shareImage(String filename) {

		// Points at the capture just written to the temp folder under the given name.
		File file = new File(Environment.getExternalStorageDirectory(),
				ROOT_FOLDER + "/" + TEMP_FOLDER + "/" + filename);

		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// Sends the image as a file Uri, with the message text as an extra for apps that read it.
		sendIntent.putExtra("sms_body", getString(R.string.message_text));
		sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		sendIntent.setType("image/*");
		startActivity(Intent.createChooser(sendIntent,
				getString(R.string.share_title)));
	}

	private void showAddTextDialog() {
		// Checked again because the UI-thread runnable may run after the window has lost focus.
		if (hasWindowFocus()) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);

			alert.setTitle("Text");
			alert.setMessage("Type something");

			// Set an EditText view to get user input
			LinearLayout layout = new LinearLayout(this);
			final EditText input = new EditText(this);

			input.setText("sunnystudio");
			// A single-line field limited to 30 characters, prefilled with default text.
			InputFilter[] filters = new InputFilter[1];
			filters[0] = new InputFilter.LengthFilter(30);
			input.setFilters(filters);
			input.setSingleLine();

			layout.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			input.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			layout.setPadding(20, 0, 20, 0);
			layout.addView(input);

			alert.setView(layout);

			alert.setPositiveButton("Ok",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// The typed text goes to addText, which ignores an empty string.
							addText(input.getText().toString());
						}
					});

			alert.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int whichButton) {
							dialog.dismiss();
						}
					});

			alert.create().show();
		}
	}
	
	public void showAdmob() {
		// Requires onStart to have created the interstitial.
		admobInterstitialads.show();
	}


	/**
	 * Only onReceiveAd acts; the other callbacks do nothing.
	 */
	public class MyAdmobListener implements AdListener {

		@Override
		public void onDismissScreen(Ad arg0) {
		}

		@Override
		public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		}

		@Override
		public void onLeaveApplication(Ad arg0) {
		}

		@Override
		public void onPresentScreen(Ad arg0) {
		}

		@Override
		public void onReceiveAd(Ad ad) {
			// An ad is shown only if it is the interstitial from the latest onStart, so an ad from
			// an earlier instance that loads late is not displayed.
			if(ad == admobInterstitialads) {
				admobInterstitialads.show();
			}
		}
	}
}
