package interfaces;

import android.app.Dialog;
import android.view.View;

/**
 * Called by DialogBuilder_iFive when a row of its options dialog (or its cancel row) is tapped. The
 * dialog is not dismissed; the listener decides what to do with it.
 */
public interface IOnImageOptionsSelectedListener {

    /**
     * @param dialog - the options dialog
     * @param view   - the tapped row
     */
    public void onImageOptionSelected(Dialog dialog, View view);
}
