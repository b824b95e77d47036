/*
 * A text panel: place sets the box and its translucency, refresh breaks text into lines once, and
 * draw paints the box and then the lines, so a change to text shows only after refresh.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import java.util.ArrayList;
import java.util.List;

import app.base.Sprite;
import app.base.TextSprite;

/** Type 1 shows text on a see-through box, broken into the lines that fit the box. */
public class HudPanel extends Sprite {
  public String text;
  public int width, height;
  public TextSprite backdrop;
  public List<String> lines = new ArrayList<String>();

  public HudPanel(GameBean gameBean) {
    super(gameBean);
  }

  /** bounds is {x, y, width, height}; alpha is the box's. */
  public void place(int[] bounds, int alpha) {
    posX = bounds[0];
    posY = bounds[1];
    width = bounds[2];
    height = bounds[3];
    // Mode 0, so drawBox places the box by its top-left corner at posX, posY.
    backdrop = new TextSprite(alpha, 0, 0, 0);
  }

  /** Lays out text again; call it after text changes. */
  public void refresh() {
    lines.clear();
    TextSprite paint = loadPaint(9);
    for (String rest : text.split("\n")) {
      while (!rest.isEmpty()) {
        // Takes as many characters as fit in width less 20 (text starts 10 in); Math.max forces at
        // least one, so a character too wide, or a width of 20 or less, still ends the loop.
        int fits = Math.max(1, paint.breakText(rest, true, width - 20, null));
        lines.add(rest.substring(0, fits));
        rest = rest.substring(fits);
      }
    }
  }

  public void draw(Canvas canvas) {
    if (type == 1) {
      drawBox(canvas, posX, posY, width, height, backdrop);
      for (int i = 0; i < lines.size(); i++) {
        // Baselines step down 40 from posY + 40.
        drawText(canvas, lines.get(i), posX + 10, posY + 40 * (i + 1), loadPaint(9));
      }
    }
  }
}
