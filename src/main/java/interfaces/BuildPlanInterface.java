package interfaces;

import android.view.View;

/**
 * Implemented by the build-plan screens; the build-plan pager adapters pass the clicks of their
 * pages' views on to it.
 */
public interface BuildPlanInterface {

    /**
     * @param view - the clicked view
     */
    public void viewCallBack(View view);
}
