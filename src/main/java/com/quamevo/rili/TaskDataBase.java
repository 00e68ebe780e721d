/*
 * Abstract subclass of Room's RoomDatabase that declares no members.
 */
package com.quamevo.rili;

import androidx.room.RoomDatabase;

public abstract class TaskDataBase extends RoomDatabase {
}
