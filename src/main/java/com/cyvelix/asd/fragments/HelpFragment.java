/*
 * Shows the help screen: onCreateView delegates to getLayoutView, which inflates the help layout
 * without attaching it to the container, leaving the fragment manager to add it.
 */
package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelix.asd.R;

public class HelpFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState){
        return getLayoutView(inflater, container);
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_help, container, false);
    }
}
