/*
 * A Paint with anti-aliasing on, its colour from four 0..255 components and its text size in
 * drawing-space units, scaled later by Sprite's canvas scale.
 */
package app.base;

import android.graphics.Paint;

/**
 * A text and box style in drawing-space units; text is 30 high unless a size is given. mode 1
 * makes drawBox centre the box on its point; other modes place it by its top-left corner.
 */
public class TextSprite extends Paint {
  public int mode;

  public TextSprite(int a, int r, int g, int b) {
    this(a, r, g, b, 30);
  }

  public TextSprite(int a, int r, int g, int b, int size) {
    super(ANTI_ALIAS_FLAG);
    setARGB(a, r, g, b);
    setTextSize(size);
  }
}
