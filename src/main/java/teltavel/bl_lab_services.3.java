package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {
	
	static prov_Logger sc;
	
	public QueryResponse recipedata_newhead(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"sid_matter","note","days"};

		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) { throw new Exception("empty_parameter"+par[i]);	}
				}
			}
			
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht,paramht);
			paramht.put("lang",ht.get("lang"));
			
			paramht.put("idc","PAR_RECIPE_DEFNAME");
			String recipe_defname = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
			if(recipe_defname==null) { recipe_defname=""; }
			
			/* ################################################ */
			/* SQL QUERY EXECUTER LETREHOZASA */
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			String next_sorszam= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CAST(MAX(O)+1 AS VARCHAR) AS maxsorszam FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1"
							, ht));
			if (next_sorszam==null || next_sorszam.compareTo("")==0) { next_sorszam="1";}
			
			String canbemain= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CASE WHEN ismain=0 THEN '1' ELSE '0' END AS main FROM (SELECT COALESCE(MAX(IM),0) AS ismain FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1) A"
							, ht));
			if (canbemain==null || canbemain.compareTo("")==0) { canbemain="1";}
			
			
			
			/* putting the new record's values to the hashtable */
			ht.put("sorszam", next_sorszam);
			ht.put("name", getRomanNumeral(next_sorszam)+" "+recipe_defname);
			ht.put("ismain", canbemain);
			
			ht.put("sid_recipe", "0");
			ht.put("status", "0");
			ht.put("water", "0");
			ht.put("reusable", "15");
			ht.put("c1", "0");
			ht.put("c2", "0");
			ht.put("c3", ht.get("days"));
			ht.put("d1", "NULL");
			ht.put("d2", "NULL");
			ht.put("d3", "NULL");
			ht.put("t1", "");
			ht.put("t2", "");
			ht.put("t3", "");
			
			
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  #######################  */
			long ret = SQLE.executeInsert(
					dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
					"(GEN_ID({session_schema}.S_LAB_R),"+
					"{status},"+
					"{sid_matter},"+
					"{sid_recipe},"+
					"{ismain},"+
					"'{name}',"+
					"{water},"+
					"{reusable},"+
					"{sorszam},"+
					"{c1},{c3},{c2},"+
					"{d1},{d2},{d3},"+
					"'{t1}','{t2}','{t3}',"+
					"'{note}',"+
					"to_timestamp('{systemdate}','{timeformat}')," +
					"to_timestamp('{systemdate}','{timeformat}')," + 
					"NULL,{session_userid},{session_userid},"+
					"NULL,1)"
					, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}

			qr.addElement("newid",String.valueOf(ret));
			
			c.commit();
			
		    
		}catch (Exception e) {
			sc.log("recipedata_newhead error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	
	
	
	
	/* ########################################################### 
	 * ########################################################### 
	 * ##############   R E C I P E  ###########################
	 * ########################################################### 
	 * ########################################################### 
	 * ########################################################### 
	 * ########################################################### 
	 * ############################################### */
	
	
	public QueryResponse recipedata_getdatahead(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		DefaultTableModel out_dtm=null;
		String[] par={"id"};
		Vector retorder=new Vector();

		
		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
							
			Hashtable retht = SQLE.executeQuery_row(
					dbl_sqltxt.decoder(
					"SELECT "+
				    "CAST(R.ID AS VARCHAR) AS id, "
				    + "CAST(R.ST AS VARCHAR) AS status, "
				    +"M.N AS mattername, M.CD AS mattercode, "+
				    "CAST(R.SID_M AS VARCHAR) AS sid_matter, "+
				    "CAST(R.SID AS VARCHAR) AS sid_recipe, "+
				    "CAST(R.IM AS VARCHAR) AS ismain, "+
				    "R.N AS name, "+
				    "CAST(R.W AS VARCHAR) AS water, "+
				    "CAST(R.REU AS VARCHAR) AS reusable, "+
				    "CAST(R.O AS VARCHAR) AS sorszam, "+
				    "CAST(C3 AS VARCHAR) AS c3 , "+
				    "CAST(C3 AS VARCHAR) AS days, "+
				    "CAST(C2 AS VARCHAR) AS c2 , "+
				    "CAST(C1 AS VARCHAR) AS c1, "+
					"REG.{lang} AS homogenic,"+
				    "to_char(D1,'{timeformat}') AS d1 , to_char(D2,'{timeformat}') AS d2 , to_char(D3,'{timeformat}') AS d3 , T1 AS t1 , T2 AS t2 , T3 AS t3, "+
				    "R.CMT AS note, "+
				    "to_char(R.MD,'{timeformat}') AS md, "+
				    "U.N AS moduser "+
				    "FROM {session_schema}.LAB_R R "+
				    "JOIN {session_schema}.v_stk_matter_lst M ON R.SID_M=M.SID "+
				    "JOIN {session_schema}.LAW_U U ON U.ID=R.ID_UM "+
				    "LEFT JOIN {session_schema}.ALL_REG REG ON REG.O=R.C1 AND REG.ID_DIC=29 "+			
				    "WHERE R.IV = 1 "+
				    "AND R.ID = {id}"
					, ht));
				if (retht==null){ throw new Exception("msg_dbop_failed"); }

				qr.addElement("dataht",retht);
			
		}catch (Exception e) {
			sc.log("recipedata_getdatahead error:", e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	
	
	public QueryResponse recipe_next(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","direction"};
		
		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			
			/* ##################  szmbolepet paramaterezese  ####################  */
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			String id=(String)ht.get("id");
			String direction=(String)ht.get("direction");
			
			String sqltxt="";
			if (id.compareTo("-1")==0) {
				if (direction.compareTo("-1")==0) {
					sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1";
				}else {
					sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1";						
				}
			}else {
				if (direction.compareTo("-1")==0) {
					sqltxt="SELECT CAST(MAX(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1 AND ID<{id}";
				}else {
					sqltxt="SELECT CAST(MIN(ID) AS VARCHAR) AS ID FROM {session_schema}.LAB_R WHERE IV=1 AND ID>{id}";						
				}
			}
			String newid= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							sqltxt
							, ht));
			if (newid==null || newid.compareTo("")==0) { throw new Exception("msg_no_data"); }

			qr.addElement("newid", newid);

		}catch (Exception e) {
			sc.log("recipe_next error:", e);
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}	
	
	
	
	public QueryResponse recipedata_savehead(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"sid_matter","id","ismain","name","water","reusable","note","md","c1","t1","t2","t3","days","c2"};

		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			String day = (String)ht.get("days");
			String ismain = (String)ht.get("ismain");
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			ht.put("sid_recipe", "0");
			ht.put("c3", day);
			ht.put("d1", "NULL");
			ht.put("d2", "NULL");
			ht.put("d3", "NULL");
			
			
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  1#######################  */
			long ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
					"UPDATE {session_schema}.LAB_R SET N = '{name}',IM={ismain}, W = {water}, REU = {reusable}, "+
					"C1 = {c1}, C3 = {c3}, C2 = {c2}, D1 = to_timestamp('{d1}','{timeformat}' ), D2 = to_timestamp('{d2}','{timeformat}' ), D3 = to_timestamp('{d3}','{timeformat}' ), "+
					"T1 = '{t1}', T2 = '{t2}', T3 = '{t3}', CMT = '{note}', MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} "+
					"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}"
					, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			
			/* ##############  SQL QUERY 2#######################  */
			if (ismain.compareTo("1")==0) {
				ret = SQLE.executeUpdate(
						dbl_sqltxt.decoder(
						"UPDATE {session_schema}.LAB_R SET IM=0 WHERE {ismain}=1 AND  IV = 1 AND ID<>{id} AND SID_M=(SELECT SID_M FROM {session_schema}.LAB_R WHERE ID={id})"
						, ht));
				if (ret<0) { throw new Exception("msg_dbop_failed");}
							
			}
		
			
			c.commit();
			
			
		}catch (Exception e) {
			sc.log("recipedata_savehead error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	
	public QueryResponse lab_saverecipemain(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"sid_matter","id","ismain","md"};

		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
		
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			c.setAutoCommit(false);
			String ismain = (String)ht.get("ismain");
			if (ismain.compareTo("1")==0) {
				long ret = SQLE.executeUpdate(
						dbl_sqltxt.decoder(
						"UPDATE {session_schema}.LAB_R SET IM=1,MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID={id} AND MD=to_timestamp('{md}','{timeformat}')"
						, ht));
				if (ret<0) { throw new Exception("msg_dbop_failed");}
							
				ret = SQLE.executeUpdate(
						dbl_sqltxt.decoder(
						"UPDATE {session_schema}.LAB_R SET IM=0 WHERE {ismain}=1 AND  IV = 1 AND ID<>{id} AND SID_M=(SELECT SID_M FROM {session_schema}.LAB_R WHERE ID={id})"
						, ht));
				if (ret<0) { throw new Exception("msg_dbop_failed");}
							
			}
			
			c.commit();
			
			
		}catch (Exception e) {
			sc.log("recipedata_savehead error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	/*
	 @param: id,md
	 */
	
	
	
	public QueryResponse recipedata_clone(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};

		
		try{
			/*parameter tomb ellenorzes*/
			if (par!=null) {
				for (int i = 0; i < par.length; i++) {
					if (ht.get(par[i])==null) {
						throw new Exception("empty_parameter"+par[i]);
					}
				}
			}
			
			/* default recipe name and the "cloned" label for the new name */
			Hashtable paramht = new Hashtable();
			storeSessionParam(ht,paramht);
			paramht.put("lang",ht.get("lang"));
			
			paramht.put("idc","PAR_RECIPE_DEFNAME");
			String recipe_defname = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
			if(recipe_defname==null) { recipe_defname=""; }
			
			Hashtable parht = new Hashtable();
			parht.put("lang", ht.get("lang"));
			parht.put("search_list", "'lab_cloned'");
			Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c, parht).get("langht");
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
				
			Hashtable loght = new Hashtable(ht);
			loght.remove("session_sessionid");
			sc.log("ht="+loght);
			
			String sid_matter= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CAST(R.SID_M AS VARCHAR) AS sid "+
							"FROM {session_schema}.LAB_R R "+
							"WHERE R.IV = 1 AND R.ID = {id}"
							, ht));
			ht.put("sid_matter",sid_matter );


			String next_sorszam= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CAST(MAX(O)+1 AS VARCHAR) AS maxsorszam FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1"
							, ht));
			if (next_sorszam==null || next_sorszam.compareTo("")==0) { next_sorszam="1";}
			
			String canbemain= (String)SQLE.executeQuery_value(
					dbl_sqltxt.decoder(					
							"SELECT CASE WHEN ismain=0 THEN '1' ELSE '0' END AS main FROM (SELECT COALESCE(MAX(IM),0) AS ismain FROM {session_schema}.LAB_R WHERE SID_M={sid_matter} AND IV=1) A"
							, ht));
			if (canbemain==null || canbemain.compareTo("")==0) { canbemain="1";}
						
			
			
			
			/* putting the new record's values to the hashtable */
			ht.put("sorszam", next_sorszam);
			sc.log("langht="+langht);
			ht.put("name", getRomanNumeral(next_sorszam)+" "+recipe_defname+" "+langht.get("lab_cloned"));
			ht.put("ismain", canbemain);
			
			ht.put("sid_recipe", "0");
			ht.put("status", "0");
			ht.put("c1", "0");
			ht.put("c2", "0");
			ht.put("c3", "0");
			ht.put("d1", "NULL");
			ht.put("d2", "NULL");
			ht.put("d3", "NULL");
			ht.put("t1", "");
			ht.put("t2", "");
			ht.put("t3", "");
			
			
			c.setAutoCommit(false);
			/* head rec clone */
			/* ##############  SQL QUERY  #######################  */
			long lret = SQLE.executeInsert(
					dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.LAB_R (ID,ST,SID_M,SID,IM,N,W,REU,O,C1,C3,C2,D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV)"
					+ " SELECT GEN_ID({session_schema}.S_LAB_R),"
					+ "{status},"
					+ "R.SID_M,"
					+ "{sid_recipe},"
					+ "{ismain},"
					+ "'{name}',"
					+ "R.W,"
					+ "R.REU,"
					+ "{sorszam},"
					+ "{c1},{c3},{c2},"
					+ "{d1},{d2},{d3},"
					+ "'{t1}','{t2}','{t3}',"
					+ "CMT,"
					+ "to_timestamp('{systemdate}','{timeformat}'),"
					+ "to_timestamp('{systemdate}','{timeformat}'),"  
					+ "NULL,{session_userid},{session_userid},"
					+ "NULL,1" 
					+ " FROM {session_schema}.LAB_R R"
					+ " WHERE R.ID={id} AND MD=to_timestamp('{md}','{timeformat}')"
					, ht));
			if (lret<0) { throw new Exception("msg_dbop_failed");}
			String newid= String.valueOf(lret);
			qr.addElement("newid",newid);
		    ht.put("newrecipe_id",newid);
			
		    /* item rec clone */
			int ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.LAB_RI"+
							" (ID,ID_R,SID_MC,NET,ID_P,ANET,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
							" SELECT nextval('S_LAB_RI'),"+
							"{newrecipe_id},"+
							"SID_MC,"+
							"NET,"+
							"ID_P,"+
							"ANET,"+
							"CMT,"+
							"to_timestamp('{systemdate}','{timeformat}'),"+
							"to_timestamp('{systemdate}','{timeformat}'),"+
							"NULL,{session_userid},{session_userid},"+
							"NULL,1 "+
							"FROM {session_schema}.LAB_RI WHERE ID_R={id} AND IV=1"
							, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			
			/*process rec clone */
			ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.LAB_RT ("+
							"ID,ID_R,SEQ,TY,DUR,TXT_VAL,SID_MC,MVAL,HATOA,TEMP,CHK_TXT,C1,C2,C3,"+
							"D1,D2,D3,T1,T2,T3,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "+
							" SELECT nextval('S_LAB_RT'),"+
							"{newrecipe_id},"+
							"SEQ,"+
							"TY,"+
							"DUR,"+
							"TXT_VAL,"+
							"SID_MC,"+
							"MVAL,"+
							"HATOA,"+
							"TEMP,"+
							"CHK_TXT,"+
							"C1,C2,C3,"+
							"D1,D2,D3,"+
							"T1,T2,T3,"+
							"CMT,"+
							"to_timestamp('{systemdate}','{timeformat}')," +
							"to_timestamp('{systemdate}','{timeformat}' )," +
							"NULL,{session_userid},{session_userid},"+
							"NULL,1"+
							" FROM {session_schema}.LAB_RT WHERE ID_R={id} AND IV=1",
							ht
							));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			
			c.commit();
			
			
		}catch (Exception e) {
			sc.log("recipedata_clone error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	/*
	 @param: id,md
	 */
	
	public QueryResponse recipedata_drop(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};

		String id  = (String)ht.get("id");
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			new Hashtable();
			
			/* archive record */
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  #######################  */
			long ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"UPDATE {session_schema}.LAB_R SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "+
							"WHERE IV = 1 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}"
							, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			c.commit();
			
		}catch (Exception e) {
			sc.log("recipedata_drop error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
	/*
	 @param: id,md
	 */
	
	public QueryResponse recipe_dearchive(Connection c,Hashtable ht) {
		
		
		QueryResponse qr = new QueryResponse();
		String[] par={"id","md"};

		String id  = (String)ht.get("id");
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);	
			new Hashtable();
			
			/* restore archived record */
			c.setAutoCommit(false);
			/* ##############  SQL QUERY  #######################  */
			long ret = SQLE.executeUpdate(
					dbl_sqltxt.decoder(
							"UPDATE {session_schema}.LAB_R SET XD = NULL,ID_UD = NULL,IV = 1 "+
							"WHERE IV = 0 AND MD=to_timestamp('{md}','{timeformat}') AND ID = {id}"
							, ht));
			if (ret<0) { throw new Exception("msg_dbop_failed");}
			c.commit();
			
		}catch (Exception e) {
			sc.log("recipedata_drop error:", e);
			try {
				c.rollback();
			} catch (SQLException e1) {  
				e1.printStackTrace();
			}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
	        qr.setSuccess(false);
	        
	        qr.setStatus("4");
		}
		return qr;
	}
	
}
