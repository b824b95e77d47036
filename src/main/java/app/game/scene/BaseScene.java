/*
 * Base for the screen logic that GameActivity drives; subclasses share data through bean and keep
 * their own step in state.
 */
package app.game.scene;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.game.core.GameBean;

/**
 * A screen's logic: the activity calls init once, then update and tick in its loop, draw on each
 * frame, and the input methods as they come. state is the scene's own.
 */
public abstract class BaseScene {
  public GameBean bean;
  public int state;

  public BaseScene(GameBean bean) {
    this.bean = bean;
  }

  public abstract void init();

  public abstract void update();

  public abstract void tick(long intervalMillis);

  public abstract void draw(Canvas canvas);

  public abstract void onBack();

  /**
   * x and y are already in drawing-space units; event keeps the raw screen pixels.
   */
  public abstract void onTouch(float x, float y, MotionEvent event);

  public abstract void onCommand(int command);
}
