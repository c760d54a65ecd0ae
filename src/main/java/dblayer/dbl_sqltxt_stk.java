/*
 * Class with no members, in the same package as the SQL templates.
 */
package dblayer;

public class dbl_sqltxt_stk {
}
