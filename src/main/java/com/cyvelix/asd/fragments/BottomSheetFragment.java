/*
 * Shows feed_share_layout in a bottom sheet dialog and adds no behaviour of its own.
 */
package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.cyvelix.asd.R;

public class BottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * A public no-argument constructor lets the framework recreate the fragment.
     */
    public BottomSheetFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the returned view itself.
        return inflater.inflate(R.layout.feed_share_layout, container, false);
    }
}
