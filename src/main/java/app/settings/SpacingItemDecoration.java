package app.settings;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing to the left, right and bottom of each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override public void  getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // The left offset depends on parent.getChildAdapterPosition(view): 0 gets double spacing, 1 single, anything
        // else none, overriding the value set above.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = this.spacing * 2;
        } else if (parent.getChildAdapterPosition(view) == 1) {
            outRect.left = this.spacing;
        } else {
            outRect.left = 0;
        }
    }
}
