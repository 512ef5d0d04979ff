/*
 * Shows a grid of six SmartCardRecharge items, and tapping a cell marks it checked through the
 * adapter.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.torlalio.android.R;
import com.torlalio.android.adapter.SmartCardRechargeAdapter;
import com.torlalio.android.base.BaseActivity;
import com.torlalio.android.model.SmartCardRecharge;

public class HomeSmartCardActivity extends BaseActivity {

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, HomeSmartCardActivity.class);
    context.startActivity(intent);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_home_smart_card;
  }

  @Override protected void initView() {
    initGridView();
  }

  @BindView(R.id.gridView) GridView mGridView;

  private void initGridView() {
    // The adapter is final so the click listener can use it. Each item is default-constructed,
    // giving six cells.
    final SmartCardRechargeAdapter adapter = new SmartCardRechargeAdapter(this, false);
    adapter.addItem(new SmartCardRecharge());
    adapter.addItem(new SmartCardRecharge());
    adapter.addItem(new SmartCardRecharge());
    adapter.addItem(new SmartCardRecharge());
    adapter.addItem(new SmartCardRecharge());
    adapter.addItem(new SmartCardRecharge());
    mGridView.setAdapter(adapter);
    // The grid position is passed straight to the adapter, so it maps to the items in the order
    // they were added, 0 to 5.
    mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setItemChecked(position);
      }
    });
  }

  @Override protected void initData() {

  }
}
