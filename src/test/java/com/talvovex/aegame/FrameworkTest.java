/*
 * Checks bitmap text layout and glyph reuse, the ticker's timed reveal, SceneRot's angle mapping
 * and rotation gate, and ScreenTranslation's one-screen slides against fixed numbers. The shared
 * font splits a 40x10 region into four 10x10 tiles, matched in order to the characters of "abxy".
 */
package com.talvovex.aegame;

import static org.junit.Assert.*;

import com.obtaro.kidcreationadsfree.GameActivity;
import com.talvovex.aegame.constant.SCREEN;
import com.talvovex.aegame.effect.ScreenTranslation;
import com.talvovex.aegame.util.SceneRot;
import com.talvovex.aegame.util.bitmapfont.MBMText;
import com.talvovex.aegame.util.bitmapfont.MBMTextTicker;
import com.talvovex.aegame.util.bitmapfont.MBitmapFont;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The framework parts the app doesn't use itself. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {
	/** Four 10x10 glyphs: a, b, x, y. */
	final MBitmapFont font = new MBitmapFont(Robolectric.buildActivity(GameActivity.class).get(),
			new TiledTextureRegion(null, 0, 0, 40, 10, 4, 1), "abxy");

	AnimatedSprite glyph(MBMText text, int i) {
		return (AnimatedSprite) text.getChild(i);
	}

	@Test
	public void bitmapTextLaysOutGlyphsAndReusesThem() {
		MBMText text = new MBMText("a b", font);
		assertEquals(2, text.getChildCount());
		// With 10-wide glyphs, b starts at 22 and ends at 22 + 10 = 32, the text's whole width,
		// and the space adds no child.
		assertEquals(22, glyph(text, 1).getX(), 0f);
		assertEquals(32, text.getWidth(), 0f);
		// A newline puts b back at x 0 on the next line, 12 down, and the text still has only two
		// glyph children.
		text.setText("a\nb");
		assertEquals(2, text.getChildCount());
		assertEquals(0, glyph(text, 1).getX(), 0f);
		assertEquals(12, glyph(text, 1).getY(), 0f);
		text.setText("x\ny");
		assertEquals(2, text.getChildCount());
		// Tile indices follow the font string, so x is tile 2 and y is tile 3.
		assertEquals(2, glyph(text, 0).getCurrentTileIndex());
		assertEquals(3, glyph(text, 1).getCurrentTileIndex());
		assertTrue(glyph(text, 1).isVisible());
		// A shorter text leaves the spare glyph hidden, and the next longer text shows it again
		// with still two children.
		text.setText("a");
		assertFalse(glyph(text, 1).isVisible());
		text.setText("ab");
		assertEquals(2, text.getChildCount());
		assertTrue(glyph(text, 1).isVisible());
	}

	@Test
	public void tickerShowsGlyphsOneAfterAnother() {
		MBMTextTicker ticker = new MBMTextTicker("ab", font);
		ticker.onUpdate(0.01f);
		assertTrue(glyph(ticker, 0).isVisible());
		assertFalse(glyph(ticker, 1).isVisible());
		ticker.onUpdate(0.3f);
		assertTrue(glyph(ticker, 1).isVisible());
	}

	@Test
	public void sceneRotMapsAnglesAndRefusesWhileRotating() {
		assertEquals(0, SceneRot.getRotation(3, 90));
		assertEquals(3, SceneRot.getRotation(3, 130));
		assertEquals(2, SceneRot.getRotation(0, 180));
		assertEquals(0, SceneRot.getRotation(0, 0));
		// SceneRot keeps static state, so orientation 0 and no rotation under way are set before
		// the checks.
		SceneRot.currentOrientation = 0;
		SceneRot.onRotation = false;
		assertTrue(SceneRot.canRotation(3));
		assertEquals(90, SceneRot.toDegress);
		// An accepted request leaves a rotation under way, so the next one is refused until
		// onRotation is cleared by hand.
		assertFalse(SceneRot.canRotation(1));
		SceneRot.onRotation = false;
		assertFalse(SceneRot.canRotation(3));
		assertTrue(SceneRot.canRotation(1));
		assertEquals(-90, SceneRot.toDegress);
	}

	@Test
	public void screenTranslationSlidesByOneScreen() {
		// The slide distances come from these static sizes: after half of one second, x is 360,
		// halfway from 720 to 0.
		SCREEN.WIDTH = 720;
		SCREEN.HEIGHT = 480;
		IEntity entity = new Entity();
		entity.registerEntityModifier(ScreenTranslation.moveInFromRight(1));
		entity.onUpdate(0.5f);
		assertEquals(360, entity.getX(), 0.01f);
		entity.onUpdate(0.5f);
		assertEquals(0, entity.getX(), 0f);
		entity.registerEntityModifier(ScreenTranslation.moveOutToBottom(1));
		entity.onUpdate(1);
		assertEquals(480, entity.getY(), 0f);
	}
}
