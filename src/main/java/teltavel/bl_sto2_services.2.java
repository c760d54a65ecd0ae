package teltavel;

import datastore.stk_minstock;
import datastore.stm_storemove_type;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import reports.Bizonylat_stockout;

import tools.PdfTools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {
  
  static prov_Logger sc;
  
  public QueryResponse minstock_savedata(Connection c,Hashtable getht)
	{
		
		String[] par = new String[]{"groupid","v"};
		
		String msg = "";
		int errcount = 0;
		
		QueryResponse qr = new QueryResponse();
		
		try
		{
      Hashtable parht = new Hashtable();
      parht.put("lang",getht.get("lang"));
      parht.put("search_list","'msg_error_count','msg_dbopfailed'");
      Hashtable langht = (Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
			
			Vector<stk_minstock> v_new_datas = new Vector<stk_minstock>();
			Vector<stk_minstock> v_mod_datas = new Vector<stk_minstock>();
			Vector<stk_minstock> v_drop_datas = new Vector<stk_minstock>();
			
			
      if (par!=null)
      {
        // emtpy value ellenorzes
        for (int i=0;i<par.length;i++)
        {
          if (getht.get(par[i])==null)
            throw new Exception("empty_parameter "+ par[i]);
        }
      }
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
			Vector<String[]> v = (Vector<String[]>)getht.get("v");
			
			for (int i=0;i<v.size();i++)
			{
				String[] row = v.get(i);
				stk_minstock minstock = new stk_minstock();
				String rowid = row[0];
				String[] rowid_a = rowid.split(";",-5);
				
				minstock.db_id = rowid_a[0];
				minstock.db_matter_sid = rowid_a[1];
				minstock.db_pack_sid = rowid_a[2];
				minstock.db_netto = row[1];
        minstock.db_storegroup_id = (String)getht.get("groupid");
				minstock.db_md = rowid_a[3];
				minstock.db_t3 = rowid_a[4];
        double netto = 0;
        try
        {
          netto = Double.valueOf(minstock.db_netto);
        }
        catch (NumberFormatException e) {netto = 0;}
				
				if (minstock.db_id.equals("NULL") && netto>0)
					v_new_datas.add(minstock);
				else if (!minstock.db_id.equals("NULL") && netto>0)
					v_mod_datas.add(minstock);
				else if (!minstock.db_id.equals("NULL") && netto<=0)
					v_drop_datas.add(minstock);
				
			}
			
			
			for (int i=0;i<v_new_datas.size();i++)
			{
        
				stk_minstock minstock = v_new_datas.get(i);
				getht.putAll(minstock.getHt());
				qr = stk_minstock_new(c, getht);
        if (!qr.isSuccess())
				{
					msg += langht.get("msg_dbopfailed")+": "+minstock.db_t3+" \n";
					errcount ++;				
				}
			}
			for (int i=0;i<v_mod_datas.size();i++)
			{
				stk_minstock minstock = v_mod_datas.get(i);
        getht.putAll(minstock.getHt());
				qr = stk_minstock_mod(c, getht);
				if (!qr.isSuccess())
				{
					msg += langht.get("msg_dbopfailed")+": "+minstock.db_t3+" \n";
					errcount ++;				
				}
			}
			for (int i=0;i<v_drop_datas.size();i++)
			{
				stk_minstock minstock = v_drop_datas.get(i);
        getht.putAll(minstock.getHt());
				qr = stk_minstock_delete(c, getht);				
				if (!qr.isSuccess())
				{
					msg += langht.get("msg_dbopfailed")+": "+minstock.db_t3+" \n";
					errcount ++;				
				}
			}
			
			if (errcount>0)
			{
				msg = " "+langht.get("msg_error_count")+": "+errcount+" \n"+msg;
				qr.addElement("msg",msg);
			}
			
		}
		catch (Exception e)
		{
			sc.log("error",e);
			qr = new QueryResponse();
			qr.setStatus("4");
			qr.setSuccess(false);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
		}
    


		return qr;
	}
  
  // Aruminta raktarjeg pdf-e
  
  public QueryResponse load_sroremovesale_pdf(Connection c,Hashtable getht)
	{
    
		QueryResponse qr = new QueryResponse();
		int marginleft=10;
		int marginright=10;
		int margintop=100;
		int marginbottom=100;
		Hashtable langht = new Hashtable();
		
		
		try
		{
			String storemovehead_id = (String)getht.get("id");
      
      getht.put("multihead_frm_id", storemovehead_id);
      Hashtable headht = new Hashtable();
      headht.put("multihead_frm_id", storemovehead_id);
      getht.put("head", headht);
      
      // ha nincs ispricesinprint feltoltom alapertelmezett nullaval
      if (getht.get("ispricesinprint")==null)
        getht.put("ispricesinprint", "0");
			
			if (getht.get("lob_id")==null)
				getht.put("lob_id", "1");
			
      
			qr = load_storesale_printdata(c, getht, langht);
			
			
			if (!qr.isSuccess())
				return qr;
			
			Hashtable retht = qr.getHt();
			
			// mellekelve vannak a beallitasok is (dinamikus lablec margo)
			marginleft = (Integer)retht.get("marginleft");
			marginright = (Integer)retht.get("marginright");
			margintop = (Integer)retht.get("margintop");
			marginbottom = (Integer)retht.get("marginbottom");
			
			langht = (Hashtable)retht.get("langht");			
			
			Hashtable dataht = (Hashtable)retht.get("dataht");
      dataht.put("ispricesinprint", getht.get("ispricesinprint"));
			// a type_id id_mn-kent megy tovabb
			dataht.put("id_mn", dataht.get("type_id"));
			
			
			sc.log("---------------storemove dataht=" + dataht);
			Bizonylat_stockout storemovepdf = new Bizonylat_stockout(langht,dataht,marginleft,marginright,margintop,marginbottom);
			
			
			String dir = "";
			if (getht.get("dirforpdf")!=null)
				dir = (String)getht.get("dirforpdf");
			else
				dir = all_services.getTmpDir();
			
			String sFileName = "delivout_"+System.nanoTime()+".pdf";
			File f = new File(dir+sFileName);
			if (!storemovepdf.makeFile(f))
				throw new Exception("msg_makepdf_error");
			
			
			String sFileName2 = "storesale_"+System.nanoTime()+".pdf";
			String pagecount = (String)langht.get("umasskf_frm_sskf_pr_page_lbl");
			
			int ret = PdfTools.putLapszam(dir+sFileName,pagecount,marginleft,marginright,margintop,marginbottom,
							13,dir+sFileName2);
								
			if (ret != 0)
				throw new Exception("msg_makepdf_lapszam_error");
			
			
			f.delete();
			
			String sFileName3 = "storesaleallcopy_"+System.nanoTime()+".pdf";
			
			
			Hashtable paramht = new Hashtable();
			paramht.put("lang", getht.get("lang"));
			paramht.put("idc", "PAR_SLKF_PRINT_NR");
			String cstr = (String)bl_law_mainservices.getparam_data(c,paramht).getHt().get("par");
			
			int db = 1;
			try
			{
				db = Integer.parseInt(cstr);
			}
			catch (NumberFormatException e) {db = 1;}

			Vector vdb = new Vector();
      
			vdb.add((String)langht.get("uma_print_original"));
			for (int i=1;i<db;i++)
				vdb.add((String)langht.get("uma_print_copy")+" ("+i+")");

			String[] copystr = new String[vdb.size()];
			for (int i=0;i<vdb.size();i++)
				copystr[i] = (String)vdb.get(i);
				
			PdfTools.makeallcopy(dir, sFileName2, copystr, marginleft,marginright,margintop,marginbottom,13,dir+sFileName3);
			
			f = new File(dir+sFileName2);
			f.delete();
			
      // FUV_TERV		
			// mezo ellenorzoo param
			getht.put("idc", "PAR_FUVAR_ISTRANSPORTPLAN");
			String isfuv = (String)bl_law_mainservices.getparam_data(c,getht).getHt().get("par");

			if (isfuv.compareTo("1")==0)
			{
        String sqltxt = "";
        try
				{
          dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
          c.setAutoCommit(false);

          getht.put("storemove_id", storemovehead_id);
          
          sqltxt = dbl_sqltxt.decoder("update {session_schema}.fuv_con set c3=1\n" + 
            " where c1={storemove_id} AND N1=1", getht);
          int iret = SQLE.executeUpdate(sqltxt);
          if (iret<0)
            throw new Exception("Nem sikerult atadni a FUV_CON-ba az aruminta raktarjegynyomtatast");
          
          c.commit();
        }
				catch (Exception e)
				{
					sc.log(" error ",e);
          try {c.rollback();} catch (SQLException ex) {};
          
          // ertesito email kikuldese
          String emailSubject = "Hiba: Aruminta raktarjegynyomtatas atadas fuvartervbe (FUV_CON)";
          String emailText  = e.getMessage()==null?e.toString():e.getMessage()+" \n"+sqltxt+"\n"+"ht="+getht;
          
          bl_law_mainservices.sendemail(c, getht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText);
				}
			}
      
			qr = new QueryResponse();
			qr.addElement("pdfname", sFileName3);
			
		}
		catch (Exception e)
		{ 
      sc.log("error",e);
      qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
      qr.setSuccess(false);
	    qr.setStatus("4");      
		}
		
		return qr;
	}
	
	public QueryResponse get_storemove_type(Connection c,Hashtable getht)
	{

		QueryResponse qr = new QueryResponse();
		
		try
		{
			String in_typeid = (String)getht.get("typeid");
			if ((in_typeid == null) || (in_typeid.equals("")))
        throw new Exception("empty_parameter typeid");
			
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			String sqltxt = "";
			
			sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
						 + "CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID={typeid}";
			
			sqltxt = dbl_sqltxt.decoder(sqltxt,getht);
			
      Hashtable dataht = SQLE.executeQuery_row(sqltxt);
      
      if (dataht==null)
        throw new Exception("msg_dbop_failed");
      
      stm_storemove_type data = new stm_storemove_type();
      data.fromHt(dataht);  
      
			qr.addElement("dataht", dataht);
      qr.addElement("data", data);
		}
		catch (Exception e)
		{ 
      sc.log("error",e);
      qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
      qr.setSuccess(false);
	    qr.setStatus("4");      
		}
		
		return qr;
	}
	
	// a multihead_frm_id raktarmozgas tipusanak lekerdezese
		public QueryResponse get_storemove_type_fromsm(Connection c,Hashtable getht) 
		{

			QueryResponse qr = new QueryResponse();
			
			try
			{
				String in_typeid = (String)getht.get("multihead_frm_id");
				if ((in_typeid == null) || (in_typeid.equals("")))
					throw new Exception("empty_parameter storemoveid");
				
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				String sqltxt = "";
				
				sqltxt = "SELECT CAST(A.ID AS VARCHAR) AS ID, CAST(A.I AS VARCHAR) AS direction, CAST(A.ID_REG AS VARCHAR) AS id_reg, CAST(A.TY_C AS VARCHAR) AS type_comp,"
							 + "CAST(A.IP AS VARCHAR) AS ispublic,A.CMT AS note, REG.{lang} AS name FROM {session_schema}.STO_MN A JOIN {session_schema}.ALL_REG REG ON REG.ID=A.ID_REG WHERE A.ID IN "
							 + "(SELECT ID_MN FROM {session_schema}.STO_MH WHERE ID={multihead_frm_id})";
				
				sqltxt = dbl_sqltxt.decoder(sqltxt,getht);
				
				Hashtable dataht = SQLE.executeQuery_row(sqltxt);

				if (dataht==null)
				  throw new Exception("msg_dbop_failed");

				stm_storemove_type data = new stm_storemove_type();
				data.fromHt(dataht);  

				qr.addElement("dataht", dataht);
				qr.addElement("data", data);
			}
			catch (Exception e)
			{ 
				sc.log("error",e);
				qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
				qr.setSuccess(false);
				qr.setStatus("4");
			}
			
			return qr;
		}
  public static QueryResponse stocktimednew(Connection c,Hashtable getht)
	{
    
    QueryResponse qr = new QueryResponse();
    try
    {
      String session_userid = getht.get("session_userid").toString();
      getht.put("sesson_userid", session_userid);
      if ((session_userid==null) || session_userid.equals(""))
      {
        throw new Exception("empty_parameter session_userid");
      }
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      String todaycount = (String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(COUNT(db) AS VARCHAR) as todaycount"
              + "        FROM sto_st_d"
              + "        WHERE db=to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}')",getht));
      if (todaycount==null)
      {
        throw new Exception("msg_dbop_failed");
      }
      if ("0".equals(todaycount))
      {
        c.setAutoCommit(false);
        sc.log("INSERT INTO public.sto_st_d(\n" +
"            db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
"            me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
"            d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
"            pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid, pr_old)\n" +
"select to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}') as stodate,\n" +
"st.id_s as store_id,\n" +
"s_reg.hun AS storename,\n" +
"st.ql_id_reg as qual_id,\n" +
"COALESCE(Q_REG.hun,'') AS quality,\n" +
"COALESCE(st.idc,'') matteridc,\n" +
"sum(st.net) as netto,\n" +
"ST.PR AS prc_delivery_price,\n" +
"ST.IE store_frm_status_isedit,\n" +
"ST.ichk AS store_frm_status_ischeck,\n" +
"st.sid_m as matter_sid,\n" +
"m.n as mattername,\n" +
"m_reg.hun as mename,\n" +
"m.cd as mattercode,\n" +
"st.cmt as msg_note_hdr,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,\n" +
"st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"pck.ql_id_reg as packqual_id,\n" +
"COALESCE(pck_q_reg.hun,'') as packquality,\n" +
"COALESCE(pck.idc,'') as packidc,\n" +
"SUM(COALESCE(pck.net,0.00)) packnetto,\n" +
"COALESCE(PCK.PR,0.00) AS packprice,\n" +
"COALESCE(pck.sid_m,0) as pack_sid,\n" +
"COALESCE(pck_m.n,'') as packname,\n" +
"COALESCE(pck_me_reg.hun,'') as packme,\n" +
"COALESCE(pck_m.cd,'') as packmattercode, \n" +
"st.pr_sid, \n" +
"st.pr_old \n" +
"from (select ql_id_reg,idc,net,pr,sid_m,id_in,CASE WHEN cmt='NULL' OR cmt IS NULL THEN '' ELSE cmt END AS cmt,\n" +
"  CAST('' AS VARCHAR) AS t1,CAST('' AS VARCHAR) AS T2,CAST('' AS VARCHAR) AS t3,CAST('' AS VARCHAR) AS t4,CAST('' AS VARCHAR) AS t5,COALESCE(n1,0.00) as n1,COALESCE(n2,0.00) as n2,COALESCE(n3,0.00) as n3,COALESCE(n4,0.00) as n4,COALESCE(n5,0.00) as n5,d1,d2,d3,d4,d5,md,\n" +
"      id_s,ie,ichk,pr_sid,pr as pr_old\n" +
"      from sto_st  \n" +
"      where iv=1 and ipck<>1) st\n" +
"join v_stk_matter_lst m on st.sid_m=m.sid\n" +
"join sto_s s on s.id=st.id_s\n" +
"join all_reg m_reg on m_reg.id=m.me\n" +
"join all_reg s_reg on s_reg.id=s.id_reg\n" +
"left join (select * from sto_st where iv=1 and ipck=1) pck on pck.id=st.id_in\n" +
"left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
"left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
"left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
"left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
"group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
"ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,pck.ql_id_reg,pck_q_reg.hun,\n" +
"pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid,st.pr_old\n" +
"having sum(st.net)<>0\n" +
"");
        String sqltxt =         "INSERT INTO public.sto_st_d(\n" +
"            db, id_s, sn, ql_id_reg, ql, idc, net, pr, ie, ichk, sid_m, mn, \n" +
"            me, mcd, cmt, t1, t2, t3, t4, t5, n1, n2, n3, n4, n5, d1, d2, \n" +
"            d3, d4, d5, pck_ql_id_reg, pck_qr, pck_idc, pck_net, pck_pr, \n" +
"            pck_sid_m, pck_mn, pck_me, pck_mcd, pr_sid, pr_old)\n" +
"select to_timestamp(to_char(NOW(),'{dateformat}'),'{dateformat}') as stodate,\n" +
"st.id_s as store_id,\n" +
"s_reg.hun AS storename,\n" +
"st.ql_id_reg as qual_id,\n" +
"COALESCE(Q_REG.hun,'') AS quality,\n" +
"COALESCE(st.idc,'') matteridc,\n" +
"sum(st.net) as netto,\n" +
"ST.PR AS prc_delivery_price,\n" +
"ST.IE store_frm_status_isedit,\n" +
"ST.ichk AS store_frm_status_ischeck,\n" +
"st.sid_m as matter_sid,\n" +
"m.n as mattername,\n" +
"m_reg.hun as mename,\n" +
"m.cd as mattercode,\n" +
"st.cmt as msg_note_hdr,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,\n" +
"st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,\n" +
"pck.ql_id_reg as packqual_id,\n" +
"COALESCE(pck_q_reg.hun,'') as packquality,\n" +
"COALESCE(pck.idc,'') as packidc,\n" +
"SUM(COALESCE(pck.net,0.00)) packnetto,\n" +
"COALESCE(PCK.PR,0.00) AS packprice,\n" +
"COALESCE(pck.sid_m,0) as pack_sid,\n" +
"COALESCE(pck_m.n,'') as packname,\n" +
"COALESCE(pck_me_reg.hun,'') as packme,\n" +
"COALESCE(pck_m.cd,'') as packmattercode, \n" +
"st.pr_sid, \n" +
"st.pr_old \n" +
"from (select ql_id_reg,idc,net,pr,sid_m,id_in,CASE WHEN cmt='NULL' OR cmt IS NULL THEN '' ELSE cmt END AS cmt,\n" +
"  CAST('' AS VARCHAR) AS t1,CAST('' AS VARCHAR) AS T2,CAST('' AS VARCHAR) AS t3,CAST('' AS VARCHAR) AS t4,CAST('' AS VARCHAR) AS t5,COALESCE(n1,0.00) as n1,COALESCE(n2,0.00) as n2,COALESCE(n3,0.00) as n3,COALESCE(n4,0.00) as n4,COALESCE(n5,0.00) as n5,d1,d2,d3,d4,d5,md,\n" +
"      id_s,ie,ichk,pr_sid,pr as pr_old\n" +
"      from sto_st  \n" +
"      where iv=1 and ipck<>1) st\n" +
"join v_stk_matter_lst m on st.sid_m=m.sid\n" +
"join sto_s s on s.id=st.id_s\n" +
"join all_reg m_reg on m_reg.id=m.me\n" +
"join all_reg s_reg on s_reg.id=s.id_reg\n" +
"left join (select * from sto_st where iv=1 and ipck=1) pck on pck.id=st.id_in\n" +
"left join v_stk_matter_lst pck_m on pck_m.sid=pck.sid_m \n" +
"left join all_reg q_reg on q_reg.id=st.ql_id_reg\n" +
"left join all_reg pck_q_reg on pck_q_reg.id=pck.ql_id_reg\n" +
"left join all_reg pck_me_reg on pck_me_reg.id=pck_m.me\n" +
"group by st.id_s,s_reg.hun,st.ql_id_reg,Q_REG.hun,st.idc,\n" +
"ST.PR,ST.IE,ST.ichk,st.sid_m,m.n,m_reg.hun,m.cd,st.cmt,\n" +
"ST.T1,ST.T2,ST.t3,ST.t4,st.t5,st.n1,st.n2,st.n3,st.n4,st.n5,\n" +
"st.d1,st.d2,st.d3,st.d4,st.d5,pck.ql_id_reg,pck_q_reg.hun,\n" +
"pck.idc,PCK.PR,pck.sid_m,pck_m.n,pck_me_reg.hun,pck_m.cd,st.pr_sid,st.pr_old\n" +
"having sum(st.net)<>0\n" +
"";  
        sqltxt = dbl_sqltxt.decoder(sqltxt,getht);
        SQLE.executeUpdate(sqltxt);
        c.commit();
      }
    }
    catch (Exception e)
    { 
      sc.log("error",e);
      qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");      
    }
    return qr;
  }
	

}
