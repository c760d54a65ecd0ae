package teltavel;

import dblayer.dbl_sqlexecute;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Builds stock listings by date for a store and prepares the input for the packing-area stock
 * list. Level "1" gives the per-store stock rows; level "11" gives the detail rows for one matter.
 */
public class bl_list_services2 {
    
    /**
     * Static logger shared by all instances; both catch blocks use it to log failures.
     */
    static prov_Logger sc;
    
    /**
     * Expects "pars" in ht as a ';'-separated string with at least two items (begin date; end
     * date). If "pars" is missing, split throws and the method returns a failed response with
     * status "4".
     */
    public QueryResponse store_stockdatelist(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        try {
            String in_pars=(String)ht.get("pars");
            String [] sa=in_pars.split(";");
            String level=(String)ht.get("level");
            // A missing level defaults to "1" and is written back into ht, so the property lookup
            // and the SQL placeholders see the same value.
            if (level==null) {level="1";ht.put("level",level);}
            // Only the part before the first ';' counts, so "11;x" is treated as "11".
            try {level=level.split(";")[0];} catch (Exception e) {level="1";}
            if (level==null) level="1";
            if (sa==null) throw new Exception("empty_parameter");
            if (sa.length<2) throw new Exception("empty_parameter");
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            // The property key joins the menu name with the level, for example
            // "menu_storestockdate_list;1".
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht ,"menu_storestockdate_list;"+level);
            new dbl_sqlexecute(c);

            if (level.compareTo("1")==0) {
                try { 

                    if (sa==null) throw new Exception("empty_parameter");
                    if (sa.length<2) throw new Exception("empty_parameter");
                    String bd,ed;
                    // Single quotes are doubled because bd and ed are substituted straight into
                    // SQL string literals.
                    bd=sa[0].replace("'","''");
                    try {ed=sa[1].replace("'","''");} catch (Exception error) {ed="";}
                    if (bd==null) throw new Exception("empty_parameter");
                    ht.put("bd",bd);
                    ht.put("ed",ed);
                    // The tag0..tag4 placeholders are cleared so that values left over from an
                    // earlier request in the same ht are not reused.
                    ht.put("tag0","");
                    ht.put("tag1","");
                    ht.put("tag2","");
                    ht.put("tag3","");
                    ht.put("tag4","");
                } catch (Exception e) { qr = new QueryResponse();qr.setJavaMsg(e.getMessage());qr.setSuccess(false);qr.setStatus("4");return qr;}
                // Each row ID has the form "level;colname#bd;ed;SID". Only stock with an expiry
                // date (D1) on or before the end of day ed is listed, ordered by expiry, then
                // store, then product.
                String in_szerelestermeklist=
                        "SELECT '{level};{colname}"
                        + "#{bd};{ed};'"
                        + "||CAST(TERMEK.SID AS VARCHAR) AS ID"
                        + ",RAKTAR.{lang} AS TITLE"
                        + ",TERMEK.N AS store_frm_matter"//termék megnevezése   
                        + ",ST.NET AS store_frm_netto"//mennyiség   
                        + ",ME.{lang} AS stkmatter_mfrm_me"//mennyiségi egység   
                        + ",CASE WHEN KISZ.N IS NULL THEN '' ELSE KISZ.N END AS multielem_frm_pack"//kiszerelés
                        + ",CASE WHEN ST_KISZ.NET IS NULL THEN 0 ELSE ROUND(ST_KISZ.NET,0) END AS orditem_frm_kszdb"//kiszerelés-adagszorzó=kiszerelésenkénti mennyiség
                        + ",CASE WHEN ST.D1 IS NULL THEN '' ELSE to_char(ST.D1,'{dateformat}') END AS store_d1"//szavatossági idő
                        + " FROM {session_schema}.STO_ST ST"
                        + " JOIN  {session_schema}.STO_S S ON ST.ID_S=S.ID"
                        + " JOIN  {session_schema}.ALL_REG RAKTAR ON S.ID_REG=RAKTAR.ID "
                        + " JOIN {session_schema}.STK_M TERMEK ON ST.SID_M=TERMEK.SID AND TERMEK.IV=1"
                        + " JOIN {session_schema}.ALL_REG ME ON TERMEK.ME=ME.ID"
                        + " LEFT JOIN {session_schema}.STO_ST ST_KISZ ON ST.ID_IN=ST_KISZ.ID"
                        + " LEFT JOIN {session_schema}.STK_M KISZ ON ST_KISZ.SID_M=KISZ.SID AND KISZ.IV=1"
                        + " WHERE TERMEK.IV=1 AND ST.IV=1 AND (KISZ.IV IS NULL OR KISZ.IV=1) AND (ST_KISZ IS NULL OR ST_KISZ.IV=1) AND ST.D1 IS NOT NULL AND ST.D1 <= to_timestamp('{ed} 23:59:59','{timeformat}') ORDER BY ST.D1, RAKTAR.{lang},TERMEK.N";
                // sto_table fills the {…} placeholders from ht, which is why bd, ed and the tags
                // are put into ht first.
                qr=bl_sto_services.sto_table(c,ht, in_szerelestermeklist,"store_frm_name",null);
            } else {
                // Any other level returns the empty QueryResponse created at the start, with v_tvp
                // added to it.
                if (level.compareTo("11")==0) {
                    //--cikkszám, mennyiségi egység, ÁFA Kulcs, VTSZ
                    Hashtable parht=new Hashtable();
                    parht.put("lang",ht.get("lang"));
                    parht.put("search_name","stkmatter_mfrm");
                    // English default captions. putAll below replaces them with any translations
                    // returned for "stkmatter_mfrm".
                    ht.put("stkmatter_mfrm_name","Matter Name");
                    ht.put("stkmatter_mfrm_me","Unit");
                    ht.put("stkmatter_mfrm_tax","Tax Rate");
                    ht.put("stkmatter_mfrm_vtsz","Trade Id");
                    ht.put("stkmatter_mfrm_code","Article number");
                    Hashtable par_langht=bl_law_mainservices.getlang_data(c, parht);
                    ht.putAll((Hashtable)par_langht.get("langht"));
                   
                    ht.put("bd","");
                    ht.put("ed","");
                    ht.put("curid","");
                    // Level 11 needs a third parameter, the matter SID. With "a;b;42", mattersid
                    // is "42".
                    String mattersid=sa[2].trim();
                    // The parsed value is discarded. The parse only checks that mattersid is
                    // numeric, because the value is inserted into the SQL without quotes. A
                    // non-number throws, and the method fails with status "4".
                    Long.parseLong(mattersid);
                    ht.put("mattersid",mattersid);
                    final String title="msg_name_hdr";
                    // Each UNION branch sets a TAG0 value (0–4 for the fixed fields, 9 for
                    // attributes); ORDER BY 4,2 sorts on TAG0 and then on title. Attribute rows
                    // start their ID with 132 instead of {level}.
                    final String sqltxt="(SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_name}' AS TITLE,A.N AS msg_value_hdr,'0' AS TAG0,A.IC AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A" +
                            " WHERE SID={mattersid})" +
                            
                            " UNION" +
                            
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_code}' AS TITLE,CASE WHEN A.CD IS NULL THEN '' ELSE A.CD END AS msg_value_hdr,'1' AS TAG0,'param' AS ICONNAME" +
                            " FROM {session_schema}.v_stk_matter_lst A " +
                            " WHERE A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_me}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'2' AS TAG0,'param' AS ICONNAME" +
                            " FROM {session_schema}.v_stk_matter_lst A " +
                            " JOIN {session_schema}.ALL_REG B ON A.ME=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_tax}' AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'3' AS TAG0,'param' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A" +
                            " JOIN {session_schema}.ALL_REG B ON A.TAX=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '{level}#{bd};{ed};{curid};{mattersid}' AS ID,'{stkmatter_mfrm_vtsz}'AS TITLE,CASE WHEN B.{lang} IS NULL THEN '' ELSE B.{lang} END AS msg_value_hdr,'4' AS TAG0,'prop' AS ICONNAME " +
                            " FROM {session_schema}.v_stk_matter_lst A " +
                            " JOIN {session_schema}.ALL_REG B ON A.VTSZ=B.ID AND A.SID={mattersid})" +
                            " UNION" +
                            " (SELECT '132#{bd};{ed};{curid};{mattersid}' AS ID,B.ATTRNAME AS TITLE ,CASE WHEN C.ATTRVAL IS NULL THEN '' ELSE C.ATTRVAL END AS msg_value_hdr,'9' AS TAG0,B.ICON AS ICONNAME " +
                            " FROM (SELECT AA.ICON,AA.ID AS ATTR_ID,BB.{lang} AS ATTRNAME " +
                            "      FROM {session_schema}.STK_MGR_A AA " +
                            "      JOIN {session_schema}.ALL_REG BB ON AA.ID_REG=BB.ID AND AA.IV=1 AND AA.IC<>1 AND"
                            + " AA.ID_G IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E = {mattersid})) B" +
                            " LEFT JOIN (SELECT ID_A AS ATTR_ID,VAL AS ATTRVAL " +
                            "           FROM {session_schema}.STK_MGR_AV " +
                            "           WHERE IV=1 AND SID_E={mattersid} " +
                            "          UNION " +
                            "           SELECT ID_A AS ATTR_ID,REG.{lang} AS ATTRVAL " +
                            "           FROM {session_schema}.STK_MGR_A_IDV AV" +
                            "          JOIN {session_schema}.ALL_REG REG ON REG.ID=AV.IDVAL" +
                            "          WHERE AV.IV=1 AND AV.SID_E={mattersid}) C ON B.ATTR_ID=C.ATTR_ID )" +
                            " ORDER BY 4,2";

                    if (sqltxt!=null) qr=bl_sto_services.sto_table(c, ht,sqltxt,title, null);
                }
            }
            // The tree-view properties are attached only when a response exists and the lookup
            // returned something.
            if (qr!=null)
                if (v_tvp!=null) qr.addElement("v_tvp",v_tvp);
        } catch (Exception e) {
            
            sc.log("storenotinbilllist error",e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);qr.setStatus("4");
        }
        return qr;

    }
    
    /**
     * Lists stock held in the packing-area store. The store ID comes from the parameter
     * PAR_STO_KISZERELOTER_STOREID, and the work is then handed to store_stockfulllist with extra
     * conditions.
     */
    public QueryResponse store_stock_kiszereloterlist(Connection c,Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        try {
            Hashtable paramht=new Hashtable();
            paramht.put("idc","PAR_STO_KISZERELOTER_STOREID");
            String kiszereloterraktar_id=(String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
            // Without the parameter the list cannot be restricted to one store, so the method
            // fails with this message key.
            if (kiszereloterraktar_id==null) throw new Exception("make_kiszereloter_par_missing");
            // These conditions are added to the SQL as text. The main stock query keeps only rows
            // with ICHK=0 and IE=0 in that store; the pack query filters by store alone.
            ht.put("store_condition", " AND ICHK=0 AND IE=0 AND ID_S="+kiszereloterraktar_id+" ");
            ht.put("pack_store_condition", " AND ID_S="+kiszereloterraktar_id+" ");
            // The earliest possible date is used for both begin and end, filling the two-item
            // parameter format without a real date range.
            ht.put("pars", "0001.01.01;0001.01.01");
            return store_stockfulllist(c,ht);
        } catch (Exception e) {
            
            sc.log("storenotinbilllist error",e);
            qr = new QueryResponse();
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);qr.setStatus("4");
        }
        return qr;

    }

}
