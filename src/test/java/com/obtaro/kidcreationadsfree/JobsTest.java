package com.obtaro.kidcreationadsfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.ads.AdView;
import com.obtaro.kidcreator.dialog.LoadingDialog;
import com.obtaro.kidcreator.navi.NavigatorIco;
import com.obtaro.kidcreator.object.ImgPiece;
import com.obtaro.kidcreator.object.KText;
import com.obtaro.kidcreator.scene.category.TabCategory;
import com.obtaro.kidcreator.settings.GameSettings;
import com.talvovex.aegame.sound.SndUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test a job, each through GameActivity as a user would use it. Positions are camera coordinates. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	static final float[] ADD = { 680, 20 }, OUTSIDE = { 640, 150 }, SHAPE = { 636, 304 }, CANVAS = { 100, 400 };
	static final float[] MENU_ICON = { 685, 343 }, NAVIGATOR = { 690, 270 }, SOUND = { 516, 435 };
	static final float[] COLOUR = { 260, 120 }, SAVE = { 452, 120 }, PHOTO = { 260, 200 }, SHARE = { 452, 200 };
	static final float[] ERASE = { 260, 280 }, ABOUT = { 452, 280 };
	static final int BACKGROUND_TAB = 6, MORE_TAB = 7;
	/** Option menu rows, from the top: front, back, flip H, flip V, reset, delete; modes in the strip above. */
	static final float MENU_X = 565, MENU_Y0 = 165, MENU_ROW = 52, MODE_Y = 110;

	static float[] tab(int i) { return new float[] { 80, 110 + 45 * i }; }
	static float[] tile(int j) { return new float[] { 210 + 96 * j, 101 }; }
	static float[] thumb(int i) { return new float[] { 266 + 193 * (i % 2), 122 + 137 * (i / 2) }; }
	static float[] menuRow(int k) { return new float[] { MENU_X, MENU_Y0 + MENU_ROW * k }; }
	static float[] mode(int k) { return new float[] { 509 + 58 * k, MODE_Y }; }

	final Game game = new Game();

	void tap(float[] p) { game.tap(p[0], p[1]); }
	TabCategory panel() { return (TabCategory) game.scene().getChildScene(); }
	NavigatorIco navigator() { return (NavigatorIco) game.hud().getChild(0); }
	IEntity menuIcon() { return game.hud().getChild(1); }

	/** Opens the panel on a tab and taps one of its items. */
	void panelItem(int tab, float[] item) {
		tap(ADD);
		if (tab > 0) tap(tab(tab));
		tap(item);
	}

	ImgPiece addSticker() {
		panelItem(0, tile(0));
		tap(OUTSIDE);
		return (ImgPiece) game.objects().getChild(game.objects().getChildCount() - 1);
	}

	/** Touches the shape at the start position, which selects it and puts the navigator beside it. */
	void select() {
		game.drag(SHAPE[0], SHAPE[1], SHAPE[0], SHAPE[1]);
	}

	Bitmap background() {
		Sprite sprite = ((SpriteBackground) game.scene().getBackground()).getSprite();
		return ((TextureRegion) sprite.getTextureRegion()).getTexture().getBitmap();
	}

	int assetPixel(String path) throws Exception {
		return BitmapFactory.decodeStream(game.activity.getAssets().open(path)).getPixel(1, 1);
	}

	@Test
	public void job01_startShowsLoadingThenCanvasWithBuiltInBackgroundAndHint() throws Exception {
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog));
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		int pixel = background().getPixel(1, 1);
		boolean builtIn = false;
		for (int i = 0; i < 5; i++) builtIn |= pixel == assetPixel("gfx/bg/bg_" + i + ".png");
		assertTrue(builtIn);
		IEntity hint = game.scene().getChild(3);
		float x = hint.getX();
		game.run(0.15f);
		assertNotEquals(x, hint.getX(), 0.5f);
	}

	@Test
	public void job02_promoButtonOpensTheStudioPage() {
		game.activity.findViewById(R.id.btndivmob).performClick();
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://m.studio.example/", intent.getDataString());
	}

	@Test
	public void job03_addButtonSlidesThePanelInAndStopsTheHint() {
		IEntity hint = game.scene().getChild(3);
		tap(ADD);
		assertNotNull(panel());
		assertEquals(-5, panel().dialog.getX(), 0.01f);
		assertFalse(hint.isVisible());
		float x = hint.getX();
		game.run(0.5f);
		assertEquals(x, hint.getX(), 0f);
	}

	@Test
	public void job04_tabButtonSwitchesThePage() {
		tap(ADD);
		tap(tab(2));
		IEntity table = panel().dialog.getChild(0);
		Sprite selector = (Sprite) panel().dialog.getChild(1);
		IEntity tabButton = panel().dialog.getChild(3 + 2);
		assertTrue(table.getChild(2).isVisible());
		assertFalse(table.getChild(0).isVisible());
		assertEquals(-1000, table.getChild(0).getX(), 0f);
		assertEquals(tabButton.getY() - 3, selector.getY(), 0.01f);
	}

	@Test
	public void job05_stickerTileAddsTheStickerWithStarsAndClick() {
		Sound click = game.field("sndBtn");
		int plays = click.getPlayCount();
		panelItem(0, tile(1));
		ImgPiece piece = (ImgPiece) game.objects().getChild(0);
		assertEquals(128, piece.getWidth(), 0f);
		assertEquals(572, piece.getX(), 0f);
		assertEquals(240, piece.getY(), 0f);
		assertEquals(0, piece.getZIndex());
		assertSame(((java.util.ArrayList<?>) game.field("textureRegions")).get(1), piece.getTextureRegion());
		assertTrue(panel().getChild(1).isVisible());
		assertEquals(plays + 1, click.getPlayCount());
		panelItem(0, tile(0));
		assertEquals(1, game.objects().getChild(1).getZIndex());
	}

	@Test
	public void job06_textTileAsksForTextAndAddsIt() {
		game.controller.windowFocusChanged(true);
		panelItem(5, tile(2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		input.setText("A picture of my cat, by me, today");
		assertEquals(30, input.getText().length());
		input.setText("Hello");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(0.1f);
		KText text = (KText) game.objects().getChild(0);
		assertEquals("Hello", text.getText().toString());
		assertEquals(572, text.getX(), 0f);
	}

	@Test
	public void job07_tapOutsideClosesThePanelAndBringsTheNavigatorBack() {
		addSticker();
		select();
		tap(ADD);
		assertFalse(navigator().isVisible());
		tap(OUTSIDE);
		assertNull(game.scene().getChildScene());
		assertTrue(navigator().isVisible());
	}

	@Test
	public void job08_touchSelectsAndDragMovesTheShape() {
		ImgPiece piece = addSticker();
		game.touch(MotionEvent.ACTION_DOWN, SHAPE[0], SHAPE[1]);
		assertTrue(navigator().isVisible());
		assertTrue(menuIcon().isVisible());
		game.touch(MotionEvent.ACTION_MOVE, SHAPE[0] - 100, SHAPE[1] - 50);
		game.touch(MotionEvent.ACTION_UP, SHAPE[0] - 100, SHAPE[1] - 50);
		assertEquals(472, piece.getX(), 0.5f);
		assertEquals(190, piece.getY(), 0.5f);
		assertSame(piece, game.field("selectedObject"));
		assertEquals(600, navigator().getX(), 0.5f);
	}

	@Test
	public void job09_navigatorScalesAndRotatesTheSelection() {
		ImgPiece piece = addSticker();
		select();
		game.drag(NAVIGATOR[0], NAVIGATOR[1], NAVIGATOR[0] + 10, NAVIGATOR[1] - 20);
		assertEquals(138, piece.getWidth(), 0.5f);
		assertEquals(148, piece.getHeight(), 0.5f);
		tap(MENU_ICON);
		tap(mode(2));
		tap(CANVAS);
		game.run(0.4f);
		float[] nav = { navigator().getX() + 30, navigator().getY() + 30 };
		game.drag(nav[0], nav[1], nav[0] + 10, nav[1] + 10);
		assertEquals("2 degrees for the move, 2 for the up", 4, piece.getRotation(), 0f);
	}

	@Test
	public void job10_tapOnEmptyCanvasHidesNavigatorAndMenuIcon() {
		addSticker();
		select();
		tap(CANVAS);
		assertFalse(navigator().isVisible());
		assertFalse(menuIcon().isVisible());
	}

	@Test
	public void job11_menuIconOpensTheOptionMenuAndItsCommandsAct() {
		ImgPiece piece = addSticker();
		select();
		tap(MENU_ICON);
		Scene menu = game.scene().getChildScene();
		assertNotNull(menu);
		tap(menuRow(2));
		assertTrue(piece.isFlippedHorizontal());
		tap(mode(0));
		assertEquals("move", navigator().currentAction.getName());
		tap(CANVAS);
		game.run(0.4f);
		assertNull(game.scene().getChildScene());
		assertTrue(menuIcon().isVisible());
	}

	@Test
	public void job12_backgroundThumbnailSetsThatBackground() throws Exception {
		panelItem(BACKGROUND_TAB, thumb(1));
		assertEquals(assetPixel("gfx/bg/bg_1.png"), background().getPixel(1, 1));
		tap(thumb(3));
		assertEquals(assetPixel("gfx/bg/bg_3.png"), background().getPixel(1, 1));
	}

	@Test
	public void job13_colourPickerSetsTheBackgroundColour() {
		panelItem(MORE_TAB, COLOUR);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(0.1f);
		Rectangle colour = game.field("colorBackground");
		assertTrue(colour.isVisible());
		assertEquals(1f, colour.getRed(), 0f);
		assertEquals(0f, colour.getGreen(), 0f);
	}

	public static class Gallery extends ContentProvider {
		static String path;
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { path });
			return cursor;
		}
		@Override public String getType(Uri uri) { return "image/png"; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/** Writes a 360x200 picture and answers the gallery's query with its path. */
	Intent pickPicture() throws Exception {
		File file = new File(game.activity.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(360, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.path = file.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		return new Intent().setData(Uri.parse("content://gallery/1"));
	}

	@Test
	public void job14_galleryPictureCoversTheCanvas() throws Exception {
		panelItem(MORE_TAB, PHOTO);
		Intent chooser = shadowOf(game.activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", get.getType());
		shadowOf(game.activity).receiveResult(chooser, GameActivity.RESULT_OK, pickPicture());
		String drawn = shadowOf(background()).getDescription();
		assertTrue(drawn, drawn.contains("photo.png at (0,0) with height=480 and width=864"));
	}

	File pictures(String sub) {
		return new File(Environment.getExternalStorageDirectory(), "KidCreationImages" + sub);
	}

	@Test
	public void job15_saveWritesThePictureAndScansIt() {
		panelItem(MORE_TAB, SAVE);
		File[] saved = pictures("").listFiles(File::isFile);
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Screen_\\d{4}_\\d{1,2}_\\d{1,2}_\\d{6}\\.png"));
		assertEquals(game.view().getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		assertEquals("Screenshot: " + saved[0].getPath() + " taken!", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, game.scene().getChildCount() - 5);
	}

	@Test
	public void job16_shareWritesATempPictureAndOffersToSendIt() {
		panelItem(MORE_TAB, SHARE);
		File[] shared = pictures("/temp").listFiles();
		assertEquals(1, shared.length);
		assertEquals(shared[0].getName(), new GameSettings(game.activity).getLastSharedFile());
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(shared[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void job17_eraseRemovesAllShapesAndRestartsDepth() {
		addSticker();
		addSticker();
		panelItem(MORE_TAB, ERASE);
		assertEquals(0, game.objects().getChildCount());
		tap(tab(0));
		tap(tile(0));
		assertEquals(0, game.objects().getChild(0).getZIndex());
	}

	@Test
	public void job18_aboutSlidesUpAndATapSlidesItAway() {
		panelItem(MORE_TAB, ABOUT);
		Scene about = panel().getChildScene();
		assertNotNull(about);
		game.run(1f);
		assertEquals(0, about.getY(), 0.01f);
		tap(CANVAS);
		game.run(1f);
		assertEquals(game.activity.CAMERA_HEIGHT, about.getY(), 0.01f);
		assertFalse(panel().hasChildScene());
	}

	@Test
	public void job19_soundToggleFlipsSoundAndMusic() {
		tap(ADD);
		tap(SOUND);
		AnimatedSprite toggle = (AnimatedSprite) panel().dialog.getChild(2).getChild(1);
		assertFalse(SndUtils.isSoundOn());
		assertFalse(SndUtils.isMusicOn());
		assertEquals(1, toggle.getCurrentTileIndex());
		tap(SOUND);
		assertTrue(SndUtils.isSoundOn());
		assertTrue(SndUtils.isMusicOn());
		assertEquals(0, toggle.getCurrentTileIndex());
	}

	@Test
	public void job20_resumeDeletesOlderSharedFilesKeepingTheLast() throws Exception {
		File temp = pictures("/temp");
		temp.mkdirs();
		for (String name : Arrays.asList("old.png", "last.png")) new File(temp, name).createNewFile();
		new GameSettings(game.activity).saveLastSharedFile("last.png");
		game.controller.pause().resume();
		assertArrayEquals(new String[] { "last.png" }, temp.list());
	}

	@Test
	public void job21_backKeyQuits() {
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void job22_adsAndAnalyticsRunThroughTheirStandIns() {
		assertTrue(game.activity.findViewById(R.id.ads) instanceof AdView);
		assertNotNull(game.activity.admobInterstitialads);
		game.controller.pause();
		assertFalse(game.activity.getEngine().isRunning());
		game.controller.stop();
	}
}
