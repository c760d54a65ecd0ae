package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services  {

static prov_Logger sc;

/*------------------------------------------------------------------------- 
	- Törlés
//----------------------------------------------------------------------------- 
*/
public QueryResponse drop_stk_pgr_attr_idvalue(Connection con,Hashtable inht) 
{
				
	return newmoddrop_stk_gr_attr_value_id_value(
		con,
	   inht,
	   2,
	   "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
	   "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",   
	   "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
	   "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
	   "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",   
	   "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
	   "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
	   "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
		 "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
		 "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
		 "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID={attrvalid}",
	  	new String[]{"attrvalid","attrid","partnerid","partnersid","partnermd","addressid"});   	
		  	
}

public QueryResponse getdatamatterinmgr_combo(Connection con,Hashtable inht) {
	 return combo_list(con, inht,"SELECT CAST(A.ID AS VARCHAR) AS ID, B.IDC FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='alapa_mattergroup' OR IDC='product_mattergroup' OR IDC='kiszerelo_mattergroup'  OR IDC='gongy_mattergroup'  OR IDC='store_mattergroup' OR IDC='ware_mattergroup' ) B ON A.ID_REG=B.ID WHERE A.IV=1 AND A.ID IN (SELECT ID_G FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid})",new String[]{"mattersid"},null);
}

/*------------------------------------------------------------------------- 
	 Törzsadat módosítás - Anyagjegyzék
//----------------------------------------------------------------------------- 
*/		
public QueryResponse mod_stk_matter(Connection con,Hashtable inht) {
	QueryResponse qr=null;
	String query;
	Hashtable dataht;
	String out_newid;
	boolean iskiszgongy=false;
	boolean isnotequals=false;
	
	
	dbl_sqlexecute SQLE=new dbl_sqlexecute(con);
	String par[]={"matterid","mattersid","mattermd","stkpartner_frm_name","stkpartner_frm_note","stkpartner_frm_icon","cikkszam","mennyisegi_egys","kornyezetv","vtsz","tax"};		
	
	try {
		
		if (par!=null) {
			for (int i=0; i<par.length; i++) {
				if (inht.get(par[i])==null) {
					throw new Exception("empty_parameter"+par[i]);
				}
			}
		}
		SQLE.setSessionid((String)inht.get("session_sessionid"));
		String systemdate=getsysdate((String)inht.get("lang"));
		if (systemdate==null) {systemdate=new String("NOW()");}
		inht.put("systemdate",systemdate);			
		inht.put("sid",inht.get("mattersid"));
		
		query=dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS stkpartner_frm_name,A.CMT AS stkpartner_frm_note,A.IC AS stkpartner_frm_icon,A.CD AS cikkszam,"
		+"CAST(A.ME AS VARCHAR) AS mennyisegi_egys_id,CAST(A.ENV AS VARCHAR) AS kornyezetv_id,CAST(A.VTSZ AS VARCHAR) AS vtsz_id, CAST(A.TAX AS VARCHAR) AS tax_id,"
		+"to_char(A.MD,'{timeformat}') AS mattermd,CAST(A.SID AS VARCHAR) AS mattersid "
		+"FROM {session_schema}.STK_M A WHERE IV = 1 AND A.SID ={sid}",inht);
	
		dataht=SQLE.executeQuery_row(query);
		if (dataht==null) {throw new Exception("msg_dbop_failed");}
						
		if (((String)dataht.get("stkpartner_frm_name")).compareTo((String)inht.get("stkpartner_frm_name"))!=0) {isnotequals=true;}
		if (((String)dataht.get("stkpartner_frm_note")).compareTo((String)inht.get("stkpartner_frm_note"))!=0) {isnotequals=true;}
		if (((String)dataht.get("stkpartner_frm_icon")).compareTo((String)inht.get("stkpartner_frm_icon"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("tax_id")).trim().length()!=0 || ((String)inht.get("tax")).compareTo("NULL")!=0) && ((String)dataht.get("tax_id")).compareTo((String)inht.get("tax"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("vtsz_id")).trim().length()!=0 || ((String)inht.get("vtsz")).compareTo("NULL")!=0) && ((String)dataht.get("vtsz_id")).compareTo((String)inht.get("vtsz"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("kornyezetv_id")).trim().length()!=0 || ((String)inht.get("kornyezetv")).compareTo("NULL")!=0) && ((String)dataht.get("kornyezetv_id")).compareTo((String)inht.get("kornyezetv"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("mennyisegi_egys_id")).trim().length()!=0 || ((String)inht.get("mennyisegi_egys")).compareTo("NULL")!=0) && ((String)dataht.get("mennyisegi_egys_id")).compareTo((String)inht.get("mennyisegi_egys"))!=0) {isnotequals=true;}
		if ((((String)dataht.get("cikkszam")).trim().length()!=0 || ((String)inht.get("cikkszam")).compareTo("NULL")!=0) && ((String)dataht.get("cikkszam")).compareTo((String)inht.get("cikkszam"))!=0) {isnotequals=true;}
		
	} catch (Exception e) { 
			sc.log("stk_mod_matter error:",e);
			qr=new QueryResponse();
			qr.setMsg((e.getMessage()!=null) ? e.getMessage() : e.toString());
 		    qr.setStatus("4");
 		    return qr;			
	} 
		
	out_newid=(String)inht.get("matterid");
		
	if (isnotequals==true) {
		if (inht.get("fid")==null) {inht.put("fid","NULL");}
		qr=newmoddrop_stk_gr_attr_value_id_value(
		 	con,
			inht,
		 	1,
		 	
		 	"INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}",
			"UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}",  
		 		
		 	null,
		 	null,
		 	null,
			"INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_AV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			"UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			"INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			"UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}",
			null,
			
		 	"UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, N='{stkpartner_frm_name}',CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}',SN='{search_name}',CD=CASE WHEN '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,ME={mennyisegi_egys},ENV={kornyezetv},VTSZ={vtsz},TAX={tax},FID= CASE WHEN {fid} IS NULL THEN FID ELSE {fid} END WHERE SID={mattersid} AND IV=1  AND id={newentityid}",   
		 	new String[]{"matterid","mattersid","mattermd","stkpartner_frm_name","stkpartner_frm_note","stkpartner_frm_icon","cikkszam","mennyisegi_egys","kornyezetv","vtsz","tax"});
		 	
		if (qr.getStatus()!="0") return qr;
		out_newid=(String)qr.getHt().get("newid");
	}
		
	qr=new QueryResponse();
	try {
		int i=0;
		ResultSet rs;
		int rowcount;
		
		con.setAutoCommit(false);
		Vector mgr_v=new Vector();
		
		//a példányra vonatkozólag a logikája a checkbox-oknak: alapanyag > termék >kiszerelő > gongyoló > raktározható > árú
		mgr_v.addElement(new String[] {"isalapa","alapa_mattergroup"});
		mgr_v.addElement(new String[] {"istermek","product_mattergroup"});
		mgr_v.addElement(new String[] {"iskisz","kiszerelo_mattergroup"});
		mgr_v.addElement(new String[] {"isgongy","gongy_mattergroup"});
		mgr_v.addElement(new String[] {"isstoreable","store_mattergroup"});
		mgr_v.addElement(new String[] {"isware","ware_mattergroup"});
			
		for (i=0;i<mgr_v.size();i++){
			if (inht.get(((String[])mgr_v.elementAt(i))[0])!=null){
				inht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);

				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",inht));
				rowcount=0;
				while (rs!=null && rs.next()){rowcount++;}		
				//szükséges a beszúrás, mivel egy példány lehet az x bejegyzés nem szerepel a {session_schema}.STK_MGR_I taglistájában
				//ha még nem lett beszúrva a példány
				if (rs!=null && rowcount==0){					
					long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",inht));
					//ha sikerült beszúrni a példányt, és 'kiszerelo_mattergroup' vagy 'gongy_mattergroup',
					//meg kell vizsgálni, és a 'kiszgongy_mattergroup'-ba is be kell szúrni a példányt
					if (ret!=-1 && ((((String[])mgr_v.elementAt(i))[0].compareTo("iskisz")==0) ||  (((String[])mgr_v.elementAt(i))[0].compareTo("isgongy")==0)) && iskiszgongy==false){	  
						inht.put("groupidc","kiszgongy_mattergroup");

						rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",inht));
						rowcount=0;
						while (rs!=null && rs.next()){rowcount++;}		
						//szükséges a beszúrás, mivel egy példány lehet az x bejegyzés nem szerepel a {session_schema}.STK_MGR_I taglistájában
						//ha még nem lett beszúrva a példány
						if (rs!=null && rowcount==0){					
							ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1",inht));								
							if (ret!=-1) {
								//sikerült a beszúrás
								iskiszgongy=true;
							}
						}		
					}
				}
						
			} else {
				//törlés
									
				inht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);	
				rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN (SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN (SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))",inht));
				rowcount=0;
				while (rs!=null && rs.next()){rowcount++;}	
									
				if (rs!=null && rowcount>0){	
									
					SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1  AND SID_E={mattersid}  AND  ID_G  IN (SELECT A.ID  FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1)", inht));
				
				}
			  	
			}
			
		}
			

		qr.setStatus("0");
		qr.addElement("newid",out_newid);
		con.commit();
					
	} catch (Exception e) {
		sc.log("stk_mod_matter error:",e);
		try {con.rollback();}catch(SQLException e1) {}
		qr.setMsg((e.getMessage()!=null) ? e.getMessage() : e.toString());
	    qr.setStatus("4");
	    return qr;
	}
	if (qr==null) qr=new QueryResponse();
	
		
	 return qr;
}

}
