/*
 * Holds one comparison row with a base value, a current value and the change derived from them.
 * setChangedValues fills in the change, percentage and direction for every row of a Vector, in
 * place. getDtmRowVector then turns a row into a Vector of table cells. The two lookup methods
 * find a row in a Vector by exact title match.
 */
package datastore;

import java.util.Vector;

public class contr_report_data implements java.io.Serializable {

    public String db_id = null;
    public String db_title = null;
    public java.math.BigDecimal db_basevalue = null;
    public java.math.BigDecimal db_currentvalue = null;
    public java.math.BigDecimal db_change = null;
    public java.math.BigDecimal db_changepercent = null;
    /**
     * Holds the plus or minus label passed to setChangedValues. When the calculation fails, it
     * holds the failing step number followed by the exception text.
     */
    public String db_changedirection = null;

    //sign '+'/'-' of the change
    public String db_changedirection_pm = null;

    /**
     * db_changedirection_pm is not part of this text.
     */
    @Override
    public String toString() {
        return "contr_report_data{" +
               "db_id='" + db_id + '\'' +
               ", db_title='" + db_title + '\'' +
               ", db_basevalue='" + db_basevalue + '\'' +
               ", db_currentvalue='" + db_currentvalue + '\'' +
               ", db_change='" + db_change + '\'' +
               ", db_changepercent='" + db_changepercent + '\'' +
               ", db_changedirection='" + db_changedirection + '\'' +
               '}';
    }

    /**
     * Returns the first element whose title equals title. With no match it returns the last
     * element examined, and null only when v is null or empty. A null element, or a null title
     * meeting a non-null db_title, throws NullPointerException.
     */
    public contr_report_data getDataFromVector(Vector v, String title) {
        contr_report_data data = null;
        for (int i = 0; v != null && i < v.size(); i++) {
            data = (contr_report_data) v.get(i);
            if (data.db_title != null && data.db_title.compareTo(title) == 0) {
                return data;
            }
        }
        return data;
    }

    /**
     * Unlike getDataFromVector, this skips null elements and returns -1 when no title matches.
     */
    public int getDataIndexFromVector(Vector v, String title) {
        int index = -1;
        for (int i = 0; v != null && i < v.size(); i++) {
            contr_report_data data = (contr_report_data) v.get(i);
            if (data != null && data.db_title != null && data.db_title.compareTo(title) == 0) {
                return i;
            }
        }
        return index;
    }

