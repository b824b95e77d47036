/*
 * A countdown bar: setState(1) restarts it, update subtracts the elapsed time, and draw shrinks
 * the bar in step.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import app.base.Sprite;
import app.layout.Layout;

/**
 * Type 1 counts down, drawn as a bar at Layout.timerPos {x, y, full length} that shrinks; status
 * is 1 while it runs and 2 once it has ended. Other types draw nothing.
 */
public class TimerView extends Sprite {
  public static final long DURATION = 3000;
  public int status;
  public long remaining;

  public TimerView(GameBean gameBean) {
    super(gameBean);
  }

  public void setState(int type) {
    super.setState(type);
    // Other types keep status and remaining as they were.
    if (type == 1) {
      status = 1;
      remaining = DURATION;
    }
  }

  public void update(long intervalMillis) {
    if (status == 1) {
      remaining -= intervalMillis;
      if (remaining <= 0) {
        // Clamped so draw never gets a negative length; at 33 ms a step, 91 steps take 3003 ms and
        // end it.
        remaining = 0;
        status = 2;
      }
    }
  }

  public void draw(Canvas canvas) {
    if (type == 1) {
      int[] pos = Layout.timerPos;
      // The long product is divided as a float: remaining 1500 on a length of 600 gives 300 units.
      drawRect(canvas, pos[0], pos[1], pos[0] + pos[2] * remaining / (float) DURATION, pos[1] + 20, loadPaint(11));
    }
  }
}
