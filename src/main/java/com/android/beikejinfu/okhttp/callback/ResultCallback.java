/*
 * Subclasses must handle both the reply and the error, and may override onBefore and onAfter,
 * which do nothing here.
 */
package com.android.beikejinfu.okhttp.callback;

import com.squareup.okhttp.Request;

/**
 * Result of one request, delivered on the main thread: onBefore, then onResponse or onError,
 * then onAfter. T is ApiResponse for JSON replies and String for any other body.
 */
public abstract class ResultCallback<T> {

    public void onBefore(Request request) {
    }

    public void onAfter() {
    }

    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(T response);
}
