package teltavel;
import datastore.lab_certhead;
import datastore.lab_certificate;
import datastore.lab_certitem;
import datastore.stk_address;
import datastore.stk_partner_fulldata;
import datastore.stk_partner_utility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {
	
	static prov_Logger sc;
    

    public QueryResponse newcertforsale(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String par[] = {"headid", "certlang", "partnersid", "iscommit"};
        dbl_sqlexecute SQLE;
        lab_certhead certhead;
        lab_certitem serialnumberdata;
        Vector v_certs;
        lab_certificate certdata = null;
        lab_certhead orig_certhead = null;
        boolean iscommit = true;
        Hashtable cht;
        Hashtable pht;
        String sacid;
        String partnersid;
        bl_stkp_services stksrv;
        stk_partner_fulldata custdata;
        stk_partner_fulldata firmdata;
        stk_partner_utility stkutil;
        bl_ofiout_services ofisrv;
        stk_address addr;
        String storemoveitem_id = null;

        Vector v_msg = new Vector();
        try {
            cht = new Hashtable();
            partnersid = (String)ht.get("partnersid");
            sacid = null;
            String head_id = (String)ht.get("headid");

            iscommit = ((ht.get("iscommit") == null) ||
                        (((String)ht.get("iscommit")).compareTo("0") != 0));
            sc.log((iscommit) ? "iscommit=true" : "iscommit=false");

            String systemdate = getsysdate((String)ht.get("lang"));
            if (systemdate == null) {
                systemdate = new String("NOW()");
            }

            ht.put("systemdate", systemdate);


            if (iscommit) {
                c.setAutoCommit(false);
            }
            SQLE = new dbl_sqlexecute(c);

            SQLE.setSessionid((String)ht.get("session_sessionid"));
            certhead = new lab_certhead();
            pht = new Hashtable();
            stksrv = new bl_stkp_services();
            stkutil = new stk_partner_utility();
            ofisrv = new bl_ofiout_services();


            storeSessionParam(ht, pht);
            pht.put("lang", ht.get("lang"));
            pht.put("session_userid", ht.get("session_userid"));

            //vevő adatok lekérése
            custdata = stksrv.getpartnerfulldata(c, pht, partnersid);

            firmdata = stksrv.getpartnerfulldata(c, pht, "1");
            if (custdata.db_id == null) {
                throw new Exception("msg_missing_partnerdata");
            }

            certhead.db_name_partnerc = (custdata.db_name == null) ? "" : custdata.db_name;
            certhead.db_fid_partners = (custdata.db_fid == null) ? "NULL" : custdata.db_fid;
            certhead.db_sid_partnerc = partnersid;
            String address = "";
            addr = ((custdata.addresses != null) && (custdata.addresses.size() > 0)) ? stkutil.getFirmAddress(custdata.addresses) : null;
            if (addr != null) {
                address = addr.getTitle();
            }
            certhead.db_address_partnerc = address;
            certhead.db_certdoc_number = bl_dict_services.getlangname(c,ht,"mb_frm_title");
            certhead.db_certdoc_number = (certhead.db_certdoc_number == null) ? "" : certhead.db_certdoc_number;
            certhead.db_note = "";
            certhead.db_ref = "";
            certhead.db_sid_partners = "1";
            certhead.db_name_partners = (firmdata.db_name == null) ? "" : firmdata.db_name;
            certhead.db_address_partners = ((firmdata.addresses != null) && (firmdata.addresses.size() > 0)) ? stkutil.getFirmAddress(firmdata.addresses).getTitle() : "";
            certhead.db_generate_date = systemdate;
            certhead.db_note = "";
            certhead.db_lastmoddate = systemdate;
            certhead.db_id_usermod = (String)ht.get("session_userid");
            certhead.db_langname = (String)ht.get("certlang");
            cht = certhead.getHt();
            if (cht == null) {
                throw new Exception("empty_parameter");
            }

             storeSessionParam(ht, cht);
            	 cht.put("lang", ht.get("lang"));
            	 cht.put("langname", ht.get("lang"));
            	 cht.put("session_userid", ht.get("session_userid"));
            	 cht.put("systemdate", ht.get("systemdate"));
            	 cht.put("id_deliv","NULL");
                cht.put("id_storemove", ht.get("headid"));
                cht.put("headid", ht.get("headid"));
                 cht.put("id_sale", "NULL");
            cht.put("generate_date", certhead.db_generate_date);
            cht.put("sid_partnerc", certhead.db_sid_partnerc);
            cht.put("name_partnerc", certhead.db_name_partnerc);
            cht.put("address_partnerc", certhead.db_address_partnerc);
            cht.put("note", certhead.db_note);
            cht.put("certdoc_number", "");
            cht.put("ref", certhead.db_ref);
            cht.put("sid_partners", certhead.db_sid_partners);
            cht.put("fid_partners", certhead.db_fid_partners);
            cht.put("name_partners", certhead.db_name_partners);
            cht.put("address_partners", certhead.db_address_partners);

            long ret = SQLE.executeInsert(dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.LAB2_CH "+
                    "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,SID_P_C,"+
                    "N_P_C,P_AD_C,CNR,REF,SID_P_S,"+
                    "N_P_S,P_AD_S,FID_P_S,GD,LN,ID_DH,ID_MH,ID_SA) "+
                    "VALUES "+
                    "(GEN_ID({session_schema}.S_LAB2_CH),"+
                    "'{note}',"+
                    "to_timestamp('{systemdate}','{timeformat}'),"+
                    "to_timestamp('{systemdate}','{timeformat}'),"+
                    "NULL,"+
                    "{session_userid},"+
                    "{session_userid},NULL,1,{sid_partnerc},"+
                    "'{name_partnerc}','{address_partnerc}','{certdoc_number}','{ref}',{sid_partners},"+
                    "'{name_partners}','{address_partners}','{fid_partners}',"+
                    "to_timestamp('{generate_date}','{timeformat}'),"
                    +"'{langname}',"+
                    "{id_deliv},{id_storemove},{id_sale})", cht));

            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }
            certhead.db_id = String.valueOf(ret);
            certhead.db_lastmoddate = systemdate;

            //***************************************PASSING IDs**************************

            cht.put("id_mh", ht.get("headid"));
            cht.put("id_certhead", certhead.db_id);
            ret = SQLE.executeInsert(
                    dbl_sqltxt.decoder(
                    "INSERT INTO {session_schema}.STO_SAC "+
                    "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_MH,ID_CH)"+
                    " VALUES (GEN_ID({session_schema}.S_STO_SAC),'',"+
                    "to_timestamp('{systemdate}','{timeformat}')," +
                    "to_timestamp('{systemdate}', '{timeformat}'),NULL," +
                    "{session_userid},{session_userid},NULL,1,{id_mh},{id_certhead})",
                    cht));
            if (ret < 0) {
                throw new Exception("msg_dbop_failed");
            }
            sacid = String.valueOf(ret);
            Hashtable itemvalidationht = new Hashtable();

            String prsid;
            String querystring;
            String serialnumber;
            String mattername;
            String mattersid;
            String qualityid;
            String packname;
            String packsid;
            String netto;
            double dnetto;

            Hashtable certht;
            QueryResponse cqr;

            v_certs = new Vector();

          	cht.put("store_extended_cols_with_langnames","");
          	cht.put("store_extended_cols","");
          	cht.put("store_extended_cols","");
          	querystring = dbl_sqltxt.decoder("SELECT CAST(A.PR_SID AS VARCHAR) AS multielem_frm_prsid,CAST(D.PR_SID AS VARCHAR) AS multielem_frm_packprsid,CAST(A.ID AS VARCHAR) AS multielem_frm_id,CAST(A.PR AS VARCHAR) AS multielem_frm_price, A.N AS multielem_frm_m,CAST(A.SID_M AS VARCHAR) AS multielem_frm_m_sid,CAST(A.ID_M AS VARCHAR) AS multielem_frm_m_id,A.IDC AS multielem_frm_idc,CAST(A.QL_ID_REG AS VARCHAR)  AS multielem_frm_quality_id,CAST(A.NET AS VARCHAR) AS multielem_frm_netto,CAST(A.BRU AS VARCHAR) AS multielem_frm_brutto,D.N AS multielem_frm_pack,CAST(D.ID_M AS VARCHAR) AS multielem_frm_pack_id,CAST(D.SID_M AS VARCHAR) AS multielem_frm_pack_sid,CAST(D.STRNET AS VARCHAR) AS multielem_frm_packnetto,D.IDC AS multielem_frm_packidc,CAST(D.PR AS VARCHAR) AS multielem_frm_packprice {store_extended_cols_with_langnames}, A.CMT AS multielem_frm_note FROM (SELECT C.ID, C.ID_MH, C.ID_M, C.SID_M, C.IDC, C.NET, C.BRU, C.ID_IN, C.PR,C.CMT, C.MD, C.QL_ID_REG, B.N,C.PR_SID {store_extended_cols} FROM (SELECT G.ID AS ID, G.ID_MH AS ID_MH, G.ID_M AS ID_M, G.SID_M AS SID_M, G.IDC AS IDC, G.NET AS NET, G.BRU AS BRU,G.PR, G.QL_ID_REG, G.ID_IN AS ID_IN, G.PR_SID, G.CMT AS CMT, G.MD AS MD {store_extended_cols} FROM (SELECT * FROM {session_schema}.STO_MI WHERE ID_MH={headid} AND IV=1 AND IPCK=0) G) C, {session_schema}.STK_M B WHERE C.ID_M = B.ID AND C.SID_M = B.SID ) A LEFT OUTER JOIN (SELECT F.ID,F.ID_M,F.SID_M, E.N AS N,F.IDC AS IDC,CAST(F.NET AS VARCHAR) AS STRNET,F.PR,F.PR_SID FROM (SELECT * FROM {session_schema}.STO_MI WHERE IV=1 AND ID_MH={headid}) F JOIN (SELECT * FROM  {session_schema}.STK_M WHERE IV=1) E ON F.SID_M = E.SID WHERE F.ID_MH = {headid}) D ON A.ID_IN=D.ID ORDER BY multielem_frm_m,multielem_frm_idc",cht);


            ResultSet sale_rs = SQLE.executeQuery(querystring);
            if (sale_rs == null) {
                throw new Exception("msg_dbop_failed");
            }


            while (sale_rs != null && sale_rs.next()) {
                serialnumber = sale_rs.getString("multielem_frm_idc");
                storemoveitem_id=sale_rs.getString("multielem_frm_id");
                if (serialnumber == null || serialnumber.compareTo("") == 0) {
                    serialnumber = "NULL";
                }
                mattername = (sale_rs != null) ? sale_rs.getString("multielem_frm_m") : null;
                mattername = (mattername == null) ? "" : mattername;
                mattersid = (sale_rs != null)?sale_rs.getString("multielem_frm_m_sid"):null;
                if (mattersid != null && mattersid.compareTo("") == 0) {
                    mattersid = null;
                }
                qualityid = sale_rs.getString("multielem_frm_quality_id");
                if (qualityid == null || qualityid.compareTo("") == 0) {
                    qualityid = "NULL";
                }
                packname = (sale_rs != null)?sale_rs.getString("multielem_frm_pack"):"";
                packname = (packname == null)?"":packname;
                packsid = (sale_rs != null)?sale_rs.getString("multielem_frm_pack_sid"):"";
                if (packsid == null || packsid.compareTo("") == 0) {
                    packsid = "NULL";
                }

                netto = sale_rs.getString("multielem_frm_netto");
                if (netto == null || netto.compareTo("") == 0) {
                    netto = "0.0";
                }
                else {
                    dnetto = Double.valueOf(netto).doubleValue();
                    if (dnetto < 0.0) {
                        netto = String.valueOf(-1.0*dnetto);
                    }
                }

                prsid = sale_rs.getString("multielem_frm_prsid");
                if (prsid == null || prsid.compareTo("") == 0) {
                    prsid =  sale_rs.getString("multielem_frm_id");
                }

                String certheadid = null;
                Hashtable paramht = new Hashtable();
                paramht.put("lang",ht.get("lang"));
                paramht.put("idc","PAR_MATTER_CERTIFICATEID_PROP");
                String certheadid_prop = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
                if (certheadid_prop == null)
                	throw new Exception("msg_missing_dbparameter");
                ht.put("attrid",certheadid_prop);
                ht.put("prsid",prsid);
                Hashtable purchaseht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid} AND ATTR_ID={attrid}) A JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1) B ON A.ATTR_ID=B.ID ORDER BY 2",ht));
                if (purchaseht == null || purchaseht.get("value") == null) {
                	// no certificate attribute yet: look up the purchase certificate through the
                	// originating delivery note and store its id as the item's attribute
                	String beszerzes_storemove_head_id = null;
                	String beszerzes_storemove_item_id = null;
                	String beszerzes_delivery_head_id = null;
                	String beszerzes_delivery_head_str = null;
                	String beszerzes_partner_sid = null;
                	String beszerzes_certhead_id = null;
                	ResultSet rs_beszinfo;
                	ResultSet rs_szalllev;
                	ResultSet rs_beszcert;
                	Hashtable ht_beszinfo = new Hashtable();
                	ht_beszinfo.putAll(ht);
                	rs_beszinfo = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_C WHERE ID_MI = {prsid}",ht_beszinfo));
                	if ( rs_beszinfo != null && rs_beszinfo.next()) {
                		beszerzes_storemove_head_id = rs_beszinfo.getString("movehead_id");
                		beszerzes_storemove_item_id = rs_beszinfo.getString("moveitem_id");
                		beszerzes_delivery_head_id = rs_beszinfo.getString("delivhead_id");
                		rs_beszinfo.close();

                		ht_beszinfo.put("umaslbf_frm_slbf_id",(beszerzes_delivery_head_id==null)?"0":beszerzes_delivery_head_id);
                		rs_szalllev = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.ID,A.ID_SZ,A.P_ID_SZ,A.NM,A.KP_SID,A.KP_TID,A.KP_A_ID,A.KP_SZ_ID,A.KP_T_ID,A.K_UI,A.VP_SID,A.VP_TID,A.VP_A_ID,A.VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,to_char(D_L,'{dateformat}') AS D_L,to_char(D_K,'{dateformat}') AS D_K,to_char(D_T,'{dateformat}') AS D_T,to_char(D_F,'{dateformat}') AS D_F,to_char(D_P,'{dateformat}') AS D_P,to_char(A.MD,'{timeformat}') AS MD,SIG,A.ID_U,A.HNT,A.S_NE,A.S_AF,A.S_BR,A.EV,A.CS_ID,A.PZ_ID,KIEO,to_char(KIED,'{dateformat}') AS KIED,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,to_char(DCL,'{dateformat}') AS DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,SZ.SC AS CS_ID_LKP,B.{lang} AS PZ_ID_LKP FROM {session_schema}.UMA_SLBF A LEFT JOIN {session_schema}.UMA_SZG SZ ON SZ.ID=A.CS_ID AND A.ID = {umaslbf_frm_slbf_id} LEFT JOIN {session_schema}.ALL_REG B ON B.ID=A.PZ_ID AND A.ID = {umaslbf_frm_slbf_id}  WHERE A.ID = {umaslbf_frm_slbf_id}",ht_beszinfo));
                		if ( rs_szalllev != null && rs_szalllev.next()) {
                			beszerzes_delivery_head_str = rs_szalllev.getString("p_id_sz");
                			beszerzes_partner_sid = rs_szalllev.getString("kp_sid");
                			rs_szalllev.close();

                			ht_beszinfo.put("delivheadnr",beszerzes_delivery_head_str);
                			ht_beszinfo.put("partnersid",beszerzes_partner_sid);
                			rs_beszcert = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(SID_P_C AS VARCHAR) AS sid_partnerc,N_P_C AS name_partnerc,P_AD_C AS address_partnerc,CNR AS certdoc_number,REF AS ref,DN AS deliverynumber,CAST(SID_P_S AS VARCHAR) AS sid_partners,N_P_S AS name_partners,P_AD_S AS address_partners,FID_P_S AS fid_partners,to_char(GD,'{timeformat}') AS generate_date,LN AS langname FROM {session_schema}.LAB_CH  WHERE DN='{delivheadnr}' AND SID_P_S = {partnersid} AND IV=1",ht_beszinfo));
                			if ( rs_beszcert != null && rs_beszcert.next()) {
                    			certheadid = rs_beszcert.getString("id");
                			    rs_beszcert.close();
                    			if (certheadid != null && certheadid.compareTo("NULL") != 0) {
                    				ht_beszinfo.put("multihead_frm_id",beszerzes_storemove_head_id);
                    				ht_beszinfo.put("multielem_frm_id",beszerzes_storemove_item_id);
                    				ht_beszinfo.put("multielem_frm_pr_sid",prsid);
                    				ht_beszinfo.put("charvalue",certheadid);
                    				ht_beszinfo.put("info","");
                    				ht_beszinfo.put("paridc","PAR_MATTER_CERTIFICATEID_PROP");
                        			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_PR_ATTR (ID,ID_MH,ATTR_ID,VAL,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,PR_SID,ID_MI,IR,INF) SELECT GEN_ID({session_schema}.S_STO_PR_ATTR),{multihead_frm_id},IDVAL,'{charvalue}','',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multielem_frm_pr_sid},{multielem_frm_id},0,'{info}' AS INF FROM {session_schema}.V_PARS WHERE IDC_PAR='{paridc}'",ht_beszinfo));
                                    purchaseht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS prattrid,CAST(A.ID_MI AS VARCHAR) AS storemoveid,'stk_purchaseprop_'||B.IDN AS key,A.VAL AS value,to_char(A.MD,'{timeformat}') AS lastmoddate,CAST(ID_U AS VARCHAR) AS userid FROM (SELECT A.ID,A.ATTR_ID,VAL,ID_MI,MD,ID_U FROM {session_schema}.STO_PR_ATTR A WHERE A.IV=1 AND A.PR_SID={prsid} AND ATTR_ID={attrid}) A JOIN (SELECT IDN,ID FROM {session_schema}.STK_MGR_A WHERE IV=1 AND IC=1) B ON A.ATTR_ID=B.ID ORDER BY 2",ht));
                    			}
                			}
                		}
                	}
                	if (purchaseht == null || purchaseht.get("value") == null) {
                        v_msg.addElement(mattername+" "+((packname==null)?"":packname));
                        continue;
                	}
                }
                certheadid = (String)purchaseht.get("value");
                purchaseht.clear();
                purchaseht = null;

                if (mattersid == null) {
                    throw new Exception("msg_missing_matterdata");
                }

                String wherecond;
                if (packsid == null || packsid.compareTo("") == 0 || packsid.compareTo("NULL") == 0) {
                  wherecond = " AND SN='"+serialnumber+"' AND ID_CI IN (SELECT ID FROM {session_schema}.LAB_CI WHERE SID_M="+mattersid+" AND ID_CH="+certheadid+" AND ("+qualityid+" IS NULL OR QL_ID_REG="+qualityid+"))"+" ORDER BY MD DESC";
                }
                else {
                	wherecond = " AND SN='"+serialnumber+"' AND ID_CI IN (SELECT ID FROM {session_schema}.LAB_CI WHERE SID_M="+mattersid+ " AND SID_PACK="+packsid +" AND ID_CH="+certheadid+" AND ("+qualityid+" IS NULL OR QL_ID_REG="+qualityid+"))"+" ORDER BY MD DESC";
                }
                querystring = dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr,CAST(ID_CH AS VARCHAR) AS id_certificate_head,CAST(ID_CI AS VARCHAR) AS id_certificate_item,SN AS serial_number,CAST(ID_CA AS VARCHAR) AS id_certificate_attrib,CAST(VAL AS VARCHAR) AS value,TXTVAL AS text_value,SNLOG AS serial_number_log,CAST(SNNET AS VARCHAR) AS serial_number_netto,SNSI AS serialnumber_si,VALSI AS value_si,NA AS attrname,CAST(TXTVAL_ID_REG AS VARCHAR) AS text_value_id_reg FROM {session_schema}.LAB_CSN WHERE IV = 1"+wherecond,ht);
                ResultSet rs = SQLE.executeQuery(querystring);
                if (rs == null) {
                    certdata = null;
                    v_msg.addElement(mattername+" "+((packname==null)?"":packname));
                    continue;
                }


                Vector v_serials = new Vector();
                serialnumberdata = null;
                int count = 0;
                while (rs.next()) {
                	count++;
                    serialnumberdata = new lab_certitem();

                    serialnumberdata.db_id_certificate_head =  rs.getString("id_certificate_head");
                    serialnumberdata.db_id_certificate_attrib = rs.getString("id_certificate_attrib");
                    serialnumberdata.db_id_certificate_item = rs.getString("id_certificate_item");
                    serialnumberdata.db_id_certificate_attrib = rs.getString("id_certificate_attrib");
                    serialnumberdata.db_attrname = "";
                    serialnumberdata.db_serial_number_log = "";
                    serialnumberdata.db_serial_number = rs.getString("serial_number");
                    serialnumberdata.db_serialnumber_si = "";
                    serialnumberdata.db_serial_number_netto = netto;
                    serialnumberdata.db_value =  rs.getString("value");
                    serialnumberdata.db_text_value_id =  rs.getString("text_value_id_reg");
                    serialnumberdata.db_value_si = rs.getString("value_si");
                    serialnumberdata.db_note = "";
                    String origcertitem_id = "NULL";
                    if (count == 1) {
                        certht = new Hashtable();
                        origcertitem_id = serialnumberdata.db_id_certificate_item;
                        certht.put("id",serialnumberdata.db_id_certificate_head);
                        certht.put("certlang",ht.get("certlang"));
                        certht.put("isdetails","1");
                        certht.put("itemid",serialnumberdata.db_id_certificate_item);
                        certht.put("noserialnumber","1");
                        certht.put("lang", ht.get("lang"));
                        cqr = this.getcertdata(c,certht);
                        if (cqr == null || cqr.getHt() == null || cqr.getHt().get("v_certs") == null || cqr.getHt().get("certhead") == null) {
                            throw new Exception("msg_missingcertdata");
                        }
                        orig_certhead = (lab_certhead)cqr.getHt().get("certhead");
                        certdata = (lab_certificate)((Vector)cqr.getHt().get("v_certs")).get(0);
                    }

                    certdata.db_id_certificate_head = certhead.db_id;
                    serialnumberdata.db_id_certificate_head = certhead.db_id;
                    certdata.mattername = mattername;
                    certdata.name_packmatter = packname;
                    certdata.db_name_pack_pm = packname;
                    certdata.db_name_partnermatter = mattername;
                    certdata.db_netto = netto;

                    if (orig_certhead.db_langname.compareTo(certhead.db_langname) != 0 && serialnumberdata.db_text_value_id != null && serialnumberdata.db_text_value_id.trim().compareTo("") != 0) {
                        Hashtable dictht = new Hashtable();
                        storeSessionParam(ht, dictht);
                        dictht.put("lang", ht.get("certlang"));
                        dictht.put("idreg", serialnumberdata.db_text_value_id);
                        serialnumberdata.db_text_value = bl_dict_services.getdictdataclass(c,dictht).name;
                    }
                    else {
                        serialnumberdata.db_text_value = rs.getString("text_value");
                    }

                    serialnumberdata.db_serialnumber_si = certdata.db_me;

                    // detach the attributes from the original item and take the serial number's attribute name
                    if (certdata.attributes != null) {
                    	for (int i=0;i<certdata.attributes.size();i++) {
                    		try {
                                    certdata.attributes.get(i).db_id_certificate_head = certdata.db_id;
                                    certdata.attributes.get(i).db_id_certificate_item = null;
                                    if (certdata.attributes.get(i).db_id.compareTo(serialnumberdata.db_id_certificate_attrib) == 0) {
                                        serialnumberdata.db_attrname = certdata.attributes.get(i).db_attrname;
                                    }
                    		}
                    		catch (Exception e) {
                    			serialnumberdata.db_attrname =  "";
                    		}
    					}
                    }
                    // db_id changed => the item is new
                    serialnumberdata.db_id_certificate_item = null;
                    certdata.db_id = null;

                	if (count == 1) {
                		certdata.items = new Vector();
                	}
                    certdata.items.add(serialnumberdata);

                }
                rs.close();
                if (certdata != null) {
                	v_certs.addElement(certdata);
                }

            }
            sale_rs.close();


            for (int i=0;i<v_certs.size();i++) {
            	Hashtable snht;
                lab_certificate sncertdata = (lab_certificate)v_certs.get(i);
                snht = new Hashtable();
                snht.put("lang", ht.get("lang"));
                snht.put("session_userid", ht.get("session_userid"));
                snht.put("certhead",certhead);
                snht.put("certdata",sncertdata);
                snht.put("isoutcert", "1");
                snht.put("iscommit","0");
                sc.log("certhead"+certhead);
                sc.log("serialnumberhez tartozo certdata"+sncertdata);
                QueryResponse snqr = this.newcertificate(c,snht);
                if (snqr == null || snqr.getStatus().compareTo("0") != 0) {
                    throw new Exception(("msg_dbop_failed"));
                }
			}


            qr.addElement("v_msg",v_msg);

            if (v_certs.size() == 0) {
                if (iscommit) {
                    try {
                    	sc.log("newcertforsale rollback");
                        c.rollback();
                    }
                    catch (SQLException e) {}
                }
                else {
                    ht.put("id", certhead.db_id);
                    ht.put("lastmoddate",certhead.db_lastmoddate);
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.LAB2_CH SET XD = to_timestamp('{systemdate}','{timeformat}')," +
                            "ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
                            ht));

                    ht.put("id", sacid);
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                            "UPDATE {session_schema}.STO_SAC  SET XD = to_timestamp('{systemdate}','{timeformat}')," +
                            "ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
                                                      ht));
                }

            }
            if (iscommit) {
            	sc.log("newcertforsale commit");
                c.commit();
			}
        }
        catch (Exception e) {
            sc.log("newcertforsale error:", e);
            if (iscommit) {
                try {
                    c.rollback();
                } catch (SQLException e1) {}
            }
            qr.setJavaMsg( (e.getMessage() == null) ?e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }



}
