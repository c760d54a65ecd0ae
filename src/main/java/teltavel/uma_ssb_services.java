package teltavel;

import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import dblayer.dbl_sqltxt2;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;
import java.math.BigDecimal;
import datastore.DateTimeUtility;
import datastore.uma_bejovoszamla;
import datastore.uma_bejovoszamla_tetel;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import tools.Tools;
import datastore.ofi_inconnectdocs;
import java.util.Iterator;
import utilities.prov_Servlet;
import datastore.ObjectUtil.DeviceWriter;
import datastore.ObjectUtil.ObjectBrowser;
import datastore.ObjectUtil.ObjectWriter;
import datastore.ObjectUtil.XMLWriter;
import datastore.eszamla.Afarovattipus;
import datastore.eszamla.Cimtipus;
import datastore.eszamla.Eladotipus;
import datastore.eszamla.Fejlectipus;
import datastore.eszamla.ObjectFactory;
import datastore.eszamla.Osszesites;
import datastore.eszamla.Szamlainfotipus;
import datastore.eszamla.Szamlatipus;
import datastore.eszamla.Tetelek;
import datastore.eszamla.Teteltipus;
import datastore.eszamla.Vegosszegtipus;
import datastore.eszamla.Vevotipus;
import java.io.File;
import java.util.List;

/*This class is a UMA_SSBF system services class to handle validations,
 */

public class uma_ssb_services {
    /**
     * Logger for all error paths; it is static, so every instance and the static correct_head log
     * through the same object, and it is also handed to uma_params and uma_int_ofi and read for
     * the bejovoeszamladir init parameter.
     */
    static prov_Logger sc;
    /**
     * Serves as the table name for the next/previous id lookup, the register idc in get_szigoru,
     * the prefix of the closing-number sequence in genid_uma_bejovoszamla_fej, and the module
     * passed to uma_params and uma_int_ofi.
     */
    String module_name = "UMA_SSBF";
    /**
     * Used for building search WHERE fragments (createWhereStmt) and for turning a "null" sum into
     * "0" in getSumData.
     */
    uma_utils ut = new uma_utils();
    /**
     * Used to replace the displayed seller name with the result of getLawFirmName.
     */
    uma_revalid rvd = new uma_revalid();
    /**
     * When false, new_uma_bejovoszamla_tetel and drop_uma_bejovoszamla_tetel neither switch
     * autocommit off nor commit, so they join the caller's open transaction; they still roll back
     * on error. Once mod_uma_bejovoszamla_tetel has set it to false it stays false for later calls
     * on the same instance, as nothing in this class sets it back to true.
     */
    boolean gCommit = true;

    public void setgCommit(boolean b){
        this.gCommit = b;
    }
    public boolean getgCommit() {
        return this.gCommit;
    }


    /**
     * Copies the session values that the SQL templates refer to ({session_schema}, {lang},
     * {dateformat}, {timeformat}, {session_userid}) from the request table into a parameter table.
     * Hashtable rejects null values, so each of these keys must be present in the input or the put
     * throws NullPointerException, which the calling method reports as status "4".
     */
    private void storeSessionParam(Hashtable in, Hashtable out) {
        out.put("session_userid", in.get("session_userid"));
        out.put("session_sessionid", in.get("session_sessionid"));
        out.put("lang", in.get("lang"));
        out.put("session_schema", in.get("session_schema"));
        out.put("systemdate", in.get("systemdate"));
        out.put("dateformat", in.get("dateformat"));
        out.put("timeformat", in.get("timeformat"));
        // newmoddate keeps the caller's value when present and otherwise becomes systemdate, so a
        // method that sets newmoddate before calling this stamps rows with that value.
        out.put("newmoddate", in.containsKey("newmoddate") ? in.get("newmoddate") : in.get("systemdate"));
    }

