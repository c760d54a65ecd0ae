/*
 * Holds one month's identifiers, month number, quarter, quarter label, short month name and year
 * in public fields that the constructor sets.
 */
package datastore;

public class DateQuarterMonth {
	public String id;
	public String strq;
	public int year;
	public int quarter;
	public int month;
	public String srtMonthName;

	public DateQuarterMonth(String id, int month, int quarter, String strq, String srtMonthName, int year) {
		// The stored id always gets an "M" prefix, so "5" becomes "M5".
		this.id = "M" + id;
		this.month = month;
		this.quarter = quarter;
		this.strq = strq;
		this.srtMonthName = srtMonthName;
		this.year = year;
	}

	public String toString() {
    return tools.Tools.toString(this);
  }
}
