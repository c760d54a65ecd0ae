/*
 * Holds SQL text templates for the CONTR_* tables and reports, and runs none of them. The
 * statements read, create, update and soft-delete rows of CONTR_ALAPA (figures per year and
 * month), CONTR_MUT and CONTR_FOGL_DATA (values keyed by a CONTR_MUSZ_TY and CONTR_WORK_TY pair).
 * The REP strings compute report rows from those tables and from the UMA_SSKF and UMA_SSKT
 * documents. Most strings carry {name} tokens that must be replaced textually before execution:
 * {session_schema} with a schema, {lang} with an ALL_REG column, and {timeformat} or {dateformat}
 * with patterns for to_timestamp and to_char. IV=1 marks a live row, and the DROP strings set IV=0
 * and stamp XD and ID_UD. The DROP strings and most MOD strings also require MD to equal
 * {lastmoddate} or {md}, so a row saved by someone else in between is left alone and zero rows
 * change.
 */
package dblayer;

/**
 * Only holds string constants; nothing here executes SQL or fills placeholders. Values enter the
 * SQL as text, not as bind parameters. Numeric placeholders such as {year} or {id} sit bare, so an
 * empty value leaves a broken statement. Text placeholders such as {note} or {currency} sit inside
 * single quotes, so a substituted value must keep that quoting intact.
 */
public class dbl_sqltxt_contr {
    
    /**
     * Looks up the localized name of one CONTR_MUT row through its ALL_REG entry, returned as
     * column N. {lang} is spliced in as a column name, so it must name an existing ALL_REG column.
     * The join is inner, so a row without a registry match returns no row at all rather than a
     * NULL name.
     */
    public static final String CONTR_GET_REPORT_NAME =
            "SELECT REG.{lang} AS N "+
            "FROM "+
                "{session_schema}.CONTR_MUT MUT "+
                "JOIN {session_schema}.ALL_REG REG ON MUT.ID_REG=REG.ID "+
            "WHERE MUT.ID={report_id}";

    public static final String CONTR_GET_TERM_VOL_REP ="";    
    
    /**
     * Lists the CONTR_MUT rows whose tab has TY equal to the quoted {type}, with display fields.
     * ISUSED=1 gives BGCOLOR 'black' and ICONNAME 'okmini'. Any other value, NULL included, gives
     * 'red' and 'empty'. NR is cast to text for contr_report_row. All five joins are inner, so a
     * row missing its tab, its type or any of its three ALL_REG entries is left out. Rows come
     * grouped by tab id, then by row id.
     */
    public static final String CONTR_GET_MUTATONEVEK =
        "SELECT MUT.ID AS ID, "+
        "MUT_REG.{lang} AS TITLE, "+
        "CASE WHEN MUT.ISUSED=1 THEN 'black' ELSE 'red' END AS BGCOLOR, "+
        "CASE WHEN MUT.ISUSED=1 THEN 'okmini' ELSE 'empty' END AS ICONNAME, "+

        "TAB_REG.{lang} AS contr_report_tab, "+
        "CAST(MUT.NR AS VARCHAR) AS contr_report_row, "+
        "TY_REG.{lang} AS contr_report_type "+

        "FROM {session_schema}.CONTR_MUT MUT "+
        "JOIN {session_schema}.CONTR_MUT_TAB TAB ON TAB.ID=MUT.TAB "+
        "JOIN {session_schema}.CONTR_MUT_TY MUT_TY ON  MUT.TY=MUT_TY.ID "+
        "JOIN {session_schema}.ALL_REG MUT_REG ON MUT.ID_REG=MUT_REG.ID "+
        "JOIN {session_schema}.ALL_REG TAB_REG ON TAB.ID_REG=TAB_REG.ID "+
        "JOIN {session_schema}. ALL_REG TY_REG ON MUT_TY.ID_REG=TY_REG.ID "+
        "WHERE TAB.TY='{type}' "+
        "ORDER BY TAB.ID,MUT.ID";

    /**
     * Returns only rows with ISUSED=1, as id and localized title in id order. There are no tab or
     * type joins, so a row needs only its ALL_REG entry to appear.
     */
    public static final String CONTR_GET_MUTATONEVEK_READY =
        "SELECT MUT.ID AS ID, "+
        "MUT_REG.{lang} AS TITLE "+

        "FROM {session_schema}.CONTR_MUT MUT "+
        "JOIN {session_schema}.ALL_REG MUT_REG ON MUT.ID_REG=MUT_REG.ID   "+
        "WHERE MUT.ISUSED=1 "+
        "ORDER BY MUT.ID";

    //----------------------------------------------------------------------------------------------------------------------------------Alapadatok
    
    public static final String CONTR_DROP_FKTV_ALAPADATOK =
            "UPDATE {session_schema}.CONTR_ALAPA SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    
    /**
     * Soft delete of one CONTR_MUT row: IV drops to 0, XD gets {systemdate} and ID_UD the current
     * user. The WHERE also demands IV=1 and an MD equal to the {lastmoddate} read earlier. If
     * another save changed MD in the meantime, or the row is already dropped, zero rows change and
     * the caller has to detect that from the update count.
     */
    public static final String CONTR_DROP_MUTATOK =
            "UPDATE {session_schema}.CONTR_MUT SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";

    /**
     * Unions two row kinds told apart by sor. 'A' is the live CONTR_ALAPA row for {year}/{month}
     * with its real id. 'B' is one row per CONTR_MUT entry with id -1, left-joined to the
     * CONTR_ALAPA row whose id is the negated MUT id (MUT 5 pairs with ALAPA -5); an unmatched
     * entry gives all zeros. Every figure turns NULL into 0.00, and all output is text. In 'B',
     * year and month echo the placeholders, and T1-T5, note and md are empty. ORDER BY sor puts
     * 'A' first. UNION drops duplicates, so 'B' rows with identical values collapse into one.
     */
    public static final String CONTR_GETDATA_FKTV_ALAPADATOK =
            "(SELECT "+
            "CAST(A.ID AS VARCHAR) AS id, "+

