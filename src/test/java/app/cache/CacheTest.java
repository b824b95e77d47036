/*
 * Robolectric tests with native graphics for DrawableCache, PaintCache and Layout, run against the
 * app's own resources. Scale is a static shared by all tests, so each test that depends on it sets
 * it itself.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.layout.Layout;
import app.layout.Scale;

/** Jobs 11 to 13. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CacheTest {
  static int[] size(Drawable drawable) {
    return new int[] {drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()};
  }

  @Test
  public void drawableCacheBuildsScalesTurnsMirrorsAndCaches() {
    // At half scale code 1 comes out at half of 1280x752 and code -1 at full size, and repeated
    // fetches of one code give one instance.
    Scale.scaleX = Scale.scaleY = 0.5f;
    DrawableCache cache = new DrawableCache(RuntimeEnvironment.getApplication());
    assertArrayEquals(new int[] {640, 376}, size(cache.getDrawable(1)));
    assertArrayEquals(new int[] {1280, 752}, size(cache.getDrawable(-1)));
    assertArrayEquals(new int[] {50, 69}, size(cache.getDrawable(69)));
    assertArrayEquals(new int[] {75, 50}, size(cache.getDrawable(129)));
    assertSame(cache.getDrawable(69), cache.getDrawable(69));

    // Reset to 1 before 137 and 138 are first fetched, which also leaves it at 1 for later tests.
    Scale.scaleX = Scale.scaleY = 1;
    Bitmap icon = ((BitmapDrawable) cache.getDrawable(137)).getBitmap();
    Bitmap mirrored = ((BitmapDrawable) cache.getDrawable(138)).getBitmap();
    assertArrayEquals(size(cache.getDrawable(137)), size(cache.getDrawable(138)));
    for (int x = 0; x < icon.getWidth(); x++) {
      for (int y = 0; y < icon.getHeight(); y++) {
        // 138 is 137 flipped left to right: in a 10-wide image, column 0 matches column 9.
        assertEquals(icon.getPixel(x, y), mirrored.getPixel(icon.getWidth() - 1 - x, y));
      }
    }

    // Unknown codes give the default image, each under its own code.
    assertArrayEquals(new int[] {100, 100}, size(cache.getDrawable(999)));
    assertNotSame(cache.getDrawable(999), cache.getDrawable(998));
  }

  @Test
  public void paintCacheBuildsEachTypeOnceAndNoneForAnUnknownType() {
    PaintCache cache = new PaintCache();
    // One cached object per type; style 3 has mode 1, which centres boxes, and style 4 has mode 0.
    assertSame(cache.getStyle(2), cache.getStyle(2));
    assertEquals(Paint.Align.RIGHT, cache.getStyle(2).getTextAlign());
    assertEquals(40, cache.getStyle(2).getTextSize(), 0);
    assertEquals(1, cache.getStyle(3).mode);
    assertEquals(0, cache.getStyle(4).mode);
    assertNotSame(cache.getStyle(4), cache.getStyle(6));
    assertEquals(Paint.Style.STROKE, cache.getStyle(16).getStyle());
    assertEquals(0xff000000, cache.getStyle(16).getColor());
    // 255 - 7 * 30 is an alpha of 45.
    assertEquals(255 - 7 * 30, cache.getStyle(31).getAlpha());
    // An unknown type gives null, so loadPaint with such a type returns null.
    assertNull(cache.getStyle(99));
  }

  @Test
  public void layoutLoadsItsStrings() {
    // Layout's constructor fills static fields, which are read here without an instance.
    new Layout(RuntimeEnvironment.getApplication().getResources());
    assertEquals("Player", Layout.playerName);
    assertEquals("Joining room", Layout.joinLabel);
    assertEquals("Quit", Layout.quitLabel);
    assertEquals("Computer", Layout.aiName);
    assertEquals(4, Layout.standingNames.length);
    assertEquals(9, Layout.cardTexts.length);
  }
}
