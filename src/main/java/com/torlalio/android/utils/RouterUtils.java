/*
 * Opens the home screen that matches the cached user role: coach, customer service, or the student
 * screen for any other role value.
 */
package com.torlalio.android.utils;

import android.content.Context;

import com.torlalio.android.activities.CustomerServiceMainActivity;
import com.torlalio.android.activities.StudentMainActivity;
import com.torlalio.android.coach.CoachMainActivity;
import com.torlalio.android.model.UserRole;

public class RouterUtils {
    public static void goMainActivity(Context context){
        // equals is called on each role constant, so even a null role reaches the student branch.
        String role = PreferenceUtil.getUserPref(context,PreferenceUtil.CACHE_USER_ROLE,UserRole.UNKNOWN.getType());
        if(UserRole.JIAO_LIAN.getType().equals(role)){
            CoachMainActivity.startActivity(context);
        }else if(UserRole.CUSTOMER_SERVICE.getType().equals(role)){
            CustomerServiceMainActivity.startActivity(context);
        }else{
            StudentMainActivity.startActivity(context);
        }
    }
}
