/*
 * Ties a loading spinner to a Picasso image load: the spinner is shown as soon as the listener is
 * built and hidden when the load succeeds or fails.
 */
package com.cyvelix.asd.utils;

import android.view.View;

import com.squareup.picasso.Callback;
import com.wang.avi.AVLoadingIndicatorView;

public class CallBackListener {
    private AVLoadingIndicatorView avLoadingIndicatorView;

    public CallBackListener(AVLoadingIndicatorView avLoadingIndicatorView){
        this.avLoadingIndicatorView = avLoadingIndicatorView;
        this.avLoadingIndicatorView.setVisibility(View.VISIBLE);
    }

    /**
     * Pass this to Picasso's into(); since both outcomes set the spinner to GONE, it does not stay
     * visible after the load ends.
     */
    public Callback callback = new Callback() {
        @Override
        public void onSuccess() {
            avLoadingIndicatorView.setVisibility(View.GONE);
        }

        @Override
        public void onError() {
            avLoadingIndicatorView.setVisibility(View.GONE);
        }
    };

}
