/*
 * Draws a frame or box chosen by type, dimmed for its first five draws and fully opaque after
 * that. Types 1–4 and 6–10 each map to one fixed frame; type 5 instead draws a box with the paint
 * field; any other type draws nothing. setPaused(true) resets the draw counter, so the next five
 * draws are dimmed again.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import app.base.Sprite;
import app.base.TextSprite;
import app.layout.Layout;

public class BlinkSprite extends Sprite {
  public TextSprite paint;
  public boolean paused;
  public int frame;

  public BlinkSprite(GameBean gameBean) {
    super(gameBean);
  }

  // Draws the first five frames half transparent, then fully opaque.
  public final void drawBlink(Canvas canvas, int flashFrame) {
    // frame counts dimmed draws and stops at 5, so it cannot grow further. The first five calls
    // draw at alpha 125 and the sixth call draws at full opacity.
    if (frame < 5) {
      frame++;
      drawFrameAlpha(canvas, flashFrame, posX, posY, 125);
    } else {
      drawFrame(canvas, flashFrame, posX, posY);
    }
  }

  public void draw(Canvas canvas) {
    if (type == 1) {
      drawBlink(canvas, 4);
    } else if (type == 2) {
      drawBlink(canvas, 7);
    } else if (type == 3) {
      drawBlink(canvas, 6);
    } else if (type == 4) {
      drawBlink(canvas, 10);
    } else if (type == 5) {
      // Sets the alpha on the paint object itself, so paint must be set before a type 5 draw.
      if (frame < 5) {
        frame++;
        this.paint.setAlpha(125);
      } else {
        this.paint.setAlpha(255);
      }
      drawBox(canvas, posX, posY, Layout.smallBounds[2], Layout.smallBounds[3], paint);
    } else {
      int flashFrame = 0;
      if (type == 6) {
        flashFrame = 11;
      } else if (type == 7) {
        flashFrame = 13;
      } else if (type == 8) {
        flashFrame = 14;
      } else if (type == 9) {
        flashFrame = 15;
      } else if (type == 10) {
        flashFrame = 149;
      } else {
        // Unknown types return before drawBlink, so their counter never advances.
        return;
      }
      drawBlink(canvas, flashFrame);
    }
  }

  public void setPaused(boolean paused) {
    this.paused = paused;
    // Unpausing leaves the counter as it is, so the fade is not replayed.
    if (paused) {
      frame = 0;
    }
  }
}
