package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {
	
	static prov_Logger sc;


	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_delete(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md"};
		
		String id=(String)ht.get("id");

		
		try{
			
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			Hashtable session_ht=new Hashtable();
			
			
	 		c.setAutoCommit(false);	

			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM  {session_schema}.LAB_RI WHERE ID_R IN (SELECT ID FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id})", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};
			
			
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_R WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};
			
			

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_drop error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipe_check(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md"};
		
		String id=(String)ht.get("id");

		String msg="";
		
		Boolean isError=false;
		
		try{
			
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			
			Hashtable parht=new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list","'lab_recipenetto_1000kg','lab_technetto_1000kg','fuv_chk_ok','msg_err_chk'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			
			
			
			//Összegyűjtöm számítási alapul az anyagokat.
			
			Hashtable comp_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(SID_MC AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(NET*10),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RI WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
			
		
			//Összegyűjtöm összehasonlításként az anyagokat.
			Hashtable tech_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RT WHERE ID_R={id} AND IV=1 GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
					

			//Megvizsgálom, hogy van-e számítási és összehasonlítási adat.
			
			if(comp_ht==null){throw new Exception("msg_no_details");};
			if(tech_ht==null){throw new Exception("lab_techmissing_matters");};
		
			
			//Összehasonlítom.
			
			Enumeration compkeys = comp_ht.keys();
			
			while (compkeys.hasMoreElements()) {
				
				String comp_sid=(String)compkeys.nextElement();
				
				String compvalue=(String)comp_ht.get(comp_sid);

				String techvalue=(String)tech_ht.get(comp_sid);
				
				if(compvalue==null){compvalue="0.00";}
				if(techvalue==null){techvalue="0.00";}
	
				if(compvalue.compareTo(techvalue)!=0){
					
					ht.put("matter_sid", comp_sid);
					
					String matter_name=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}", ht));
					
					isError=true;
					msg+=""+matter_name+" - "+langht.get("lab_recipenetto_1000kg")+": "+compvalue+" "+langht.get("lab_technetto_1000kg")+": "+techvalue+"\n";
					
					sc.log("nem egyezik "+comp_sid);
				}else{
					sc.log("egyezik "+comp_sid);
				}
				
			}

			
			if(msg.length()!=0){msg=" "+msg;};
			
					
			qr.addElement("msg", msg);
			qr.addElement("iserror", isError);
						
			
		}catch(Exception e){
			sc.log("recipe_check error:",e);
			
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipe_check_matter(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md","sid_mattercomp"};
		
		String id=(String)ht.get("id");

		String msg="";
		
		Boolean isError=false;
		
		try{
			
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			
			Hashtable parht=new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list","'lab_recipenetto_1000kg','lab_technetto_1000kg','fuv_chk_ok','msg_err_chk'");
			Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			
			
			
			//Összegyűjtöm számítási alapul az anyagokat.
			
			Hashtable comp_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(SID_MC AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(NET*(CASE WHEN ANET IS NULL OR ANET=0 THEN 100 ELSE ANET END)/10),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RI WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
			
		
			//Összegyűjtöm összehasonlításként az anyagokat.
			Hashtable tech_ht=SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT CAST(COALESCE(SID_MC,0) AS VARCHAR) AS matter_sid,CAST(ROUND(SUM(COALESCE(MVAL,0)*(CASE WHEN HATOA IS NULL OR HATOA=0 THEN 100 ELSE HATOA END)/100),2) AS VARCHAR) AS netto FROM {session_schema}.LAB_RT WHERE ID_R={id_recipe} AND IV=1 AND SID_MC={sid_mattercomp} GROUP BY SID_MC ORDER BY SID_MC", ht), 1, 2);
					

			//Megvizsgálom, hogy van-e számítási és összehasonlítási adat.
			
			if(comp_ht==null){throw new Exception("msg_no_details");};
			if(tech_ht==null){throw new Exception("lab_techmissing_matters");};
		
			
			//Összehasonlítom.
			
			Enumeration compkeys = comp_ht.keys();
			
			while (compkeys.hasMoreElements()) {
				
				String comp_sid=(String)compkeys.nextElement();
				
				String compvalue=(String)comp_ht.get(comp_sid);

				String techvalue=(String)tech_ht.get(comp_sid);
				
				if(compvalue==null){compvalue="0.00";}
				if(techvalue==null){techvalue="0.00";}
	
				if(new BigDecimal(compvalue).compareTo(new BigDecimal(techvalue))<0){
					
					ht.put("matter_sid", comp_sid);
					
					String matter_name=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.v_stk_matter_lst WHERE SID={matter_sid}", ht));
					
					isError=true;
					msg+=""+matter_name+" - "+langht.get("lab_recipenetto_1000kg")+": "+compvalue+" "+langht.get("lab_technetto_1000kg")+": "+techvalue+"\n";
					
					sc.log("nem egyezik "+comp_sid);
				}else{
					sc.log("egyezik "+comp_sid);
				}
				
			}

			
			if(msg.length()!=0){msg=" "+msg;};
			
					
			qr.addElement("msg", msg);
			qr.addElement("iserror", isError);
						
			
		}catch(Exception e){
			sc.log("recipe_check error:",e);
			
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_close(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id","md"};
		
		String id=(String)ht.get("id");

		
		
		try{

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			Hashtable session_ht=new Hashtable();
			
			qr=recipe_check(c, ht);
			if(qr.isSuccess()==false||(Boolean)qr.getHt().get("iserror")){
				qr.setSuccess(false);
				qr.setMsg("lab_recipe_check_error");
				if(qr.getHt()!=null&&qr.getHt().get("msg")!=null){qr.setJavaMsg((String)qr.getHt().get("msg"));}
				return qr;
			}


	 		c.setAutoCommit(false);	

			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_R SET ST=1,CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};
			

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_drop error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_getdataitem(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		DefaultTableModel out_dtm=null;
		
		String[] par={"id"};
		
		Vector language_vec=new Vector();
		
		try{
			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			Hashtable retht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(RI.ID AS VARCHAR) AS id,CAST(RI.ID_R AS VARCHAR) AS id_recipe,CAST(RI.SID_MC AS VARCHAR) AS sid_mattercomp,M.N AS mattercomp,CAST(RI.NET AS VARCHAR) AS netto,CAST(RI.ID_P AS VARCHAR) AS id_prop,COALESCE(CAST(RI.ANET AS VARCHAR),'') AS value,RI.CMT AS note,to_char(RI.MD,'{timeformat}') AS md,CAST(R.SID_M AS VARCHAR) AS sid_matter FROM {session_schema}.LAB_RI RI JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC JOIN {session_schema}.LAB_R R ON R.ID=RI.ID_R WHERE RI.IV = 1 AND RI.ID = {id}", ht));
			
						
			if(retht==null){throw new Exception("msg_dbop_failed");};
			
			qr.addElement("itemht", retht);
						
		}catch(Exception e){
			sc.log("recipedata_getdataitem error:",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_saveitem(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"sid_matter","id","id_recipe","sid_mattercomp","netto","id_prop","value","note","md"};
		
		try{

			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			

			if(((String)ht.get("value")).compareTo("")==0){ht.put("value", "NULL");};
			
			
			String id=(String)ht.get("id");
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			 		
			c.setAutoCommit(false);						
			
			if(id.compareTo("-1")==0){
	
				//INSERT
				long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAB_RI (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAB_RI),{id_recipe},{sid_mattercomp},{netto},{id_prop},{value},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));				
				if(ret<0){throw new Exception("msg_dbop_failed");};	
							
				qr.addElement("newid", String.valueOf(ret));
				
			}else{
				
				//UPDATE
				long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.LAB_RI SET NET = {netto},ID_P = {id_prop},ANET = {value},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}", ht));
				if(ret<0){throw new Exception("msg_dbop_failed");};
			}
			

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_savehead error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_dropitem(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id"};
		
		String id=(String)ht.get("id");

		
		try{

			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
						
	 		c.setAutoCommit(false);	
			
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAB_RI WHERE IV = 1 AND ID = {id}", ht));
			if(ret<0){throw new Exception("msg_dbop_failed");};

			c.commit();
						
		}catch(Exception e){
			sc.log("recipedata_dropitem error:",e);
			
			try{c.rollback();}catch(SQLException e1){e1.printStackTrace();}

			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse recipedata_getitemtable(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id"};
		
		try{
			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(RI.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS umassk_mattercode,RI.NET AS lab_recipe_netto,REG.{lang} AS lab_recipe_prop,RI.ANET AS lab_recipe_val,RI.CMT AS msg_note_hdr,COALESCE(RT.SEQ,99) AS lab_tech_order FROM {session_schema}.LAB_RI RI LEFT JOIN (SELECT MIN(SEQ) AS SEQ,SID_MC,ID_R FROM {session_schema}.LAB_RT WHERE IV=1 GROUP BY 2,3) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG WHERE RI.IV = 1 AND RI.ID_R = {id} ORDER BY RT.SEQ", ht), "lab_recipe_comp");
			
			String sum=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(ROUND(SUM(RI.NET),2) AS VARCHAR),'0') AS lab_recipe_netto FROM {session_schema}.LAB_RI RI WHERE RI.IV = 1 AND RI.ID_R = {id}", ht));
			
			qr.addElement("dtm", dtm);
			qr.addElement("sum", sum==null?"0":sum);
			
		}catch(Exception e){
			sc.log("recipedata_getitemtable error:",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
	@SuppressWarnings("unchecked")
	public QueryResponse matterlist_nostandard(Connection c, Hashtable ht){
		
		QueryResponse qr=new QueryResponse();
		
		String[] par={"id"};
		
		try{
			if(par!=null){for(int i=0;i<par.length;i++){if(ht.get(par[i])==null){throw new Exception("empty_parameter"+par[i]);};}}
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			DefaultTableModel dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(RI.ID AS VARCHAR) AS ID,M.N AS TITLE,M.CD AS umassk_mattercode,RI.NET AS lab_recipe_netto,REG.{lang} AS lab_recipe_prop,RI.ANET AS lab_recipe_val,RI.CMT AS msg_note_hdr,COALESCE(RT.SEQ,99) AS lab_tech_order FROM {session_schema}.LAB_RI RI LEFT JOIN (SELECT MIN(SEQ) AS SEQ,SID_MC,ID_R FROM {session_schema}.LAB_RT WHERE IV=1 GROUP BY 2,3) RT ON RT.SID_MC=RI.SID_MC AND RT.ID_R=RI.ID_R JOIN {session_schema}.v_stk_matter_lst M ON M.SID=RI.SID_MC LEFT JOIN {session_schema}.LAB_TUL P ON P.ID=RI.ID_P LEFT JOIN {session_schema}.ALL_REG REG ON REG.ID=P.ID_REG WHERE RI.IV = 1 AND RI.ID_R = {id} ORDER BY RT.SEQ", ht), "lab_recipe_comp");
			
			qr.addElement("dtm", dtm);
			
		}catch(Exception e){
			sc.log("recipedata_getdataitem error:",e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		
		return qr;
		
	}
	
	
	
}
