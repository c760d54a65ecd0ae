package teltavel;

import datastore.uma_revalid;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

/*This class is a UMA_SSBF system services class to handle validations,
 */

public class uma_ssb_services {
    static prov_Logger sc;
    String module_name = "UMA_SSBF";
    uma_utils ut = new uma_utils();
    uma_revalid rvd = new uma_revalid();
    boolean gCommit = true;

    public void setgCommit(boolean b){
        this.gCommit = b;
    }
    public boolean getgCommit() {
        return this.gCommit;
    }


    private void storeSessionParam(Hashtable in, Hashtable out) {
        out.put("session_userid", in.get("session_userid"));
        out.put("session_sessionid", in.get("session_sessionid"));
        out.put("lang", in.get("lang"));
        out.put("session_schema", in.get("session_schema"));
        out.put("systemdate", in.get("systemdate"));
        out.put("dateformat", in.get("dateformat"));
        out.put("timeformat", in.get("timeformat"));
        if (in.containsKey("newmoddate")) {
            out.put("newmoddate", in.get("newmoddate"));
        }
    }

    public QueryResponse check_kulsosorszam(Connection c, Hashtable data) {
        QueryResponse qr = new QueryResponse();
        String[] par = { "partnersid", "kulsosorszam", "ev", "id" };
        try {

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
            qr.addElement("ret", count);
        } catch (Exception e) {
            sc.log(" error", e);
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
    
    public QueryResponse correct_price(Connection c, Hashtable data) {
        
        QueryResponse qr = new QueryResponse();
        Hashtable priceht = new Hashtable();
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           
            data.put("tetel_id", data.get("id_item"));
            data.put("newmoddate", data.get("systemdate"));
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
                            + "CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN LAR ELSE {right_price} END,"
                            + "BON,"
                            + "CASE WHEN BSZ IS NOT NULL OR BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,2) ELSE 0 END,"
                            + "CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN ROUND({right_price}-LAR,2) ELSE 0 END,"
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
            if (lret <= 0) {
                throw new Exception("msg_dbopfailed");
            }
            data.put("id_item_new", String.valueOf(lret));
            data.put("umassbt_frm_ssbt_id", String.valueOf(lret));
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(""
                    + "UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},"
                    + "MD = to_timestamp('{newmoddate}','{timeformat}') "  
                    + "WHERE ID_BI={id_item}"
                    ,data));
            if (ret < 0) {
                throw new Exception("msg_dbopfailed");
            }
            Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder(""
                    + "SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, "
                    + "CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,"
                    + "CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  "
                    + "FROM  {session_schema}.UMA_SSBT "
                    + "WHERE ID_SZ = {id_correct_head}",data));
            if (sumht == null) {
                throw new Exception("msg_dbopfailed");
            }
            data.putAll(sumht);
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(""
                    + "UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},"
                    + "S_AF = {umassbf_frm_ssbf_s_af},"
                    + "S_BR = {umassbf_frm_ssbf_s_br},"
                    + "MD = to_timestamp('{systemdate}','{timeformat}') "
                    + "WHERE ID = {id_correct_head}"
                    ,data));
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }
            c.commit();
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(""
                    + "SELECT CAST(OFI.ID_DI AS VARCHAR) AS ID "
                    + "FROM {session_schema}.UMA_SSBT SSBT "
                    + "JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=SSBT.ID "
                    + "JOIN {session_schema}.UMA_SLBT SLBT ON OFI.ID_DI=SLBT.ID "
                    + "WHERE SSBT.ID={umassbt_frm_ssbt_id} AND SLBT.NAR<>SSBT.NAR"
                    ,data));
            while (rs != null && rs.next()) {
                priceht.put(rs.getString(1), data.get("right_price"));
            }
            /////Szállítólevélsor számlázása///////
            Enumeration en = priceht.keys();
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

}
