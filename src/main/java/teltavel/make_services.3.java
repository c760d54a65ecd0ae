package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import utilities.prov_Logger;

public class make_services {

	static prov_Logger sc;
	
	private static String sqlText(String value) {
		return (value==null) ? null : value.replace("'", "''");
	}
	
	private static String sqlNumber(String value) {
		if (value!=null) new java.math.BigDecimal(value.trim());
		return value;
	}
	
	private String new_storestockitem(Connection c, Hashtable ht, String stock_id, String packstock_id, String netto, String pack_netto, String store_id,String ischeck, String cimke) throws Exception {
		Hashtable parht=new Hashtable();
		String newpackid=null;
		parht.putAll(ht);
		parht.put("store_id",store_id);
		String isomsequence_stock_child ="GEN_ID(S_STO_ST)";
		sc.log("----------------------------------------------------------------- new_storestockitem -------------- stock_id"+stock_id+" packstock_id="+packstock_id+" netto="+pack_netto+" store_id="+store_id);
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		// the pack item is inserted first, the content item then refers to it through id_in
		if (packstock_id!=null) {
			parht.put("netto",sqlNumber(pack_netto));
			parht.put("stock_id",packstock_id);
			parht.put("ischeck","1");
			parht.put("id_in","NULL");
			parht.put("ispack","1");
			parht.put("labeltxt", "");
			
			long ret=SQLE.executeInsert(dbl_sqltxt.decoder(
					"INSERT INTO "+
					"public.sto_st(id, id_s, ql_id_reg, idc, net, bru, id_in, pr_sid, s_sid, pr, ie, ichk, id_u, id_um, id_ud, ed, md, xd, iv, "+
		            "sid_m, ty_in, id_prj, ocmt, id_o, ipck, od, id_uo, cmt, id_prji,"+
		            "t1, t2, t3, t4, t5, "+
		            "n1, n2, n3, n4, n5, "+
		            "d1, d2, d3, d4, d5) "+
					"SELECT "+isomsequence_stock_child+",{store_id}, ql_id_reg, idc, {netto}, BRU/NET*{netto}, {id_in}, pr_sid, s_sid, pr, 0, {ischeck}, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, "+  
		            "sid_m, CASE WHEN ty_in IS NULL THEN '0' ELSE TY_IN END, id_prj, ocmt, id_o, {ispack}, od, id_uo, cmt, id_prji,'{labeltxt}', "+
					"t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5 FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0",parht));
			
			if (ret<0) throw new Exception("msg_dbopfailed");
			newpackid=String.valueOf(ret);
		}
		
		parht.put("netto",sqlNumber(netto));
		parht.remove("stock_id");
		parht.put("stock_id",stock_id);
		parht.put("ischeck",ischeck);
		parht.put("id_in",((newpackid==null)?"NULL":newpackid));
		parht.put("ispack","0");
		parht.put("labeltxt",sqlText(cimke));
    
		long ret=SQLE.executeInsert(dbl_sqltxt.decoder(
				"INSERT INTO "+
				"public.sto_st(id, id_s, ql_id_reg, idc, net, bru, id_in, pr_sid, s_sid, pr, ie, ichk, id_u, id_um, id_ud, ed, md, xd, iv, "+
	            "sid_m, ty_in, id_prj, ocmt, id_o, ipck, od, id_uo, cmt, id_prji,"+
	            "t1, t2, t3, t4, t5, "+
	            "n1, n2, n3, n4, n5, "+
	            "d1, d2, d3, d4, d5) "+
				"SELECT "+isomsequence_stock_child+",{store_id}, ql_id_reg, idc, {netto}, BRU/NET*{netto}, {id_in}, pr_sid, s_sid, pr, 0, {ischeck}, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, "+  
	            "sid_m, CASE WHEN ty_in IS NULL THEN '0' ELSE TY_IN END, id_prj, ocmt, id_o, {ispack}, od, id_uo, cmt, id_prji,'{labeltxt}', "+
				"t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, d3, d4, d5 FROM {session_schema}.STO_ST WHERE ID={stock_id} AND IV=1 AND IE=0",parht));
		
		if (ret<0) throw new Exception("msg_dbopfailed");
		String newid=String.valueOf(ret);
		
		return newid;
		
	}
	
