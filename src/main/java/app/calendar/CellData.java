/*
 * Holds one calendar cell: its year and month, two day strings, holiday and other-month flags, and
 * a selection flag. The constructor rejects a null day1 or day2 by raising a NullPointerException.
 * equals, hashCode and toString cover all seven fields. Because selected is included, toggling it
 * changes both equality and the hash.
 */
package app.calendar;

import f.m.c.g;

public final class CellData {

    public final int year;

    public final int month;

    public final String day1;

    public final String day2;

    public final boolean isHol;

    public final boolean isOther;

    /**
     * This is the only mutable field. Changing it while the cell sits in a hashed set or map
     * leaves the cell under its old hash, so lookups for it can fail.
     */
    public /*var*/ boolean selected;

    public CellData(int year, int month, String day1, String day2, boolean isHol, boolean isOther, boolean selected) {
        if (day1 == null) {
            g.e("day1");
            throw null;
        }
        if (day2 == null) {
            g.e("day2");
            throw null;
        }
        this.year = year;
        this.month = month;
        this.day1 = day1;
        this.day2 = day2;
        this.isHol = isHol;
        this.isOther = isOther;
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CellData) {
                CellData cellData = (CellData) other;
                // Two cells are equal only when every field matches, including selected.
                if (year != cellData.year || month != cellData.month || !g.a(day1, cellData.day1) || !g.a(day2, cellData.day2) || isHol != cellData.isHol || isOther != cellData.isOther || selected != cellData.selected) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a factor of 31, and int overflow wraps silently. For year
        // 2024 and month 5 this step gives (2024*31+5)*31 = 1945219.
        int result = ((year * 31) + month) * 31;
        String str = day1;
        // The null checks here never fire in practice, since the constructor already rejects null
        // strings.
        result = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = day2;
        result = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        // Each flag adds 1 when true and 0 when false, before the next multiplication by 31.
        result = (result + (isHol ? 1 : 0)) * 31;
        result = (result + (isOther ? 1 : 0)) * 31;
        return result + (selected ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CellData(year=");
        sb.append(year);
        sb.append(", month=");
        sb.append(month);
        sb.append(", day1=");
        sb.append(day1);
        sb.append(", day2=");
        sb.append(day2);
        sb.append(", isHol=");
        sb.append(isHol);
        sb.append(", isOther=");
        sb.append(isOther);
        sb.append(", selected=");
        sb.append(selected);
        sb.append(")");
        return sb.toString();
    }
}
