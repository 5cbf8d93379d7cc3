package com.cyvelix.asd.backgroundthreads;

/**
 * Called by DataBaseTask on the main thread once it has loaded or stored the performance data.
 */
public interface OnDataBaseListener {

    /**
     * The year and month singletons now hold the performance data.
     */
    public void onDataBase();
}
