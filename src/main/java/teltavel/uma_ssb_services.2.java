package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_ssb_services {
    static prov_Logger sc;

    public QueryResponse correct_priceandnetto(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Hashtable priceht = new Hashtable();
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            ht.put("id_tetel", ht.get("id_item"));
            ht.put("newmoddate", ht.get("systemdate"));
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
            if (ret <= 0) throw new Exception("msg_dbopfailed");

            //insert the item again with the corrected price and the partial netto
            long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SSBT (" +
                    "ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR," +
                    "CB,CL,CR,CU,ID_UDCL,DCL,VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1," +
                    "ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
                    "SELECT GEN_ID({session_schema}.S_UMA_SSBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{netto_part}, ROUND(MEB*{netto_part}/MEN,2),MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,"+
                    "CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN LAR ELSE {right_price} END,BON,CASE WHEN BSZ IS NOT NULL OR BSZ<>0 THEN ROUND(({right_price}-LAR)*100/LAR,0) ELSE 0 END,"+
                    "CASE WHEN BERT IS NOT NULL OR BERT<>0 THEN {right_price}-LAR ELSE 0 END,{right_price},"+
                    "ROUND({right_price}*{netto_part},2),ROUND({right_price}*{netto_part}*AK/100,2),ROUND({right_price}*{netto_part},2)+ROUND({right_price}*{netto_part}*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,"+
                    "ROUND(VALN_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALT_CUR*{right_price}/NAR*{netto_part}/MEN,2),ROUND(VALB_CUR*{right_price}/NAR*{netto_part}/MEN,2),CB,CL,CR,CU,ID_UDCL,DCL,"+
                    "VALN_CURF,VALT_CURF,VALB_CURF,CRF,CUF,DCLF,ID_UDCLF,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,"+
                    "ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,{id_item},{id_head},C3,C5,C4,"+
                    "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
            if (lret <= 0) throw new Exception("msg_dbopfailed");
            ht.put("id_item_new", String.valueOf(lret));
            ht.put("umassbt_frm_ssbt_id", String.valueOf(lret));

            //update part of OFI_C
            BigDecimal bdPartNetto = new BigDecimal((String)ht.get("netto_part"));
            BigDecimal bdRemain = new BigDecimal((String)ht.get("netto_part"));
            String orignetto = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(MEN AS VARCHAR) AS netto FROM {session_schema}.UMA_SSBT WHERE ID={id_item}",ht));
            BigDecimal bdOrigNetto = new BigDecimal(orignetto);
            if (bdPartNetto.abs().compareTo(bdOrigNetto.abs()) >0) throw new Exception("umassbf_correct_2_3_3_ltnetto");
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE "+
                                            "NET>={netto_part} AND ID_BI={id_item} ORDER BY NET" , ht));
            if (rs == null || !rs.next()) {
                //get biggest OFI_C.NET
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE "+
                                                "ID_BI={id_item} ORDER BY NET DESC" , ht));
                if (rs==null) throw new Exception("msg_dbopfailed");
                while (rs != null && rs.next()) {
                    String id_ofi = rs.getString("id");
                    String netto = rs.getString("netto");
                    BigDecimal bdOfiNetto = new BigDecimal(netto);
                    sc.log("-----------------------------------id_ofi=" + id_ofi + " netto=" + netto);
                    ht.put("id_ofi", id_ofi);

                    if (bdRemain.compareTo(bdOfiNetto) > 0){
                        //larger remain netto
                        sc.log("----------------------------------nagyobb a remain = " + bdRemain);
                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') " +
                                            "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                        if (ret <= 0) throw new Exception("msg_dbopfailed");
                        bdRemain = bdRemain.subtract(bdOfiNetto);
                    } else {
                        sc.log("----------------------------------kisebb a remain = " + bdRemain);
                        ht.put("netto_part", bdRemain.toString());
                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-({netto_part}),MD = to_timestamp('{newmoddate}','{timeformat}') " +
                                "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                        if (ret < 0) throw new Exception("msg_dbopfailed");
                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO public.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,id_bh,id_bi,id_dh,id_di,id_mh,id_mi,"+
                                        "id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),"+
                                        "p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_dh,id_di,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,"+
                                        "to_timestamp('{systemdate}','{timeformat}'),"+
                                        "ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_BI={id_item}", ht));
                        if (ret < 0) throw new Exception("msg_dbopfailed");
                        break;
                    }
                }
            } else {
                //right id found
                String id_ofi = rs.getString("id");
                String netto = rs.getString("netto");
                ht.put("id_ofi", id_ofi);
                BigDecimal bdOfiNetto = new BigDecimal(netto);
                if (bdRemain.compareTo(bdOfiNetto) == 0 ) {
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_BH={id_correct_head},ID_BI={id_item_new},MD = to_timestamp('{newmoddate}','{timeformat}') " +
                                        "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                    if (ret <= 0) throw new Exception("msg_dbopfailed");
                } else {
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-({netto_part}),MD = to_timestamp('{newmoddate}','{timeformat}') " +
                            "WHERE ID_BI={id_item} AND ID={id_ofi}",ht));
                    if (ret < 0) throw new Exception("msg_dbopfailed");
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder("INSERT INTO public.ofi_c (id,p_sid,pm_sid,m_sid,net,id_oh,id_oi,id_bh,id_bi,id_dh,id_di,id_mh,id_mi,"+
                                    "id_fh,id_fi,ed,b_ty,ism,md,ir,iv,ty,ty_i,nr_o,st_o) SELECT nextval('S_OFI_C'),"+
                                    "p_sid,pm_sid,m_sid,{netto_part},id_oh,id_oi,{id_correct_head},{id_item_new},id_dh,id_di,id_mh,id_mi,id_fh,id_fi,ed,b_ty,ism,"+
                                    "to_timestamp('{systemdate}','{timeformat}'),"+
                                    "ir,iv,ty,ty_i,nr_o,st_o FROM {session_schema}.OFI_C WHERE ID= {id_ofi} AND ID_BI={id_item}", ht));
                    if (ret < 0) throw new Exception("msg_dbopfailed");
                }
            }

            Hashtable sumht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, "+
                                "CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  "+
                                "FROM  {session_schema}.UMA_SSBT WHERE ID_SZ = {id_correct_head}", ht));
            if (sumht==null) throw new Exception("msg_dbopfailed");
            ht.putAll(sumht);
            ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SSBF SET S_NE = {umassbf_frm_ssbf_s_ne},"+
                                "S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}')"+
                                " WHERE ID = {id_correct_head}", ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");
            c.commit();

            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(OFI.ID_DI AS VARCHAR) AS ID FROM {session_schema}.UMA_SSBT SSBT " +
                          "JOIN {session_schema}.OFI_C OFI ON OFI.ID_BI=SSBT.ID "+
                          "JOIN {session_schema}.UMA_SLBT SLBT ON OFI.ID_DI=SLBT.ID WHERE SSBT.ID={umassbt_frm_ssbt_id} AND SLBT.NAR<>SSBT.NAR",ht));
            while (rs!=null && rs.next()){
                priceht.put(rs.getString(1), ht.get("right_price"));
            }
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

    private static void requireNumber(Hashtable ht, String key) {
        new BigDecimal(String.valueOf(ht.get(key)));
    }
}
