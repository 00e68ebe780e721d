/*
 * Measures with the width spec in both directions, so the height follows the width, e.g. exactly
 * 300 px wide gives 300 px tall.
 */
package com.quamevo.rili;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SquareConstraintLayout extends ConstraintLayout {
    public SquareConstraintLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i);
    }
}
