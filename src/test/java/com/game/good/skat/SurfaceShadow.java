/*
 * Replaces the SurfaceView holder under Robolectric with one that draws on an off-screen bitmap
 * the size of the view. `lockCanvas` hands out a canvas on that bitmap, and `unlockCanvasAndPost`
 * stores an immutable copy both in the holder's `frame` and in the shared `lastFrame`. The panel
 * thread draws and posts while the test thread reads, so the posted fields are volatile. Callbacks
 * are only kept, never called.
 */
package com.game.good.skat;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's surface, for tests: Robolectric's SurfaceView holder gives no Canvas,
 * this one draws on a Bitmap the size of the view and keeps the last posted frame.
 */
@Implements(SurfaceView.class)
public class SurfaceShadow extends ShadowSurfaceView {
	/**
	 * Shared by every view; the last post from any of them wins.
	 */
	static volatile Bitmap lastFrame;
	final Holder holder = new Holder();

	@Implementation
	protected SurfaceHolder getHolder() { return holder; }

	/** The last frame any SurfaceView posted, or null. */
	public static Bitmap lastFrame() { return lastFrame; }

	public class Holder implements SurfaceHolder {
		public final Set<Callback> callbacks = new CopyOnWriteArraySet<>();
		Bitmap bitmap;
		volatile Bitmap frame;

		/** The last frame this holder posted, or null. */
		public Bitmap frame() { return frame; }

		public Canvas lockCanvas() {
			int w = realView.getWidth(), h = realView.getHeight();
			// Returns null before the view has a size, so the drawing code must skip that frame.
			if ( w <= 0 || h <= 0 ) return null;
			// The bitmap is reused while the size holds, so pixels not drawn keep the previous
			// frame; a resize starts a blank one.
			if ( bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h ) {
				bitmap = Bitmap.createBitmap( w, h, Bitmap.Config.ARGB_8888 );
			}
			return new Canvas( bitmap );
		}
		public Canvas lockCanvas( Rect dirty ) {
			Canvas canvas = lockCanvas();
			// The clip limits drawing to the dirty rect; the rest of the bitmap keeps earlier
			// content.
			if ( canvas != null && dirty != null ) canvas.clipRect( dirty );
			return canvas;
		}
		public void unlockCanvasAndPost( Canvas canvas ) {
			// Posting a copy means later drawing never changes a frame already handed to a reader;
			// a post before any lock stores nothing.
			if ( bitmap != null ) lastFrame = frame = bitmap.copy( Bitmap.Config.ARGB_8888, false );
		}
		public Rect getSurfaceFrame() { return new Rect( 0, 0, realView.getWidth(), realView.getHeight() ); }
		public Surface getSurface() { return null; }
		public boolean isCreating() { return false; }
		public void addCallback( Callback callback ) { callbacks.add( callback ); }
		public void removeCallback( Callback callback ) { callbacks.remove( callback ); }
		@SuppressWarnings("deprecation")
		public void setType( int type ) { }
		public void setFixedSize( int width, int height ) { }
		public void setSizeFromLayout() { }
		public void setFormat( int format ) { }
		public void setKeepScreenOn( boolean screenOn ) { }
	}
}
