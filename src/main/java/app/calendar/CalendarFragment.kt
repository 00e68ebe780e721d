/*
 * Sets up the date-calculation page with one date to shift by days and a pair of dates whose
 * distance in days is counted. Each date lives in a Calendar handed both to a picker listener,
 * which mutates it, and to a CalcClickListener, which reads it on click. Because they share these
 * objects, no other state passes between them. The pair starts as today and seven days later.
 */
package app.calendar

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.quamevo.rili.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// 日期推算页面
class CalendarFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.jisuan, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 推算专用时间格式
        val dateFormat = SimpleDateFormat(getString(R.string.jisuan_date_format), Locale.getDefault())

        // 这里的时间
        val tNow = Calendar.getInstance()
        val now = Date()

        // JISUAN
        tNow.time = now
        view.findViewById<AppCompatTextView>(R.id.date1).text = dateFormat.format(tNow.time)
        view.findViewById<AppCompatTextView>(R.id.date1).setOnClickListener(Date1PickClickListener(this, tNow, dateFormat))
        // Mode 0 gets the same tNow that the date1 picker edits, plus the format for showing its
        // result.
        view.findViewById<AppCompatButton>(R.id.cpu1).setOnClickListener(CalcClickListener(0, this,tNow, dateFormat))


        // 间隔计算的起始日期
        val tEnd = tNow.clone() as Calendar
        view.findViewById<AppCompatTextView>(R.id.date2).text = dateFormat.format(tEnd.time)
        view.findViewById<AppCompatTextView>(R.id.date2).setOnClickListener(Date2PickClickListener(this, tEnd, dateFormat))

        // 间隔计算的结束日期，默认七天后
        val tPlan = tEnd.clone() as Calendar
        // tEnd is untouched by this add because tPlan is its clone.
        tPlan.add(Calendar.DATE, 7)
        view.findViewById<AppCompatTextView>(R.id.date3).text = dateFormat.format(tPlan.time)
        view.findViewById<AppCompatTextView>(R.id.date3).setOnClickListener(Date3PickClickListener(this, tPlan, dateFormat))

        // 选择向前或向后推算
        view.findViewById<AppCompatTextView>(R.id.tui).setOnClickListener{
            val dialog = ChoiceDialogFragment()
            // The callback only relabels the tui view; the direction CalcClickListener reads is
            // the isBefore variable.
            dialog.onResult = {
                v -> view.findViewById<AppCompatTextView>(R.id.tui).text = getString(if(v) R.string.qian else R.string.hou)
            }

            dialog.show(childFragmentManager, null)
        }

        // 计算两个日期相隔天数
        view.findViewById<AppCompatButton>(R.id.cpu2).setOnClickListener(CalcClickListener(1, this, tPlan, tEnd))
    }
}
