/*
 * For types 1 and 3, draws a dimming rectangle over a 1280×752 area, a 300×200 box with the quit
 * or join label, and eight dots circling a point inside it. Type 2 draws only a differently
 * painted box and the quit label. update() advances the angle and recomputes the dot offsets, and
 * draw() only reads them, so the dots move only when update() is called.
 */
package app.sprite;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.game.core.GameBean;

import app.base.Sprite;
import app.layout.Layout;
import app.layout.Scale;

public class OrbitSprite extends Sprite {
  public float angle, angleStep;
  /**
   * Holds offsets relative to posX and posY. They are all zero until the first update(), so before
   * that every dot is drawn at the sprite's own position.
   */
  public int[][] points = new int[8][2];

  public OrbitSprite(GameBean gameBean) {
    super(gameBean);
    // Eight steps of 0.7853982 rad add up to about 6.283 rad, one full turn, so the dots sit 45
    // degrees apart.
    angleStep = 0.7853982F;
  }

  // Moves the eight dots one step further around the circle.
  public void update() {
    if (type == 3 || type == 1) {
      // At 0.04 rad per call, the ring takes about 157 calls to make one full turn.
      angle += 0.04F;
      for (int i = 0; i < points.length; i++) {
        // For example, with angle 0, dot 0 lands at (0 + 40, 80 + 0) = (40, 80) and dot 2 lands at
        // (0, 120). The (int) cast truncates each coordinate toward zero.
        points[i][0] = Layout.orbitParams[0] + (int) (Math.cos(angle + angleStep * i) * Layout.orbitParams[2]);
        points[i][1] = Layout.orbitParams[1] + (int) (Math.sin(angle + angleStep * i) * Layout.orbitParams[2]);
      }
    }
  }

  public void draw(Canvas canvas) {
    int[] labelOffset = Layout.dialogLabelOffset;
    if (type == 3 || type == 1) {
      drawRect(canvas, 0.0F, 0.0F, 1280.0F, 752.0F, loadPaint(7));
      drawBox(canvas, posX, posY, 300, 200, loadPaint(3));
      if (type == 1) {
        drawText(canvas, Layout.quitLabel, labelOffset[0] + posX, labelOffset[1] + posY, loadPaint(4));
      } else if (type == 3) {
        drawText(canvas, Layout.joinLabel, labelOffset[0] + posX, labelOffset[1] + posY, loadPaint(4));
      }
      for (int i = 0; i < points.length; i++) {
        float orbitX = (posX + points[i][0]);
        float orbitY = (posY + points[i][1]);
        // Each dot uses its own paint id, so dot i always gets paint alphaSteps[i].
        Paint paint = loadPaint(Layout.alphaSteps[i]);
        canvas.save();
        float drawX = orbitX * Scale.scaleX;
        float drawY = orbitY * Scale.scaleY;
        // The dot radius is 10 units, scaled by scaleX only, so the dots stay round.
        canvas.drawCircle(drawX, drawY, 10.0F * Scale.scaleX, paint);
        canvas.restore();
      }
    }
    if (type == 2) {
      drawBox(canvas, posX, posY, 300, 200, loadPaint(5));
      drawText(canvas, Layout.quitLabel, posX, posY, loadPaint(6));
    }
  }
}
