/*
 * Handles the end date of the gap calculation. Clicking date3 opens a DatePickerDialog at the
 * current tPlan value. Confirming copies year, month and day into that shared Calendar and
 * refreshes date3.
 */
package app.calendar

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import com.quamevo.rili.R
import java.text.SimpleDateFormat
import java.util.Calendar

class Date3PickClickListener(private val fragment: CalendarFragment,
                             private val tNow: Calendar,
                             private val dateFormat: SimpleDateFormat) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.context!!
        val onSet = Date3SetListener()
        val curY = tNow.get(Calendar.YEAR)
        val curM = tNow.get(Calendar.MONTH)
        val curD = tNow.get(Calendar.DAY_OF_MONTH)
        // Dismissing the dialog calls no listener, so the stored date stays as it was.
        val t = DatePickerDialog(context, onSet, curY, curM, curD)
        t.show()
    }

    inner class Date3SetListener() : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(p0: DatePicker?, y: Int, m: Int, d: Int) {
            tNow.set(y, m, d)
            val view = fragment.requireView().findViewById<AppCompatTextView>(R.id.date3)
            view.text = dateFormat.format(tNow.time)
        }
    }
}
