/*
 * Opens TaskActivity using the context of the view given at construction, not the view that was
 * clicked.
 */
package app.calendar;

import android.content.Intent;
import android.view.View;

import com.quamevo.rili.TaskActivity;

public final class StartTaskClickListener implements View.OnClickListener {
    public final View $view;

    public StartTaskClickListener(View view) {
        this.$view = view;
    }

    @Override
    public final void onClick(View it) {
        this.$view.getContext().startActivity(new Intent(this.$view.getContext(), TaskActivity.class));
    }
}
