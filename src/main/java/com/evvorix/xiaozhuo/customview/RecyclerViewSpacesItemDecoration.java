/*
 * Item decoration that sets spacing around each RecyclerView item from a map keyed by side name; a
 * missing key leaves that side untouched. The map is kept by reference, so changes made to it
 * later take effect on the next layout pass.
 */
package com.evvorix.xiaozhuo.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;

public class RecyclerViewSpacesItemDecoration extends RecyclerView.ItemDecoration{
    private HashMap<String,Integer> spacings;
    public  RecyclerViewSpacesItemDecoration(HashMap<String ,Integer> spacings)
    {
        this.spacings=spacings;
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int currentPosition=parent.getChildAdapterPosition(view);
        int total=parent.getAdapter().getItemCount();

        if(this.spacings.get("top_decoration")!=null)
        outRect.top=this.spacings.get("top_decoration");
        if(this.spacings.get("left_decoration")!=null)
        outRect.left=this.spacings.get("left_decoration");
        // The last item gets no right spacing: with 5 items, position 4 equals total-1 and is
        // skipped, so a horizontal row ends flush with the parent edge.
        if(this.spacings.get("right_decoration")!=null&&currentPosition!=total-1)
        outRect.right=this.spacings.get("right_decoration");
        if(this.spacings.get("bottom_decoration")!=null&&currentPosition!=total)
        outRect.bottom=this.spacings.get("bottom_decoration");
    }


}