	private String new_storemoveitem(Connection c, Hashtable ht, String id_mh, String direction, String netto, String packnetto, String matterstock_id, String packstock_id) throws Exception {
		Hashtable parht=new Hashtable();
		String newpackid=null;
		String newid=null;
		parht.putAll(ht);
		String lang=(String)ht.get("lang");
		
			if (packstock_id!=null) {
				parht.put("netto",sqlNumber(packnetto));
	    		parht.put("stockid",packstock_id);
	    		parht.put("id_mh",id_mh);
	    		parht.put("direction",direction);
	    		parht.put("ipck","1");
	    		parht.put("id_in","NULL");
	    		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
				
		    	long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi(id, id_mh, id_m, sid_m, ql_id_reg, idc, net, bru, id_in, ty_con,"+
						"pr_sid, cmt, id_u, id_um, id_ud, ed, md, xd, iv, ipck, ty_in,"+
						"pr, t1, t2, t3, t4, t5, n1, n2, n3, n4, "+
						"n5, d1, d2, d3, d4, d5) "+
		            	"SELECT GEN_ID(S_STO_MI), {id_mh}, M.id, ST.sid_m, ST.ql_id_reg, ST.idc, {direction}*{netto}, ST.bru/ST.NET*{netto}, {id_in}, NULL,"+
			                  "pr_sid, ST.CMT, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, {ipck}, CASE WHEN ST.ty_in IS NULL THEN '0' ELSE ST.TY_IN END,"+
		                  "ST.pr, ST.t1, ST.t2, ST.t3, ST.t4, ST.t5, ST.n1, ST.n2, ST.n3, ST.n4, "+
		                  "ST.n5, ST.d1, ST.d2, ST.d3, ST.d4, ST.d5 FROM {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M AND ST.IV=1 WHERE ST.ID={stockid}",parht));
		    	
		    	if (ret<0) throw new Exception("msg_dbopfailed");
		    	newpackid=String.valueOf(ret);
			}
			if (matterstock_id!=null) {
				parht.put("netto",sqlNumber(netto));
	    		parht.put("stockid",matterstock_id);
	    		parht.put("id_mh",id_mh);
	    		parht.put("direction",direction);
	    		parht.put("ipck","0");
	    		parht.put("id_in",((newpackid==null)?"NULL":newpackid));
	    		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
		
	    		long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.sto_mi(id, id_mh, id_m, sid_m, ql_id_reg, idc, net, bru, id_in, ty_con,"+
						"pr_sid, cmt, id_u, id_um, id_ud, ed, md, xd, iv, ipck, ty_in,"+
						"pr, t1, t2, t3, t4, t5, n1, n2, n3, n4, "+
						"n5, d1, d2, d3, d4, d5) "+
		            	"SELECT GEN_ID(S_STO_MI), {id_mh}, M.id, ST.sid_m, ST.ql_id_reg, ST.idc, {direction}*{netto}, ST.bru/ST.NET*{netto}, {id_in}, NULL,"+
			                  "pr_sid, ST.CMT, {session_userid}, {session_userid}, NULL, to_timestamp('{systemdate}','{timeformat}'), to_timestamp('{systemdate}','{timeformat}'), NULL, 1, {ipck}, CASE WHEN ST.ty_in IS NULL THEN '0' ELSE ST.TY_IN END,"+
		                  "ST.pr, ST.t1, ST.t2, ST.t3, ST.t4, ST.t5, ST.n1, ST.n2, ST.n3, ST.n4, "+
		                  "ST.n5, ST.d1, ST.d2, ST.d3, ST.d4, ST.d5 FROM {session_schema}.STO_ST ST JOIN {session_schema}.v_stk_matter_lst M ON M.SID=ST.SID_M AND ST.IV=1 WHERE ST.ID={stockid}",parht));
		    	
		    	if (ret<0) throw new Exception("msg_dbopfailed");
		    	newid=String.valueOf(ret);
			}
		
		return newid;
		
	}

	
	private String new_storemovehead(Connection c, Hashtable ht, String store_id,String id_mn) throws Exception {
		Hashtable parht=new Hashtable();
		
		parht.putAll(ht);
		
		String lang=(String)ht.get("lang");
		String docyear=DateTimeUtility.getSysYear((String)ht.get("lang"),0,0,0);
		String docchar=bl_sto_services.getstorechar(c,ht,store_id);
		if (docchar==null) throw new Exception("msg_dbopfailed");
		
		dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
 
		parht.put("multihead_frm_char",docchar);
		String docnumber=bl_sto_services.getDocNumber(c,parht,lang,SQLE);
		String docnumberdef="";
  
		parht.put("storemove_frm_store_id",store_id);
		parht.put("storemove_frm_comp_id","NULL");
		parht.put("storemove_frm_comp_sid","NULL");
		parht.put("comptype","3");
		parht.put("storemove_frm_user_id",ht.get("session_userid"));
		parht.put("storemove_frm_note",sqlText((String)ht.get("note")));
		
		parht.put("multihead_frm_nr_year",docyear);
		parht.put("multihead_frm_number",docnumber);
		parht.put("multihead_frm_status_id","1");
		parht.put("multihead_frm_numberdef",docnumberdef);
		parht.put("search_name", docyear.concat("/")
						.concat(docchar).concat("/")
						.concat(docnumber).concat("/")
						.concat(docnumberdef));

		parht.put("storemove_frm_userway_id", "NULL");
		parht.put("storemove_frm_ismovein","NULL");
		parht.put("id_correct", "NULL");
		parht.put("multihead_frm_type_id",id_mn);
		parht.put("storemove_frm_comp_address_sid","NULL");

		long ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.STO_MH (ID,ID_S,ID_CO,SID_CO,TY_C,ID_MN,ID_UR,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,NR_Y,NR_C,NR,IR,NR_D,SN,ID_UW,IIN,ID_K,SID_AD)" +
                " VALUES (GEN_ID({session_schema}.S_STO_MH),{storemove_frm_store_id},{storemove_frm_comp_id},{storemove_frm_comp_sid},{comptype}," +
                "{multihead_frm_type_id},{storemove_frm_user_id},"+
                "'{storemove_frm_note}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{multihead_frm_nr_year}," +
                "'{multihead_frm_char}','{multihead_frm_number}',{multihead_frm_status_id},'{multihead_frm_numberdef}','{search_name}'," +
                "{storemove_frm_userway_id},{storemove_frm_ismovein},{id_correct},{storemove_frm_comp_address_sid})"
                ,parht));
		  
		if (ret<0) throw new Exception("msg_dbopfailed");
		String newid=String.valueOf(ret);
		
		
		return newid;
		
	}
	

	
}
