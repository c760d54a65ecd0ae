package dblayer;

/**
 * Az arazas (PRC_*) SQL szovegei. Az arkezelo szolgaltatasok (teltavel/bl_prc_services) a
 * szovegeiket helyben tartjak, az arszabaly/listaar SQL-ek pedig a dbl_sqltxt es dbl_sqltxt_ord
 * osztalyokban vannak, ezert itt nincs sajat konstans; az osztaly a sql_tools.sqltxts listajaban
 * szerepel, amely a dbl_sqltxt* osztalyok mezoit jarja be.
 */
public class dbl_sqltxt_price {
}
