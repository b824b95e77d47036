/*
 * Draws an icon frame chosen by type. Types 1–4 and 12–18 draw one fixed frame each. Types 5–11,
 * 19 and 20 first draw a background frame that depends on selected, then draw their icon frame
 * over it. Any other type draws nothing.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import app.base.Sprite;

public class IconSprite extends Sprite {
  public boolean selected;

  public IconSprite(GameBean gameBean) {
    super(gameBean);
  }

  public final void drawSelected(Canvas canvas) {
    // selected chooses between two background frames. Callers draw their icon after this call so
    // that the icon stays on top.
    drawFrame(canvas, selected ? 144 : 145, posX, posY);
  }

  public void draw(Canvas canvas) {
    if (type == 1) {
      drawFrame(canvas, 8, posX, posY);
    } else if (type == 2) {
      drawFrame(canvas, 9, posX, posY);
    } else if (type == 3) {
      drawFrame(canvas, 12, posX, posY);
    } else if (type == 4) {
      drawFrame(canvas, 16, posX, posY);
    } else {
      // frame holds the icon chosen by the branches below. Unmatched types return before reaching
      // drawFrame.
      int frame = 0;
      if (type == 5) {
        drawSelected(canvas);
        frame = 130;
      } else if (type == 6) {
        drawSelected(canvas);
        frame = 131;
      } else if (type == 7) {
        drawSelected(canvas);
        frame = 132;
      } else if (type == 8) {
        drawSelected(canvas);
        frame = 133;
      } else if (type == 9) {
        drawSelected(canvas);
        frame = 134;
      } else if (type == 10) {
        drawSelected(canvas);
        frame = 135;
      } else if (type == 11) {
        drawSelected(canvas);
        frame = 136;
      } else if (type == 19) {
        drawSelected(canvas);
        frame = 146;
      } else if (type == 20) {
        drawSelected(canvas);
        frame = 147;
      } else if (type == 12) {
        frame = 137;
      } else if (type == 13) {
        frame = 138;
      } else if (type == 14) {
        frame = 139;
      } else if (type == 15) {
        frame = 140;
      } else if (type == 16) {
        frame = 141;
      } else if (type == 17) {
        frame = 142;
      } else if (type == 18) {
        frame = 143;
      } else {
        return;
      }
      // Drawn after any drawSelected call, so for types 5–11, 19 and 20 the icon covers the
      // background.
      drawFrame(canvas, frame, posX, posY);
    }
  }
}
