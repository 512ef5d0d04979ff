// Stand-in for the JD-style address selector library (a fork with String ids, not served by any registry): walks province, city and county lists.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

/**
 * A row of level tabs above a list. Picking an item asks the provider for the next level; picking
 * a county reports the three choices. Tapping a tab goes back to that level's list.
 */
public class AddressSelector {

    private static final String HINT = "请选择";

    private final Context mContext;
    private final LinearLayout mView;
    private final LinearLayout mTabs;
    private final ArrayAdapter<String> mAdapter;
    private AddressProvider mProvider;
    private OnAddressSelectedListener mListener;

    /** The lists of the three levels, the level shown, and the choices made so far. */
    private final List<?>[] mLists = new List<?>[3];
    private int mLevel;
    private Province mProvince;
    private City mCity;
    /** Bumped on every request, so a late answer for a level the user has left is dropped. */
    private int mRequest;

    public AddressSelector(Context context) {
        mContext = context;
        mView = new LinearLayout(context);
        mView.setOrientation(LinearLayout.VERTICAL);
        mView.setBackgroundColor(Color.WHITE);
        mTabs = new LinearLayout(context);
        mView.addView(mTabs);
        mAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener((parent, v, position, id) -> onItemPicked(position));
        mView.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        openLevel(0);
    }

    public View getView() {
        return mView;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        mListener = listener;
    }

    public void setAddressProvider(AddressProvider provider) {
        mProvider = provider;
        mProvince = null;
        mCity = null;
        openLevel(0);
        if (provider != null) {
            provider.provideProvinces(receiver(0, ++mRequest));
        }
    }

    private void onItemPicked(int position) {
        Object item = mLists[mLevel].get(position);
        if (mLevel == 0) {
            mProvince = (Province) item;
            mCity = null;
            openLevel(1);
            mProvider.provideCitiesWith(mProvince.id, receiver(1, ++mRequest));
        } else if (mLevel == 1) {
            mCity = (City) item;
            openLevel(2);
            mProvider.provideCountiesWith(mCity.id, receiver(2, ++mRequest));
        } else if (mListener != null) {
            mListener.onAddressSelected(mProvince, mCity, (County) item);
        }
    }

    private <T> AddressProvider.AddressReceiver<T> receiver(final int level, final int request) {
        return data -> {
            if (request != mRequest) {
                return;
            }
            mLists[level] = data == null ? new ArrayList<T>() : data;
            showLevel(level);
        };
    }

    /** Starts a level with an empty list, which its answer fills. */
    private void openLevel(int level) {
        mLists[level] = new ArrayList<>();
        showLevel(level);
    }

    /** Shows a level's list and rebuilds the tabs up to it. */
    private void showLevel(int level) {
        mLevel = level;
        mAdapter.clear();
        for (Object item : mLists[level]) {
            mAdapter.add(nameOf(item));
        }
        mTabs.removeAllViews();
        String[] labels = {mProvince == null ? HINT : mProvince.name, mCity == null ? HINT : mCity.name, HINT};
        for (int i = 0; i <= level; i++) {
            TextView tab = new TextView(mContext);
            tab.setText(i == level ? HINT : labels[i]);
            tab.setTextColor(i == level ? Color.RED : Color.DKGRAY);
            tab.setPadding(24, 24, 24, 24);
            final int target = i;
            tab.setOnClickListener(v -> {
                if (target < mLevel) {
                    mRequest++;
                    showLevel(target);
                }
            });
            mTabs.addView(tab);
        }
    }

    private static String nameOf(Object item) {
        if (item instanceof Province) {
            return ((Province) item).name;
        }
        if (item instanceof City) {
            return ((City) item).name;
        }
        return item == null ? "" : ((County) item).name;
    }
}
