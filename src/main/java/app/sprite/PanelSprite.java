/*
 * For types 1 and 2, draws a panel: a border box in borderPaint, an inner box, an image frame and
 * the title text. highlighted chooses the inner box paint and the image frame. type chooses which
 * pair of frames is used and which offset places the image. Other types draw nothing.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import app.base.Sprite;
import app.base.TextSprite;
import app.layout.Layout;

public class PanelSprite extends Sprite {
  public String title;
  public TextSprite borderPaint;
  public boolean highlighted;

  public PanelSprite(GameBean gameBean) {
    super(gameBean);
  }

  public void drawPanel(Canvas canvas) {
    int[] iconOffset = Layout.iconOffset;
    int[] avatarOffset = Layout.avatarOffset;
    if (type == 2 || type == 1) {
      // The border box starts 6 units up and to the left and is 12 units larger in each dimension
      // (240 + 12 = 252, 155 + 12 = 167), so a 6 unit rim shows around the inner box.
      drawBox(canvas, posX - 6, posY - 6, 252, 167, borderPaint);
      if (highlighted) {
        drawBox(canvas, posX, posY, 240, 155, loadPaint(11));
        // Type 2 draws frame 122 or 121 at avatarOffset, and type 1 draws frame 124 or 123 at
        // iconOffset.
        if (type != 1) {
          drawFrame(canvas, 122, posX + avatarOffset[0], posY + avatarOffset[1]);
        } else {
          drawFrame(canvas, 124, posX + iconOffset[0], posY + iconOffset[1]);
        }
      } else {
        drawBox(canvas, posX, posY, 240, 155, loadPaint(9));
        if (type != 1) {
          drawFrame(canvas, 121, posX + avatarOffset[0], posY + avatarOffset[1]);
        } else {
          drawFrame(canvas, 123, posX + iconOffset[0], posY + iconOffset[1]);
        }
      }
      drawText(canvas, title, posX + Layout.nameOffset[0], posY + Layout.nameOffset[1],
          loadPaint(10));
    }
  }
}
