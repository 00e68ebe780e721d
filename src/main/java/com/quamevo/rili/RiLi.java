/*
 * On app start, seeds the "TASKS" preferences with 0 for every name in the task array that has no
 * stored value yet, leaving existing values untouched.
 */
package com.quamevo.rili;

import android.app.Application;
import android.content.SharedPreferences;

public final class RiLi extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences sharedPreferences = getSharedPreferences("TASKS", 0);
        for (String str : getResources().getStringArray(R.array.task)) {
            if (!sharedPreferences.contains(str)) {
                sharedPreferences.edit().putLong(str, 0).apply();
            }
        }
    }
}