            "CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel, "+
            "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny, "+
            "CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg, "+
            "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg, "+
            "CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny, "+
            "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs, "+
            "CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe, "+
            "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg, "+
            "CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae, "+
            "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav, "+
            "CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf, "+
            "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam, "+
            "CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke, "+
            "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar, "+
            "CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak, "+
            "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe, "+
            "CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok, "+
            "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov, "+
            "CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot, "+
            "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot, "+
            "CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END AS VARCHAR) AS forgoe, "+
            "CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet, "+
            "CUR AS currency, "+
            "CAST(ID_CUR AS VARCHAR) AS id_currency, "+
            "CAST(Y AS VARCHAR) AS year, "+
            "CAST(M AS VARCHAR) AS month, "+
            "CAST(N1 AS VARCHAR) AS n1, "+
            "CAST(N2 AS VARCHAR) AS n2, "+
            "CAST(N3 AS VARCHAR) AS n3, "+
            "CAST(N4 AS VARCHAR) AS n4, "+
            "CAST(N5 AS VARCHAR) AS n5, "+
            "CAST(N6 AS VARCHAR) AS n6, "+
            "CAST(N7 AS VARCHAR) AS n7, "+
            "CAST(N8 AS VARCHAR) AS n8, "+
            "CAST(N9 AS VARCHAR) AS n9, "+
            "to_char(D1,'{dateformat}') AS d1, "+
            "to_char(D2,'{dateformat}') AS d2, "+
            "to_char(D3,'{dateformat}') AS d3, "+
            "to_char(D4,'{dateformat}') AS d4, "+
            "to_char(D5,'{dateformat}') AS d5, "+
            "T1 AS t1, "+
            "T2 AS t2, "+
            "T3 AS t3, "+
            "T4 AS t4, "+
            "T5 AS t5, "+
            "CMT AS note, "+
            "to_char(A.MD,'{timeformat}') AS md, "+
            "'A' AS sor "+
        "FROM  {session_schema}.CONTR_ALAPA A "+
                "WHERE IV = 1 AND Y={year} AND M={month}) "+
                "UNION "+
            "(SELECT "+
            "CAST(-1 AS VARCHAR) AS id, "+

            "CAST(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END AS VARCHAR) AS arbevetel, "+
            "CAST(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS VARCHAR) AS uzemi_eredmeny, "+
            "CAST(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END AS VARCHAR) AS anyagktg, "+
            "CAST(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END AS VARCHAR) AS berktg, "+
            "CAST(CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END AS VARCHAR) AS adozott_eredmeny, "+
            "CAST(CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS VARCHAR) AS ecs, "+
            "CAST(CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END AS VARCHAR) AS elabe, "+
            "CAST(CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END AS VARCHAR) AS kozvszolg, "+
            "CAST(CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END AS VARCHAR) AS seeae, "+
            "CAST(CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END AS VARCHAR) AS stkav, "+
            "CAST(CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS VARCHAR) AS anyagjraf, "+
            "CAST(CASE WHEN FOGL_SZAM IS NULL THEN 0.00 ELSE FOGL_SZAM END AS VARCHAR) AS fogl_szam, "+
            "CAST(CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE SAJAT_TOKE END AS VARCHAR) AS sajat_toke, "+
            "CAST(CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END AS VARCHAR) AS penztar, "+
            "CAST(CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END AS VARCHAR) AS bankszlak, "+
            "CAST(CASE WHEN FHSZPE IS NULL THEN 0.00 ELSE FHSZPE END AS VARCHAR) AS fhszpe, "+
            "CAST(CASE WHEN FORRASOK IS NULL THEN 0.00 ELSE FORRASOK END AS VARCHAR) AS forrasok, "+
            "CAST(CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END AS VARCHAR) AS kov, "+
            "CAST(CASE WHEN KOT IS NULL THEN 0.00 ELSE KOT END AS VARCHAR) AS kot, "+
            "CAST(CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS VARCHAR) AS rlkot, "+
            "CAST(CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END AS VARCHAR) AS forgoe, "+
            "CAST(CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END AS VARCHAR) AS keszlet, "+
            "CUR AS currency, "+
            "CAST(ID_CUR AS VARCHAR) AS id_currency, "+
            "'{year}' AS year, "+
            "'{month}' AS month, "+

            "CAST(N1 AS VARCHAR) AS n1, "+
            "CAST(N2 AS VARCHAR) AS n2, "+
            "CAST(N3 AS VARCHAR) AS n3, "+
            "CAST(N4 AS VARCHAR) AS n4, "+
            "CAST(N5 AS VARCHAR) AS n5, "+
            "CAST(N6 AS VARCHAR) AS n6, "+
            "CAST(N7 AS VARCHAR) AS n7, "+
            "CAST(N8 AS VARCHAR) AS n8, "+
            "CAST(N9 AS VARCHAR) AS n9, "+
            "to_char(D1,'{dateformat}') AS d1, "+
            "to_char(D2,'{dateformat}') AS d2, "+
            "to_char(D3,'{dateformat}') AS d3, "+
            "to_char(D4,'{dateformat}') AS d4, "+
            "to_char(D5,'{dateformat}') AS d5, "+
            "'' AS t1, "+
            "'' AS t2, "+
            "'' AS t3, "+
            "'' AS t4, "+
            "'' AS t5, "+
            "'' AS note, "+
            "'' AS md, "+
            "'B' AS sor "+
            "FROM {session_schema}.CONTR_MUT B  "+
            "LEFT JOIN {session_schema}.CONTR_ALAPA A ON B.ID=A.ID*-1) "+
            "ORDER BY sor";

    /**
     * Reads one live CONTR_MUT row by {id}, with every column as text. MD is rendered with
     * {timeformat}, the pattern the MOD and DROP strings use to parse {lastmoddate}. Their guard
     * matches only if this text parses back to the exact stored timestamp, so the pattern must
     * keep the stored precision. No row comes back if the id is unknown or already dropped.
     */
    public static final String CONTR_GETDATA_MUTATOK =
            "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_REG AS VARCHAR) AS id_reg_name,CAST(TY AS VARCHAR) AS type,TABIDC AS tabidc,CAST(NR AS VARCHAR) AS number,CAST(ISUSED AS VARCHAR) AS isused,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.CONTR_MUT WHERE IV = 1 AND ID = {id}";    
    
