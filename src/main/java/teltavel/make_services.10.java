package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import tools.Tools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class make_services {

static prov_Logger sc;

public QueryResponse atfejtes_gettree(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
        String begindate = DateTimeUtility.getCurrDateShift(-1,'M',(String) ht.get("lang"));
		String enddate = DateTimeUtility.getCurrDateShift(7,'D',(String) ht.get("lang"));
		ht.put("begindate", begindate);
		ht.put("enddate", enddate);

		Hashtable parht = new Hashtable();
		parht.put("lang", ht.get("lang"));
		parht.put("search_list", "'make_no_fuvinfo','make_atf_gyartterv_title','make_atf_atfterv_title','make_atf_szallinfo','fuv_rakodaskezdete'");
		Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

		
			ht.putAll(langht);

		
		
        qr = bl_sto_services.sto_tree(
                c,
                ht,
				"SELECT '0' AS PID,'0_1' AS ID,'empty' AS ICON_NAME,'' AS TITLE,CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"CAST('' AS VARCHAR) AS TAG4,\n" +
				"CAST('' AS VARCHAR) AS TAG5,\n" +
				"CAST('' AS VARCHAR) AS TAG6,\n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"UNION \n" +
				"SELECT '0_1' AS PID,'0_top_'||COALESCE(to_char(A.D,'YYYY.MM.DD'),'') AS ID,\n" +
				"'hc_veny' AS ICON_NAME,to_char(A.D,'YYYY.MM.DD') AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"'' AS TAG4,\n" +
				"CAST('' AS VARCHAR) AS TAG5,\n" +
				"CAST('' AS VARCHAR) AS TAG6,\n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM (SELECT D_ATF AS D FROM MAKE_ATF UNION SELECT D FROM MAKE_M ) A \n" +
				"      WHERE A.D>=to_timestamp('{begindate}','{dateformat}') \n" +
				"      AND A.D<=to_timestamp('{enddate}','{dateformat}') \n" +
				"UNION \n" +
				"SELECT '0_top_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,'A_'||to_char(ATF.D_ATF,'{dateformat}') AS ID,\n" +
				"'hc_rosafolder' AS ICON_NAME,'{make_atf_atfterv_title}' AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"'' AS TAG4,\n" +
				"CAST(SUM(NEW_NET) AS VARCHAR) AS TAG5,\n" +
				"CAST('' AS VARCHAR) AS TAG6,\n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM {session_schema}.MAKE_ATF ATF \n" +
				"WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n" +
				"AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') GROUP BY ATF.D_ATF \n" +
				"UNION\n" +
				"SELECT 'A_'||to_char(ATF.D_ATF,'{dateformat}') AS PID,\n" +
				"'ATF_'||LPAD(CAST(ATF.PRI AS VARCHAR),3,'0')||'_'||CAST(ATF.ID AS VARCHAR)||'_'||to_char(ATF.MD,'{timeformat}') AS ID,\n" +
				"CASE WHEN ATF.ST_ID=0 THEN 'hc_lombik' WHEN ATF.ST_ID=1 THEN 'print16' ELSE 'hc_lombik_ok' END AS ICON_NAME,\n" +
				"CAST(ATF.PRI AS VARCHAR)||'. '||ATF.NR||' '||ATF.MN AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"ATF.IDC AS TAG1,\n" +
				"CAST(ATF.ORIG_PCKN AS VARCHAR) AS TAG2,\n" +
				"CAST(ATF.ORIG_PCK_IDC AS VARCHAR) AS TAG3,\n" +
				"ATF.NEW_PCK AS TAG4,CAST(ATF.NEW_NET AS VARCHAR) AS TAG5,\n" +
				"REG.{lang} AS TAG6,\n" +
				"CASE WHEN ATF.ID_FUV_PM IS NULL THEN '{make_no_fuvinfo}' ELSE CASE WHEN PM.BT IS NULL THEN '{make_atf_szallinfo}: '||to_char(PM.F_D,'{dateformat}') ELSE '{fuv_rakodaskezdete}: '||SUBSTRING(to_char(PM.BT,'{timeformat}'),1,16) END END AS TAG7 \n" +
				"FROM {session_schema}.MAKE_ATF ATF \n" +
				"LEFT JOIN {session_schema}.FUV_PM PM ON PM.ID=ATF.ID_FUV_PM \n" +
				"LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=ATF.NEW_LBL_REG_ID \n" +
				"WHERE ATF.D_ATF>=to_timestamp('{begindate}','{dateformat}') \n" +
				"AND ATF.D_ATF<=to_timestamp('{enddate}','{dateformat}') \n" +
				"UNION \n" +
				"SELECT '0_top_'||to_char(GY.D,'{dateformat}') AS PID,\n" +
				"'G_'||to_char(GY.D,'{dateformat}') AS ID,\n" +
				"'hc_greenfolder' AS ICON_NAME,'{make_atf_gyartterv_title}' AS TITLE,\n" +
				"CAST('' AS VARCHAR) AS TAG0,\n" +
				"CAST('' AS VARCHAR) AS TAG1,\n" +
				"CAST('' AS VARCHAR) AS TAG2,\n" +
				"CAST('' AS VARCHAR) AS TAG3,\n" +
				"CAST('' AS VARCHAR) AS TAG4,\n" +
				"CAST(SUM(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END) AS VARCHAR) AS TAG5,\n" +
				"'' AS TAG6, \n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM {session_schema}.v_gyartas_lst GY \n" +
				"WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') AND GY.D<=to_timestamp('{enddate}','{dateformat}') \n" +
				"GROUP BY GY.D \n" +
				"UNION \n" +
				"SELECT 'G_'||to_char(GY.D,'{dateformat}') AS PID,\n" +
				"'GY_'||CAST(GY.ID AS VARCHAR) AS ID,\n" +
				"CASE WHEN GY.ST=0 THEN 'hc_hammer' ELSE 'hc_ok' END AS ICON_NAME,\n" +
				"GY.M_N AS TITLE,\n" +
				"'' AS TAG0,\n" +
				"CAST(GY.IDC AS VARCHAR) AS TAG1, \n" +
				"'' AS TAG2, \n" +
				"'' AS TAG3,\n" +
				"CAST('' AS VARCHAR) AS TAG4,\n" +
				"CAST(CASE WHEN GY.NET_R=0 THEN GY.NET ELSE GY.NET_R END AS VARCHAR) AS TAG5, \n" +
				"'' AS TAG6, \n" +
				"CAST('' AS VARCHAR) AS TAG7 \n" +
				"FROM {session_schema}.v_gyartas_lst GY \n" +
				"WHERE GY.D>=to_timestamp('{begindate}','{dateformat}') \n" +
				"AND GY.D<=to_timestamp('{enddate}','{dateformat}') " +
				" ORDER BY PID,ID,TITLE",
                new String[] { });
    return qr;
}

public QueryResponse atfejtes_search(Connection c, Hashtable ht) {

					Hashtable parht = new Hashtable();
					parht.put("lang", ht.get("lang"));
					parht.put("search_list", "'msg_yes','msg_no','msg_modifiable0','msg_modifiable1'");
					Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");

	ht.put("name","%");	
			ht.putAll(langht);
    return bl_sto_services.sto_table(c,ht,
    "SELECT CAST(ID AS VARCHAR) AS id,CAST(SN AS VARCHAR)||'. '||MN AS title," +
		 "CASE WHEN ST=0 THEN 'hc_lombik' WHEN ST=1 THEN 'hc_ok' ELSE 'packmatter' END AS ICONNAME," +
     "CAST(PRI AS VARCHAR) AS make_atf_priority,SN AS store_frm_name,NR AS uma_uniq_id," +
     "CASE WHEN ST=0 THEN '{msg_modifiable0}' WHEN ST=1 THEN '{msg_printed_hdr}' ELSE '{make_atf_status_2}' END AS msg_status," +
     "IDC AS make_azonossagiszam," +
     "ORIG_PCKN AS multielem_frm_packname_orig,CAST(ORIG_NET AS VARCHAR) AS uma_orig_netto,ORIG_PCK_IDC AS make_atf_orig_packidc," +
     "to_char(D_ATF,'{dateformat}') AS make_atfejtes_date,NEW_PCK AS make_atf_newpack,CAST(NEW_NET AS VARCHAR) AS make_atfejtes_newnetto," +
     "ME AS order_frm_prodret_me,CAST(NEW_PCK_DB AS VARCHAR) AS multielem_frm_packchnetto_new_long," +
     "CAST(NEW_LBL_REG_ID AS VARCHAR) AS make_atf_cimke,U_ATF AS user_atfejto,U_ATFKONYV AS user_atfkonyvelo," +
     "NR_MH AS atfejtes_number_storemove,CMT AS msg_note_hdr," +
     "to_char(MD,'{timeformat}') AS msg_lastmoddate_hdr,U_T AS user_terv " +
     "FROM {session_schema}.MAKE_ATF " +
     "WHERE UPPER(MN) LIKE UPPER('{name}') OR UPPER(NR) LIKE UPPER('{name}') " +
     "OR to_char(D_ATF,'{dateformat}') LIKE UPPER('{name}') OR UPPER(IDC) LIKE UPPER('{name}')",
     "stk_mattername"
    , new String[] { "name" });
}

public QueryResponse atfejtes_getdata(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    try {
        c.setAutoCommit(true);
        
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
SQLE.setSessionid((String)ht.get("session_sessionid"));

		Hashtable res = SQLE.executeQuery_row(
				dbl_sqltxt.decoder("SELECT A.SN AS store,CAST(ID_S AS VARCHAR) AS store_id," +
				"CAST(PRI AS VARCHAR) AS priority,NR AS number,CAST(A.ID AS VARCHAR) AS id," +
				"CAST(ST_ID AS VARCHAR) AS status,CAST(ST_ID AS VARCHAR) AS status_id," +
				"MN AS matter,CAST(SID_M AS VARCHAR) AS matter_sid,M.CD AS cikkszam," +
				"CAST(M.ME AS VARCHAR) AS mennyisegi_egyseg,IDC AS sarzsszam," +
				"CAST(ORIG_PCK_SID AS VARCHAR) AS orig_pack_sid," +
				"ORIG_PCKN AS orig_pack,CAST(ORIG_NET AS VARCHAR) AS orig_netto," +
				"COALESCE(ORIG_PCK_IDC,'') AS orig_pack_idc," +
				"to_char(D_ATF,'{dateformat}') AS atfejtes_date,CAST(NEWPCK_SID AS VARCHAR) AS newpack_sid," +
				"CAST(NEWPCK_SID AS VARCHAR) AS new_pack_id," +
				"NEW_PCK AS new_pack,CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke_id," +
				"CAST(NEW_LBL_REG_ID AS VARCHAR) AS new_cimke,CAST(NEW_NET AS VARCHAR) AS new_netto," +
				"A.ME AS new_netto_si," +
				"CAST(NEW_PCK_DB AS VARCHAR) AS new_pack_darab," +
				"CAST(ID_U_ATF AS VARCHAR) AS id_user_atfejto,U_ATF AS user_atfejto," +
				"CAST(ID_U_ATF_KONYV AS VARCHAR) AS id_user_atfkonyvel,U_ATFKONYV AS user_atfkonyvelo," +
				"CAST(ID_MH AS VARCHAR) AS id_storemovehead," +
				"NR_MH AS number_storemove,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,CAST(A.ID_U AS VARCHAR) AS id_user_terv,A.U_T AS user_terv," +
				"COALESCE(CAST(A.ORIG_PCK_NET AS VARCHAR),'0') AS orig_pack_netto " +
                "FROM {session_schema}.MAKE_ATF A JOIN {session_schema}.STK_M M ON m.SID=A.SID_M AND M.IV=1 WHERE A.IV = 1 AND A.ID = {id}",ht));

		
        qr.getHt().putAll(res);
    } catch (Exception e) {
		prov_Logger.log("error", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }

    return qr;
}

public QueryResponse atfejtes_mod(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
    String[] par = { "id","md","atfejtes_date","newpack_sid", "new_cimke_id","new_netto","new_pack","new_pack_darab","note" };

    try {
        int ret = 0;
        if (par != null) {
            for (int i = 0; i < par.length; i++) {
                if (ht.get(par[i]) == null)
                    throw new Exception("empty_parameter " + par[i]);
            }
        }
        c.setAutoCommit(false);
        dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
SQLE.setSessionid((String)ht.get("session_sessionid"));
        ret = SQLE.executeUpdate(
                dbl_sqltxt.decoder("UPDATE {session_schema}.MAKE_ATF SET " +
                "D_ATF = to_timestamp('{atfejtes_date}','{dateformat}' )," +
				"NEWPCK_SID = {newpack_sid}," +
				"NEW_PCK = '{new_pack}'," +
				"NEW_LBL_REG_ID = {new_cimke_id}," +
				"NEW_NET = {new_netto}," +
				"NEW_PCK_DB = {new_pack_darab}," +
				"ORIG_PCK_IDC='{orig_pack_idc}'," +
				"CMT = '{note}',"+
				"MD = to_timestamp('{systemdate}','{timeformat}')," +
				"ID_UM = {session_userid} " +
				"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}",ht));
		if (ret < 0) {
           throw new Exception("msg_dbopfailed");
        }
		qr.addElement("md",ht.get("systemdate"));
        c.commit();
    } catch (Exception e) {
			prov_Logger.log("error", e);
        try {
            c.rollback();
        } catch (SQLException e1) {
        }
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return qr;
}

/**
 * Wizard entry point for a new record; delegates to atfejtes_new.
*/
public QueryResponse atfejtes_new_wizzard(Connection c, Hashtable ht) {

	return atfejtes_new(c,ht);
}

public QueryResponse atfejtes_new(Connection c, Hashtable ht) {

    QueryResponse qr = new QueryResponse();
	String type = (String) ht.get("type");
	String out_newid = null;
	//Inputs
	String[] par = { "atfejtes_date", "orig_netto","orig_pack","orig_pack_idc",
	"orig_pack_sid","matter","matter_sid", "newpack_sid", "new_cimke_id","new_netto",
	"new_pack","new_pack_darab","sarzsszam","store","store_id","orig_pack_netto" };

    try {
	//Default initialisation
	//optional parameters
	if(ht.get("orig_pack_netto")==null)
		ht.put("orig_pack_netto","1");
	
	//Mandatory parameters
        if (par != null) {
            for (int i = 0; i < par.length; i++) {
			
                if (ht.get(par[i]) == null)
                     throw new Exception("empty_parameter " + par[i]);
                }
            }
	//Parameter initialization with default values
	String in_id_user_atfkonyvel = "NULL";    
	ht.put("id_user_atfkonyvel",in_id_user_atfkonyvel);
	String in_user_atfkonyvelo = "";  
	ht.put("user_atfkonyvelo",in_user_atfkonyvelo);
	String in_user_atfejto = "";
	ht.put("user_atfejto",in_user_atfejto);
	String in_id_user_atfejto = "NULL";
	ht.put("id_user_atfejto",in_id_user_atfejto);
	String in_id_storemovehead = "NULL";
	ht.put("id_storemovehead",in_id_storemovehead);
	String in_number_storemove = "";
	ht.put("number_storemove",in_number_storemove);
	String in_status_id = "0"; //initial status
	ht.put("status_id",in_status_id);
	ht.put("note","");
	String in_id_user_terv =  (String) ht.get("session_userid");
	ht.put("id_user_terv",in_id_user_terv);
	String in_user_terv = bl_law_mainservices.getuserpersonname(((String) ht.get("session_userid")),c,ht);
	ht.put("user_terv",(in_user_terv==null?"":in_user_terv));
	dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	String pri = (String) SQLE.executeQuery_value(
		dbl_sqltxt.decoder("SELECT CAST(MAX(PRI) AS VARCHAR) as value FROM {session_schema}.MAKE_ATF " +
		"WHERE D_ATF=to_timestamp('{atfejtes_date}','{dateformat}')",ht));
	int iPri = 0;
	try{//because could null in table
	iPri = (new Integer(pri)).intValue();
	}catch(Exception e){
	iPri = 0;
	}
	iPri++;
	String in_priority = String.valueOf(iPri);       
	ht.put("priority",in_priority);
	String in_mennyisegi_egyseg = "kg";
	ht.put("mennyisegi_egyseg",in_mennyisegi_egyseg);
	{
		c.setAutoCommit(false);
		long ret = 0;
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		
		ret = SQLE.executeInsert(
                dbl_sqltxt.decoder("INSERT INTO {session_schema}.MAKE_ATF (ID,SN,ID_S,PRI," +
				"NR,ST_ID,MN,SID_M,ME,IDC,ORIG_PCK_SID,ORIG_PCKN," +
				"ORIG_NET,ORIG_PCK_IDC,D_ATF,NEWPCK_SID," +
				"NEW_PCK,NEW_LBL_REG_ID,NEW_NET,NEW_PCK_DB," +
				"ID_U_ATF,U_ATF,ID_U_ATF_KONYV,U_ATFKONYV," +
				"ID_MH,NR_MH,CMT,ED,MD,XD," +
				"ID_U,U_T,ID_UM,ID_UD,IV," +
				"ORIG_PCK_NET)" +
				" VALUES (" +
				"GEN_ID({session_schema}.S_MAKE_ATF),'{store}',{store_id},{priority},"+
				"'ATF/'||GEN_ID({session_schema}.S_MAKE_ATF),{status_id},'{matter}',{matter_sid},'{mennyisegi_egyseg}','{sarzsszam}',"+
				"{orig_pack_sid},'{orig_pack}',{orig_netto},'{orig_pack_idc}'," +
				"to_timestamp('{atfejtes_date}','{dateformat}' ),{newpack_sid}," +
				"'{new_pack}',{new_cimke_id},{new_netto},{new_pack_darab},"+
				"{id_user_atfejto},'{user_atfejto}'," +
				"{id_user_atfkonyvel},'{user_atfkonyvelo}',"+
				"{id_storemovehead},'{number_storemove}','{note}'," +
				"to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}')," +
				"NULL," +
				"{id_user_terv},'{user_terv}'," +
				"{session_userid},NULL," +
				"1,{orig_pack_netto})",ht));
	
         if (ret < 0) {
               throw new Exception("msg_dbopfailed");
            }
		out_newid = String.valueOf(ret);
         qr.addElement("newid", out_newid);
          qr.addElement("md", ht.get("systemdate"));
		
         c.commit();
	}
	
    } catch (Exception e) {
			prov_Logger.log("error", e);
        try {
            c.rollback();
        } catch (SQLException e1) {
        }
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
    return qr;
}


public QueryResponse get_plandetailtable(Connection c, Hashtable ht) {
        
        QueryResponse qr = new QueryResponse();
		Hashtable ordernumbersht = (Hashtable)ht.get("ordernumbers");
		
    try {

 if(ordernumbersht==null)
	 throw new Exception("empty_parameter ordernumbers");
	 
	 
	String ordernumberlist = Tools.htkeystoTxt(ordernumbersht,true,false);
		
		ht.put("ordernumberlist",ordernumberlist);
	
        return bl_sto_services.sto_table(
                c,
                ht,
                "SELECT CAST(MP.ID AS VARCHAR) AS ID,DH.PN AS TITLE,CASE WHEN MP.ISFUV=1 THEN 'auto_blue3' ELSE 'empty' END AS ICONNAME," +
				"MP.NR_O AS ordc_frm_connectstr,to_char(MP.modfuvdate,'{dateformat}') AS make_manufacturing_date,to_char(MP.fuvtervdate,'{dateformat}') AS fuv_planneddate," +
				"MP.NET AS multielem_frm_netto,NME AS order_frm_prodret_me,MP.pckn AS mb_frm_pack_title " +
                "FROM {session_schema}.v_make_gyartando_termekek MP JOIN {session_schema}.FUV_DH DH ON DH.ID=MP.ID_DH WHERE MP.NR_O IN ({ordernumberlist}) AND MP.SID_M={matter_sid} ORDER BY 2",
                "mb_frm_cust",new String[] { "matter_sid","ordernumberlist" });

    } catch (Exception e) {
			prov_Logger.log("error", e);
        qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        qr.setSuccess(false);
        qr.setStatus("4");
    }
	
  return qr;
}




}
