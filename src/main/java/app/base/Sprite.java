/*
 * Base for everything drawn on the game screen: a subclass sets type and position and overrides
 * draw, building it from the helpers here. Images are placed by scaling only their drawing-space
 * corner, because the cache hands them out already screen-sized. Rectangles and text are drawn in
 * drawing-space units under a briefly scaled canvas, so their sizes, strokes and text heights
 * scale too. Both static caches are shared by all sprites and must be set before anything draws.
 */
package app.base;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.game.core.GameBean;

import app.cache.DrawableCache;
import app.cache.PaintCache;
import app.layout.Scale;

/**
 * Something drawn at (posX, posY) in the 1280x752 drawing space; type picks what it draws. Images
 * come from the DrawableCache already scaled to the screen; text, boxes and rectangles are scaled
 * here.
 */
public class Sprite {
  /** Set by the activity before the first sprite draws. */
  public static DrawableCache drawableCache;
  /**
   * Like drawableCache, set before any style is loaded; its getStyle gives null for a type it does
   * not know, as CacheTest checks.
   */
  public static PaintCache paintCache;

  public GameBean bean;
  public int type, posX, posY;

  public Sprite(GameBean bean) {
    this.bean = bean;
  }

  public static Drawable getDrawable(int code) {
    return drawableCache.getDrawable(code);
  }

  public void setState(int type) {
    this.type = type;
  }

  public void setCenter(int[] pos) {
    posX = pos[0];
    posY = pos[1];
  }

  public void draw(Canvas canvas) {
  }

  public TextSprite loadPaint(int type) {
    return paintCache.getStyle(type);
  }

  /** Draws the image of a code at its own (already scaled) size. */
  public void drawFrame(Canvas canvas, int code, int x, int y) {
    Drawable drawable = getDrawable(code);
    // Only the corner is scaled: at scale 0.5 a code drawn at (100, 40) lands at pixel (50, 20)
    // with its cached size.
    int left = (int) (x * Scale.scaleX), top = (int) (y * Scale.scaleY);
    drawable.setBounds(left, top, left + drawable.getIntrinsicWidth(), top + drawable.getIntrinsicHeight());
    drawable.draw(canvas);
  }

  /** The image is shared by every caller, so it is made opaque again after this draw. */
  public void drawFrameAlpha(Canvas canvas, int code, int x, int y, int alpha) {
    Drawable drawable = getDrawable(code);
    drawable.setAlpha(alpha);
    drawFrame(canvas, code, x, y);
    drawable.setAlpha(255);
  }

  /** Draws the image of a code stretched to width x height drawing-space units. */
  public void drawScaled(Canvas canvas, int code, int x, int y, int width, int height) {
    Drawable drawable = getDrawable(code);
    // Each corner is scaled and truncated on its own, so at scale 0.5, x 3 and width 3 give pixels
    // 1 to 3.
    drawable.setBounds((int) (x * Scale.scaleX), (int) (y * Scale.scaleY),
        (int) ((x + width) * Scale.scaleX), (int) ((y + height) * Scale.scaleY));
    drawable.draw(canvas);
  }

  public void drawBox(Canvas canvas, int x, int y, int width, int height, TextSprite paint) {
    if (paint.mode == 1) {
      // Integer halving: a 101-wide box drawn at x 200 starts at 150.
      x -= width / 2;
      y -= height / 2;
    }
    drawRect(canvas, x, y, x + width, y + height, paint);
  }

  public void drawRect(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
    // save and restore keep the scale from reaching later draws on the same canvas.
    canvas.save();
    canvas.scale(Scale.scaleX, Scale.scaleY);
    canvas.drawRect(left, top, right, bottom, paint);
    canvas.restore();
  }

  public void drawText(Canvas canvas, String text, int x, int y, Paint paint) {
    canvas.save();
    canvas.scale(Scale.scaleX, Scale.scaleY);
    canvas.drawText(text, x, y, paint);
    canvas.restore();
  }
}
