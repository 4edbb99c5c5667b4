/*
 * Offers empty begin and end hooks for subclasses to override.
 */
package com.talvovex.aegame.util;

public class MAction {
    public void onBegin() {}
    public void onEnd() {}
}
