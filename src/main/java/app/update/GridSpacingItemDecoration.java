package app.update;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the same space, read from a dimension resource, around every cell of a grid.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int halfSpacing;

    public GridSpacingItemDecoration(Context context, int spacingDimenId) {
        // Half the spacing on every side, so two neighbouring cells add up to the full gap. An odd
        // size loses a pixel: 9px gives 4 per side and 8 between cells.
        halfSpacing = context.getResources().getDimensionPixelSize(spacingDimenId) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
