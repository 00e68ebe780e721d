/*
 * Hosts four fragments in one content container and switches between them from a bottom navigation
 * bar. Each selection hides all of them and then shows or lazily creates the chosen one, all in a
 * single transaction. The fragment references live in fields that onCreate refills by tag after a
 * recreation, so the listener reuses existing instances instead of adding copies. On each start it
 * fills the shared PermissionStore lists with the storage and location permissions not yet
 * granted. It then either reports them straight to the result callback or opens
 * PermissionActivity.
 */
package com.quamevo.rili;

import app.calendar.AboutFragment;
import app.calendar.ListFragment;
import app.calendar.CalendarFragment;
import app.calendar.TaskListFragment;
import app.calendar.PermissionResultHandler;
import app.calendar.ResourceIds;
import permission.ui.PermissionStore;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zenronix.permissionlib.PermissionActivity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MainActivity extends AppCompatActivity {
    /**
     * Maps a view id to the View found for it; findCachedViewById creates it on first use.
     */
    public HashMap viewCache;
    public Fragment aboutFragment;
    public Fragment calculatorFragment;
    public Fragment calendarFragment;
    public Fragment clockFragment;
    /**
     * Id of the last menu item the listener handled; null until the first selection.
     */
    public Integer selectedItemId;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.zhu);
        // After a recreation the manager brings the fragments back itself; take them up by tag.
        FragmentManager manager = getSupportFragmentManager();
        aboutFragment = manager.findFragmentByTag("about");
        clockFragment = manager.findFragmentByTag("clock");
        calculatorFragment = manager.findFragmentByTag("jisuan");
        calendarFragment = manager.findFragmentByTag("rili");
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findCachedViewById(ResourceIds.navigation);
        // A null tint list makes the bar draw each icon in its own colors instead of tinting it.
        bottomNavigationView.setItemIconTintList(null);
        ((BottomNavigationView) findCachedViewById(ResourceIds.navigation)).setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Hide every fragment, then show the selected one, creating it on first use.
                if (clockFragment != null) {
                    transaction.hide(clockFragment);
                }
                if (calendarFragment != null) {
                    transaction.hide(calendarFragment);
                }
                if (calculatorFragment != null) {
                    transaction.hide(calculatorFragment);
                }
                if (aboutFragment != null) {
                    transaction.hide(aboutFragment);
                }
                // Each tag passed to add matches the one onCreate looks up, so a recreated
                // activity finds and reuses the fragment rather than creating another. An id
                // outside the four cases leaves every fragment hidden.
                switch (item.getItemId()) {
                    case R.id.about:
                        if (aboutFragment == null) {
                            aboutFragment = new AboutFragment();
                            transaction.add(R.id.content, aboutFragment, "about");
                        } else {
                            transaction.show(aboutFragment);
                        }
                        break;
                    case R.id.clock:
                        if (clockFragment == null) {
                            clockFragment = new TaskListFragment();
                            transaction.add(R.id.content, clockFragment, "clock");
                        } else {
                            transaction.show(clockFragment);
                        }
                        break;
                    case R.id.jisuan:
                        if (calculatorFragment == null) {
                            calculatorFragment = new ListFragment();
                            transaction.add(R.id.content, calculatorFragment, "jisuan");
                        } else {
                            transaction.show(calculatorFragment);
                        }
                        break;
                    case R.id.rili:
                        if (calendarFragment == null) {
                            calendarFragment = new CalendarFragment();
                            transaction.add(R.id.content, calendarFragment, "rili");
                        } else {
                            transaction.show(calendarFragment);
                        }
                        break;
                    default:
                        break;
                }
                // Recorded even for an id that matched no case, so restoreSelectedItem would
                // select it again.
                selectedItemId = item.getItemId();
                transaction.commit();
                // Returning true lets the bar mark the item as selected.
                return true;
            }
        });
    }

    /**
     * Reselects the stored item, or the clock item when none is stored yet; setSelectedItemId runs
     * the listener above, which shows the matching fragment.
     */
    public static final void restoreSelectedItem(MainActivity activity) {
        BottomNavigationView bottomNavigationView = (BottomNavigationView) activity.findCachedViewById(ResourceIds.navigation);
        Integer num = activity.selectedItemId;
        bottomNavigationView.setSelectedItemId(num != null ? num.intValue() : R.id.clock);
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Descriptions and permission names are parallel lists: the description at index n belongs
        // to the permission at index n, and the loop below relies on that pairing.
        List descriptions = CollectionsKt.mutableListOf(new String[]{getString(R.string.mani_permisiion_write), getString(R.string.mani_permisiion_local)});
        List permissions = CollectionsKt.mutableListOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION"});
        PermissionStore.totalPermissionsDescriptions = descriptions;
        PermissionStore.totalPermissions = permissions;
        PermissionResultHandler onResult = new PermissionResultHandler(this);
        // The missing lists are replaced on every start, so entries from an earlier start do not
        // pile up.
        PermissionStore.unPermissions = new ArrayList<>();
        PermissionStore.unPermissionsDescriptions = new ArrayList<>();
        PermissionStore.resultCallback = onResult;
        Iterable<String> iterable = PermissionStore.totalPermissions;
        for (String str : iterable) {
            // Below API 23 nothing is added. A permission whose check result is not 0 brings along
            // the description at its own index, e.g. a missing location permission at index 1 adds
            // description 1.
            if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(str) != 0) {
                List<String> list = PermissionStore.unPermissions;
                list.add(str);
                List<String> list2 = PermissionStore.totalPermissions;
                int indexOf = list2.indexOf(str);
                List list3 = PermissionStore.unPermissionsDescriptions;
                List list4 = PermissionStore.totalPermissionsDescriptions;
                list3.add(list4.get(indexOf));
            }
        }
        // Read from the "permission_lib" preferences, with false when the key is absent.
        boolean z = getSharedPreferences("permission_lib", 0).getBoolean("permission_agree", false);
        List<String> list5 = PermissionStore.unPermissions;
        // With nothing missing, or with the permission_agree flag true, the callback receives the
        // missing list and false, and no screen opens. Example: location not granted but the flag
        // true gives the callback [location permission] and false.
        if (list5.size() <= 0 || z) {
            Function2 callback = PermissionStore.resultCallback;
            List<String> list6 = PermissionStore.unPermissions;
            callback.invoke(list6, Boolean.FALSE);
            return;
        }
        Intent intent = new Intent(this, PermissionActivity.class);
        intent.addFlags(268435456);
        // simpleStyle false makes PermissionActivity show its full layout with the agreement
        // texts.
        intent.putExtra("simpleStyle", false);
        startActivity(intent);
    }

    /**
     * Looks each id up once and returns the stored View afterwards; a lookup that finds nothing
     * stores null, which reads as a miss, so that id is searched again on every call.
     */
    public View findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
