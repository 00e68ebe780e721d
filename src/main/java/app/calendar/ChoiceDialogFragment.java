/*
 * Shows a two-option dialog that spans the screen width. It records the picked option in the
 * shared static CalcClickListenerKt.isBefore, reports it to an optional callback and closes itself
 * shortly after. onCreateView inflates the choice layout and onStart restyles the window.
 * onViewCreated wires both options through findCachedView, which looks views up under the
 * fragment's root and keeps them in viewCache until onDestroyView clears it. Because lookups go
 * through getView(), they only succeed once onCreateView has returned a view.
 */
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
import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * Two choices, hou and qian. A tap sets isBefore (false for hou, true for qian) and passes that
 * same boolean to onResult. It then marks the tapped view with ic_check3ew and calls dismiss()
 * 250 ms later.
 */
public final class ChoiceDialogFragment extends DialogFragment {
   /**
    * Created lazily by findCachedView and null until the first lookup; maps boxed view ids to the
    * views found for them.
    */
   public HashMap viewCache;

   /**
    * May be null. Taps still update isBefore and schedule dismiss without it. Whatever it returns is
    * ignored.
    */
   public Function1<? super Boolean, Unit> onResult;

   /**
    * Built with the no-argument constructor, so it posts to the looper of the thread that creates
    * the fragment, and the delayed dismiss runs there.
    */
   public final Handler handler = new Handler();

   public ChoiceDialogFragment() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Passing false for attachToRoot leaves attaching the returned view to the dialog machinery;
      // a null inflater instead ends in throw null, which raises a NullPointerException.
      if (inflater != null) {
         return inflater.inflate(com.quamevo.rili.R.layout.choice, container, false);
      } else {
         f.m.c.g.e("inflater");
         throw null;
      }
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clearing drops references to views of the destroyed hierarchy, so views made for a later
      // hierarchy are looked up fresh instead of served stale.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onStart() {
      super.onStart();
      // When the dialog or its window is null, the styling below is skipped.
      Dialog dialog = getDialog();
      if (dialog != null) {
         Window window = dialog.getWindow();
         if (window != null) {
            // Color 0 has zero alpha, so the window's own background is fully transparent and only
            // what the layout draws shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: the dialog fills the width and is only as
            // tall as its content.
            attributes.width = -1;
            attributes.height = -2;
            // The edited attributes object is written back so the window applies the new size.
            window.setAttributes(attributes);
         }
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      if (view != null) {
         ((AppCompatTextView)this.findCachedView(ResourceIds.hou)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // The static flag is set before the callback runs, so a callback that reads
               // isBefore already sees the new value.
               CalcClickListenerKt.isBefore = false;
               Function1<? super Boolean, Unit> callback = ChoiceDialogFragment.this.onResult;
               if (callback != null) {
                  callback.invoke(false);
               }

               ((AppCompatTextView)ChoiceDialogFragment.this.findCachedView(ResourceIds.hou)).setCompoundDrawablesWithIntrinsicBounds(0, 0, com.quamevo.rili.R.drawable.ic_check3ew, 0);
               // Dismissal is posted 250 ms later rather than done at once, so the check mark set
               // just above stays visible briefly.
               ChoiceDialogFragment.this.handler.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     ChoiceDialogFragment.this.dismiss();
                  }
               }, 250L);
            }
         });
         ((AppCompatTextView)this.findCachedView(ResourceIds.qian)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
               // Mirrors the hou handler, with true in both the static flag and the callback
               // argument.
               CalcClickListenerKt.isBefore = true;
               Function1<? super Boolean, Unit> callback = ChoiceDialogFragment.this.onResult;
               if (callback != null) {
                  callback.invoke(true);
               }

               ((AppCompatTextView)ChoiceDialogFragment.this.findCachedView(ResourceIds.qian)).setCompoundDrawablesWithIntrinsicBounds(0, 0, com.quamevo.rili.R.drawable.ic_check3ew, 0);
               ChoiceDialogFragment.this.handler.postDelayed(new Runnable() {
                  @Override
                  public final void run() {
                     ChoiceDialogFragment.this.dismiss();
                  }
               }, 250L);
            }
         });
      } else {
         // A null view ends in throw null, raising a NullPointerException before either listener
         // is set.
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
      // A missing entry and a cached null look the same here, so an id not found under the root is
      // searched again on every call.
      if ((view = cached) == null) {
         View root = getView();
         // Before onCreateView returns, or after the view is destroyed, getView() is null and
         // nothing is cached.
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         cache.put(id, view);
      }

      return view;
   }
}
