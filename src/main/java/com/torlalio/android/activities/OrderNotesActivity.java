/*
 * Lets the user edit an order's notes and hands the text back to the caller.
 * startActivityForResult puts the current notes in the Intent, getBundleData reads them back, and
 * initView places them in the EditText. Submit then returns the edited text with RESULT_OK under
 * the same key. Leaving the screen any other way returns RESULT_CANCELED with no data.
 */
package com.torlalio.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.torlalio.android.R;
import com.torlalio.android.base.BaseActivity;

/**
 * 订单备注：edits the notes of an order and returns them to the caller under "notes".
 */
public class OrderNotesActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The caller checks this code in onActivityResult before reading the "notes" extra.
     */
    public static final int REQUEST_CODE = 105;
    private static final String BUNDLE_ARG_KEY_NOTES = "notes";

    private String mNotes;
    private EditText mEtNotes;

    /**
     * notes may be null; the screen then starts empty.
     */
    public static void startActivityForResult(Activity activity, String notes) {
        Intent intent = new Intent(activity, OrderNotesActivity.class);
        intent.putExtra(BUNDLE_ARG_KEY_NOTES, notes);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_notes;
    }

    @Override
    protected void getBundleData(Bundle bundle) {
        // A null bundle leaves mNotes null, which initView then shows as an empty field.
        if (bundle != null) {
            mNotes = bundle.getString(BUNDLE_ARG_KEY_NOTES);
        }
    }

    @Override
    protected void initView() {
        mEtNotes = (EditText) findViewById(R.id.notes);
        mEtNotes.setText(mNotes);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // nothing to do
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            Intent data = new Intent();
            // The returned value comes from the field's current text, so it is never null but may
            // be empty. Clearing the field returns "" rather than keeping the old notes.
            data.putExtra(BUNDLE_ARG_KEY_NOTES, mEtNotes.getText().toString());
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
