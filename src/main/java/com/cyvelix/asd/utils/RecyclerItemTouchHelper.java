package com.cyvelix.asd.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe callback for the notification lists. Rows are not dragged (onMove refuses); a completed
 * swipe is passed to the listener with the row's adapter position, and the listener removes the
 * row.
 */
public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private final RecyclerItemTouchHelperListener listener;

    /**
     * @param dragDirs  - drag directions, 0 for none
     * @param swipeDirs - swipe directions, e.g. ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
     * @param listener  - told about every swiped row
     */
    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    /**
     * Screens that remove a row when it is swiped away.
     */
    public interface RecyclerItemTouchHelperListener {

        /**
         * @param viewHolder - the swiped row
         * @param direction  - ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
         * @param position   - the row's adapter position when the swipe ended
         */
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
