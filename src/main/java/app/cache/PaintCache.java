/*
 * Creates text paint styles on demand for integer type codes and keeps each one in a SparseArray,
 * so getStyle returns the same TextSprite object for a type on every call. Callers share that
 * object, so a change one caller makes to it is seen by all others.
 */
package app.cache;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseArray;

import app.base.TextSprite;

public class PaintCache {

    /**
     * Holds one entry per type already requested; unknown types are stored as null.
     */
    public SparseArray<TextSprite> styles;
    
    public PaintCache(){
        styles = new SparseArray<TextSprite>();
    }
	/**
	 * Looks up the cache first and builds only on a miss. A stored null counts as a miss, so an
	 * unknown type goes through the switch on every call and returns null each time.
	 */
	public TextSprite getStyle(int type) {
	    TextSprite paint = styles.get(type);
	    if (paint != null) {
	        return paint;
	    }
	    switch (type) {
		case 1:
		    paint = (new TextSprite(255, 0, 0, 0));
			break;
		case 2:
		    paint = (new TextSprite(255, 0, 0, 0, 40));
			paint.setTextAlign(Paint.Align.RIGHT);
			break;
		case 3:
		    paint = (new TextSprite(255, 107, 165, 15));
			paint.mode=1;
			break;
		case 4:
		    paint = (new TextSprite(255, 255, 255, 255, 60));
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case 5:
		    paint = (new TextSprite(255, 190, 27, 65));
			paint.mode=1;
			break;
        case 6:
            // Same settings as types 4 and 19, yet each type gets its own object, so altering one
            // leaves the others unchanged.
            paint = (new TextSprite(255, 255, 255, 255, 60));
            paint.setTextAlign(Paint.Align.CENTER);
            break;
		case 7:
		    paint = (new TextSprite(155, 0, 0, 0));
			break;
		case 8:
		    paint = (new TextSprite(255, 255, 255, 255, 30));
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case 9:
		    paint = (new TextSprite(255, 255, 255, 255));
			break;
		case 10:
		    paint = (new TextSprite(255, 0, 0, 0, 50));
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case 11:
		    paint = (new TextSprite(255, 254, 154, 6));
			break;
		case 12:
		    paint = (new TextSprite(255, 0, 0, 0, 50));
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case 13:
		    paint = (new TextSprite(255, 0, 0, 0, 50));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(Typeface.MONOSPACE);
			break;
		case 14:
		    paint = (new TextSprite(255, 0, 0, 0, 50));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(Typeface.DEFAULT);
			break;
		case 15:
		    paint = (new TextSprite(255, 254, 154, 6, 60));
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case 16:
		    paint = (new TextSprite(255, 255, 255, 255, 60));
			paint.setTextAlign(Paint.Align.CENTER);
			// setARGB runs after the constructor, so the color it sets replaces any color the
			// constructor applied. With the STROKE style the paint draws outlines.
			paint.setARGB(255, 0, 0, 0);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(10f);
			break;
		case 17:
		    paint = (new TextSprite(255, 255, 255, 255, 50));
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case 18:
		    paint = (new TextSprite(255, 0, 0, 0, 50));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setARGB(255, 0, 0, 0);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(5f);
			break;
		case 19:
		    paint = (new TextSprite(255, 255, 255, 255, 60));
			paint.setTextAlign(Paint.Align.CENTER);
			break;
		case 20:
		    paint = (new TextSprite(255, 0, 0, 0, 60));
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setARGB(255, 12, 0, 255);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(3f);
			break;
		case 21:
		    paint = (new TextSprite(255, 0, 210, 255, 80));
			paint.setTextAlign(Paint.Align.LEFT);
			break;
		case 22:
		    paint = (new TextSprite(255, 255, 255, 255, 80));
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setARGB(255, 0, 0, 0);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(10f);
			break;
		case 23:
		    paint = (new TextSprite(255, 0, 0, 0));
			break;
        case 24: case 25: 
        case 26: case 27: 
        case 28: case 29: 
        case 30: case 31: 
		    // black with alpha dropping by 30 per step
		    paint = (new TextSprite(255 - (type - 24) * 30, 0, 0, 0));
			break;
        // Leaves paint null for any other type, and that null is what gets cached and returned.
        default:
            break;
		}
	    styles.put(type, paint);
	    return paint;
	}


}
