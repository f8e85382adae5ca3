/*
 * Image view that shows a locally stored copy of a RemoteResource. setImageRemoteResource
 * registers the view as a listener on it. When the resource reports it is ready, the callback
 * posts message 1001 to a RemoteImageHandler built on this view instead of loading right away.
 * loadResourceBitmap decodes the file at the resource's local path and sets it as the view's
 * image.
 */
package com.android.beikejinfu.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.RemoteImageHandler;
import unnamed.StringDecoder;
import unnamed.ImageRemoteListener;
import unnamed.RemoteResource;
import unnamed.ExceptionFormatter;

public class RemoteImageView extends ImageView implements ImageRemoteListener {
    private Handler remoteHandler = new RemoteImageHandler(this);
    private RemoteResource remoteResource;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setImageRemoteResource(RemoteResource resource) {
        remoteResource = resource;
        // The view receives onResourceReady from whichever resource it was last attached to.
        remoteResource.addListener(this);
    }

    public RemoteResource getImageRemoteResource() {
        return remoteResource;
    }

    @Override
    public void onResourceReady(RemoteResource res) {
        remoteHandler.sendEmptyMessage(1001);
    }

    public void loadResourceBitmap() {
        Log.d(StringDecoder.decode("Avery"), "Resource " + remoteResource.getLocalPath() + " has ready.");
        FileInputStream is = null;
        try {
            is = new FileInputStream(remoteResource.getLocalPath());
            // decodeStream returns null for data that is not a decodable image, and
            // setImageBitmap(null) then clears the view.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            this.setImageBitmap(bitmap);
            ScaleType originType = this.getScaleType();
            this.setScaleType(originType);
        } catch (FileNotFoundException e) {
            Log.w(StringDecoder.decode("Avery"), ExceptionFormatter.format(e));
        } finally {
            // The stream is closed whether or not decoding worked; a failure to close is only
            // logged.
            if (is != null) {
                try{
                    is.close();
                }catch(IOException e1){
                    Log.w(StringDecoder.decode("Avery"), ExceptionFormatter.format(e1));
                }
            }
        }
    }
}
