/*
 * Extends the support TabLayout so that, once it is attached to a ViewPager, each tab is as wide
 * as its label and spaced either by a fixed margin or evenly across the layout. The constructor
 * reads the tabMatchParent attribute into matchParent and sets tabMargin. setupWithViewPager then
 * posts a pass that reaches the tab strip and each tab's text view through reflection on
 * TabLayout's private fields, and rewrites every tab's layout params.
 */
package com.torlalio.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlalio.android.R;
import com.torlalio.android.utils.DensityUtil;

import java.lang.reflect.Field;

public class TabLayoutIndicatorCompat extends TabLayout {

    // TabLayout 的宽度是否平分
    private boolean matchParent = false;

    // 布局的边界间距
    private float tabMargin;

    public TabLayoutIndicatorCompat(Context context) {
        this(context, null, 0);
    }

    public TabLayoutIndicatorCompat(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayoutIndicatorCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * With no attributes, matchParent keeps its false default and only the margin is set.
     */
    private void init(AttributeSet attrs) {
        if (attrs == null) {
            tabMargin = DensityUtil.dp2px(getContext(), 10);
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TabLayoutIndicatorCompat);

        // The tabMatchParent attribute, read by its styleable index.
        matchParent = a.getBoolean(R.styleable.TabLayoutIndicatorCompat_tabMatchParent, false);
        // The margin is 10 dp whether or not attributes are supplied; no attribute feeds into it.
        tabMargin = DensityUtil.dp2px(getContext(), 10);

        // A TypedArray must be recycled once its values have been read.
        a.recycle();
    }

    @Override
    public void setupWithViewPager(@Nullable final ViewPager viewPager) {
        super.setupWithViewPager(viewPager);
        // Posting defers the pass until the tabs created by the superclass have been added and
        // laid out, so that getWidth and the label widths are available.
        post(() -> {
            try {
                // Relies on the private field names mTabStrip and mTextView. If either one is
                // absent, the exception is caught and printed, and the tabs keep their default
                // layout.
                Field tabStripField = TabLayout.class.getDeclaredField("mTabStrip");
                tabStripField.setAccessible(true);

                LinearLayout tabStrip = (LinearLayout) tabStripField.get(TabLayoutIndicatorCompat.this);
                int tabCounts = tabStrip.getChildCount();
                for (int i = 0; i < tabCounts; i++) {
                    View tabView = tabStrip.getChildAt(i);
                    Field textViewField = tabView.getClass().getDeclaredField("mTextView");
                    textViewField.setAccessible(true);

                    TextView textView = (TextView) textViewField.get(tabView);
                    // Removes the tab's own padding so that the label width alone sets the tab
                    // width.
                    tabView.setPadding(0, 0, 0, 0);

                    // 以文字宽度作为 tab 宽度
                    int width = textView.getWidth();
                    if (width == 0) {
                        // A label that has not yet been laid out reports width 0. Measuring it
                        // with 0 specs, which mean UNSPECIFIED, gives its natural single-line
                        // width.
                        textView.measure(0, 0);
                        width = textView.getMeasuredWidth();
                    }

                    // 设置tab左右间距
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    if (matchParent) {
                        // Centres the label within an equal share of the layout. For example, a
                        // 1080 px wide layout with 3 tabs and a 200 px label gives (360 - 200) / 2
                        // = 80 px on each side.
                        params.leftMargin = (int) (((float) getWidth() / tabCounts - width) / 2);
                        params.rightMargin = (int) (((float) getWidth() / tabCounts - width) / 2);
                        // Checks again after the tab's own layout and recomputes the margins from
                        // the stored width whenever the tab's width differs from the width of the
                        // whole layout.
                        tabView.post(() -> {
                            LinearLayout.LayoutParams newParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                            if (tabView.getWidth() != getWidth()) {
                                newParams.leftMargin = (int) (((float) getWidth() / tabCounts - newParams.width) / 2);
                                newParams.rightMargin = (int) (((float) getWidth() / tabCounts - newParams.width) / 2);
                                tabView.setLayoutParams(newParams);
                                tabView.invalidate();
                            }
                        });
                    } else {
                        params.leftMargin = (int) tabMargin;
                        params.rightMargin = (int) tabMargin;
                    }

                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
