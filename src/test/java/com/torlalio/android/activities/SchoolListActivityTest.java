/*
 * Exercises the school list's three sort tabs, paging, retry after a failed page, search, and a
 * second opening of the list. tabs walks the view tree under the ViewPager and, for each
 * RecyclerView it finds, reads every adapter position. Rows with a dsName give the school name;
 * other rows, such as footers, give their joined text. Lists come back in view-tree order, which
 * the tests treat as tab order.
 */
package com.torlalio.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torlalio.android.AppHost;
import com.torlalio.android.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 10: the school list with its sort tabs (综合/距离/价格), search and paging. */
@RunWith(RobolectricTestRunner.class)
public class SchoolListActivityTest {

    /** The school names each tab's list shows (every row, scrolled through), tab by tab. */
    private static List<List<String>> tabs(AppHost host) {
        List<List<String>> tabs = new ArrayList<>();
        collect(host.top().findViewById(R.id.viewPager), tabs);
        return tabs;
    }

    private static void collect(View view, List<List<String>> tabs) {
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            List<String> names = new ArrayList<>();
            // The item count includes the footer row, so a full first page of 10 schools yields 11
            // entries.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // RecyclerView keeps view holders only for rows in its laid-out window. Each
                // position is therefore scrolled to, then the list is measured and laid out at
                // 480×800, so that findViewHolderForAdapterPosition finds a holder instead of
                // null.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 800);
                TextView name = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.dsName);
                // Footer rows have no dsName, so their text is gathered recursively instead.
                names.add(name != null ? name.getText().toString() : text(list.findViewHolderForAdapterPosition(i).itemView));
            }
            tabs.add(names);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tabs);
            }
        }
    }

    /** The text of a footer row, e.g. "没有更多了". */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Joins child texts with no separator, so a view that is neither a TextView nor a
        // ViewGroup gives an empty string.
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    @Test
    public void loadMoreBringsTheNextPageOnceAndAShortPageIsTheLast() {
        AppHost host = new AppHost().registerStudent("13800090001", "abc12345").run("tab:0;click:moreDriverSchool");
        assertTrue(host.top() instanceof SchoolListActivity);
        List<String> first = tabs(host).get(0);
        // a full page of 10 is not the last: its footer asks for more (and showing it loads page 2)
        assertEquals(11, first.size());
        host.run("item:recyclerView=10");
        List<String> all = tabs(host).get(0);
        // 11 Hefei schools: page 1 (10) + page 2 (1), each school once, then the no-more footer
        assertEquals(12, all.size());
        // The set over the first 11 entries keeps size 11 only if no school appears on both pages.
        assertEquals(11, new LinkedHashSet<>(all.subList(0, 11)).size());
        assertEquals("没有更多了", all.get(11));
    }

    @Test
    public void aFailedPageOffersARetryAndAPullWithNoNetworkStopsItsSpinner() {
        AppHost host = new AppHost().registerStudent("13800092601", "abc12345")
                .run("tab:0;click:moreDriverSchool;server:off;item:recyclerView=10");
        assertEquals("加载失败，点击重试", tabs(host).get(0).get(10));
        // the tap brings back the load-more footer, and showing it asks for the page again
        assertEquals("正在加载…", tabs(host.run("server:on;item:recyclerView=10")).get(0).get(10));
        // After the wait, the retried page arrives: 10 schools plus 1, then the no-more footer,
        // makes 12.
        List<String> all = tabs(host.run("wait")).get(0);
        assertEquals(12, all.size());
        assertEquals("没有更多了", all.get(11));

        // A pull to refresh with the network off must not leave the refreshing state in the dump.
        host.run("network:off;pull:recyclerView");
        assertFalse(host.dump().contains("(refreshing)"));
    }

    @Test
    public void priceTabSortsByFeeAndSearchFindsOneSchoolOrNone() {
        AppHost host = new AppHost().registerStudent("13800090002", "abc12345").run("tab:0;click:moreDriverSchool");
        // Index 2 is the price tab, whose first three rows are checked in fee order.
        List<String> price = tabs(host).get(2);
        assertEquals("瑶海驾校", price.get(0));
        assertEquals("蜀山驾校", price.get(1));
        assertEquals("庐阳驾校", price.get(2));

        host.run("text:searchContent=瑶海;ime:searchContent");
        // The search applies to all three tabs, each showing the single match followed by the
        // no-more footer.
        for (List<String> tab : tabs(host)) {
            assertEquals("[瑶海驾校, 没有更多了]", tab.toString());
        }
        host.run("text:searchContent=不存在的驾校;ime:searchContent");
        // A search with no match leaves every list empty, with no footer row, and shows the empty
        // view.
        for (List<String> tab : tabs(host)) {
            assertTrue(tab.isEmpty());
        }
        assertTrue(host.dump().contains("emptyView: 暂无数据"));
    }

    @Test
    public void aSearchInTheListOpenedAgainReachesOnlyItsOwnTabs() {
        AppHost host = new AppHost().registerStudent("13800090013", "abc12345")
                .run("tab:0;click:moreDriverSchool;back;click:moreDriverSchool;text:searchContent=瑶海;ime:searchContent");
        for (List<String> tab : tabs(host)) {
            assertEquals("[瑶海驾校, 没有更多了]", tab.toString());
        }
    }
}
