/*
 * Draws one image on an Android Canvas and hit-tests touches against it, both at an offset of
 * start point plus position. The bitmaps and sizes are copied from a BasicBitmap when it is built,
 * and the click area defaults to the drawn size until setClickArea changes it. The resize and
 * rotate draws make new bitmaps on every call. When zoom is ZOOM_DISABLE they scale the prepared
 * bmp. Otherwise they scale srcBmp by the ratio of width and height to baseWidth and baseHeight,
 * then rotate if asked.
 */
package com.game.good.skat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

public class DrawBitmap {

	Main main;
	Bitmap srcBmp;
	Bitmap bmp;
	int baseWidth;
	int baseHeight;
	int width;
	int height;
	int clickWidth;
	int clickHeight;
	int startX;
	int startY;
	int posX;
	int posY;

	public DrawBitmap(Main main, BasicBitmap base) {
		this.main = main;
		this.srcBmp = base.srcBmp;
		this.bmp = base.bmp;
		this.baseWidth = base.baseWidth;
		this.baseHeight = base.baseHeight;
		this.width = base.width;
		this.height = base.height;
		// The hit area matches the drawn size until setClickArea replaces it.
		this.clickWidth = this.width;
		this.clickHeight = this.height;
		this.startX = 0;
		this.startY = 0;
		this.posX = 0;
		this.posY = 0;
	}

	public Bitmap getBitmap() {
		return(bmp);
	}

	public int getBaseWidth() {
		return(this.baseWidth);
	}

	public int getBaseHeight() {
		return(this.baseHeight);
	}

	public int getWidth() {
		return(this.width);
	}

	public int getHeight() {
		return(this.height);
	}

	public void setWidth(int val) {
		this.width = val;
	}

	public void setHeight(int val) {
		this.height = val;
	}

	public int getStartX() {
		return(this.startX);		
	}

	public int getStartY() {
		return(this.startY);		
	}
	
	public void setPosX(int val) {
		this.posX = val;
	}

	public void setPosY(int val) {
		this.posY = val;
	}

	public int getPosX() {
		return(this.posX);
	}

	public int getPosY() {
		return(this.posY);
	}

	public void setPosition(int sx, int sy, int px, int py) {
		this.startX = sx;
		this.startY = sy;
		this.posX = px;
		this.posY = py;
	}

	public void setClickArea(int w, int h) {
		this.clickWidth = w;
		this.clickHeight = h;
	}

	public void drawBitmap(Canvas canvas) {
		// The top-left corner is posX + startX by posY + startY, so a start of 100 and a position
		// of 20 draw at x 120.
		canvas.drawBitmap(this.bmp, this.posX + this.startX, this.posY + this.startY, null);
	}

	public void drawBitmapResize(Canvas canvas, float scaleX, float scaleY, boolean rotation, float angle) {
	    // A null here means a zero-sized source or a scale that truncates to zero pixels, and then
	    // nothing is drawn.
	    Bitmap newBmp1 = getBitmapResize(this.srcBmp, rotation, angle, scaleX, scaleY);
	    if (newBmp1 != null) {
	        if (rotation) {
	            Bitmap newBmp2 = getBitmapRotate(newBmp1, angle);
		        canvas.drawBitmap(newBmp2, this.posX + this.startX, this.posY + this.startY, null);	        	
	        }
	        else {
		        canvas.drawBitmap(newBmp1, this.posX + this.startX, this.posY + this.startY, null);	        	
	        }
	    }
	}
	
	public void drawBitmapRotate(Canvas canvas, float angle) {
	    Bitmap newBmp1 = getBitmapResize(this.srcBmp, true, angle);
	    if (newBmp1 != null) {
            Bitmap newBmp2 = getBitmapRotate(newBmp1, angle);
	        canvas.drawBitmap(newBmp2, this.posX + this.startX, this.posY + this.startY, null);	        	
	    }
	}
	
	public boolean containsPos(int x, int y) {
		// Both edges count as inside, so a click width of 50 at x 120 accepts any x from 120 to
		// 170.
		return(
			this.posX + this.startX <= x && this.posX + this.startX + this.clickWidth >= x
			&&
			this.posY + this.startY <= y && this.posY + this.startY + this.clickHeight >= y
			);
	}

	/**
	 * With zoom disabled this returns bmp itself, unscaled. Otherwise it applies the size ratios
	 * at a factor of 1.0.
	 */
	Bitmap getBitmapResize(Bitmap src, boolean rotation, float angle) {
	    Bitmap bitmap = null;
		if (main.settings.getZoom() == GameSettings.ZOOM_DISABLE) {
		    if (this.bmp.getWidth() > 0 && this.bmp.getHeight() > 0) {
		    	bitmap = this.bmp;
		    }
		}
		else {
			if (src.getWidth() > 0 && src.getHeight() > 0) {
				bitmap = getBitmapResize(src, rotation, angle, 1.0f, 1.0f);
			}
		}
	    return(bitmap);
	}
	
	Bitmap getBitmapResize(Bitmap src, boolean rotation, float angle, float scaleX, float scaleY) {
	    Bitmap bitmap = null;
		if (main.settings.getZoom() == GameSettings.ZOOM_DISABLE) {
		    if (this.bmp.getWidth() > 0 && this.bmp.getHeight() > 0) {
			    // The int cast truncates, so a width of 3 at scale 0.2 gives 0 and no bitmap is
			    // built.
			    if ((int)(this.bmp.getWidth() * scaleX) > 0 && (int)(this.bmp.getHeight() * scaleY) > 0) {
                    Matrix m = new Matrix();
                    m.postScale(scaleX, scaleY);
					bitmap = Bitmap.createBitmap(this.bmp, 0, 0, this.bmp.getWidth(), this.bmp.getHeight(), m, true);
			    }
		    }
		}
		else {
			if (src.getWidth() > 0 && src.getHeight() > 0) {
			    float sin = (float)0.0;
			    if (rotation) {
			        sin = Math.abs((float)Math.sin(Math.toRadians(angle)));
			    }
	            float targetX = ((float)this.width / this.baseWidth);
	            float targetY = ((float)this.height / this.baseHeight);
	            // The ratios are blended by the absolute sine of the angle, because a quarter turn
	            // lays the source width along the screen height. With targetX 2 and targetY 1, an
	            // angle of 90 gives 1 and 2, and an angle of 30 gives 1.5 for each.
	            float scaleTargetX = targetX + (targetY - targetX) * sin;
	            float scaleTargetY = targetY + (targetX - targetY) * sin;
	    		// The caller's scale is applied on top of the size-ratio scale.
	    		scaleTargetX *= scaleX;
	    		scaleTargetY *= scaleY;
			    if ((int)(src.getWidth() * scaleTargetX) > 0 && (int)(src.getHeight() * scaleTargetY) > 0) {
	                Matrix m = new Matrix();
	                m.preScale(scaleTargetX, scaleTargetY);
					bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
			    }
		    }
		}
	    return(bitmap);
	}

	Bitmap getBitmapRotate(Bitmap src, float angle) {
        Matrix m = new Matrix();
        // For angles that are not multiples of 90 the result is larger than the source, because it
        // holds the rotated bounding box, and it is drawn from the same top-left offset.
        m.postRotate(angle);
        Bitmap bitmap = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
	    return(bitmap);
	}
	
}
