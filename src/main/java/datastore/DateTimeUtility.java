/*
 * Converts between date strings in per-language layouts and Date/Calendar values, and derives
 * shifted dates, month and quarter boundaries, and quarter-by-month listings. Parsing goes through
 * stringToDate or stringToTime, which split the text on the separator found in a YYYY/MM/DD format
 * pattern. Most formatted output goes through getDate, which picks a layout from a three-letter
 * language code. The static lang field is overwritten by most public methods and read back where a
 * method has no language parameter. Calendars come from Calendar.getInstance, so the default time
 * zone applies, and Calendar's lenient field rollover is relied on for month-end and quarter
 * arithmetic.
 */
package datastore;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

public class DateTimeUtility {

	/**
	 * Shared by every caller of the class and replaced by each setLang call; methods without a
	 * language parameter pass its current value back to setLang.
	 */
	private static String lang;

	public DateTimeUtility() {
	}

	public static void setLang(String langname) {
		lang = langname;
	}

	

	/**
	 * Gives the pattern matching the layout getDate produces for the same code, so the result can
	 * be fed to stringToDate to read that output back; unknown codes fall to DD.MM.YYYY. The
	 * parameter hides the static field, and a null code throws NullPointerException from
	 * toLowerCase.
	 */
	public static String getDateFormat(String lang) {
		String sFormat = "";

		lang = lang.toLowerCase();
		if (lang.equals("hun")) {
			sFormat = "YYYY.MM.DD";
		} else if (lang.equals("rom")) {
			sFormat = "DD.MM.YYYY";
		} else if (lang.equals("ukr")) {
			sFormat = "DD.MM.YYYY";
		} else if (lang.equals("slk")) {
			sFormat = "DD.MM.YYYY";
		} else if (lang.equals("ger")) {
			sFormat = "DD-MM-YYYY";
		} else if (lang.equals("eng")) {
			sFormat = "DD/MM/YYYY";
		} else {
			sFormat = "DD.MM.YYYY";
		}
		return sFormat;
	}

	/**
	 * month and the returned month are 1-based. Starting from day 1 keeps the shift from being
	 * altered by a short target month; e.g. (2023, 11, 3) moves November 2023 three months on to
	 * [2024, 2], and a negative shift moves back across years the same way.
	 */
	static public int[] YearMonthShift(int year, int month, int shiftmonth) {
		int[] ret = new int[2];
		Calendar cl = Calendar.getInstance();
		cl.set(year, month - 1, 1);
		cl.add(Calendar.MONTH, shiftmonth);
		ret[0] = cl.get(Calendar.YEAR);
		ret[1] = cl.get(Calendar.MONTH) + 1;
		return ret;
	}