    /**
     * Rewrites every figure, currency, code, date and text field of the live CONTR_ALAPA row for
     * {year}/{month}, stamping MD with {systemdate} and ID_UM with the user. The row is found by
     * period plus the MD read earlier ({md}), not by id, so a save in between leaves zero rows
     * changed. Y and M use the same placeholders in SET and WHERE, so this statement cannot move a
     * row to another period. D1-D5 are parsed with {timeformat}.
     */
    public static final String CONTR_MOD_FKTV_ALAPADATOK =
            "UPDATE {session_schema}.CONTR_ALAPA SET "+
                "ARBEVETEL = {arbevetel},"+
                "UZEMI_EREDMENY = {uzemi_eredmeny},"+
                "ANYAGKTG = {anyagktg},"+
                "BERKTG = {berktg},"+
                "ADOZOTT_EREDMENY = {adozott_eredmeny},"+
                "ECS = {ecs},"+
                "ELABE = {elabe},"+
                "KOZVSZOLG = {kozvszolg},"+
                "SEEAE = {seeae},"+
                "STKAV = {stkav},"+
                "ANYAGJRAF = {anyagjraf},"+
                "FOGL_SZAM = {fogl_szam},"+
                "SAJAT_TOKE = {sajat_toke},"+
                "PENZTAR = {penztar},"+
                "BANKSZLAK = {bankszlak},"+
                "FHSZPE = {fhszpe},"+
                "FORRASOK = {forrasok},"+
                "KOV = {kov},"+
                "KOT = {kot},"+
                "RLKOT = {rlkot},"+
                "FORGOE = {forgoe},"+
                "KESZLET = {keszlet},"+
                "CUR = '{currency}',"+
                "ID_CUR = {id_currency},"+
                "Y = {year},"+
                "M = {month},"+
                "N1 = {n1},"+
                "N2 = {n2},"+
                "N3 = {n3},"+
                "N4 = {n4},"+
                "N5 = {n5},"+
                "N6 = {n6},"+
                "N7 = {n7},"+
                "N8 = {n8},"+
                "N9 = {n9},"+
                "D1 = to_timestamp('{d1}','{timeformat}' ),"+
                "D2 = to_timestamp('{d2}','{timeformat}' ),"+
                "D3 = to_timestamp('{d3}','{timeformat}' ),"+
                "D4 = to_timestamp('{d4}','{timeformat}' ),"+
                "D5 = to_timestamp('{d5}','{timeformat}' ),"+
                "T1 = '{t1}',"+
                "T2 = '{t2}',"+
                "T3 = '{t3}',"+
                "T4 = '{t4}',"+
                "T5 = '{t5}',"+
                "CMT = '{note}',"+
                "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM = {session_userid} "+
            "WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND Y={year} AND M={month}";
    
    /**
     * Lists the periods that have a live CONTR_ALAPA row, newest first. The month is zero-padded
     * by hand: M=3 gives '03' and M=11 gives '11'. Periods are not merged, so two live rows for
     * the same month yield two entries.
     */
    public static final String CONTR_GET_ALAPADATOK_DATUM =
            "SELECT CAST(Y AS VARCHAR) AS year,CASE WHEN M<10 THEN '0' ELSE '' END||CAST(M AS VARCHAR) AS month FROM {session_schema}.CONTR_ALAPA WHERE IV=1 ORDER BY Y DESC,M DESC";

    /**
     * Updates one CONTR_MUT row by {id}, guarded by MD matching {lastmoddate}, so a concurrent
     * save makes it change zero rows. {tabidc} and {note} are quoted text; the rest are bare
     * numbers. An empty numeric value would leave text such as 'TY = ,', and the statement then
     * fails.
     */
    public static final String CONTR_MOD_MUTATOK =
            "UPDATE {session_schema}.CONTR_MUT SET "+
                    "ID_REG = {id_reg_name},"+
                    "TY = {type},"+
                    "TABIDC = '{tabidc}',"+
                    "NR = {number},"+
                    "ISUSED = {isused},"+
                    "CMT = '{note}',"+
                    "MD = to_timestamp('{systemdate}','{timeformat}'),"+
                    "ID_UM = {session_userid} "+
            "WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}";
    
    /**
     * Creates a CONTR_ALAPA row whose id comes from GEN_ID over S_CONTR_ALAPA. ED and MD both get
     * {systemdate}, XD and ID_UD stay NULL, ID_U and ID_UM both get the user, and IV=1 makes the
     * row live. Values map to the column list by position, so a new column needs its value at the
     * same place in both lists.
     */
    public static final String CONTR_NEW_FKTV_ALAPADATOK =
            "INSERT INTO "+
            "{session_schema}.CONTR_ALAPA "+
            "(ID,ARBEVETEL,UZEMI_EREDMENY,ANYAGKTG,BERKTG,ADOZOTT_EREDMENY,ECS,ELABE,KOZVSZOLG,SEEAE,STKAV,ANYAGJRAF,FOGL_SZAM,SAJAT_TOKE,PENZTAR,BANKSZLAK,FHSZPE,FORRASOK,KOV,KOT,RLKOT,FORGOE,KESZLET,CUR,ID_CUR,Y,M,N1,N2,N3,N4,N5,N6,N7,N8,N9,D1,D2,D3,D4,D5,T1,T2,T3,T4,T5,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
            "VALUES "+
            "(GEN_ID({session_schema}.S_CONTR_ALAPA),"+
            "{arbevetel},"+
            "{uzemi_eredmeny},"+
            "{anyagktg},"+
            "{berktg},"+
            "{adozott_eredmeny},"+
            "{ecs},"+
            "{elabe},"+
            "{kozvszolg},"+
            "{seeae},"+
            "{stkav},"+
            "{anyagjraf},"+
            "{fogl_szam},"+
            "{sajat_toke},"+
            "{penztar},"+
            "{bankszlak},"+
            "{fhszpe},"+
            "{forrasok},"+
            "{kov},"+
            "{kot},"+
            "{rlkot},"+
            "{forgoe},"+
            "{keszlet},"+
            "'{currency}',"+
            "{id_currency},"+
            "{year},"+
            "{month},"+
            "{n1},"+
            "{n2},"+
            "{n3},"+
            "{n4},"+
            "{n5},"+
            "{n6},"+
            "{n7},"+
            "{n8},"+
            "{n9},"+
            "to_timestamp('{d1}','{timeformat}' ),"+
            "to_timestamp('{d2}','{timeformat}' ),"+
            "to_timestamp('{d3}','{timeformat}' ),"+
            "to_timestamp('{d4}','{timeformat}' ),"+
            "to_timestamp('{d5}','{timeformat}' ),"+
            "'{t1}',"+
            "'{t2}',"+
            "'{t3}',"+
            "'{t4}',"+
            "'{t5}',"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";
    
