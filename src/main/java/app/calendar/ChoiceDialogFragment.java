package app.calendar;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;

/**
 * Two choices, hou and qian. A tap sets d.b.k.r.z (false for hou, true for qian) and passes that
 * same boolean to onResult. It then marks the tapped view with ic_check3ew and calls e0(false,
 * false) 250 ms later.
 */
public final class ChoiceDialogFragment extends d.k.a.c {
   /**
    * Created lazily by findCachedView and keyed by view id. It can hold null entries, which are
    * looked up again on the next call.
    */
   public HashMap viewCache;

   /**
    * May be null. Taps still update d.b.k.r.z and schedule e0 without it. Whatever c returns is
    * ignored.
    */
   public f.m.b.l<? super Boolean, f.h> onResult;

   /**
    * The no-argument Handler is bound to the looper of the thread that builds this fragment, so
    * the delayed runnables run on that thread.
    */
   public final Handler handler = new Handler();

   public ChoiceDialogFragment() {
   }

   @Override
   public View E(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // A null inflater is rejected. If f.m.c.g.e returns, `throw null` raises a
      // NullPointerException.
      if (inflater != null) {
         // attachToRoot is false: container only supplies layout params, and the returned view is
         // not added to it here.
         return inflater.inflate(com.quamevo.rili.R.layout.choice, container, false);
      } else {
         f.m.c.g.e("inflater");
         throw null;
      }
   }

   @Override
   public void G() {
      super.G();
      // findCachedView only repeats a lookup when the stored entry is null, so stale views would
      // stick unless the cache is emptied here.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void M() {
      super.M();
      // When f0 or its window is null, the styling below is skipped.
      Dialog dialog = this.f0;
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // Colour 0 is ARGB 0x00000000, a fully transparent background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height.
            attributes.width = -1;
            attributes.height = -2;
            // The edited params take effect only once they are set back on the window.
            window.setAttributes(attributes);
         }
      }
   }

   @Override
   public void O(View view, Bundle savedInstanceState) {
      if (view != null) {
         ((AppCompatTextView)this.findCachedView(ResourceIds.hou)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // Set before onResult runs, so anything that reads it during the callback sees
               // false.
               d.b.k.r.z = false;
               f.m.b.l<? super Boolean, f.h> callback = ChoiceDialogFragment.this.onResult;
               if (callback != null) {
                  f.h result = (f.h)callback.c(false);
               }

               ((AppCompatTextView)ChoiceDialogFragment.this.findCachedView(ResourceIds.hou)).setCompoundDrawablesWithIntrinsicBounds(0, 0, com.quamevo.rili.R.drawable.ic_check3ew, 0);
               // e0 is deferred 250 ms, so the check drawable is set first. Each extra tap posts
               // another call.
               ChoiceDialogFragment.this.handler.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     ChoiceDialogFragment.this.e0(false, false);
                  }
               }, 250L);
            }
         });
         ((AppCompatTextView)this.findCachedView(ResourceIds.qian)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // Same sequence as the hou listener, with true in place of false.
               d.b.k.r.z = true;
               f.m.b.l<? super Boolean, f.h> callback = ChoiceDialogFragment.this.onResult;
               if (callback != null) {
                  f.h result = (f.h)callback.c(true);
               }

               ((AppCompatTextView)ChoiceDialogFragment.this.findCachedView(ResourceIds.qian)).setCompoundDrawablesWithIntrinsicBounds(0, 0, com.quamevo.rili.R.drawable.ic_check3ew, 0);
               ChoiceDialogFragment.this.handler.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     ChoiceDialogFragment.this.e0(false, false);
                  }
               }, 250L);
            }
         });
      } else {
         // Same null rule as for the inflater.
         f.m.c.g.e("view");
         throw null;
      }
   }

   // Finds a view by id under the fragment's root view and caches it.
   public View findCachedView(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      HashMap cache = this.viewCache;
      View cached = (View)cache.get(id);
      View view;
      // A null entry, whether missing or stored, triggers a fresh lookup.
      if ((view = cached) == null) {
         View root = this.I;
         // With root null, nothing is cached. Later calls can then still find the view once root
         // is set.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         // The int id is boxed as an Integer key. A null result is stored too, but is retried next
         // time.
         cache.put(id, view);
      }

      return view;
   }
}