	/**
	 * Returns null when st or lang is null, or when anything inside fails (null format, too few
	 * parts, a non-numeric part). Only year, month and day are set, so the Date carries the
	 * current time of day.
	 */
	static public Date stringToDate(String st, String format, String lang) {
		if (lang == null || st == null)
			return null;
		setLang(lang);

		try {
			Calendar cl = Calendar.getInstance();

			int y = 0, m = 0, d = 0;

			// The separator is the last of '.', '-', '/' found in the format, checked in that
			// order; the dot is escaped because String.split takes a regular expression.
			String e = "\\.";
			if (format.indexOf('.') != -1)
				e = "\\.";
			if (format.indexOf('-') != -1)
				e = "-";
			if (format.indexOf('/') != -1)
				e = "/";

			String[] da = st.split(e);
			String[] f = format.toUpperCase().split(e);
			// Each format part gives the position of its value in the input: "DD/MM/YYYY" with
			// "25/12/2023" gives d=25, m=11 (0-based for Calendar), y=2023. Other parts are
			// ignored, and a part missing from the format leaves its value at 0.
			for (int i = 0; i < f.length; i++) {
				String s = f[i];
				if (s.compareTo("YYYY") == 0) {
					y = Integer.parseInt(da[i]);
				}
				if (s.compareTo("MM") == 0) {
					m = Integer.parseInt(da[i]) - 1;
				}
				if (s.compareTo("DD") == 0) {
					d = Integer.parseInt(da[i]);
				}
			}

			cl.set(y, m, d);
			return cl.getTime();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Expects at least 19 characters: a 10-character date in format, one separator character, then
	 * HH:mm:ss, e.g. "1900.08.30 16:00:00" with YYYY.MM.DD. Shorter input or bad numbers return
	 * null through the catch.
	 */
	static public Date stringToTime(String st, String format, String lang) {
		if (lang == null || st == null)
			return null;

		try {
			setLang(lang);
			Calendar c = Calendar.getInstance();

			st = st.substring(0, 19);

			int y = 0, m = 0, d = 0;

			String e = "\\.";
			if (format.indexOf('.') != -1)
				e = "\\.";
			if (format.indexOf('-') != -1)
				e = "-";
			if (format.indexOf('/') != -1)
				e = "/";

			// 1900.08.30 16:00:00


			String[] da = st.substring(0, 10).split(e);
			String[] f = format.toUpperCase().split(e);
			for (int i = 0; i < f.length; i++) {
				String s = f[i];
				if (s.compareTo("YYYY") == 0) {
					y = Integer.parseInt(da[i]);
				}
				if (s.compareTo("MM") == 0) {
					m = Integer.parseInt(da[i]) - 1;
				}
				if (s.compareTo("DD") == 0) {
					d = Integer.parseInt(da[i]);
				}
			}


			// Characters 11 to 18 hold the time; the character at index 10 is skipped whatever it
			// is.
			String[] strtime = st.substring(11, 19).split(":");

			int hour = Integer.parseInt(strtime[0]);
			int min = Integer.parseInt(strtime[1]);
			int sec = Integer.parseInt(strtime[2]);


			c.set(y, m, d, hour, min, sec);
			return c.getTime();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Produces six digits, the year and then the zero-padded month: "2023.03.15" with YYYY.MM.DD
	 * gives "202303". The date string must parse.
	 */
	static public String getYearMonth(String datestr, String format, String lang) {
		Date date = stringToDate(datestr, format, lang);
		Calendar cl = Calendar.getInstance();
		cl.setTime(date);

		String year = new String(String.valueOf(cl.get(Calendar.YEAR)));
		// Adding 1 turns the 0-based month into 1..12, and adding 100 gives a three-digit number
		// whose first digit is cut off, so March gives "103" and then "03".
		String month = new String(String.valueOf((cl.get(Calendar.MONTH) + 1 + 100)).substring(1));

		return year + month;
	}

	/**
	 * Orders (year, month) pairs by year first and month second, returning -1, 0 or 1. It is an
	 * instance method, so a DateTimeUtility object is needed.
	 */
	public int compareTo(int year, int month, int year2, int month2) {
		if (year == year2) {
			if (month == month2) {
				return 0;
			} else if (month > month2) {
				return 1;
			} else {
				return -1;
			}
		} else if (year > year2) {
			return 1;
		} else {
			return -1;
		}
	}

	/**
	 * Compares only the first 10 characters of each string, so any time part is ignored. The two
	 * dates carry slightly different current-clock times, so only their calendar days are
	 * compared.
	 */
	static public int compareTo(String sFirst, String sSecond, String lang,
			String format) {
		if (sFirst.length() > 10) {
			sFirst = sFirst.substring(0, 10);
		}
		if (sSecond.length() > 10) {
			sSecond = sSecond.substring(0, 10);
		}

		Date dFirst = stringToDate(sFirst, format, lang);

		Date dSecond = stringToDate(sSecond, format, lang);

		int kFirst = dayKey(dFirst), kSecond = dayKey(dSecond);
		return kFirst < kSecond ? -1 : (kFirst == kSecond ? 0 : 1);
	}

	/**
	 * Packs a date into an int that sorts like the calendar day: year*10000 plus 0-based month*100
	 * plus day, so 25 December 2023 gives 20231125. Month (0..11) and day (1..31) stay under 100,
	 * so no field spills into the next.
	 */
	private static int dayKey(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return c.get(Calendar.YEAR) * 10000 + c.get(Calendar.MONTH) * 100
				+ c.get(Calendar.DATE);
	}

	/**
	 * Parses datestr with formatstr, adds shift days ('D'), months ('M') or years ('Y'), and
	 * formats the result through getDate in the layout of lang, not of formatstr. Any other
	 * shifttype returns the parsed date unchanged. Month and year shifts keep the day inside the
	 * target month, e.g. 31 January plus 1 'M' gives the last day of February.
	 */
	static public String getDateShift(String datestr, int shift,
			char shifttype, String lang, String formatstr) {
		Date d = stringToDate(datestr, formatstr, lang);

		Calendar c = Calendar.getInstance();
		c.setTime(d);

		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c
				.get(Calendar.DATE);

		switch (shifttype) {
		case 'D':
			c.add(Calendar.DATE, shift);
			break;
		case 'M':
			c.add(Calendar.MONTH, shift);
			break;
		case 'Y':
			c.add(Calendar.YEAR, shift);
			break;
		}

		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DATE);

		// Setting back the fields just read leaves the date as it is; the time of day also stays.
		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	/**
	 * Like getDateShift but on date-time text: parsed by stringToTime, shifted by hours ('h'),
	 * minutes ('m') or seconds ('s'), and returned as date and time in getDate's layout for lang.
	 * Overflow carries into the date, e.g. 23:30:00 plus 45 'm' gives 00:15:00 on the next day.
	 */
	static public String getTimeShift(String datestr, int shift,
			char shifttype, String lang, String formatstr) {
		Date d = stringToTime(datestr, formatstr, lang);

		Calendar c = Calendar.getInstance();
		c.setTime(d);

		switch (shifttype) {
		case 'h':
			c.add(Calendar.HOUR_OF_DAY, shift);
			break;
		case 'm':
			c.add(Calendar.MINUTE, shift);
			break;
		case 's':
			c.add(Calendar.SECOND, shift);
			break;
		}

		return DateTimeUtility.getDate(c.getTime(), 't', true, 0, 0, 0, lang);
	}

	/**
	 * month is 1-based. Only year, month and day are set, so the time of day is the current one.
	 */
	static public Date getDate(int year, int month, int day) {
		
		// The argument is the static field itself, so the stored language stays the same.
		setLang(lang);

		try {
			Calendar cl = Calendar.getInstance();
			cl.set(year, month - 1, day);

			return cl.getTime();
		} catch (Exception e) {
			return null;
		}
	}

	static public String getYear(String datestr, String format, String lang) {
		Date date = stringToDate(datestr, format, lang);
		Calendar cl = Calendar.getInstance();
		cl.setTime(date);

		String year = new String(String.valueOf(cl.get(Calendar.YEAR)));

		return year;
	}

	/**
	 * Short date form in lang's layout, through getDate with no shift.
	 */
	static public String dateToString(Date date, String lang) {
		setLang(lang);
			
		return getDate(date, 'd', true, 0, 0, 0, lang);
	}

	/**
	 * Builds a long form from a short date string without going through Calendar: ma holds month
	 * names indexed by 1-based month number, and days holds one entry per day of month, appended
	 * when not null. Unlike stringToDate, a non-numeric part here throws NumberFormatException to
	 * the caller.
	 */
	static public String dateToLongString(String shordatestr, String format,
			String lang, String[] ma, String[] days) {
		String systemdate = "";

		setLang(lang);

		String e = "\\.";
		int year = 0, m = 0, day = 0;
		String month = "";

		if (format.indexOf('.') != -1)
			e = "\\.";
		if (format.indexOf('-') != -1)
			e = "-";
		if (format.indexOf('/') != -1)
			e = "/";

		String[] da = shordatestr.split(e);
		String[] f = format.toUpperCase().split(e);

		for (int i = 0; i < f.length; i++) {
			String s = f[i];
			if (s.compareTo("YYYY") == 0) {
				year = Integer.parseInt(da[i]);
			}
			if (s.compareTo("MM") == 0) {
				m = Integer.parseInt(da[i]) - 1;
				try {
					// ma[0] is never read. A null or too-short ma falls back to the month number
					// as text, e.g. "12".
					month = ma[m + 1];
				} catch (Exception ex) {
					month = "" + (m + 1);
				}
			}
			if (s.compareTo("DD") == 0) {
				day = Integer.parseInt(da[i]);
			}
		}

		// Layouts: ENG "25 December,2023", HUN "2023. December 25.", UKR like the default but with
		// the month name lowercased, all others "25 December 2023".
		if (lang.compareToIgnoreCase("ENG") == 0) {
			systemdate = new String(day + " " + month + "," + year);
		} else if (lang.compareToIgnoreCase("GER") == 0) {
			systemdate = new String(day + " " + month + " " + year);
		} else if (lang.compareToIgnoreCase("HUN") == 0) {
			systemdate = new String(year + ". " + month + " " + day
					+ ".");
		} else if (lang.compareToIgnoreCase("UKR") == 0) {
			systemdate = new String(day + " " + month.toLowerCase()
					+ " " + year);
		} else if (lang.compareToIgnoreCase("ROM") == 0) {
			systemdate = new String(day + " " + month + " " + year);
		} else if (lang.compareToIgnoreCase("SLK") == 0) {
			systemdate = new String(day + " " + month + " " + year);
		} else {
			systemdate = new String(day + " " + month + " " + year);
		}


		if (days != null) {
			// Indexed by day of month minus one, so days needs as many entries as the largest day
			// parsed.
			systemdate += ", " + days[day - 1];
		}

		return systemdate;
	}

	/**
	 * Date and time text, e.g. "2023.08.30 16:00:00" for HUN, from getDate's 't' branch.
	 */
	static public String timeToString(Date date, String lang) {
		setLang(lang);
		return getDate(date, 't', true, 0, 0, 0, lang);
	}


	/**
	 * Today shifted by y years, m months and d days, in lang's date layout.
	 */
	static public String getSysDate(int y, int m, int d, String lang) {
		setLang(lang);
		Date n = null;
		n = new Date();
		return DateTimeUtility.getDate(n, 'd', true, y, m, d, lang);
	}

	static public String getSysDate(String lang) {
		setLang(lang);
		Date d = new Date();

		return DateTimeUtility.getDate(d, 'd', true, 0, 0, 0, lang);
	}

	static public String getSysTime(String lang) {
		setLang(lang);
		Date d = new Date();
		return DateTimeUtility.getDate(d, 't', true, 0, 0, 0, lang);
	}

	/**
	 * Year of today shifted by the given years, months and days, as unpadded text.
	 */
	static public String getSysYear(String lang, int year, int month, int day) {
		setLang(lang);

		Date d = new Date();
		return DateTimeUtility.getDate(d, 'y', true, year, month, day, lang);
	}

	static public String getSysMonth(String lang, int year, int month, int day) {
		setLang(lang);

		Date d = new Date();

		return DateTimeUtility.getDate(d, 'm', true, year, month, day, lang);
	}

	/**
	 * Reads the year and month of today shifted by the offsets as text, parses both back to int
	 * and formats them with getYearMonthPeriod, e.g. "03/2023" for ENG or "2023.03" for HUN.
	 */
	static public String getSysYearMonth(String lang, int year, int month,
			int day) {
		setLang(lang);

		Date d = new Date();
		int y = new Integer(getSysYear(lang, year, month, day)).intValue();
		int m = new Integer(getSysMonth(lang, year, month, day)).intValue();
		return getYearMonthPeriod(y, m, lang);
	}

	static public String getCurMonth(String lang) {
		setLang(lang);

		Date d = new Date();
		return DateTimeUtility.getDate(d, 'm', true, 0, 0, 0, lang);
	}

	static public String getCurYear(String lang) {
		setLang(lang);

		Date d = new Date();
		return DateTimeUtility.getDate(d, 'y', true, 0, 0, 0, lang);
	}

	/**
	 * Two-digit number of the previous month, e.g. "12" when run in January.
	 */
	static public String getLastMonth(String lang) {
		setLang(lang);

		Date d = new Date();
		return DateTimeUtility.getDate(d, 'm', true, 0, -1, 0, lang);
	}

	/**
	 * The -1 is the month offset, so the year returned is that of the date one month back: the
	 * current year except during January.
	 */
	static public String getLastYear(String lang) {
		setLang(lang);

		Date d = new Date();
		return DateTimeUtility.getDate(d, 'y', true, 0, -1, 0, lang);
	}

	/**
	 * Formats the date shifted by y years, m months and d days.
	 * dt selects the part returned: 'd' date, 't' date and time, 'y' year, 'm' month.
	 */
	static public String getDate(Date date, char dt, boolean getsys, int y,
			int m, int d, String lang) {


		setLang(lang);

		try {
			Calendar cl = Calendar.getInstance();

			cl.setTime(date);
			// Offsets are applied in the order year, month, day; a month shift that lands past the
			// end of the target month is held to its last day before the days are added.
			cl.add(Calendar.YEAR, y);
			cl.add(Calendar.MONTH, m);
			cl.add(Calendar.DATE, d);


			lang = lang.toUpperCase();

			String year = new String(String.valueOf(cl.get(Calendar.YEAR)));
			// Both branches of the getsys test add 101 (1 for the 0-based month plus 100 for
			// padding), so getsys leaves the output the same.
			String month = new String(String.valueOf((cl.get(Calendar.MONTH) + (getsys ? 101 : 101)))
					.substring(1));
			String day = new String(String.valueOf(cl.get(Calendar.DATE) + 100)
					.substring(1));

			// HOUR_OF_DAY gives a 24-hour clock; hour, minute and second are padded the same way
			// as the month.
			String hour = new String(String.valueOf(cl.get(Calendar.HOUR_OF_DAY) + 100).substring(1));
			String minute = new String(String.valueOf(cl.get(Calendar.MINUTE) + 100).substring(1));
			String second = new String(String.valueOf(cl.get(Calendar.SECOND) + 100).substring(1));

			String systemdate;
			// Layouts match getDateFormat: ENG DD/MM/YYYY, GER DD-MM-YYYY, HUN YYYY.MM.DD, all
			// others DD.MM.YYYY. Only the year is unpadded, so years below 1000 print with fewer
			// digits.
			if (lang.compareToIgnoreCase("ENG") == 0) {
				systemdate = new String(day + "/" + month + "/" + year);
			}// AMI AZ ANGOL SYS!!!!! DD/MM/YYYY
			else if (lang.compareToIgnoreCase("GER") == 0) {
				systemdate = new String(day + "-" + month + "-" + year);
			}// AMI A NÉMET SYS!!!!! DD-MM-YYYY
			else if (lang.compareToIgnoreCase("HUN") == 0) {
				systemdate = new String(year + "." + month + "." + day);
			}//AMI A MAGYAR SYS!!!!! YYYY.MM.DD
			else if (lang.compareToIgnoreCase("UKR") == 0) {
				systemdate = new String(day + "." + month + "." + year);
			}
			else if (lang.compareToIgnoreCase("ROM") == 0) {
				systemdate = new String(day + "." + month + "." + year);
			}
			else if (lang.compareToIgnoreCase("SLK") == 0) {
				systemdate = new String(day + "." + month + "." + year);
			} else {
				systemdate = new String(day + "." + month + "." + year);
			}

			String systemtime = new String(systemdate + " " + hour + ":"
					+ minute + ":" + second);

			// Unknown dt values fall back to the date; any exception inside the try gives null
			// instead.
			switch (dt) {
			case 'd':
				return systemdate;
			case 't':
				return systemtime;
			case 'y':
				return year;
			case 'm':
				return month;
			default:
				return systemdate;
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Same shifting as getDateShift, but from the current date and time instead of a parsed
	 * string.
	 */
	static public String getCurrDateShift(int shift, char shifttype, String lang) {
		Calendar c = Calendar.getInstance();

		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c
				.get(Calendar.DATE);

		switch (shifttype) {
		case 'D':
			c.add(Calendar.DATE, shift);
			break;
		case 'M':
			c.add(Calendar.MONTH, shift);
			break;
		case 'Y':
			c.add(Calendar.YEAR, shift);
			break;
		}

		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DATE);

		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	/**
	 * Current month-nap beallitas
	 */
	static public String getCurMonthFirstDay(String lang) {
		Calendar c = Calendar.getInstance();

		// Day 1 of the current month; the current time of day is kept, which getDate's 'd' output
		// does not show.
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = 1;

		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	static public String getCurMonthLastDay(String lang) {
		Calendar c = Calendar.getInstance();

		// Uses lenient rollover: day 0 of the next month is the last day of this one, e.g. in
		// February 2024 set(2024, 2, 0) gives 29 February. In December the month value 12 rolls
		// into January of the next year before day 0 steps back to 31 December.
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = 0;

		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	static public String getBeforeMonthFirstDay(String lang) {
		Calendar c = Calendar.getInstance();

		// In January the month becomes -1, which rolls back to December of the previous year.
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) - 1, day = 1;

		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	static public String getBeforeMonthLastDay(String lang) {
		Calendar c = Calendar.getInstance();

		// Day 0 of the current month is the last day of the previous one, e.g. 31 December when
		// run in January.
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = 0;

		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	static public String getMonthFirstDay(String lang, int shift) {
		Calendar c = Calendar.getInstance();

		// shift counts months from the current one, negative for the past; values past the year's
		// end roll into other years, e.g. shift 3 in November gives 1 February of the next year.
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + shift, day = 1;

		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	static public String getMonthLastDay(String lang, int shift) {
		Calendar c = Calendar.getInstance();

		// Adds one more month than getMonthFirstDay and uses day 0, giving the last day of the
		// shifted month.
		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + shift
				+ 1, day = 0;

		c.set(year, month, day);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	static public String getBeforeQuarterYearFirstDay(String lang) {
		Calendar c = Calendar.getInstance();

		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = 1;

		// Prints the 0-based month to standard output.
		System.out.println("month=" + month);

		// Example: in May the 0-based month is 4, 4 % 3 is 1, so the offset is -4 months and the
		// result is 1 January, the start of the quarter before Q2.
		c.set(year, month, day);

		// Called with a month offset that goes back to the first month of the current quarter
		// and then three months further.
		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0,
				-(month % 3) - 3, 0, lang);
	}

	static public String getBeforeQuarterYearLastDay(String lang) {
		Calendar c = Calendar.getInstance();

		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH), day = 0;

		System.out.println("month=" + month);
		// month - month % 3 is the 0-based first month of the current quarter: in November 10 - 1
		// = 9 (October), and day 0 of October is 30 September.
		c.set(year, month - month % 3, day);

		// Day 0 of the current quarter's first month is the last day of the previous quarter.
		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0,
				0, 0, lang);
	}

	static public String getCurrYearFirstDay(String lang) {
		Calendar c = Calendar.getInstance();
		int y = c.get(Calendar.YEAR);
		c.set(y, 0, 1);

		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	/**
	 * Lists the quarters and months between two dates. begindate and enddate are parsed with
	 * format and lang; lang_iso and country_iso choose the Locale for month names. The table holds
	 * "YQs", the quarter labels "YYYY /0Q" in order; "bm" and "em", the position (1..3) of the
	 * begin and end month within their quarters; and "v_qmonth", one DateQuarterMonth per month
	 * from the begin month to the end month.
	 */
	static public Hashtable getNegyedEvInterval(String lang, String format,
			String lang_iso, String country_iso, String begindate,
			String enddate) {
		Date bd = stringToDate(begindate, format, lang);
		Date ed = stringToDate(enddate, format, lang);

		int bq = getQ(bd);
		int eq = getQ(ed);

		Calendar c = Calendar.getInstance();

		c.setTime(bd);
		int by = c.get(Calendar.YEAR);
		int bm = c.get(Calendar.MONTH) + 1;

		c.setTime(ed);
		int ey = c.get(Calendar.YEAR);
		int em = c.get(Calendar.MONTH) + 1;

		Vector v = new Vector();

		// Quarters are listed inclusively, e.g. 10 February 2023 to 3 May 2024 gives 2023 /01
		// through 2023 /04, then 2024 /01 and 2024 /02: six labels.
		if (by == ey) { // egy évben vagyunk
			for (int i = bq; i <= eq; i++) {
				v.add(by + " /0" + i);
			}
		} else { // több évben
			// bq-tól ev végéig
			for (int i = bq; i < 5; i++) {
				v.add(by + " /0" + i);
			}

			// év elejétõl év végéig:
			for (int i = (by + 1); i < ey; i++) {
				for (int j = 1; j < 5; j++) {
					v.add(i + " /0" + j);
				}
			}

			// Év elejétõl eq-ig:
			for (int i = 1; i <= eq; i++)
				v.add(ey + " /0" + i);
		}

		int bqm = getQM(bd);
		int eqm = getQM(ed);

		Hashtable ht = new Hashtable();
		ht.put("YQs", v); // Egybefüggõ Negyedévek vektora
		ht.put("bm", new Integer(bqm));
		ht.put("em", new Integer(eqm));

		/////////////////////////////////////////////
		// Bejövõ negyedév elsõ hónapja
		Vector v_mht = new Vector();
		int monthcount = 1;
		// First quarter: from the begin month to the quarter's end, or to the end month when there
		// is a single label. In the example bqm is 2, so February and March 2023 are added with
		// counters 1 and 2, leaving bm at 4.
		for (int j = bqm; j < (v.size() == 1 ? eqm + 1 : 4); j++) {
			// Arguments are a running 1-based counter as text, the month number, the quarter
			// number, the quarter label, the localized month name and the year.
			v_mht.add(new DateQuarterMonth(String.valueOf(monthcount++), bm,
					bq, (String) v.get(0), getMonthName(lang, bm, lang_iso,
							country_iso), by));

			bm++;
		}
		// After the first loop bm already points at the first month of the next quarter, so only
		// the quarter number needs to advance.
		bq++;

		// Each label strictly between the first and the last adds its three months. The wrap
		// checks sit at the start of a pass because a quarter's three months stay within one year;
		// in the example the pass for 2024 /01 resets bm from 13 to 1 and bq from 5 to 1.
		for (int i = 1; i < v.size() - 1; i++) {
			// egy quarterly lepes
			// bm == 13 -> 1, bq == 5 -> 1: atfordulas a kovetkezo evre
			bm = (bm == 13 ? 1 : bm);		// Hó - Month
			bq = (bq == 5 ? 1 : bq);		// Negyedév = Quarter
			
			// The year comes from the first four characters of the label, so it follows the label
			// rather than by.
			int y = Integer.parseInt(((String) v.get(i)).substring(0, 4));

			v_mht.add(new DateQuarterMonth(String.valueOf(monthcount++), bm,
					bq, (String) v.get(i), getMonthName(lang, bm, lang_iso,
							country_iso), y));

			bm++;
			v_mht.add(new DateQuarterMonth(String.valueOf(monthcount++), bm,
					bq, (String) v.get(i), getMonthName(lang, bm, lang_iso,
							country_iso), y));
			bm++;
			v_mht.add(new DateQuarterMonth(String.valueOf(monthcount++), bm,
					bq, (String) v.get(i), getMonthName(lang, bm, lang_iso,
							country_iso), y));
			bm++;

			bq++;
		}

		// Utolsó negyedév hónapjai eqm-ig
		for (int j = (v.size() == 1 ? eqm + 1 : 1); j <= eqm; j++) {
			// 13. hó egybol 1-be, negyedevszam atfordul
			bm = (bm == 13 ? 1 : bm);
			bq = (bq == 5 ? 1 : bq);
			v_mht.add(new DateQuarterMonth(String.valueOf(monthcount++), bm, bq,
					(String) v.get(v.size() - 1), getMonthName(lang, bm,
							lang_iso, country_iso), ey));
			bm++;
		}
		ht.put("v_qmonth", v_mht);

		return ht;
	}

	/**
	 * Builds a 1-based array of the locale's month names with the first letter uppercased in that
	 * locale, and returns the entry for month (1..12). A name too short for the substring calls
	 * falls back to its number as text.
	 */
	private static String getMonthName(String lang, int month, String lang_iso,
			String country_iso) {
		lang = lang.toLowerCase();
		Locale lq = new Locale(lang_iso, country_iso);
		DateFormatSymbols ds = new DateFormatSymbols(lq);
		String[] java_ma = ds.getMonths();

		String[] ma = new String[13];
		for (int i = 1; i < 13; i++) {
			try {
				ma[i] = java_ma[i - 1].substring(0, 1)
						.toUpperCase(lq)
						+ java_ma[i - 1].substring(1, java_ma[i - 1].length());
			} catch (Exception e) {
				ma[i] = "" + i;
			}
		}

		return ma[month];
	}

	/**
	 * Position of the month within its quarter: January, April, July and October give 1; February,
	 * May, August and November give 2; March, June, September and December give 3.
	 */
	private static int getQM(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);

		int month = c.get(Calendar.MONTH) + 1;

		return (month % 3 == 0 ? 3 : month % 3);
	}

	/**
	 * The quarter is found by comparing against the start dates of Q2..Q4 built with
	 * Calendar.getInstance(). Those start at midnight, so any time on a quarter's first day is
	 * counted in that quarter.
	 */
	private static int getQ(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);

		final int year = c.get(Calendar.YEAR);

		if (d.before(getQ2start(year)))
			return 1;
		else if (d.before(getQ3start(year)))
			return 2;
		else if (d.before(getQ4start(year)))
			return 3;
		else
			return 4;
	}

	private static Date getQ1start(final int year) {
		Calendar c = Calendar.getInstance();
		// Without clear(), the result keeps the current time of day, unlike the other quarter
		// starts.
		c.set(year, 0, 1); // Jan. 1.

		Date d = c.getTime();

		return d;
	}

	private static Date getQ2start(final int year) {
		Calendar c = Calendar.getInstance();
		// clear() resets every field, so the start is midnight of the first day of the quarter in
		// the default time zone; the Q3 and Q4 starts are built the same way.
		c.clear();
		c.set(year, 3, 1); // Ápr. 1.

		Date d = c.getTime();

		return d;
	}

	private static Date getQ3start(final int year) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, 6, 1); // Júl. 1.

		Date d = c.getTime();

		return d;
	}

	private static Date getQ4start(final int year) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, 9, 1); // Okt. 1.

		Date d = c.getTime();

		return d;
	}

	
	/**
	 * Day of month of the parsed date; datestr is also printed to standard output.
	 */
	static public int getDateDay(String datestr, String lang, String formatstr) {
		Date d = stringToDate(datestr, formatstr, lang);

		
		System.out.println("datesrt=" + datestr);

		
		
		Calendar c = Calendar.getInstance();
		c.setTime(d);

		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c
				.get(Calendar.DATE);		

		return day;
	}
	
	/**
	 * Month of the parsed date as 1..12.
	 */
	static public int getDateMonth(String datestr, String lang, String formatstr) {
		Date d = stringToDate(datestr, formatstr, lang);

		Calendar c = Calendar.getInstance();
		c.setTime(d);

		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c
				.get(Calendar.DATE);
		
		return month;
	}
	
	static public int getDateYear(String datestr, String lang, String formatstr) {
		Date d = stringToDate(datestr, formatstr, lang);

		Calendar c = Calendar.getInstance();
		c.setTime(d);

		int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c
				.get(Calendar.DATE);
		
		return year;
	}	

	static public String getFirstDayofMonth(
						int year,
						int month,
						String lang,
						String mydateformat) {		
		Calendar c = Calendar.getInstance();
		
		int day = 1;
		// month arrives 1-based and is made 0-based for Calendar; the output layout follows lang.
		month--;
		c.set(year, month, day);
		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}


	static public String getLastDayofMonth(
						int year,
						int month,
						String lang,
						String mydateformat) {
		Calendar c = Calendar.getInstance();
		
		// day 0 of the following month is the last day of this month
		int day = 0;
		// The 1-based month doubles as the 0-based index of the next month: month 2 in 2024 gives
		// set(2024, 2, 0), 29 February, and month 12 rolls into January of the next year and back
		// to 31 December.
		c.set(year, month, day);
		return DateTimeUtility.getDate(c.getTime(), 'd', true, 0, 0, 0, lang);
	}

	/**
	 * Formats the year and zero-padded month in getDate's order for lang, e.g. (2023, 3) gives
	 * "03/2023" for ENG, "03-2023" for GER, "2023.03" for HUN and "03.2023" otherwise. m must be
	 * 0..99 for the padding to give two digits.
	 */
	static public String getYearMonthPeriod(int y, int m, String lang) {
		String mydate = null;
		String year = String.valueOf(y);
		String month = new String(String.valueOf((m + 100)).substring(1));

		
				
		if (lang.compareToIgnoreCase("ENG") == 0) {
			mydate = new String(month + "/" + year);
		}// AMI AZ ANGOL SYS!!!!! DD/MM/YYYY
		else if (lang.compareToIgnoreCase("GER") == 0) {
			mydate = new String(month + "-" + year);
		}// AMI A NÉMET SYS!!!!! DD-MM-YYYY
		else if (lang.compareToIgnoreCase("HUN") == 0) {
			mydate = new String(year + "." + month);
		}//AMI A MAGYAR SYS!!!!! YYYY.MM.DD
		else if (lang.compareToIgnoreCase("UKR") == 0) {
			mydate = new String(month + "." + year);
		}
		else if (lang.compareToIgnoreCase("ROM") == 0) {
			mydate = new String(month + "." + year);
		}
		else if (lang.compareToIgnoreCase("SLK") == 0) {
			mydate = new String(month + "." + year);
		} else {
			mydate = new String(month + "." + year);		
		}
		
		
		return mydate;
	}

	/**
	 * Reverse of getYearMonthPeriod: HUN text keeps the year in characters 0..3, every other
	 * language in characters 3..6 after a two-digit month and a separator. Input shorter than 7
	 * characters throws StringIndexOutOfBoundsException.
	 */
	static public String getYearFromYearMonth(
						String sYearMonth,
						String lang)
	{
		String sYear = null;
		if ( lang.compareToIgnoreCase("ENG") == 0 )
		{
			sYear = sYearMonth.substring(3,7);
		} //AMI AZ ANGOL SYS!!!!! DD/MM/YYYY
		else if (lang.compareToIgnoreCase("GER") == 0) {
			sYear = sYearMonth.substring(3,7);
		} //AMI A NÉMET SYS!!!!! DD-MM-YYYY
		else if (lang.compareToIgnoreCase("HUN") == 0) {
			sYear = sYearMonth.substring(0,4);			
		} //AMI A MAGYAR SYS!!!!! YYYY.MM
		else if (lang.compareToIgnoreCase("UKR") == 0) {
			sYear = sYearMonth.substring(3,7);			
		}
		else if (lang.compareToIgnoreCase("ROM") == 0) {
			sYear = sYearMonth.substring(3,7);			
		}
		else if (lang.compareToIgnoreCase("SLK") == 0) {
			sYear = sYearMonth.substring(3,7);			
		} else {
			sYear = sYearMonth.substring(3,7);			
		}
		
		return sYear;
	}
	
	
	/**
	 * Month counterpart: characters 5..6 for HUN "2023.03", characters 0..1 elsewhere, e.g.
	 * "03/2023" gives "03".
	 */
	static public String getMonthFromYearMonth(
						String sYearMonth,
						String lang)
	{
		String sMonth = null;
		if ( lang.compareToIgnoreCase("ENG") == 0 )
		{
			sMonth = sYearMonth.substring(0,2);
		} //AMI AZ ANGOL SYS!!!!! DD/MM/YYYY
		else if (lang.compareToIgnoreCase("GER") == 0) {
			sMonth = sYearMonth.substring(0,2);
		} //AMI A NÉMET SYS!!!!! DD-MM-YYYY
		else if (lang.compareToIgnoreCase("HUN") == 0) {
			sMonth = sYearMonth.substring(5,7);						
		} //AMI A MAGYAR SYS!!!!! YYYY.MM
		else if (lang.compareToIgnoreCase("UKR") == 0) {
			sMonth = sYearMonth.substring(0,2);						
		}
		else if (lang.compareToIgnoreCase("ROM") == 0) {
			sMonth = sYearMonth.substring(0,2);						
		}
		else if (lang.compareToIgnoreCase("SLK") == 0) {
			sMonth = sYearMonth.substring(0,2);						
		} else {
			sMonth = sYearMonth.substring(0,2);						
		}		
		
		return sMonth;
	}
	/**
	 * month is 1-based; 12 or anything above gives January of the next year, and anything below 12
	 * is simply incremented. Instance method.
	 */
	public int[] getNextYearMonth(int year, int month)
	{
		int[] iret = new int[2];
		if( month < 12)
		{
			iret[0] = year;
			iret[1] = month + 1;
		}
		else
		{
			iret[0] = year + 1;
			iret[1] = 1;			
		}
		return iret;		
	}
	
	// general format - hun format string converter
	static public String stringToHuString(String st, String format, String lang) {
		if (lang == null || st == null)
			return null;
		setLang(lang);

		try {
			Calendar cl = Calendar.getInstance();

			String y = "", m = "", d = "";

			String e = "\\.";
			if (format.indexOf('.') != -1)
				e = "\\.";
			if (format.indexOf('-') != -1)
				e = "-";
			if (format.indexOf('/') != -1)
				e = "/";

			// Parts are copied as text without parsing, so no padding or range check happens:
			// "25/12/2023" with DD/MM/YYYY gives "2023.12.25", and a part missing from the format
			// leaves an empty field such as "2023..25".
			String[] da = st.split(e);
			String[] f = format.toUpperCase().split(e);
			for (int i = 0; i < f.length; i++) {
				String s = f[i];
				if (s.compareTo("YYYY") == 0) {
					y = da[i];
				}
				if (s.compareTo("MM") == 0) {
					m = da[i];
				}
				if (s.compareTo("DD") == 0) {
					d = da[i];
				}
			}

			return y+"."+m+"."+d;
		} catch (Exception e) {
			return null;
		}
	}
	
	// 0-th date
	static public Date ZeroDate(){
		
		setLang(lang);

		try {
			Calendar cl = Calendar.getInstance();
			// Year 1, January (month 0), day 1, with the current time of day.
			cl.set(1, 0, 1);
			return cl.getTime();
		} catch (Exception e) {
			return null;
		}		
	}
	
	/**
	 * The year is unpadded in getDate, so HUN gives "1.01.01" and the default layout "01.01.1".
	 */
	static public String ZeroDateStr(String lang){		
		return dateToString(ZeroDate(),lang);
	}
}
