/*
 * Inflates the seed_production_dashboard layout, installs its toolbar as the host activity's
 * support action bar, and keeps that bar in actionBar. It also declares an options menu.
 */
package com.cyvelix.asd.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.cyvelix.asd.R;

public class ExampleFragment extends BaseFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutView(inflater, container);
        // The cast assumes the host is an AppCompatActivity; any other host throws
        // ClassCastException.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, so the bar returned here is the one backed by this
        // toolbar.
        actionBar = activity.getSupportActionBar();
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public View getLayoutView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.seed_production_dashboard, container, false);
    }


    /**
     * Field initializers run at construction, before onCreateView replaces this null value.
     */
    ActionBar actionBar = null;
}