    /**
     * Creates a CONTR_MUT row the same way: the id comes from GEN_ID over S_CONTR_MUT, ED and MD
     * get {systemdate}, creator and modifier are the session user, XD and ID_UD are NULL, and IV
     * is 1. As with the update, {tabidc} and {note} are the only quoted values.
     */
    public static final String CONTR_NEW_MUTATOK =
            "INSERT INTO "+
            "{session_schema}.CONTR_MUT "+
            "(ID,ID_REG,TY,TABIDC,NR,ISUSED,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
            "VALUES "+
            "(GEN_ID({session_schema}.S_CONTR_MUT),"+
            "{id_reg_name},"+
            "{type},"+
            "'{tabidc}',"+
            "{number},"+
            "{isused},"+
            "'{note}',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1)";
    
 
    
    /**
     * Lists every live CONTR_ALAPA row for a list view, with currency as TITLE, year, month and
     * the raw figure columns left uncast. The SQL block comment running from N1 through T5 keeps
     * those columns out of the select list, so the statement parses only while that comment closes
     * before CMT. There is no period filter and no ORDER BY, so the database decides the row
     * order.
     */
    public static final String CONTR_GETDATA_FKTV_ALAPADATOK_LISTA =
            "SELECT "
            + "CAST(ID AS VARCHAR) AS ID,"
            + "CUR AS TITLE,"
            + "Y AS number_year,"
            + "M AS msg_month,"
            + "ARBEVETEL AS contr_arbevetel,"
            + "UZEMI_EREDMENY AS contr_uzemi_eredmeny,"
            + "ANYAGKTG AS contr_anyagktg,"
            + "BERKTG AS contr_berktg,"
            + "ADOZOTT_EREDMENY AS contr_adozott_eredmeny,"
            + "ECS AS contr_ecs,"
            + "ELABE AS contr_elabe,"
            + "KOZVSZOLG AS contr_kozvszolg,"
            + "SEEAE AS contr_seeae,"
            + "STKAV AS contr_stkav,"
            + "ANYAGJRAF AS contr_anyagjraf,"
            + "FOGL_SZAM AS contr_fogl_szam,"
            + "SAJAT_TOKE AS contr_sajat_toke,"
            + "PENZTAR AS contr_penztar,"
            + "BANKSZLAK AS contr_bankszlak,"
            + "FHSZPE AS contr_fhszpe,"
            + "FORRASOK AS contr_forrasok,"
            + "KOV AS contr_kov,"
            + "KOT AS contr_kot,"
            + "RLKOT AS contr_rlkot,"
            + "FORGOE AS contr_forgoe,"
            + "KESZLET AS contr_keszlet,"
            + "/*N1 AS n1,"+

            "CAST(N2 AS VARCHAR) AS n2,"+
            "CAST(N3 AS VARCHAR) AS n3,"+
            "CAST(N4 AS VARCHAR) AS n4,"+
            "CAST(N5 AS VARCHAR) AS n5,"+
            "CAST(N6 AS VARCHAR) AS n6,"+
            "CAST(N7 AS VARCHAR) AS n7,"+
            "CAST(N8 AS VARCHAR) AS n8,"+
            "CAST(N9 AS VARCHAR) AS n9,"+
            "to_char(D1,'{timeformat}') AS d1,"+
            "to_char(D2,'{timeformat}') AS d2,"+
            "to_char(D3,'{timeformat}') AS d3,"+
            "to_char(D4,'{timeformat}') AS d4,"+
            "to_char(D5,'{timeformat}') AS d5,"+
            "T1 AS t1,"+
            "T2 AS t2,"+
            "T3 AS t3,"+
            "T4 AS t4,"+
            "T5 AS t5,*/"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md "
            + "FROM {session_schema}.CONTR_ALAPA "
            + "WHERE IV = 1";

    //----------------------------------------------------------------------------------------------------------------------------------Fogl.adatok/műszaktipus
    
    public static final String CONTR_GETDATA_FOGL_DATA =
            "SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_MT AS VARCHAR) AS id_musztype,CAST(Y AS VARCHAR) AS year,CAST(ID_WT AS VARCHAR) AS id_worktype,CAST(M AS VARCHAR) AS month,CAST(VAL AS VARCHAR) AS value,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.CONTR_FOGL_DATA WHERE IV = 1 AND ID = {id}";
    
    /**
     * Returns the stored values for {year}/{month}, keyed as 'CONTR_MUSZ_TY id;CONTR_WORK_TY id':
     * ids 3 and 7 give '3;7'. The comma joins are inner, so only pairs with a live CONTR_FOGL_DATA
     * row for the period appear. The CASE only covers a NULL VAL on such a row. ORDER BY 1 sorts
     * the key as text, so '10;1' comes before '2;1'.
     */
    public static final String CONTR_GETDATA_FOGL_DATA_MITHT =
            "SELECT CAST(A.ID AS VARCHAR)||';'||CAST(B.ID AS VARCHAR) AS key,CASE WHEN C.VAL IS NULL THEN CAST(0 AS VARCHAR) ELSE CAST(C.VAL AS VARCHAR) END  AS value FROM {session_schema}.CONTR_MUSZ_TY A ,{session_schema}.CONTR_WORK_TY B,{session_schema}.CONTR_FOGL_DATA C WHERE A.IV=1 AND B.IV=1 AND C.IV=1 AND C.ID_MT=A.ID AND C.ID_WT=B.ID AND C.Y={year} AND C.M={month} ORDER BY 1";    
    
    /**
     * Builds every pairing of live CONTR_MUSZ_TY and CONTR_WORK_TY rows as a cross product: 4 and
     * 5 live types give 20 rows. Keys use the same 'id;id' form as CONTR_GETDATA_FOGL_DATA_MITHT,
     * and the label is 'name - name' from the {lang} column. Pairs without stored data therefore
     * appear here but not in that query. Rows are sorted by label.
     */
    public static final String CONTR_GET_MUSZ_FOGL_STRUCT =
            "SELECT CAST(A.ID AS VARCHAR)||';'||CAST(B.ID AS VARCHAR) AS key,AREG.{lang}||' - '||BREG.{lang} AS label FROM {session_schema}.CONTR_MUSZ_TY A ,{session_schema}.ALL_REG AREG,{session_schema}.CONTR_WORK_TY B,{session_schema}.ALL_REG BREG WHERE A.IV=1 AND B.IV=1 AND A.ID_REG=AREG.ID AND B.ID_REG=BREG.ID ORDER BY 2";    
    
