/*
 * Base for the app's list tabs: subclasses supply rows through getItems() and handle taps through
 * onItemTouch(), while this class owns the FlexibleAdapter. The adapter starts empty in
 * onViewCreated. It is refilled on each resume and each time the fragment is shown again, so a tab
 * picks up data that changed while it was away.
 */
package app.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quamevo.rili.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows getItems() in the RecyclerView `list` and loads them again whenever the fragment resumes
 * or is shown again. The `add` icon stays gone until a subclass shows it.
 */
public abstract class BaseListFragment extends Fragment implements FlexibleAdapter.OnItemClickListener {
    public FlexibleAdapter adapter;

    public abstract List<IFlexible<? extends RecyclerView.ViewHolder>> getItems();

    public abstract View _$_findCachedViewById(int id);

    public abstract void _$_clearFindViewByIdCache();

    public abstract boolean onItemTouch(View view, int position);

    public abstract void setup();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.base_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // setup() runs before the adapter is created, so on the first view creation adapter is
        // still null inside it.
        setup();
        adapter = new FlexibleAdapter(new ArrayList(), this);
        RecyclerView list = (RecyclerView) _$_findCachedViewById(ResourceIds.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter exists here because onViewCreated runs before onResume in the fragment
        // lifecycle.
        adapter.updateDataSet(getItems());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            adapter.updateDataSet(getItems());
        }
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // The boolean goes back to FlexibleAdapter unchanged; ClockInTest expects false for a
        // signed row.
        return onItemTouch(view, position);
    }
}
