package com.talvovex.aegame.graphics;

import android.graphics.BitmapFactory;

import com.talvovex.aegame.activity.MGame;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Loads graphics named by string resources. A string's value is the PNG's name under the asset
 * base path (gfx/) without ".png"; each graphic gets its own atlas of the image's size.
 */
public class GraphicsUtils {

	public static ITextureRegion region(MGame game, int stringId) {
		String name = game.getString(stringId);
		int[] size = imageSize(game, name);
		return region(game, name, size[0], size[1]);
	}

	public static ITextureRegion region(MGame game, String name, int width,
			int height) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(
				game.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ITextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(atlas, game, name + ".png", 0, 0);
		loadTexture(atlas);
		return region;
	}

	/**
	 * The image holds two tiles side by side, e.g. a button's normal and pressed looks.
	 */
	public static TiledTextureRegion tiledRegion(MGame game, int stringId) {
		String name = game.getString(stringId);
		int[] size = imageSize(game, name);
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(
				game.getTextureManager(), size[0], size[1],
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TiledTextureRegion region = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(atlas, game, name + ".png", 0, 0, 2, 1);
		loadTexture(atlas);
		return region;
	}

	public static void loadTexture(BitmapTextureAtlas atlas) {
		atlas.load();
	}

	/**
	 * Width and height read from the PNG's header. A missing asset throws, as the engine does.
	 */
	private static int[] imageSize(MGame game, String name) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = game.getAssets().open("gfx/" + name + ".png")) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing graphic: " + name, e);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