    /**
     * Sets VAL for the live row identified by type pair and period, not by id, and stamps MD and
     * ID_UM. There is no MD guard, so the last save wins. If no such row exists, zero rows change;
     * CONTR_NEW_FOGL_DATA is the statement that creates one.
     */
    public static final String CONTR_MOD_FOGL_DATA =
            "UPDATE {session_schema}.CONTR_FOGL_DATA SET "+
                "VAL = {value},"+
                "MD = to_timestamp('{systemdate}','{timeformat}' ),"+
                "ID_UM = {session_userid} "+
            "WHERE IV = 1 AND ID_MT = {id_musztype} AND ID_WT={id_worktype} AND Y={year} AND M={month}";
    
    /**
     * Creates a CONTR_FOGL_DATA row with an id from GEN_ID over S_CONTR_FOGL_DATA and an empty
     * comment. ED and MD get {systemdate}, ID_U and ID_UM get the user, and IV is 1. Besides the
     * pair and period it needs {id_currency} and quoted {currency}, which the update above never
     * changes.
     */
    public static final String CONTR_NEW_FOGL_DATA =
            "INSERT INTO "+
            "{session_schema}.CONTR_FOGL_DATA "+
            "(ID,ID_MT,Y,ID_WT,M,VAL,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_CUR,CUR) "+
            "VALUES "+
            "(GEN_ID({session_schema}.S_CONTR_FOGL_DATA),"+
            "{id_musztype},"+
            "{year},"+
            "{id_worktype},"+
            "{month},"+
            "{value},"+
            "'',"+
            "to_timestamp('{systemdate}','{timeformat}'),"+
            "to_timestamp('{systemdate}','{timeformat}' ),"+
            "NULL,"+
            "{session_userid},"+
            "{session_userid},"+
            "NULL,"+
            "1,"+
            "{id_currency},'{currency}') ";
    
    /**
     * Lists every live CONTR_FOGL_DATA row with a 'name - name' title from both type registries.
     * Ordinals 3, 4, 2 sort by year, then month, then title. The implicit inner joins drop rows
     * whose types are not live or lack a registry entry.
     */
    public static final String CONTR_GETDATA_FOGL_DATA_LIST =
            "SELECT CAST(C.ID AS VARCHAR) AS ID,"
            + "AREG.{lang}||' - '||BREG.{lang} AS TITLE,"
            + "C.Y AS number_year,"
            + "C.M AS msg_month,"
            + "C.VAL AS msg_value,"
            + "C.CUR AS order_frm_pz_id "
            + "FROM "
            + "{session_schema}.CONTR_MUSZ_TY A ,"
            + "{session_schema}.ALL_REG AREG,"
            + "{session_schema}.CONTR_WORK_TY B,"
            + "{session_schema}.ALL_REG BREG,"
            + "{session_schema}.CONTR_FOGL_DATA C "
            + "WHERE A.IV=1 AND B.IV=1 AND C.IV=1 AND A.ID_REG=AREG.ID AND B.ID_REG=BREG.ID AND C.ID_MT=A.ID AND C.ID_WT=B.ID "
            + "ORDER BY 3,4,2";

    
    //----------------------------------------------------------------------------------------------------------------------------------Riport
    public static final String CONTR_GET_REP2 = 
            "(SELECT 'A' AS ID , '{umassk_sales_askd_title}'||': '||COALESCE(B.IDC,'')||' '||CASE WHEN LENGTH(B.CDNAME)=1 THEN '' ELSE B.CDNAME END AS title, COALESCE(CAST(ROUND(SUM(A.VALN_CUR),0) AS VARCHAR),'0') AS value,COALESCE(A.CL,'') AS umasskf_frm_sskf_pz_id,COALESCE(SUM(A.VALN_CUR),0) sumval,COALESCE(B.O,0) FROM "+
            "(SELECT {lang} AS CDNAME,UPPER(SUBSTRING(IDC,1,1)) AS IDC,O FROM {session_schema}.ALL_REG WHERE ID_DIC=50) B "+
            "LEFT JOIN "+
            "(SELECT "+
            "AA.AT_SID,"+
            "AA.VALN_CUR AS VALN_CUR,"+
            "AA.AFA AS S_AF,"+
            "AA.BAR AS S_BR, "+
            "BB.PZ_ID,"+
            "BB.CL,"+
            "CASE WHEN M.CD='' THEN 'Y' ELSE UPPER(SUBSTRING(M.CD,1,1)) END AS CDSTR  "+
            "FROM {session_schema}.UMA_SSKT AA "+
            "JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID "+
            "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=AA.AT_SID "+
            "WHERE BB.ID_SZ<>0 "+ //calc doc
            "AND BB.ST<>4 AND BB.ST<>5 "+ //tilt, storno
             "AND "+
             " BB.D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')"+
            
            ") A ON A.CDSTR=B.IDC "+
            "GROUP BY 1,2,4,6) "+
            "UNION "+
            "(SELECT 'ZZZZ' AS ID , '{multielem_frm_sumval}'||': '||A.CL  AS title, COALESCE(CAST(ROUND(SUM(A.VALN_CUR),0) AS VARCHAR),'0') AS value,A.CL AS umasskf_frm_sskf_pz_id,SUM(A.VALN_CUR) sumval,99 AS O FROM "+
            "(SELECT "+
            "AA.AT_SID,"+
            "AA.VALN_CUR AS VALN_CUR,"+
            "AA.AFA AS S_AF,"+
            "AA.BAR AS S_BR, "+
            "BB.PZ_ID,"+
            "BB.CL "+
            "FROM {session_schema}.UMA_SSKT AA "+
            "JOIN {session_schema}.UMA_SSKF BB ON AA.ID_SZ=BB.ID "+
            "WHERE BB.ID_SZ<>0 "+ //calc doc
            "AND BB.ST<>4 AND BB.ST<>5 "+ //tilt, storno
             "AND "+
             " BB.D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')"+
            
            ") A "+
            "GROUP BY A.CL,6)  ORDER BY 6,1,5 desc,2";


