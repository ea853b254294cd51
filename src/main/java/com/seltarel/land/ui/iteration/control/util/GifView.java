package com.seltarel.land.ui.iteration.control.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.seltarel.land.frame.iteration.tools.EnvironmentTool;
import com.seltarel.land.frame.iteration.tools.SystemTool;

/**
 * Plays a GIF through Movie when decoding succeeds; otherwise it shows a static bitmap scaled to
 * the screen width.
 */
public class GifView extends ImageView {

	/** The default duration in milliseconds for one loop of the movie */
	private final int DEFAULT_MOVIE_VIEW_DURATION = 1000;

	private Movie movie;

	/** Uptime at which the movie started playing */
	private long movieStart;

	/** Current animation time */
	private int currentAnimationTime;

	/** 是否错误 */
	private Boolean isError = true;

	protected float scaleScreen = 1.0f;

	public GifView(Context context) {
		super(context);
		// Scale is relative to a 1080 px wide screen and capped at 1. For example, 720 px gives
		// 0.667 and 1440 px gives 1.
		scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
		if (scaleScreen >= 1f) {
			scaleScreen = 1f;
		}
	}

	public GifView(Context context, AttributeSet attr) {
		super(context, attr);
		scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
		if (scaleScreen >= 1f) {
			scaleScreen = 1f;
		}
	}

	public GifView(Context context, AttributeSet attr, int dr) {
		super(context, attr, dr);
		scaleScreen = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
		if (scaleScreen >= 1f) {
			scaleScreen = 1f;
		}

	}

	public void setImagePath(String path) {
		if (SystemTool.isEmpty(path)) {
			this.setImageDrawable(null);
			return;
		}
		// Only .gif or .GIF paths try Movie. Because isError is reset to true, any other path falls
		// through to the bitmap.
		isError = true;
		if (path.endsWith(".gif") || path.endsWith(".GIF")) {
			try {
				movie = Movie.decodeFile(EnvironmentTool.getInstance().getOfficialDir() + "/" + path);
				isError = false;
			} catch (Exception ex) {
				isError = true;
			}
		}
		if (isError) {
			Bitmap bitmap = ImageTool.decodeFile(path);
			if (bitmap != null) {
				// Unlike scaleScreen, this factor is not capped, so a 1440 px screen enlarges the
				// bitmap by 1.333.
				float scale = EnvironmentTool.getInstance().getScreenWidth() / 1080f;
				bitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale),
						(int) (bitmap.getHeight() * scale), true);
			}
			Drawable image = new BitmapDrawable(this.getContext().getResources(), bitmap);
			this.setImageDrawable(image);
		}
	}

	public boolean Error() {
		return isError;
	}

	/**
	 * Draws the movie frames.
	 */
	private void drawMovieFrame(Canvas canvas) {
		if (movie != null)
			movie.setTime(currentAnimationTime);
		canvas.save();
		// Frames are drawn at the origin under the scale; save/restore keeps the scale from
		// affecting later drawing.
		canvas.scale(scaleScreen, scaleScreen);
		if (movie != null) {
			movie.draw(canvas, 0, 0);
		}
		canvas.restore();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie == null) {
			super.onDraw(canvas);
			return;
		}
		if (isError) {
			super.onDraw(canvas);
		} else {

			if (movie != null) {
				// Calculate current animation time
				long realTime = android.os.SystemClock.uptimeMillis();

				// A movieStart of 0 means not started yet, so the first drawn frame sets the clock
				// origin.
				if (movieStart == 0) { // first time
					movieStart = realTime;
				}
				// Calculate the duration of the GIF
				int dur = movie == null ? 0 : movie.duration();
				// A zero duration would make the modulo below divide by zero, so one loop falls
				// back to 1000 ms.
				if (dur == 0) {
					dur = DEFAULT_MOVIE_VIEW_DURATION;
				}

				// Calculate the correct frame
				currentAnimationTime = (int) ((realTime - movieStart) % dur);

				// draw one frame
				drawMovieFrame(canvas);
			}
			// Requests the next draw so the animation keeps advancing.
			invalidate();
		}
	}
}
