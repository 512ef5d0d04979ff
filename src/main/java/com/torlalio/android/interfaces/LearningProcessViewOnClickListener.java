/*
 * Callback that receives a LearningProcess value when a view is clicked.
 */
package com.torlalio.android.interfaces;

import com.torlalio.android.model.LearningProcess;

public interface LearningProcessViewOnClickListener {
    void onProcessViewClick(LearningProcess learningProcess);
}
