package com.game.good.skat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command, not part of the test suite (excluded in pom.xml):
 *   mvn -B -ntp test -Dtest=StartApp
 * Starts Skat as the device would, taps Deal, waits for the auction and writes
 * what the surface shows to target/skat-start.png (before Deal) and target/skat.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// Play.start sets animation=4; later pairs win: back to the default (pd_animation = 2)
		Play p = Play.start("animation", "2");
		DrawBitmap deal = p.main.vPanel.bmpBtnDeal;
		// the panel thread waits for Deal; the button has its place once the table is drawn
		waitFor(p, 60, () -> p.main.vPanel.state == GeneralPanelView.STATE_PLAY
			&& !p.main.vPanel.animationFlg && deal.getPosY() > 0);
		// Extra looper time, so a frame drawn after the state change is posted before it is read.
		idle(p, 500);
		write(frame(p), "target/skat-start.png");

		p.tap(deal);
		// the deal animation (about 7 s at the default speed), then the auction
		waitFor(p, 120, () -> p.main.engine.getState() >= GameEngine.STATE_BID1
			&& p.main.vPanel.state != GeneralPanelView.STATE_ANIMATION);
		idle(p, 500);
		write(frame(p), "target/skat.png");
		System.out.println("StartApp: panel state " + p.main.vPanel.state + ", engine state " + p.main.engine.getState()
			+ ", turn " + p.main.engine.getTurn());
		p.stop();
	}

	/** Like Play.waitFor, with a longer limit: the native canvas draws slowly on some machines. */
	static void waitFor(Play p, int seconds, BooleanSupplier cond) {
		// Multiplying by 1000L works in long arithmetic, so a large limit cannot overflow an int.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (!cond.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out; panel " + p.main.vPanel.state + " engine " + p.main.engine.getState());
			}
			idle(p, 5);
		}
	}

	/** Runs the main looper for ms milliseconds, so the panel thread can post its next frame. */
	static void idle(Play p, long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// The short sleep lets the panel thread run; do-while runs the looper at least once,
			// even for ms 0.
			try { Thread.sleep(5); } catch (InterruptedException e) { }
		} while (System.currentTimeMillis() < end);
	}

	static Bitmap frame(Play p) {
		Object h = p.main.getHolder();
		// Prefers this view's own frame and falls back to the last frame of any SurfaceView if the
		// holder is another kind or has posted nothing.
		Bitmap b = h instanceof SurfaceShadow.Holder ? ((SurfaceShadow.Holder) h).frame() : null;
		if (b == null) b = SurfaceShadow.lastFrame();
		assertNotNull("no frame was posted", b);
		return b;
	}

	static void write(Bitmap b, String path) throws Exception {
		File f = new File(path).getAbsoluteFile();
		// Creates the target directory when it is missing.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// The quality argument has no effect on PNG, which is lossless.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("StartApp wrote " + f + " (" + b.getWidth() + "x" + b.getHeight() + ")");
	}
}
