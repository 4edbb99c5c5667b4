/*
 * Checks the limits and branches behind the user actions: clamped scale and size ranges, depth
 * renumbering after moving and deleting, flips cleared by reset, cover scaling of tall pictures,
 * and the failure paths for loading a picture, cleaning temp files and capturing. Tests use Steps
 * for common actions and two local helpers: one adds and selects a text, the other drags the
 * navigator step by step.
 */
package com.obtaro.kidcreationadsfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;

import com.obtaro.kidcreator.object.ImgPiece;
import com.obtaro.kidcreator.object.KText;
import com.obtaro.kidcreator.settings.GameSettings;

import java.io.File;
import java.nio.file.Files;

import org.andengine.entity.IEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The rules and branches those user actions rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends Steps {

	/** Moves the finger on the navigator by dx, dy each step, the given number of steps. */
	void navigatorDrag(float dx, float dy, int steps) {
		// Starting 30 units inside the navigator's corner puts the touch on it; each move is
		// measured from that start, so step i sits at i times dx, dy.
		float x = navigator().getX() + 30, y = navigator().getY() + 30;
		game.touch(MotionEvent.ACTION_DOWN, x, y);
		for (int i = 1; i <= steps; i++) game.touch(MotionEvent.ACTION_MOVE, x + dx * i, y + dy * i);
		game.touch(MotionEvent.ACTION_UP, x + dx * steps, y + dy * steps);
	}

	KText selectedText(String text) {
		addText(text);
		KText kText = (KText) game.objects().getChild(game.objects().getChildCount() - 1);
		float[] p = middle(kText);
		// A drag with no distance at the text's middle selects it without moving it.
		game.drag(p[0], p[1], p[0], p[1]);
		return kText;
	}

	@Test
	public void textScalesInStepsBetweenPointThreeAndFive() {
		KText text = selectedText("Hello world");
		navigatorDrag(0, -10, 30);
		// Thirty upward steps of 10 would grow the text without limit, but its scale stops at 5;
		// the same steps downward stop it at 0.3.
		assertEquals(5f, text.getScaleY(), 0f);
		navigatorDrag(0, 10, 30);
		assertEquals(0.3f, text.getScaleY(), 0f);
		navigatorDrag(10, 0, 3);
		// Three sideways steps of 10 bring the x scale to 1.6.
		assertEquals(1.6f, text.getScaleX(), 0.001f);
	}

	@Test
	public void imageSizeStaysBetweenTenAndFiveHundred() {
		ImgPiece piece = addSticker();
		select();
		navigatorDrag(1000, -1000, 1);
		// One huge step clamps both sides to 500; moving back by 495 would leave 5, which is
		// raised to the minimum of 10.
		assertEquals(500, piece.getWidth(), 0f);
		assertEquals(500, piece.getHeight(), 0f);
		navigatorDrag(-495, 495, 1);
		assertEquals(10, piece.getWidth(), 0f);
		assertEquals(10, piece.getHeight(), 0f);
	}

	@Test
	public void frontBackAndDeleteKeepDepthsInOrder() {
		IEntity first = addSticker(), second = addSticker(), third = addSticker();
		game.drag(SHAPE[0], SHAPE[1], SHAPE[0] - 400, SHAPE[1]);
		// These drags move the upper two stickers off the spot, and the asserts that follow show
		// that the first sticker becomes the selection.
		game.drag(SHAPE[0], SHAPE[1], SHAPE[0] - 200, SHAPE[1]);
		select();
		openMenu();
		tap(menuRow(0));
		// Front makes it the last child with depth 2, and back makes it the first child with depth
		// 0.
		assertSame(first, game.objects().getChild(2));
		assertEquals(2, first.getZIndex());
		tap(menuRow(1));
		assertSame(first, game.objects().getChild(0));
		assertEquals(0, first.getZIndex());
		tap(menuRow(5));
		game.run(0.4f);
		assertEquals(2, game.objects().getChildCount());
		assertSame(second, game.objects().getChild(0));
		// After a delete, depths are renumbered 0 to 1, the menu closes within 0.4 s, and the next
		// sticker gets depth 2.
		assertEquals(1, third.getZIndex());
		assertNull(game.scene().getChildScene());
		assertEquals(2, addSticker().getZIndex());
	}

	@Test
	public void resetClearsFlipsSoTheNextFlipShows() {
		ImgPiece piece = addSticker();
		select();
		openMenu();
		tap(menuRow(2));
		tap(menuRow(4));
		// Reset clears the flip flag as well as the image, so the next flip shows again instead of
		// toggling back.
		assertFalse(piece.isFlippedHorizontal());
		tap(menuRow(2));
		assertTrue(piece.isFlippedHorizontal());
		tap(CANVAS);
		game.run(0.4f);
		KText text = selectedText("Hi");
		openMenu();
		tap(menuRow(3));
		tap(menuRow(4));
		assertEquals(1, text.getScaleY(), 0f);
		tap(menuRow(3));
		// For text, vertical flip uses the sign of the y scale: reset restores 1, and a flip gives
		// -1.
		assertEquals(-1, text.getScaleY(), 0f);
	}

	@Test
	public void tallPictureCoversByWidthAndAFailedLookupOrDecodeShowsAToast() throws Exception {
		panelItem(MORE_TAB, PHOTO);
		Intent chooser = shadowOf(game.activity).getNextStartedActivityForResult().intent;
		shadowOf(game.activity).receiveResult(chooser, GameActivity.RESULT_OK, pickPicture(200, 400));
		// A 200 by 400 picture is scaled 3.6 times to 720 by 1440, so a tall image is fitted by
		// width and overflows in height.
		assertTrue(shadowOf(background()).getDescription().contains("with height=1440 and width=720"));
		shadowOf(game.activity).receiveResult(chooser, GameActivity.RESULT_OK,
				new Intent().setData(Uri.parse("content://nowhere/1")));
		assertEquals(game.activity.getString(R.string.failed_to_load_backgroundImage),
				ShadowToast.getTextOfLatestToast());
		// Clearing the toasts ensures that the decode failure below has to show its own toast,
		// rather than matching the earlier lookup failure.
		ShadowToast.reset();
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device: a file it can't read decodes to null
		Gallery.path = Files.write(new File(game.activity.getCacheDir(), "broken.png").toPath(), "no picture".getBytes()).toString();
		shadowOf(game.activity).receiveResult(chooser, GameActivity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		assertEquals(game.activity.getString(R.string.failed_to_load_backgroundImage),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyTextAddsNothing() {
		addText("");
		// An empty text is dropped, so no object is added.
		assertEquals(0, game.objects().getChildCount());
	}

	@Test
	public void eraseClearsTheSelectionSoClosingThePanelKeepsTheNavigatorHidden() {
		addSticker();
		select();
		panelItem(MORE_TAB, ERASE);
		tap(OUTSIDE);
		assertNull(game.field("selectedObject"));
		// Erase also clears the selection, so closing the panel afterwards finds no shape to show
		// the navigator for.
		assertFalse(navigator().isVisible());
	}

	@Test
	public void cleanupKeepsEverythingWhenTheLastSharedFileIsGone() throws Exception {
		File temp = pictures("/temp");
		temp.mkdirs();
		new File(temp, "old.png").createNewFile();
		new GameSettings(game.activity).saveLastSharedFile("gone.png");
		game.controller.pause().resume();
		// When the recorded file no longer exists, no temp file is deleted.
		assertArrayEquals(new String[] { "old.png" }, temp.list());
	}

	@Test
	public void failedCaptureToastsOnlyWhenSaving() throws Exception {
		// A plain file where the pictures folder belongs makes the capture fail.
		pictures("").createNewFile();
		panelItem(MORE_TAB, SAVE);
		String failed = game.activity.getString(R.string.failed_capture);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(failed));
		tap(SHARE);
		assertEquals("Loading... ", ShadowToast.getTextOfLatestToast());
		// Sharing after the failure shows only the loading toast and starts no activity, so only
		// saving reports the failure.
		assertNull(shadowOf(game.activity).getNextStartedActivity());
	}
}
