// Stand-in for the B4A runtime's DateTime keyword: ticks (ms) and their calendar fields.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTime {
	private String dateFormat = "MM/dd/yyyy";

	public long getNow() {
		return System.currentTimeMillis();
	}

	public void setDateFormat(String format) {
		dateFormat = format;
	}

	public String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, java.util.Locale.US).format(new java.util.Date(ticks));
	}

	private static int field(long ticks, int field) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c.get(field);
	}

	public int GetDayOfWeek(long ticks) {
		return field(ticks, Calendar.DAY_OF_WEEK);
	}

	public int GetDayOfMonth(long ticks) {
		return field(ticks, Calendar.DAY_OF_MONTH);
	}

	public int GetMonth(long ticks) {
		return field(ticks, Calendar.MONTH) + 1;
	}

	public int GetYear(long ticks) {
		return field(ticks, Calendar.YEAR);
	}

	public int GetHour(long ticks) {
		return field(ticks, Calendar.HOUR_OF_DAY);
	}

	public int GetMinute(long ticks) {
		return field(ticks, Calendar.MINUTE);
	}

	public int GetSecond(long ticks) {
		return field(ticks, Calendar.SECOND);
	}
}