    /**
     * Sums VALN_CUR of UMA_SSKF documents from the start of day {bd} to the end of day {ed}, per
     * currency CL, in three parts. 'A' has one row per partner in {partnersidlist}; the left join
     * keeps listed partners with no documents at 0. 'B' totals all other partners, and 'C' is the
     * grand total. {partnersidlist} must hold at least one id, because IN () is not valid SQL.
     * Titles are cut to 41 characters. Rows sort by part letter, then value descending, then
     * title.
     */
    public static final String CONTR_GET_REP3 = 
            "(SELECT 'A' AS ID ,SUBSTRING(B.N,1,41) AS TITLE, COALESCE(SUM(CASE WHEN A.VALN_CUR IS NULL THEN 0.00 ELSE A.VALN_CUR END),0) AS value, COALESCE(A.CL,'') AS umasskf_frm_sskf_pz_id FROM "+
            "(SELECT * FROM {session_schema}.v_stk_partner_lst WHERE SID IN ({partnersidlist})) B "+
            "LEFT JOIN "+
            "(SELECT * "+
            "FROM {session_schema}.UMA_SSKF WHERE "+ 
            "ID_SZ<>0 "+ //calc doc
            "AND ST<>4 AND ST<>5 "+ //tilt, storno
             "AND "+
             " D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')"+
            
            ") A ON A.VP_SID=B.SID "+
            "GROUP BY 1,2,A.CL) "+
            "UNION "+
            "(SELECT 'B' AS ID ,SUBSTRING('{contr_rep3_1}',1,41) AS TITLE, COALESCE(SUM(CASE WHEN AA.VALN_CUR IS NULL THEN 0.00 ELSE AA.VALN_CUR END),0) AS value, COALESCE(AA.CL,'') AS umasskf_frm_sskf_pz_id FROM "+
            "(SELECT * "+
            "FROM {session_schema}.UMA_SSKF WHERE "+
            "ID_SZ<>0 " + //calc doc
            "AND ST<>4 AND ST<>5 "+ //tilt, storno
            "AND D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')" +
            "AND VP_SID NOT IN ({partnersidlist})"+
            
            ") AA "+
            "GROUP BY 1,2,AA.CL) "+
            "UNION "+
            "(SELECT 'C' AS ID , '{multielem_frm_sumval}' AS TITLE, COALESCE(SUM(CASE WHEN AAA.VALN_CUR IS NULL THEN 0.00 ELSE AAA.VALN_CUR END),0) AS value, COALESCE(AAA.CL,'') AS umasskf_frm_sskf_pz_id FROM "+
            "(SELECT * "+
            "FROM {session_schema}.UMA_SSKF WHERE "+
            "ID_SZ<>0 " + //calc doc
            "AND ST<>4 AND ST<>5 "+ //tilt, storno
            "AND D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')" +
            
            ") AAA "+
            "GROUP BY 1,2,AAA.CL) "+
            "ORDER BY 1,3 DESC,2";
    
    /**
     * Ranks partners by the summed S_NE of their UMA_SSKF documents, grouped by partner and CB,
     * and keeps the ten largest. A partner with documents under two CB values fills two of those
     * ten rows. Here {bd} and {ed} are parsed whole with {dateformat}, with no time appended, so
     * they must match that pattern exactly.
     */
    public static final String CONTR_GET_REP3_PSIDLIST = 
            "SELECT CAST(A.VP_SID AS VARCHAR) AS partnersid,SUM(CASE WHEN A.S_NE IS NULL THEN 0.00 ELSE A.S_NE END) AS sumval, COALESCE(A.CB,'') AS umasskf_frm_sskf_pz_id FROM "+
            "(SELECT * "+
                    "FROM {session_schema}.UMA_SSKF WHERE "+
                    "ID_SZ<>0 "+ //calc doc
                    "AND ST<>4 AND ST<>5 "+ //tilt, storno
                     "AND "+
                     "D_T BETWEEN to_timestamp('{bd}','{dateformat}')" +
                     " AND to_timestamp('{ed}','{dateformat}')"+

                    ") A "+
            "GROUP BY 1,3 "+
            "ORDER BY 2 desc LIMIT 10";    
    
    /**
     * Three percentages of ARBEVETEL from the live CONTR_ALAPA row of {year}/{month}, each rounded
     * to five decimals: 'A' ANYAGKTG, 'B' BERKTG, 'C' UZEMI_EREDMENY. A NULL or zero ARBEVETEL
     * yields 0.00 instead of a division, and a NULL numerator counts as 0. Example: ANYAGKTG 250
     * and ARBEVETEL 1000 give 25.00000 for 'A'. With no row for the period, the result is empty.
     */
    public static final String CONTR_GET_REP4 = 
            "(SELECT 'A' AS ID,'{contr_rep4_1}' AS TITLE,CASE WHEN ARBEVETEL IS NULL OR ARBEVETEL=0.00 THEN 0.00 ELSE ROUND(CASE WHEN ANYAGKTG IS NULL THEN 0.00 ELSE ANYAGKTG END/ARBEVETEL*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'B' AS ID,'{contr_rep4_2}' AS TITLE,CASE WHEN ARBEVETEL IS NULL OR ARBEVETEL=0.00 THEN 0.00 ELSE ROUND(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END/ARBEVETEL *100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'C' AS ID,'{contr_rep4_3}' AS TITLE,CASE WHEN ARBEVETEL IS NULL OR ARBEVETEL=0.00 THEN 0.00 ELSE ROUND(CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END/ARBEVETEL*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) ORDER BY ID";
    
    /**
     * Three sums for the period, with NULL terms counted as 0: 'A' ADOZOTT_EREDMENY+ECS, 'B'
     * UZEMI_EREDMENY alone, 'C' UZEMI_EREDMENY+ECS. Example: UZEMI_EREDMENY 400, ECS NULL and
     * ADOZOTT_EREDMENY 300 give A 300, B 400, C 400. The literal IDs plus ORDER BY ID fix the row
     * order.
     */
    public static final String CONTR_GET_REP5 = 
            "(SELECT 'A' AS ID,'{contr_rep5_1}' AS TITLE,CASE WHEN ADOZOTT_EREDMENY IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY END+CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'B' AS ID,'{contr_rep5_2}' AS TITLE,CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'C' AS ID,'{contr_rep5_3}' AS TITLE,CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END+CASE WHEN ECS IS NULL THEN 0.00 ELSE ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) ORDER BY ID";
    
