package app.calendar

/**
 * One task of TaskActivity: done is true when its stored time is not after the selected day.
 */
class TaskData(val icon: Int, val title: String, val subtitle: String, var done: Boolean, val time: Long)
