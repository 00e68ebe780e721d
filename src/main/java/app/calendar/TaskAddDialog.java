/*
 * Collects a new task's title and description in a dialog that is pinned to the bottom of the
 * screen. Save needs both fields to be non-empty. It joins them with the current time in
 * milliseconds as "title|desc|millis" and hands that string to onTaskSaved. It then shows a toast
 * and dismisses the dialog. Cancel only dismisses. TaskListFragment later splits keys of this form
 * on "|" and reads the third part as a long, so a title or description that contains "|" shifts
 * the parts.
 */
package app.calendar;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.quamevo.rili.R;

import f.m.c.g;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class TaskAddDialog extends DialogFragment {
    /**
     * Set by the owner of the dialog. If it is null, Save still shows the toast and dismisses, but
     * the task goes nowhere.
     */
    public Function1<? super String, Unit> onTaskSaved;
    /**
     * Maps a view id to its View. It is created on the first lookup and cleared in onDestroyView.
     */
    public HashMap _$_findViewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        if (inflater == null) {
            g.e("inflater");
            throw null;
        }
        return inflater.inflate(R.layout.taskadd, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window;
        Dialog it = getDialog();
        if (!(it == null || (window = it.getWindow()) == null)) {
            window.setBackgroundDrawableResource(R.drawable.bg_taskadd);
            WindowManager.LayoutParams attr = window.getAttributes();
            // -1 is MATCH_PARENT, -2 is WRAP_CONTENT and 80 is Gravity.BOTTOM: full width, content
            // height, at the bottom.
            attr.width = -1;
            attr.height = -2;
            attr.gravity = 80;
            window.setAttributes(attr);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            ((AppCompatButton) _$_findCachedViewById(ResourceIds.cancel)).setOnClickListener(new ButtonClickListener(0, this));
            ((AppCompatButton) _$_findCachedViewById(ResourceIds.save)).setOnClickListener(new ButtonClickListener(1, this));
            return;
        }
        g.e("view");
        throw null;
    }

    /**
     * The dialog is held as Object and cast to TaskAddDialog on each click.
     */
    public static final class ButtonClickListener implements View.OnClickListener {
        public final int index;
        public final Object dialog;

        public ButtonClickListener(int i, Object obj) {
            this.index = i;
            this.dialog = obj;
        }

        @Override
        public final void onClick(View v) {
            int i = this.index;
            if (i == 1) {
                AppCompatEditText title = (AppCompatEditText) ((TaskAddDialog) this.dialog)._$_findCachedViewById(ResourceIds.title);
                g.b(title, "title");
                // String.valueOf turns a null text into "null", which counts as a non-empty title.
                String titleString = String.valueOf(title.getText());
                AppCompatEditText desc = (AppCompatEditText) ((TaskAddDialog) this.dialog)._$_findCachedViewById(ResourceIds.desc);
                g.b(desc, "desc");
                String descString = String.valueOf(desc.getText());
                boolean hasDesc = true;
                // Whitespace-only text counts as present, because only the length is checked.
                boolean hasTitle = titleString.length() > 0;
                if (descString.length() <= 0) {
                    hasDesc = false;
                }
                // If either field is empty, nothing happens: there is no message and the dialog
                // stays open.
                if (hasTitle && hasDesc) {
                    Function1 callback = ((TaskAddDialog) this.dialog).onTaskSaved;
                    if (callback != null) {
                        // task stored as "title|desc|creation time"
                        callback.invoke(titleString + "|" + descString + "|" + System.currentTimeMillis());
                    }
                    Context context = ((TaskAddDialog) this.dialog).getContext();
                    if (context != null) {
                        Toast.makeText(context, R.string.task_add, 0).show();
                        ((TaskAddDialog) this.dialog).dismiss();
                        return;
                    }
                    // A null context raises a NullPointerException after the callback has already
                    // run.
                    g.d();
                    throw null;
                }
            } else if (i == 0) {
                ((TaskAddDialog) this.dialog).dismiss();
            } else {
                // Any other index raises a NullPointerException.
                throw null;
            }
        }
    }

    /**
     * Returns null when the view does not exist yet. A cached null is looked up again on the next
     * call.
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