    /**
     * Values per FOGL_SZAM, rounded to whole numbers, and 0 when FOGL_SZAM is NULL or zero. 'A'
     * divides ARBEVETEL, 'B' BERKTG, and 'C' ARBEVETEL−ELABE−KOZVSZOLG+SEEAE+STKAV, each by
     * FOGL_SZAM. Example: ARBEVETEL 1200000 and FOGL_SZAM 8 give 150000 for 'A'. Adding ELABE
     * 200000 with the other terms NULL gives 'C' = 1000000/8 = 125000.
     */
    public static final String CONTR_GET_REP6 = 
            "(SELECT 'A' AS ID,'{contr_rep6_1}' AS TITLE,CASE WHEN FOGL_SZAM IS NULL OR FOGL_SZAM=0.00 THEN 0 ELSE ROUND(CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END/FOGL_SZAM,0) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'B' AS ID,'{contr_rep6_2}' AS TITLE,CASE WHEN FOGL_SZAM IS NULL OR FOGL_SZAM=0.00 THEN 0 ELSE ROUND(CASE WHEN BERKTG IS NULL THEN 0.00 ELSE BERKTG END/FOGL_SZAM,0) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1)  "+
            "UNION "+
            "(SELECT 'C' AS ID,'{contr_rep6_3}' AS TITLE,CASE WHEN FOGL_SZAM IS NULL OR FOGL_SZAM=0.00 THEN 0 ELSE ROUND((CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END-CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END -CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END +CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END + CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END)/FOGL_SZAM,0) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) ORDER BY ID";
    
    /**
     * 'A' takes the same ARBEVETEL−ELABE−KOZVSZOLG+SEEAE+STKAV sum as REP6 'C', subtracts
     * ANYAGJRAF and does not divide it. 'B' is UZEMI_EREDMENY. NULL terms count as 0, so ARBEVETEL
     * 1000, ELABE 100 and ANYAGJRAF 300, with the rest NULL, give A 600.
     */
    public static final String CONTR_GET_REP7 = 
            "(SELECT 'A' AS ID,'{contr_rep7_1}' AS TITLE,CASE WHEN ARBEVETEL IS NULL THEN 0.00 ELSE ARBEVETEL END-CASE WHEN ELABE IS NULL THEN 0.00 ELSE ELABE END -CASE WHEN KOZVSZOLG IS NULL THEN 0.00 ELSE KOZVSZOLG END +CASE WHEN SEEAE IS NULL THEN 0.00 ELSE SEEAE END + CASE WHEN STKAV IS NULL THEN 0.00 ELSE STKAV END-CASE WHEN ANYAGJRAF IS NULL THEN 0.00 ELSE ANYAGJRAF END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'B' AS ID,'{contr_rep7_2}' AS TITLE,CASE WHEN UZEMI_EREDMENY IS NULL THEN 0.00 ELSE UZEMI_EREDMENY END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) ORDER BY ID";
    
    /**
     * Four percentages rounded to five decimals: 'A' (FORGOE−KESZLET)/RLKOT, 'B' FORGOE/KOT, 'C'
     * FORGOE/RLKOT and 'D' (FORGOE+KOV)/RLKOT, each times 100. Only the divisor is guarded: NULL
     * or zero gives 0.00. Example: FORGOE 500, KESZLET 100 and RLKOT 200 give A 200.00000 and C
     * 250.00000.
     */
    public static final String CONTR_GET_REP8 = 
            "(SELECT 'A' AS ID,'{contr_rep8_1}' AS TITLE,CASE WHEN RLKOT IS NULL OR RLKOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END-CASE WHEN KESZLET IS NULL THEN 0.00 ELSE KESZLET END)/RLKOT*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'B' AS ID,'{contr_rep8_2}' AS TITLE,CASE WHEN KOT IS NULL OR KOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END)/KOT *100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'C' AS ID,'{contr_rep8_3}' AS TITLE,CASE WHEN RLKOT IS NULL OR RLKOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END)/RLKOT*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1)  "+
            "UNION "+
            "(SELECT 'D' AS ID,'{contr_rep8_4}' AS TITLE,CASE WHEN RLKOT IS NULL OR RLKOT=0.00 THEN 0.00 ELSE ROUND((CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END+CASE WHEN KOV IS NULL THEN 0.00 ELSE KOV END)/RLKOT*100,5) END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) ORDER BY ID";

    /**
     * Returns a single row: FORGOE minus PENZTAR, BANKSZLAK and RLKOT, each NULL counted as 0.
     * FORGOE 900, PENZTAR 100, BANKSZLAK 200 and RLKOT 300 give 300. It keeps the parenthesised
     * form of the other report strings although it has no UNION.
     */
    public static final String CONTR_GET_REP9 = 
            "(SELECT 'A' AS ID,'{contr_rep9_1}' AS TITLE,CASE WHEN FORGOE IS NULL THEN 0.00 ELSE FORGOE END-CASE WHEN PENZTAR IS NULL THEN 0.00 ELSE PENZTAR END-CASE WHEN BANKSZLAK IS NULL THEN 0.00 ELSE BANKSZLAK END -CASE WHEN RLKOT IS NULL THEN 0.00 ELSE RLKOT END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1)";
    
    /**
     * KOT as a percentage of UZEMI_EREDMENY+ECS, rounded to two decimals. The sum is NULL if
     * either part is NULL, and that case gives 0.00 instead of treating the missing part as 0. A
     * zero sum or a NULL KOT also gives 0.00. Example: KOT 30, UZEMI_EREDMENY 100 and ECS 50 give
     * 20.00; with ECS NULL the result is 0.00.
     */
    public static final String CONTR_GET_REP10 = 
            "(SELECT 'A' AS ID,'{contr_rep10_1}' AS TITLE,CASE WHEN UZEMI_EREDMENY+ECS IS NULL OR UZEMI_EREDMENY+ECS=0 THEN 0.00 ELSE CASE WHEN KOT IS NULL THEN 0.00 ELSE ROUND(KOT/(UZEMI_EREDMENY+ECS)*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1)";

    /**
     * Two sums without per-column NULL replacement: 'A' UZEMI_EREDMENY+ECS and 'B'
     * ADOZOTT_EREDMENY+ECS. If either term is NULL, the value becomes 0.00. So UZEMI_EREDMENY 100
     * with ECS NULL shows 0.00 here, while REP5 'C' counts the NULL term as 0 and shows 100.
     */
    public static final String CONTR_GET_REP11 = 
            "(SELECT 'A' AS ID,'{contr_rep11_1}' AS TITLE,CASE WHEN UZEMI_EREDMENY+ECS IS NULL THEN 0.00 ELSE UZEMI_EREDMENY+ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'B' AS ID,'{contr_rep11_2}' AS TITLE,CASE WHEN ADOZOTT_EREDMENY+ECS IS NULL THEN 0.00 ELSE ADOZOTT_EREDMENY+ECS END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) ORDER BY ID";    

