/*
 * Draws a seat overview: player names, scores, a status icon per seat, rows of card images and a
 * dealer marker. bind() copies a PlayerState into the display fields, turning status codes into
 * frame ids and scores into strings. bind() must run before drawSeat, which reads those fields for
 * type 1 and draws nothing for other types. Card images come from the face or back table chosen
 * from gameBean.faceUp in the constructor.
 */
package app.sprite;

import android.graphics.Canvas;

import com.game.core.GameBean;

import app.base.Sprite;
import app.game.mahjong.PlayerState;
import app.layout.Layout;

public class SeatSprite extends Sprite {
  public String[] names, scores;
  public int dealer;
  public int[] tileIds, statusIcons;
  public int[][] seatSlots;

  public SeatSprite(GameBean gameBean) {
    super(gameBean);
    if (gameBean.faceUp) {
      tileIds = Layout.cardFaceIds;
    } else {
      tileIds = Layout.cardBackIds;
    }
  }

  public void bind(PlayerState playerState) {
    names = playerState.names;
    // Reads statuses[0] through statuses[3], so PlayerState must supply at least four statuses.
    // Status 1 maps to frame 124 on the seat whose turn it is and to 123 elsewhere, status 2 maps
    // to 121, and any other status leaves the entry at 0.
    statusIcons = new int[4];
    for (int i = 0; i < 4; i++) {
      int status = playerState.statuses[i];
      if (status == 1) {
        if (playerState.turn == i) {
          statusIcons[i] = 124;
        } else {
          statusIcons[i] = 123;
        }
      } else if (status == 2) {
        statusIcons[i] = 121;
      }
    }
    // names and seatSlots keep references to the PlayerState arrays, so later changes to those
    // arrays appear on the next draw. scores, by contrast, is converted to strings once and
    // changes only on the next bind().
    seatSlots = playerState.seats;
    scores = new String[playerState.scores.length];
    for (int i = 0; i < playerState.scores.length; i++) {
      scores[i] = playerState.scores[i] + "";
    }
    dealer = playerState.dealer;
  }

  public void drawSeat(Canvas canvas) {
    int[] seatMetrics = Layout.seatMetrics;
    if (type == 1) {
      drawFrame(canvas, 150, posX, posY);
      for (int i = 0; i < Layout.statusIconPos.length; i++) {
        drawFrame(canvas, statusIcons[i], posX + Layout.statusIconPos[i][0], posY
            + Layout.statusIconPos[i][1]);
      }
      for (int i = 0; i < names.length; i++) {
        // Name row i is drawn at posY + 175 + 140 * i.
        drawText(canvas, names[i], posX + Layout.seatNameOffsets[0], posY + Layout.seatNameOffsets[1]
            + i * Layout.seatNameOffsets[2], loadPaint(8));
      }
      for (int i = 0; i < scores.length; i++) {
        drawText(canvas, scores[i], posX + Layout.seatScoreOffsets[0], posY + Layout.seatScoreOffsets[1]
            + i * Layout.seatScoreOffsets[2], loadPaint(19));
        // Each score is drawn twice at the same spot, with paint 20 over paint 19.
        drawText(canvas, scores[i], posX + Layout.seatScoreOffsets[0], posY + Layout.seatScoreOffsets[1]
            + i * Layout.seatScoreOffsets[2], loadPaint(20));
      }
      for (int i = 0; i < seatSlots.length; i++) {
        // Overlap the cards so a row never gets wider than the available space.
        int cardStep = 0;
        if (seatSlots[i].length > 1) {
          // The row spreads across 330 units, but cards never step further apart than 95. For
          // example, 5 cards give 330 / 4 = 82 and 3 cards give 165, which is capped to 95. A
          // single card keeps a step of 0.
          cardStep = seatMetrics[5] / (seatSlots[i].length - 1);
          if (cardStep > seatMetrics[6]) {
            cardStep = seatMetrics[6];
          }
        }
        for (int j = 0; j < seatSlots[i].length; j++) {
          // Each slot value is a card index used to look up tileIds, so it must be within the
          // table's 52 entries.
          int frame = tileIds[seatSlots[i][j]];
          int drawX = cardStep * j + (posX + seatMetrics[0]);
          int drawY = posY + seatMetrics[1];
          // Row i is drawn 140 * i units below row 0, which matches the step used for the name and
          // score rows.
          drawScaled(canvas, frame, drawX, drawY + seatMetrics[4] * i, seatMetrics[2],
              seatMetrics[3]);
        }
      }
      // The marker goes to y = posY + 95 + 140 * dealer, so it follows the row of the dealer's
      // seat.
      drawFrame(canvas, 148, posX + Layout.dealerOffsets[0], posY
          + Layout.dealerOffsets[2] * dealer + Layout.dealerOffsets[1]);
    }
  }
}
