/*
 * Draws a card or a card-related marker according to type. Card images come from the face or back
 * id table, chosen once from gameBean.faceUp in the constructor. Types 1, 2, 6, 15 and 16 index
 * that table with cardIndex; types 3 and 12–14 draw fixed frames. Type 3 also draws a number label
 * set through setLabel. Type 6 draws a glow bitmap over the card, and the white shadow radius of
 * that glow follows animFrame as advanceFrame changes it.
 */
package app.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.game.core.GameBean;

import app.base.Sprite;
import app.layout.Layout;
import app.layout.Scale;

public class CardSprite extends Sprite {
  public String label;
  public int cardIndex, animFrame;
  public int[] cardIds;

  public CardSprite(GameBean gameBean) {
    super(gameBean);
    // faceUp is read only here, so changing it later does not switch the table for this sprite.
    if (gameBean.faceUp) {
      cardIds = Layout.cardFaceIds;
    } else {
      cardIds = Layout.cardBackIds;
    }
  }

  public void drawCard(Canvas canvas) {
    if (type == 1) {
      drawFrame(canvas, cardIds[cardIndex], posX, posY);
    } else if (type == 15) {
      // Card drawn rotated by 90 degrees around its top-left corner.
      Drawable drawable = getDrawable(cardIds[cardIndex]);
      // The card size is fixed at 100 by 138 units and converted to pixels with the same Scale
      // factors as the position.
      int width = (int) (100 * Scale.scaleX);
      int height = (int) (138 * Scale.scaleY);
      // save and restore keep the rotate and translate from affecting later drawing on the shared
      // canvas.
      canvas.save();
      int left = (int) (posX * Scale.scaleX);
      int top = (int) (posY * Scale.scaleY);
      drawable.setBounds(left, top, left + width, top + height);
      canvas.rotate(90.0F, left, top);
      // After the 90 degree rotation, shifting by -height makes the card cover left to left +
      // height horizontally and top to top + width vertically, so it lies right of posX instead of
      // extending left of it.
      canvas.translate(0, -height);
      drawable.draw(canvas);
      canvas.restore();
    } else if (type == 16) {
      drawScaled(canvas, cardIds[cardIndex], posX, posY, 100, 138);
    } else if (type == 12) {
      drawFrame(canvas, 125, posX, posY);
    } else if (type == 13) {
      drawFrame(canvas, 128, posX, posY);
    } else if (type == 14) {
      drawFrame(canvas, 129, posX, posY);
    } else if (type == 2) {
      drawFrame(canvas, cardIds[cardIndex], posX, posY);
      drawFrame(canvas, 126, posX, posY);
    } else if (type == 3) {
      drawFrame(canvas, 125, posX, posY);
      int[] offset = Layout.labelOffset;
      // The same text is drawn twice at the same spot, and paint 17 is drawn over paint 18.
      drawText(canvas, label, posX + offset[0], offset[1] + posY, loadPaint(18));
      drawText(canvas, label, posX + offset[0], offset[1] + posY, loadPaint(17));
    } else if (type == 6) {
      drawFrame(canvas, cardIds[cardIndex], posX, posY);
      Bitmap glow = ((BitmapDrawable) getDrawable(127)).getBitmap();
      int cardX = (int) (posX * Scale.scaleX);
      int cardY = (int) (posY * Scale.scaleY);
      // The radius follows animFrame. For example, animFrame 10 at a scaleX of 1.5 gives a radius
      // of 15 pixels.
      int shadowRadius = (int) (animFrame * Scale.scaleX);
      Paint imagePaint = new Paint();
      imagePaint.setShadowLayer(shadowRadius, 0.0F, 0.0F, Color.WHITE);
      canvas.save();
      canvas.drawBitmap(glow, cardX, cardY, imagePaint);
      canvas.restore();
    }
  }

  public void setLabel(int label) {
    // Stores the int as its decimal string. For example, 7 becomes "7".
    this.label = label + "";
  }

  public void advanceFrame() {
    if (type == 6) {
      // Only type 6 animates. animFrame counts up to 10 and then wraps to -5, so it repeats a
      // cycle of 16 values from -5 through 10.
      if (animFrame < 10) {
        animFrame++;
      } else {
        animFrame = -5;
      }
    }
  }
}
