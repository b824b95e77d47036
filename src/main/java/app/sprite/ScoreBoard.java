/*
 * The score as right-aligned text: style 2 aligns right (CacheTest), so Layout.cornerPos is where
 * the text ends.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import app.base.Sprite;
import app.layout.Layout;

/** Type 1 shows the player's score in the bottom right corner. */
public class ScoreBoard extends Sprite {
  public String score;

  public ScoreBoard(GameBean gameBean) {
    super(gameBean);
  }

  public void setScore(int score) {
    // Formatted once here, not on every frame.
    this.score = score + "";
  }

  public void draw(Canvas canvas) {
    if (type == 1) {
      drawText(canvas, score, Layout.cornerPos[0], Layout.cornerPos[1], loadPaint(2));
    }
  }
}
