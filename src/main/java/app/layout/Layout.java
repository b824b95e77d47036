/*
 * Holds the screen geometry, frame id tables and localized strings that the sprites draw with.
 * Most fields are static int arrays of coordinates and sizes, which sprites such as CardSprite and
 * OrbitSprite multiply by Scale.scaleX and Scale.scaleY when they draw on the canvas directly. The
 * string fields are also static, but only a Layout constructed from Android Resources fills them:
 * they stay null until then, and each new instance overwrites them. Sprites read the arrays by
 * fixed index, so the element order in each array is part of its contract with the code that reads
 * it.
 */
package app.layout;

import android.content.res.Resources;

import com.game.wifideuces.R;

public class Layout {
  /**
   * Static, so sprites read them without holding a Layout. The constructor assigns them, and
   * OrbitSprite draws joinLabel and quitLabel directly.
   */
  public static String playerName, joinLabel, quitLabel, aiName;
  /**
   * Filled from the standing and card_text string-array resources by the constructor.
   */
  public static String[] standingNames, cardTexts;
  public static final int[] buttonSizeSmall = {119, 50};
  /**
   * BlinkSprite reads smallBounds[2] and smallBounds[3] as the width and height of its type 5 box,
   * which is 230 by 100.
   */
  public static final int[] panelSize = {390, 380}, boardSize = {750, 430},
      dialogSize = {390, 560}, titleBounds = {0, 0, 490, 100},
      smallBounds = {0, 0, 230, 100}, leftOffset = {50, 360},
      squareBounds = {0, 0, 300, 300}, barBounds = {50, 75, 210, 10};
  public static final int[] listBounds = {5, 60, 290, 230}, bottomRightPos = {1040, 620},
      iconBounds = {0, 0, 100, 115}, rightPanelPos = {915, 500},
      wideBounds = {0, 0, 350, 100}, rightMidPos = {915, 360};

