/*
 * Parcelable record of one clock-in row, in which signed is the only non-final field.
 * writeToParcel and CREATOR must keep one field order, with booleans carried as ints.
 */
package app.calendar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the clock-in list. canSign is false on a day after today; signed is set once the
 * task is clocked in for the selected day.
 */
public final class TaskBean implements Parcelable {
    public final int icon;
    public final String title;
    public final String desc;
    public final long current;
    public final boolean canSign;
    public boolean signed;

    public TaskBean(int icon, String title, String desc, long current, boolean canSign, boolean signed) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.current = current;
        this.canSign = canSign;
        this.signed = signed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeLong(current);
        // Booleans go out as 1 or 0 and are read back with == 1.
        dest.writeInt(canSign ? 1 : 0);
        dest.writeInt(signed ? 1 : 0);
    }

    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
        @Override
        public TaskBean createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads line up with the constructor
            // only while they follow the write order above.
            return new TaskBean(in.readInt(), in.readString(), in.readString(), in.readLong(), in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public TaskBean[] newArray(int size) {
            return new TaskBean[size];
        }
    };
}