    /**
     * Four percentages rounded to two decimals: 'A' KOT/SAJAT_TOKE, 'B' 100 minus 'A', 'C'
     * SAJAT_TOKE/FORRASOK and 'D' SAJAT_TOKE/KOT. A zero or NULL divisor, or a NULL numerator,
     * gives 0.00, except in 'B', which gives 100.00; so 'A' and 'B' always add up to 100. Example:
     * SAJAT_TOKE 200, KOT 50 and FORRASOK 400 give A 25.00, B 75.00, C 50.00, D 400.00.
     */
    public static final String CONTR_GET_REP12 = 
            "(SELECT 'A' AS ID,'{contr_rep12_1}' AS TITLE,CASE WHEN SAJAT_TOKE IS NULL OR SAJAT_TOKE=0 THEN 0.00 ELSE CASE WHEN KOT IS NULL THEN 0.00 ELSE ROUND(KOT/SAJAT_TOKE*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'B' AS ID,'{contr_rep12_2}' AS TITLE,CASE WHEN SAJAT_TOKE IS NULL OR SAJAT_TOKE=0 THEN 100.00 ELSE CASE WHEN KOT IS NULL THEN 100.00 ELSE 100.00-ROUND(KOT/SAJAT_TOKE*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'C' AS ID,'{contr_rep12_3}' AS TITLE,CASE WHEN FORRASOK IS NULL OR FORRASOK=0 THEN 0.00 ELSE CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE ROUND(SAJAT_TOKE/FORRASOK*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) "+
            "UNION "+
            "(SELECT 'D' AS ID,'{contr_rep12_4}' AS TITLE,CASE WHEN KOT IS NULL OR KOT=0 THEN 0.00 ELSE CASE WHEN SAJAT_TOKE IS NULL THEN 0.00 ELSE ROUND(SAJAT_TOKE/KOT*100,2) END END AS value,CUR AS umasskf_frm_sskf_pz_id FROM {session_schema}.CONTR_ALAPA WHERE Y={year} AND M={month} AND IV=1) ORDER BY ID";

    /**
     * Sums VAL per work type for the period, labelled by the {lang} registry column. The left join
     * keeps work types with no data, which show 0.00 and a NULL currency. Currency is a grouping
     * column, so a type with values in two currencies yields two rows. Rows are sorted by title.
     */
    public static final String CONTR_GET_REP13 = 
            "SELECT 'A' AS ID,REG.{lang} AS TITLE,SUM(CASE WHEN C.VAL IS NULL THEN 0.00 ELSE C.VAL END) AS value,C.CUR AS umasskf_frm_sskf_pz_id "+
            "FROM {session_schema}.CONTR_WORK_TY WT  "+
            "JOIN {session_schema}.ALL_REG REG ON WT.ID_REG=REG.ID "+
            "LEFT JOIN "+
            "(SELECT * FROM {session_schema}.CONTR_FOGL_DATA WHERE IV=1 AND Y={year} AND M={month}) C ON C.ID_WT=WT.ID  "+
            "GROUP BY 1,2,4 ORDER BY 2";       

    /**
     * The 'A' rows give summed VAL per CONTR_MUSZ_TY for the period, titled from ALL_REG's hun
     * column. The 'B' part sums the same rows under a fixed title, one row per currency. ORDER BY
     * 1,2 keeps all 'A' rows ahead of the totals, and the left join shows types without data as
     * 0.00.
     */
    public static final String CONTR_GET_REP14 = 
            "(SELECT 'A' AS ID,REG.hun AS TITLE,SUM(CASE WHEN C.VAL IS NULL THEN 0.00 ELSE C.VAL END) AS value,C.CUR AS umasskf_frm_sskf_pz_id "+
            "FROM {session_schema}.CONTR_MUSZ_TY MT  "+
            "JOIN {session_schema}.ALL_REG REG ON MT.ID_REG=REG.ID "+
            "LEFT JOIN "+
            "(SELECT * FROM {session_schema}.CONTR_FOGL_DATA WHERE IV=1 AND Y={year} AND M={month}) C ON C.ID_MT=MT.ID GROUP BY 1,2,4) "+
            "UNION "+
            "(SELECT 'B' AS ID,'Összesen' AS TITLE,SUM(CASE WHEN C.VAL IS NULL THEN 0.00 ELSE C.VAL END) AS value,C.CUR AS umasskf_frm_sskf_pz_id "+
            "FROM {session_schema}.CONTR_MUSZ_TY MT  "+
            "JOIN {session_schema}.ALL_REG REG ON MT.ID_REG=REG.ID "+
            "LEFT JOIN "+
            "(SELECT * FROM {session_schema}.CONTR_FOGL_DATA WHERE IV=1 AND Y={year} AND M={month}) C ON C.ID_MT=MT.ID GROUP BY 1,2,4) ORDER BY 1,2";


    /**
     * Sums NET per SID_M over sto_mi lines whose sto_mh header is live and has IR other than 0 and
     * 3, ordered by SID_M. It has no placeholders and no schema prefix, so the tables resolve
     * against the connection's default schema and the text can run as is.
     */
    public static final String CONTR_GET_REP15 = 
            "select a.sid_m,sum(a.net) as summa from sto_mi a, sto_mh b where a.id_mh=b.id and a.iv=1 and b.iv=1 and b.ir<>3 and b.ir<>0 group by 1 order by 1";    

     /**
      * Monthly totals of S_NE for UMA_SSKF documents from the start of day {bd} to the end of day
      * {ed}. Year and month are extracted from D_T and turned into text. The month is left-padded
      * to two digits (4 becomes '04'), so text sorting gives calendar order within a year. Months
      * without documents produce no row.
      */
     public static final String CONTR_GET_REP21 = 
            "(SELECT 'A' AS ID ,CAST(EXTRACT(YEAR FROM A.D_T) AS VARCHAR) AS number_year, LPAD(CAST(EXTRACT(MONTH FROM A.D_T) AS VARCHAR),2,'0') AS msg_month, SUM(CASE WHEN A.S_NE IS NULL THEN 0.00 ELSE A.S_NE END) AS value "+
            "FROM "+
             "(SELECT * FROM {session_schema}.UMA_SSKF "+
             "WHERE "+
             "ID_SZ<>0 "+ //calc doc
              "AND ST<>4 AND ST<>5 "+ //tilt, storno
              "AND "+
              " D_T BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}')"+
              " AND to_timestamp('{ed} 23:59:59.99999','{timeformat}')"+

             ") A GROUP BY 1,2,3) "+
             "ORDER BY 1,2,3";

}
