/*
 * Draws image 1 at the origin at its cached size, which CacheTest shows is the whole 1280x752
 * space scaled to the screen.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import app.base.Sprite;

/** The ground image (code 1) over the whole screen. */
public class BackgroundView extends Sprite {
  public BackgroundView(GameBean gameBean) {
    super(gameBean);
  }

  public void draw(Canvas canvas) {
    drawFrame(canvas, 1, 0, 0);
  }
}
