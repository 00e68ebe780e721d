/*
 * Supplies BaseListFragment with a fixed one-item list, reports false for every item touch and
 * does nothing in setup. It keeps an id-to-view cache that _$_findCachedViewById creates lazily
 * and fills on demand, and that both onDestroyView and _$_clearFindViewByIdCache empty.
 */
package app.calendar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import eu.davidea.flexibleadapter.items.IFlexible;

import kotlin.collections.CollectionsKt;

import java.util.HashMap;
import java.util.List;

public final class ListFragment extends BaseListFragment {
   public HashMap viewCache;

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   // Finds a view by id under the fragment's root view and caches it.
   @Override
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      HashMap cache = this.viewCache;
      View cached = (View)cache.get(id);
      View view;
      if ((view = cached) == null) {
         View root = getView();
         // Returns null without caching while the fragment has no root view, either not yet
         // created or already destroyed.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         cache.put(id, view);
      }

      return view;
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public boolean onItemTouch(View view, int position) {
      return false;
   }

   @Override
   public void setup() {
   }

   @Override
   public List<IFlexible<? extends RecyclerView.ViewHolder>> getItems() {
      // Each call builds a fresh mutable list holding one new ListItem, so separate calls never
      // share the list or the item.
      return CollectionsKt.mutableListOf(new IFlexible[]{new ListItem()});
   }
}
