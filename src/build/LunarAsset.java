import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.Arrays;

/**
 * Build step: writes the asset 20172023HUang, one line a day from 2017-01-01 through 2050-12-31
 * with 30 comma-separated fields: [0] yyyy-MM-dd, [23] the lunar year in GanZhi, [27] its zodiac,
 * [28] the lunar month with 月, [29] the lunar day; the rest stay empty.
 */
public class LunarAsset {
    public static void main(String[] args) throws Exception {
        StringBuilder out = new StringBuilder();
        for (LocalDate day = LocalDate.of(2017, 1, 1); day.getYear() <= 2050; day = day.plusDays(1)) {
            Lunar lunar = Solar.fromYmd(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).getLunar();
            String[] fields = new String[30];
            Arrays.fill(fields, "");
            fields[0] = day.toString();
            fields[23] = lunar.getYearInGanZhi();
            fields[27] = lunar.getYearShengXiao();
            fields[28] = lunar.getMonthInChinese() + "\u6708";
            fields[29] = lunar.getDayInChinese();
            out.append(String.join(",", fields)).append('\n');
        }
        Files.writeString(Files.createDirectories(Path.of(args[0])).resolve("20172023HUang"), out);
    }
}
