package teltavel;

import java.sql.Connection;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Business logic layer - raktar (store and stock) services.
 */
public class bl_sto_services {

    static prov_Logger sc;

    // ---- tables, combos, trees, getdata, extended columns, helpers ----

    // ---- store moves ----

}
