/*
 * Defaults of 1 make drawing units equal pixels until the activity sets them.
 */
package app.layout;

/**
 * Factors from the fixed 1280x752 drawing space to the screen, set by the activity from its view's
 * size before anything is drawn.
 */
public class Scale {
  public static float scaleX = 1, scaleY = 1;
}