  public static final int[] bannerBounds = {0, 0, 350, 100}, cornerPos = {1270, 710},
      smallMargin = {60, 35}, topMidPos = {330, 35}, topCenterPos = {600, 50};
  public static final int[] buttonBounds = {0, 0, 230, 100}, okBounds = {0, 0, 230, 100},
      messagePos = {700, 170}, headerBounds = {0, 0, 500, 100};
  public static final int[] topRightPos = {1150, 35}, cardBounds = {0, 0, 100, 100},
      leftBottomPos = {140, 515}, portraitBounds = {0, 0, 150, 150},
      rightBottomPos = {990, 515}, avatarBounds = {0, 0, 150, 150},
      statusPos = {990, 515}, leftMidPos = {95, 240};
  /**
   * orbitParams is read by OrbitSprite as {x offset, y offset, radius}: the dots circle 40 units
   * around a point 80 below the sprite. dialogLabelOffset places the dialog label 60 above the box.
   */
  public static final int[] tableBounds = {100, 330, 1080, 360}, chatPos = {17, 618},
      logBounds = {0, 0, 490, 100}, mainBounds = {5, 5, 510, 570},
      fullBounds = {5, 5, 510, 742}, centerPos = {680, 376},
      dialogLabelOffset = {0, -60}, orbitParams = {0, 80, 40};
  /**
   * Both tables hold 52 frame ids and are indexed by card index (0..51). CardSprite and SeatSprite
   * pick one by gameBean.faceUp, so the two must stay the same length.
   */
  public static final int[] cardFaceIds = {95, 108, 82, 69, 96, 109, 83, 70, 97, 110, 84, 71, 98, 111,
      85, 72, 99, 112, 86, 73, 100, 113, 87, 74, 101, 114, 88, 75, 102, 115, 89, 76, 103, 116, 90, 77,
      104, 117, 91, 78, 105, 118, 92, 79, 106, 119, 93, 80, 107, 120, 94, 81},
      cardBackIds = {43, 56, 30, 17, 44, 57, 31, 18, 45, 58, 32, 19, 46, 59, 33, 20, 47, 60, 34, 21,
          48, 61, 35, 22, 49, 62, 36, 23, 50, 63, 37, 24, 51, 64, 38, 25, 52, 65, 39, 26, 53, 66, 40,
          27, 54, 67, 41, 28, 55, 68, 42, 29};
  /**
   * CardSprite type 3 adds labelOffset to its position to place the label text, 76 right and 108
   * down.
   */
  public static final int[] deckPos = {572, 230}, labelOffset = {76, 108};
  public static final int[][] chipLevels = {{10, 6}, {400, 6}, {1028, 6}};
  public static final int[] boardCenterPos = {680, 400}, menuBounds = {0, 0, 200, 100},
      gamePos = {400, 400}, optionBounds = {0, 0, 200, 100}, rightPos = {970, 400},
      popupBounds = {0, 0, 150, 100}, leftPos = {160, 400}, hintBounds = {0, 0, 150, 100};
  public static final int[] fadeSteps = {52, 48, 44, 40, 36, 32, 28, 24, 20, 16, 12, 8, 4, 0};
  public static final int[][] seatRects = {{20, 530, 1090, 160, 1}, {3, 180, 240, 105, 14},
      {650, 13, 267, 100, 13}, {1139, 180, 240, 105, 14}};
  public static final int[] ruleBounds = {0, 0, 153, 216};
  public static final int[][] playerRects = {{180, 300, 770, 153, 1}, {160, 255, 612, 153, 1},
      {180, 185, 770, 153, 1}, {360, 225, 612, 153, 1}};
  public static final int[][] opponentRects = {{180, 410, 770, 130, 1}, {20, 230, 330, 130, 1},
      {270, 110, 590, 130, 1}, {777, 230, 330, 130, 1}};
  public static final int[] trumpPos = {260, 40};
  /**
   * One status icon position per seat. SeatSprite reads statusIcons[i] for each entry and only ever
   * fills four.
   */
  public static final int[][] statusIconPos = {{70, 60}, {70, 200}, {70, 340}, {70, 480}};
  /**
   * seatNameOffsets and seatScoreOffsets are {x offset, y offset of row 0, y step per row}, so
   * name row 2 sits at posY + 175 + 2 * 140. SeatSprite reads seatMetrics as {card x offset, card
   * y offset, card width, card height, row step, row span, maximum card step}. dealerOffsets is {x
   * offset, y offset, y step per dealer index}.
   */
  public static final int[] seatNameOffsets = {118, 175, 140}, seatScoreOffsets = {220, 110, 140},
      seatMetrics = {280, 60, 90, 120, 140, 330, 95}, dealerOffsets = {280, 95, 140};
  /**
   * PanelSprite places its image at avatarOffset for type 2 and at iconOffset for type 1, and
   * places its title at nameOffset.
   */
  public static final int[] timerPos = {0, 652, 200}, tipBounds = {0, 0, 200, 100},
      dotBounds = {0, 0, 100, 100}, exitPos = {1015, 570},
      infoBounds = {0, 0, 250, 100}, avatarOffset = {72, 5}, nameOffset = {120, 128},
      iconOffset = {72, 5};
  public static final int[][] cardSlots = {{500, 430}, {30, 300}, {690, 90}, {960, 300}},
      bidSlots = {{12, 670, 60}, {12, 825, 60}, {12, 1010, 60}, {12, 1200, 60}, {12, 670, 190},
          {12, 870, 190}, {12, 1070, 190}},
      suitSlots = {{13, 670, 120}, {13, 825, 120}, {13, 1010, 120}, {13, 1200, 120}},
      rankSlots = {{14, 670, 250}, {14, 870, 250}, {14, 970, 250}, {14, 1070, 250}, {14, 1170, 250}};
  /**
   * OrbitSprite takes the paint for dot i from alphaSteps[i] and draws eight dots, so this array
   * needs at least eight entries.
   */
  public static final int[] alphaSteps = {31, 30, 29, 28, 27, 26, 25, 24},
      iconIds = {157, 158, 159, 152, 160, 161, 162, 163, 164, 165, 166, 154, 167, 155, 153, 156, 168, 169};
  public Resources resources;

  public Layout(Resources resources) {
    // Must be assigned first, because loadString reads this field and would throw on null
    // otherwise.
    this.resources = resources;
    playerName = loadString(R.string.name);
    joinLabel = loadString(R.string.join);
    quitLabel = loadString(R.string.quit);
    aiName = loadString(R.string.ai_name);
    standingNames = this.resources.getStringArray(R.array.standing);
    cardTexts = this.resources.getStringArray(R.array.card_text);
  }

  public String loadString(int id) {
    return resources.getString(id);
  }
}
