package teltavel;
import datastore.a_TableCellData;
import datastore.collapsetable_format;
import datastore.pseudodtm;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_list_services {
	
	static prov_Logger sc;
	
	/**
	 * UMA_SSBF kiegyenlítése
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,kiegydate,kiegyosszeg,ids(String[]),type(0-self defined,1-complete),
	 * 			session
	 * @return QueryResponse
	 */
	public QueryResponse set_umassbf_kiegy(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par = new String[]{"ids","kiegydate","type","kiegyosszeg"};
		try{
			if (par!=null) for(int i=0;i<par.length;i++){
				if (ht.get(par[i]) == null)

					throw new Exception("empty_parameter");
			}
			int type = Integer.parseInt((String)ht.get("type"));
			if (type==1) ht.put("kiegyosszeg", "S_BR");
			String[] in_ids = (String[])ht.get("ids");
			//auto commit mode off
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			//current system date
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			if (type!=1) ht.put("kiegyosszeg", checkedNumber(ht.get("kiegyosszeg")));
			ht.put("kiegydate", String.valueOf(ht.get("kiegydate")).replace("'", "''"));
			//ids
			for(int i=0;i<in_ids.length && (in_ids[i]!=null);i++){
				ht.put("id",checkedNumber(in_ids[i]));
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg} WHERE ID={id}",
						ht));
				//if transaction failed-->rollback
				if (ret<0){
					throw new Exception("msg_dbopfailed");
				}
			}
