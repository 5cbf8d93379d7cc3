/*
 * Keeps one shared instance, created on first call, that builds untitled, transparent,
 * non-cancelable loading dialogs. Each call to getLoadingDialog creates and shows a new dialog and
 * keeps only the latest in the field. Any exception is logged and the dialog is still returned,
 * possibly unshown. dismissDialog closes whichever dialog it is given.
 */
package com.cyvelix.asd.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.cyvelix.asd.R;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LoadingIndicator {
    private static LoadingIndicator loadingIndicator = null;
    private Dialog loadingDialog = null;

    private LoadingIndicator() {
    }

    public static LoadingIndicator getLoadingInstance() {
        if (loadingIndicator == null) {
            loadingIndicator = new LoadingIndicator();
        }
        return loadingIndicator;
    }

    public Dialog getLoadingDialog(Context context) {
        try {

            loadingDialog = new Dialog(context);
            loadingDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);
            // Android requires window features to be requested before setContentView, so these two
            // calls must stay in this order.
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(R.layout.loading_indicator);
            // The back key cannot close this dialog, so every caller must close it through
            // dismissDialog.
            loadingDialog.setCancelable(false);
            loadingDialog.show();

        } catch (Exception ex) {
            Logger.getLogger(LoadingIndicator.class.getName()).log(Level.SEVERE, null, ex);
        }
        return loadingDialog;
    }

    public void dismissDialog(Dialog dialog) {
        try {
            if (dialog != null)
                dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
