package app.update;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 根据子项计算并设置ListView的高度
*/
public class ListViewHeightUtil {

    public static boolean fixListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter!=null) {
            return setListViewHeight(listView, listAdapter, listView.getAdapter().getCount());
        }
        return false;
    }

    public static boolean setListViewHeight(ListView listView, ListAdapter listAdapter, int itemTotalCount) {
        if (listAdapter == null) {
            // pre-condition
            return false;
        }

        int totalHeight = 0;
        final int listAdapterCount = listAdapter.getCount();

        if (itemTotalCount < 0 || itemTotalCount > listAdapterCount) {
            //提供的要显示的前X项的个数错误(必须不小于0且不大于ListView的Item数)
            return false;
        }

        for (int i = 0; i< itemTotalCount; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A zero MeasureSpec means each item is measured as unspecified, so match_parent
            // heights are not respected.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // 加上分隔线的高度
        totalHeight += (listView.getDividerHeight() * itemTotalCount);

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
        return true;
    }
}