    /**
     * Rows missing either value are left untouched. For other rows, base and current are rounded
     * to whole numbers, and the change and percentage are computed from the unrounded values.
     * Example: base 99.6 and current 100.4 are stored as 100 and 100, change 0.8 becomes 1, and
     * the percentage is 0.8/99.6 = 0.00803213 × 100 = 0.80.
     */
    public static Vector setChangedValues(Vector v, String sPlusLabel, String sMinusLabel) {

        for (int i = 0; v != null && i < v.size(); i++) {

            contr_report_data data = (contr_report_data) v.get(i);

            if (data.db_basevalue != null && data.db_currentvalue != null) {

                java.math.BigDecimal bdChangedValue = null;
                java.math.BigDecimal bdChangedPercentValue = null;

                // Keeps the full-precision values before the fields are rounded, so the change
                // below is not computed from rounded numbers.
                java.math.BigDecimal bdBaseValue = data.db_basevalue;
                java.math.BigDecimal bdCurrentValue = data.db_currentvalue;

                data.db_basevalue = data.db_basevalue.setScale(0, java.math.BigDecimal.ROUND_HALF_UP);
                data.db_currentvalue = data.db_currentvalue.setScale(0, java.math.BigDecimal.ROUND_HALF_UP);

                // Marks the last step reached, so the error text written by the catch block shows
                // where the calculation stopped.
                String level = "0";
                try {
                    //bdChangedValue
                    level = "1";
                    bdChangedValue = bdCurrentValue.subtract(bdBaseValue);
                    level = "2";
                    data.db_change = bdChangedValue;
                    data.db_change = data.db_change.setScale(0, java.math.BigDecimal.ROUND_HALF_UP);

                    level = "3";
                    // A zero base makes divide throw ArithmeticException, and the percentage
                    // becomes 0.00. Example: base 0 and current 5 give change 5, percentage 0.00
                    // and the plus label.
                    try {
                        bdChangedPercentValue =
                                bdChangedValue.divide(bdBaseValue, 8, java.math.BigDecimal.ROUND_HALF_UP).multiply(
                                        new java.math.BigDecimal("100"));
                    } catch (Exception e) {
                        bdChangedPercentValue = new java.math.BigDecimal("0.00");
                    }

                    bdChangedPercentValue = bdChangedPercentValue.setScale(2, java.math.BigDecimal.ROUND_HALF_UP);
                    level = "4";

                    data.db_changepercent = bdChangedPercentValue;

                    level = "5";
                    //direction: neg/eq/pos
                    int compare_res = bdChangedValue.compareTo(new java.math.BigDecimal("0"));
                    data.db_changedirection = (compare_res < 0) ? (sMinusLabel) : ((compare_res == 0) ? ("") : (sPlusLabel));

                    level = "6";
                    //direction: neg/eq/pos
                    data.db_changedirection_pm = (compare_res < 0) ? ("-") : ((compare_res == 0) ? ("") : ("+"));

                }
                catch (Exception e) {
                    data.db_changedirection = level + "" + e;
                }

                v.setElementAt(data, i);

            }

        }

        return v;
    }

    /**
     * The first cell carries the id and title, in red for a negative change and black otherwise,
     * including a null change. Format 0 then adds base, current, change, percentage and the
     * direction label. Any other format adds base, current, change, the +/- sign and the
     * percentage. A non-empty postfix turns the three amounts into strings with the postfix
     * appended; otherwise they stay BigDecimal. A null value stays null in both cases.
     */
    public Vector getDtmRowVector(String sPostFix, int iReportFormat) {
        Vector v_row = new Vector();

        a_TableCellData tcd = new a_TableCellData();
        tcd.setId(db_id);
        tcd.setTitle(db_title);

        if (db_change != null && db_change.compareTo(java.math.BigDecimal.ZERO) < 0) {
            tcd.setFg(java.awt.Color.RED);
        } else {
            tcd.setFg(java.awt.Color.BLACK);
        }

        v_row.add(tcd);
        if (iReportFormat == 0) {
            if (sPostFix != null && sPostFix.length() != 0) {
                v_row.add(db_basevalue == null ? null : db_basevalue.toString() + sPostFix);
                v_row.add(db_currentvalue == null ? null : db_currentvalue.toString() + sPostFix);
                v_row.add(db_change == null ? null : db_change.toString() + sPostFix);
            } else {
                v_row.add(db_basevalue);
                v_row.add(db_currentvalue);
                v_row.add(db_change);
            }

            v_row.add(db_changepercent == null ? null : db_changepercent.toString() + "%");
            v_row.add(db_changedirection);
        } else {

            if (sPostFix != null && sPostFix.length() != 0) {
                v_row.add(db_basevalue == null ? null : db_basevalue.toString() + sPostFix);
                v_row.add(db_currentvalue == null ? null : db_currentvalue.toString() + sPostFix);
                v_row.add(db_change == null ? null : db_change.toString() + sPostFix);
                v_row.add(db_changedirection_pm);
                v_row.add(db_changepercent == null ? null : db_changepercent.toString() + "%");
            } else {
                v_row.add(db_basevalue);
                v_row.add(db_currentvalue);
                v_row.add(db_change);
                v_row.add(db_changedirection_pm);
                v_row.add(db_changepercent == null ? null : db_changepercent.toString() + "%");
            }
        }

        return v_row;
    }

}
