/*
 * Long-click listener for grid items that posts a DispatchRunnable built on itself to the grid.
 */
package grid;

import android.view.View;

import com.ixlevia.widget.DispatchRunnable;
import com.launcher.os14.switchwidget.util.DraggableGridView;

public final class GridEditCallback implements View.OnLongClickListener {
    public final DraggableGridView gridView;

    public GridEditCallback(DraggableGridView gridView) {
        this.gridView = gridView;
    }

    @Override
    public boolean onLongClick(View view) {
        this.gridView.post(new DispatchRunnable(this, 15));
        // Returning true consumes the long press, so releasing does not also fire a click.
        return true;
    }
}