//			commit ok
			c.commit();
		}catch(Exception e){
			sc.log("set_umassbf_kiegy error:", e);
			try{		c.rollback();	}catch(SQLException e1){}
			qr.setMsg(	(e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	/**
	 * UMA_SSBF kiegyenlítésének visszavonása, KIEO=0
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,ids(String[]),session
	 * @return QueryResponse
	 */
	public QueryResponse umassbf_revokekiegy(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par = new String[]{"ids"};
		try{
			if (par!=null) for(int i=0;i<par.length;i++){
				if (ht.get(par[i]) == null)

					throw new Exception("empty_parameter");
			}
			String[] in_ids = (String[])ht.get("ids");
			//auto commit mode off
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			//current system date
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			//ids
			for(int i=0;i<in_ids.length && (in_ids[i]!=null);i++){
				ht.put("id",checkedNumber(in_ids[i]));
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.UMA_SSBF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=NULL,D_P=NULL,KIEO=0 WHERE ID={id}",
						ht));
				//if transaction failed-->rollback
				if (ret<0){
					throw new Exception("msg_dbopfailed");
				}
			}
//			commit ok
			c.commit();
		}catch(Exception e){
			sc.log("umassbf_revokekiegy error:", e);
			try{		c.rollback();	}catch(SQLException e1){}
			qr.setMsg(	(e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * back UMA_SSBF kiegyenlítési listája
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,begindate,enddate,session
	 * @return QueryResponse
	 */
	public QueryResponse get_uma_ssbf_kiegylist(Connection c,Hashtable ht){
		QueryResponse qr=null;
		
		try{
			ht.put("idc", "PAR_PARTNERFIZMOD");
			qr  = bl_law_mainservices.getparam_data(c, ht);
			String fizmod_id=(String)qr.getHt().get("par");
			ht.put("fizmod_id", fizmod_id);
			//table view properties
			Hashtable tvpht = new Hashtable();
			bl_list_services.storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			Vector v_tvp = null;
			if (ht.get("formname")!=null){
				v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname")+";1");
			}
			qr = bl_sto_services.sto_table(c,ht,
	"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
	"to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,"+
	"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS TITLE,"+
	"A.HV AS umassbf_frm_ssbf_hv,"+
	"A.S_BR-A.KIEO AS umassbf_frm_fizosszeg,"+
	"A.CB AS umassbf_frm_ssbf_pz_id,"+
	"A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,"+
	"A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,"+
	"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
	"A.S_BR AS umassbf_frm_ssbf_s_br,"+
	"A.KIEO AS umassbf_frm_ssbf_kieo,"+
	"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+
	"A.HNT AS msg_note_hdr "+
  "FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD      "+
        "FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE "+
				" ID_SZ<>0 AND C3 NOT IN (7) AND "+
				"D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
				" to_timestamp('{enddate} 23:59:59','{timeformat}') AND "+
				"((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA      "+
       "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      "+
       "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
    "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
	"LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID "+
	"ORDER BY 3,2,8",
	"msg_partnername_hdr",new String[]{"begindate","enddate"}
			);
			//return with table view properties + vector
			if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
		}catch(Exception e){
			sc.log("get_uma_ssbf_kiegylist error", e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg("msg_dbopfailed");
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * back UMA_SSBF kiegyenlített listája
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,begindate,enddate,curid,session
	 * @return QueryResponse
	 */
	public QueryResponse get_uma_ssbf_iskiegylist(Connection c,Hashtable ht){
		QueryResponse qr=null;
		
		try{
			ht.put("idc", "PAR_PARTNERFIZMOD");
			qr  = bl_law_mainservices.getparam_data(c, ht);
			String fizmod_id=(String)qr.getHt().get("par");
			//table view properties
			Hashtable tvpht = new Hashtable();
			bl_list_services.storeSessionParam(ht, tvpht);
			bl_law_mainservices lawsrv = new bl_law_mainservices();
			Vector v_tvp = null;
			if (ht.get("formname")!=null){
				v_tvp = lawsrv.getdata_tv_props(c, tvpht, ht.get("formname")+";1");
			}
			if (ht.get("curid")==null) ht.put("curid", "-1");
			ht.put("curid", checkedNumber(ht.get("curid")));
			ht.put("fizmod_id", fizmod_id);
			qr = bl_sto_services.sto_table(c,ht,
	"SELECT CAST(A.ID AS VARCHAR) AS ID,"+
	"to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,"+
	"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )'AS TITLE,"+
	"A.HV AS umassbf_frm_ssbf_hv,"+
	"A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,"+
	"A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,"+
	"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,"+
	"A.S_BR AS umassbf_frm_ssbf_s_br,"+
	"A.KIEO AS umassbf_frm_ssbf_kieo,"+
	"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,"+
	"A.HNT AS msg_note_hdr "+
  "FROM (SELECT AA.*,CC.SC,BB.{lang} AS fizmod       "+
       "FROM (SELECT * FROM {session_schema}.UMA_SSBF WHERE "+
				"ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND "+
				"D_F BETWEEN to_timestamp('{begindate} 00:00:00','{timeformat}') AND "+
				" to_timestamp('{enddate} 23:59:59','{timeformat}') AND "+
				"((KIEO>=S_BR AND S_BR>=0) OR (KIEO<=S_BR AND S_BR<0))) AA      "+
      "JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID      "+
      "LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A "+
   "JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID "+
	"LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID "+
	"ORDER BY 3,2,5",
	"msg_partnername_hdr",
	new String[]{"begindate","enddate"}
			);
			DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("dtm");
			if (dtm!=null) qr.getHt().put("dtm", new pseudodtm(dtm));
			//return with table view properties + vector
			if (v_tvp!=null) qr.addElement("v_tvp", v_tvp);
		}catch(Exception e){
			sc.log("get_uma_ssbf_kiegylist error", e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg("msg_dbopfailed");
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	
	/**
	 * back UMA_SSBF kiegyenlítési listája collapsetable formában
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * needs: 
	 * 		begindate
	 * 		enddate
	 * 		curid			
	 * @return QueryResponse
	 */
	public QueryResponse get_uma_ssbf_kiegycoltable(Connection c,Hashtable ht){
		QueryResponse qr=null;
		
		try{
			ht.put("idc", "PAR_PARTNERFIZMOD");
			qr  = bl_law_mainservices.getparam_data(c, ht);
			String fizmod_id=(String)qr.getHt().get("par");
			if (ht.get("curid")==null) ht.put("curid", "-1");
			ht.put("curid", checkedNumber(ht.get("curid")));
			ht.put("fizmod_id", fizmod_id);
			qr = bl_sto_services.sto_table(c,ht,
dbl_sqltxt.decoder(
"SELECT CAST(A.ID AS VARCHAR) AS ID,\n"+
"to_char(A.D_K,'{dateformat}') AS TITLE,\n"+
"B.N||' ( '||CASE WHEN C.V IS NULL THEN '' ELSE C.V END||' )' AS stkpartnertable_frm_name,\n"+
"to_char(A.D_T,'{dateformat}') AS umassbf_frm_ssbf_d_t,\n"+
"to_char(A.D_F,'{dateformat}') AS umassbf_frm_ssbf_d_f,\n"+
"A.HV AS umassbf_frm_ssbf_hv,\n"+
"CAST(A.S_BR-A.KIEO AS VARCHAR) AS umassbf_frm_fizosszeg,\n"+
"A.P_ID_SZ AS umassbf_frm_ssbf_szs_lkp,\n"+
"CAST(A.EV AS VARCHAR)||'/'||A.SC||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS umassbf_frm_belsosorszam,\n"+
"CAST(A.S_BR AS VARCHAR) AS umassbf_frm_ssbf_s_br,\n"+
"CAST(A.KIEO AS VARCHAR) AS umassbf_frm_ssbf_kieo,\n"+
"CASE WHEN A.KIED IS NULL THEN '' ELSE to_char(A.KIED,'{dateformat}') END AS umassbf_frm_ssbf_kied,\n"+
"A.FIZMOD AS umassbf_frm_ssbf_vp_f_id,\n"+
"A.HNT AS msg_note_hdr FROM (SELECT AA.*,CC.SC,BB.{lang} AS FIZMOD \n"+

      "      FROM (SELECT * FROM {session_schema}.UMA_SSBF "+
	   "      WHERE  ID_SZ<>0 AND C3 NOT IN (7) AND ({curid}=-1 OR PZ_ID={curid}) AND D_F BETWEEN to_timestamp('{begindate}','{timeformat}') "+
      "      AND  to_timestamp('{enddate}','{timeformat}') AND "+
				"((S_BR>=0 AND KIEO<S_BR) OR (S_BR<0 AND KIEO>S_BR))) AA \n"+

 " JOIN {session_schema}.UMA_SZG CC ON AA.CS_ID=CC.ID \n"+

 " LEFT JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE ID_DIC={fizmod_id}) BB ON AA.VP_F_ID = BB.ID) A \n"+

"JOIN {session_schema}.v_stk_partner_lst B ON A.KP_SID = B.SID \n"+
"LEFT JOIN {session_schema}.STK_P_AD C ON A.KP_A_ID=C.ID "+
"ORDER BY 3,2,7",
	ht),
	"umassbf_frm_ssbf_d_k",
	new String[]{"begindate","enddate"});
			if (qr.getStatus().compareTo("0")==0){
				DefaultTableModel dtm = (DefaultTableModel)qr.getHt().get("dtm");
				qr.addElement("coltable_head", getUmassbHeadtoColtable());
				qr.addElement("coltable_data", new pseudodtm(getUmassbDeliverytoDtm(dtm)));
				qr.getHt().remove("dtm");
			}
		}catch(Exception e){
			sc.log("get_uma_ssbf_kiegylist error", e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setMsg("msg_dbopfailed");
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
		return qr;
	}
	
	/**
	 * create umass header table properties for collapsetable
	 *	
	 * @return format Hashtable built by collapsetable_format.getFormatVectorHt
	 */
	public Hashtable getUmassbHeadtoColtable(){
		
		Hashtable format=new Hashtable();
		Vector v_format = new Vector();
		collapsetable_format format_umassbf_frm_ssbf_d_k=
		new collapsetable_format(String.class,
			"stkpartnertable_frm_name",80,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_k);
		
		collapsetable_format format_msg_empty_hdr=
		new collapsetable_format(
			Boolean.class,"msg_empty_hdr",18,true,false);
		v_format.addElement(format_msg_empty_hdr);
		
		collapsetable_format format_umassbf_frm_ssbf_d_k1=
		new collapsetable_format(String.class,
	"umassbf_frm_ssbf_d_k",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_k1);
		
		collapsetable_format format_umassbf_frm_ssbf_d_t=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_d_t",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_t);
		
		collapsetable_format format_umassbf_frm_ssbf_d_f=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_d_f",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_d_f);
			
		collapsetable_format format_umassbf_frm_ssbf_hv=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_hv",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_hv);
			
		collapsetable_format format_umassbf_frm_fizosszeg=
		new collapsetable_format(Double.class,"umassbf_frm_fizosszeg",100,false,true);
		v_format.addElement(format_umassbf_frm_fizosszeg);
			
		collapsetable_format format_lkp=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_szs_lkp",100,false,false);
		v_format.addElement(format_lkp);
			
		collapsetable_format format_scebsz=
		new collapsetable_format(String.class,"umassbf_frm_belsosorszam",100,false,false);
		v_format.addElement(format_scebsz);

		collapsetable_format format_umassbf_frm_ssbf_s_br=
		new collapsetable_format(Double.class,"umassbf_frm_ssbf_s_br",100,false,true);
		v_format.addElement(format_umassbf_frm_ssbf_s_br);
			
		collapsetable_format format_umassbf_frm_ssbf_kieo=
		new collapsetable_format(Double.class,"umassbf_frm_ssbf_kieo",100,false,true);
		v_format.addElement(format_umassbf_frm_ssbf_kieo);
			
		collapsetable_format format_umassbf_frm_ssbf_kied=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_kied",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_kied);
			
		collapsetable_format format_umassbf_frm_ssbf_vp_f_id=
		new collapsetable_format(String.class,"umassbf_frm_ssbf_vp_f_id",100,false,false);
		v_format.addElement(format_umassbf_frm_ssbf_vp_f_id);
			
		collapsetable_format format_msg_note_hdr=
		new collapsetable_format(String.class,"msg_note_hdr",100,false,false);
		v_format.addElement(format_msg_note_hdr);
	
		
		return format_msg_note_hdr.getFormatVectorHt(v_format); 
	}
			
	
	/**
	 * modify UmassBF delivery table model for the collapsetable: the row id
	 * and an extra boolean column are added before the title
	 * 
	 * @param dtm
	 * @return extended dtm
	 */
	public DefaultTableModel getUmassbDeliverytoDtm(DefaultTableModel dtm){
		
		DefaultTableModel out_dtm = new DefaultTableModel(0,dtm.getColumnCount()+2);
		
		for(int i=0;i<dtm.getRowCount();i++){
			Vector v_DataVector = (Vector)dtm.getDataVector().get(i);//get ith row
			Vector v = new Vector();
			v.addElement(v_DataVector.get(1));
			v.addElement(((a_TableCellData)v_DataVector.get(0)).getId());
			v.addElement("false");//adding an empty boolean column
			v.addElement(((a_TableCellData)v_DataVector.get(0)).getTitle());
			for(int j=2;j<v_DataVector.size();j++){
				v.addElement((v_DataVector.get(j)));
			}
			out_dtm.addRow(v);
		}
		return out_dtm;
	}
	
	/**
	 * UMA_SSKF kiegyenlítése
	 * 
	 * @param c Connection
	 * @param ht Hashtable - this method uses the below entities from ht
	 * kelluk: lang,kiegydate,kiegyosszeg,ids(String[]),type(0-self defined,1-complete),
	 * 			session
	 * @return QueryResponse
	 */
	public QueryResponse set_umasskf_kiegy(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		String[] par = new String[]{"ids","kiegydate","type","kiegyosszeg"};
		try{
			if (par!=null) for(int i=0;i<par.length;i++){
				if (ht.get(par[i]) == null)

					throw new Exception("empty_parameter");
			}
			int type = Integer.parseInt((String)ht.get("type"));
			if (type==1) ht.put("kiegyosszeg", "S_BR");
			String[] in_ids = (String[])ht.get("ids");
			//auto commit mode off
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			//current system date
			String systemdate = getsysdate((String)ht.get("lang"));
			if (systemdate==null) systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);
			if (type!=1) ht.put("kiegyosszeg", checkedNumber(ht.get("kiegyosszeg")));
			ht.put("kiegydate", String.valueOf(ht.get("kiegydate")).replace("'", "''"));
			//ids
			for(int i=0;i<in_ids.length && (in_ids[i]!=null);i++){
				ht.put("id",checkedNumber(in_ids[i]));
				int ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
						"UPDATE {session_schema}.UMA_SSKF SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_U={session_userid},KIED=to_timestamp('{kiegydate}','{timeformat}'),D_P=to_timestamp('{kiegydate}','{timeformat}'),KIEO={kiegyosszeg},T5=T5||' '||'{kiegydate}'||': '||CAST(ROUND({kiegyosszeg}-COALESCE(KIEO,0),0) AS VARCHAR)||', ' WHERE ID={id}",
						
						ht));
				//if transaction failed-->rollback
				if (ret<0){
					throw new Exception("msg_dbopfailed");
				}
			}
//			commit ok
			c.commit();
		}catch(Exception e){
			sc.log("set_umasskf_kiegy error:", e);
			try{		c.rollback();	}catch(SQLException e1){}
			qr.setMsg(	(e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * returns the value as a numeric SQL literal
	 * 
	 * @param value numeric text
	 * @return trimmed numeric text
	 * @throws NumberFormatException if the value is not a number
	 */
	private static String checkedNumber(Object value){
		String s = String.valueOf(value).trim();
		new BigDecimal(s);
		return s;
	}
}
