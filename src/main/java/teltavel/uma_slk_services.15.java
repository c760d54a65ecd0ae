package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_kimenoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class uma_slk_services {
    static prov_Logger sc = null;
    String module_name = "UMA_SLKF";

    public QueryResponse new_uma_kimenoszallito_tetelpackr(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();
        Vector out_NewId = new Vector();
        Vector needCol = new Vector();
        String sqlString =
"INSERT INTO {session_schema}.UMA_SLKT (ID,ID_SZ,AT_SID,AT_TID,C_EGY,MEN,MEB,MNS,KSZN_ID,KSZDB,GGYN_ID,GGYDB,LAR,BON,BSZ,BERT,NAR,NERT,AFA,BAR,HNT,MD,ID_U,AK,KSZN_SID,GGYN_SID,TY_LOC,ID_MNS,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,ID_UDCL,DCL,TAXL_B,TAXL_L,TAXL_ID_REG,IDC_L,ID_MSZ1,VALN_MSZ1,VALN_CUR_MSZ1,ID_MSZ2,VALN_MSZ2,VALN_CUR_MSZ2,ID_MSZ3,VALN_MSZ3,VALN_CUR_MSZ3,VALN_MSZ4,ID_MSZ4,VALN_CUR_MSZ4,MNP,MNP_TY,C1,C2,C3,C5,C4,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) "+
"VALUES (GEN_ID({session_schema}.S_UMA_SLKT),"+
"{umaslkt_frm_slkt_id_sz},"+
"{umaslkt_frm_slkt_at_sid},"+
"{umaslkt_frm_slkt_at_tid},"+
"'{umaslkt_frm_slkt_c_egy}',"+
"{umaslkt_frm_slkt_men},"+
"{umaslkt_frm_slkt_meb},"+
"'{umaslkt_frm_slkt_mns}',"+
"{umaslkt_frm_slkt_kszn_id},"+
"{umaslkt_frm_slkt_kszdb},"+
"{umaslkt_frm_slkt_ggyn_id},"+
"{umaslkt_frm_slkt_ggydb},"+
"{umaslkt_frm_slkt_lar},"+
"'{umaslkt_frm_slkt_bon}',"+
"{umaslkt_frm_slkt_bsz},"+
"{umaslkt_frm_slkt_bert},"+
"{umaslkt_frm_slkt_nar},"+
"{umaslkt_frm_slkt_nert},"+
"{umaslkt_frm_slkt_afa},"+
"{umaslkt_frm_slkt_bar},"+
"'{umaslkt_frm_slkt_hnt}',"+
"to_timestamp('{newmoddate}','{timeformat}'),"+
"{session_userid},"+
"{umaslkt_frm_slkt_ak},"+
"{umaslkt_frm_slkt_kszn_sid},"+
"{umaslkt_frm_slkt_ggyn_sid},"+
"{type_loc},"+
"{umaslkt_frm_slkt_mns_id},"+
"'{nonpublic_note}',"+
"{netto_value_cur},"+
"{tax_value_cur},"+
"{brutto_value_cur},"+
"'{cur_bill}',"+
"'{cur_local}',"+
"{cur_loc_rate},"+
"{cur_loc_unit},"+
"{id_user_dcl},"+
"to_timestamp('{cur_loc_date}','{timeformat}' ),"+
"'{tax_label_bill}',"+
"'{tax_label_loc}',"+
"{tax_label_idreg},"+
"'{langidc}',"+
"{id_msz1},"+
"{netto_value_msz1},"+
"{netto_value_cur_msz1},"+
"{id_msz2},{netto_value_msz2},"+
"{netto_value_cur_msz2},"+
"{id_msz3},"+
"{netto_value_msz3},"+
"{netto_value_cur_msz3},"+
"{value_netto_msz4},"+
"{id_msz4},"+
"{netto_value_cur_msz4},"+
"'{mattername_print}',"+
"{mnp_type},"+
"{c1},{c2},{c3},{c5},{c4},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))";


        try
        {
            long ret;
            String ofitype = "00110";
            String ofiitemtype = "3";
            uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
            Hashtable in_HeadHt = inSzamla.getHt();

            storeSessionParam(ht, in_HeadHt);
            Hashtable in_pHt = new Hashtable();
            storeSessionParam(ht, in_pHt);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            in_pHt.put("umaslkf_frm_slkf_id", in_HeadHt.get("umaslkf_frm_slkf_id"));
	     in_pHt.put("umaslkf_frm_slkf_md", 	DateTimeUtility.getSysTime((String)ht.get("lang")));

	    if(inSzamla.get_umaslkf_frm_slkf_id() == null	||
		    inSzamla.get_umaslkf_frm_slkf_md() == null)throw new Exception("empty_parameter");
            needCol.addElement("umaslkt_frm_slkt_at_sid");

            c.setAutoCommit(false);
            SQLE.setSessionid((String)ht.get("session_sessionid"));

            uma_int_ofiout ofi = new uma_int_ofiout(sc, c, module_name,ht);

            Vector details = null;
            details = (Vector)ht.get("details");
            Iterator iter = details.iterator();

            while(iter.hasNext())
            {
                Hashtable detailHt = (Hashtable)iter.next();	

                for(Iterator citer = needCol.iterator();citer.hasNext();)
                    if(detailHt.get(citer.next()) == null)
                        throw new Exception("empty_parameter");

                detailHt.putAll(in_pHt);

		// outgoing items are stored with negated quantity and values
		detailHt.put("umaslkt_frm_slkt_men", "-" + (String)detailHt.get("umaslkt_frm_slkt_men"));
		detailHt.put("umaslkt_frm_slkt_meb", (String)detailHt.get("umaslkt_frm_slkt_men"));
		detailHt.put("umaslkt_frm_slkt_nert", "-" + (String)detailHt.get("umaslkt_frm_slkt_nert"));
		detailHt.put("umaslkt_frm_slkt_afa", "-" + (String)detailHt.get("umaslkt_frm_slkt_afa"));
		detailHt.put("umaslkt_frm_slkt_bar", "-" + (String)detailHt.get("umaslkt_frm_slkt_bar"));

		detailHt.put("c1", ofiitemtype);
                ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqlString,
					detailHt));
		if(ret == -1) throw new Exception("msg_dbopfailed");
		out_NewId.addElement(String.valueOf(ret));

		detailHt.put("umaslkt_frm_slkt_id", String.valueOf(ret));
		detailHt.put("lang", ht.get("lang"));

                // the lookup id is taken from the second part of the full id
                if((String)in_HeadHt.get("umaslkf_frm_slkf_cs_id_lkp") == null)
		try
		{
			String umaslkf_frm_fullid = (String)in_HeadHt.get("umaslkf_frm_fullid");
			String[] fullid_a = umaslkf_frm_fullid.split("/");

			in_HeadHt.put("umaslkf_frm_slkf_cs_id_lkp", fullid_a[1]);
                }catch(Exception e1){throw new Exception (e1);}

		ret = ofi.new_ofi_details(
			     ofi.createOfiCondocs(in_HeadHt, detailHt), ofitype, ofiitemtype);

		if(ret < 0) throw new Exception("msg_dbopfailed");

	    }

		ret = getSumData(SQLE, in_HeadHt);
		if(ret == -1) throw new Exception("msg_dbopfailed");

                if(in_HeadHt.get("c1") == null || ((String)in_HeadHt.get("c1")).compareTo("") == 0 )
                    in_HeadHt.put("c1", "NULL");


		ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                    "UPDATE {session_schema}.UMA_SLKF "+
                    "SET NM = {umaslkf_frm_slkf_nm},"+
                    "KP_SID = {umaslkf_frm_slkf_kp_sid},"+
                    "KP_TID = {umaslkf_frm_slkf_kp_tid},"+
                    "KP_A_ID = {umaslkf_frm_slkf_kp_a_id},"+
                    "KP_SZ_ID = {umaslkf_frm_slkf_kp_sz_id},"+
                    "KP_T_ID = {umaslkf_frm_slkf_kp_t_id},"+
                    "K_UI = {umaslkf_frm_slkf_k_ui},"+
                    "VP_SID = {umaslkf_frm_slkf_vp_sid},"+
                    "VP_TID = {umaslkf_frm_slkf_vp_tid},"+
                    "VP_A_ID = {umaslkf_frm_slkf_vp_a_id},"+
                    "VP_SZ_ID = {umaslkf_frm_slkf_vp_sz_id},"+
                    "VP_T_ID = {umaslkf_frm_slkf_vp_t_id},"+
                    "VP_F_ID = {umaslkf_frm_slkf_vp_f_id},"+
                    "V_UI = '{umaslkf_frm_slkf_v_ui}',"+
                    "HV = '{umaslkf_frm_slkf_hv}',"+
                    "D_L = to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}') , "+
                    "D_K = to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),"+
                    "D_T = to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}') ,"+
                    "D_F = to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),"+
                    "D_P = to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}') ,"+
                    "ST = {umaslkf_frm_slkf_st},"+
                    "SIG = {umaslkf_frm_slkf_sig},"+
                    "HNT = '{umaslkf_frm_slkf_hnt}',"+
                    "S_NE = {umaslkf_frm_slkf_s_ne},"+
                    "S_AF = {umaslkf_frm_slkf_s_af},"+
                    "S_BR = {umaslkf_frm_slkf_s_br},"+
                    "EV = {umaslkf_frm_slkf_ev},"+
                    "CS_ID = {umaslkf_frm_slkf_cs_id},"+
                    "PZ_ID = {umaslkf_frm_slkf_pz_id},"+
                    "PR_D = to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}') ,"+
                    "PR_ID_U = {umaslkf_frm_slkf_pr_id_u},"+
                    "PR_P = {umaslkf_frm_slkf_pr_p},"+
                    "KIEO = {umaslkf_frm_slkf_kieo},"+
                    "KIED = to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}') , "+
                    "ID_SZ = null ,"+
                    "MD = to_timestamp('{newmoddate}','{timeformat}') ,"+
                    "ID_U = {session_userid},"+
                    "NPCMT = '{nonpublic_note}',"+
                    "TY_LOC = {type_loc},"+
                    "VALN_CUR = {netto_value_cur},"+
                    "VALT_CUR = {tax_value_cur},"+
                    "VALB_CUR = {brutto_value_cur},"+
                    "CB = '{cur_bill}',"+
                    "CL = '{cur_local}',"+
                    "CR = {cur_loc_rate},"+
                    "CU = {cur_loc_unit},"+
                    "DCL = to_timestamp('{cur_loc_date}','{timeformat}' ),"+
                    "ID_UDCL = {id_user_dcl},"+
                    "IDC_L = '{langidc}',"+
                    "C1 = {c1},"+
                    "C2 = {c2},"+
                    "C3 = {c3},"+
                    "C4 = {c4},"+
                    "C5 = {c5},"+
                    "T1 = '{t1}',"+
                    "T2 = '{t2}',"+
                    "T3 = '{t3}',"+
                    "T4 = '{t4}',"+
                    "T5 = '{t5}',"+
                    "N1 = {n1},"+
                    "N2 = {n2},"+
                    "N3 = {n3},"+
                    "N4 = {n4},"+
                    "N5 = {n5} "+
                    "WHERE ID = {umaslkf_frm_slkf_id} AND ST < {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}')", in_HeadHt));
                if(ret == -1) throw new Exception("msg_dbopfailed");
                c.commit();
                qr.setSuccess(true);
                qr.addElement("newids", out_NewId);
        }
		catch(Exception e)
		{
            prov_Logger.log(" error ", e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
                qr.setSuccess(false);
                qr.setStatus("4");
            try{c.rollback();}catch(Exception e1){};
        }
        return qr;

    }
 


}