    /**
     * Counts the other headers of the same partner and year that carry the same P_ID_SZ, leaving
     * out the header itself (ID<>{id}) and rows whose P_ID_SZ is '-'.
     */
    public QueryResponse check_kulsosorszam(Connection c, Hashtable data) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "partnersid", "kulsosorszam", "ev", "id" };
        try {

            // All four values are pasted into the SQL text, so a missing key stops the method with
            // "empty_parameter" before any query runs.
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (data.get(par[i]) == null) {
                        throw new Exception("empty_parameter");
                    }
                }
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            String count = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("" 
                    + "SELECT CAST(COUNT(ID) AS VARCHAR) AS c "
                    + "FROM {session_schema}.UMA_SSBF "
                    + "WHERE EV={ev} "
                    + "AND KP_SID={partnersid} "
                    + "AND P_ID_SZ='{kulsosorszam}' "
                    + "AND ID<>{id} "
                    + "AND P_ID_SZ<>'-'",data));
            // The count comes back as text under "ret"; "0" means no other header of that partner
            // and year uses this P_ID_SZ, and a number of '-' can never produce a match because of
            // the P_ID_SZ<>'-' condition.
            qr.addElement("ret", count);
        } catch (Exception e) {
            sc.log(" error", e);
            try {
                c.rollback();
            } catch (SQLException sqle2) {
            }
            // An exception without a message, such as a NullPointerException, is reported through
            // its toString, so the response carries some text in every failure case.
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    /**
     * Corrects the unit price of one line by adding two lines to the correction header
     * id_correct_head: a copy of line id_item with MEN, MEB, KSZDB, NERT, AFA, BAR and the
     * VAL*_CUR values negated, and a copy recomputed with right_price. The OFI_C rows of the old
     * line then move to the new line, the correction header totals are summed again from its
     * lines, and everything commits at once. Afterwards each delivery line linked to the new line
     * whose NAR differs gets a price correction through uma_clone_services.
     */
    public QueryResponse correct_price(Connection c, Hashtable data) {
        
        QueryResponse qr = new QueryResponse();
        Hashtable priceht = new Hashtable();
        try {
            // Autocommit is switched off so the two inserts, the OFI_C move and the header total
            // update commit or roll back together.
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           
            data.put("tetel_id", data.get("id_item"));
            // newmoddate becomes the MD stamp of the moved OFI_C rows.
            data.put("newmoddate", data.get("systemdate"));
            // These four values are pasted into the SQL text, so each must parse as a number
            // before anything is written; a missing or non-numeric value ends in the catch block
            // with status "4".
            requireNumber(data, "id_item");
            requireNumber(data, "id_head");
            requireNumber(data, "id_correct_head");
            requireNumber(data, "right_price");
            // reversing line: copy of the item with negated quantities and values
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(""
                    + "INSERT INTO {session_schema}.UMA_SSBT "
                    + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,"
                    + "MEN,MEB,MNS,KSZN_ID,KSZDB,"
                    + "GGYN_ID,GGYDB,LAR,BON,BSZ,"
                    + "BERT,NAR,NERT,AFA,BAR,"
                    + "HNT,MD,ID_U,AK,TY_LOC,"
                    + "NPCMT,"
                    + "VALN_CUR,VALT_CUR,VALB_CUR,"
                    + "CB,CL,CR,CU,ID_UDCL,DCL,"
                    + "VALN_CURF,VALT_CURF,VALB_CURF,"
                    + "CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
                    + "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,"
                    + "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "
                    + "SELECT nextval('S_UMA_SSBT'),{id_correct_head},"
                    + "P_CSZ, P_KAT, C_EGY,"
                    + "(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,"
                    + "GGYN_ID,GGYDB,LAR,BON,BSZ,"
                    + "BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,"
                    + "HNT,MD,ID_U,AK,TY_LOC,"
                    + "NPCMT,"
                    + "(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,"
                    + "CB,CL,CR,CU,ID_UDCL,DCL,"
                    + "VALN_CURF,VALT_CURF,VALB_CURF,"
                    + "CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
                    + "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,"
                    + "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT "
                    + "WHERE ID={id_item}"
                    ,data));
            
            // The INSERT ... SELECT copies zero rows when no line has ID id_item, so a count of
            // zero means the source line does not exist.
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }
            
            // corrected line recalculated with the right price
            long lret = SQLE.executeInsert(dbl_sqltxt.decoder(""
                    + "INSERT INTO {session_schema}.UMA_SSBT "
                    + "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY,"
                    + "MEN,MEB,MNS,KSZN_ID,KSZDB,"
                    + "GGYN_ID,GGYDB,LAR,BON,BSZ,"
                    + "BERT,NAR,NERT,AFA,BAR,"
                    + "HNT,MD,ID_U,AK,TY_LOC,"
                    + "NPCMT,"
                    + "VALN_CUR,VALT_CUR,VALB_CUR,"
                    + "CB,CL,CR,CU,ID_UDCL,DCL,"
                    + "VALN_CURF,VALT_CURF,VALB_CURF,"
                    + "CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
                    + "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,"
                    + "MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " 
                    + "SELECT GEN_ID({session_schema}.S_UMA_SSBT),{id_correct_head},"
                            + "P_CSZ, P_KAT, C_EGY,"
                            + "MEN, MEB,MNS,KSZN_ID,KSZDB,"
                            + "GGYN_ID,GGYDB,"
                            + "CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,"
                            + "BON,"
                            + "CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,2) ELSE 0 END,"
                            + "CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN ROUND({right_price}-LAR,2) ELSE 0 END,"
                            + "{right_price},"
                            + "ROUND({right_price}*MEN,2),"
                            + "ROUND({right_price}*MEN*AK/100,2),"
                            + "ROUND({right_price}*MEN,2)+ROUND({right_price}*MEN*AK/100,2),"
                            + "HNT,MD,ID_U,AK,TY_LOC,"
                            + "NPCMT,"
                            + "ROUND({right_price}*MEN*CR,2),"
                            + "ROUND({right_price}*MEN*AK/100*CR,2),"
                            + "ROUND({right_price}*MEN*(100+AK)/100,2),"
                            + "CB,CL,CR,CU,ID_UDCL,DCL,"
                            + "VALN_CURF,VALT_CURF,VALB_CURF,"
                            + "CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
                            + "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,"
                            + "MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT "
                            + "WHERE ID={id_item}"
                            ,data));
            // executeInsert returns the ID of the new line, which the following steps need as
            // id_item_new; zero or less counts as a failed insert.
            if (lret <= 0) {
                throw new Exception("msg_dbopfailed");
            }
            // Both keys carry the new line ID: id_item_new for the OFI_C move, umassbt_frm_ssbt_id
            // for the price-difference query after the commit.
            data.put("id_item_new", String.valueOf(lret));
            data.put("umassbt_frm_ssbt_id", String.valueOf(lret));
            // Every OFI_C row that pointed at the old line now points at the correction header and
            // the new line. Only a negative count fails, so a line without OFI_C rows is accepted.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(""
                    + "UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},"
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') "  
                    + "WHERE ID_BI={id_item}"
                    ,data));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            // COALESCE yields 0 for a header without lines, and the aliases equal the header field
            // keys, so the putAll below lets the UPDATE template read the sums directly.
            Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder(""
                    + "SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, "
                    + "CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,"
                    + "CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  "
                    + "FROM  {session_schema}.UMA_SSBT "
                    + "WHERE ID_SZ = {id_correct_head}",data));
            if (sumht == null) {
                throw new Exception("msg_dbopfailed");
            }
            // putAll overwrites any total values the caller sent under these keys, so the header
            // is updated with the freshly summed values.
            data.putAll(sumht);
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(""
                    + "UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},"
                    + "S_AF = {umassbf_frm_ssbf_s_af},"
                    + "S_BR = {umassbf_frm_ssbf_s_br},"
                    + "MD = to_timestamp('{systemdate}','{timeformat}') "
                    + "WHERE ID = {id_correct_head}"
                    ,data));
            // The correction header row has to exist; an unknown id_correct_head rolls back the
            // inserted lines and the OFI_C move.
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }
            // The correction is committed before the delivery step, so a failure reported from
            // there, or a rollback in the catch block, does not undo it.
            c.commit();
            // Finds the delivery lines (UMA_SLBT) reached through the moved OFI_C rows whose NAR
            // differs from the NAR of the new bill line.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
                    + "SELECT CAST(OFI.ID_DI AS VARCHAR) AS ID "
                    + "FROM {session_schema}.UMA_SSBT SSBT "
                    + "JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=SSBT.ID "
                    + "JOIN {session_schema}.UMA_SLBT SLBT ON OFI.ID_DI=SLBT.ID "
                    + "WHERE SSBT.ID={umassbt_frm_ssbt_id} AND SLBT.NAR<>SSBT.NAR"
                    ,data));
            // Keying by delivery line ID collapses a delivery line reached through several OFI_C
            // rows into one entry; each entry gets right_price as its new price.
            while (rs != null && rs.next()) {
                priceht.put(rs.getString(1), data.get("right_price"));
            }
            /////Szállítólevélsor számlázása///////
            Enumeration en = priceht.keys();
            // Each pass overwrites id_item, price and isbill in the caller's table and replaces
            // qr, so only the last call's response is returned and the caller's table keeps the
            // last delivery values; with no entries the response created at the start is returned.
            while (en.hasMoreElements()) {
                String id_delivitem = (String) en.nextElement();
                data.put("id_item", id_delivitem);
                data.put("price", priceht.get(id_delivitem));
                data.put("isbill", "1");
                uma_clone_services correct = new uma_clone_services();
                qr = correct.uma_savepostcorrect_szallbear(c, data);
            }
            
        } catch (Exception e) {
            sc.log("correct_price error", e);
            try {
                c.rollback();
            } catch (SQLException sqle2) {
            }
            qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Corrects only the quantity netto_part of line id_item at a new price right_price. A negated
     * partial copy and a corrected partial copy go to the correction header, then OFI_C rows worth
     * netto_part are moved to the new line, splitting one row when the amounts do not match
     * exactly. Header totals are summed again and committed, and delivery lines with a different
     * NAR are then price-corrected as in correct_price.
     */
    public QueryResponse correct_priceandnetto(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Hashtable priceht = new Hashtable();
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            ht.put("id_tetel", ht.get("id_item"));
            ht.put("newmoddate", ht.get("systemdate"));
            // Each of the five values is pasted into the SQL text, so each must parse as a number
            // before anything is written.
            requireNumber(ht, "id_item");
            requireNumber(ht, "id_head");
            requireNumber(ht, "id_correct_head");
            requireNumber(ht, "netto_part");
            requireNumber(ht, "right_price");
            //insert a negated copy of the item into the correction head
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
                    "SELECT nextval('S_UMA_SSBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*{netto_part}, ROUND((-1)*MEB*{netto_part}/MEN,2),MNS,KSZN_ID,ROUND((-1)*KSZDB*{netto_part}/MEN,0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,"+
                    "ROUND((-1)*{netto_part}*NAR,2),ROUND((-1)*{netto_part}*NAR*AK/100,2),ROUND((-1)*{netto_part}*NAR,2)+ROUND((-1)*{netto_part}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
                    "ROUND((-1)*VALN_CUR*{netto_part}/MEN,2),ROUND((-1)*VALT_CUR*{netto_part}/MEN,2),ROUND((-1)*VALB_CUR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "+
                    "FROM {session_schema}.UMA_SSBT WHERE ID={id_item}", ht));
            // Worked example of the negated part for MEN 20, MEB 40, KSZDB 10, NAR 50, AK 27 and
            // netto_part 5: MEN -5, MEB ROUND(-40*5/20,2)=-10, KSZDB ROUND(-10*5/20,0)=-3 (from
            // -2.5), NERT ROUND(-5*50,2)=-250, AFA ROUND(-5*50*27/100,2)=-67.50, BAR -317.50; the
            // VAL*_CUR values are scaled by netto_part/MEN.
            if (ret <= 0) throw new Exception("msg_dbopfailed");

            //insert the item again with the corrected price and the partial netto
            long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT (" +
                    "ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR," +
                    "CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1," +
                    "ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                    "SELECT GEN_ID({session_schema}.S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{netto_part}, ROUND(MEB*{netto_part}/MEN,2),MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,"+
                    "CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL AND BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,0) ELSE 0 END,"+
                    "CASE WHEN BERT IS NOT NULL AND BERT<>0 THEN {right_price}-LAR ELSE 0 END,{right_price},"+
                    "ROUND({right_price}*{netto_part},2),ROUND({right_price}*{netto_part}*AK/100,2),ROUND({right_price}*{netto_part},2)+ROUND({right_price}*{netto_part}*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
                    "ROUND(VALN_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALT_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALB_CUR*{right_price}/NAR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,"+
                    "VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,"+
                    "ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
            // Worked example of the corrected part with the same line and right_price 45: MEN 5,
            // MEB ROUND(40*5/20,2)=10, NAR 45, NERT 225, AFA 60.75, BAR 285.75, and VALN_CUR
            // scaled by 45/50*5/20; the new line stores id_item in C1 and id_head in C2.
            if (lret <= 0) throw new Exception("msg_dbopfailed");
            ht.put("id_item_new", String.valueOf(lret));
            ht.put("umassbt_frm_ssbt_id", String.valueOf(lret));

            //update part of OFI_C
            BigDecimal bdPartNetto = new BigDecimal((String)ht.get("netto_part"));
            BigDecimal bdRemain = new BigDecimal((String)ht.get("netto_part"));
            // MEN of the original line is read after the two inserts, which leave that row
            // unchanged.
            String orignetto = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
            BigDecimal bdOrigNetto = new BigDecimal(orignetto);
            // The part may not exceed the line quantity in absolute value: netto_part -12 against
            // MEN 10 fails because 12 is greater than 10. The check runs after the inserts, so the
            // catch block rolls them back.
            if (bdPartNetto.abs().compareTo(bdOrigNetto.abs()) >0) throw new Exception("umassbf_correct_2_3_3_ltnetto");
            // NET>={netto_part} with ascending NET picks the smallest single OFI_C row that covers
            // the whole part by itself.
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE "+
                                            "NET>={netto_part} AND ID_BI={id_item} ORDER BY NET" , ht));
            // When no single row is large enough the rows are consumed from the largest NET down;
            // otherwise the first row of the result is used.
            if (rs == null || !rs.next()) {
                //get biggest OFI_C.NET
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE "+
                                                "ID_BI={id_item} ORDER BY NET DESC" , ht));
                // An empty result is not an error: the loop does nothing and no OFI_C row moves.
                if (rs==null) throw new Exception("msg_dbopfailed");
                // Worked example with netto_part 15 and rows of NET 10 and 8: the row of 10 moves
                // whole and bdRemain drops to 5; the row of 8 is then split into 3 staying on the
                // old line and a new row of 5 on the new line.
                while (rs != null && rs.next()) {
                    String id_ofi = rs.getString("id");
                    String netto = rs.getString("netto");
                    BigDecimal bdOfiNetto = new BigDecimal(netto);
                    sc.log("-----------------------------------id_ofi=" + id_ofi + " netto=" + netto);
                    ht.put("id_ofi", id_ofi);

                    // Only a row strictly smaller than the rest moves whole; a row equal to the
                    // rest goes to the split branch, where its NET becomes 0 and a copy with the
                    // full amount is inserted.
                    if (bdRemain.compareTo(bdOfiNetto) > 0){
                        //larger remain netto
                        sc.log("----------------------------------nagyobb a remain = " + bdRemain);
                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') " +
                                            "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                        if (ret <= 0) throw new Exception("msg_dbopfailed");
                        bdRemain = bdRemain.subtract(bdOfiNetto);
                    } else {
                        sc.log("----------------------------------kisebb a remain = " + bdRemain);
                        // netto_part is overwritten with the remaining amount so the update and
                        // insert below use it; the caller's table keeps this value afterwards.
                        ht.put("netto_part", bdRemain.toString());
                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-({netto_part}),MD = to_timestamp('{newmoddate}','{timeformat}') " +
                                "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                        if (ret < 0) throw new Exception("msg_dbopfailed");
                        // The copy keeps every column of the old row except ID, NET, ID_BH, ID_BI
                        // and MD: it gets a new ID from S_OFI_C, NET equal to the rest, the
                        // correction header and new line as references, and systemdate as MD.
                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,id_bh,id_bi,id_dh,id_di,id_mh,id_mi,"+
                                        "id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),"+
                                        "p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_dh,id_di,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,"+
                                        "to_timestamp('{systemdate}','{timeformat}'),"+
                                        "ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_BI={id_item}", ht));
                        if (ret < 0) throw new Exception("msg_dbopfailed");
                        // Once a row has taken the rest, no further row is touched.
                        break;
                    }
                }
            } else {
                //right id found
                String id_ofi = rs.getString("id");
                String netto = rs.getString("netto");
                ht.put("id_ofi", id_ofi);
                BigDecimal bdOfiNetto = new BigDecimal(netto);
                // An exact match moves the whole row; otherwise the row is split, e.g. a part of 4
                // against NET 10 leaves 6 on the old line and adds a row of 4 on the new line.
                if (bdRemain.compareTo(bdOfiNetto) == 0 ) {
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') " +
                                        "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                    if (ret <= 0) throw new Exception("msg_dbopfailed");
                } else {
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-({netto_part}),MD = to_timestamp('{newmoddate}','{timeformat}') " +
                            "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                    if (ret < 0) throw new Exception("msg_dbopfailed");
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,id_bh,id_bi,id_dh,id_di,id_mh,id_mi,"+
                                    "id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),"+
                                    "p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_dh,id_di,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,"+
                                    "to_timestamp('{systemdate}','{timeformat}'),"+
                                    "ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_BI={id_item}", ht));
                    if (ret < 0) throw new Exception("msg_dbopfailed");
                }
            }

            // The correction header totals are summed again from all its lines, including both new
            // ones.
            Hashtable sumht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, "+
                                "CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  "+
                                "FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}", ht));
            if (sumht==null) throw new Exception("msg_dbopfailed");
            ht.putAll(sumht);
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},"+
                                "S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}')"+
                                " WHERE ID = {id_correct_head}", ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");
            // Committed before the delivery step, as in correct_price, so later failures do not
            // undo the correction.
            c.commit();

            // Delivery lines reached through the moved or copied OFI_C rows whose NAR differs from
            // the new line's NAR get right_price, one entry per delivery line.
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(OFI.ID_DI AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBT SSBT " +
                          "JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=SSBT.ID "+
                          "JOIN {session_schema}.UMA_SLBT SLBT ON OFI.ID_DI=SLBT.ID WHERE SSBT.ID={umassbt_frm_ssbt_id} AND SLBT.NAR<>SSBT.NAR",ht));
            while (rs!=null && rs.next()){
                priceht.put(rs.getString(1), ht.get("right_price"));
            }
            // Each call overwrites id_item, price and isbill in ht and replaces qr, so the last
            // call's response is returned.
            Enumeration en=priceht.keys();
            while(en.hasMoreElements()){
                String id_delivitem=(String)en.nextElement();
                ht.put("id_item", id_delivitem);
                ht.put("price", priceht.get(id_delivitem));
                ht.put("isbill", "1");
                uma_clone_services correct=new uma_clone_services();
                qr=correct.uma_savepostcorrect_szallbear(c, ht);
            }
        } catch (Exception e) {sc.log("correct_priceandnetto error",e);
            try{
                c.rollback();
            }catch(SQLException ex){}
            qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

    /**
     * Rejects a value that is not a number by letting the BigDecimal constructor throw; the table
     * is not changed. A missing key becomes the text "null" and values with surrounding spaces
     * also fail, so both end in NumberFormatException and the caller's catch block.
     */
    private static void requireNumber(Hashtable ht, String key) {
        new BigDecimal(String.valueOf(ht.get(key)));
    }

/**
 * correct_netto_egysoros
 * @param c connection
 * @param ht paraméterek
 * @return qr
 */
public QueryResponse correct_netto_egysoros(Connection c, Hashtable ht) {
	// Reduces one line by the negative amount change_netto: a new line with MEN equal to
	// change_netto, and the other quantities and values scaled from it, is added to the correction
	// header, and OFI_C rows of the original line worth that amount are shrunk or detached. Unlike
	// the price corrections, the new line itself gets no OFI_C row. Header totals are summed again
	// and the whole change commits together.
	QueryResponse qr = new QueryResponse();
	try {
    	c.setAutoCommit(false);
    	dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    	
    	// számként kezelt paraméterek egységesítése
    	numericParam(ht, "change_netto");
    	numericParam(ht, "id_item");
    	numericParam(ht, "id_head");
    	numericParam(ht, "id_correct_head");
    	
    	// új body item létrehozása
    	ht.put("id_tetel", ht.get("id_item"));
    	// newmoddate stamps the OFI_C rows changed below.
    	ht.put("newmoddate", ht.get("systemdate"));
    	
    	// Worked example for MEN 20, MEB 40, KSZDB 10, NAR 50, AK 27 and change_netto -4: MEN -4,
    	// MEB 40/20*-4=-8, KSZDB ROUND(10/20*-4,0)=-2, NERT -200, AFA ROUND(-4*50*27/100,2)=-54,
    	// BAR -254. The new line stores id_head in C2 and id_item in C3, which
    	// drop_uma_bejovoszamla_tetel later uses to give OFI_C rows back to the original line.
    	long lret = SQLE.executeInsert(
    			dbl_sqltxt.decoder(
    	      "INSERT INTO {session_schema}.UMA_SSBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT WHERE ID={id_item}"
    			, ht)
    			);
    	
    	// executeInsert returns the new line ID; zero or less counts as a failed insert.
    	if (lret <= 0 )
    		throw new Exception("msg_dbopfailed");
    	ht.put("id_item_new", String.valueOf(lret));
    	
    	
    	// möghagyom a korrigálandó fej, korrigálandó item sort, módosítom a fejet
    	
    	BigDecimal bdChangeNetto = new BigDecimal((String)ht.get("change_netto"));
    	// The zero and sign checks run after the insert; a failing check ends in the catch block,
    	// which rolls the new line back.
    	if (bdChangeNetto.compareTo(new BigDecimal("0"))==0)
    		throw new Exception("umassbf_correct_2_3_1_notzero");
    	// Rounded to two decimals half up, so -3.456 becomes -3.46 before it is compared with NET
    	// values.
    	bdChangeNetto = bdChangeNetto.setScale(2, BigDecimal.ROUND_HALF_UP); 
    	// csökkentendő összeg (pozitív)
    	BigDecimal bdRemain = new BigDecimal(bdChangeNetto.toString()).negate();
    	// Only a negative change passes; bdRemain is its positive amount, for example change_netto
    	// -3.46 gives bdRemain 3.46.
    	if (bdChangeNetto.compareTo(new BigDecimal("0"))>=0)
    		throw new Exception("umassbf_correct_2_3_1_gtzero");
    	// netto_part holds the same positive amount for the NET comparison in the query below.
    	ht.put("netto_part", bdChangeNetto.multiply(new BigDecimal("-1")).toString());
    	// The smallest OFI_C row of the original line whose NET covers the whole reduction is
    	// taken first.
    	ResultSet rs = SQLE.executeQuery(
		        		        dbl_sqltxt.decoder(
		      	        		  "SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C " +
		      	        		  "WHERE NET>={netto_part} AND ID_BI={id_item} ORDER BY NET"
		      	        		, ht)
		        		        );
    	// rs.next() both tests for a row and moves onto it, so the reads below use that first row.
    	if (rs!=null && rs.next()) {
    		// nagyobb/egyenlő sort talált
    		String id_ofi= rs.getString("id");
    		String netto= rs.getString("netto");
    		ht.put("id_ofi", id_ofi);
    		BigDecimal bdOfiNetto = new BigDecimal(netto);
    		// An equal NET detaches the row from the bill by setting ID_BH and ID_BI to NULL.
    		if (bdRemain.compareTo(bdOfiNetto)==0) {
    			// ha megegyezik, akkor blokk leválasztása
    			int ret = SQLE.executeUpdate(
    		      	        		dbl_sqltxt.decoder(
    		      	        		      "UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}"
    		      	        		      , ht)
    				        		      );
    			if (ret<=0) 
    				throw new Exception("msg_dbopfailed");
    		} 
    		else { // NET-
	    		// A larger row keeps its link and only its NET shrinks, e.g. NET 10 reduced by
	    		// 3.46 leaves 6.54.
	    		int ret = SQLE.executeUpdate(
		      	        		dbl_sqltxt.decoder(
		      	        		      "UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}"
		      	        		      , ht)
				        		      );
				if (ret<0) 
					throw new Exception("msg_dbopfailed");
    		}
    	} else {
    		// egyébként csökkenő sorrendben fogyasztom a sorokat
    		rs = SQLE.executeQuery(
    		        		        dbl_sqltxt.decoder(
    		      	        		  "SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C " +
    		      	        		  "WHERE ID_BI={id_item} ORDER BY NET DESC"
    		      	        		, ht)
    		        		        );
    		// No single row covers the reduction, so rows are taken from the largest NET down.
    		if (rs!=null)
    		while (rs!=null && rs.next()) {
	    		String id_ofi= rs.getString("id");
	    		String netto= rs.getString("netto");
	    		BigDecimal bdOfiNetto = new BigDecimal(netto);
	    		sc.log("-----------------------------------id_ofi="+id_ofi+" netto="+netto);
	        	ht.put("id_ofi", id_ofi);
	    		// Worked example with a reduction of 7 and rows of NET 5 and 4: the row of 5 is
	    		// detached and bdRemain drops to 2; the row of 4 then shrinks to 2 and the loop
	    		// stops. A row equal to the rest is shrunk to 0 rather than detached.
	    		if (bdRemain.compareTo(bdOfiNetto)>0) {
	    			// bdRemain nagyobb, mint az aktuális
		    		sc.log("----------------------------------nagyobb a remain = "+bdRemain);
	    			int ret = SQLE.executeUpdate(
		      	        		dbl_sqltxt.decoder(
		      	        		      "UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}"
		      	        		      , ht)
		      	        		      );
	    			if (ret<=0) 
	    				throw new Exception("msg_dbopfailed");
			  		bdRemain = bdRemain.subtract(bdOfiNetto);
	    		} 
	    		else { // NET-
		    		sc.log("----------------------------------kisebb a remain = "+bdRemain);
		        	// netto_part is set to what is left, so the update subtracts only that amount.
		        	ht.put("netto_part", bdRemain.toString());
		    		int ret = SQLE.executeUpdate(
									dbl_sqltxt.decoder(
					      	        		      "UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}"
					      	        		      , ht)
			      	        		     );
		    		if (ret<0) 
		    			throw new Exception("msg_dbopfailed");
	    			// Once a row has absorbed the rest, no further row is touched.
	    			break;
	    		}
    		}
    	}
    	    	
    	// Total
    	Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder(
    			"SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne"+
    			", CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af"+
    			",CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br"+
    			" "+
    			" FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}"
                , ht));
    	// A null result means the sum query failed, which rolls back the line and OFI_C changes.
    	if (sumht == null)
    		throw new Exception("msg_dbopfailed");
    	ht.putAll(sumht);
  	// The summed values replace S_NE, S_AF and S_BR of the correction header, and MD is set to
  	// systemdate.
  	int ret = SQLE.executeUpdate(
      dbl_sqltxt.decoder(
              "UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}"
            , ht));
  	if (ret<=0)
  		throw new Exception("msg_dbopfailed");
  // One commit covers the new line, the OFI_C changes and the header totals.
  c.commit();
    } catch (Exception e) {
        sc.log("correct_netto_egysoros error", e);
        try { c.rollback(); } catch (SQLException e1) {}
    	qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return qr;
}

/**
 * Normalises a numeric parameter in place: the value is trimmed, parsed as BigDecimal and stored
 * back in plain notation, so "  12.50 " becomes "12.50" and "1E+3" becomes "1000". A missing key
 * gives the text "null", which fails to parse, so missing and non-numeric values both throw
 * NumberFormatException.
 */
private static String numericParam(Hashtable ht, String key) {
	String value = new BigDecimal(String.valueOf(ht.get(key)).trim()).toPlainString();
	ht.put(key, value);
	return value;
}
	
	

	/**
	 * Sets one line to a new quantity right_netto. The full line is first reversed in the
	 * correction header; then, for a decrease, it is added again with MEN right_netto and the
	 * OFI_C rows are reduced by the difference and moved to the new line, while an increase
	 * restores the full line, commits and is reported through an exception message. Header totals
	 * are summed again before each commit.
	 */
	public QueryResponse correct_netto_tobbsoros(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		ResultSet rs;
		int ret;
		Hashtable sumht;
		BigDecimal bdOrigNetto,bdRightNetto,bdChangeNetto,bdOfiNetto,bdRemain;
		
		try{
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			
			
			// These three values are pasted into the SQL text, so each must parse as a number
			// before anything is written.
			requireNumber(ht, "id_item");
			requireNumber(ht, "id_head");
			requireNumber(ht, "id_correct_head");
			//select and insert forditott
			ht.put("id_tetel",ht.get("id_item"));
			// newmoddate stamps the OFI_C rows changed below.
			ht.put("newmoddate",ht.get("systemdate"));
			// The full line is reversed first; the later insert adds it again with the new
			// quantity, so the correction header ends up holding the difference.
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT" +
					" (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
					"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"+
					"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"+
					"MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) " +
					"SELECT nextval('S_UMA_SSBT'),{id_correct_head},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT," +
					"(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L," +
					"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY," +
					"C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
			
			// A count of zero means no line has ID id_item.
			if(ret<=0)throw new Exception("msg_dbopfailed");
			
			// MEN is read from the original line, which the reversing insert leaves unchanged.
			String orignetto=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
			bdOrigNetto=new BigDecimal(orignetto);
			// A missing right_netto fails in the BigDecimal constructor and ends in the catch
			// block, which rolls the reversing line back.
			bdRightNetto=new BigDecimal((String)ht.get("right_netto"));
			// For MEN 10 and right_netto 6 the change is -4; for right_netto 12 it is +2.
			bdChangeNetto=bdRightNetto.subtract(bdOrigNetto);
			
			sc.log("bdChangeNetto="+bdChangeNetto);
			
			//utma_ssb correction type 1 msg1 ---------------------------------------------------------------------------------------------------------------------------------------------------------
			if(bdChangeNetto.compareTo(new BigDecimal("0"))==0) throw new Exception("umassbf_correct_2_3_1_notzero");
			
			// Rounded to two decimals half up, so -3.456 becomes -3.46; bdRemain is the positive
			// amount, here 3.46.
			bdChangeNetto=bdChangeNetto.setScale(2,BigDecimal.ROUND_HALF_UP);
			bdRemain=new BigDecimal(bdChangeNetto.toString()).negate();
			
			//utma_ssb correction type 1 msg2 ---------------------------------------------------------------------------------------------------------------------------------------------------------
			if(bdChangeNetto.compareTo(new BigDecimal("0"))!=-1) {	// -1 csokken
				// change_netto is set to the original MEN, so the inserted line restores the full
				// original quantity: for MEN 10 the header gets lines of -10 and +10.
				ht.put("change_netto",bdOrigNetto.toString());
				long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT"
						+ " (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
						"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"+
						"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"+
						"MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)" +
						" SELECT GEN_ID(S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),"
						+ "ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
						+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"
						+ "MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
						+ " FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
				
				if(lret<=0) throw new Exception("msg_dbopfailed");
				
				ht.put("id_item_new",String.valueOf(lret));
				
				// All OFI_C rows of the original line move to the restored line; a line without
				// such rows fails here and the whole branch rolls back.
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
				
				if(ret<=0) throw new Exception("msg_dbopfailed");
				
				sumht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,"
						+ "CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}",ht));
				
				if(sumht==null) throw new Exception("msg_dbopfailed");
				
				ht.putAll(sumht);
				
				ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},"
						+ "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
				
				if(ret<=0) throw new Exception("msg_dbopfailed");
				
				
				// The data is committed before the exception thrown below, so the rollback in the
				// catch block has nothing left to undo and the caller receives status "4" with
				// umassbf_correct_2_3_1_2_gtzero.
				c.commit();
				c.setAutoCommit(false);

				// the committed correction is reported to the caller as a message
				throw new Exception("umassbf_correct_2_3_1_2_gtzero");
				
			}
			
			//utma_ssb correction type 2 msg2 ---------------------------------------------------------------------------------------------------------------------------------------------------------
			ht.put("change_netto",ht.get("right_netto"));
			
			// Decrease path: the line is added again with MEN equal to right_netto, MEB and the
			// VAL*_CUR values scaled by right_netto/MEN and KSZDB rounded to whole units; it
			// stores id_head in C2 and id_item in C3.
			long lret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT"
					+ " (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
					"VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"+
					"ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"+
					"MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5)" +
					" SELECT GEN_ID(S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),"
					+ "ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,"
					+ "ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,"
					+ "MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5"
					+ " FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
			
			// executeInsert returns the new line ID; zero or less counts as a failed insert.
			if(lret<=0) throw new Exception("msg_dbopfailed");
			
			ht.put("id_item_new",String.valueOf(lret));
			
			// netto_part is the positive reduction, e.g. 4 for MEN 10 and right_netto 6.
			ht.put("netto_part", bdChangeNetto.multiply(new BigDecimal("-1")).toString());
			
			// As in the single-line correction, the smallest OFI_C row covering the whole
			// reduction is looked for first.
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_BI={id_item} ORDER BY NET",ht));
			if(rs!=null && rs.next()){
				String id_ofi=rs.getString("id");
				String netto=rs.getString("netto");
				ht.put("id_ofi", id_ofi);
				
				bdOfiNetto=new BigDecimal(netto);
				// An exact match detaches that row; the remaining rows of the original line then
				// move to the new line.
				if(bdRemain.compareTo(bdOfiNetto)==0){
					
						
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
						if(ret<=0)throw new Exception("msg_dbopfailed");	
						
						// Only a negative count fails, since after the detach there may be no rows
						// left to move.
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
						if(ret<0)throw new Exception("msg_dbopfailed");	
						
					}
					else{
						// Otherwise the row shrinks by the reduction and then every row still on
						// the original line, including it, moves to the new line. With rows of NET
						// 3 and 7 and a reduction of 4, the 7 becomes 3 and both rows end on the
						// new line with 6 in total, matching its MEN.
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
						if(ret<0)throw new Exception("msg_dbopfailed");	
						
						ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
						if(ret<=0)throw new Exception("msg_dbopfailed");
					}
				}
				else{
					// No single row covers the reduction, so rows are taken from the largest NET
					// down.
					rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_BI={id_item} ORDER BY NET DESC",ht));
					if(rs!=null){
						while(rs!=null && rs.next()){
							String id_ofi=rs.getString("id");
							String netto=rs.getString("netto");
							bdOfiNetto=new BigDecimal(netto);
							sc.log("-----------------------------------id_ofi="+id_ofi+" netto="+netto);
							ht.put("id_ofi", id_ofi);
							
							// A row strictly smaller than what is left is detached whole and its
							// NET is deducted from bdRemain.
							if(bdRemain.compareTo(bdOfiNetto)>0){
								sc.log("----------------------------------nagyobb a remain = "+bdRemain);
								ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}",ht));
								if(ret<=0)throw new Exception("msg_dbopfailed");	
								
								bdRemain=bdRemain.subtract(bdOfiNetto);
								
							}
							else{
								sc.log("----------------------------------kisebb a remain = "+bdRemain);
								// The row that can take the rest shrinks by it, and then the rows
								// still linked to the original line move to the new line.
								ht.put("netto_part", bdRemain.toString());
								ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
								if(ret<0)throw new Exception("msg_dbopfailed");	
								ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={id_item}",ht));
								if(ret<=0)throw new Exception("msg_dbopfailed");
								
								break;
							}	
						}
					}
				}
			
			// The correction header totals are summed again from all its lines, including the
			// reversed and the re-added one.
			sumht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,"
					+ "CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}",ht));
			
			if(sumht==null) throw new Exception("msg_dbopfailed");
			
			ht.putAll(sumht);
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},"
					+ "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}",ht));
			
			if(ret<=0) throw new Exception("msg_dbopfailed");
			
			
			// One commit covers both new lines, the OFI_C changes and the header totals.
			c.commit();
			
		} catch (Exception e) {
			sc.log("correct_netto_tobbsoros error",e);
			try {
				c.rollback();
			} catch (SQLException e1) {}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}
  
  public QueryResponse storno(Connection c, Hashtable ht)
  {
    // Reverses a header head_id that already has an ID_SZ: its OFI_C links are released, a new
    // header with negated totals is created and all lines are copied to it with negated quantities
    // and values. The new header ID is returned as "newid".
    QueryResponse qr = new QueryResponse();
    try
    {
      String id_head = (String)ht.get("head_id");
      
      ht.put("newmoddate", ht.get("systemdate"));
      
      Hashtable parht = new Hashtable();
      parht.put("lang", ht.get("lang"));
      parht.put("search_list", "'umasskf_frm_stornonumber'");
      // The localized text for umasskf_frm_stornonumber is loaded so that the header copy can put
      // it into HV; putAll needs the returned table to be non-null.
      Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
      ht.putAll(langht);
      
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
      // "0" means the header has no ID_SZ yet and cannot be reversed; an unknown head_id gives a
      // null state, which fails in compareTo and ends in the catch block with status "4".
      String state = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CASE WHEN ID_SZ IS NULL THEN '0' ELSE '1' END FROM {session_schema}.UMA_SSBF WHERE ID={head_id}", ht));
      if (state.compareTo("0") == 0) {
        throw new Exception("uma_storno_bill_not_closed");
      }
      // Every OFI_C row of the header loses its ID_BH and ID_BI; a header without linked rows
      // passes this step.
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID_BH={head_id}", ht));
      
      // The copy gets ID_SZ NULL, P_ID_SZ '', NM 479, HV extended with the localized label and the
      // original P_ID_SZ, D_L and MD set to systemdate, D_K and KIED NULL and KIEO 0. S_NE, S_AF,
      // S_BR and the *_CURF values are negated, while VALN_CUR, VALT_CUR and VALB_CUR are copied
      // unchanged.
      long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBF (ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) SELECT GEN_ID({session_schema}.S_UMA_SSBF),NULL,'',479,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV||' {umasskf_frm_stornonumber}: '||P_ID_SZ,to_timestamp('{systemdate}','{timeformat}'),NULL,D_T,D_F,D_P,to_timestamp('{systemdate}','{timeformat}'),SIG,ID_U,HNT,(-1)*S_NE,(-1)*S_AF,(-1)*S_BR,EV,CS_ID,PZ_ID,0,NULL,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,(-1)*VALT_CURF,(-1)*VALN_CURF,(-1)*VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.UMA_SSBF WHERE ID={head_id}", ht));
      if (lret > 0L)
      {
        String new_head_id = String.valueOf(lret);
        ht.put("new_head_id", new_head_id);
        // All lines of the original header are copied to the new one with MEN, MEB, KSZDB, NERT,
        // AFA, BAR and the VAL*_CUR values negated.
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT nextval('S_UMA_SSBT'),{new_head_id},P_CSZ, P_KAT, C_EGY,(-1)*MEN, (-1)*MEB,MNS,KSZN_ID,(-1)*KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,(-1)*NERT,(-1)*AFA,(-1)*BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,(-1)*VALN_CUR,(-1)*VALT_CUR,(-1)*VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT WHERE ID_SZ={head_id}", ht));
        // A header without lines copies zero rows, which ends in msg_dbopfailed and rolls back the
        // OFI_C release and the new header.
        if (ret > 0)
        {
          // The commit happens only after the header copy and the line copy both succeeded.
          qr.addElement("newid", new_head_id);
          c.commit();
        }
        else
        {
          throw new Exception("msg_dbopfailed");
        }
      }
      else
      {
        throw new Exception("msg_dbopfailed");
      }
    }
    catch (Exception e)
    {
      sc.log("storno error",e);
      try
      {
        c.rollback();
      }
      catch (SQLException e1) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse getbilllistfornr(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      // ed is systemdate and bd is the date getCurrDateShift returns for -1 and 'Y'; both are
      // listed in the key array passed to sto_table.
      ht.put("ed", ht.get("systemdate"));
      ht
        .put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));
      
      // Lists headers of partner_sid that have an ID_SZ and a D_K from bd on, matching searchname
      // case-insensitively against "EV/SC/ID_SZ" or P_ID_SZ, ordered by D_T. The address is built
      // from Z, V and U, each followed by a space only when present.
      qr = bl_sto_services.sto_table(c, ht, "SELECT CAST(A.ID AS VARCHAR) AS ID,A.P_ID_SZ AS TITLE, CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'') AS umassbf_frm_belsosorszam, B.N AS uma_partner_name,PC.address AS umassbf_frm_ssbf_kp_a_id_cim_lkp,to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,CASE WHEN A.S_BR IS NULL THEN 0.00 ELSE A.S_BR END AS uma_sum_br FROM {session_schema}.UMA_SSBF A /*LEFT JOIN (SELECT {lang},ID FROM {session_schema}.ALL_REG WHERE ID_DIC=5) FM ON A.VP_F_ID=FM.ID*/ LEFT JOIN (SELECT CASE WHEN Z IS NULL THEN '' ELSE Z||' ' END||CASE WHEN V IS NULL THEN '' ELSE V||' ' END || CASE WHEN U IS NULL THEN '' ELSE U END AS address,ID FROM {session_schema}.STK_P_AD) PC ON A.KP_A_ID=PC.ID JOIN {session_schema}.STK_P B ON A.KP_TID=B.ID JOIN {session_schema}.UMA_SZG C ON C.ID=A.CS_ID /*JOIN {session_schema}.ALL_REG D ON D.ID = A.NM */ WHERE A.D_K >= to_timestamp('{bd} 00:00:00','{timeformat}') AND (UPPER(CAST(A.EV AS VARCHAR)||'/'||C.SC||'/'||COALESCE(CAST(A.ID_SZ AS VARCHAR) ,'')) LIKE UPPER('%{searchname}%') OR UPPER(A.P_ID_SZ) LIKE UPPER('%{searchname}%')) AND A.ID_SZ IS NOT NULL AND KP_SID={partner_sid} ORDER BY A.D_T", "uma_uniq_id", new String[] { "bd", "ed" });
    }
    catch (Exception e)
    {
      sc.log("getbilllistfornr error", e);
      try
      {
        c.rollback();
      }
      catch (SQLException e1) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse getbillitemlistfornr(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      ht.put("ed", ht.get("systemdate"));
      ht
        .put("bd", DateTimeUtility.getCurrDateShift(-1, 'Y', (String)ht.get("lang")));
      
      // Lists the lines of header {id} ordered by product name; ICONNAME is 'isedit' when another
      // line's C1 holds this line's ID, as the corrected lines of correct_price and
      // correct_priceandnetto do.
      qr = bl_sto_services.sto_table(c, ht, "SELECT CAST(T.ID AS VARCHAR) AS ID,M.N AS TITLE, CASE WHEN H.C1 IS NULL THEN 'empty' ELSE 'isedit' END AS ICONNAME,M.CD AS store_frm_mattercode, T.MEN AS umassbt_frm_ssbt_men,R1.HUN AS umassbt_frm_ssbt_at_sid_megy_lkp, T.NAR AS umassbt_frm_ssbt_nar, T.NERT AS umassbt_frm_ssbt_nert,T.AFA AS umassbt_frm_ssbt_afa, T.BAR AS umassbt_frm_ssbt_bar,PZ.{lang} AS umassbf_frm_ssbf_pz_id, T.AK AS umassbt_frm_ssbt_ak, T.MNS AS umassbt_frm_ssbt_mns, P2.NM AS umassbt_frm_ssbt_kszn, T.KSZDB AS umassbt_frm_ssbt_kszdb, T.C_EGY AS umassbt_frm_ssbt_c_egy,T.LAR AS umassbt_frm_ssbt_lar, T.BON AS umassbt_frm_ssbt_bon, T.BSZ AS umassbt_frm_ssbt_bsz, T.BERT AS umassbt_frm_ssbt_bert,F.HV AS umassbf_frm_ssbf_hv, T.HNT AS umassbt_frm_ssbt_hnt, P.NM AS umassbt_frm_ssbt_p_cn FROM {session_schema}.UMA_SSBT T LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID  JOIN {session_schema}.ALL_REG PZ ON PZ.ID=F.PZ_ID   LEFT JOIN {session_schema}.UMA_SSBT H ON T.ID=H.C1 WHERE F.ID={id} ORDER BY M.N", "order_frm_prodret_matter", new String[] { "id" });
    }
    catch (Exception e)
    {
      sc.log("getbilllistfornr error", e);
      try
      {
        c.rollback();
      }
      catch (SQLException e1) {}
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse check_unsaved(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      // begindate is the date getCurrDateShift returns for -3 and 'M'.
      ht.put("begindate", DateTimeUtility.getCurrDateShift(-3, 'M', (String)ht.get("lang")));
      // Counts other headers with a D_K after begindate that still have no ID_SZ, leaving out the
      // current header umassbf_frm_ssbf_id; the count is returned as text under "retchk".
      String retchk = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) AS DB FROM {session_schema}.UMA_SSBF WHERE D_K >to_timestamp('{begindate}','{dateformat}') AND ID_SZ IS NULL AND ID<>{umassbf_frm_ssbf_id}", ht));
      qr.addElement("retchk", retchk);
    }
    catch (Exception e)
    {
      sc.log("get_defprintdoc error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
  
  public QueryResponse save_bejovoszamla_currencydatas(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    try
    {
      // Autocommit is off so the line updates and the header update commit or roll back together.
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
      Hashtable in_ht = inSzamla.getHt();
      
      // The session values go into the header table, and through it into every line table built
      // below.
      storeSessionParam(ht, in_ht);
      // Header id, year, series id, newmoddate and the header MD are required before anything is
      // written.
      if ((inSzamla.get_umassbf_frm_ssbf_id() == null) || (inSzamla.get_umassbf_frm_ssbf_ev() == null) || (inSzamla.get_umassbf_frm_ssbf_cs_id() == null) || (ht.get("newmoddate") == null) || (inSzamla.get_umassbf_frm_ssbf_md() == null)) {
        throw new Exception("empty_parameter");
      }
      // details must hold uma_bejovoszamla_tetel objects; another element type fails in the cast
      // and ends in the catch block.
      Vector details = (Vector)ht.get("details");
      for (int i = 0; i < details.size(); i++)
      {
        Hashtable detailht = new Hashtable();
        uma_bejovoszamla_tetel detail = (uma_bejovoszamla_tetel)details
          .get(i);
        // Header values go in first and line values second, so a key present in both takes the
        // line's value.
        detailht.putAll(in_ht);
        detailht.putAll(detail.getHt());
        
        // Each line update matches the line's MD and the header's MD; a changed line or header
        // makes the count zero and rolls back everything written so far.
        int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBT SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},AK = {umassbt_frm_ssbt_ak},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) WHERE ID = {umassbt_frm_ssbt_id} AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))", detailht));
        if (ret <= 0) {
          throw new Exception("msg_dbopfailed");
        }
      }
      
      // The header's currency fields are written last, again only if its MD still matches.
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')", in_ht));
      if (ret <= 0) {
        throw new Exception("msg_dbopfailed");
      }
      // The header id is returned only after the commit.
      c.commit();
      qr.addElement("id", inSzamla.get_umassbf_frm_ssbf_id());
    }
    catch (Exception e)
    {
      sc.log("save_bejovoszamla_currencydatas error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try
      {
        c.rollback();
      }
      catch (Exception e1)
      {
      }
    }
    return qr;
  }
  
  public QueryResponse search_uma_bejovoszamla_old(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    Hashtable in_fejConvTable = null;
    Hashtable in_ht = null;
    String sqlWhere = null;
    try
    {
      uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("input"));
      in_ht = inSzamla.getHt();
      in_fejConvTable = inSzamla.getconvTable();
      storeSessionParam(ht, in_ht);
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      
      // A null WHERE fragment ends the search with "empty_parameter".
      sqlWhere = this.ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 1);
      if (sqlWhere == null) {
        throw new Exception("empty_parameter");
      }
      // sqlWhere is appended after decoding, so placeholders inside it are not filled;
      // search_uma_bejovoszamla decodes the fragment together with the main text.
      Vector hTables = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.P_ID_SZ AS P_ID_SZ, A.NM AS NM, A.KP_SID AS KP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID,  B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP FROM {session_schema}.UMA_SSBF A, {session_schema}.STK_P B, {session_schema}.UMA_SZG C, {session_schema}.ALL_REG D WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM ", in_ht) + sqlWhere, in_fejConvTable);
      qr.addElement("output", hTables);
    }
    catch (Exception e)
    {
      sc.log(" error ", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

	public QueryResponse search_uma_bejovoszamla(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();

		String sqlWhere = null, sqlWherePlus = null;
		try {
			uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht
					.get("input"));
			Hashtable in_ht = inSzamla.getHt();
			Hashtable in_fejConvTable = inSzamla.getconvTable();

			storeSessionParam(ht, in_ht);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(),
					inSzamla.getconvTable(), inSzamla.getHt(), 1);

			if (sqlWhere == null)
				throw new Exception("empty_parameter");

			// An optional line filter restricts the headers to those with at least one matching
			// line.
			if (ht.containsKey("searchdetail")) {

				uma_bejovoszamla_tetel inSzamlaTetel = new uma_bejovoszamla_tetel(
						(Hashtable) ht.get("searchdetail"));
				Hashtable in_ht_detail = inSzamlaTetel.getHt();
				storeSessionParam(ht, in_ht_detail);

				// tablename is placed in the table so the decoder fills {tablename} in the
				// subquery text below.
				in_ht_detail.put("tablename", "UMA_SSBT");

				sqlWherePlus = ut.createWhereStmt(
						inSzamlaTetel.getwhereTable(),
						inSzamlaTetel.getconvTable(), in_ht_detail, 1) + ")";
				if (sqlWherePlus != null) {
					// The fragment becomes "A.ID IN (SELECT ID_SZ FROM ...UMA_SSBT T WHERE 1=1
					// ...)", and the closing parenthesis appended above ends this subquery.
					sqlWherePlus = " A.ID IN (SELECT ID_SZ FROM {session_schema}.{tablename} T WHERE 1=1 "
							+ sqlWherePlus;
					sqlWherePlus = dbl_sqltxt.decoder(sqlWherePlus, in_ht_detail);
				}

			}// end of detail tab search

			// The header filter is decoded with the header values and the line subquery, already
			// decoded, is joined with AND.
			Vector hTables = SQLE
					.executeQuery_rows(
							dbl_sqltxt
									.decoder(
											"SELECT A.ID AS ID,A.ID_SZ AS ID_SZ,A.P_ID_SZ AS P_ID_SZ, A.NM AS NM, "
													+ "A.KP_SID AS KP_SID,to_char(A.D_L,'{dateformat}') AS D_L, to_char(A.D_K,'{dateformat}') AS D_K,"
													+ "A.S_BR AS S_BR ,A.EV AS EV,A.CS_ID AS CS_ID, "
													+ " B.N AS KP_SID_NM_LKP, C.SC AS CS_ID_LKP, D.{lang} AS NM_LKP "
													+ "FROM {session_schema}.UMA_SSBF A, {session_schema}.STK_P B, "
													+ "{session_schema}.UMA_SZG C, {session_schema}.ALL_REG D "
													+ "WHERE B.IV = 1 AND B.SID = A.KP_SID AND C.ID = A.CS_ID AND D.ID = A.NM "
													+ sqlWhere, in_ht)
									+ (sqlWherePlus == null ? "" : " AND "
											+ sqlWherePlus), in_fejConvTable);
			qr.addElement("output", hTables);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e
					.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}

	public QueryResponse get_default_uma_bejovoszamla(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();

		try {
			uma_bejovoszamla sz = new uma_bejovoszamla((Hashtable) ht
					.get("head"));

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String) ht.get("session_sessionid"));

			// uma_params reads the module's parameters into p; a failed load returns at once with
			// that response.
			uma_params p = new uma_params(this.sc, SQLE, qr);
			ht.put("module_name", this.module_name);
			qr = p.loadServletParams(ht);
			if (!qr.isSuccess())
				return qr;

			// The restricted-form data for the configured current year is fetched into qr; a
			// failure returns at once.
			qr = get_szigoru(SQLE, qr, ht, p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
			if (!qr.isSuccess())
				return qr;

			sz.set_umassbf_frm_ssbf_p_id_sz("");

			sz.set_umassbf_frm_ssbf_vp_sid(p.getParameter("UMA_PAR_DEF_SSBF_VP_SID", "0"));
			sz.set_umassbf_frm_ssbf_vp_tid("0");
			sz.set_umassbf_frm_ssbf_ev(p.getParameter("UMA_PAR_CURRENT_YEAR", "0"));
			sz.set_umassbf_frm_ssbf_k_ui("");
			sz.set_umassbf_frm_ssbf_sig(""); 
			sz.set_umassbf_frm_ssbf_id_u("0");
			sz.set_umassbf_frm_ssbf_vp_a_id(p.getParameter("UMA_PAR_DEF_SSBF_VP_A_ID", "0"));
			sz.set_umassbf_frm_ssbf_vp_sz_id(p.getParameter("UMA_PAR_DEF_SSBF_VP_SZ_ID", "0"));
			sz.set_umassbf_frm_ssbf_vp_t_id(p.getParameter("UMA_PAR_DEF_SSBF_VP_T_ID", "0"));
			sz.set_umassbf_frm_ssbf_kp_a_id("0"); 
			sz.set_umassbf_frm_ssbf_kp_sz_id("0"); 
			sz.set_umassbf_frm_ssbf_kp_t_id("0");
			// D_L and D_K start as the system date for the session language.
			sz.set_umassbf_frm_ssbf_d_l(DateTimeUtility.getSysDate((String) ht.get("lang")));

			sz.set_umassbf_frm_ssbf_d_k(DateTimeUtility.getSysDate((String) ht.get("lang")));
			// D_T is the system date shifted by UMA_PAR_DEF_SSBF_TELJ_DATE.
			sz.set_umassbf_frm_ssbf_d_t(DateTimeUtility.getSysDate(0, 0, p.getParameterInt("UMA_PAR_DEF_SSBF_TELJ_DATE", "0"), (String) ht.get("lang")));

			// direction and partnersid are the inputs of the payment condition lookup below;
			// partnersid is the buyer SID already set in the incoming head.
			ht.put("direction", "1");
			ht.put("partnersid", sz.get_umassbf_frm_ssbf_kp_sid());

			// A successful condition lookup replaces the parameter default; a missing or
			// non-numeric paymentdate throws NumberFormatException, which is logged and leaves the
			// default in place.
			QueryResponse qr_cond = bl_ord_services.get_ordcondition_paymentdate(c, ht);
			int ipaymentdate = p.getParameterInt("UMA_PAR_DEF_SSBF_FIZ_DATE", "0");
			if (qr_cond.isSuccess()) {
				try {
					ipaymentdate = Integer.valueOf((String) qr_cond.getHt().get("paymentdate"));
				} catch (NumberFormatException e) {
					sc.log("error Nem sikerult meghatarozni a fizetesi hataridot");
				}
			}
			// D_F is the system date shifted by the chosen payment days.
			sz.set_umassbf_frm_ssbf_d_f(DateTimeUtility.getSysDate(0, 0, ipaymentdate, (String) ht.get("lang")));

			sz.set_umassbf_frm_ssbf_d_p("");
			sz.set_umassbf_frm_ssbf_s_ne("0");
			sz.set_umassbf_frm_ssbf_s_af("0");
			sz.set_umassbf_frm_ssbf_s_br("0");
			sz.set_umassbf_frm_ssbf_kieo("0");
			// Series, currency and NM come from module parameters, defaulting to "0" when a
			// parameter is missing.
			sz.set_umassbf_frm_ssbf_cs_id(p.getParameter("UMA_PAR_DEF_CS_ID", "0"));
			sz.set_umassbf_frm_ssbf_pz_id(p.getParameter("UMA_PAR_DEF_PZ_ID", "0"));

			sz.set_umassbf_frm_ssbf_nm(p.getParameter("UMA_PAR_DEF_NM", "0"));
			sz.set_umassbf_frm_ssbf_vp_f_id("0");
			sz.set_umassbf_frm_ssbf_v_ui((String) ht.get("session_userid"));
			sz.set_umassbf_frm_ssbf_hv("");
			sz.set_umassbf_frm_ssbf_hnt("");
			sz.set_umassbf_frm_ssbf_kied("");

			sz.set_type_loc("0");
			sz.set_nonpublic_note("");
			sz.set_netto_value_cur("0");
			sz.set_tax_value_cur("0");

			sz.set_brutto_value_cur("0");
			sz.set_cur_bill("");
			sz.set_cur_local(""); // helyi penznem
			sz.set_cur_loc_rate("0");
			sz.set_cur_loc_unit("0");
			sz.set_cur_loc_date("0");
			sz.set_id_user_dcl("0");
			sz.set_netto_value_curf("0"); // szamla penznemeben
			sz.set_tax_value_curf("0");
			sz.set_brutto_value_curf("0");
			sz.set_cur_loc_rate_f("0");
			sz.set_cur_loc_unit_f("0");
			sz.set_cur_loc_date_f("0");
			sz.set_id_userdclf("0");
			sz.set_langidc("");
			sz.set_c1("0");
			sz.set_c2("0");
			sz.set_c3("0");
			sz.set_c4("0");
			sz.set_c5("0");
			sz.set_t1("");
			sz.set_t2("");
			sz.set_t3("");
			sz.set_t4("");
			sz.set_t5("");
			sz.set_n1("0");
			sz.set_n2("0");
			sz.set_n3("0");
			sz.set_n4("0");
			sz.set_n5("0");

			Hashtable in_ht = sz.getHt();
			Hashtable in_fejConvTable = sz.getconvTable();
			storeSessionParam(ht, in_ht);

			// Same single-row LEFT JOIN pattern as in load_uma_bejovoszamla, but the partner
			// lookups go by SID with IV = 1 rather than by TID, so the current partner version is
			// found.
			Hashtable szLkp = SQLE
					.executeQuery_row(
							dbl_sqltxt
									.decoder("SELECT "
											+ "L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP,KP1.ID AS KP_TID,"
											+ "KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,"
											+ "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"
											+ "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"
											+ "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,"
											+ "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"
											+ "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP "
											+ "FROM "
											+ "(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
											+ "WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
											+ "WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
											+ "WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
											+ "WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
											+ "WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C "
											+ "WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "
											+ "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "
											+ "", in_ht), in_fejConvTable);

			// The lookup columns, already converted to header key names, are merged into the
			// template.
			sz.putAll(szLkp);

			// Empty id fields become "0" so they can be pasted into later SQL as numbers.
			zeroId(sz);

			// The address, phone and bank lists of both partners are built; errors are recorded in
			// qr rather than thrown.
			Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);

			// oda vissza cimet feltoltani
			bl_stkp_services stkpsrv = new bl_stkp_services();
			Hashtable pht = new Hashtable();
			storeSessionParam(ht, pht);

			DefaultTableModel dtm_kp, dtm_vp;
			// Upload Partner KP cim list
			pht.put("sid", sz.getHt().get("umassbf_frm_ssbf_kp_sid"));
			// Only ISBILL addresses are asked for, and the same table is reused for the seller
			// with only sid replaced.
			pht.put("addrtype", "ISBILL");
			// The buyer address table replaces the list built above under KP_A_ID_CIM_LKP_LST only
			// when the call reports status "0" and returns a "dtm".
			QueryResponse kp_qr = stkpsrv.stkp_get_address_table(c, pht);
			if (kp_qr != null && "0".equals(kp_qr.getStatus())
					&& kp_qr.getHt() != null
					&& kp_qr.getHt().get("dtm") != null) {
				dtm_kp = (DefaultTableModel) kp_qr.getHt().get("dtm");
				dtm_kp = (dtm_kp == null ? new DefaultTableModel() : dtm_kp);
				szList.put("KP_A_ID_CIM_LKP_LST", dtm_kp);
			} else {
				dtm_kp = new DefaultTableModel();
			}
			// Upload Partner VP cim list
			pht.put("sid", sz.getHt().get("umassbf_frm_ssbf_vp_sid"));

			// Same rule for the seller address table under VP_A_ID_CIM_LKP_LST.
			QueryResponse vp_qr = stkpsrv.stkp_get_address_table(c, pht);
			if (vp_qr != null && "0".equals(vp_qr.getStatus())
					&& vp_qr.getHt() != null
					&& vp_qr.getHt().get("dtm") != null) {
				dtm_vp = (DefaultTableModel) vp_qr.getHt().get("dtm");
				dtm_vp = (dtm_vp == null ? new DefaultTableModel() : dtm_vp);
				szList.put("VP_A_ID_CIM_LKP_LST", dtm_vp);
			} else {
				dtm_vp = new DefaultTableModel();
			}

			// The displayed seller name is replaced by the result of getLawFirmName.
			sz.set_umassbf_frm_ssbf_vp_sid_nm_lkp(rvd.getLawFirmName(sz
					.get_umassbf_frm_ssbf_vp_sid_nm_lkp()));
			qr.addElement("head", sz.getHt());
			// The list is attached only while no step has set a non-"0" status.
			if (qr.getStatus().compareTo("0") == 0)
				qr.addElement("headlist", szList);
		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e
					.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;

	}

	// Replaces empty id fields with "0"
	public void zeroId(uma_bejovoszamla sz) {

		if (sz.get_umassbf_frm_ssbf_v_ui().equals(""))
			sz.set_umassbf_frm_ssbf_k_ui("0");

		// Each test calls equals on the getter result, so every field it checks must hold a
		// non-null value.
		if (sz.get_umassbf_frm_ssbf_id_u().equals(""))
			sz.set_umassbf_frm_ssbf_id_u("0");

		if (sz.get_umassbf_frm_ssbf_kp_a_id().equals(""))
			sz.set_umassbf_frm_ssbf_kp_a_id("0");

		if (sz.get_umassbf_frm_ssbf_kp_sz_id().equals(""))
			sz.set_umassbf_frm_ssbf_kp_sz_id("0");

		if (sz.get_umassbf_frm_ssbf_kp_t_id().equals(""))
			sz.set_umassbf_frm_ssbf_kp_t_id("0");

		if (sz.get_umassbf_frm_ssbf_vp_sid().equals(""))
			sz.set_umassbf_frm_ssbf_vp_sid("0");

		if (sz.get_umassbf_frm_ssbf_vp_a_id().equals(""))
			sz.set_umassbf_frm_ssbf_vp_a_id("0");

		if (sz.get_umassbf_frm_ssbf_vp_sz_id().equals(""))
			sz.set_umassbf_frm_ssbf_vp_sz_id("0");

		if (sz.get_umassbf_frm_ssbf_vp_t_id().equals(""))
			sz.set_umassbf_frm_ssbf_vp_t_id("0");
	}

	public QueryResponse load_uma_one_detail(Connection c, Hashtable ht) {

		QueryResponse qr = new QueryResponse();

		try {
			// Both ids are required; a missing one ends in the catch block with "empty_parameter".
			if (ht.get("head_id") == null || ht.get("detail_id") == null)
				throw new Exception("empty_parameter");

			Hashtable input = new Hashtable();
			Hashtable head = new Hashtable();
			head.put("umassbf_frm_ssbf_id", ht.get("head_id"));

			// The request is copied, so keys that load_uma_bejovoszamla writes, such as
			// umaszg_frm_szg_id and the get_szigoru keys, land in the copy; nested tables are
			// still shared with the caller.
			input.putAll(ht);
			input.put("head", head);
			return load_uma_bejovoszamla(c, input);

		} catch (Exception e) {
			sc.log(" error ", e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e
					.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");

		}
		return qr;
	}

    	//fejlec tetelek lekerdezes
	public QueryResponse load_uma_bejovoszamla(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String lkpSql = null;
		try {
		// The caller's table must hold the header fields under "head". These are converted into
		// the invoice's own key names.
		uma_bejovoszamla inSzamla = new uma_bejovoszamla( (Hashtable) ht.get("head"));
		Hashtable in_ht = inSzamla.getHt();
		Hashtable in_fejConvTable = inSzamla.getconvTable();
		Hashtable in_tetelConvTable = new uma_bejovoszamla_tetel().getconvTable();
		// The session values are copied into the query parameters so the decoder can fill
		// {session_schema}, {lang} and the formats.
		storeSessionParam(ht, in_ht);

		// The id is required before any database work. A null id ends in the catch block with
		// "empty_parameter".
		if (inSzamla.get_umassbf_frm_ssbf_id() == null)
			throw (new Exception("empty_parameter"));
		Tools.getdefaultcurrencystr(c, ht);

		//id-alapu keresesnel id bejovoszamla eloallitasa
		if (uma_utils.chkDataInHT(ht, "getnextid", null)) {
			// The getnextid value and the current id go to getNextPreviousId, with UMA_SSBF as
			// table name.
			Hashtable ght = new Hashtable();
			storeSessionParam(ht, ght);
			ght.put("oldid", inSzamla.get_umassbf_frm_ssbf_id());
			ght.put("getnextid", ht.get("getnextid"));
			ght.put("tablename", module_name);
			uma_common ucom = new uma_common();
			qr = ucom.getNextPreviousId(c, ght);
			// A failed neighbour lookup stops the load. The QueryResponse of that call is kept,
			// and the catch block then marks it as failed.
			if (qr.isSuccess() == false)
				throw (new Exception("getnextid error"));
			// The returned newid replaces the requested id, so the rest of the method loads the
			// neighbour.
			inSzamla.set_umassbf_frm_ssbf_id( (String)
				qr.getHt().get("newid"));
		}
		// the invoice id is put into the query text, so only a numeric id is accepted
		if (!String.valueOf(inSzamla.get_umassbf_frm_ssbf_id()).trim().matches("-?\\d+"))
			throw (new Exception("uma_nodata"));
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid( (String) ht.get("session_sessionid"));
		// The result is keyed by the converted header names, for example umassbf_frm_ssbf_id,
		// which the code below reads.
		Hashtable head = SQLE.executeQuery_row(dbl_sqltxt.decoder(
          "SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID," +
          "A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID," +
          "A.VP_SZ_ID,A.VP_T_ID,A.VP_F_ID,A.V_UI,A.HV," +
          "to_char(A.D_L,'{dateformat}') AS D_L," +
          "to_char(A.D_K,'{dateformat}') AS D_K," +
          "to_char(A.D_T,'{dateformat}') AS D_T," +
          "to_char(A.D_F,'{dateformat}') AS D_F," +
          "to_char(A.D_P,'{dateformat}') AS D_P," +
          "to_char(A.MD,'{timeformat}') AS MD," +
          "A.SIG,A.ID_U,A.HNT,A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,A.KIEO," +
          "to_char(A.KIED,'{dateformat}') AS KIED," +
          "TY_LOC,NPCMT," +
          "VALN_CUR,VALT_CUR,VALB_CUR," +
          "CB,CL,CR,CU," +
          "ID_UDCL,to_char(DCL,'{dateformat}') AS DCL," +
          "VALN_CURF,VALT_CURF,VALB_CURF," +
          "CRF,to_char(DCLF,'{dateformat}') AS DCLF," +
          "IDC_L," +
          "ID_UDCLF," +
          "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 " +   
          ",SZ.SC AS CS_ID_LKP" +
          ",B.{lang} AS PZ_ID_LKP" +
          " FROM {session_schema}.UMA_SSBF A" +
          " LEFT JOIN {session_schema}.UMA_SZG SZ" +
          " ON SZ.ID=A.CS_ID" +
          " AND A" + "." + "ID" + " = " + "{umassbf_frm_ssbf_id}" +
          " LEFT JOIN {session_schema}.ALL_REG B" + " ON B" + "." + "ID" + "=" + "A" + "." +
          "PZ_ID" +
          " AND A" + "." + "ID" + " = " + "{umassbf_frm_ssbf_id}" +
          " WHERE " + " " + "A" + "." + "ID" + " = " + "{umassbf_frm_ssbf_id}",
                                                                in_ht),
                                                            in_fejConvTable);
		// A missing row, or a row without an id, is reported as "uma_nodata" through the catch
		// block, with status "4".
		if (head == null || head.get("umassbf_frm_ssbf_id") == null)
			throw (new Exception("uma_nodata"));
                
                uma_bejovoszamla sz = new uma_bejovoszamla(head);


        String titleSql = "";
        // detail_id is optional and narrows the lines to one row id. A value that is not an
        // integer is ignored, so all lines of the invoice are returned.
        if (notNull(ht, "detail_id", true)) {
            // only a numeric id is put into the query text
            String detailId = String.valueOf(ht.get("detail_id")).trim();
            if (detailId.matches("-?\\d+")) {
                // The spaces on both sides keep the filter separate from the WHERE clause it is
                // appended to.
                titleSql = " AND T.ID = " + detailId + " ";
            }
        }
		// TAX_LKP drops the last character of the localized tax text, and the STK_M join takes
		// only rows with IV=1, so a line whose product has no such row keeps null product columns.
		lkpSql =
					"SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP, P.M_SID AS AT_SID, R1.{lang} " +
					"AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , " +
					"R4.{lang} AS ENV_LKP, " +
					"T.ID AS ID, ID_SZ,P_CSZ,P_KAT, " +
					"P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID, " +
                    "P2.NM AS KSZN_ID_LKP, P3.NM AS GGYN_ID_LKP, " +
					"C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB" +
					",LAR,BON," +
					"BSZ,BERT,NAR,NERT,AFA,BAR," +
					"HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK "+
				",TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL" +
				",VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L" +
				",ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1" +
				",ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2" +
				",ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3" +
				",VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4" +
                ",MNP,MNP_TY" +
				",C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5" +
				",to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5 " +
					"FROM " + "{session_schema}." + "UMA_SSBT T " +
					"LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID " +
					"LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID"+
					" AND  M.IV=1 " +
					"LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID  " +
					"LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID " +
					"LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID " +
					"LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID " +
          "LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID " +
          "LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID " +
					"WHERE T.ID_SZ = {umassbf_frm_ssbf_id} " + titleSql;


		// The detail lines keep their database order, and an invoice with no lines yields an empty
		// or null vector as returned by the executor.
		Vector details = SQLE.executeQuery_rows(dbl_sqltxt.decoder(lkpSql, in_ht),
                                                in_tetelConvTable);




                // When the invoice has no ID_SZ value (null, empty or "0"), the partner TIDs are
                // looked up again from the seller and buyer SIDs and written into head. This must
                // run before the lookup query below, because that query reads
                // umassbf_frm_ssbf_kp_tid and umassbf_frm_ssbf_vp_tid from head. Only the first
                // STK_P row with IV = 1 is used. If no row is found, the stored TID stays in
                // place.
                if (sz.get_umassbf_frm_ssbf_id_sz()== null|| sz.get_umassbf_frm_ssbf_id_sz().compareTo("")==0 || sz.get_umassbf_frm_ssbf_id_sz().compareTo("0")==0){
                            Hashtable stk_ht = new Hashtable();
                            storeSessionParam(ht,stk_ht);
                            // The SID is read from head, not from in_ht, so it is the value just
                            // loaded from the database.
                            stk_ht.put("sid",head.get("umassbf_frm_ssbf_vp_sid"));
                            ResultSet rs =SQLE.executeQuery(dbl_sqltxt.decoder(
                                "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",
                                stk_ht));
                            if(rs!=null && rs.next() && rs.getString("id")!=null) head.put("umassbf_frm_ssbf_vp_tid",rs.getString("id"));
                            if(rs!=null) rs.close();
                            // The session values are stored again before the second query, and sid
                            // is then overwritten for the buyer side.
                            storeSessionParam(ht,stk_ht);
                            stk_ht.put("sid",head.get("umassbf_frm_ssbf_kp_sid"));
                            rs =SQLE.executeQuery(dbl_sqltxt.decoder(
                                "SELECT CAST(ID AS VARCHAR) AS ID,N,CMT,IC,to_char(MD,'{timeformat}') AS MD,SID,CAST(ID AS VARCHAR) AS STRID,CAST(CD AS VARCHAR) AS stkpartner_frm_fid FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {sid}",
                                stk_ht));
                            if(rs!=null && rs.next() && rs.getString("id")!=null) head.put("umassbf_frm_ssbf_kp_tid",rs.getString("id"));
                            if(rs!=null) rs.close();
                }

        // The driver row D comes from UMA_PAR with ID=1, and every lookup is a LEFT JOIN to it. So
        // the result is a single row even when no lookup matches, with nulls in the unmatched
        // columns. If the UMA_PAR row is absent, the result is empty and head is left as it was.
        lkpSql ="SELECT L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP," +
          "KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP," +
          "KT1.VAL AS KP_SID_ASZ_LKP,KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP," +
          "KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
          "KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP," +
          "VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP," +
          "VT1.VAL AS VP_SID_ASZ_LKP,VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP," +
          "VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
          "VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP " +
          "FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D " +
          "LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_kp_tid}) AS KP1 ON D.DM=KP1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_vp_tid}) AS VP1 ON D.DM=VP1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM " +
          "LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM " +
          "LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";

                // The placeholders are filled from head, the loaded header row with any TIDs
                // replaced above, rather than from the request values.
                Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql, head),in_fejConvTable);
		// The lookup values are merged over head, so columns such as KP_TID and VP_A_ID replace
		// the header values of the same converted name.
		if ( !lkpHead.isEmpty() ) head.putAll(lkpHead);
                Hashtable szList = null;
                // This uses the same ID_SZ test as the partner re-lookup above. Invoices with an
                // ID_SZ value get the closed lookup list, and all others get the partner list
                // built from the current head.
                if (sz.get_umassbf_frm_ssbf_id_sz() !=null && sz.get_umassbf_frm_ssbf_id_sz().compareTo("")!=0
                    && sz.get_umassbf_frm_ssbf_id_sz().compareTo("0")!=0) {
                                                // A header with ID_SZ offers only its stored choices
                                                // as one-entry lists.
                                                szList = load_close_lkp_lst( head );
                }else{
                                                // An open header gets the full address, phone and
                                                // bank lists of both partners.
                                                szList = this.load_uma_partner_lkp_lst(c,head, qr);
                }
                // Empty id fields of sz become "0".
                zeroId(sz);
                sc.log("load ht="+ ht);
                // The invoice's CS_ID is written into the caller's table, so the restricted-form
                // query and the caller both see it after return.
                ht.put("umaszg_frm_szg_id",sz.get_umassbf_frm_ssbf_cs_id());
                qr = get_szigoru(SQLE, qr,ht,sz.get_umassbf_frm_ssbf_ev());
                // On failure the response is returned without head, details or head list.
                if(qr.isSuccess()==false) return qr;

                //kiszallito cimek beállítása
                bl_stkp_services stkpsrv = new bl_stkp_services();
                Hashtable pht = new Hashtable();
                storeSessionParam(ht,pht);
                pht.put("sid",head.get("umassbf_frm_ssbf_kp_sid"));
                pht.put("addrtype","ISBILL");
                QueryResponse kp_qr;
                // This test differs from the one above. Here only "" and "NULL" count as missing,
                // so an ID_SZ of "0" still asks for the address table together with the stored
                // address id.
                if (((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareTo("") !=0 
                    && ((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareToIgnoreCase("NULL") !=0){
                    kp_qr = stkpsrv.stkp_get_address_table_and_id(c,pht,(String) sz.getHt().get("umassbf_frm_ssbf_kp_a_id"));
                }else{
                    kp_qr = stkpsrv.stkp_get_address_table(c,pht);
                }
                // The buyer address table is added to the head list only when the call reports
                // status "0" and returns a "dtm" entry. Otherwise the list has no
                // KP_A_ID_CIM_LKP_LST key.
                if(kp_qr!=null && kp_qr.getStatus()=="0" && kp_qr.getHt()!=null && kp_qr.getHt().get("dtm")!=null){
                            DefaultTableModel dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
                            if(dtm_kp==null) dtm_kp = new DefaultTableModel();
                            szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
                }else{
                            DefaultTableModel dtm_kp = new DefaultTableModel();
                }
                //szallito cimek beállítása
                pht.put("sid",head.get("umassbf_frm_ssbf_vp_sid"));
                QueryResponse vp_qr;
                // The seller address list reuses pht, with only sid replaced, so the ISBILL
                // address type and the session values stay the same as for the buyer.
                if (((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareTo("") !=0 
                    && ((String)sz.getHt().get("umassbf_frm_ssbf_id_sz")).compareToIgnoreCase("NULL") !=0){
                    vp_qr = stkpsrv.stkp_get_address_table_and_id(c,pht,(String) sz.getHt().get("umassbf_frm_ssbf_vp_a_id"));
                }else{
                    vp_qr = stkpsrv.stkp_get_address_table(c,pht);
                }
                // The same rule applies to the seller address table: without status "0" and a
                // "dtm" entry, VP_A_ID_CIM_LKP_LST is not added.
                if(vp_qr!=null && vp_qr.getStatus()=="0" && vp_qr.getHt()!=null && vp_qr.getHt().get("dtm")!=null){
                            DefaultTableModel dtm_vp = (DefaultTableModel)vp_qr.getHt().get("dtm");
                            if(dtm_vp==null) dtm_vp = new DefaultTableModel();
                            szList.put("VP_A_ID_CIM_LKP_LST",dtm_vp);
                }else{
                            DefaultTableModel dtm_vp = new DefaultTableModel();
                }

                // The seller name shown comes from getLawFirmName, not the raw STK_P name.
                head.put("umassbf_frm_ssbf_vp_sid_nm_lkp",rvd.getLawFirmName((String) head.get("umassbf_frm_ssbf_vp_sid_nm_lkp")));
                // The note lookup uses "1" and the loaded header id.
                bl_ofi_services ofisrv = new bl_ofi_services();
                // Non-public notes are attached only when the call returns a vector.
                Vector v = ofisrv.getNonPublicNote( c,  ht, "1", (String) head.get("umassbf_frm_ssbf_id"));
                if(v!=null) qr.addElement("v_npnote",v);
		qr.addElement("head", head);
		qr.addElement("details", details);
                // The head list is attached only while the status is still "0". Head and details
                // are attached regardless.
                if(qr.getStatus().compareTo("0")==0) {
                    qr.addElement("headlist", szList);
                }
		} catch (Exception e) {
			// Every failure, including the "uma_nodata" and "empty_parameter" checks, is reported
			// as status "4". The message falls back to toString when the exception has none.
			if (qr == null) qr = new QueryResponse();
			sc.log(" error " , e);
			qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4"); //error
		}
		return qr;
	}
    
    /**
     * Builds six one-entry lists, each mapping a stored id of the header to its lookup text, under
     * the same names load_uma_partner_lkp_lst uses, so a closed header shows only its current
     * choices. Hashtable rejects null keys and values, so all twelve header keys must be present.
     */
    private Hashtable load_close_lkp_lst(Hashtable head) {
        Hashtable ht = new Hashtable();

        Hashtable val_ht = new Hashtable();
        // For example a KP_A_ID of 5 with address text "A B C" gives KP_A_ID_CIM_LKP_LST = {5="A B
        // C"}.
        val_ht.put(head.get("umassbf_frm_ssbf_kp_a_id"),head.get("umassbf_frm_ssbf_kp_a_id_cim_lkp"));
        ht.put("KP_A_ID_CIM_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_kp_t_id"),head.get("umassbf_frm_ssbf_kp_t_id_val_lkp"));
        ht.put("KP_T_ID_VAL_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_kp_sz_id"),head.get("umassbf_frm_ssbf_kp_sz_id_val_lkp"));
        ht.put("KP_SZ_ID_VAL_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_vp_a_id"),head.get("umassbf_frm_ssbf_vp_a_id_cim_lkp"));
        ht.put("VP_A_ID_CIM_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_vp_t_id"),head.get("umassbf_frm_ssbf_vp_t_id_val_lkp"));
        ht.put("VP_T_ID_VAL_LKP_LST",val_ht);

        val_ht = new Hashtable();
        val_ht.put(head.get("umassbf_frm_ssbf_vp_sz_id"),head.get("umassbf_frm_ssbf_vp_sz_id_val_lkp"));
        ht.put("VP_SZ_ID_VAL_LKP_LST",val_ht);

        return ht;
    } // load_close_lkp_lst
    
    public QueryResponse load_uma_b_partner_lkp(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
            // partner is the prefix of the fields and lists kept at the end, such as "kp" or "vp".
            String ptype = (String)ht.get("partner");

            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            this.storeSessionParam(ht, in_ht);        

            // Both partner SIDs are required.
            if (inSzamla.get_umassbf_frm_ssbf_kp_sid() == null || inSzamla.get_umassbf_frm_ssbf_vp_sid() == null) {
                    throw new Exception("empty_parameter");
            }

            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            Hashtable head = new Hashtable();
            uma_bejovoszamla sz = new uma_bejovoszamla(head);

            sz.set_umassbf_frm_ssbf_v_ui("0");
            sz.set_umassbf_frm_ssbf_id_u("0");
            sz.set_umassbf_frm_ssbf_kp_a_id("0");
            sz.set_umassbf_frm_ssbf_kp_sz_id("0");
            sz.set_umassbf_frm_ssbf_kp_t_id("0");
            sz.set_umassbf_frm_ssbf_vp_a_id("0");
            sz.set_umassbf_frm_ssbf_vp_sz_id("0");
            sz.set_umassbf_frm_ssbf_vp_t_id("0");
    
            sz.set_umassbf_frm_ssbf_vp_sid("0");
            sz.set_umassbf_frm_ssbf_kp_sid("0");
        
            in_ht.put("umassbf_frm_ssbf_v_ui", "0");
    
            in_ht.putAll(sz.getHt());
            
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder
            ("SELECT "
                +"L1.ID AS V_UI,L1.FN AS V_UI_LKP,L2.FN AS ID_U_LKP,"

                +"KP1.ID AS KP_TID,KP1.N AS KP_SID_NM_LKP,KT1.VAL AS KP_SID_ASZ_LKP,"
                +"KT2.VAL AS KP_SID_CJSZ_LKP,KT3.VAL AS KP_SID_KASZ_LKP,"

                +"KTA1.ID AS KP_A_ID,KTA1.Z AS KP_A_ID_Z_LKP,KTA1.V AS KP_A_ID_V_LKP,KTA1.U AS KP_A_ID_U_LKP,"
                +"KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP,"

                +"KTT1.ID AS KP_SZ_ID,KTT1.VAL AS KP_SZ_ID_VAL_LKP,"
                +"KTT2.ID AS KP_T_ID,KTT2.VAL AS KP_T_ID_VAL_LKP,"

                +"VP1.ID AS VP_TID,VP1.N AS VP_SID_NM_LKP,VT1.VAL AS VP_SID_ASZ_LKP,"
                +"VT2.VAL AS VP_SID_CJSZ_LKP,VT3.VAL AS VP_SID_KASZ_LKP,"

                +"VTA1.ID AS VP_A_ID,VTA1.Z AS VP_A_ID_Z_LKP,VTA1.V AS VP_A_ID_V_LKP,VTA1.U AS VP_A_ID_U_LKP,"
                +"VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP,"

                +"VTT1.ID AS VP_SZ_ID,VTT1.VAL AS VP_SZ_ID_VAL_LKP,"
                +"VTT2.ID AS VP_T_ID,VTT2.VAL AS VP_T_ID_VAL_LKP"

            +" FROM "

                +"(SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D "

                +"LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE IV=1 AND ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM "
                
                +"LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_kp_sid}) AS KP1 ON D.DM=KP1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM "
                
                +"LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE IV = 1 AND SID = {umassbf_frm_ssbf_vp_sid}) AS VP1 ON D.DM=VP1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM "
                +"LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM "
                +"LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE IV = 1 AND ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM "

            ,
            in_ht), in_fejConvTable);
            if (!lkpHead.isEmpty()) {
                head.putAll(lkpHead);
            }
            
            // listak
            zeroId(sz);
            sz.set_umassbf_frm_ssbf_vp_sid(inSzamla.get_umassbf_frm_ssbf_vp_sid());
            sz.set_umassbf_frm_ssbf_kp_sid(inSzamla.get_umassbf_frm_ssbf_kp_sid());
        

             //listak
            String key = null;
            // Hashtable.keys() returns an Enumeration that does not fail when entries are removed,
            // so keys can be dropped while walking. A key stays only if it starts with
            // "umassbf_frm_ssbf_" plus the partner prefix; for "kp",
            // umassbf_frm_ssbf_kp_sid_nm_lkp stays and all vp keys go.
            Enumeration enu = head.keys();
            while(enu.hasMoreElements()) {
                key = (String)enu.nextElement();
                if (!key.startsWith("umassbf_frm_ssbf_"+ptype)) {
                    head.remove(key); //kill
                }
            }
            // The lists are built from in_ht; errors are recorded in qr.
            Hashtable szList = load_uma_partner_lkp_lst(c, in_ht, qr);

        if (qr.getStatus().compareTo("0") == 0) {
		
            // Only lists whose name starts with the upper-case prefix remain, e.g.
            // KP_A_ID_CIM_LKP_LST for "kp".
            enu = szList.keys();
            while(enu.hasMoreElements()) {
                key = (String)enu.nextElement();
                if  (!key.startsWith(ptype.toUpperCase())) {
                    szList.remove(key); //kill
                }
            }
            
            // billing addresses of the customer partner
            bl_stkp_services stkpsrv = new bl_stkp_services();
            Hashtable pht = new Hashtable();
            //session_id
            this.storeSessionParam(ht, pht);
            // The buyer's ISBILL addresses replace the KP address list when the call returns a
            // table.
            pht.put("sid", sz.getHt().get("umassbf_frm_ssbf_kp_sid"));
            pht.put("addrtype", "ISBILL");
                        
            QueryResponse kp_qr = stkpsrv.stkp_get_address_table(c, pht);
            if (kp_qr == null || kp_qr.getStatus() != "0" || kp_qr.getHt() == null || kp_qr.getHt().get("dtm") == null) {
                DefaultTableModel dtm_kp = new DefaultTableModel();
            } else {
                DefaultTableModel dtm_kp = (DefaultTableModel)kp_qr.getHt().get("dtm");
                dtm_kp = (dtm_kp == null) ? new DefaultTableModel(): dtm_kp;
                //dtm ertek feltoltese
                szList.put("KP_A_ID_CIM_LKP_LST",dtm_kp);
            }
        
            // head and headlist are attached only when the status is still "0".
            qr.addElement("head", head);
            qr.addElement("headlist", szList);

         }

        } catch(Exception e) {
            sc.log(e.toString(),e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    } //load_uma_b_partner_lkp

    public QueryResponse new_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
        
        QueryResponse qr = new QueryResponse();
        String out_newid = null;
        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
            
            Hashtable in_ht = inSzamla.getHt();
            this.storeSessionParam(ht, in_ht);        

            // The seller SID is the only required value; every other placeholder must still be
            // present in in_ht for the decoder.
            if (inSzamla.get_umassbf_frm_ssbf_vp_sid() == null) {
                throw new Exception("empty_parameter");
            }
            // UMA_SSBF  ID,ID_SZ,P_ID_SZ,NM
            c.setAutoCommit(true);
            dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            
            // Each statement commits by itself under autocommit. The new header has ID_SZ null;
            // D_L and the currency dates are parsed with timeformat, the other dates with
            // dateformat.
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(

                    "INSERT INTO {session_schema}.UMA_SSBF " 
                     + "(ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5)" 
                     + " VALUES (GEN_ID({session_schema}.S_UMA_SSBF),null,'{umassbf_frm_ssbf_p_id_sz}',{umassbf_frm_ssbf_nm},{umassbf_frm_ssbf_kp_sid},{umassbf_frm_ssbf_kp_tid}," 
                     // ID,ID_SZ,P_ID_SZ,NM,KP_SID,KP_TID,
                     + "{umassbf_frm_ssbf_kp_a_id},{umassbf_frm_ssbf_kp_sz_id},{umassbf_frm_ssbf_kp_t_id},'{umassbf_frm_ssbf_k_ui}',{umassbf_frm_ssbf_vp_sid},"
                     // KP_A_ID,KP_SZ_ID,KP_T_ID,K_UI,VP_SID,
                     + "{umassbf_frm_ssbf_vp_tid},{umassbf_frm_ssbf_vp_a_id},{umassbf_frm_ssbf_vp_sz_id},{umassbf_frm_ssbf_vp_t_id},{umassbf_frm_ssbf_vp_f_id},{umassbf_frm_ssbf_v_ui},"
                     // VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,
                     + "'{umassbf_frm_ssbf_hv}',to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}'),to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}'),to_timestamp('{newmoddate}','{timeformat}'),'{umassbf_frm_ssbf_sig}',{session_userid},'{umassbf_frm_ssbf_hnt}',"  
                     // HV,D_L,D_K,D_T,D_F,D_P,MD,SIG,ID_U,HNT,
                     + "{umassbf_frm_ssbf_s_ne},{umassbf_frm_ssbf_s_af}, {umassbf_frm_ssbf_s_br},{umassbf_frm_ssbf_ev},{umassbf_frm_ssbf_cs_id}, {umassbf_frm_ssbf_pz_id},{umassbf_frm_ssbf_kieo},to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}'),{type_loc}," 
                     // S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,KIEO,KIED,TY_LOC,
                     + "'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},{tax_value_curf},{netto_value_curf},{brutto_value_curf},{cur_loc_rate_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},"  
                     // NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,VALT_CURF,VALN_CURF,VALB_CURF,CRF,DCLF,ID_UDCLF,
                     + "'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})"     
                     // IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5
                     
                    , 
                    in_ht));

            // executeInsert returns the new header id, or -1 on failure.
            if (ret != -1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
            
            // INSERT UTAN UJ ID VISSZAADASA
            out_newid = String.valueOf(ret);
            // newid is added in both cases, holding "-1" when the insert failed.
            qr.addElement("newid", out_newid);
            
        } catch(Exception e) {
            sc.log(e.toString(),e);
            qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

    return qr;
    
    } // return qresponse



    /**
     * modositja az UMA_SSBF fejlec tablat
     */
    @SuppressWarnings( "unchecked" )
    public QueryResponse mod_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
        // Updates one header from the submitted head after comparing the submitted gross total
        // with the total summed from its lines.
        QueryResponse qr = new QueryResponse();
        long ret = -1;

        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            storeSessionParam(ht, in_ht);

            // The header id and MD are required, and a seller SID of "0" counts as missing.
            if (inSzamla.get_umassbf_frm_ssbf_id() == null || inSzamla.get_umassbf_frm_ssbf_vp_sid().compareTo("0") == 0 ||
                inSzamla.get_umassbf_frm_ssbf_md() == null) {
                throw new Exception("empty_parameter");
            }
            // Under autocommit the single UPDATE commits by itself.
            c.setAutoCommit(true);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // getSumData writes its results into the table it gets, so a copy receives them and
            // the submitted totals in in_ht stay untouched for the comparison below.
            Hashtable in_ht2 = new Hashtable();
            in_ht2.putAll(in_ht);
            // A result of -1 means a parameter or the sum query failed.
            ret = this.getSumData(SQLE, in_ht2, c);
            if(ret==-1){
                throw new Exception("msg_dbopfailed");
            }

            // A missing value is stored as "0" so the template receives a number.
            if (in_ht.get("umassbf_frm_ssbf_kp_t_id") == null ||((String)in_ht.get("umassbf_frm_ssbf_kp_t_id")).compareTo("0") == 0) {
                in_ht.put("umassbf_frm_ssbf_kp_t_id","0");
            }

            if (in_ht.get("umassbf_frm_ssbf_kp_sz_id") == null || ((String)in_ht.get("umassbf_frm_ssbf_kp_sz_id")).compareTo("0") == 0) {
                in_ht.put("umassbf_frm_ssbf_kp_sz_id","0");
            }

            // The default currency string decides the rounding tolerance below.
            String strDefCurrency = Tools.getdefaultcurrencystr(c, ht);
            // With c2 "0" the submitted totals are kept if the gross total is close enough:
            // computed 1002.40 against submitted 995 differs by 7.40, which passes with HUF
            // (tolerance 10) and fails with any other currency (tolerance 1).
            if (in_ht.get("c2").toString().compareTo("0") == 0) {
                BigDecimal bdSumCalc = new BigDecimal(in_ht2.get("umassbf_frm_ssbf_s_br").toString());
              BigDecimal bdSum = new BigDecimal(in_ht.get("umassbf_frm_ssbf_s_br").toString());
              BigDecimal bdDiff = ((bdSumCalc.subtract(bdSum)).abs()).setScale(2,bdSum.ROUND_HALF_UP);
              // 10 is the tolerance when the default currency string is HUF, 1 otherwise.
              BigDecimal bdMaxDiff = new BigDecimal((strDefCurrency.equals("HUF"))?"10":"1");
              if (bdDiff.compareTo(bdMaxDiff)>0) {
                throw new Exception("uma_billrounding_error");
              }
            } else { // kulonben a szamolt osszegek kerulnek be
              // For any other c2 value the computed totals replace the submitted ones.
              in_ht.put("umassbf_frm_ssbf_s_br", in_ht2.get("umassbf_frm_ssbf_s_br"));
              in_ht.put("umassbf_frm_ssbf_s_ne", in_ht2.get("umassbf_frm_ssbf_s_ne"));
              in_ht.put("umassbf_frm_ssbf_s_af", in_ht2.get("umassbf_frm_ssbf_s_af"));
            }

          // The update matches the submitted MD, so a header changed since it was read is not hit
          // and the count is zero.
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
              "UPDATE {session_schema}.UMA_SSBF SET P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40), NM = {umassbf_frm_ssbf_nm},"+
              "KP_SID = {umassbf_frm_ssbf_kp_sid},KP_TID = {umassbf_frm_ssbf_kp_tid},KP_A_ID = {umassbf_frm_ssbf_kp_a_id},KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},KP_T_ID = {umassbf_frm_ssbf_kp_t_id},K_UI = '{umassbf_frm_ssbf_k_ui}',"+
              "VP_SID = {umassbf_frm_ssbf_vp_sid},VP_TID = {umassbf_frm_ssbf_vp_tid},VP_A_ID = {umassbf_frm_ssbf_vp_a_id},VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},VP_T_ID = {umassbf_frm_ssbf_vp_t_id},VP_F_ID = {umassbf_frm_ssbf_vp_f_id},V_UI = {umassbf_frm_ssbf_v_ui},HV = '{umassbf_frm_ssbf_hv}',"+
              "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"+
              "SIG = '{umassbf_frm_ssbf_sig}',HNT = '{umassbf_frm_ssbf_hnt}',S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},EV = {umassbf_frm_ssbf_ev},CS_ID = {umassbf_frm_ssbf_cs_id},PZ_ID = {umassbf_frm_ssbf_pz_id},"+
              "KIEO = {umassbf_frm_ssbf_kieo},KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')/* , ID_SZ = null*/ ,MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid},TY_LOC={type_loc},NPCMT = '{nonpublic_note}',"+
              "VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
              "VALN_CURF = {netto_value_curf},VALT_CURF = {tax_value_curf},VALB_CURF = {brutto_value_curf},CRF = {cur_loc_rate_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
              "ID_UDCLF = {id_userdclf},C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')", in_ht));
            // The totals written are returned as nert, afa and bar.
            if (ret > 0) {
                qr.setSuccess(true);
                qr.addElement("nert",in_ht.get("umassbf_frm_ssbf_s_ne"));
                qr.addElement("afa",in_ht.get("umassbf_frm_ssbf_s_af"));
                qr.addElement("bar",in_ht.get("umassbf_frm_ssbf_s_br"));
            }
            else {
              qr.setMsg("msg_dbopfailed");
              qr.setSuccess(false);
            }
          }
          catch (Exception e) {
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
          }

          return qr;
        }

    /**
     * torli a bejovo szamlat fejlecet
     */
    public QueryResponse drop_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
      // Deletes a header with its lines and its OFI data in one transaction, provided the header
      // MD still matches.
      QueryResponse qr = new QueryResponse();
      int ret = -1;
        try {
          uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
          Hashtable in_ht = inSzamla.getHt();

          storeSessionParam(ht, in_ht);

          // Header id and MD are both required.
          if (inSzamla.get_umassbf_frm_ssbf_id() == null ||
          inSzamla.get_umassbf_frm_ssbf_md() == null) {
            throw new Exception("empty_parameter");
          }
          //tranzakcio elindul
          c.setAutoCommit(false);

          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          SQLE.setSessionid((String)ht.get("session_sessionid"));

          // Lines are deleted only while the header's MD matches; a header without lines deletes
          // zero rows and passes.
          ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id} AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))", in_ht));
          // These early returns roll back and set the message and success flag but, unlike the
          // catch block, leave the status unchanged.
          if (ret < 0){
            c.rollback();
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            return qr;
          }

          // The header delete has to hit a row; a changed MD gives zero and rolls back the line
          // deletes.
          ret = SQLE.executeDelete(dbl_sqltxt.decoder("DELETE FROM {session_schema}.UMA_SSBF WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}') AND ID_SZ NOT IN (SELECT A.ID_SZ FROM {session_schema}.UMA_SSBT A WHERE A.ID_SZ = {umassbf_frm_ssbf_id})", in_ht));
          if (ret < 1){
            c.rollback();
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            return qr;
          }

          // uma_int_ofi removes the OFI data of this header; a negative result rolls everything
          // back.
          uma_int_ofi ofi = new uma_int_ofi(sc, c, this.module_name, ht);
          ret = ofi.drop_ofi_head(inSzamla.get_umassbf_frm_ssbf_id());
          if(ret<0){
            c.rollback();
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
            return qr;
          }
          // Success is set before the commit.
          qr.setSuccess(true);
          c.commit();

        }
        catch(Exception e){
          sc.log(" error ",e);
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
          try {
            c.rollback();
          } catch (Exception ex1) {}
        }
        return qr;
    }

    /**
     * generalja az azonositot
     */
    @SuppressWarnings( "unchecked" )
    public QueryResponse genid_uma_bejovoszamla_fej(Connection c, Hashtable ht) {
      // Closes a header: the lines' currency data are saved, the header gets its ID_SZ from a
      // sequence named after year and series, cash payment fills KIEO and KIED, and an e-invoice
      // file is written; all database changes commit together at the end.
      QueryResponse qr = new QueryResponse();
      String pSequence = null;
      long ret = -1;
        try {
          uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
          Hashtable in_ht = inSzamla.getHt();

          storeSessionParam(ht, in_ht);
          // Only ht gets this fallback; in_ht already received newmoddate through
          // storeSessionParam.
          if (ht.get("newmoddate") == null) ht.put("newmoddate", ht.get("systemdate"));

          if (inSzamla.get_umassbf_frm_ssbf_id() == null ||
              inSzamla.get_umassbf_frm_ssbf_ev() == null ||
              inSzamla.get_umassbf_frm_ssbf_cs_id() == null ||
              ht.get("newmoddate") == null ||
              inSzamla.get_umassbf_frm_ssbf_md() == null ) {
                throw new Exception("empty_parameter");
          }

          // A header whose ID_SZ is set and is neither "" nor "0" is already closed.
          if (inSzamla.get_umassbf_frm_ssbf_id_sz() != null && inSzamla.get_umassbf_frm_ssbf_id_sz().compareTo("") != 0 && inSzamla.get_umassbf_frm_ssbf_id_sz().compareTo("0") != 0) {
                throw new Exception("msg_already_genid");
          }

          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          // A header without lines cannot be closed.
          String details_count = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(*) AS VARCHAR) AS C FROM {session_schema}.UMA_SSBT WHERE ID_SZ={umassbf_frm_ssbf_id}",in_ht));
          if(Integer.valueOf(details_count).intValue()==0){
            throw new Exception("msg_no_details");
          }

          // Autocommit is switched off only after the read-only checks, so the line updates, the
          // ID_SZ update, the cash payment update and the e-invoice step commit together.
          c.setAutoCommit(false);
          SQLE.setSessionid((String) ht.get("session_sessionid"));
          // Elements of details may be Hashtables, which are wrapped, or uma_bejovoszamla_tetel
          // objects.
          Vector details = (Vector)ht.get("details");
          for(int i=0;i<details.size();i++){
            Hashtable detailht = new Hashtable();
            Object oDetail = details.get(i);
            uma_bejovoszamla_tetel detail = null;
            // Other element types leave detail null.
            if(oDetail instanceof Hashtable)
                detail = new uma_bejovoszamla_tetel((Hashtable)oDetail);
            else if(oDetail instanceof uma_bejovoszamla_tetel)
                detail = (uma_bejovoszamla_tetel) oDetail;

            // Header values go in first and line values second, so a key present in both takes the
            // line's value.
            detailht.putAll(in_ht);
            detailht.putAll(detail.getHt());

            // Each line update matches the line's MD and the header's MD; a mismatch rolls back
            // the whole close.
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBT SET MD = to_timestamp('{newmoddate}','{timeformat}') , ID_U = {session_userid},"+
            "AK = {umassbt_frm_ssbt_ak},VALN_CUR = {netto_value_cur},VALT_CUR = {tax_value_cur},VALB_CUR = {brutto_value_cur},CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit},"+
            "ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ) WHERE ID = {umassbt_frm_ssbt_id} "+
            "AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') "+
            "AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))", detailht));
            if (ret <= 0){
                throw new Exception("msg_dbopfailed");
            }
          }
          sc.log("szamla id="+inSzamla.get_umassbf_frm_ssbf_id());

          // The series id is placed in ht for the restricted-form query.
          ht.put("umaszg_frm_szg_id",inSzamla.get_umassbf_frm_ssbf_cs_id());

          // get_szigoru returns the series code under "szgsc", used for the sequence name.
          qr=get_szigoru(SQLE, qr, ht, inSzamla.get_umassbf_frm_ssbf_ev());
          if(!qr.isSuccess())
            return qr;

          //generalja az id_sz-t
          pSequence = "S_"+this.module_name+"_"+inSzamla.get_umassbf_frm_ssbf_ev()+"_"+qr.getHt().get("szgsc");
          // The sequence is named S_UMA_SSBF_<year>_<szgsc>, e.g. year 7 and code K give
          // S_UMA_SSBF_7_K; -1 means no number could be taken.
          ret = SQLE.generateId(pSequence);
          if ( ret == -1) {
            throw new Exception("no_gen_id");
          }
          // The new number is stored in in_ht for the update below.
          in_ht.put("umassbf_frm_ssbf_id_sz",String.valueOf(ret));

          // ID_SZ is written only while the header MD still matches.
          ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET ID_SZ = {umassbf_frm_ssbf_id_sz}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE "+
              "ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')", in_ht));
          if (ret <= 0) {
              throw new Exception("msg_dbopfailed");
          }

          // new_id is read from inSzamla, not from in_ht where the new number was stored.
          qr.addElement("new_id",inSzamla.get_umassbf_frm_ssbf_id_sz());

          Hashtable paramht = new Hashtable();
          paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
          // The cash payment mode id is read from the parameter table.
          String cashpaymodeid = (String)bl_law_mainservices.getparam_data(c, paramht).getHt().get("par");
          // For cash payment KIEO is set to the header's S_BR and KIED to its D_K, both as
          // submitted.
          if (inSzamla.get_umassbf_frm_ssbf_vp_f_id().equals(cashpaymodeid)) {
            // keszpenzes fizetesnel a kifizetett osszeg a brutto osszeg
            inSzamla.set_umassbf_frm_ssbf_kieo(inSzamla.get_umassbf_frm_ssbf_s_br());
            inSzamla.set_umassbf_frm_ssbf_kied(inSzamla.get_umassbf_frm_ssbf_d_k());
            in_ht.putAll(inSzamla.getHt());

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                  "UPDATE {session_schema}.UMA_SSBF SET KIEO = {umassbf_frm_ssbf_kieo}, KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}') WHERE "+
                  "ID = {umassbf_frm_ssbf_id}", in_ht));
            if (ret <= 0) {
              throw new Exception("msg_dbopfailed");
            }
          }

          //ESZLA interface eSZAMLA rekordot hozza letre!
          QueryResponse xmlqr=this.uma_create_eszamla(c,ht);
          // A non-"0" status from the e-invoice step throws its message, which rolls back the
          // closing number and every other change.
          if(xmlqr==null || xmlqr.getStatus().compareTo("0")!=0) {
            throw new Exception(xmlqr.getMsg());
          }

          // The single commit covers every change made since autocommit was switched off.
          c.commit();
        }
        catch(Exception e){
          sc.log("genid_uma_bejovoszamla_fej error",e);
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
          try {
            sc.log("rollback");
            c.rollback();
          } catch (Exception ex1) {
          }
        }
        return qr;
    }
    /**
     * betolti a partner cikkszamhoz tartozo lookup adatokat
     */
    @SuppressWarnings( "unchecked" )
    public QueryResponse load_uma_partner_matter_lkp(Connection c, Hashtable ht) {
      // Looks up the product data of one UMA_PMTR id p_csz and returns it under "lkp" together
      // with default values.
      QueryResponse qr = new QueryResponse();

        try {
          uma_bejovoszamla_tetel inDetail = new uma_bejovoszamla_tetel();
          inDetail.set_umassbt_frm_ssbt_p_csz((String)ht.get("p_csz"));
          Hashtable in_ht = inDetail.getHt();
          Hashtable in_fejConvTable = inDetail.getconvTable();

          storeSessionParam(ht, in_ht);

          if (inDetail.get_umassbt_frm_ssbt_p_csz() == null) {
            throw new Exception("empty_parameter");
          }

          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          SQLE.setSessionid((String) ht.get("session_sessionid"));

          // Defaults are set first so that keys the lookup leaves out still exist.
          Hashtable outp = new Hashtable();
          uma_bejovoszamla_tetel sz = new uma_bejovoszamla_tetel(outp);
          sz.set_umassbt_frm_ssbt_p_csz(inDetail.get_umassbt_frm_ssbt_p_csz());
          sz.set_umassbt_frm_ssbt_p_cn("");
          sz.set_umassbt_frm_ssbt_at_sid("0");
          sz.set_umassbt_frm_ssbt_at_sid_nm_lkp("");
          sz.set_umassbt_frm_ssbt_at_sid_vtsz_lkp("");
          sz.set_umassbt_frm_ssbt_at_sid_env_lkp("");
          sz.set_umassbt_frm_ssbt_at_sid_megy_lkp("");
          sz.set_umassbt_frm_ssbt_ak_lkp("");
          sz.set_umassbt_frm_ssbt_meegys_id("0");

          // The product columns come from STK_M rows with IV=1 and the localized texts from
          // ALL_REG; TAX_LKP drops the last character of the tax text.
          Hashtable lkpHead = SQLE.executeQuery_row(
              dbl_sqltxt.decoder("SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP,P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP, "+
                  "P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID FROM {session_schema}.UMA_PMTR P "+
                  "LEFT JOIN {session_schema}.STK_M M ON M.SID = P.M_SID AND  M.IV=1 "+
                  "LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "+
                  " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID "+
                  "LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID "+
                  "WHERE P.ID = {umassbt_frm_ssbt_p_csz} "
                  , in_ht),
              in_fejConvTable);

          // No UMA_PMTR row gives an empty result, which is reported as msg_dbopfailed.
          if (!lkpHead.isEmpty()) {
            sz.putAll(lkpHead);
            qr.addElement("lkp", sz.getHt());
            qr.setSuccess(true);
          } else {
            qr.setMsg("msg_dbopfailed");
            qr.setSuccess(false);
          }

        }
        catch (Exception e) {
          sc.log("load_uma_partner_matter_lkp",e);
          qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
          qr.setSuccess(false);
          qr.setStatus("4");
        }


        return qr;
    }

	/**
	 * Beszállító bejövő számla tételeinek rögzítése.
	 * @param c
	 * @param ht "head" key: fejadatok, "v_condocs" key: kapcsolt bizonylatok (ofi_inconnectdocs)
	 * @return QueryResponse
	 */
	public QueryResponse new_uma_bejovoszamla_condocs(Connection c, Hashtable ht) {
		// Inserts the bill lines of a list of ofi_inconnectdocs items into the header given in
		// "head". For each item, missing fields get defaults, a line is inserted and linked
		// through uma_int_ofi, and a price difference to its delivery line is recorded; then the
		// header totals are summed, the header is updated and everything commits. Afterwards the
		// delivery lines with a different price get a correction through uma_clone_services.
		QueryResponse qr= new QueryResponse();
		// The same INSERT template is filled once per item, from the item's line values merged
		// with the session and header keys.
		String sqlString="INSERT INTO " +
    "{session_schema}.UMA_SSBT " +
    "(ID,ID_SZ,P_CSZ, P_KAT, C_EGY," +
    "MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ," +
    "BERT,NAR,NERT,AFA,BAR,HNT," +
    "MD,ID_U,AK,TY_LOC,NPCMT," +
    "VALN_CUR,VALT_CUR,VALB_CUR,CB,CL," +
    "CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF," +
    "TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2," +
    "VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3," +
    "VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY," +
    "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5," +
    "D1,D2,D3,D4,D5) " +
    "VALUES (GEN_ID({session_schema}.S_UMA_SSBT)," +
    "{umassbt_frm_ssbt_id_sz},{umassbt_frm_ssbt_p_csz},'{umassbt_frm_ssbt_p_kat}','{umassbt_frm_ssbt_c_egy}',{umassbt_frm_ssbt_men},{umassbt_frm_ssbt_meb},'{umassbt_frm_ssbt_mns}'," +
    "{umassbt_frm_ssbt_kszn_id},{umassbt_frm_ssbt_kszdb},{umassbt_frm_ssbt_ggyn_id},{umassbt_frm_ssbt_ggydb},{umassbt_frm_ssbt_lar},'{umassbt_frm_ssbt_bon}',{umassbt_frm_ssbt_bsz},{umassbt_frm_ssbt_bert}," +
    "{umassbt_frm_ssbt_nar},{umassbt_frm_ssbt_nert},{umassbt_frm_ssbt_afa},{umassbt_frm_ssbt_bar},'{umassbt_frm_ssbt_hnt}',to_timestamp('{newmoddate}','{timeformat}')," +
    "{session_userid},{umassbt_frm_ssbt_ak},{type_loc},'{nonpublic_note}'," +
    "{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}'," +
    "{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' )," +
    "{netto_value_curf},{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf}," +
    "'{tax_label_bill}','{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2}," +
    "{netto_value_msz2},{netto_value_cur_msz2},{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4}," +
    "{netto_value_cur_msz4},'{mattername_print}',{mnp_type}," +
    "{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5}," +
    "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}')" +
    ")";
    
		// Collects the new line ids, which are returned under "newids".
		Vector out_NewId=new Vector();
    Vector needCol= new Vector();
    Hashtable priceht = new Hashtable();
		try {
      uma_bejovoszamla inSzamla= new uma_bejovoszamla((Hashtable) ht.get("head"));
      Vector condocs= (Vector) ht.get("v_condocs");
      long ret=-1;
      Hashtable detailht;

      Hashtable in_HeadHt= inSzamla.getHt();
      storeSessionParam(ht, in_HeadHt);
      
      Hashtable in_pHt = new Hashtable();
      
      ofi_inconnectdocs condocsItem;
	    storeSessionParam(ht, in_pHt);

      // newmoddate is the current system time, shared by the header table and every line.
      in_pHt.put("newmoddate", DateTimeUtility.getSysTime((String) ht.get("lang")));
      in_HeadHt.put("newmoddate", in_pHt.get("newmoddate"));
      // Each line takes its ID_SZ and the header MD from these keys.
      in_pHt.put("umassbt_frm_ssbt_id_sz",in_HeadHt.get("umassbf_frm_ssbf_id"));
      in_pHt.put("umassbf_frm_ssbf_md",in_HeadHt.get("umassbf_frm_ssbf_md"));
      // Header id and MD are required.
      if (inSzamla.get_umassbf_frm_ssbf_id()==null ||
          inSzamla.get_umassbf_frm_ssbf_md()==null)
        throw new Exception("empty_parameter");

      needCol.addElement("umassbt_frm_ssbt_p_csz");
      // Autocommit is off so all line inserts, their OFI links and the header update commit
      // together.
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      SQLE.setSessionid((String) ht.get("session_sessionid"));
      // uma_int_ofi creates the OFI links for each inserted line.
      uma_int_ofi ofi = new uma_int_ofi(sc, c, module_name, ht);
      Iterator iter=condocs.iterator();
      Iterator citer;
      // The inner catch logs and rethrows, so any failing item aborts the whole batch through the
      // outer catch and rollback.
      while (iter.hasNext()) {
        try {
          condocsItem= (ofi_inconnectdocs) iter.next();
          sc.log("------------------ condocsItem.bill.itemdata="+condocsItem.bill.itemdata);

          // The line values come from the bill side of the item.
          detailht=condocsItem.bill.itemdata.getHt();
          if (detailht.get("umassbt_frm_ssbt_p_kat")==null)
            detailht.put("umassbt_frm_ssbt_p_kat","");
          if (detailht.get("umassbt_frm_ssbt_kszn_id")==null)
            detailht.put("umassbt_frm_ssbt_kszn_id","0");
          if (detailht.get("umassbt_frm_ssbt_ggyn_id")==null)
            detailht.put("umassbt_frm_ssbt_ggyn_id","0");
          // An empty AK is derived from AFA and BAR: AFA 27 and BAR 127 give
          // round(27*100/(127-27)) = 27. BAR 0, or BAR equal to AFA, gives 0, which avoids a
          // division by zero.
          if (detailht.get("umassbt_frm_ssbt_ak")==null || (((String) detailht.get("umassbt_frm_ssbt_ak")).trim()).compareTo("")==0) {
            double d_afa=Double.valueOf((String) detailht.get("umassbt_frm_ssbt_afa"));
            double d_bar=Double.valueOf((String) detailht.get("umassbt_frm_ssbt_bar"));
            if(d_bar==0.0 || d_bar==d_afa)
              detailht.put("umassbt_frm_ssbt_ak","0");
            else {
              detailht.put("umassbt_frm_ssbt_ak",String.valueOf(Math.round(d_afa*100/(d_bar-d_afa))));
            }
          }

          bl_sto_services.get_extended_cols(c, ht, null, false, false);

          // eltérő számla- és szállítólevél-ár esetén utólagos árkorrekció kell
          if(condocsItem.delivery!=null){
						// Delivery and bill net prices are both rounded to two decimals half up
						// before they are compared.
						BigDecimal bdDeliveryPrice= new BigDecimal(condocsItem.delivery.getNettoPrice());
						bdDeliveryPrice=bdDeliveryPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
						BigDecimal bdBillPrice= new BigDecimal(condocsItem.bill.getNettoPrice());
						bdBillPrice=bdBillPrice.setScale(2, BigDecimal.ROUND_HALF_UP);
						if(bdBillPrice.compareTo(bdDeliveryPrice)!=0){
							// The map is keyed by delivery line id, with the bill line's NAR as
							// the new price.
							priceht.put(condocsItem.delivery.itemdata.get_umaslbt_frm_slbt_id(), condocsItem.bill.itemdata.get_umassbt_frm_ssbt_nar());
						}
					}
          citer=needCol.iterator();
          while(citer.hasNext()) {
            if(detailht.get(citer.next())==null)
              throw new Exception("empty_parameter");
          }
          // Session and header keys override any keys of the same name in the item data.
          detailht.putAll(in_pHt);
          sc.log("detailht="+detailht);
          // -1 means the insert failed; any other value is the new line id.
          ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,detailht));
          if (ret != -1) {
            out_NewId.addElement(String.valueOf(ret));
  
            detailht.put("umassbt_frm_ssbt_id",String.valueOf(ret));
            // The OFI step needs the header data on the bill side of the item.
            condocsItem.bill.headdata=new uma_bejovoszamla(in_HeadHt);
            ret=ofi.new_ofi_details(condocsItem);
            if (ret < 0)
              throw new Exception("msg_dbopfailed");

          } else {
            throw new Exception("msg_dbopfailed");
          }
        } catch(Exception e) {
          sc.log(" error ",e);
          throw e;
        }
      }
      // The header totals are summed from all its lines into in_HeadHt.
      ret=getSumData(SQLE,in_HeadHt,c);
      if (ret==-1)
        throw new Exception("msg_dbopfailed");
      // The header update matches the MD the caller sent.
      String query="UPDATE {session_schema}.UMA_SSBF " +
          "SET P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40), " +
          "NM = {umassbf_frm_ssbf_nm}," +
          "KP_SID = {umassbf_frm_ssbf_kp_sid}," +
          "KP_TID = {umassbf_frm_ssbf_kp_tid}," +
          "KP_A_ID = {umassbf_frm_ssbf_kp_a_id}," +
          "KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id}," +
          "KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"+
          "K_UI = '{umassbf_frm_ssbf_k_ui}'," +
          "VP_SID = {umassbf_frm_ssbf_vp_sid}," +
          "VP_TID = {umassbf_frm_ssbf_vp_tid}," +
          "VP_A_ID = {umassbf_frm_ssbf_vp_a_id}," +
          "VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id}," +
          "VP_T_ID = {umassbf_frm_ssbf_vp_t_id}," +
          "VP_F_ID = {umassbf_frm_ssbf_vp_f_id}," +
          "V_UI = {umassbf_frm_ssbf_v_ui}," +
          "HV = '{umassbf_frm_ssbf_hv}',"+
          "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , " +
          "D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}')," +
          "D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ," +
          "D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}')," +
          "D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ," +
          "SIG = '{umassbf_frm_ssbf_sig}',"+
          "HNT = '{umassbf_frm_ssbf_hnt}',"+
          "S_NE = {umassbf_frm_ssbf_s_ne},"+
          "S_AF = {umassbf_frm_ssbf_s_af},"+
          "S_BR = {umassbf_frm_ssbf_s_br},"+
          "EV = {umassbf_frm_ssbf_ev},"+
          "CS_ID = {umassbf_frm_ssbf_cs_id},"+
          "PZ_ID = {umassbf_frm_ssbf_pz_id},"+
          "KIEO = {umassbf_frm_ssbf_kieo},"+
          "KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')"+
          "/* , ID_SZ = null*/ " +
          ",MD = to_timestamp('{newmoddate}','{timeformat}') ," +
          "ID_U = {session_userid},"+
          "TY_LOC={type_loc},NPCMT = '{nonpublic_note}',VALN_CUR = {netto_value_cur}," +
          "VALT_CUR = {tax_value_cur}," +
          "VALB_CUR = {brutto_value_cur}," +
          "CB = '{cur_bill}',CL = '{cur_local}',CR = {cur_loc_rate},CU = {cur_loc_unit}," +
          "ID_UDCL = {id_user_dcl},DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
          "VALN_CURF = {netto_value_curf}," +
          "VALT_CURF = {tax_value_curf}," +
          "VALB_CURF = {brutto_value_curf}," +
          "CRF = {cur_loc_rate_f},DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),ID_UDCLF = {id_userdclf}," +
          "C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4}," +
          "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}'," +
          "N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} " +
          "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder(query,in_HeadHt));
      // Only -1 counts as failure here, so an update that matches no row, such as one with a
      // changed MD, is still followed by the commit.
      if (ret == -1)
        throw new Exception("msg_dbopfailed");

      // The delivery corrections below run after this commit.
      c.commit();

      qr.setSuccess(true);
      qr.addElement("newids",out_NewId);
      // Each pass overwrites id_item, price and isbill in ht and replaces qr, so the last call's
      // response is returned.
      Enumeration en= priceht.keys();
			while(en.hasMoreElements()){
				String id_delivitem= (String) en.nextElement();
				ht.put("id_item", id_delivitem);
				ht.put("price", priceht.get(id_delivitem));
				ht.put("isbill", "1");

				uma_clone_services correct= new uma_clone_services();
				qr= correct.uma_savepostcorrect_szallbear(c,ht);
			}
    }
    catch(Exception e) {
      sc.log(" error ",e);
      qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try {c.rollback();}catch(Exception e1) {}
    }
		return qr;
  }

  /**
   * Takes the first 10 characters as the date and everything from index 11 on as the time, gets
   * year, month and day for the session language and rebuilds a date string; the input needs at
   * least 11 characters or substring throws.
   */
  private String ttodateboxval(String t1,String lang) { //t1: 10 karakteres dátum, elválasztó, majd idő
    int year=DateTimeUtility.getDateYear(t1.substring(0,10),lang,t1.substring(11));
    int month=DateTimeUtility.getDateMonth(t1.substring(0,10),lang,t1.substring(11));
    int day=DateTimeUtility.getDateDay(t1.substring(0,10),lang,t1.substring(11));
    String s=DateTimeUtility.dateToString(DateTimeUtility.getDate(year,month,day),lang);
    return s;
  }

  /**
   * Inserts the line tables in "details" into a header, links each to OFI data, updates the
   * product's unit if asked, sums the totals into the header and commits unless gCommit is false.
   */
  public QueryResponse new_uma_bejovoszamla_tetel(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    // The new line ids are returned under "newids".
    Vector out_NewId = new Vector(); //Vector tartalmazza az uj ID-kat, majd ezt kell vissza a kulso vilagnak

    Vector needCol = new Vector();
  
    String sqlString = 
            "INSERT INTO {session_schema}.UMA_SSBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,"+
            "MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,"+
            "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,"+
            "ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"+
            "VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"+
            "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
            "VALUES (GEN_ID({session_schema}.S_UMA_SSBT),{umassbt_frm_ssbt_id_sz},{umassbt_frm_ssbt_p_csz},'{umassbt_frm_ssbt_p_kat}','{umassbt_frm_ssbt_c_egy}',{umassbt_frm_ssbt_men},{umassbt_frm_ssbt_meb},'{umassbt_frm_ssbt_mns}',{umassbt_frm_ssbt_kszn_id},{umassbt_frm_ssbt_kszdb},{umassbt_frm_ssbt_ggyn_id},{umassbt_frm_ssbt_ggydb},"+
            "{umassbt_frm_ssbt_lar},'{umassbt_frm_ssbt_bon}',{umassbt_frm_ssbt_bsz},{umassbt_frm_ssbt_bert},{umassbt_frm_ssbt_nar},{umassbt_frm_ssbt_nert},"+
            "{umassbt_frm_ssbt_afa},{umassbt_frm_ssbt_bar},'{umassbt_frm_ssbt_hnt}',to_timestamp('{newmoddate}','{timeformat}'),{session_userid},{umassbt_frm_ssbt_ak},{type_loc},'{nonpublic_note}',{netto_value_cur},"+
            "{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},{id_user_dcl},to_timestamp('{cur_loc_date}','{timeformat}' ),{netto_value_curf},"+
            "{tax_value_curf},{brutto_value_curf},{cur_loc_rate_f},{cur_loc_unit_f},to_timestamp('{cur_loc_date_f}','{timeformat}' ),{id_userdclf},'{tax_label_bill}',"+
            "'{tax_label_loc}',{tax_label_idreg},'{langidc}',{id_msz1},{netto_value_msz1},{netto_value_cur_msz1},{id_msz2},{netto_value_msz2},{netto_value_cur_msz2},"+
            "{id_msz3},{netto_value_msz3},{netto_value_cur_msz3},{value_netto_msz4},{id_msz4},{netto_value_cur_msz4},'{mattername_print}',{mnp_type},"+
            "{c1},{c2},{c3},{c5},{c4},"+
            "'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},"+
            "to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),"+
            "to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))" ;

    
    try {
        uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
        Hashtable in_HeadHt = inSzamla.getHt();
        storeSessionParam(ht, in_HeadHt);

        Hashtable in_pHt = new Hashtable();
        storeSessionParam(ht, in_pHt);
        // Each line takes the header id and MD from these keys.
        in_pHt.put("umassbf_frm_ssbf_id", in_HeadHt.get("umassbf_frm_ssbf_id"));
        in_pHt.put("umassbf_frm_ssbf_md", in_HeadHt.get("umassbf_frm_ssbf_md"));

        if (inSzamla.get_umassbf_frm_ssbf_id()  ==null ||
            inSzamla.get_umassbf_frm_ssbf_md()  ==null    ) {
            throw new Exception("empty_parameter");
        }
        
        // p_csz is the only value each line must carry.
        needCol.addElement("umassbt_frm_ssbt_p_csz");
      
        // With gCommit false the caller's transaction state is left as it is.
        if (gCommit) c.setAutoCommit(false);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
        SQLE.setSessionid((String)ht.get("session_sessionid")); 

        uma_int_ofi ofi = new uma_int_ofi(sc,c,module_name,ht);
        
        // details must hold Hashtables; each one is changed in place by the puts below.
        Vector details = (Vector) ht.get("details");
        Iterator iter = details.iterator();
        while (iter.hasNext()) {
            Hashtable detailHt = (Hashtable) iter.next();
      
            Iterator citer = needCol.iterator();
            while (citer.hasNext()) {
                if (detailHt.get(citer.next()) == null) {
                    throw new Exception("empty_parameter");
                } 
            }
      
            // Session and header keys override any keys of the same name in the line.
            detailHt.putAll(in_pHt);
          
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,detailHt));
            if (ret==-1) throw new Exception("msg_dbopfailed");  
            
            out_NewId.addElement(String.valueOf(ret)); 
            detailHt.put("umassbt_frm_ssbt_id", String.valueOf(ret));
            // handle_pmtr_meegys returns false when the product row was not updated, which aborts
            // the batch.
            if (!handle_pmtr_meegys(detailHt,SQLE)) throw new Exception("msg_dbopfailed");  

            // lang is added because createOfiCondocs receives the line table.
            detailHt.put("lang",ht.get("lang"));
            // The OFI data is built from the header and line tables; a negative result aborts.
            ret = ofi.new_ofi_details(ofi.createOfiCondocs(in_HeadHt,detailHt));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");  
            }

        } 
        
        // The header totals are summed from all its lines into in_HeadHt.
        long ret = getSumData( SQLE , in_HeadHt , c);
        if (ret==-1) throw new Exception("msg_dbopfailed");  
        
        // The header update matches the MD the caller sent; only -1 counts as failure.
        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF "+ 
          "SET P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40), "+
          "NM = {umassbf_frm_ssbf_nm},"+
          "KP_SID = {umassbf_frm_ssbf_kp_sid},"+
          "KP_TID = {umassbf_frm_ssbf_kp_tid},"+
          "KP_A_ID = {umassbf_frm_ssbf_kp_a_id},"+
          "KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},"+
          "KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"+
          "K_UI = '{umassbf_frm_ssbf_k_ui}',"+
          "VP_SID = {umassbf_frm_ssbf_vp_sid},"+
          "VP_TID = {umassbf_frm_ssbf_vp_tid},"+
          "VP_A_ID = {umassbf_frm_ssbf_vp_a_id},"+
          "VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},"+
          "VP_T_ID = {umassbf_frm_ssbf_vp_t_id},"+
          "VP_F_ID = {umassbf_frm_ssbf_vp_f_id},"+
          "V_UI = {umassbf_frm_ssbf_v_ui},"+
          "HV = '{umassbf_frm_ssbf_hv}',"+
          "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') ,"+
          " D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
          "D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,"+
          "D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"+
          "D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"+
          "SIG = '{umassbf_frm_ssbf_sig}',"+
          "HNT = '{umassbf_frm_ssbf_hnt}',"+
          "S_NE = {umassbf_frm_ssbf_s_ne},"+
          "S_AF = {umassbf_frm_ssbf_s_af},"+
          "S_BR = {umassbf_frm_ssbf_s_br},"+
          "EV = {umassbf_frm_ssbf_ev},"+
          "CS_ID = {umassbf_frm_ssbf_cs_id},"+
          "PZ_ID = {umassbf_frm_ssbf_pz_id},"+

          "KIEO = {umassbf_frm_ssbf_kieo},"+
          "KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')"+
          "/* , ID_SZ = null*/ "+
          ",MD = to_timestamp('{newmoddate}','{timeformat}') "+
          ",ID_U = {session_userid}"+
          ",TY_LOC={type_loc},"+
          "NPCMT = '{nonpublic_note}',"+
          "VALN_CUR = {netto_value_cur},"+
          "VALT_CUR = {tax_value_cur},"+
          "VALB_CUR = {brutto_value_cur},"+
          "CB = '{cur_bill}',"+
          "CL = '{cur_local}',"+
          "CR = {cur_loc_rate},"+
          "CU = {cur_loc_unit},"+
          "ID_UDCL = {id_user_dcl},"+
          "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
          "VALN_CURF = {netto_value_curf},"+
          "VALT_CURF = {tax_value_curf},"+
          "VALB_CURF = {brutto_value_curf},"+
          "CRF = {cur_loc_rate_f},"+
          "DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
          "ID_UDCLF = {id_userdclf},"+
          "C1 = {c1},C2 = {c2},C3 = {c3},C5 = {c5},C4 = {c4},"+
          "T1 = '{t1}',T2 = '{t2}',T3 = '{t3}',T4 = '{t4}',T5 = '{t5}',N1 = {n1},N2 = {n2},N3 = {n3},N4 = {n4},N5 = {n5} "+
          "WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')",in_HeadHt));        
        if (ret==-1) throw new Exception("msg_dbopfailed");  
        
        
        
        sc.log("-----------------------------------------------------COMMIT="+(gCommit?"igen":"nem"));
        // Without gCommit the caller has to commit; qr still reports success.
        if (gCommit) c.commit();
        qr.setSuccess(true);
        // The new ids are returned in insert order.
        qr.addElement("newids",out_NewId);
        
    } catch (Exception e) {
        sc.log(" error ",e);
        qr.setJavaMsg( (e.getMessage()==null) ? e.toString() : e.getMessage() );    
        qr.setSuccess(false);
        qr.setStatus("4");
        try {c.rollback();} catch (Exception ex) {}          
    } 
    return qr;
  }

	/**
	 * Saves changed lines of a header in one of two ways: with "olddetails" present, those lines
	 * are dropped and the lines in "details" are inserted anew; otherwise each line is updated in
	 * place. Then the header totals are summed, the header is updated and committed, and delivery
	 * lines whose NAR differs get a price correction.
	 */
	public QueryResponse mod_uma_bejovoszamla_tetel(Connection c, Hashtable ht) {
		 QueryResponse qr = new QueryResponse();
		 String sqlString = "";
		 Vector olddetails = null;
		 Vector needCol = new Vector();
		 Hashtable priceht = new Hashtable();
		 try {
			uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();
			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht,in_pHt);
			storeSessionParam(ht, in_HeadHt);

			// The update template reads the header id and MD from these keys.
			in_pHt.put("umassbf_frm_ssbf_id",in_HeadHt.get("umassbf_frm_ssbf_id"));
			in_pHt.put("umassbf_frm_ssbf_md",in_HeadHt.get("umassbf_frm_ssbf_md"));

			if ((inSzamla.get_umassbf_frm_ssbf_id() == null) || (inSzamla.get_umassbf_frm_ssbf_md()==null))
				throw (new Exception("empty_parameter"));

			// An in-place update needs the line id and the product.
			needCol.addElement("umassbt_frm_ssbt_id");
			needCol.addElement("umassbt_frm_ssbt_p_csz");

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			// Autocommit is off so line and header changes commit together.
			c.setAutoCommit(false);


			Vector details = (Vector)ht.get("details");
			// olddetails stays null when the key is missing.
			if (ht.containsKey("olddetails")) {
				olddetails = (Vector)ht.get("olddetails");
			}
			long ret;
			ResultSet rsitem;

			// Replace path: the drop and the insert both run inside this method's transaction.
			if (olddetails != null) {
				// replace the old items: drop them, then insert the new ones in the same transaction
				setgCommit(false);
				// setgCommit(false) makes the drop and the insert skip their own commits; a
				// shallow copy passes olddetails as "details" and still shares "head" with ht.
				Hashtable oht = new Hashtable(ht);
				oht.put("details", oht.get("olddetails"));
				// A failed drop rolls back and returns its response.
				qr = drop_uma_bejovoszamla_tetel(c, oht);
				if (!qr.isSuccess()) {
					c.rollback();
					return qr;
				}
				((Hashtable)ht.get("head")).put("umassbf_frm_ssbf_md", ht.get("newmoddate"));
				// The drop rewrote the header MD to newmoddate, so the MD in "head" is updated
				// before the insert, whose header update matches on it; ht must hold newmoddate
				// here, as Hashtable rejects a null value.
				qr = new_uma_bejovoszamla_tetel(c, ht);
				if (!qr.isSuccess()) {
					c.rollback();
					return qr;
				}
			} else {
			// Update path: each line is written in place with MD checks.
			Iterator iter = details.iterator();

            while(iter.hasNext()){
				Hashtable detailHt = (Hashtable)iter.next();
				Iterator citer = needCol.iterator();
				while(citer.hasNext()){
					if (detailHt.get(citer.next())==null)
						throw (new Exception("empty_parameter"));
				}

				// if OK....
				 detailHt.putAll(in_pHt);

					// The update matches the line's MD and the header's MD, so a line changed
					// since it was read is left as it is.
					sqlString =  "UPDATE {session_schema}.UMA_SSBT" +
					" SET P_CSZ = {umassbt_frm_ssbt_p_csz}," +
					"P_KAT = '{umassbt_frm_ssbt_p_kat}'," +
					"C_EGY = '{umassbt_frm_ssbt_c_egy}'," +
					"MEN = {umassbt_frm_ssbt_men}," +
                    "MEB = {umassbt_frm_ssbt_meb}," +
					"MNS = '{umassbt_frm_ssbt_mns}'," +
					"KSZN_ID = {umassbt_frm_ssbt_kszn_id}, " +
					"KSZDB = {umassbt_frm_ssbt_kszdb}," +
					"GGYN_ID = {umassbt_frm_ssbt_ggyn_id}," +
					"GGYDB = {umassbt_frm_ssbt_ggydb}," +
					"LAR = {umassbt_frm_ssbt_lar}," +
					"BON = '{umassbt_frm_ssbt_bon}'," +
					"BSZ = {umassbt_frm_ssbt_bsz}," +
					"BERT = {umassbt_frm_ssbt_bert}," +
					"NAR = {umassbt_frm_ssbt_nar}," +
					"NERT = {umassbt_frm_ssbt_nert}," +
					"AFA = {umassbt_frm_ssbt_afa}," +
					"BAR = {umassbt_frm_ssbt_bar}," +
					"HNT = '{umassbt_frm_ssbt_hnt}'," +
					"MD = to_timestamp('{newmoddate}','{timeformat}') , " +
					"ID_U = {session_userid}," +
					"AK = {umassbt_frm_ssbt_ak}," +
                    "TY_LOC={type_loc}," +
					"NPCMT = '{nonpublic_note}'," +
					"VALN_CUR = {netto_value_cur}," +
					"VALT_CUR = {tax_value_cur}," +
					"VALB_CUR = {brutto_value_cur}," +
					"CB = '{cur_bill}'," +
					"CL = '{cur_local}'," +
					"CR = {cur_loc_rate}," +
					"CU = {cur_loc_unit}," +
					"ID_UDCL = {id_user_dcl}," +
					"DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
					"VALN_CURF = {netto_value_curf}," +
					"VALT_CURF = {tax_value_curf}," +
					"VALB_CURF = {brutto_value_curf}," +
					"CRF = {cur_loc_rate_f}," +
					"CUF = {cur_loc_unit_f}," +
					"DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
					"ID_UDCLF = {id_userdclf},"+
                    "TAXL_B = '{tax_label_bill}'," +
                    "TAXL_L = '{tax_label_loc}'," +
                    "TAXL_ID_REG = {tax_label_idreg}," +
                    "IDC_L = '{langidc}',"+
                    "ID_MSZ1 = {id_msz1}," +
                    "VALN_MSZ1 = {netto_value_msz1}," +
                    "VALN_CUR_MSZ1 = {netto_value_cur_msz1}," +
                    "ID_MSZ2 = {id_msz2}," +
                    "VALN_MSZ2 = {netto_value_msz2}," +
                    "VALN_CUR_MSZ2 = {netto_value_cur_msz2}," +
                    "ID_MSZ3 = {id_msz3}," +
                    "VALN_MSZ3 = {netto_value_msz3}," +
                    "VALN_CUR_MSZ3 = {netto_value_cur_msz3}," +
                    "VALN_MSZ4 = {value_netto_msz4},"+
                    "ID_MSZ4 = {id_msz4}," +
                    "VALN_CUR_MSZ4 = {netto_value_cur_msz4},"+
                    "MNP = '{mattername_print}'," +
                    "MNP_TY = {mnp_type},"+
                    "C1 = {c1}," +
                    "C2 = {c2}," +
                    "C3 = {c3}," +
                    "C5 = {c5}," +
                    "C4 = {c4}," +
                    "T1 = '{t1}',"+
                    "T2 = '{t2}',"+
                    "T3 = '{t3}',"+
                    "T4 = '{t4}',"+
                    "T5 = '{t5}',"+
                    "N1 = {n1},"+
                    "N2 = {n2},"+
                    "N3 = {n3},"+
                    "N4 = {n4},"+
                    "N5 = {n5},"+
                    "D1 = to_timestamp('{d1}','{dateformat}')," +
                    "D2 = to_timestamp('{d2}','{dateformat}'), " +
                    "D3 = to_timestamp('{d3}','{dateformat}'), " +
                    "D4 = to_timestamp('{d4}','{dateformat}'), " +
                    "D5 = to_timestamp('{d5}','{dateformat}')" +
					" WHERE ID = {umassbt_frm_ssbt_id} " +
					"AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') " +
					"AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbt_frm_ssbt_id_sz} " +
					"AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";

					sqlString = dbl_sqltxt.decoder(sqlString,detailHt);

					ret = SQLE.executeUpdate(sqlString);

					// Only -1 counts as failure; a line whose MD no longer matches updates zero
					// rows and the loop goes on.
					if (ret == -1)
					 	throw (new Exception("msg_dbopfailed"));


					// delivery items whose net price differs from the bill item
					sqlString = 
                    "SELECT CAST(OFI.ID_DI AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBT SSBT "+                    
                    "JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=SSBT.ID "+
                    "JOIN {session_schema}.UMA_SLBT SLBT ON OFI.ID_DI=SLBT.ID "+
                    "WHERE SSBT.ID={umassbt_frm_ssbt_id} AND SLBT.NAR<>SSBT.NAR";
                    // Collects the delivery lines linked to this bill line whose NAR differs from
                    // the line's NAR.
                    rsitem = SQLE.executeQuery(dbl_sqltxt.decoder(sqlString,detailHt));

                    // The map is keyed by delivery line id with the submitted NAR as the new
                    // price, so a delivery line found for several bill lines keeps the last one.
                    while ((rsitem != null) && rsitem.next()) {
                      priceht.put(rsitem.getString(1),detailHt.get("umassbt_frm_ssbt_nar"));
                      sc.log("priceht="+priceht);
                    }

					// handle_pmtr_meegys returns false when the product row was not updated, which
					// aborts the save.
					if (!handle_pmtr_meegys(detailHt,SQLE)){
						throw (new Exception("msg_dbopfailed"));
					}
			 }
			}

			// insert Session paramaspeci..
			storeSessionParam(ht, in_HeadHt);
			
			 //Update operation! ==>> SUM by SSBT results
			 ret = getSumData(SQLE,in_HeadHt,c);
			 // The header totals are summed from all its lines into in_HeadHt.
			 if (ret == -1)
					throw (new Exception("msg_dbopfailed"));

      // update header
      sqlString =  
      "UPDATE {session_schema}.UMA_SSBF SET "+
      "P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40),"+
      " NM = {umassbf_frm_ssbf_nm},"+
      
      "KP_SID = {umassbf_frm_ssbf_kp_sid},"+
      "KP_TID = {umassbf_frm_ssbf_kp_tid},"+
      "KP_A_ID = {umassbf_frm_ssbf_kp_a_id},"+
      "KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},"+
      "KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"+
      "K_UI = '{umassbf_frm_ssbf_k_ui}',"+
      
      "VP_SID = {umassbf_frm_ssbf_vp_sid},"+
      "VP_TID = {umassbf_frm_ssbf_vp_tid},"+
      "VP_A_ID = {umassbf_frm_ssbf_vp_a_id},"+
      "VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},"+
      "VP_T_ID = {umassbf_frm_ssbf_vp_t_id},"+
      "VP_F_ID = {umassbf_frm_ssbf_vp_f_id},"+
      "V_UI = {umassbf_frm_ssbf_v_ui},"+

      "HV = '{umassbf_frm_ssbf_hv}',"+
      "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , "+
      "D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
      "D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,"+
      "D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"+
      "D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"+
      "SIG = '{umassbf_frm_ssbf_sig}',"+
      "HNT = '{umassbf_frm_ssbf_hnt}',"+
      "S_NE = {umassbf_frm_ssbf_s_ne},"+
      "S_AF = {umassbf_frm_ssbf_s_af},"+
      "S_BR = {umassbf_frm_ssbf_s_br},"+
      "EV = {umassbf_frm_ssbf_ev},"+
      "CS_ID = {umassbf_frm_ssbf_cs_id},"+
      "PZ_ID = {umassbf_frm_ssbf_pz_id},"+
      "KIEO = {umassbf_frm_ssbf_kieo},"+
      "KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')"+
      "/* ,"+
      " ID_SZ = null"+
      "*/ "+
      ",MD = to_timestamp('{newmoddate}','{timeformat}') "+
      ",ID_U = {session_userid},"+
      "TY_LOC={type_loc},"+
      "NPCMT = '{nonpublic_note}',"+
      "VALN_CUR = {netto_value_cur},"+
      "VALT_CUR = {tax_value_cur},"+
      "VALB_CUR = {brutto_value_cur},"+
      "CB = '{cur_bill}',"+
      "CL = '{cur_local}',"+
      "CR = {cur_loc_rate},"+
      "CU = {cur_loc_unit},"+
      "ID_UDCL = {id_user_dcl},"+
      "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
      "VALN_CURF = {netto_value_curf},"+
      "VALT_CURF = {tax_value_curf},"+
      "VALB_CURF = {brutto_value_curf},"+
      "CRF = {cur_loc_rate_f},"+
      "DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
      "ID_UDCLF = {id_userdclf}," +
      "C1 = {c1}," +
      "C2 = {c2}," +
      "C3 = {c3}," +
      "C5 = {c5}," +
      "C4 = {c4}," +
      "T1 = '{t1}',"+
      "T2 = '{t2}',"+
      "T3 = '{t3}',"+
      "T4 = '{t4}',"+
      "T5 = '{t5}',"+
      "N1 = {n1},"+
      "N2 = {n2},"+
      "N3 = {n3},"+
      "N4 = {n4},"+                                      
      "N5 = {n5}"+
      " WHERE ID = {umassbf_frm_ssbf_id} " +
      "AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

      // The header update matches the MD the caller sent; only -1 counts as failure.
      sqlString = dbl_sqltxt.decoder(sqlString,in_HeadHt);
      
      ret = SQLE.executeUpdate(sqlString);
      
      if (ret == -1)
         throw (new Exception("msg_dbopfailed"));
      
      // The delivery corrections below run after this commit.
      c.commit();
      qr.setSuccess(true);


      // correct the prices of the related delivery items
      Enumeration en = priceht.keys();
      sc.log("priceht.keys()="+en);
      // Each pass overwrites id_item, price and isbill in ht and replaces qr, so the last call's
      // response is returned.
      while (en.hasMoreElements()){
             String id_delivitem = (String) en.nextElement();
             ht.put("id_item", id_delivitem); 
             ht.put("price",priceht.get(id_delivitem));
             ht.put("isbill","1");
             uma_clone_services correct = new uma_clone_services();
             qr = correct.uma_savepostcorrect_szallbear(c,ht);
      }

    }catch(Exception e){
         sc.log(" error ",e);
		 qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
		 qr.setSuccess(false);
		 qr.setStatus("4");
   		 try{ c.rollback();} catch(Exception e2){}
	}
	return qr;
  }

    
	
	/**
	 * Deletes the line tables in "details" from a header, gives their OFI_C rows back to the line
	 * they came from or releases them, sums the totals again and updates the header; the commit is
	 * left to the caller when gCommit is false.
	 */
	public QueryResponse drop_uma_bejovoszamla_tetel(Connection c, Hashtable ht) {
		 QueryResponse qr = new QueryResponse();
		 // A line is deleted only while both its MD and its header's MD match.
		 String sqlString = "DELETE FROM {session_schema}.UMA_SSBT "+
			"WHERE ID = {umassbt_frm_ssbt_id} " +
			"AND MD = to_timestamp('{umassbt_frm_ssbt_md}','{timeformat}') " +
			"AND ID_SZ IN (SELECT A.ID FROM {session_schema}.UMA_SSBF A WHERE A.ID = {umassbf_frm_ssbf_id} AND A.MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}'))";
		 Vector needCol = new Vector();
		 try {
			uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable)ht.get("head"));
			Hashtable in_HeadHt = inSzamla.getHt();
			Hashtable in_pHt = new Hashtable();
			storeSessionParam(ht,in_HeadHt);
            storeSessionParam(ht,in_pHt);

			in_pHt.put("umassbf_frm_ssbf_id",in_HeadHt.get("umassbf_frm_ssbf_id"));
			in_pHt.put("umassbf_frm_ssbf_md",in_HeadHt.get("umassbf_frm_ssbf_md"));

			if ((inSzamla.get_umassbf_frm_ssbf_id() == null) || (inSzamla.get_umassbf_frm_ssbf_md()==null))
				throw (new Exception("empty_parameter"));

			needCol.addElement("umassbt_frm_ssbt_p_csz");

			//main transaction..
			if (gCommit) {
				// Autocommit is switched off only when this method owns the transaction.
				c.setAutoCommit(false);
			}
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

            new uma_int_ofi(sc,c,module_name,ht);
           	
			// details must hold Hashtables; each one is changed in place.
			Vector details = (Vector)ht.get("details");
			Iterator iter = details.iterator();
			long ret, retofi;
			while(iter.hasNext()){
				Hashtable detailHt = (Hashtable)iter.next();
				Iterator citer = needCol.iterator();
				while(citer.hasNext()){
					if (detailHt.get(citer.next())==null)
						throw (new Exception("empty_parameter"));
				}

				// if OK....
				detailHt.putAll(in_pHt);

				// Only -1 counts as failure; a line whose MD no longer matches deletes zero rows
				// and the loop goes on.
				ret = SQLE.executeDelete(dbl_sqltxt.decoder(sqlString,detailHt));
				// The OFI_C step below runs even when nothing was deleted.
				if (ret == -1)
					 throw (new Exception("msg_dbopfailed"));

				sc.log("---------------------------------------------- c3="+detailHt.get("c3"));

                // relink the OFI rows to the bill item in c2/c3, or unlink them
                if (detailHt.get("c3")!=null && ((String)detailHt.get("c3")).compareTo("")!=0 && ((String)detailHt.get("c3")).compareTo("0")!=0){
                    // A line with C3 set, as correct_netto_egysoros and correct_netto_tobbsoros
                    // store it, gives its OFI_C rows back to the header in C2 and the line in C3.
                    detailHt.put("id_billhead",detailHt.get("c2"));
                    detailHt.put("id_billitem",detailHt.get("c3"));
                		// All OFI_C rows that pointed at the deleted line move to the original
                		// header and line.
                		retofi = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_billhead},ID_BI={id_billitem},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={umassbt_frm_ssbt_id}",detailHt));
            	} else {
                    sc.log("---------------------------------------------- c1 ures");
                    // Without C3 the rows are released by nulling ID_BH and ID_BI.
                    retofi = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH=NULL,ID_BI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_BI={umassbt_frm_ssbt_id}",detailHt));
                }
                // Only a negative count fails, so a line without OFI_C rows passes.
                if (retofi < 0)
					 throw (new Exception("msg_dbopfailed"));
			 }

			 // Update operation!

			 ret = getSumData(SQLE,in_HeadHt,c);
			 if (ret == -1)
				throw (new Exception("msg_dbopfailed"));

    // update head
   sqlString =  
   "UPDATE {session_schema}.UMA_SSBF SET "+
   "P_ID_SZ = SUBSTRING('{umassbf_frm_ssbf_p_id_sz}',1,40),"+
   " NM = {umassbf_frm_ssbf_nm},"+
   
   "KP_SID = {umassbf_frm_ssbf_kp_sid},"+
   "KP_TID = {umassbf_frm_ssbf_kp_tid},"+
   "KP_A_ID = {umassbf_frm_ssbf_kp_a_id},"+
   "KP_SZ_ID = {umassbf_frm_ssbf_kp_sz_id},"+
   "KP_T_ID = {umassbf_frm_ssbf_kp_t_id},"+
   "K_UI = '{umassbf_frm_ssbf_k_ui}',"+
   
   "VP_SID = {umassbf_frm_ssbf_vp_sid},"+
   "VP_TID = {umassbf_frm_ssbf_vp_tid},"+
   "VP_A_ID = {umassbf_frm_ssbf_vp_a_id},"+
   "VP_SZ_ID = {umassbf_frm_ssbf_vp_sz_id},"+
   "VP_T_ID = {umassbf_frm_ssbf_vp_t_id},"+
   "VP_F_ID = {umassbf_frm_ssbf_vp_f_id},"+
   "V_UI = {umassbf_frm_ssbf_v_ui},"+

   "HV = '{umassbf_frm_ssbf_hv}',"+
   "D_L = to_timestamp('{umassbf_frm_ssbf_d_l}','{timeformat}') , "+
   "D_K = to_timestamp('{umassbf_frm_ssbf_d_k}','{dateformat}'),"+
   "D_T = to_timestamp('{umassbf_frm_ssbf_d_t}','{dateformat}') ,"+
   "D_F = to_timestamp('{umassbf_frm_ssbf_d_f}','{dateformat}'),"+
   "D_P = to_timestamp('{umassbf_frm_ssbf_d_p}','{dateformat}') ,"+
   "SIG = '{umassbf_frm_ssbf_sig}',"+
   "HNT = '{umassbf_frm_ssbf_hnt}',"+
   "S_NE = {umassbf_frm_ssbf_s_ne},"+
   "S_AF = {umassbf_frm_ssbf_s_af},"+
   "S_BR = {umassbf_frm_ssbf_s_br},"+
   "EV = {umassbf_frm_ssbf_ev},"+
   "CS_ID = {umassbf_frm_ssbf_cs_id},"+
   "PZ_ID = {umassbf_frm_ssbf_pz_id},"+
   "KIEO = {umassbf_frm_ssbf_kieo},"+
   "KIED = to_timestamp('{umassbf_frm_ssbf_kied}','{dateformat}')"+
   "/* ,"+
   " ID_SZ = null"+
   "*/ "+
   ",MD = to_timestamp('{newmoddate}','{timeformat}') "+
   ",ID_U = {session_userid},"+
   "TY_LOC={type_loc},"+
   "NPCMT = '{nonpublic_note}',"+
   "VALN_CUR = {netto_value_cur},"+
   "VALT_CUR = {tax_value_cur},"+
   "VALB_CUR = {brutto_value_cur},"+
   "CB = '{cur_bill}',"+
   "CL = '{cur_local}',"+
   "CR = {cur_loc_rate},"+
   "CU = {cur_loc_unit},"+
   "ID_UDCL = {id_user_dcl}," +
   "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
   "VALN_CURF = {netto_value_curf},"+
   "VALT_CURF = {tax_value_curf},"+
   "VALB_CURF = {brutto_value_curf},"+
   "CRF = {cur_loc_rate_f},"+
   "DCLF = to_timestamp('{cur_loc_date_f}','{timeformat}' ),"+
   "ID_UDCLF = {id_userdclf},"+
   "C1 = {c1},"+
   "C2 = {c2},"+
   "C3 = {c3},"+
   "C5 = {c5},"+
   "C4 = {c4},"+
   "T1 = '{t1}',"+
   "T2 = '{t2}',"+
   "T3 = '{t3}',"+
   "T4 = '{t4}',"+
   "T5 = '{t5}',"+
   "N1 = {n1},"+
   "N2 = {n2},"+
   "N3 = {n3},"+
   "N4 = {n4},"+
   "N5 = {n5}"+
                   
   " WHERE ID = {umassbf_frm_ssbf_id} " +
   "AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')";

   // The header update matches the MD the caller sent; only -1 counts as failure.
   sqlString = dbl_sqltxt.decoder(sqlString,in_HeadHt);
               
   ret = SQLE.executeUpdate(sqlString);
   if (ret == -1)
      throw (new Exception("msg_dbopfailed"));
		 
   // Without gCommit the caller has to commit; qr still reports success.
   if (gCommit) {
      c.commit();
   }
   qr.setSuccess(true);
	}catch(Exception e){
         sc.log(" error ",e);
		 qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
		 qr.setSuccess(false);
		 qr.setStatus("4");
		 try{ c.rollback();} catch(Exception e2){}
		}
	
  return qr;
  }

  // ----------------------------------
  // FINDONE
  // ----------------------------------
  public QueryResponse load_uma_ssbf_ssbt(Connection c, Hashtable ht) {
        // Loads one line by umassbt_frm_ssbt_id, with its header's partner and D_K and its product
        // lookups.
        QueryResponse qr = new QueryResponse();
        try {
        uma_bejovoszamla_tetel inSzamla = new uma_bejovoszamla_tetel((Hashtable)ht.get("head"));
            // copy session params into the parameter table
        Hashtable in_ht = inSzamla.getHt();
        Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht,in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            // The UMA_PMTR join takes only products with M_SID <> 0 and the partner join only rows
            // with IV=1, so other lines come back with null product or partner columns.
            Hashtable hTables = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT F.ID AS FID, F.KP_SID AS KP_SID,"
                     + " F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP,"
              + " to_char(F.D_K,'{dateformat}') AS D_K,"
                     + " M.N AS CNAME,"
                       + " M.ID AS AT_TID, P.M_SID AS AT_SID,"
                       + " R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP,"
              + " T.ID AS ID, T.ID_SZ AS ID_SZ"
              + " ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS"
              + ",KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT"
              + ",to_char(T.MD,'{timeformat}') AS MD"
                     + ",T.ID_U,AK FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0"
              + " LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " WHERE  "
              + " T.ID = {umassbt_frm_ssbt_id}" ,in_ht), in_fejConvTable);
            // The row is returned under "head" even though it describes a line.
            qr.addElement("head", hTables);
        } catch (Exception e) {
          sc.log(" error ", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return(qr);
  }
  // ----------------------------------
  // SEARCH
  // ----------------------------------
  public QueryResponse search_uma_ssbf_ssbt(Connection c, Hashtable ht) {
        // Searches lines with the same columns as load_uma_ssbf_ssbt, filtered by the WHERE
        // fragment built from the input.
        QueryResponse qr = new QueryResponse();
    String sqlWhere = null;
    try {
      uma_bejovoszamla_tetel inSzamla = new uma_bejovoszamla_tetel((Hashtable)ht.get("input"));
            // copy session params into the parameter table
      Hashtable in_ht = inSzamla.getHt();
      Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht,in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            // A null fragment ends the search with "empty_parameter".
            sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 0);
            if (sqlWhere == null) throw new Exception("empty_parameter");
      // The fragment is decoded together with the main text, so placeholders in it are filled from
      // in_ht.
      Vector hTables = SQLE.executeQuery_rows(dbl_sqltxt.decoder("SELECT F.ID AS FID, F.KP_SID AS KP_SID,"
                     + " F.KP_TID AS KP_TID, KP.N AS KP_SID_NM_LKP,"
              + " to_char(F.D_K,'{dateformat}') AS D_K,"
                     + " M.N AS CNAME,"
                       + " M.ID AS AT_TID, P.M_SID AS AT_SID,"
                       + " R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP , R4.{lang} AS ENV_LKP,"
              + " T.ID AS ID, T.ID_SZ AS ID_SZ"
              + " ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, C_EGY,MEN,MEB,MNS"
              + ",KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,T.HNT AS HNT"
              + ",to_char(T.MD,'{timeformat}') AS MD"
                     + ",T.ID_U,AK FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID AND P.M_SID <> 0"
              + " LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " WHERE "
              + sqlWhere ,in_ht), in_fejConvTable);

            qr.addElement("output", hTables);
        } catch (Exception e) {
          sc.log(" error ", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return(qr);
  }
 // ----------------------------------
    // SEARCH DINAMIKUS TABLAZAT
    // ----------------------------------
    public QueryResponse bejovoszamlatetel_lista(Connection c, Hashtable ht) {
        // Lists lines for a table view within a D_T range and text filters, together with the
        // view's column settings.
        QueryResponse qr = new QueryResponse();
        try {
            // TABLE VIEW adatstruktura lekérdezése
            Hashtable tvpht = new Hashtable();
            storeSessionParam(ht,tvpht);
            bl_law_mainservices lawsrv = new bl_law_mainservices();
            // The column settings of the view menu_bejovoszamla_tetel_list are loaded first.
            Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "menu_bejovoszamla_tetel_list;");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            // The input table itself receives the session keys and the defaults below.
            Hashtable inputht = (Hashtable)ht.get("input");
            storeSessionParam(ht,inputht);
            // A blank price bound becomes -1, which the SQL reads as "no bound": start "" and end
            // "500" keep lines with NAR up to 500, and a real bound of -1 cannot be expressed.
            if (((String)inputht.get("umassbt_frm_ssbt_nar_start")).length() == 0) inputht.put("umassbt_frm_ssbt_nar_start", "-1");
            if (((String)inputht.get("umassbt_frm_ssbt_nar_end")).length() == 0) inputht.put("umassbt_frm_ssbt_nar_end", "-1");
            // The D_T range comes from the d_k_start and d_k_end keys; HNT and product name must
            // match case-insensitively, and the code filter also keeps products without SPCSZ.
            qr = bl_sto_services.sto_table(c,inputht,"SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE,"
              + " KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.P_ID_SZ AS umassbf_frm_ssbf_id_sz,F.HV AS umassbf_frm_ssbf_hv,"
              + " P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt,"
              + " M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp,"
              + " C_EGY AS umassbt_frm_ssbt_c_egy,"
              + " MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns,"
              + " P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb,"
              + " LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon,"
              + " BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert,"
              + " AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar"
              + ", AK AS umassbt_frm_ssbt_ak FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/"
              + " LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
              + " WHERE  F.D_T >= to_timestamp('{umassbf_frm_ssbf_d_k_start}','{dateformat}') "
              + " AND  F.D_T <= to_timestamp('{umassbf_frm_ssbf_d_k_end}','{dateformat}') "
              + " AND  UPPER(T.HNT) LIKE UPPER('%{umassbt_frm_ssbt_hnt}%')"
              + " AND  (P.SPCSZ IS NULL OR UPPER(P.SPCSZ) LIKE UPPER('%{umapmtr_frm_pmtr_pcsz}%'))"
              + " AND  UPPER(P.SNM) LIKE UPPER('%{umassbt_frm_ssbt_p_cn}%')"
              + " AND ({umassbt_frm_ssbt_nar_start} =-1 OR t.nar >= {umassbt_frm_ssbt_nar_start}) "
              + " AND ({umassbt_frm_ssbt_nar_end}=-1 OR t.nar <= {umassbt_frm_ssbt_nar_end}) "
                       + " ORDER BY F.EV,C.SC,F.ID_SZ","umassbf_frm_belsosorszam",null);

            // The view settings are attached only when sto_table returned a response.
            if (qr != null && v_tvp != null) qr.addElement("v_tvp",v_tvp);
        } catch (Exception e) {
            sc.log("error",e);
            // A new response replaces any partial one, and the error text goes into Msg here
            // rather than JavaMsg.
            qr = new QueryResponse();
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return (qr);
    }

  // ----------------------------------
  // SEARCH DINAMIKUS TABLAZAT
  // ----------------------------------
  public QueryResponse search_uma_ssbf_ssbt_dtm(Connection c, Hashtable ht) {
        // Same line list as bejovoszamlatetel_lista, but filtered by a WHERE fragment built from
        // the input and returned as a table model.
        QueryResponse qr = new QueryResponse();
    String sqlWhere = null;
    // The rows are ordered by the first column, the "EV/SC/ID_SZ" title.
    String order = " ORDER BY 1 ";
    // The request is logged only when SQL debugging is on.
    if(prov_Servlet.sqldebug) sc.log("----------------------");
    if(prov_Servlet.sqldebug) sc.log(ht.toString());
    if(prov_Servlet.sqldebug) sc.log("----------------------");
        try {
      // TABLE VIEW adatstruktura lekérdezése
      Hashtable tvpht = new Hashtable();
      storeSessionParam(ht,tvpht);
      bl_law_mainservices lawsrv = new bl_law_mainservices();
      Vector v_tvp = null;
      // The view settings are loaded only when a form name is given, with ";1" appended.
      if (ht.get("formname") != null) v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname") + ";1");

      uma_bejovoszamla_tetel inSzamla = new uma_bejovoszamla_tetel((Hashtable)ht.get("input"));
            // copy session params into the parameter table
      Hashtable in_ht = inSzamla.getHt();
      Hashtable in_fejConvTable = inSzamla.getconvTable();
            storeSessionParam(ht,in_ht);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            // A null fragment ends the search with "empty_parameter".
            sqlWhere = ut.createWhereStmt(inSzamla.getwhereTable(), inSzamla.getconvTable(), inSzamla.getHt(), 0);
      if (sqlWhere == null) throw new Exception("empty_parameter");
      if(prov_Servlet.sqldebug) sc.log("----------------------");
      if(prov_Servlet.sqldebug) sc.log(sqlWhere);
      if(prov_Servlet.sqldebug) sc.log("----------------------");
      // The text is decoded with the raw "input" table.
      DefaultTableModel dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(F.EV AS VARCHAR)||'/'||C.SC||'/'||CAST(F.ID_SZ AS VARCHAR) AS TITLE,"
              + " KP.N AS umassbf_frm_ssbf_kp_sid_nm_lkp, to_char(F.D_K,'{dateformat}') AS umassbf_frm_ssbf_d_k, F.HV AS umassbf_frm_ssbf_hv,"
              + " P.NM AS umassbt_frm_ssbt_p_cn, P.PCSZ AS umapmtr_frm_pmtr_pcsz, T.HNT AS umassbt_frm_ssbt_hnt,"
              + " M.N AS umassbt_frm_ssbt_at_sid_nm_lkp, R1.{lang} AS umassbt_frm_ssbt_at_sid_megy_lkp, R2.{lang} AS umassbt_frm_ssbt_at_sid_vtsz_lkp, R4.{lang} AS umassbt_frm_ssbt_at_sid_env_lkp,"
              + " C_EGY AS umassbt_frm_ssbt_c_egy,"
              + " MEN AS umassbt_frm_ssbt_men, MEB AS umassbt_frm_ssbt_meb, MNS AS umassbt_frm_ssbt_mns,"
              + " P2.NM AS umassbt_frm_ssbt_kszn, KSZDB AS umassbt_frm_ssbt_kszdb, P3.NM AS umassbt_frm_ssbt_ggyn, GGYDB AS umassbt_frm_ssbt_ggydb,"
              + " LAR AS umassbt_frm_ssbt_lar, BON AS umassbt_frm_ssbt_bon,"
              + " BSZ AS umassbt_frm_ssbt_bsz, BERT AS umassbt_frm_ssbt_bert, NAR AS umassbt_frm_ssbt_nar, NERT AS umassbt_frm_ssbt_nert,"
              + " AFA AS umassbt_frm_ssbt_afa, BAR AS umassbt_frm_ssbt_bar"
              + ", AK AS umassbt_frm_ssbt_ak FROM {session_schema}.UMA_SSBT T"
              + " LEFT JOIN {session_schema}.UMA_SSBF F ON F.ID = T.ID_SZ"
              + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID/* AND P.M_SID <> 0*/"
              + " LEFT JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) M ON P.M_SID = M.SID"
              + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
              + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
              + " LEFT JOIN {session_schema}.STK_P KP ON KP.SID = F.KP_SID AND KP.IV=1"
              + " LEFT JOIN {session_schema}.UMA_SZG C ON C.ID = F.CS_ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID"
              + " LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
              + " WHERE "
                    + sqlWhere + order, (Hashtable)ht.get("input")),"uma_uniq_id");
            // The table model is returned under "dtm".
            qr.addElement("dtm", dtm);
      if (v_tvp != null) qr.addElement("v_tvp",v_tvp);
        } catch (Exception e) {
          sc.log(" error ", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return(qr);
  }


/**
 * Builds the six lookup lists of both partners (addresses, phone numbers and bank numbers for KP
 * and VP) as a table of list name to an id-to-text table. The lists come from one UNION query
 * ordered by list name and are split where the name changes. Errors are recorded in qr, and
 * whatever was built so far is returned.
 */
public Hashtable load_uma_partner_lkp_lst(Connection c, Hashtable ht, QueryResponse qr) {
  Hashtable ansht = new Hashtable();
  Hashtable dicht = null;
    String vName = null;
    String oldvName = null;
    String vId = null;
  String vValue = null;
  try {
   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
   SQLE.setSessionid((String)ht.get("session_sessionid"));
   // get the list
   ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
   + "SELECT 'KP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_kp_sid} AND IV = 1"
   + " UNION (SELECT 'KP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber')"
   + " UNION (SELECT 'KP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_kp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber')"
   + " UNION (SELECT 'VP_A_ID_CIM_LKP_LST' AS NAME, ID AS ID, Z||' '||V||' '||U AS VALUE FROM {session_schema}.STK_P_AD WHERE SID_E = {umassbf_frm_ssbf_vp_sid} AND IV = 1)"
   + " UNION (SELECT 'VP_T_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'phonenumber')"
   + " UNION (SELECT 'VP_SZ_ID_VAL_LKP_LST' AS NAME, C.ID AS ID, C.VAL AS VALUE FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C WHERE C.SID_E = {umassbf_frm_ssbf_vp_sid} AND C.IV = 1 AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'banknumber') ORDER BY 1",ht));
       // A null result leaves the answer empty; lists with no rows are missing from it.
       if(rs!=null) {
          try {
         // itt teszi bele a ht-kat
        while (rs.next()) {
             // Null columns become "", so a row without a value maps its id to "".
             vName = String.valueOf(rs.getObject("NAME")==null?"":rs.getObject("NAME"));
             vId = String.valueOf(rs.getObject("ID")==null?"":rs.getObject("ID"));
             vValue = String.valueOf(rs.getObject("VALUE")==null?"":rs.getObject("VALUE"));

          // Rows arrive sorted by NAME, so a new name closes the previous group: rows
          // (KP_A_ID_CIM_LKP_LST,5,...), (KP_A_ID_CIM_LKP_LST,6,...), (KP_SZ_ID_VAL_LKP_LST,9,...)
          // give two lists, of two entries and one.
          if(!vName.equals(oldvName)) {
                if(dicht != null) ansht.put(oldvName, dicht);
           dicht = new Hashtable();
           oldvName = vName;
               }
           // A repeated id within a list keeps the last value.
           dicht.put(vId, vValue);
        }
        // The last group is added after the loop, since no later name change closes it.
        if(vName!=null) ansht.put(vName, dicht);
        }catch(Exception e) {
    try {
      sc.log(" error ", e);
      // A failure while reading marks qr and closes the result set.
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      rs.close();
    }catch (Exception e2) {}
        }
       }
  }catch(Exception e) {
    // A failure in the query itself marks qr and returns an empty table.
    sc.log(" error ", e);
    qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  // The caller receives the table even on error and has to check qr.
  return ansht;
}
//-----------------------------------------------------------------------------------------------------

    /**
     * Get sums of incoming invoice details.
     * @param SQLE
     * @param in_HeadHt : Hashtable with parameters
     * @param c
     * @return 0 on success, -1 on failure
     */
    public long getSumData (dbl_sqlexecute SQLE, Hashtable in_HeadHt, Connection c  )
    {
        // Stays -1 unless every step below succeeds; any exception is logged and -1 returned.
        long lret = -1;
        String sqlString = "";
        Hashtable ansht = null;

        try {
            //get value of rounding digit
            Hashtable paramht = new Hashtable();
            // The parameter lookups only need lang and idc; the schema placeholder is filled from
            // this table too.
            paramht.put("lang", in_HeadHt.get("lang"));

            paramht.put("idc","PAR_UMASSKF_BRUTTOVAL_ROUND");
            // A parameter value may be stored directly (LAW_PAR_V) or as a reference id
            // (LAW_PAR_IDV); the UNION reads either one.
            sqlString = "SELECT VAL AS val " +
                    "FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')" +
                    " UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL " +
                    "FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";

            sqlString = dbl_sqltxt.decoder(sqlString, paramht);
            // The first row found is used.
            Hashtable ans = SQLE.executeQuery_row(sqlString);
            String sRoundDigit = "2";
            // A missing value keeps 2, and a non-integer value also falls back to 2.
            if(ans.get("val")!=null){
                sRoundDigit = ans.get("val").toString();
                // if not a valid integer, the default of 2 digits is used
                try{
                    int i = new Integer(sRoundDigit).intValue();
                }
                catch (NumberFormatException nfe){
                    int iRoundDigit = 2;
                    sRoundDigit = String.valueOf(iRoundDigit);
                }
            }
            // The results are written into the caller's table, so callers that need their own
            // totals untouched pass a copy.
            in_HeadHt.put("round_digit", sRoundDigit);

            //get number for forint id:
            paramht.put("idc","PAR_UMASSKF_5FORINT_ROUND_CURID");
            // The currency id of the forint-style rounding; a missing or non-integer value gives
            // 0.
            sqlString = "SELECT VAL AS val " +
                    "FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')" +
                    " UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL " +
                    "FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";

            sqlString = dbl_sqltxt.decoder(sqlString, paramht);
            ans = SQLE.executeQuery_row(sqlString);
            String sForintCurid = "0";
            if(ans.get("val")!=null){
                sForintCurid = ans.get("val").toString();
                // if not valid integer, 0=nincs is used
                try{
                    int i = new Integer(sForintCurid).intValue();
                }
                catch (NumberFormatException nfe){
                    int iForintCurid = 0;
                    sForintCurid = String.valueOf(iForintCurid);
                }
            }
            // in_HeadHt must also hold umassbf_frm_ssbf_pz_id and umassbf_frm_ssbf_vp_f_id for the
            // sum query below.
            in_HeadHt.put("forint_curid", sForintCurid);

            //get cash payment mode id
            paramht.put("idc","PAR_UMASSKF_CASHPAYMODE");
            sqlString = "SELECT VAL AS val " +
                    "FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')" +
                    " UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL " +
                    "FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR " +
                    "IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')";

            sqlString = dbl_sqltxt.decoder(sqlString, paramht);
            ans = SQLE.executeQuery_row(sqlString);
            String sCashPaymode = "0";
            if(ans.get("val")!=null){
                sCashPaymode = ans.get("val").toString();
                // if not valid integer, 0=nincs is used
                try{
                    int i = new Integer(sCashPaymode).intValue();
                }
                catch (NumberFormatException nfe){
                    int iCashPaymode = 0;
                    sCashPaymode = String.valueOf(iCashPaymode);
                }
            }
            // The cash payment mode id; a missing or non-integer value gives 0.
            in_HeadHt.put("cash_paymode", sCashPaymode);

            //in case of forint, forint rounding is calculated (5 forint rounding for cash payment)
            sqlString = "SELECT SUM(NERT) AS S_NE,"+
            		"CASE WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} THEN SUM(ROUND(AFA,0)) ELSE SUM(AFA) END AS S_AF,"+
            		"CASE WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} AND {umassbf_frm_ssbf_vp_f_id}={cash_paymode}"+
            		" THEN "+ " CASE WHEN MOD(SUM(BAR),5)>2.5 THEN SUM(BAR)+(5-MOD(SUM(BAR),5)) ELSE SUM(BAR)-(MOD(SUM(BAR),5)) END"+
            		" WHEN {umassbf_frm_ssbf_pz_id}={forint_curid} THEN "+
            		"ROUND(SUM(BAR),0)"+
            		" ELSE ROUND(SUM(BAR),2) END AS S_BR"+
                    " FROM {session_schema}.UMA_SSBT WHERE ID_SZ = {umassbf_frm_ssbf_id}";
            // S_NE is the plain sum of NERT. When the header currency equals forint_curid, AFA is
            // rounded per line before summing (10.4 and 10.4 give 20) and S_BR is rounded to whole
            // units, or, with cash payment as well, to a multiple of 5: 1237 gives 1235, 1238
            // gives 1240, and 1237.5 gives 1235 because only a remainder above 2.5 rounds up.
            // Other currencies round S_BR to two decimals.
            ansht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqlString, in_HeadHt));

            // A null row means the sum query failed.
            if (ansht == null)
                return -1;

            // A header without lines sums to null, which String.valueOf turns into "null" and
            // defValue is asked to replace with "0".
            in_HeadHt.put( "umassbf_frm_ssbf_s_ne", ut.defValue(String.valueOf(ansht.get( "s_ne")), "null", "0") );
            in_HeadHt.put( "umassbf_frm_ssbf_s_af", ut.defValue(String.valueOf(ansht.get( "s_af")), "null", "0") );
            in_HeadHt.put( "umassbf_frm_ssbf_s_br", ut.defValue(String.valueOf(ansht.get( "s_br")), "null", "0") );

            // 0 marks success; the three totals are now in in_HeadHt.
            lret = 0;
        }
        catch ( Exception e ) {
            sc.log("error", e);
        }

        return lret; // return with result
    }


    public QueryResponse save_autosumdata(Connection c, Hashtable ht)
    {
        // Recomputes the totals of a header, sets C2 to 1 and writes both, matching the header MD.
        QueryResponse qr = new QueryResponse();
        try{
            //get update data from parameter ht
            uma_bejovoszamla szMain = (uma_bejovoszamla)ht.get("head");
            Hashtable in_HeadHt = szMain.getHt();
            storeSessionParam(ht, in_HeadHt);

            //get data for auto calculated fields
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            // The totals are written into the header's own table.
            long lret = getSumData(SQLE, in_HeadHt, c);
            if (lret < 0)
                throw new Exception("msg_dbop_failed");

            //calculate shop purpose
            in_HeadHt.put("c2", "1"); //1 is for shop

            //update data
            lret = SQLE.executeUpdate(dbl_sqltxt.decoder(
            		"UPDATE {session_schema}.UMA_SSBF "+
            		"SET S_NE = {umassbf_frm_ssbf_s_ne},"+
            		"S_AF = {umassbf_frm_ssbf_s_af},"+
            		"S_BR = {umassbf_frm_ssbf_s_br},"+
            		"C2 = {c2}" + 
            		" WHERE ID = {umassbf_frm_ssbf_id} AND MD = to_timestamp('{umassbf_frm_ssbf_md}','{timeformat}')",
            		in_HeadHt ));

            // A changed MD or a missing header updates zero rows and fails. No commit is issued
            // here, so the update persists only under autocommit or a later commit by the caller.
            if (lret <= 0)
                throw new Exception("msg_dbop_failed");

        } catch( Exception e ){
            sc.log(" error:" , e );
            qr.setJavaMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }
//-----------------------------------------------------------------------------------------------------

    private QueryResponse get_szigoru( dbl_sqlexecute  SQLE, QueryResponse qr, Hashtable ht, String ev ){
        // Fetches the restricted-form (uma_szg) data for this module and year into a response.
        uma_szg szg = new uma_szg( SQLE, qr );

        // The three keys are written into the caller's table, where they remain after return.
        ht.put("umaszg_frm_szg_reg_idc", module_name );
        ht.put("umaszg_frm_format", "datafield" );
        ht.put("umaszg_frm_szg_ev", ev );

        // The response replaces the one passed in; callers read "szgsc" from it.
        qr = szg.getdata_uma_szigoru( ht );

        return qr;
    }

    /**
     * Logs a Hashtable as one key:value line per entry, ignoring cat; any other object is logged
     * as "cat:msg".
     */
    public void log( String cat, Object msg ){
        // Keys must be Strings for the cast below; Hashtable values are non-null, so toString can
        // be called directly.
        if ( msg instanceof Hashtable ){
            Hashtable m = (Hashtable)msg;
            Enumeration enu = m.keys();
            while(enu.hasMoreElements()){
                Object key = enu.nextElement();
                sc.log((String)key + ":" + m.get(key).toString());
            }
        }else
            sc.log( cat + ":" + msg);
    }

    /**
     * True when the key is present with a non-empty String value; with chkZero, "0" and "0.0"
     * (after trimming) count as empty too. For example " 0 " with chkZero gives false, while "00"
     * gives true.
     */
    public static boolean notNull( Hashtable ht, String key, boolean chkZero ){
        boolean ret = false;

        // A missing key gives false; a non-String value fails in the cast.
        if ( ht.containsKey(key) ){
            String data = (String)ht.get(key);

            if ( data != null && data.compareTo("") != 0 && data.trim() != null ){
                ret = true;

                // Only the exact texts "0" and "0.0" count as zero.
                if ( chkZero ){
                    if ( data.trim().compareTo("0") == 0 || data.trim().compareTo("0.0") == 0 )
                        ret = false;
                }
            }
        }

        return ret;
    }
//----------------------

    /**
     * Update measure id to calculated one
     * @param detailHt
     * @param SQLE
     */
    private boolean handle_pmtr_meegys( Hashtable detailHt , dbl_sqlexecute SQLE) {
        // Writes the line's unit (meegys_id) to its UMA_PMTR product row, unless the line's check
        // flag is "1".
        uma_bejovoszamla_tetel detail = new uma_bejovoszamla_tetel(detailHt);
        // A flag of "1" means nothing has to be written, which counts as success.
        if (detail.get_umassbt_frm_ssbt_meegys_id_chk().compareTo("1") == 0)
            return true;

        int ret;

        //new value
        Hashtable pmtrHt = new Hashtable();
        pmtrHt.put("umapmtr_frm_pmtr_meegys_id", detail.get_umassbt_frm_ssbt_meegys_id() );
        pmtrHt.put("umapmtr_frm_pmtr_id", detail.get_umassbt_frm_ssbt_p_csz());
        pmtrHt.put("newmoddate", detailHt.get("newmoddate"));
        pmtrHt.put("session_userid", detailHt.get("session_userid"));
        pmtrHt.put("timeformat", detailHt.get("timeformat"));

        // The product row is stamped with newmoddate and the session user.
        ret = SQLE.executeUpdate( dbl_sqltxt.decoder(
        		"UPDATE {session_schema}.UMA_PMTR "+
        		"SET MEEGYS_ID = {umapmtr_frm_pmtr_meegys_id}, "+
        		"MD = to_timestamp('{newmoddate}','{timeformat}'),"+
        		"ID_UM = {session_userid}" +
                " WHERE ID = {umapmtr_frm_pmtr_id}", pmtrHt ));

        // True only when a product row was updated.
        if (ret > 0)
            return true;
        else
            return false;
    }

//---------------------------------------------------------------------------------
//esszamla create
//---------------------------------------------------------------------------------
    public QueryResponse uma_create_eszamla(Connection c,Hashtable ht){
        // Builds the e-invoice of one header from its print data and writes it as an XML file;
        // failures come back as status "4".
        QueryResponse qr = new QueryResponse();

        try {
            /*get data of invoice*/
            /*1. load invoice data, */
            ht.put("lob_id","1");
            // iscommit "0" keeps load_uma_bejovoszamla_print from switching autocommit on, which
            // under JDBC would commit the caller's open transaction.
            ht.put("iscommit","0");
            // The print data is loaded with ALL_LOB row 1.
            qr = this.load_uma_bejovoszamla_print(c,ht);
            Hashtable printdata = (Hashtable)qr.getHt().get("printdata");
            // The series code from the restricted-form data serves as the series lookup text.
            printdata.put("umassbf_frm_ssbf_cs_id_lkp",qr.getHt().get("szgsc"));

            /*2. get header dictionary*/
            Hashtable dict = null;
            uma_common ucom = new uma_common();
            ht.put("iscommit","0");
            // The dictionaries give the texts of the bill type, payment mode and currency ids.
            qr = ucom.load_uma_dict_data(c,ht);
            dict = (Hashtable)qr.getHt().get("dict");
            // An id not in its dictionary gives "".
            printdata.put("umassbf_frm_ssbf_nm_lkp",getDictValue(dict,"szamlanev",(String)printdata.get("umassbf_frm_ssbf_nm")));
            printdata.put("umassbf_frm_ssbf_vp_f_id_lkp",getDictValue(dict,"fizmod",(String)printdata.get("umassbf_frm_ssbf_vp_f_id")));
            // The currency text is stored as the currency lookup value.
            String currency = getDictValue(dict,"penznemkod",(String)printdata.get("umassbf_frm_ssbf_pz_id"));
            printdata.put("umassbf_frm_ssbf_pz_id_lkp",currency);

            /*3. get details from printdata*/
            String subdir=(String)printdata.get("umassbf_frm_ssbf_kp_sid");

            /*4. creat a eszamla structure*/
            Szamlatipus o7 = CreateEszamlaStructure(printdata);

            // A null structure means building failed, for example on a line without a product.
            if (o7 == null )
            	throw new Exception("msg_noclosenopmatterconnect");
            
            /*5. write e-invoice files*/
            CreateXMLSzamla(o7,subdir);
        } catch( Exception e ){
            sc.log("uma_create_eszamla error:" , e );
            qr.setJavaMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setMsg(( e.getMessage()==null )?e.toString():e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

	/**
	 * Looks up the text for an id in the dictionary idc, which holds parallel "id" and "value"
	 * vectors: ids ["1","2"] with values ["A","B"] give "B" for "2". An empty or null idc, or an
	 * id that is not found, gives "".
	 */
	public String getDictValue(Hashtable ht,String idc,String id){
		String value="";
		// The dictionary idc must exist and id must not be null, or the lookup throws.
		if (idc!=null && idc.compareTo("")!=0) {
			Vector vid=(Vector)((Hashtable)ht.get(idc)).get("id");
			Vector vvalue=(Vector)((Hashtable)ht.get(idc)).get("value");

			// The first matching index wins.
			for (int i=0;i<vid.size();i++) {
				String inid=(String)vid.elementAt(i);
				if (inid.compareTo(id)==0) {
					value=(String)vvalue.get(i);
					return value;
				}
			}
		}
		return value;
	}

	/**
	 * Writes the e-invoice as UTF-8 XML under <bejovoeszamladir>/<subdir>; without the init
	 * parameter nothing is written.
	 */
	public void CreateXMLSzamla(Szamlatipus o,String subdir){
		// The base directory comes from the servlet init parameter bejovoeszamladir.
		String dir = sc.getInitParameter("bejovoeszamladir");
		if (dir==null)
			return;
		
		// The subdirectory is the buyer SID passed by uma_create_eszamla.
		String path=dir+"/"+subdir;
		createDir(path);
		String asz=o.getFejlec().getElado().getAdoszam();
		// The serial number's slashes become underscores, so "7/K/15" gives eszamla_<tax
		// number>_7_K_15.xml.
		String sorszam=o.getFejlec().getSzamlainfo().getSorszam().replace('/','_');
		String filename=path+"/eszamla_"+asz+"_"+sorszam+".xml";

		// ObjectBrowser walks the object tree and XMLWriter writes each node to the file.
		ObjectBrowser obbr = new ObjectBrowser( o, o.getRootName() );
		DeviceWriter dwr = new DeviceWriter(filename,"UTF-8");
		ObjectWriter obw = new XMLWriter( dwr, o.getXMLHead() );
		(obbr).WalkAround( obw );
	}

	/**
	 * Creates only the last directory level.
	 */
	public void createDir(String path){
		File dir=new File(path);
		if (dir.exists())
			return;
		// mkdir does not create parents, so the configured base directory has to exist already.
		dir.mkdir();
	}

//-----------------------------------------------------------
    private Szamlatipus CreateEszamlaStructure (final Hashtable dht) {
    	// Maps the print data to the e-invoice tree: KP fields fill the seller, VP fields the
    	// buyer, header fields the invoice info, the line vectors the items and the per-rate sums
    	// the tax rows. Any exception returns null.
    	ObjectFactory ofa= new ObjectFactory();
    	Szamlatipus sz = ofa.createSzamlatipus();

    	if (prov_Servlet.sqldebug) sc.log(dht.toString());

    	// Everything in this block can throw, e.g. a missing vector or a non-numeric value, and
    	// then null is returned.
    	try{
    	//fejlec
    	Fejlectipus fejlec = ofa.createFejlectipus();
    	sz.setFejlec(fejlec);

        //eladó adatok
    	Eladotipus elado = ofa.createEladotipus();
    	fejlec.setElado(elado);
    	// Empty values become "", except the postal codes, which become "0".
    	elado.setEladoid(gd(dht,"umassbf_frm_ssbf_kp_sid",false));
        elado.setNev(gd(dht,"umassbf_frm_ssbf_kp_sid_nm_lkp",false));
        elado.setAdoszam(gd(dht,"umassbf_frm_ssbf_kp_sid_asz_lkp",false));

        //eladó cím
        Cimtipus eladocim = ofa.createCimtipus();
        elado.setCim(eladocim);
        eladocim.setIrszam(gd(dht,"umassbf_frm_ssbf_kp_a_id_z_lkp",true));
        eladocim.setTelepules(gd(dht,"umassbf_frm_ssbf_kp_a_id_v_lkp",false));
        eladocim.setKozternev(gd(dht,"umassbf_frm_ssbf_kp_a_id_u_lkp",false));

        //vevo
        Vevotipus vevo = ofa.createVevotipus();
        fejlec.setVevo(vevo);
        vevo.setVevoid(gd(dht,"umassbf_frm_ssbf_vp_sid",false));
        vevo.setNev(gd(dht,"umassbf_frm_ssbf_vp_sid_nm_lkp",false));
        vevo.setAdoszam(gd(dht,"umassbf_frm_ssbf_vp_sid_asz_lkp",false));
        vevo.setKozadoszam(gd(dht,"umassbf_frm_ssbf_vp_sid_kasz_lkp",false));

        //vevo cím
        Cimtipus vevocim = ofa.createCimtipus();
        vevo.setCim(vevocim);
        vevocim.setIrszam(gd(dht,"umassbf_frm_ssbf_vp_a_id_z_lkp",true));
        vevocim.setTelepules(gd(dht,"umassbf_frm_ssbf_vp_a_id_v_lkp",false));
        vevocim.setKozternev(gd(dht,"umassbf_frm_ssbf_vp_a_id_u_lkp",false));

        //számla infó
        Szamlainfotipus szamlainfo = ofa.createSzamlainfotipus();
        // The serial number is EV/series code/ID_SZ, e.g. 7/K/15.
        fejlec.setSzamlainfo(szamlainfo);
        //számlaszám=kiadás éve/törzs/számla száma
        szamlainfo.setSorszam(gd(dht,"umassbf_frm_ssbf_ev",false)+"/"+gd(dht,"umassbf_frm_ssbf_cs_id_lkp",false)+"/"+gd(dht,"umassbf_frm_ssbf_id_sz",false));
	  	//számla típusa
        szamlainfo.setSzamlatipusa(gd(dht,"umassbf_frm_ssbf_nm_lkp",false));
	  	//fizetési mód
        szamlainfo.setFizmod(gd(dht,"umassbf_frm_ssbf_vp_f_id_lkp",false));
        //pénznem
        szamlainfo.setPenznem(gd(dht,"umassbf_frm_ssbf_pz_id_lkp",false));
        //kiállítás dátuma
        szamlainfo.setKialldatum(gd(dht,"umassbf_frm_ssbf_d_k",false));
        //teljesítés dátuma
        szamlainfo.setTeljdatum(gd(dht,"umassbf_frm_ssbf_d_t",false));
        //fizetési határidő
        szamlainfo.setFizhatarido(gd(dht,"umassbf_frm_ssbf_d_f",false));

        //tetelek
        Tetelek _tetelek = ofa.createTetelek();
        List tetelek = _tetelek.getTetel();
        sz.setTetelek(_tetelek);

        //tetel detailek
        Vector details = (Vector)dht.get("umassbt_frm_ssbt_at_sid_nm_lkp");
        // The number of items follows the size of the product name vector.
        for (int i=0;i< details.size();i++) {
        	Teteltipus tetel = ofa.createTeteltipus();
        	// Items are numbered from 1.
        	tetel.setId(i+1);
        	String termekid=gv(dht,"umassbt_frm_ssbt_at_sid",i);
        	// A line without a product id ("0") aborts the whole structure with
        	// msg_noclosenopmatterconnect, which the catch block turns into null.
        	if (termekid.compareTo("0")==0)
        		throw new Exception("msg_noclosenopmatterconnect");
        	
        	tetel.setTermekid(termekid);
        	tetel.setTermeknev(gv(dht,"umassbt_frm_ssbt_at_sid_nm_lkp",i));
        	tetel.setBesorszam(gv(dht,"umassbt_frm_ssbt_at_sid_vtsz_lkp",i));
        	tetel.setAfaertek(fl(gv(dht,"umassbt_frm_ssbt_afa",i)));
        	tetel.setAfakulcs(in(gv(dht,"umassbt_frm_ssbt_ak",i)));
        	tetel.setBruttoar(fl(gv(dht,"umassbt_frm_ssbt_bar",i)));
        	tetel.setMenny(Fl(gv(dht,"umassbt_frm_ssbt_men",i)));
        	tetel.setMennyegys(gv(dht,"umassbt_frm_ssbt_at_sid_megy_lkp",i));
        	tetel.setNettoar(fl(gv(dht,"umassbt_frm_ssbt_nert",i)));
        	tetel.setNettoegysegar(Fl(gv(dht,"umassbt_frm_ssbt_nar",i)));
        	// The gross unit price is computed as NAR plus NAR*AK/100.
        	tetel.setBruttoegysegar(Fl(c1(gv(dht,"umassbt_frm_ssbt_nar",i),gv(dht,"umassbt_frm_ssbt_ak",i))));
        	tetelek.add(tetel);
        }

        //osszesites = afa arovat.nettoar,.bruttoar ,.afaertek ,.afakulcs
        //		vegosszesites = netto.brutto.afaertek
        Osszesites osszesites = ofa.createOsszesites();
        sz.setOsszesites(osszesites);
        Vegosszegtipus vegosszeg = ofa.createVegosszegtipus();
        osszesites.setVegosszeg(vegosszeg);
        // The totals are parsed as floats; an empty value fails here and returns null.
        vegosszeg.setNettoarossz(Float.valueOf(gd(dht,"umassbf_frm_ssbf_s_ne",false)));
        vegosszeg.setAfaertekossz(Float.valueOf(gd(dht,"umassbf_frm_ssbf_s_af",false)));
        vegosszeg.setBruttoarossz(Float.valueOf(gd(dht,"umassbf_frm_ssbf_s_br",false)));

    	//afarovattipus
        List afarovatok = osszesites.getAfarovat();
        // One tax row per entry, from the per-rate sums of load_uma_bejovoszamla_print.
        Vector afave = (Vector)dht.get("umassbt_frm_ssbt_ak_lkp_ve");
        for (int i=0;i< afave.size();i++) {
        	Afarovattipus afarovat = ofa.createAfarovattipus();
        	afarovat.setId(i+1);
        	afarovat.setNettoar(fl(gv(dht,"umassbt_frm_ssbt_nert_ve",i)));
        	String tmp=gv(dht,"umassbt_frm_ssbt_ak_lkp_ve",i);
        	// The rate text loses its last character before parsing, so a value such as "27%"
        	// gives 27.
        	afarovat.setAfakulcs(in(tmp.substring(0,tmp.length()-1)));
        	afarovat.setAfaertek(fl(gv(dht,"umassbt_frm_ssbt_afa_ve",i)));
        	afarovat.setBruttoar(fl(gv(dht,"umassbt_frm_ssbt_bar_ve",i)));
        	afarovatok.add(afarovat);
        }
    	} catch (Exception e){
    		sc.log("CreateEszamlaStructure error:" , e );
    		// Any failure while building gives null instead of a partial structure.
    		sz=null;
    	}
    	
        return sz;
    }
//-----------------------------------------------------
    public String gd(Hashtable ht,String key,boolean zero) {
    	// Shorthand for getHtData.
    	return getHtData(ht,key,zero);
    }

	public String gv(Hashtable ht,String key,int i) {
		// Returns element i of the vector stored under key; a missing key or an index out of range
		// throws.
		return (String)((Vector)ht.get(key)).elementAt(i);
	}

	public Float Fl(String value) {
		// Returns a boxed Float; an unparsable value throws NumberFormatException.
		return Float.valueOf(value);
	}
	public float fl(String value) {
		return Float.valueOf(value).floatValue();
	}
	public int in(String value) {
		// Parses an int; an unparsable value throws NumberFormatException.
		return Integer.valueOf(value);
	}
	public String c1(String nar,String ak) {
		// Gross unit price from a net price and a rate in percent: "100" and "27" give "127.0".
		return String.valueOf(fl(nar)+fl(nar)*fl(ak)/100);
	}

    public String getHtData(Hashtable ht, String key, boolean zero) {
        // The empty result is "0" when zero is true and "" otherwise.
        String empty = zero ? new String("0") : new String("");
        // A missing key, a null value or an empty text all give the empty result; a non-String
        // value fails in the cast.
        if (!ht.containsKey(key)) {
            return empty;
        }
        String data = (String) ht.get(key);
        if (data != null) {
            if (data.length() != 0) {
                return data;
            } else {
                return empty;
            }
        } else {
            return empty;
        }
    }

    public QueryResponse load_uma_bejovoszamla_print(Connection c, Hashtable ht) {
        // Loads everything a printout needs into one table: header row, lines as column vectors,
        // per-rate sums, partner lookups, recomputed totals and the restricted-form data, plus the
        // print template under "lob".
        QueryResponse qr = new QueryResponse();
        String lkpSql = null;
        try {
            uma_bejovoszamla inSzamla = new uma_bejovoszamla((Hashtable) ht.get("head"));
            Hashtable in_ht = inSzamla.getHt();
            Hashtable in_fejConvTable = inSzamla.getconvTable();
            Hashtable in_tetelConvTable = new uma_bejovoszamla_tetel().getconvTable();
            Hashtable head;
            storeSessionParam(ht, in_ht);
            // The header id and the template id lob_id are both required.
            if (inSzamla.get_umassbf_frm_ssbf_id() == null) {
                throw new Exception("empty_parameter");
            }
            if (ht.get("lob_id") == null) {
                throw new Exception("empty_parameter");
            }
            Tools.getdefaultcurrencystr(c, ht);
            // A missing iscommit, or "1", switches autocommit on; uma_create_eszamla sends "0" to
            // keep its transaction open.
            if (ht.get("iscommit") == null || ht.get("iscommit").equals("1")) {
                c.setAutoCommit(true);
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The header columns come back under the converted header key names.
            head = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID,"
                    + "A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID,A.VP_SZ_ID,A.VP_T_ID,A.VP_F_ID,A.V_UI,A.HV,"
                    + "to_char(A.D_L,'{dateformat}') AS D_L,to_char(A.D_K,'{dateformat}') AS D_K,"
                    + "to_char(A.D_T,'{dateformat}') AS D_T,to_char(A.D_F,'{dateformat}') AS D_F,"
                    + "to_char(A.D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,A.SIG,A.ID_U,A.HNT,"
                    + "A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,A.KIEO,to_char(A.KIED,'{dateformat}') AS KIED," 
                    + "TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
                    + "VALN_CURF,VALT_CURF,VALB_CURF,CRF,to_char(DCLF,'{dateformat}') AS DCLF,IDC_L,ID_UDCLF,"
                    + "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 "
                    + ",SZ.SC AS CS_ID_LKP,B.{lang} AS PZ_ID_LKP"
                    + " FROM {session_schema}.UMA_SSBF A"
                    + " LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umassbf_frm_ssbf_id}"
                    + " LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umassbf_frm_ssbf_id}"
                    + " WHERE  A.ID = {umassbf_frm_ssbf_id}", in_ht), in_fejConvTable);
            
            // executeQuery_cols returns one vector per column, so each line field becomes a list
            // indexed by line number.
            Hashtable details = SQLE.executeQuery_cols(dbl_sqltxt.decoder("SELECT M.N AS CNAME, M.ID AS AT_TID,M.CD AS CODE_LKP,"
                    + " P.M_SID AS AT_SID, R1.{lang} AS ME_LKP, R2.{lang} AS VTSZ_LKP, SUBSTR(R3.{lang},1,LENGTH(R3.{lang})-1) AS TAX_LKP ,"
                    + " R4.{lang} AS ENV_LKP,"
                    + " T.ID AS ID, ID_SZ,P_CSZ,P_KAT, P.NM AS P_CN, P.PCSZ AS P_PCSZ, P.MEEGYS_ID AS MEEGYS_ID,"
                    + " P2.NM AS KSZN_ID_LKP, P3.NM AS GGYN_ID_LKP,"
                    + " C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,to_char(T.MD, '{timeformat}') AS MD,T.ID_U,AK "
                    + ",TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,to_char(DCL,'{dateformat}') AS DCL,"
                    + "VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,to_char(DCLF,'{dateformat}') AS DCLF,ID_UDCLF,"
                    + "TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,"
                    + "VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,"
                    + "C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,"
                    + "to_char(D1,'{dateformat}') AS D1,to_char(D2,'{dateformat}') AS D2,to_char(D3,'{dateformat}') AS D3,"
                    + "to_char(D4,'{dateformat}') AS D4,to_char(D5,'{dateformat}') AS D5"
                    + " FROM {session_schema}.UMA_SSBT T"
                    + " LEFT JOIN {session_schema}.UMA_PMTR P ON T.P_CSZ = P.ID"
                    + " LEFT JOIN {session_schema}.STK_M M ON P.M_SID = M.SID AND  M.IV=1"
                    + " LEFT JOIN {session_schema}.ALL_REG R1 ON M.ME = R1.ID "
                    + " LEFT JOIN {session_schema}.ALL_REG R2 ON M.VTSZ = R2.ID"
                    + " LEFT JOIN {session_schema}.ALL_REG R3 ON M.TAX = R3.ID"
                    + " LEFT JOIN {session_schema}.ALL_REG R4 ON M.ENV = R4.ID"
                    + " LEFT JOIN {session_schema}.UMA_PMTR P2 ON T.KSZN_ID = P2.ID"
                    + " LEFT JOIN {session_schema}.UMA_PMTR P3 ON T.GGYN_ID = P3.ID"
                    + " WHERE T.ID_SZ = {umassbf_frm_ssbf_id} ", in_ht), in_tetelConvTable);
            // The line vectors are merged into the header table.
            head.putAll(details);
            
            // One row per VAT rate, labelled as AK followed by '%' and ordered by AK.
            lkpSql = "SELECT CAST(AK AS VARCHAR)||'%' AS SUM_AK, SUM(NERT) AS SUM_NERT,"
                           + " SUM(AFA) AS SUM_AFA, SUM(BAR) AS SUM_BAR"
                           + " FROM {session_schema}.UMA_SSBT"
                           + " WHERE ID_SZ = {umassbf_frm_ssbf_id}"
                           + " GROUP BY AK ORDER BY AK";
            // The per-rate sums are merged as further vectors.
            Hashtable sumVectors = SQLE.executeQuery_cols(dbl_sqltxt.decoder(lkpSql,head), in_tetelConvTable); 
            head.putAll(sumVectors);
            
            lkpSql = "SELECT L1.ID AS V_UI," +
            		"L1.FN AS V_UI_LKP," +
            		"L2.FN AS ID_U_LKP," +
            		"KP1.ID AS KP_TID," +
            		"KP1.N AS KP_SID_NM_LKP," +
            		"KT1.VAL AS KP_SID_ASZ_LKP," +
            		"KT2.VAL AS KP_SID_CJSZ_LKP," +
            		"KT3.VAL AS KP_SID_KASZ_LKP," +
            		"KTA1.ID AS KP_A_ID," +
            		"KTA1.Z AS KP_A_ID_Z_LKP," +
            		"KTA1.V AS KP_A_ID_V_LKP," +
            		"KTA1.U AS KP_A_ID_U_LKP," +
            		"KTA1.Z||' '||KTA1.V||' '||KTA1.U AS KP_A_ID_CIM_LKP," +
            		"KTT1.ID AS KP_SZ_ID," +
            		"KTT1.VAL AS KP_SZ_ID_VAL_LKP," +
            		"KTT2.ID AS KP_T_ID," +
            		"KTT2.VAL AS KP_T_ID_VAL_LKP," +
            		
            		"VP1.ID AS VP_TID," +
            		"VP1.N AS VP_SID_NM_LKP," +
            		"VT1.VAL AS VP_SID_ASZ_LKP," +
            		"VT2.VAL AS VP_SID_CJSZ_LKP," +
            		"VT3.VAL AS VP_SID_KASZ_LKP," +
            		"VTA1.ID AS VP_A_ID," +
            		"VTA1.Z AS VP_A_ID_Z_LKP," +
            		"VTA1.V AS VP_A_ID_V_LKP," +
            		"VTA1.U AS VP_A_ID_U_LKP," +
            		"VTA1.Z||' '||VTA1.V||' '||VTA1.U AS VP_A_ID_CIM_LKP," +
            		"VTT1.ID AS VP_SZ_ID," +
            		"VTT1.VAL AS VP_SZ_ID_VAL_LKP," +
            		"VTT2.ID AS VP_T_ID," +
            		"VTT2.VAL AS VP_T_ID_VAL_LKP" +
            		
            		" FROM (SELECT 1 AS DM FROM {session_schema}.UMA_PAR WHERE ID=1) AS D" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_v_ui}) AS L1 ON D.DM=L1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, FN FROM {session_schema}.LAW_U WHERE ID = {umassbf_frm_ssbf_id_u}) AS L2 ON D.DM=L2.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_kp_tid}) AS KP1 ON D.DM=KP1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS KT1 ON D.DM=KT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS KT2 ON D.DM=KT2.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_kp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS KT3 ON D.DM=KT3.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_kp_a_id}) AS KTA1 ON D.DM=KTA1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_sz_id}) AS KTT1 ON D.DM=KTT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_kp_t_id}) AS KTT2 ON D.DM=KTT2.DM" +
            		
            		" LEFT JOIN (SELECT 1 AS DM, ID, N FROM {session_schema}.STK_P WHERE ID = {umassbf_frm_ssbf_vp_tid}) AS VP1 ON D.DM=VP1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'taxnumber') AS VT1 ON D.DM=VT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'traderegisternumber') AS VT2 ON D.DM=VT2.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, VAL FROM {session_schema}.ALL_REG A, {session_schema}.STK_PGR_A B, {session_schema}.STK_PGR_AV C"
            		+ " WHERE C.ID_E = {umassbf_frm_ssbf_vp_tid} AND C.ID_A = B.ID AND B.ID_REG = A.ID AND A.IDC = 'eutaxnumber') AS VT3 ON D.DM=VT3.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, Z, V, U FROM {session_schema}.STK_P_AD WHERE ID = {umassbf_frm_ssbf_vp_a_id}) AS VTA1 ON D.DM=VTA1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_sz_id}) AS VTT1 ON D.DM=VTT1.DM" +
            		" LEFT JOIN (SELECT 1 AS DM, ID, VAL FROM {session_schema}.STK_PGR_AV WHERE ID = {umassbf_frm_ssbf_vp_t_id}) AS VTT2 ON D.DM=VTT2.DM ";
            		
            // The lookup placeholders are filled from the loaded header row.
            Hashtable lkpHead = SQLE.executeQuery_row(dbl_sqltxt.decoder(lkpSql, head), in_fejConvTable);
            // The session values are copied into the header table, which getSumData needs for its
            // queries.
            storeSessionParam(ht, head);
            // The totals in the print data are recomputed from the lines, overwriting the stored
            // S_NE, S_AF and S_BR; the result code is not checked.
            getSumData(SQLE, head, c);
            if (!lkpHead.isEmpty()) {
                head.putAll(lkpHead);
            }
            // A failed restricted-form query returns that response without print data.
            qr = get_szigoru(SQLE, qr, ht, (String) head.get("umassbf_frm_ssbf_ev"));
            if (!qr.isSuccess()) {
                return qr;
            }
            // The print template is ALL_LOB row lob_id with IV=1.
            Hashtable lob_data = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT MDL, IDC, CMT, LOB FROM {session_schema}.ALL_LOB WHERE ID = {lob_id} AND IV=1", ht));
            qr.addElement("lob", lob_data.get("lob"));
            qr.addElement("printdata", head);
            qr.setSuccess(true);
        }
        catch (Exception e) {
            // Errors are logged only when SQL debugging is on.
            if (prov_Servlet.sqldebug) {
                prov_Logger.log(" error ", e);
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    // bejovo szamla helyesbitese ('head_id': lezart fej): a helyesbito fej (UMA_SSBF) az eredeti negalt osszegeivel,
    // HV-ben az eredeti kulso sorszamaval; tetelei a tetelenkenti helyesbitesekkel kerulnek ra (id_correct_head);
    // valasz: newid
    public QueryResponse correct(Connection c, Hashtable ht) {
        // The bill state and new-header SQL come from dbl_sqltxt2.
        return correct_head(c, ht, dbl_sqltxt2.UMA_GET_BEJOVOSZAMLA_STATE, dbl_sqltxt2.UMA_BEJOVOSZAMLA_CORRECT_FEJ_NEW);
    }

    // a bejovo szamla es a bejovo szallitolevel (uma_slb_services.correct) helyesbito feje: 'head_id' allapota a
    // stateSql-lel (nincs: uma_nodata, 0: uma_correct_bill_not_closed), az uj fej a newHeadSql-lel; valasz: newid
    static QueryResponse correct_head(Connection c, Hashtable ht, String stateSql, String newHeadSql) {
        // Shared by bill and delivery note corrections; the SQL texts decide which tables are read
        // and written.
        QueryResponse qr = new QueryResponse();
        try {
            // head_id is required.
            if (ht.get("head_id") == null) throw new Exception("empty_parameter");
            // head_id is normalised to a plain integer before it enters the SQL: " 0042 " becomes
            // "42", and a non-integer value ends in the catch block.
            ht.put("head_id", String.valueOf(Long.parseLong(String.valueOf(ht.get("head_id")).trim())));
            ht.put("newmoddate", ht.get("systemdate"));
            Hashtable parht = new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_list", "'umasskf_frm_correctnumber'");
            // A missing language table is skipped, so the correction number label is simply left
            // out.
            Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
            if (langht != null) ht.putAll(langht);
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The state query decides whether the header may be corrected.
            String state = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(stateSql, ht));
            if (state == null) throw new Exception("uma_nodata");
            if ("0".equals(state)) throw new Exception("uma_correct_bill_not_closed");
            // executeInsert returns the new header id; zero or less counts as failure.
            long lret = SQLE.executeInsert(dbl_sqltxt.decoder(newHeadSql, ht));
            if (lret <= 0) throw new Exception("msg_dbopfailed");
            // The new header id is returned only after the commit.
            c.commit();
            qr.addElement("newid", String.valueOf(lret));
        } catch (Exception e) {
            sc.log("correct error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {}
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } finally {
            try {
                // Autocommit is switched back on whatever the outcome, after the commit or
                // rollback above.
                c.setAutoCommit(true);
            } catch (SQLException e1) {}
        }
        return qr;
    }
}
