package com.cyvelix.asd.fragments;

/**
 * Base of the feed filter screen: a BaseFragment that can take the back key before its activity.
 */
public abstract class FilterBaseFragment extends BaseFragment {

    /**
     * Called when back is pressed while this fragment is shown.
     *
     * @return true if the fragment handled it, false to let the activity go back as usual
     */
    public boolean onBackPressed() {
        return false;
    }
}
