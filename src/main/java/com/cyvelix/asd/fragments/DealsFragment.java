/*
 * Shows the deals_fragment layout with no further logic; newInstance just returns a plain
 * instance.
 */
package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvelix.asd.R;

public class DealsFragment extends Fragment {

    public DealsFragment() {
    }

    public static DealsFragment newInstance() {
        return new DealsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.deals_fragment, container, false);
        return rootView;
    }

}
