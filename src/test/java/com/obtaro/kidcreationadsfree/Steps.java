package com.obtaro.kidcreationadsfree;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obtaro.kidcreator.navi.NavigatorIco;
import com.obtaro.kidcreator.scene.MOptMenu;
import com.obtaro.kidcreator.object.ImgPiece;
import com.obtaro.kidcreator.scene.category.TabCategory;

import java.io.File;
import java.io.FileOutputStream;

import org.andengine.entity.IEntity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What a user does in the game, and where things are on it, in camera coordinates. */
public abstract class Steps {
	static final float[] ADD = { 680, 20 }, OUTSIDE = { 640, 150 }, SHAPE = { 636, 304 }, CANVAS = { 100, 400 };
	static final float[] NAVIGATOR = { 690, 270 }, SOUND = { 516, 435 };
	static final float[] COLOUR = { 260, 120 }, SAVE = { 452, 120 }, PHOTO = { 260, 200 }, SHARE = { 452, 200 };
	static final float[] ERASE = { 260, 280 }, ABOUT = { 452, 280 };
	static final int BACKGROUND_TAB = 6, MORE_TAB = 7;

	static float[] tab(int i) { return new float[] { 80, 110 + 45 * i }; }
	static float[] tile(int j) { return new float[] { 210 + 96 * j, 101 }; }
	static float[] thumb(int i) { return new float[] { 266 + 193 * (i % 2), 122 + 137 * (i / 2) }; }

	/** Rows of the open option menu, from the top: front, back, flip H, flip V, reset, delete. */
	float[] menuRow(int k) { return new float[] { menu().getX() + 105, menu().getY() + 105 + 52 * k }; }
	/** Modes in the strip above the rows: move, scale, rotation. */
	float[] mode(int k) { return new float[] { menu().getX() + 49 + 58 * k, menu().getY() + 50 }; }
	IEntity menu() { return ((MOptMenu) game.scene().getChildScene()).dialog; }
	float[] middle(RectangularShape shape) {
		return new float[] { shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2 };
	}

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

	/** Taps the menu icon near its bottom, where the navigator doesn't cover it. */
	void openMenu() {
		tap(new float[] { menuIcon().getX() + 25, menuIcon().getY() + 45 });
	}

	/** The text dialog of the add-text tile, with text typed in and OK pressed. */
	void addText(String text) {
		game.controller.windowFocusChanged(true);
		panelItem(5, tile(2));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(text);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		game.run(0.1f);
		tap(OUTSIDE);
	}

	Bitmap background() {
		Sprite sprite = ((SpriteBackground) game.scene().getBackground()).getSprite();
		return ((TextureRegion) sprite.getTextureRegion()).getTexture().getBitmap();
	}

	int assetPixel(String path) throws Exception {
		return BitmapFactory.decodeStream(game.activity.getAssets().open(path)).getPixel(1, 1);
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

	/** Writes a picture and answers the gallery's query with its path. */
	Intent pickPicture(int width, int height) throws Exception {
		File file = new File(game.activity.getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Gallery.path = file.getPath();
		Robolectric.setupContentProvider(Gallery.class, "gallery");
		return new Intent().setData(Uri.parse("content://gallery/1"));
	}

	File pictures(String sub) {
		return new File(Environment.getExternalStorageDirectory(), "KidCreationImages" + sub);
	}

}
