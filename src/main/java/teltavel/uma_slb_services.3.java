package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slb_services {

    static prov_Logger sc;

    /**
     * Copies the item row into the correction head with the changed netto quantity,
     * releases or reduces the linked OFI_C rows and recalculates the head totals,
     * all inside one transaction.
     */
    public QueryResponse correct_netto_egysoros(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        try {
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            requireInteger(ht, "id_item");
            requireInteger(ht, "id_head");
            requireInteger(ht, "id_correct_head");

            //valtozas beolvasasa, ellenorzese
            BigDecimal bdChangeNetto = new BigDecimal(String.valueOf(ht.get("change_netto")).trim());
            ht.put("change_netto", bdChangeNetto.toPlainString());
            if (bdChangeNetto.compareTo(new BigDecimal("0")) == 0) {
                throw new Exception("umassbf_correct_2_3_1_notzero");
            }
            // The zero check runs on the unrounded value, so an input such as -0.001 passes it and
            // is rounded here to 0.00; the sign check below then rejects it as not a decrease.
            bdChangeNetto = bdChangeNetto.setScale(2, BigDecimal.ROUND_HALF_UP);
            // remaining amount to take off the OFI_C rows, as a positive value
            BigDecimal bdRemain = new BigDecimal(bdChangeNetto.negate().toString());
            // Only a decrease is allowed. A positive value has already been written back into ht
            // by this point, but the exception rolls the whole transaction back.
            if (bdChangeNetto.compareTo(new BigDecimal("0")) >= 0) {// only a decrease is allowed
                throw new Exception("umaslbf_correct_2_3_1_gtzero");
            }
            // netto_part holds the decrease as a positive number so that the OFI_C queries can
            // compare it with NET and subtract it from NET directly.
            ht.put("netto_part", bdChangeNetto.multiply(new BigDecimal("-1")).toString());

            //copy item row
            ht.put("id_tetel", ht.get("id_item"));
            ht.put("newmoddate", ht.get("systemdate"));
            // The copy goes to the correction head with MEN set to the negative change. Amounts
            // are recomputed from NAR and AK, and the quantities are scaled by change/MEN. C3 and
            // C4 keep the origin head and item ids.
            long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLBT (ID,ID_SZ,P_CSZ, P_KAT, C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) SELECT GEN_ID(S_UMA_SLBT),{id_correct_head},P_CSZ, P_KAT, C_EGY,{change_netto}, MEB/MEN*{change_netto},MNS,KSZN_ID,ROUND(KSZDB/MEN*{change_netto},0),GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,ROUND({change_netto}*NAR,2),ROUND({change_netto}*NAR*AK/100,2),ROUND({change_netto}*NAR,2)+ROUND({change_netto}*NAR*AK/100,2),HNT,MD,ID_U,AK,TY_LOC,NPCMT,VALN_CUR/MEN*{change_netto},VALT_CUR/MEN*{change_netto},VALB_CUR/MEN*{change_netto},CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,{id_head},{id_item},C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 FROM {session_schema}.UMA_SLBT WHERE ID={id_item}", ht));
            if (lret > 0) {
                ht.put("id_item_new", String.valueOf(lret));
            } else {
                throw new Exception("msg_dbopfailed");
            }

            // a single OFI_C row large enough to cover the decrease
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE NET>={netto_part} AND ID_DI={id_item} ORDER BY NET", ht));
            if (rs != null && rs.next()) {
                String id_ofi = rs.getString("id");
                String netto = rs.getString("netto");
                ht.put("id_ofi", id_ofi);
                BigDecimal bdOfiNetto = new BigDecimal(netto);
                // An exact match unlinks the row entirely instead of leaving it with NET 0.
                if (bdRemain.compareTo(bdOfiNetto) == 0) { //egyenlo
                    int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}", ht));
                    if (ret > 0) {
                        //ok
                    } else {
                        throw new Exception("msg_dbopfailed");
                    }
                } else {
                    //kisebb
                    int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
                    // Zero updated rows is accepted here, unlike the unlink branch, which requires
                    // at least one.
                    if (ret >= 0) {
                        //ok
                    } else {
                        throw new Exception("msg_dbopfailed");
                    }
                }
            } else { //tobb darab talan
                // No single row is large enough, so the rows are consumed from the largest down.
                // If all of them together are smaller than the decrease, the loop simply ends with
                // bdRemain left over, and no error is raised.
                rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(NET AS VARCHAR) AS netto FROM {session_schema}.OFI_C WHERE ID_DI={id_item} ORDER BY NET DESC", ht));
                if (rs != null) {
                    while (rs != null && rs.next()) {
                        String id_ofi = rs.getString("id");
                        String netto = rs.getString("netto");
                        BigDecimal bdOfiNetto = new BigDecimal(netto);
                        sc.log("-----------------------------------id_ofi=" + id_ofi + " netto=" + netto);
                        ht.put("id_ofi", id_ofi);
                        // A row smaller than the remainder is released whole, and its NET is taken
                        // off the remainder before the next row is read.
                        if (bdRemain.compareTo(bdOfiNetto) > 0) {//nagyobb a remain mint ofi-ben
                            sc.log("----------------------------------nagyobb a remain = " + bdRemain);
                            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET ID_DH=NULL,ID_DI=NULL,MD = to_timestamp('{newmoddate}','{timeformat}')  WHERE ID={id_ofi}", ht));
                            if (ret > 0) {
                                //ok
                            } else {
                                throw new Exception("msg_dbopfailed");
                            }
                            bdRemain = bdRemain.subtract(bdOfiNetto);
                            continue;
                        } else {
                            sc.log("----------------------------------kisebb a remain = " + bdRemain);
                            // netto_part is overwritten with the leftover, so the last row is
                            // reduced only by what remains of the decrease.
                            ht.put("netto_part", bdRemain.toString());
                            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_C SET NET=NET-{netto_part},MD = to_timestamp('{newmoddate}','{timeformat}') WHERE ID_DI={id_item} AND ID={id_ofi}", ht));
                            if (ret >= 0) {
                                //ok
                            } else {
                                throw new Exception("msg_dbopfailed");
                            }
                            break;
                        }
                    }
                }
            }

            //get fejlec netto,afa,bar stats
            Hashtable sumht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SUM(NERT),0) AS VARCHAR) AS umassbf_frm_ssbf_s_ne, CAST(COALESCE(SUM(AFA),0) AS VARCHAR) AS umassbf_frm_ssbf_s_af,CAST(COALESCE(SUM(BAR),0) AS VARCHAR) AS umassbf_frm_ssbf_s_br  FROM  {session_schema}.UMA_SLBT WHERE ID_SZ = {id_correct_head}", ht));
            if (sumht == null) {
                throw new Exception("msg_dbopfailed");
            }
            ht.putAll(sumht);

            //update fejlec
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLBF SET S_NE = {umassbf_frm_ssbf_s_ne},S_AF = {umassbf_frm_ssbf_s_af},S_BR = {umassbf_frm_ssbf_s_br},MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID = {id_correct_head}", ht));
            // The correction head must exist; if it is missing, the whole correction is rolled
            // back.
            if (ret <= 0) {
                throw new Exception("msg_dbopfailed");
            }

            // Nothing is committed until the head totals are written, so a failure at any step
            // leaves no partial copy or OFI_C change behind.
            c.commit();
        } catch (Exception e) {
            sc.log("correct_netto_egysoros error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            // Some exceptions carry no message, so the exception text is returned instead.
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");

        }
        return qr;
    }

    private static void requireInteger(Hashtable ht, String key) {
        // This is used only for its NumberFormatException. A missing key becomes "null", which
        // also fails, and the ids are checked before they are placed into the SQL text.
        Long.parseLong(String.valueOf(ht.get(key)));
    }
}
