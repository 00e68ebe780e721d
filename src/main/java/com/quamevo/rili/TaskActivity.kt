/*
 * Shows tasks kept in the "TASKS" shared preferences, where each key is title|subtitle|time and
 * each value is a Long timestamp of when the task was marked done, or 0 when it is not done.
 * onCreate reads every key containing "|", sorts the keys by their numeric third part, picks an
 * icon by matching the whole key, and builds the adapter. Tapping a row flips its done state in
 * both storage and the list. The add icon opens a dialog, and the task it saves is stored as done
 * now and added to the list.
 */
package com.quamevo.rili

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.calendar.DateUtils
import app.calendar.ResourceIds
import app.calendar.TaskAddDialog
import app.calendar.TaskData
import app.calendar.TaskItemModel
import java.util.TimeZone
import androidx.appcompat.app.AppCompatActivity as h
import eu.davidea.flexibleadapter.FlexibleAdapter as e_2
import eu.davidea.flexibleadapter.items.IFlexible as d_2

class TaskActivity : h(), e_2.OnItemClickListener {
    /**
     * Orders entries by the third "|" field parsed as a Long, so "Run|Park|200" sorts before
     * "Water|Home|1000". A key with fewer than three parts or a non-numeric third part throws.
     */
    class TimestampComparator : Comparator<Map.Entry<String, Any?>> {
        override fun compare(entry1: Map.Entry<String, Any?>, entry2: Map.Entry<String, Any?>): Int {
            val time1 = entry1.key.split("|")[2].toLong()
            val time2 = entry2.key.split("|")[2].toLong()
            return time1.compareTo(time2)
        }
    }

    private lateinit var mAdapter: e_2<d_2<*>>

    override fun onItemClick(view: View, position: Int):Boolean {
        // A row that is not a TaskItemModel is ignored, and the click is reported as unhandled.
        val item = mAdapter.getItem(position) as? TaskItemModel ?: return false
        val tasks = getSharedPreferences("TASKS", Context.MODE_PRIVATE)
        with(tasks.edit()) {
            // Writes the new state before the flag is flipped: a done item stores 0 and an undone
            // item stores the current time. The key is rebuilt from title, subtitle and time, so
            // it must match the stored key exactly or a second entry is created.
            putLong("${item.data.title}|${item.data.subtitle}|${item.data.time}", if (item.data.done) 0 else System.currentTimeMillis())
            apply()
        }
        item.data.done = !item.data.done
        mAdapter.updateItem(position, item, null)
        return true;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.task)
        val tasks = getSharedPreferences("TASKS", Context.MODE_PRIVATE)
        val t = mutableListOf<Map.Entry<String, Any?>>()
        tasks.all.iterator()
            .forEach {
                // Only keys with "|" are tasks; other entries in the same preferences file are
                // skipped.
                if (it.key.contains("|")) {
                    t.add(it)
                }
            }
        // A list of zero or one entry is used as it is.
        val data = if (t.size > 1){
            t.sortedWith(TimestampComparator())
        }else{
            t
        }
        val taskPic = this.resources.getStringArray(R.array.task)
        val newData = mutableListOf<d_2<*>>()
        data.forEach {
            val k = it.key
            val keyArr = k.split("|")
            // The whole key, title|subtitle|time, is compared with the array entries, not only the
            // title; a key with no match gets the default icon. An array with fewer than eight
            // entries throws for a key not matched earlier.
            val icon = when (k) {
                taskPic[0] ->
                    R.drawable.ic_heshui34
                taskPic[1] ->
                    R.drawable.ic_yundong34
                taskPic[2] ->
                    R.drawable.ic_zaocan345
                taskPic[3] ->
                    R.drawable.ic_shuiguo
                taskPic[4] ->
                    R.drawable.ic_zoulu23gs
                taskPic[5] ->
                    R.drawable.ic_xiaoye6778
                taskPic[6] ->
                    R.drawable.ic_shuaya3566
                taskPic[7] ->
                    R.drawable.ic_yinliang355rr
                else ->
                    R.drawable.ic_moren34rw
            }
            // A task counts as done when its stored millis fall on or before the day of
            // DateUtils.calendar, in local days: millis plus the zone's offset, / 86,400,000.
            // The value must be a Long or the cast throws.
            val td = if (it.value != 0L){
                // For example, in UTC a done time of 90,000,000 falls on day 1, so the task shows
                // as done while the calendar is on day 1 or later.
                val zone = TimeZone.getDefault()
                (((it.value as Long) + zone.getOffset(it.value as Long)) / (24 * 60 * 60 * 1000)) <= ((DateUtils.calendar.timeInMillis + zone.getOffset(DateUtils.calendar.timeInMillis)) / (24 * 60 * 60 * 1000))
            }else{
                false
            }
            // keyArr[2] must parse as a Long, or building the row throws.
            val data = TaskData(icon, keyArr[0], keyArr[1], td, keyArr[2].toLong())
            newData.add(TaskItemModel(data))
        }
        mAdapter = e_2(newData, this@TaskActivity)
        findViewById<androidx.recyclerview.widget.RecyclerView>(ResourceIds.list).adapter = mAdapter
        findViewById<RecyclerView>(ResourceIds.list).itemAnimator =null
        findViewById<AppCompatImageView>(ResourceIds.add).setOnClickListener {
            val dialog = TaskAddDialog()
            // A new task always gets the default icon and is stored with the current time, so it
            // shows as done. The saved string must have three "|" parts with a numeric third part.
            dialog.onTaskSaved = { task ->
                getSharedPreferences("TASKS", Context.MODE_PRIVATE).edit().putLong(task, System.currentTimeMillis()).apply()
                val keyArr = task.split("|")
                val data =  TaskData(R.drawable.ic_moren34rw,keyArr[0], keyArr[1], true, keyArr[2].toLong())
                val result =  TaskItemModel(data)
                // 将新任务插入列表
                mAdapter.addItem(result)
            }
            dialog.show(supportFragmentManager,null)
        }
        // The title view also acts as a back control.
        findViewById<AppCompatTextView>(ResourceIds.title).setOnClickListener {
            onBackPressed()
        }
    }
}
