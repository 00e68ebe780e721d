/*
 * Shows one task in a dialog that is pinned to the bottom of the screen: its title with its icon,
 * and its description. Pressing the ka button records a sign-in in the "TASKS" preferences under
 * title + desc + today's date. It then marks the bean signed and passes it, with its list
 * position, to the target fragment's onActivityResult under request code 291. Finally it dismisses
 * the dialog. onStart sizes the window each time the dialog starts. Views are looked up through a
 * per-id cache that onDestroyView clears.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.quamevo.rili.R;

import f.m.c.g;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class DakaDialog extends DialogFragment {

    /**
     * This is the same object passed to the constructor, so setting signed also changes it for any
     * other holder of that reference.
     */
    public final TaskBean bean;

    /**
     * The adapter position of the row. It is sent back so that the fragment can replace that row.
     */
    public final int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        if (inflater == null) {
            g.e("inflater");
            throw null;
        }
        return inflater.inflate(R.layout.daka_dialog, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window;
        Dialog it = getDialog();
        // If there is no dialog or no window, the window keeps its default size and background.
        if (!(it == null || (window = it.getWindow()) == null)) {
            window.setBackgroundDrawableResource(R.drawable.bg_daka);
            WindowManager.LayoutParams attr = window.getAttributes();
            // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 80 is Gravity.BOTTOM. The window spans
            // the full width, takes the height of its content and sits at the bottom.
            attr.width = -1;
            attr.height = -2;
            attr.gravity = 80;
            window.setAttributes(attr);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            TextView title = (AppCompatTextView) _$_findCachedViewById(ResourceIds.title);
            g.b(title, "title");
            title.setText(this.bean.title);
            ((AppCompatTextView) _$_findCachedViewById(ResourceIds.title)).setCompoundDrawablesWithIntrinsicBounds(this.bean.icon, 0, 0, 0);
            TextView desc = (AppCompatTextView) _$_findCachedViewById(ResourceIds.desc);
            g.b(desc, "desc");
            desc.setText(this.bean.desc);
            ((AppCompatButton) _$_findCachedViewById(ResourceIds.ka)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    Context context = DakaDialog.this.getContext();
                    if (context != null) {
                        // For title "Run", desc "5 km" on 2024-3-5, the key is "Run5 km202435",
                        // because yyyyMd does not pad the month or day. Only the key's presence is
                        // read later; the stored false is not. apply writes in the background.
                        context.getSharedPreferences("TASKS", 0).edit().putBoolean(DakaDialog.this.bean.title + DakaDialog.this.bean.desc + new SimpleDateFormat("yyyyMd", Locale.getDefault()).format(new Date()), false).apply();
                        // Without a target fragment, the sign-in is still stored, but no list row
                        // is refreshed.
                        Fragment fragment = DakaDialog.this.getTargetFragment();
                        if (fragment != null) {
                            Intent putExtra = new Intent().putExtra("position", DakaDialog.this.position);
                            TaskBean taskBean = DakaDialog.this.bean;
                            taskBean.signed = true;
                            // 291 must match the code that TaskListFragment.onActivityResult checks. "position"
                            // tells it which row to replace.
                            fragment.onActivityResult(291, 0, putExtra.putExtra("bean", taskBean));
                        }
                        DakaDialog.this.dismiss();
                        return;
                    }
                    // A null context raises a NullPointerException.
                    g.d();
                    throw null;
                }
            });
            return;
        }
        g.e("view");
        throw null;
    }

    public DakaDialog(int position2, TaskBean bean2) {
        super();
        if (bean2 == null) {
            g.e("bean");
            throw null;
        }
        this.position = position2;
        this.bean = bean2;
    }

    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null when the view does not exist yet. A null result from findViewById is retried on
     * later calls.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }
}
