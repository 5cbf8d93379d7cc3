package com.cyvelix.asd.scorelibrary;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * What one round button of an AllAngleExpandableButton shows: an icon with some padding around
 * it on a coloured circle.
 */
public class ButtonData {

    private final int iconResId;
    private final float iconPaddingDp;
    private int backgroundColor;

    private ButtonData(int iconResId, float iconPaddingDp) {
        this.iconResId = iconResId;
        this.iconPaddingDp = iconPaddingDp;
    }

    /**
     * @param iconResId     - drawable shown on the button
     * @param iconPaddingDp - space between the icon and the button's edge, in dp
     */
    public static ButtonData buildIconButton(Context context, int iconResId, float iconPaddingDp) {
        return new ButtonData(iconResId, iconPaddingDp);
    }

    /**
     * @param colorResId - colour resource of the circle
     */
    public void setBackgroundColorId(Context context, int colorResId) {
        this.backgroundColor = ContextCompat.getColor(context, colorResId);
    }

    public int getIconResId() {
        return iconResId;
    }

    public float getIconPaddingDp() {
        return iconPaddingDp;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }
}
