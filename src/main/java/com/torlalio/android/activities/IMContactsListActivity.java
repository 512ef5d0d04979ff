/*
 * Lists IM contacts fetched through UserManager and keeps only those flagged to show. The tapped
 * contact's id, name and type go back to the caller with RESULT_OK.
 */
package com.torlalio.android.activities;

import android.content.Context;
import android.content.Intent;

import com.torlalio.android.adapter.BaseRecyclerViewAdapter;
import com.torlalio.android.adapter.IMContactAdapter;
import com.torlalio.android.base.BaseRecyclerViewActivity;
import com.torlalio.android.biz.UserManager;
import com.torlalio.android.model.IMContact;
import com.torlalio.android.utils.JsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class IMContactsListActivity extends BaseRecyclerViewActivity<IMContact> {

  public static final int REQUEST_CODE = 110;

  public static void startActivity(Context context) {
    Intent intent = new Intent(context, IMContactsListActivity.class);
    context.startActivity(intent);
  }

  @Override protected void requestData() {
    UserManager.getInstance().apiIMContactList(this, getDefaultHttpHandler());
  }

  /**
   * Reads the contact field as a JSON string and maps it to IMContact objects. Only contacts whose
   * show value equals "1" are kept, and a null show value is simply skipped. Any exception,
   * whether thrown during parsing or iteration, is printed and yields null instead of a list.
   */
  @Override protected List<IMContact> getListFromResponse(String response) {
    try {
      JSONObject jsonObject = new JSONObject(response);
      List<IMContact> items =
          JsonUtil.getObjectList(jsonObject.optString("contact"), IMContact.class);

      List<IMContact> shownContacts = new ArrayList<>();
      for (IMContact contact : items) {
        if ("1".equals(contact.getShow())) {
          shownContacts.add(contact);
        }
      }
      return shownContacts;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override protected BaseRecyclerViewAdapter<IMContact> initListViewAdapter() {
    return new IMContactAdapter(this);
  }

  /**
   * The extras are keyed id, name and type. The screen finishes right away, so one tap makes the
   * selection.
   */
  @Override protected void onListItemClick(IMContact item, int position) {
    final Intent intent = new Intent();
    intent.putExtra("id", item.getId());
    intent.putExtra("name", item.getName());
    intent.putExtra("type", item.getType());
    setResult(RESULT_OK, intent);
    finish();
  }
}
