package com.cyvelix.asd.scorelibrary;

/**
 * Told what happens on an AllAngleExpandableButton.
 */
public interface ButtonEventListener {

    /**
     * A sub-button was tapped; the button collapses afterwards.
     *
     * @param index - its position in the list given to setButtonDatas (1 for the first sub-button;
     *              0 is the main button)
     */
    void onButtonClicked(int index);

    /**
     * The sub-buttons were shown.
     */
    void onExpand();

    /**
     * The sub-buttons were hidden.
     */
    void onCollapse();
}
