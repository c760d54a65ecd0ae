package teltavel;
import datastore.uma_offr;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_offr_services {
    static prov_Logger sc;

    private int int_sto_del_storeoccup(dbl_sqlexecute SQLE, Hashtable in_ht, String function) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable ht = new Hashtable();
        Hashtable ansht = null;

        try {
            if (function.compareTo("DELETEALL") == 0) {
                ht.put("systemdate", in_ht.get("newmoddate"));
                ht.put("umaoffr_id", in_ht.get("umaoffr_frm_offr_id"));
                ht.putAll(in_ht);
                ansht = stosrv.sub_drop_storeoccupall(SQLE, ht);
            } else if (function.compareTo("DELETE") == 0) {
                ht.put("systemdate", in_ht.get("newmoddate"));
                ht.put("umaoffr_id", in_ht.get("umaofft_frm_offt_id_sz"));
                ht.put("matter_sid", in_ht.get("umaofft_frm_offt_at_sid"));
                ht.putAll(in_ht);
                ansht = stosrv.sub_drop_storeoccup_matter(SQLE, ht);
            } else {
                return -1;
            }
        } catch (Exception e) {
            sc.log(in_ht.get("umaoffr_frm_offr_id").toString());
            sc.log(e.toString());

            return -1;
        }

        return ((Boolean)ansht.get("ret")).booleanValue() ? 1 : -1;
    }

    private int int_sto_new_prostore(Connection c, Hashtable in_ht) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable pht = new Hashtable();
        Hashtable ansht = null;

        pht.putAll(in_ht);
        pht.put("projid", in_ht.get("umaoffr_frm_offr_id"));
        pht.put("note", in_ht.get("umaoffr_frm_offr_nms"));
        pht.put("projmanid", in_ht.get("umaoffr_frm_offr_id_man"));
        pht.put("munkavezid", in_ht.get("umaoffr_frm_offr_id_kiv"));
        ansht = stosrv.new_projstore(c, pht);

        if (((Boolean)ansht.get("ret")).booleanValue()) {
            return Integer.parseInt((String)ansht.get("newstoreid"));
        } else {
            return -1;
        }
    }

    private int int_sto_mod_prostore(Connection c, Hashtable in_ht) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable pht = new Hashtable();
        Hashtable ansht = null;

        pht.putAll(in_ht);
        pht.put("projid", in_ht.get("umaoffr_frm_offr_id"));
        pht.put("projmanid", in_ht.get("umaoffr_frm_offr_id_man"));
        pht.put("munkavezid", in_ht.get("umaoffr_frm_offr_id_kiv"));
        ansht = stosrv.mod_projstore_user(c, pht);

        if (((Boolean)ansht.get("ret")).booleanValue()) {
            return 1;
        } else {
            return -1;
        }
    }

    private int int_sto_close_prostore(Connection c, Hashtable in_ht) {
        bl_sto_services stosrv = new bl_sto_services();
        Hashtable pht = new Hashtable();
        Hashtable ansht = null;

        pht.putAll(in_ht);

        pht.put("projid", in_ht.get("umaoffr_frm_offr_id"));
        pht.put("partnersid", in_ht.get("umaoffr_frm_offr_p_sid"));
        pht.put("partnerid", in_ht.get("umaoffr_frm_offr_p_tid"));
        pht.put("umaskfid", in_ht.get("umaoffr_frm_offr_id_sskf"));
        pht.put("umasknr", in_ht.get("umaoffr_frm_offr_sskf_nr"));
        pht.put("umaskfnote", in_ht.get("umaoffr_frm_offr_close_note"));

        ansht = stosrv.projstore_close(c, pht);

        if (((Boolean)ansht.get("ret")).booleanValue()) {
            return 1;
        } else {
            return -1;
        }
    }

    public QueryResponse print_uma_offr_fej(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        int ret = 0;

        try {
            uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));  
            Hashtable in_ht = inOffr.getHt();
            this.storeSessionParam(ht, in_ht);
        
            if (inOffr.get_umaoffr_frm_offr_id() == null )
            {
               throw new Exception("empty_parameter");
            }               

            c.setAutoCommit(true);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            if (ret > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }
        } catch (Exception e) {
            sc.log(e.toString());

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse new_uma_offt(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Vector out_NewId = new Vector();

        Vector needCol = new Vector();
        String sqlString = "INSERT INTO {session_schema}.UMA_OFFT (ID,ID_SZ,AT_SID,AT_TID,P_SID," + 
            "P_TID,ME,ERT,SZ_ERT,RA_ERT,MD,ID_UM,SZ_ID,RA_ID, S_ERT, PC, KERT, CMT) VALUES (GEN_ID({session_schema}.S_UMA_OFFT)," + 
            "{umaofft_frm_offt_id_sz},{umaofft_frm_offt_at_sid},{umaofft_frm_offt_at_tid},{umaofft_frm_offt_p_sid},{umaofft_frm_offt_p_tid}," + 
            "{umaofft_frm_offt_me},{umaofft_frm_offt_ert}, {umaofft_frm_offt_sz_ert}, {umaofft_frm_offt_ra_ert},  to_timestamp('{newmoddate}','{timeformat}')," + 
            " {session_userid}, {umaofft_frm_offt_sz_id}, {umaofft_frm_offt_ra_id}, {umaofft_frm_offt_s_ert}, " + 
            "{umaofft_frm_offt_pc}, {umaofft_frm_offt_kert} , '{umaofft_frm_offt_cmt}' )";

        try {
            uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));  
            Hashtable in_HeadHt = inOffr.getHt();
            this.storeSessionParam(ht, in_HeadHt);

            Hashtable in_pHt = new Hashtable();            
            this.storeSessionParam(ht, in_pHt);

            qr.addElement("dbstatus", "-1");

            //head parameters added to the param Hashtable
            in_pHt.put("umaoffr_frm_offr_id", in_HeadHt.get("umaoffr_frm_offr_id"));
            in_pHt.put("umaoffr_frm_offr_md", in_HeadHt.get("umaoffr_frm_offr_md"));
            this.log("ht", ht);
            this.log("in_phHt", in_pHt);
            this.log("in_HeadHt", in_HeadHt);
            
            if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_md() == null)
            {
               throw new Exception("empty_parameter");
            }

            needCol.addElement("umaofft_frm_offt_at_sid");

            //disable autocommit
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Vector details = (Vector)ht.get("details");

            //one SQL string for each detail row
            Vector sqlStrings = detailsSQL(details, in_pHt, sqlString, needCol);
            Iterator iter = sqlStrings.iterator();
            long ret;

            //loop around sqlStrings vector and execute sql
            while (iter.hasNext()) {
                ret = SQLE.executeInsert((String)iter.next());

                //add new ids to vector for client response
                if (ret == -1) {
                    throw new Exception("msg_dbopfailed");
                } else {
                    out_NewId.addElement(String.valueOf(ret));
                }
            }                   

            //any detail row with an already existing ID_SZ / AT_SID pair rolls back the whole insert
            boolean duplicate = false;
            iter = details.iterator();
            while (iter.hasNext()) {
                if (isDuplicateRecords(SQLE, "SELECT 1 FROM {session_schema}.UMA_OFFT " + 
                        "WHERE ID_SZ = {umaofft_frm_offt_id_sz} AND AT_SID = {umaofft_frm_offt_at_sid}", (Hashtable)iter.next())) {
                    duplicate = true;
                    break;
                }
            }

            if (!duplicate) {
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_HeadHt));
                if (ret == -1) {
                    throw new Exception("msg_dbopfailed");
                }

                c.commit();
                qr.addElement("dbstatus", "1");
                qr.setSuccess(true);
                qr.addElement("newids", out_NewId);
            } else {
                c.rollback();
                qr.addElement("dbstatus", "0");
                qr.setSuccess(true);
            }
        } catch (Exception e) {
            sc.log(e.toString());

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");

            try {
                c.rollback();
            } catch (Exception excpt) {
            }
        }

        return qr;
    }

    public QueryResponse mod_uma_offt(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        Vector needCol = new Vector();
        String sqlString = "UPDATE {session_schema}.UMA_OFFT SET ID = {umaofft_frm_offt_id},ID_SZ = {umaofft_frm_offt_id_sz},AT_SID" + 
            " = {umaofft_frm_offt_at_sid},AT_TID = {umaofft_frm_offt_at_tid},P_SID = {umaofft_frm_offt_p_sid},P_TID = " + 
            "{umaofft_frm_offt_p_tid},ME = {umaofft_frm_offt_me},ERT = {umaofft_frm_offt_ert}, SZ_ERT = {umaofft_frm_offt_sz_ert}, RA_ERT" + 
            " = {umaofft_frm_offt_ra_ert}, MD = to_timestamp('{newmoddate}','{timeformat}'),SZ_ID = {umaofft_frm_offt_sz_id},RA_ID = " + 
            "{umaofft_frm_offt_ra_id}, S_ERT = {umaofft_frm_offt_s_ert} , ID_UM = {session_userid} , PC = {umaofft_frm_offt_pc}, KERT = {umaofft_frm_offt_kert}, CMT = '{umaofft_frm_offt_cmt}'" + 
            " WHERE ID = {umaofft_frm_offt_id}" + 
            "  AND MD = to_timestamp('{umaofft_frm_offt_md}','{timeformat}')";

        try {
            uma_offr inOffr = new uma_offr((Hashtable)ht.get("head"));  
            Hashtable in_HeadHt = inOffr.getHt();
            //head parameters go into the param Hashtable
            Hashtable in_pHt = new Hashtable();            
            this.storeSessionParam(ht, in_pHt);
            this.storeSessionParam(ht, in_HeadHt);

            in_pHt.put("umaoffr_frm_offr_id", in_HeadHt.get("umaoffr_frm_offr_id"));
            in_pHt.put("umaoffr_frm_offr_md", in_HeadHt.get("umaoffr_frm_offr_md"));

            if (inOffr.get_umaoffr_frm_offr_id() == null || inOffr.get_umaoffr_frm_offr_md() == null)
            {
               throw new Exception("empty_parameter");
            }

            needCol.addElement("umaofft_frm_offt_id");
            needCol.addElement("umaofft_frm_offt_at_sid");

            //disable autocommit
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            Vector details = (Vector)ht.get("details");

            //one SQL string for each detail row
            Vector sqlStrings = detailsSQL(details, in_pHt, sqlString, needCol);
            Iterator iter = sqlStrings.iterator();
            long ret;

            //loop around sqlStrings and execute sql
            while (iter.hasNext()) {
                ret = SQLE.executeUpdate((String)iter.next());

                if (ret == -1) {
                    throw new Exception("msg_dbopfailed");
                }
            }                     

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_OFFR SET ID = {umaoffr_frm_offr_id},EV = {umaoffr_frm_offr_ev},CS_ID = {umaoffr_frm_offr_cs_id},NMS = '{umaoffr_frm_offr_nms}',ST = {umaoffr_frm_offr_st},P_SID = {umaoffr_frm_offr_p_sid},P_TID = {umaoffr_frm_offr_p_tid}, DLD = to_timestamp('{umaoffr_frm_offr_dld}','{dateformat}'),ED = to_timestamp('{umaoffr_frm_offr_ed}','{timeformat}'),ID_UE = {umaoffr_frm_offr_id_ue}, MD = to_timestamp('{newmoddate}','{timeformat}'),ID_UM = {umaoffr_frm_offr_id_um}, S_ERT = {umaoffr_frm_offr_s_ert}, CMT = '{umaoffr_frm_offr_cmt}'  ,ID_MAN = {umaoffr_frm_offr_id_man},ID_KIV = {umaoffr_frm_offr_id_kiv},S_PER = {umaoffr_frm_offr_s_per},ID_STORE = {umaoffr_frm_offr_id_store},P_A_ID = {umaoffr_frm_offr_p_a_id},P_SZ_ID = {umaoffr_frm_offr_p_sz_id},P_T_ID = {umaoffr_frm_offr_p_t_id},RD = to_timestamp('{umaoffr_frm_offr_rd}' , '{timeformat}'),ID_RD = {umaoffr_frm_offr_id_rd},SD = to_timestamp('{umaoffr_frm_offr_sd}' , '{timeformat}'),ID_SD = {umaoffr_frm_offr_id_sd},AD = to_timestamp('{umaoffr_frm_offr_ad}' , '{timeformat}'),ID_AD = {umaoffr_frm_offr_id_ad},RFD = to_timestamp('{umaoffr_frm_offr_rfd}' , '{timeformat}'),ID_RFD = {umaoffr_frm_offr_id_rfd},WD = to_timestamp('{umaoffr_frm_offr_wd}' , '{timeformat}'),ID_WD = {umaoffr_frm_offr_id_wd},FD = to_timestamp('{umaoffr_frm_offr_fd}' , '{timeformat}'),ID_FD = {umaoffr_frm_offr_id_fd},PD = to_timestamp('{umaoffr_frm_offr_pd}' , '{timeformat}'),ID_PD = {umaoffr_frm_offr_id_pd},ID_KIV_TID = {umaoffr_frm_offr_id_kiv_tid}, P_ST = {umaoffr_frm_offr_p_st}, P_KTSG = {umaoffr_frm_offr_p_ktsg} ,P_DLD = to_timestamp('{umaoffr_frm_offr_p_dld}','{dateformat}'), VER = {umaoffr_frm_offr_ver}, ID_SSKF = {umaoffr_frm_offr_id_sskf}, STO_ACT = {umaoffr_frm_offr_sto_act} WHERE ID = {umaoffr_frm_offr_id}  AND MD = to_timestamp('{umaoffr_frm_offr_md}','{timeformat}') ",in_HeadHt));
            if (ret == -1) {
                throw new Exception("msg_dbopfailed");
            }

            c.commit();
            qr.setSuccess(true);
        } catch (Exception e) {
            sc.log(e.toString());

            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");

            try {
                c.rollback();
            } catch (Exception excpt) {
            }
        }

        return qr;
    }
}
