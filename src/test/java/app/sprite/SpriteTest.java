/*
 * Robolectric tests with native graphics that draw sprites into a 1280x752 bitmap at scale 1, so
 * drawing units are pixels, and compare sampled pixels with the colour each image has at its own
 * (2, 2). JUnit makes a new instance per test, so each test gets a fresh bitmap and bean, and the
 * @Before method resets the statics Scale, Layout and both caches, which other tests may have
 * changed.
 */
package app.sprite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.game.core.GameBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.base.Sprite;
import app.base.TextSprite;
import app.cache.DrawableCache;
import app.cache.PaintCache;
import app.game.mahjong.PlayerState;
import app.layout.Layout;
import app.layout.Scale;

/** Jobs 8 to 10, drawn for real at a scale of 1 and read back pixel by pixel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpriteTest {
  GameBean bean = new GameBean();
  Bitmap screen = Bitmap.createBitmap(1280, 752, Bitmap.Config.ARGB_8888);
  Canvas canvas = new Canvas(screen);

  @Before
  public void caches() {
    Scale.scaleX = Scale.scaleY = 1;
    new Layout(RuntimeEnvironment.getApplication().getResources());
    Sprite.drawableCache = new DrawableCache(RuntimeEnvironment.getApplication());
    Sprite.paintCache = new PaintCache();
  }

  /** The colour of an image's corner, where its placeholder has no lettering. */
  static int color(int code) {
    return ((BitmapDrawable) Sprite.getDrawable(code)).getBitmap().getPixel(2, 2);
  }

  /** Colours match within what drawing a 16-bit image on a 32-bit screen changes. */
  static void assertColor(int expected, int actual) {
    for (int shift = 0; shift < 32; shift += 8) {
      // Each of the four bytes may differ by up to 8: 0xff102030 against 0xff142030 passes.
      assertEquals(expected >> shift & 0xff, actual >> shift & 0xff, 8);
    }
  }

  void clear() {
    // Transparent black, so nothing from a previous case is sampled.
    screen.eraseColor(0);
  }

  @Test
  public void cardSpriteDrawsEachTypeFromTheTableThatFaceUpPicks() {
    bean.faceUp = true;
    CardSprite card = new CardSprite(bean);
    card.posX = 100;
    card.posY = 100;
    card.setLabel(13);
    // {type, x, y inside what it draws, image expected there}
    int[][] cases = {{1, 2, 2, 95}, {15, 130, 90, 95}, {16, 95, 130, 95}, {12, 2, 2, 125},
        {13, 2, 145, 128}, {14, 145, 95, 129}, {2, 2, 2, 126}, {3, 2, 2, 125}, {6, 2, 2, 127}};
    for (int[] c : cases) {
      clear();
      // Each case samples the pixel at its offset from the card's point (100, 100).
      card.setState(c[0]);
      card.drawCard(canvas);
      assertColor(color(c[3]), screen.getPixel(100 + c[1], 100 + c[2]));
    }
    clear();
    card.setState(12);
    card.drawCard(canvas);
    Bitmap deck = screen.copy(Bitmap.Config.ARGB_8888, false);
    clear();
    card.setState(3);
    card.drawCard(canvas);
    // Types 12 and 3 both show image 125 in the corner, yet the two screens differ elsewhere.
    assertFalse(deck.sameAs(screen));

    bean.faceUp = false;
    clear();
    CardSprite back = new CardSprite(bean);
    back.setState(1);
    back.drawCard(canvas);
    // With faceUp false, a new card at the default point (0, 0) shows image 43 in the corner.
    assertColor(color(43), screen.getPixel(2, 2));
  }

  @Test
  public void seatSpriteDrawsStatusesCardsAndTheDealer() {
    bean.faceUp = true;
    PlayerState players = new PlayerState();
    players.names = new String[] {"A", "B", "C", "D"};
    players.statuses = new int[] {1, 1, 2, 0};
    players.turn = 1;
    players.seats = new int[][] {{0, 1, 2}, {3}, {}, {4}};
    players.scores = new int[] {5, -3};
    players.dealer = 3;
    SeatSprite seat = new SeatSprite(bean);
    seat.bind(players);
    // Seats 0 and 1 both have status 1 but get different codes, seat 1 being the one whose turn it
    // is; status 0 gives 0. Two scores become two strings.
    assertArrayEquals(new int[] {123, 124, 121, 0}, seat.statusIcons);
    assertArrayEquals(new String[] {"5", "-3"}, seat.scores);
    seat.setState(1);
    seat.drawSeat(canvas);
    for (int i = 0; i < 4; i++) {
      assertColor(color(seat.statusIcons[i]), screen.getPixel(72, Layout.statusIconPos[i][1] + 2));
    }
    // Three cards 95 apart on the first row, from x 280, 90x120 each.
    assertColor(color(Layout.cardFaceIds[2]), screen.getPixel(280 + 190 + 2, 62));
    assertColor(color(Layout.cardFaceIds[3]), screen.getPixel(282, 60 + 140 + 2));
    // Seat 1's card lies on the second row, at y 202, and the dealer's image 148 on the fourth
    // row, seat 3's, at y 517.
    assertColor(color(148), screen.getPixel(282, 95 + 140 * 3 + 2));
  }

  @Test
  public void iconPanelAndBlinkSprites() {
    IconSprite icon = new IconSprite(bean);
    icon.setState(5);
    icon.selected = true;
    icon.draw(canvas);
    assertColor(color(130), screen.getPixel(2, 2));
    // selected switches the image at (95, 110) between 144 and 145, while the corner keeps 130.
    assertColor(color(144), screen.getPixel(95, 110));
    icon.selected = false;
    icon.draw(canvas);
    assertColor(color(145), screen.getPixel(95, 110));

    PanelSprite panel = new PanelSprite(bean);
    panel.borderPaint = new TextSprite(255, 0, 0, 255);
    panel.title = "Ann";
    panel.posX = panel.posY = 100;
    panel.setState(1);
    panel.highlighted = true;
    panel.drawPanel(canvas);
    // (97, 97) is 3 pixels above and left of the panel's point and shows the blue border; inside,
    // (102, 102) is 0xfffe9a06 when highlighted and white when not, and the icon at (174, 107)
    // switches between 124 and 123.
    assertColor(0xff0000ff, screen.getPixel(97, 97));
    assertColor(0xfffe9a06, screen.getPixel(102, 102));
    assertColor(color(124), screen.getPixel(174, 107));
    panel.highlighted = false;
    panel.drawPanel(canvas);
    assertColor(0xffffffff, screen.getPixel(102, 102));
    assertColor(color(123), screen.getPixel(174, 107));

    BlinkSprite blink = new BlinkSprite(bean);
    blink.setState(1);
    for (int i = 0; i < 6; i++) {
      clear();
      blink.draw(canvas);
      // Five draws at alpha 125 of 255, then opaque; the shared image stays opaque after each.
      assertEquals(i < 5 ? 125 : 255, Color.alpha(screen.getPixel(2, 2)), 1);
      assertEquals(255, Sprite.getDrawable(4).getAlpha());
    }
    blink.setState(5);
    blink.paint = new TextSprite(255, 0, 0, 0);
    blink.setPaused(true);
    clear();
    blink.draw(canvas);
    // Type 5 while paused also draws the corner at alpha 125.
    assertEquals(125, Color.alpha(screen.getPixel(2, 2)), 1);
  }
}
