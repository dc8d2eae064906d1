package unnamed;

import javax.microedition.lcdui.Canvas;

// Key codes as the handset sends them: arrows and fire are negative, soft keys -6 and -7
public final class KeyUtil {
    public static boolean isUp(int keyCode) {
        return keyCode == -1 || keyCode == Canvas.KEY_NUM2;
    }

    public static boolean isDown(int keyCode) {
        return keyCode == -2 || keyCode == Canvas.KEY_NUM8;
    }

    public static boolean isLeft(int keyCode) {
        return keyCode == -3 || keyCode == Canvas.KEY_NUM4;
    }

    public static boolean isRight(int keyCode) {
        return keyCode == -4 || keyCode == Canvas.KEY_NUM6;
    }

    public static boolean isSelect(int keyCode) {
        return keyCode == -5 || keyCode == Canvas.KEY_NUM5;
    }

    public static boolean isLeftSoftKey(int keyCode) {
        return keyCode == -6;
    }

    public static boolean isRightSoftKey(int keyCode) {
        return keyCode == -7;
    }

    public static boolean isStarKey(int keyCode) {
        return keyCode == Canvas.KEY_STAR;
    }

    public static boolean isPoundKey(int keyCode) {
        return keyCode == Canvas.KEY_POUND;
    }

    /**
     * This is true for either soft key but not for star or pound.
     */
    public static boolean isSoftKey(int keyCode) {
        return isLeftSoftKey(keyCode) || isRightSoftKey(keyCode);
    }

    /**
     * The menu answers to the left soft key or to star.
     */
    public static boolean isMenu(int keyCode) {
        return isLeftSoftKey(keyCode) || isStarKey(keyCode);
    }

    /**
     * Next answers to the right soft key or to pound.
     */
    public static boolean isNext(int keyCode) {
        return isRightSoftKey(keyCode) || isPoundKey(keyCode);
    }

    // a phone's clear key
    public static boolean isBack(int keyCode) {
        return keyCode == -8;
    }
}
