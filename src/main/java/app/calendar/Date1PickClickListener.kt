/*
 * Lets the user pick the date held in the fragment's tNow. A click opens a DatePickerDialog seeded
 * from that Calendar. The chosen date is written back into the same object and shown in date1,
 * where mode 0 of CalcClickListener later reads it.
 */
package app.calendar

import android.app.DatePickerDialog
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatTextView
import com.quamevo.rili.R
import java.text.SimpleDateFormat
import java.util.Calendar

class Date1PickClickListener(private val fragment: CalendarFragment,
                             private val tNow: Calendar,
                             private val dateFormat: SimpleDateFormat) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.context!!
        val onSet = Date1SetListener()
        val curY = tNow.get(Calendar.YEAR)
        val curM = tNow.get(Calendar.MONTH)
        val curD = tNow.get(Calendar.DAY_OF_MONTH)
        val t = DatePickerDialog(context, onSet, curY, curM, curD)
        t.show()
    }

    inner class Date1SetListener : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(p0: DatePicker?, y: Int, m: Int, d: Int) {
            // set keeps the time of day, and the picker's month is 0-based like Calendar's.
            tNow.set(y, m, d)
            val view = fragment.requireView().findViewById<AppCompatTextView>(R.id.date1)
            view.text = dateFormat.format(tNow.time)
        }
    }
}
