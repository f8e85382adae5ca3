/*
 * View that plays an animated GIF through android.graphics.Movie. The movie can come from a raw
 * resource, a byte array, or a WebGifLoadTask run with a URL on a given executor. Each onDraw
 * picks the frame for the time since the first draw and calls invalidate again, so redrawing
 * continues while a movie is set. Every constructor configures the microlog4android logger from
 * the context. The static streamToBytes reads a whole stream into a byte array.
 */
package com.android.beikejinfu.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.google.code.microlog4android.config.PropertyConfigurator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;

import unnamed.WebGifLoadTask;
import unnamed.MoneyFormatter2;

public class WebGifView extends View {
    private static final Logger logger = LoggerFactory.getLogger();

    private Movie movie;
    /**
     * Zero means no frame drawn yet. It is set on the first draw and never reset, so a newly set
     * movie continues on the same clock.
     */
    private long startTime;

    public static Logger getLogger() {
        return logger;
    }

    public WebGifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        PropertyConfigurator.getConfigurator(context).configure();
    }

    public WebGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PropertyConfigurator.getConfigurator(context).configure();
    }

    public WebGifView(Context context) {
        super(context);
        PropertyConfigurator.getConfigurator(context).configure();
    }

    public void setMovie(Movie mv) {
        movie = mv;
        invalidate();
    }

    @SuppressLint({ "DrawAllocation", "NewApi" })
    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true); // 设置画笔的锯齿效果

        // Movie drawing needs a software canvas, so this takes the view off hardware acceleration.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, p);

        long now = SystemClock.uptimeMillis();
        if (startTime == 0) {
            startTime = now;
        }

        if (movie != null) {
            int duration = movie.duration();
            // A movie reporting 0 duration falls back to 1000 ms, which also keeps the modulo
            // below from dividing by zero.
            if (duration == 0) {
                duration = 1000;
            }
            // Loops the animation: after 2500 ms with a 1000 ms movie, the frame at 500 ms is
            // drawn.
            int relTime = (int) ((now - startTime) % duration);
            movie.setTime(relTime);
            movie.draw(canvas, 0, 0);
            // Schedules the next frame; without it the GIF would stop on one frame.
            invalidate();
        }
        super.onDraw(canvas);
    }

    public static byte[] streamToBytes(InputStream is) {
        return readStreamBytes(is);
    }

    private static byte[] readStreamBytes(InputStream is) {
    	logger.debug(MoneyFormatter2.timestamp() + " WebGifView:Start To Convert Stream to Bytes");
        int readLen = 0;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
        byte[] buf = new byte[1024];
        try {
            // read returns -1 at end of stream, which ends the loop. On an IOException, the bytes
            // read so far are still returned.
            while ((readLen = is.read(buf)) >= 0) {
                baos.write(buf, 0, readLen);
            }
        } catch (IOException e) {
        	logger.debug(MoneyFormatter2.timestamp() + " WebGifView:Failed To Convert Stream to Bytes");
        }
        logger.debug(MoneyFormatter2.timestamp() + " WebGifView:Succeed To Convert Stream to Bytes");
        return baos.toByteArray();
    }

    public void setNativeGif(Context ctx, int resId) {
        InputStream is = ctx.getResources().openRawResource(resId);
        // Movie.decodeStream returns null for undecodable data, and onDraw then draws no movie.
        movie = Movie.decodeStream(is);
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        invalidate();
    }

    public void setByteGif(byte[] data) {
        // A null array throws here at data.length.
        Movie mv = Movie.decodeByteArray(data, 0, data.length);
        setMovie(mv);
    }

    public void setWebGif(String url, ExecutorService executor) {
        WebGifLoadTask gifTask = new WebGifLoadTask(this);
        gifTask.executeOnExecutor(executor, url);
    }
}
