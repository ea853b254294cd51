/*
 * Shows an image from the app's official directory. A name ending in .gif or .GIF is decoded into
 * a Movie and animated, while other names, or a GIF whose decoding throws, are loaded through
 * Picasso with a CircleTransform. onDraw draws the current frame, advances the frame time from the
 * uptime clock and invalidates itself, so drawing repeats while a movie is set.
 */
package com.frame.abs.ui.iteration.control.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.frame.abs.frame.iteration.tools.EnvironmentTool;
import com.frame.abs.frame.iteration.tools.SystemTool;
import com.squareup.picasso.Picasso;

import java.io.File;

public class GifView extends ImageView {

    private final int DEFAULT_MOVIE_VIEW_DURATION = 1000;
    private Movie movie;


    private long movieStart;


    private int currentAnimationTime;


    private Boolean isError=true;

    protected  float scaleScreen = 1.0f ;
    public GifView(@NonNull Context context) {
        super(context);
        // Scale against a 1080-pixel-wide screen, capped at 1: a 720-wide screen gives 0.667 and a
        // 1440-wide one gives 1, so frames shrink but never grow.
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth()/1080.0f;
        if(scaleScreen>=1.0f)
            scaleScreen=1;
    }

    public GifView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth()/1080.0f;
        if(scaleScreen>=1.0f)
            scaleScreen=1;

    }

    public GifView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleScreen = EnvironmentTool.getInstance().getScreenWidth()/1080.0f;
        if(scaleScreen>=1.0f)
            scaleScreen=1;

    }


    public void setImagePath(String szuImagePath ,float fRound)
    {
        if(SystemTool.isEmpty(szuImagePath))
            setImageDrawable(null);
        else {
            isError=true;
            if (szuImagePath.endsWith(".gif") ||szuImagePath.endsWith(".GIF")) {
                try {
                    String str = EnvironmentTool.getInstance().getOfficialDir();
                    str+="/";
                    str+=szuImagePath;
                    movie = Movie.decodeFile(str);
                    isError=false;
                } catch (Exception e) {
                    isError=true;
                }
            } else {
                movie = null;
            }
            // isError is still true here when the name is not a GIF or when decoding threw, so
            // Picasso handles both cases.
            if(isError) {
                Picasso.get()
                        .load(new File(EnvironmentTool.getInstance().getOfficialDir() +"/" + szuImagePath))
                        .noFade()

                        .transform(new CircleTransform(fRound))
                        .into(this);
            }
        }
    }
    public boolean  Error()
    {
        return  isError;
    }
    private void drawMovieFrame(Canvas canvas) {

        if (movie != null)
        {
            movie.setTime(currentAnimationTime);
        }

        // Save and restore keep the scale off the ImageView drawing that onDraw may do next on the
        // same canvas.
        canvas.save();
        canvas.scale(scaleScreen, scaleScreen);
        if (movie!=null) {
            movie.draw(canvas, 0, 0);
        }
        canvas.restore();
    }
    @Override
    protected void onDraw(Canvas canvas) {
        drawMovieFrame(canvas);

        if (movie == null)
        {
            super.onDraw(canvas);
        } else if (isError) {
            super.onDraw(canvas);
        } else if (movie != null) {
            long now = SystemClock.uptimeMillis();
            if (movieStart == 0)
            {
                movieStart = now;
            }
            int dur = movie == null ? 0 : movie.duration();
            if (dur == 0) {
                dur = DEFAULT_MOVIE_VIEW_DURATION;
            }
            // Elapsed time wraps at the movie length: for an 800 ms GIF, 1900 ms after the first
            // frame gives 1900 % 800 = 300 ms. A reported length of 0 uses 1000 ms.
            currentAnimationTime = (int) ((now - movieStart) % dur);
            invalidate();
        }
    }

}
