package com.talvovex.aegame.font;

/**
 * Font manager of a game. Fonts are created by the game itself (FontFactory), so it holds nothing
 * yet.
 */
public class MFontUtils {
}
