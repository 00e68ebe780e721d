/*
 * Handles both calculate buttons of the date page, chosen by mode. Mode 0 shifts a date by a typed
 * day count and shows extra fields from the matching findHoliday line. Mode 1 shows the whole-day
 * gap between two calendars. The Calendar objects it holds are the same ones the picker listeners
 * mutate, so each click reads the latest picks. The objs argument must be a SimpleDateFormat for
 * mode 0 and a Calendar for mode 1, or the cast throws.
 */
package app.calendar

import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.quamevo.rili.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The direction that ChoiceDialogFragment sets: true is 前 (qian), false is 后 (hou).
 */
@JvmField
var isBefore = false

class CalcClickListener(private val mode:Int, private val fragment: CalendarFragment,
                        private val tNow: Calendar, private val objs: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when(mode){
            0-> {
                // Empty or non-numeric input falls back to 0, so the result is the start date
                // itself.
                val retreat = try{
                    val input = fragment.requireView().findViewById<AppCompatEditText>(R.id.input)
                    input.text.toString().toInt()

                }catch(e:Exception){ 0 }

                // 在副本上推算，原日期保持不变
                val tResult = tNow.clone() as Calendar
                // With isBefore true and 10 typed, the copy moves 10 days back; with false it
                // moves 10 days forward.
                tResult.add(Calendar.DATE, if (isBefore) -retreat else retreat)
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.result1).visibility = View.VISIBLE
                fragment.requireView().findViewById<AppCompatTextView>(R.id.rdate1).text = (objs as SimpleDateFormat).format(tResult.time)
                val weekFormat = SimpleDateFormat("E", Locale.getDefault())
                // Calendar.MONTH is 0-based, which is the form findHoliday expects.
                val merge = findHoliday(fragment.context!!, tResult.get(Calendar.YEAR), tResult.get(Calendar.MONTH), tResult.get(Calendar.DAY_OF_MONTH))
                val text = merge?.split(",")?.map { it.trim() }

                // If no asset line matches the date, rndate1 keeps its old text; a matching line
                // needs at least 30 comma fields for these indexes.
                text?.let {
                    fragment.requireView().findViewById<AppCompatTextView>(R.id.rndate1).text =
                        buildString {
                            append(text[23])
                            append(text[27])
                            append('年')
                            append(text[28])
                            append(text[29])

                            append(' ')
                            append(weekFormat.format(tResult.time))

                            append(' ')
                            append(retreat)
                            append('天')
                            append(' ')
                            append(if (isBefore) "前" else "后")
                        }
                }
            }
            // The gap is tNow minus objs, which in the fragment is date3 minus date2, so the
            // default seven-day gap shows 7天 and an earlier date3 gives a negative count.
            1-> {
                fragment.requireView().findViewById<LinearLayoutCompat>(R.id.layout2).visibility = View.VISIBLE
                fragment.requireView().findViewById<AppCompatTextView>(R.id.result2).text =
                    // Both keep their time of day, so rounding drops only a daylight-saving hour.
                    Math.round((tNow.timeInMillis - (objs as Calendar).timeInMillis)/86400000.0).toString() + "天"
            }
            else -> throw NullPointerException()
        }
    }
}
