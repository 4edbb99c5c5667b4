/*
 * Drives GameActivity through the Game helper and the step methods inherited from Steps, one test
 * per user action. Each test taps or drags in camera coordinates, then advances engine time with
 * run() so that slides, delays and closing animations finish. It then reads the scene graph,
 * private fields of the activity, or what Robolectric recorded: shown dialogs, toasts, started
 * intents and files written.
 */
package com.obtaro.kidcreationadsfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.obtaro.kidcreator.dialog.LoadingDialog;
import com.obtaro.kidcreator.object.ImgPiece;
import com.obtaro.kidcreator.object.KText;
import com.obtaro.kidcreator.settings.GameSettings;
import com.talvovex.aegame.sound.SndUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each thing a user does, each through GameActivity as a user would do it. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends Steps {
	@Test
	public void startShowsLoadingThenCanvasWithBuiltInBackgroundAndHint() throws Exception {
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog));
		// The loading dialog was the first one shown, and it is dismissed by the time the engine
		// is running.
		assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
		int pixel = background().getPixel(1, 1);
		boolean builtIn = false;
		// The startup background is one of five built-in images, bg_0 to bg_4, so the pixel must
		// match at least one of them.
		for (int i = 0; i < 5; i++) builtIn |= pixel == assetPixel("gfx/bg/bg_" + i + ".png");
		assertTrue(builtIn);
		IEntity hint = game.scene().getChild(3);
		float x = hint.getX();
		game.run(0.15f);
		// Scene child 3 is the hint; after 0.15 s it must have moved by more than half a unit.
		assertNotEquals(x, hint.getX(), 0.5f);
	}

	@Test
	public void promoButtonOpensTheStudioPage() {
		game.activity.findViewById(R.id.btndivmob).performClick();
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://m.studio.example/", intent.getDataString());
	}

	@Test
	public void addButtonSlidesThePanelInAndStopsTheHint() {
		IEntity hint = game.scene().getChild(3);
		tap(ADD);
		assertNotNull(panel());
		assertEquals(-5, panel().dialog.getX(), 0.01f);
		assertFalse(hint.isVisible());
		float x = hint.getX();
		game.run(0.5f);
		// Frozen hint: its x is unchanged after half a second more of engine time.
		assertEquals(x, hint.getX(), 0f);
	}

	@Test
	public void tabButtonSwitchesThePage() {
		tap(ADD);
		tap(tab(2));
		IEntity table = panel().dialog.getChild(0);
		Sprite selector = (Sprite) panel().dialog.getChild(1);
		// The tab buttons start at dialog child 3, so tab 2 is child 5, and the selector sits 3
		// units above it.
		IEntity tabButton = panel().dialog.getChild(3 + 2);
		assertTrue(table.getChild(2).isVisible());
		assertFalse(table.getChild(0).isVisible());
		// A hidden page is also moved far off to the left, to x -1000.
		assertEquals(-1000, table.getChild(0).getX(), 0f);
		assertEquals(tabButton.getY() - 3, selector.getY(), 0.01f);
	}

	@Test
	public void stickerTileAddsTheStickerWithStarsAndClick() {
		Sound click = game.field("sndBtn");
		int plays = click.getPlayCount();
		panelItem(0, tile(1));
		ImgPiece piece = (ImgPiece) game.objects().getChild(0);
		assertEquals(128, piece.getWidth(), 0f);
		// The first sticker is 128 wide and placed at 572, 240 with depth 0; the second one added
		// gets depth 1.
		assertEquals(572, piece.getX(), 0f);
		assertEquals(240, piece.getY(), 0f);
		assertEquals(0, piece.getZIndex());
		// Tile 1 uses entry 1 of the activity's texture list, so tiles and regions share their
		// order.
		assertSame(((java.util.ArrayList<?>) game.field("textureRegions")).get(1), piece.getTextureRegion());
		assertTrue(panel().getChild(1).isVisible());
		assertEquals(plays + 1, click.getPlayCount());
		panelItem(0, tile(0));
		assertEquals(1, game.objects().getChild(1).getZIndex());
	}

	@Test
	public void textTileAsksForTextAndAddsIt() {
		// Window focus is given to the activity before the text dialog is opened.
		game.controller.windowFocusChanged(true);
		panelItem(5, tile(2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText input = (EditText) ((android.view.ViewGroup) shadowOf(dialog).getView()).getChildAt(0);
		input.setText("A picture of my cat, by me, today");
		// The typed text is 33 characters long and only 30 are kept, so the input caps its length
		// at 30.
		assertEquals(30, input.getText().length());
		input.setText("Hello");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(0.1f);
		KText text = (KText) game.objects().getChild(0);
		assertEquals("Hello", text.getText().toString());
		assertEquals(572, text.getX(), 0f);
	}

	@Test
	public void tapOutsideClosesThePanelAndBringsTheNavigatorBack() {
		addSticker();
		select();
		tap(ADD);
		// Opening the panel hides the navigator even while a shape is selected; closing it shows
		// the navigator again.
		assertFalse(navigator().isVisible());
		tap(OUTSIDE);
		assertNull(game.scene().getChildScene());
		assertTrue(navigator().isVisible());
	}

	@Test
	public void touchSelectsAndDragMovesTheShape() {
		ImgPiece piece = addSticker();
		game.touch(MotionEvent.ACTION_DOWN, SHAPE[0], SHAPE[1]);
		assertTrue(navigator().isVisible());
		assertTrue(menuIcon().isVisible());
		game.touch(MotionEvent.ACTION_MOVE, SHAPE[0] - 100, SHAPE[1] - 50);
		game.touch(MotionEvent.ACTION_UP, SHAPE[0] - 100, SHAPE[1] - 50);
		// A move of -100, -50 takes the sticker from 572, 240 to 472, 190, so it follows the
		// finger by exactly that offset.
		assertEquals(472, piece.getX(), 0.5f);
		assertEquals(190, piece.getY(), 0.5f);
		assertSame(piece, game.field("selectedObject"));
		assertEquals(600, navigator().getX(), 0.5f);
	}

	@Test
	public void navigatorScalesAndRotatesTheSelection() {
		ImgPiece piece = addSticker();
		select();
		game.drag(NAVIGATOR[0], NAVIGATOR[1], NAVIGATOR[0] + 10, NAVIGATOR[1] - 20);
		// A drag of +10, -20 grows the 128 by 128 sticker to 138 wide and 148 high, so x drives
		// the width and upward y the height.
		assertEquals(138, piece.getWidth(), 0.5f);
		assertEquals(148, piece.getHeight(), 0.5f);
		openMenu();
		tap(mode(2));
		tap(CANVAS);
		// The canvas tap closes the option menu, and 0.4 s lets it finish closing before the
		// navigator is dragged again.
		game.run(0.4f);
		float[] nav = { navigator().getX() + 30, navigator().getY() + 30 };
		game.drag(nav[0], nav[1], nav[0] + 10, nav[1] + 10);
		assertEquals("2 degrees for the move, 2 for the up", 4, piece.getRotation(), 0f);
	}

	@Test
	public void tapOnEmptyCanvasHidesNavigatorAndMenuIcon() {
		addSticker();
		select();
		tap(CANVAS);
		assertFalse(navigator().isVisible());
		assertFalse(menuIcon().isVisible());
	}

	@Test
	public void menuIconOpensTheOptionMenuAndItsCommandsAct() {
		ImgPiece piece = addSticker();
		select();
		openMenu();
		assertNotNull(game.scene().getChildScene());
		tap(menuRow(2));
		// Menu row 2 flips the selection horizontally, and mode 0 puts the navigator into its move
		// action.
		assertTrue(piece.isFlippedHorizontal());
		tap(mode(0));
		assertEquals("move", navigator().currentAction.getName());
		tap(CANVAS);
		game.run(0.4f);
		assertNull(game.scene().getChildScene());
		assertTrue(menuIcon().isVisible());
	}

	@Test
	public void backgroundThumbnailSetsThatBackground() throws Exception {
		panelItem(BACKGROUND_TAB, thumb(1));
		// Each thumbnail shows its own asset, whether it is chosen through panelItem or by a
		// direct second tap.
		assertEquals(assetPixel("gfx/bg/bg_1.png"), background().getPixel(1, 1));
		tap(thumb(3));
		assertEquals(assetPixel("gfx/bg/bg_3.png"), background().getPixel(1, 1));
	}

	@Test
	public void colourPickerSetsTheBackgroundColour() {
		panelItem(MORE_TAB, COLOUR);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(picker.isShowing());
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(0.1f);
		Rectangle colour = game.field("colorBackground");
		assertTrue(colour.isVisible());
		// Confirming the picker unchanged gives red 1 and green 0, and the colour rectangle
		// becomes visible.
		assertEquals(1f, colour.getRed(), 0f);
		assertEquals(0f, colour.getGreen(), 0f);
	}

	@Test
	public void galleryPictureCoversTheCanvas() throws Exception {
		panelItem(MORE_TAB, PHOTO);
		Intent chooser = shadowOf(game.activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent get = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", get.getType());
		shadowOf(game.activity).receiveResult(chooser, GameActivity.RESULT_OK, pickPicture(360, 200));
		String drawn = shadowOf(background()).getDescription();
		// A 360 by 200 picture is scaled 2.4 times to 864 by 480, so it covers the canvas height,
		// and it is drawn at the origin.
		assertTrue(drawn, drawn.contains("photo.png at (0,0) with height=480 and width=864"));
	}

	@Test
	public void saveWritesThePictureAndToastsItsPath() {
		panelItem(MORE_TAB, SAVE);
		File[] saved = pictures("").listFiles(File::isFile);
		assertEquals(1, saved.length);
		Calendar now = Calendar.getInstance();
		String day = "Screen_" + now.get(Calendar.YEAR) + "_" + (now.get(Calendar.MONTH) + 1) + "_" + now.get(Calendar.DATE);
		// The name holds the year, the 1-based month and the day without padding, followed by six
		// digits; Calendar.MONTH counts from 0, hence the +1.
		assertTrue(saved[0].getName(), saved[0].getName().matches(day + "_\\d{6}\\.png"));
		assertEquals(game.view().getWidth(), BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
		assertEquals("Screenshot: " + saved[0].getPath() + " taken!", ShadowToast.getTextOfLatestToast());
		// After saving, the scene has four children.
		assertEquals(-1, game.scene().getChildCount() - 5);
	}

	@Test
	public void shareWritesATempPictureAndOffersToSendIt() {
		panelItem(MORE_TAB, SHARE);
		File[] shared = pictures("/temp").listFiles();
		assertEquals(1, shared.length);
		// The shared file's name is stored in the settings, so a later resume can keep it while
		// deleting the others.
		assertEquals(shared[0].getName(), new GameSettings(game.activity).getLastSharedFile());
		Intent chooser = shadowOf(game.activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(Uri.fromFile(shared[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void eraseRemovesAllShapesAndRestartsDepth() {
		addSticker();
		addSticker();
		panelItem(MORE_TAB, ERASE);
		assertEquals(0, game.objects().getChildCount());
		tap(tab(0));
		tap(tile(0));
		// After erase, depths start again at 0 for the next sticker.
		assertEquals(0, game.objects().getChild(0).getZIndex());
	}

	@Test
	public void aboutSlidesUpAndATapSlidesItAway() {
		panelItem(MORE_TAB, ABOUT);
		Scene about = panel().getChildScene();
		assertNotNull(about);
		game.run(1f);
		// The about scene slides to y 0 within a second; a tap sends it back to the camera height,
		// and then it is removed as a child scene.
		assertEquals(0, about.getY(), 0.01f);
		tap(CANVAS);
		game.run(1f);
		assertEquals(game.activity.CAMERA_HEIGHT, about.getY(), 0.01f);
		assertFalse(panel().hasChildScene());
	}

	@Test
	public void soundToggleFlipsSoundAndMusic() {
		tap(ADD);
		tap(SOUND);
		AnimatedSprite toggle = (AnimatedSprite) panel().dialog.getChild(2).getChild(1);
		assertFalse(SndUtils.isSoundOn());
		assertFalse(SndUtils.isMusicOn());
		// A single toggle turns both sound and music off, and the toggle then shows tile 1, the
		// off tile.
		assertEquals(1, toggle.getCurrentTileIndex());
		tap(SOUND);
		assertTrue(SndUtils.isSoundOn());
		assertTrue(SndUtils.isMusicOn());
		assertEquals(0, toggle.getCurrentTileIndex());
	}

	@Test
	public void resumeDeletesOlderSharedFilesKeepingTheLast() throws Exception {
		File temp = pictures("/temp");
		temp.mkdirs();
		for (String name : Arrays.asList("old.png", "last.png")) new File(temp, name).createNewFile();
		new GameSettings(game.activity).saveLastSharedFile("last.png");
		game.controller.pause().resume();
		// Pause and resume delete every temp file except the one recorded as last shared.
		assertArrayEquals(new String[] { "last.png" }, temp.list());
	}

	@Test
	public void backKeyQuits() {
		game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.activity.isFinishing());
	}

	static Object listenerOf(InterstitialAd ad) {
		try {
			// The interstitial's listener is read by reflection from its private field, since the
			// object exposes no getter for it.
			Field listener = InterstitialAd.class.getDeclaredField("listener");
			listener.setAccessible(true);
			return listener.get(ad);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void adsAndAnalyticsRunThroughTheirStandIns() {
		assertTrue(game.activity.findViewById(R.id.ads) instanceof AdView);
		assertTrue(listenerOf(game.activity.admobInterstitialads) instanceof GameActivity.MyAdmobListener);
		game.controller.pause();
		// Pausing the activity also stops the engine.
		assertFalse(game.activity.getEngine().isRunning());
		game.controller.stop();
	}
}
