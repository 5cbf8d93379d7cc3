package com.cyvelix.asd.scorelibrary;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A round floating button that expands into a column of sub-buttons above it. The first
 * ButtonData is the main button, the others the sub-buttons, the first of them nearest to the main
 * button. Tapping the main button shows or hides the sub-buttons; tapping a sub-button reports its
 * index to the ButtonEventListener and hides them again. The view grows upwards while expanded, so
 * layouts give it a wrap_content height and anchor its bottom.
 */
public class AllAngleExpandableButton extends LinearLayout {

    private static final int BUTTON_SIZE_DP = 48;
    private static final int BUTTON_GAP_DP = 8;

    private final List<View> subButtons = new ArrayList<>();
    private ButtonEventListener buttonEventListener;
    private boolean expanded;

    public AllAngleExpandableButton(Context context) {
        super(context);
        init();
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AllAngleExpandableButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Replaces the buttons, collapsed. Index 0 is the main button.
     */
    public void setButtonDatas(List<ButtonData> buttonDatas) {
        removeAllViews();
        subButtons.clear();
        expanded = false;
        if (buttonDatas == null || buttonDatas.isEmpty()) {
            return;
        }
        // Sub-buttons are added top first, so the last one is furthest from the main button.
        for (int i = buttonDatas.size() - 1; i >= 1; i--) {
            final int index = i;
            View subButton = buildButton(buttonDatas.get(i));
            subButton.setVisibility(GONE);
            subButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonEventListener != null) {
                        buttonEventListener.onButtonClicked(index);
                    }
                    collapse();
                }
            });
            addView(subButton);
            subButtons.add(0, subButton);
        }
        View mainButton = buildButton(buttonDatas.get(0));
        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapse();
                } else {
                    expand();
                }
            }
        });
        addView(mainButton);
    }

    public void setButtonEventListener(ButtonEventListener listener) {
        this.buttonEventListener = listener;
    }

    private void expand() {
        expanded = true;
        for (View subButton : subButtons) {
            subButton.setVisibility(VISIBLE);
        }
        if (buttonEventListener != null) {
            buttonEventListener.onExpand();
        }
    }

    private void collapse() {
        expanded = false;
        for (View subButton : subButtons) {
            subButton.setVisibility(GONE);
        }
        if (buttonEventListener != null) {
            buttonEventListener.onCollapse();
        }
    }

    /**
     * A round ImageView: the icon inside the padding on a circle of the background colour.
     */
    private View buildButton(ButtonData data) {
        float density = getResources().getDisplayMetrics().density;
        ImageView button = new ImageView(getContext());
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(data.getBackgroundColor());
        button.setBackground(circle);
        button.setImageResource(data.getIconResId());
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int padding = Math.round(data.getIconPaddingDp() * density);
        button.setPadding(padding, padding, padding, padding);
        int size = Math.round(BUTTON_SIZE_DP * density);
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = Math.round(BUTTON_GAP_DP * density);
        button.setLayoutParams(params);
        return button;
    }
}
