/*
 * Builds bitmaps for integer codes on first request and keeps them, so every later call with the
 * same code returns the same Drawable object. getDrawable first looks up the SparseArray. On a
 * miss, a switch either names a resource or builds the drawable itself. Both routes end in
 * getScaledDrawable, getMirroredDrawable or a direct Matrix, which decode with the shared
 * BitmapFactory.Options and pass through createDrawable. Scale.scaleX and Scale.scaleY are read
 * when a drawable is built, so a drawable already cached keeps the size it got then.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

import androidx.core.content.ContextCompat;

import app.layout.Scale;
import com.game.wifideuces.R;

public class DrawableCache {

	/**
	 * Cache keyed by the code passed to getDrawable. Entries are added on each miss and nothing in
	 * this class removes them, so a drawable lives as long as the cache.
	 */
	public SparseArray<Drawable> drawables;
	/**
	 * Shared by every decode below, so changing a field here changes how all later misses are
	 * decoded.
	 */
	public BitmapFactory.Options options = new BitmapFactory.Options();
	/**
	 * Source of the resources for every decode and for each BitmapDrawable, so it must stay usable
	 * for as long as misses can occur.
	 */
	public Context context;

	public DrawableCache(Context context) {
		// This config uses half as much memory as ARGB
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		this.context = context;
		drawables = new SparseArray<Drawable>();
	}

	/**
	 * Returns the cached drawable for code or builds it once. For example, the first
	 * getDrawable(17) decodes R.raw.b_a01, scales it and stores it under 17, and a second
	 * getDrawable(17) returns that same object without decoding. Because callers share one object
	 * per code, setting bounds or alpha on it affects every other holder.
	 */
	public Drawable getDrawable(int code) {
		Drawable drawable = drawables.get(code);
		if (drawable == null) {
			// Only case 141 uses this starting value. Every other plain-break case assigns its own
			// resource, and the break-load cases never read it.
			int drawableID = R.raw.right;
			// cases that build their own drawable leave the block; the rest are decoded and scaled from drawableID
			load: {
				switch (code) {
				case -1:
					// Loaded through ContextCompat without the shared options or the Scale
					// factors, so code -1 keeps the resource's own size, while code 1 gives the
					// same image scaled.
					drawable = ContextCompat.getDrawable(context, R.drawable.ground);
					break load;
				case 1:
					drawable = getScaledDrawable(R.drawable.ground);
					break load;
				case 2:
					drawableID = R.raw.green;
					break;
				case 3:
					drawableID = R.raw.logo;
					break;
				case 4:
					drawableID = R.raw.icon_logo;
					break;
				case 5:
					drawableID = R.raw.title;
					break;
				case 6:
					drawableID = R.raw.lobby_card;
					break;
				case 7:
					drawableID = R.raw.start;
					break;
				case 8:
					drawableID = R.raw.fb;
					break;
				case 9:
					drawableID = R.raw.youtube;
					break;
				case 10:
					drawableID = R.raw.name;
					break;
				case 11:
					drawableID = R.raw.create;
					break;
				case 12:
					drawableID = R.raw.join;
					break;
				case 13:
					drawableID = R.raw.question;
					break;
				case 14:
					drawableID = R.raw.search;
					break;
				case 15:
					drawableID = R.raw.book;
					break;
				case 16:
					drawableID = R.raw.icon_book;
					break;
				case 17:
					drawableID = R.raw.b_a01;
					break;
				case 18:
					drawableID = R.raw.b_a02;
					break;
				case 19:
					drawableID = R.raw.b_a03;
					break;
				case 20:
					drawableID = R.raw.b_a04;
					break;
				case 21:
					drawableID = R.raw.b_a05;
					break;
				case 22:
					drawableID = R.raw.b_a06;
					break;
				case 23:
					drawableID = R.raw.b_a07;
					break;
				case 24:
					drawableID = R.raw.b_a08;
					break;
				case 25:
					drawableID = R.raw.b_a09;
					break;
				case 26:
					drawableID = R.raw.b_a10;
					break;
				case 27:
					drawableID = R.raw.b_a11;
					break;
				case 28:
					drawableID = R.raw.b_a12;
					break;
				case 29:
					drawableID = R.raw.b_a13;
					break;
				case 30:
					drawableID = R.raw.b_b01;
					break;
				case 31:
					drawableID = R.raw.b_b02;
					break;
				case 32:
					drawableID = R.raw.b_b03;
					break;
				case 33:
					drawableID = R.raw.b_b04;
					break;
				case 34:
					drawableID = R.raw.b_b05;
					break;
				case 35:
					drawableID = R.raw.b_b06;
					break;
				case 36:
					drawableID = R.raw.b_b07;
					break;
				case 37:
					drawableID = R.raw.b_b08;
					break;
				case 38:
					drawableID = R.raw.b_b09;
					break;
				case 39:
					drawableID = R.raw.b_b10;
					break;
				case 40:
					drawableID = R.raw.b_b11;
					break;
				case 41:
					drawableID = R.raw.b_b12;
					break;
				case 42:
					drawableID = R.raw.b_b13;
					break;
				case 43:
					drawableID = R.raw.b_c01;
					break;
				case 44:
					drawableID = R.raw.b_c02;
					break;
				case 45:
					drawableID = R.raw.b_c03;
					break;
				case 46:
					drawableID = R.raw.b_c04;
					break;
				case 47:
					drawableID = R.raw.b_c05;
					break;
				case 48:
					drawableID = R.raw.b_c06;
					break;
				case 49:
					drawableID = R.raw.b_c07;
					break;
				case 50:
					drawableID = R.raw.b_c08;
					break;
				case 51:
					drawableID = R.raw.b_c09;
					break;
				case 52:
					drawableID = R.raw.b_c10;
					break;
				case 53:
					drawableID = R.raw.b_c11;
					break;
				case 54:
					drawableID = R.raw.b_c12;
					break;
				case 55:
					drawableID = R.raw.b_c13;
					break;
				case 56:
					drawableID = R.raw.b_d01;
					break;
				case 57:
					drawableID = R.raw.b_d02;
					break;
				case 58:
					drawableID = R.raw.b_d03;
					break;
				case 59:
					drawableID = R.raw.b_d04;
					break;
				case 60:
					drawableID = R.raw.b_d05;
					break;
				case 61:
					drawableID = R.raw.b_d06;
					break;
				case 62:
					drawableID = R.raw.b_d07;
					break;
				case 63:
					drawableID = R.raw.b_d08;
					break;
				case 64:
					drawableID = R.raw.b_d09;
					break;
				case 65:
					drawableID = R.raw.b_d10;
					break;
				case 66:
					drawableID = R.raw.b_d11;
					break;
				case 67:
					drawableID = R.raw.b_d12;
					break;
				case 68:
					drawableID = R.raw.b_d13;
					break;
				case 69:
					drawableID = R.raw.c_a01;
					break;
				case 70:
					drawableID = R.raw.c_a02;
					break;
				case 71:
					drawableID = R.raw.c_a03;
					break;
				case 72:
					drawableID = R.raw.c_a04;
					break;
				case 73:
					drawableID = R.raw.c_a05;
					break;
				case 74:
					drawableID = R.raw.c_a06;
					break;
				case 75:
					drawableID = R.raw.c_a07;
					break;
				case 76:
					drawableID = R.raw.c_a08;
					break;
				case 77:
					drawableID = R.raw.c_a09;
					break;
				case 78:
					drawableID = R.raw.c_a10;
					break;
				case 79:
					drawableID = R.raw.c_a11;
					break;
				case 80:
					drawableID = R.raw.c_a12;
					break;
				case 81:
					drawableID = R.raw.c_a13;
					break;
				case 82:
					drawableID = R.raw.c_b01;
					break;
				case 83:
					drawableID = R.raw.c_b02;
					break;
				case 84:
					drawableID = R.raw.c_b03;
					break;
				case 85:
					drawableID = R.raw.c_b04;
					break;
				case 86:
					drawableID = R.raw.c_b05;
					break;
				case 87:
					drawableID = R.raw.c_b06;
					break;
				case 88:
					drawableID = R.raw.c_b07;
					break;
				case 89:
					drawableID = R.raw.c_b08;
					break;
				case 90:
					drawableID = R.raw.c_b09;
					break;
				case 91:
					drawableID = R.raw.c_b10;
					break;
				case 92:
					drawableID = R.raw.c_b11;
					break;
				case 93:
					drawableID = R.raw.c_b12;
					break;
				case 94:
					drawableID = R.raw.c_b13;
					break;
				case 95:
					drawableID = R.raw.c_c01;
					break;
				case 96:
					drawableID = R.raw.c_c02;
					break;
				case 97:
					drawableID = R.raw.c_c03;
					break;
				case 98:
					drawableID = R.raw.c_c04;
					break;
				case 99:
					drawableID = R.raw.c_c05;
					break;
				case 100:
					drawableID = R.raw.c_c06;
					break;
				case 101:
					drawableID = R.raw.c_c07;
					break;
				case 102:
					drawableID = R.raw.c_c08;
					break;
				case 103:
					drawableID = R.raw.c_c09;
					break;
				case 104:
					drawableID = R.raw.c_c10;
					break;
				case 105:
					drawableID = R.raw.c_c11;
					break;
				case 106:
					drawableID = R.raw.c_c12;
					break;
				case 107:
					drawableID = R.raw.c_c13;
					break;
				case 108:
					drawableID = R.raw.c_d01;
					break;
				case 109:
					drawableID = R.raw.c_d02;
					break;
				case 110:
					drawableID = R.raw.c_d03;
					break;
				case 111:
					drawableID = R.raw.c_d04;
					break;
				case 112:
					drawableID = R.raw.c_d05;
					break;
				case 113:
					drawableID = R.raw.c_d06;
					break;
				case 114:
					drawableID = R.raw.c_d07;
					break;
				case 115:
					drawableID = R.raw.c_d08;
					break;
				case 116:
					drawableID = R.raw.c_d09;
					break;
				case 117:
					drawableID = R.raw.c_d10;
					break;
				case 118:
					drawableID = R.raw.c_d11;
					break;
				case 119:
					drawableID = R.raw.c_d12;
					break;
				case 120:
					drawableID = R.raw.c_d13;
					break;
				case 121:
					drawableID = R.raw.ai01;
					break;
				case 122:
					drawableID = R.raw.ai02;
					break;
				case 123:
					drawableID = R.raw.player01;
					break;
				case 124:
					drawableID = R.raw.player02;
					break;
				case 125:
					drawableID = R.raw.deck;
					break;
				case 126:
					drawableID = R.raw.dark;
					break;
				case 127:
					drawableID = R.raw.can;
					break;
				case 128:
					// Same resource as 129, upright and scaled. Each of the two codes is cached on
					// its own, so the back is decoded once per code.
					drawable = getScaledDrawable(R.raw.back);
					break load;
				case 129: {
					// card back turned sideways
					Matrix m = new Matrix();
					// The rotation comes first, so the scale acts on the turned image. A 100x150
					// back becomes 150x100, and Scale.scaleX then stretches the 150 side.
					m.postRotate(90);
					m.postScale(Scale.scaleX, Scale.scaleY);
					// Decoded here rather than through getScaledDrawable because the matrix also
					// carries the rotation. createDrawable recycles the decoded bitmap once the
					// turned copy exists.
					drawable = createDrawable(BitmapFactory.decodeResource(context.getResources(), R.raw.back, options), m);
					break load;
				}
				case 130:
					drawableID = R.raw.icon_dragon;
					break;
				case 131:
					drawableID = R.raw.icon_flush;
					break;
				case 132:
					drawableID = R.raw.icon_four;
					break;
				case 133:
					drawableID = R.raw.icon_house;
					break;
				case 134:
					drawableID = R.raw.icon_pair;
					break;
				case 135:
					drawableID = R.raw.icon_single;
					break;
				case 136:
					drawableID = R.raw.icon_straight;
					break;
				case 137:
					// 137 and 138 draw the same resource, with 138 flipped left to right. Each is
					// decoded on its own miss.
					drawable = getScaledDrawable(R.raw.icon_hide);
					break load;
				case 138:
					drawable = getMirroredDrawable(R.raw.icon_hide);
					break load;
				case 139:
					drawableID = R.raw.game_ok;
					break;
				case 140:
					drawableID = R.raw.game_pass;
					break;
				case 141:
					// keeps the right arrow set above
					break;
				case 142:
					// Left-to-right flip of the image that 141 draws unflipped.
					drawable = getMirroredDrawable(R.raw.right);
					break load;
				case 143:
					drawableID = R.raw.pass01;
					break;
				case 144:
					drawableID = R.raw.icon_red;
					break;
				case 145:
					drawableID = R.raw.icon_blue;
					break;
				case 146:
					drawableID = R.raw.icon_three;
					break;
				case 147:
					drawableID = R.raw.icon_strflush;
					break;
				case 148:
					drawableID = R.raw.clean;
					break;
				case 149:
					drawableID = R.raw.again;
					break;
				case 150:
					drawableID = R.raw.point_frame;
					break;
				case 151:
					drawableID = R.raw.cm_bg;
					break;
				case 152:
					drawableID = R.raw.cm_talkie;
					break;
				case 153:
					drawableID = R.raw.cm_photo;
					break;
				case 154:
					drawableID = R.raw.cm_keyboard;
					break;
				case 155:
					drawableID = R.raw.cm_ipwebcam;
					break;
				case 156:
					drawableID = R.raw.cm_mouse;
					break;
				case 157:
					drawableID = R.raw.cm_bingo;
					break;
				case 158:
					drawableID = R.raw.cm_chat;
					break;
				case 159:
					drawableID = R.raw.cm_wifiwebcam;
					break;
				case 160:
					drawableID = R.raw.cm_seven;
					break;
				case 161:
					drawableID = R.raw.cm_red;
					break;
				case 162:
					drawableID = R.raw.cm_ninety;
					break;
				case 163:
					drawableID = R.raw.cm_bigtwo;
					break;
				case 164:
					drawableID = R.raw.cm_deuces;
					break;
				case 165:
					drawableID = R.raw.cm_avalon;
					break;
				case 166:
					drawableID = R.raw.cm_mahjong;
					break;
				case 167:
					drawableID = R.raw.cm_talkie2;
					break;
				case 168:
					drawableID = R.raw.cm_black;
					break;
				case 169:
					drawableID = R.raw.cm_screen;
					break;
				// Any code not listed, such as 0, 170 or -2, gets the mark image scaled. It is
				// stored under that code, so each distinct unknown code holds its own decoded
				// copy.
				default:
					drawableID = R.mipmap.mark;
					break;
				}
				// Reached only by cases that leave the switch with a plain break; a break load
				// skips this call.
				drawable = getScaledDrawable(drawableID);
			}
			// Stores the result under the requested code, including unknown codes that fell to the
			// default.
			drawables.put(code, drawable);
		}
		return drawable;
	}
	
	/**
	 * Applies the matrix to the bitmap with filtering on and wraps the result for the context's
	 * resources. Bitmap.createBitmap sizes the output from the transformed bounds, so a 100x40
	 * source under a 1.5 by 2 scale becomes 150x80.
	 */
	public final Drawable createDrawable(Bitmap bm, Matrix m) {
		Bitmap newBM = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m, true);
		Drawable d = new BitmapDrawable(context.getResources(), newBM);

		// createBitmap may hand back the source itself when the matrix leaves it unchanged, for
		// example when both scale factors are 1. Recycling it then would free the pixels the new
		// drawable draws, so the source is recycled only when a separate copy was made.
		if(bm != newBM){ 
			bm.recycle(); 
		} 
		return d; 
	}
	
	/**
	 * Decodes the resource with the shared options and scales it by Scale.scaleX and Scale.scaleY. For
	 * example, a 40x20 image with a scale of 1.5 by 2 becomes 60x40.
	 */
	public final Drawable getScaledDrawable(int resId) {
		Matrix m = new Matrix();
		m.postScale(Scale.scaleX, Scale.scaleY);
		return createDrawable(BitmapFactory.decodeResource(context.getResources(), resId, options), m);
	}
	/**
	 * Works like getScaledDrawable, but with a horizontal flip applied before the scale. The flip
	 * does not change the size, so a 40x20 image under a 1.5 by 2 scale still becomes 60x40, only
	 * mirrored.
	 */
	public final Drawable getMirroredDrawable(int resId) {
		Matrix m = new Matrix();
		// The flip maps x to negative values, and createBitmap places the transformed bounds at
		// the origin, so the mirrored image is not cropped away.
		m.preScale(-1, 1);
		m.postScale(Scale.scaleX, Scale.scaleY);
		return createDrawable(BitmapFactory.decodeResource(context.getResources(), resId, options), m);
	}
	
}
