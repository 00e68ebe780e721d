/*
 * Shows the about screen and turns three of its text views into links that each open a different
 * activity. After inflation, onViewCreated attaches a LinkClickListener to each of the views fuwu,
 * yinsi and fk, passing index 0, 1 or 2. The listener's index picks the activity to start from the
 * fragment's context. Views are found through _$_findCachedViewById, which keeps found views in a
 * map keyed by id. onDestroyView clears that map so that views from a destroyed hierarchy are not
 * returned once the view is created again.
 */
package app.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.quamevo.rili.FakeFeedbackActivity;
import com.quamevo.rili.R;
import com.quamevo.rili.TextActivity;
import com.quamevo.rili.YinsiActivity;

import f.m.c.g;

import java.util.HashMap;

public final class AboutFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {
        // A null inflater ends in throw null, which raises a NullPointerException.
        if (inflater == null) {
            g.e("inflater");
            throw null;
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.guanyu, container, false);
    }

    /**
     * One listener class serves all three links. The fragment is held as Object and cast to
     * AboutFragment on each click, so it must be an AboutFragment.
     */
    public static final class LinkClickListener implements View.OnClickListener {
        public final int index;
        public final Object fragment;

        public LinkClickListener(int i, Object obj) {
            this.index = i;
            this.fragment = obj;
        }

        @Override
        public final void onClick(View v) {
            int i = this.index;
            // Index 0 opens TextActivity, 1 opens YinsiActivity and 2 opens FakeFeedbackActivity.
            if (i == 2) {
                ((AboutFragment) this.fragment).startActivity(new Intent(((AboutFragment) this.fragment).getContext(), FakeFeedbackActivity.class));
            } else if (i == 1) {
                ((AboutFragment) this.fragment).startActivity(new Intent(((AboutFragment) this.fragment).getContext(), YinsiActivity.class));
            } else if (i == 0) {
                ((AboutFragment) this.fragment).startActivity(new Intent(((AboutFragment) this.fragment).getContext(), TextActivity.class));
            } else {
                // Any other index raises a NullPointerException.
                throw null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            ((AppCompatTextView) _$_findCachedViewById(ResourceIds.fuwu)).setOnClickListener(new LinkClickListener(0, this));
            ((AppCompatTextView) _$_findCachedViewById(ResourceIds.yinsi)).setOnClickListener(new LinkClickListener(1, this));
            ((AppCompatTextView) _$_findCachedViewById(ResourceIds.fk)).setOnClickListener(new LinkClickListener(2, this));
            return;
        }
        g.e("view");
        throw null;
    }

    /**
     * Maps a view id to its View. The map is created on the first lookup.
     */
    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this._$_findViewCache;
        // The map is null if no lookup ever ran.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null without caching when there is no view yet. A stored null is treated as a miss,
     * so findViewById is tried again on the next call.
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
