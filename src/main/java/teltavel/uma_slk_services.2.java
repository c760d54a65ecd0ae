package teltavel;

import datastore.DateTimeUtility;
import datastore.uma_kimenoszallito;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import utilities.prov_Servlet;

public class uma_slk_services {
	static prov_Logger sc;
	String module_name = "UMA_SLKF";

	public QueryResponse slk_bill_missing(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		try {
			return (bl_sto_services.sto_table(c, ht, 
					"SELECT DISTINCT CAST(A.ID AS VARCHAR)||';'||to_char(A.MD,'YYYY.MM.DD HH24:MI:SS.US') AS ID,CASE WHEN A.EV IS NULL THEN '' ELSE CAST(A.EV AS VARCHAR) END||'/'||CASE WHEN C.SC IS NULL THEN '' ELSE C.SC END ||'/'||CASE WHEN A.ID_SZ IS NULL THEN '' ELSE CAST(A.ID_SZ AS VARCHAR) END AS TITLE,"
					+ "CASE WHEN A.ST=1 THEN 'cancel2' ELSE CASE WHEN  D.C1=2 THEN 'prodreturn' WHEN D.C1=3 THEN 'packreturn' ELSE 'empty' END END AS ICONNAME,"
					+ "B.N AS uma_partner_name, to_char(A.D_T,'YYYY.MM.DD') AS umaslkf_frm_slkf_d_t ,"
					+ "M.N AS stkmatter_frm_name,D.MEN AS umaslkt_frm_slkt_men,ME.{lang} AS stkmatter_mfrm_me,"
					+ "D.NAR AS umaslkt_frm_slkt_nar,PZ.{lang} AS umaslkf_frm_slkf_pz_id,A.HV AS umaslkf_frm_slkf_hv,"
					+ "to_char(A.D_L,'YYYY.MM.DD') AS uma_date_create,A.NPCMT AS non{session_schema}note_doc,ST.name AS umaslkf_frm_slkf_st "
					+ "FROM "
					+ "(SELECT * FROM {session_schema}.UMA_SLKF WHERE  ST>1) A "
					+ "JOIN (SELECT ID,C1 AS C1,ID_SZ AS ID_DH,AT_TID,AT_SID,MEN,NAR FROM {session_schema}.UMA_SLKT) D ON A.ID=D.ID_DH  "
					+ "JOIN (SELECT {lang} as name,id as st_id,IDC AS st_idc FROM {session_schema}.ALL_REG WHERE ID_DIC=31) ST ON CAST(A.ST AS VARCHAR)=ST.ST_IDC "
					+ "JOIN {session_schema}.STK_P B ON B.ID = A.VP_TID "
					+ "JOIN {session_schema}.UMA_SZG C  ON C.ID=A.CS_ID "
					+ "JOIN (SELECT DISTINCT M_SID,ID_DH,ID_DI FROM {session_schema}.OFI_OC WHERE ID_BH IS NULL AND TY_I IN (0,2) AND TY LIKE '_1___' AND IV=1) "
					+ "OFI ON OFI.ID_DH=A.ID AND D.ID=OFI.ID_DI "
					+ "JOIN {session_schema}.v_stk_matter_lst M ON M.SID=OFI.M_SID "
					+ "JOIN {session_schema}.ALL_REG PZ ON PZ.ID=A.PZ_ID "
					+ "LEFT JOIN {session_schema}.ALL_REG ME ON ME.ID=M.ME "
					+ "ORDER BY 2","umasskf_frm_belsosorszam",null));
		} catch (Exception e) {
			sc.log(" error ",e);
			qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");			
		}
		return qr;
	}
	
	public QueryResponse set_delivery_noneed(Connection c,Hashtable ht) {
	QueryResponse qr = new QueryResponse();
	String par[] = {"ids","nonpublicnote"};
	Vector v_err = new Vector();
	Hashtable err_ht = new Hashtable();
	try {
		dbl_sqlexecute SQLE = new  dbl_sqlexecute(c);
		SQLE.setSessionid((String)ht.get("session_sessionid"));
		if (par != null) {
			for (int i = 0 ; i < par.length ; i++) {
				if (ht.get(par[i]) == null) {
					throw new Exception("empty_parameter" + par[i] );
				}
			}   	
		}
		String ids[] = (String[])(String[])ht.get("ids");
		for(int i=0;i<ids.length;i++)
		{
			c.setAutoCommit(false);
			String row[]=ids[i].split(";");
			String id=row[0];
			String md=row[1];
			String sn=row[2];
			long idMh = Long.parseLong(id.trim());
			ht.put("id_mh", String.valueOf(idMh));
			int  iret =SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET TY=SUBSTRING(TY,1,2)||'0'||SUBSTRING(TY,4,2) WHERE ID_MH={id_mh} AND ID_DI IS NULL",ht));
			if (iret < 0) { 
				String sErrMsg = "msg_dbop_failed";
				String[] err=new String[2];
				err[0]=sn;
				err[1]=sErrMsg;
				v_err.add(err);
				err_ht.put(sErrMsg,sn); 


				try {
					c.rollback();
				} catch (SQLException e1) {
					sc.log("error",e1);
				}      				
			}  
			else 
			{
				PreparedStatement ps = null;
				try {
					ps = c.prepareStatement(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET NPCMT=CASE WHEN NPCMT IS NULL THEN '' ELSE NPCMT||' ' END||? WHERE ID=?",ht));
					ps.setString(1, (String)ht.get("nonpublicnote"));
					ps.setLong(2, idMh);
					iret = ps.executeUpdate();
				} catch (SQLException e2) {
					sc.log("error",e2);
					iret = -1;
				} finally {
					if (ps != null) {
						try {
							ps.close();
						} catch (SQLException e3) {
							sc.log("error",e3);
						}
					}
				}
				if (iret < 0) { 
					String sErrMsg = "msg_dbop_failed";
					String[] err=new String[2];
					err[0]=sn;
					err[1]=sErrMsg;
					v_err.add(err);
					err_ht.put(sErrMsg,sn); 


					try {
						c.rollback();
					} catch (SQLException e1) {
						sc.log("error",e1);
					}      				
				}  
			}
			c.commit(); 
		}
		qr.addElement("errvector",v_err);
		qr.addElement("errht",err_ht);
		
	} catch (Exception e) {
		sc.log(" error ",e);
		try {
			c.rollback();
		} catch (SQLException e1) {
			sc.log("error",e1);
		}  
		qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");			
	}
	return qr;
}
	public QueryResponse correct_uma_kimenoszallito_fej(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		long ret;
		String pSequence = null;
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			Vector v_ids=(Vector)ht.get("v_ids");
			storeSessionParam(ht,in_ht);

			if ((inSzamla.get_umaslkf_frm_slkf_id() == null ||
					inSzamla.get_umaslkf_frm_slkf_md() == null)||(v_ids==null||v_ids.size()==0))	{	
				throw new Exception("empty_parameter");
			}	

			if (inSzamla.chkGetState() != inSzamla.chkGetConstClosed() )

			{
				throw new Exception("msg_cannot_continue");
			}
			in_ht.put("oldheadid",inSzamla.get_umaslkf_frm_slkf_id());

			c.setAutoCommit(false);

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET ST = {UMA_CONST_KSZ_STATE_CORRECT}, MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} WHERE ID = {umaslkf_frm_slkf_id} AND ST = {UMA_CONST_KSZ_STATE_CLOSED} AND MD = to_timestamp('{umaslkf_frm_slkf_md}','{timeformat}') ",in_ht));
			if (ret <=0) {
				throw new Exception("msg_data_changed");
			}
			inSzamla.set_umaslkf_frm_slkf_d_k(DateTimeUtility.getSysTime((String)ht.get("lang")));
			String actdate=new String(inSzamla.get_umaslkf_frm_slkf_d_k());
			in_ht.put("actdate",actdate); 
			ht.put("umaszg_frm_szg_id",inSzamla.get_umaslkf_frm_slkf_cs_id());
			qr = get_szigoru(SQLE, qr,ht,inSzamla.get_umaslkf_frm_slkf_ev());
			if(!qr.isSuccess()) 
				return qr;

			String stroriglabel=bl_dict_services.getlangname(c,ht,"umaslkf_frm_correctref");
			inSzamla.set_umaslkf_frm_slkf_md((String)in_ht.get("newmoddate")); 
			inSzamla.set_umaslkf_frm_slkf_hv(inSzamla.get_umaslkf_frm_slkf_ev()+"/"+qr.getHt().get("szgsc")+ "/"+ inSzamla.get_umaslkf_frm_slkf_id_sz() + " "+stroriglabel+" "+
					inSzamla.get_umaslkf_frm_slkf_d_t());

			// the correcting document carries the negated totals
			inSzamla.set_umaslkf_frm_slkf_s_ne ('-'+ inSzamla.get_umaslkf_frm_slkf_s_ne());
			inSzamla.set_umaslkf_frm_slkf_s_af ('-'+ inSzamla.get_umaslkf_frm_slkf_s_af());
			inSzamla.set_umaslkf_frm_slkf_s_br ('-'+ inSzamla.get_umaslkf_frm_slkf_s_br());

			ht.put("idc","PAR_BILL_CORRECTTYPE_ID");
			String hszt_id=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
			inSzamla.set_umaslkf_frm_slkf_nm(hszt_id);
			inSzamla.set_umaslkf_frm_slkf_pr_p("0");
			inSzamla.set_umaslkf_frm_slkf_pr_d("");
			inSzamla.set_umaslkf_frm_slkf_pr_id_u("0");

			if(inSzamla.get_c1().compareTo("")==0)
				inSzamla.set_c1("NULL");
			ret = SQLE.executeInsert(dbl_sqltxt.decoder(
					"INSERT INTO {session_schema}.UMA_SLKF (ID,ID_SZ,NM,KP_SID,KP_TID,KP_A_ID,KP_SZ_ID,KP_T_ID,"
					+ "K_UI,VP_SID,VP_TID,VP_A_ID,VP_SZ_ID,VP_T_ID,VP_F_ID,V_UI,HV,"
					+ "D_L,D_K,D_T,D_F,D_P,MD,ST,SIG,ID_U,HNT,S_NE,S_AF,S_BR,EV,CS_ID,PZ_ID,PR_D,PR_ID_U,PR_P,KIEO,KIED,"
					+ "NPCMT,TY_LOC,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5) "
					+ "VALUES (GEN_ID({session_schema}.S_UMA_SLKF),null,{umaslkf_frm_slkf_nm},"
					+ "{umaslkf_frm_slkf_kp_sid},{umaslkf_frm_slkf_kp_tid},{umaslkf_frm_slkf_kp_a_id},{umaslkf_frm_slkf_kp_sz_id},{umaslkf_frm_slkf_kp_t_id},"
					+ "{umaslkf_frm_slkf_k_ui},{umaslkf_frm_slkf_vp_sid},{umaslkf_frm_slkf_vp_tid},{umaslkf_frm_slkf_vp_a_id},{umaslkf_frm_slkf_vp_sz_id},{umaslkf_frm_slkf_vp_t_id},{umaslkf_frm_slkf_vp_f_id},"
					+ "'{umaslkf_frm_slkf_v_ui}','{umaslkf_frm_slkf_hv}',to_timestamp('{umaslkf_frm_slkf_d_l}','{dateformat}'),"
					+ "to_timestamp('{umaslkf_frm_slkf_d_k}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_t}','{dateformat}'),"
					+ "to_timestamp('{umaslkf_frm_slkf_d_f}','{dateformat}'),to_timestamp('{umaslkf_frm_slkf_d_p}','{dateformat}'),"
					+ "to_timestamp('{newmoddate}','{timeformat}'),{UMA_CONST_KSZ_STATE_START},{umaslkf_frm_slkf_sig},{session_userid},'{umaslkf_frm_slkf_hnt}',"
					+ "{umaslkf_frm_slkf_s_ne},{umaslkf_frm_slkf_s_af}, {umaslkf_frm_slkf_s_br},{umaslkf_frm_slkf_ev},{umaslkf_frm_slkf_cs_id}, {umaslkf_frm_slkf_pz_id},"
					+ "to_timestamp('{umaslkf_frm_slkf_pr_d}','{dateformat}'), {umaslkf_frm_slkf_pr_id_u},{umaslkf_frm_slkf_pr_p},{umaslkf_frm_slkf_kieo},"
					+ "to_timestamp('{umaslkf_frm_slkf_kied}','{dateformat}'),'{nonpublic_note}',{type_loc}," +	"{netto_value_cur},{tax_value_cur},{brutto_value_cur},"
					+ "'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}' ),{id_user_dcl},'{langidc}',"
					+ "{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5})"
					,in_ht));
			if (ret == -1) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- head insert " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}
			inSzamla.set_umaslkf_frm_slkf_id ((String.valueOf(ret)));
			in_ht.put("newheadid", String.valueOf(ret));
			String idlist="";
			for(int i=0;i<v_ids.size();i++)
			{	
				idlist+=(i==0?"":",")+Long.parseLong(String.valueOf(v_ids.get(i)).trim());
			}      	
			in_ht.put("idlist", idlist);
			// copy the selected lines to the new head with negated quantities and amounts
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder("INSERT INTO {session_schema}.UMA_SLKT "
					+ "SELECT NEXTVAL('{session_schema}.S_UMA_SLKT'),{umaslkf_frm_slkf_id}, "
					+ "AT_SID,AT_TID,C_EGY,-MEN,-MEB,MNS,KSZN_ID,-KSZDB,GGYN_ID,-GGYDB,LAR,BON,BSZ,BERT,NAR,-NERT,-AFA,-BAR,HNT, "
					+ "to_timestamp('{newmoddate}','{timeformat}'),{session_userid},AK,KSZN_SID,GGYN_SID "
					+ "FROM {session_schema}.UMA_SLKT "
					+ "WHERE ID_SZ = {oldheadid} AND ID IN ({idlist})",in_ht));
			
			if (ret < 0) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- detail insert " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}
	//------------líne adatok beolvasása----------------------
			ResultSet rs= SQLE.executeQuery( dbl_sqltxt.decoder("SELECT CAST(SUM(NERT) AS VARCHAR) AS nert,CAST(SUM(AFA) AS VARCHAR) AS afa,CAST(SUM(BAR) AS VARCHAR) AS bar FROM {session_schema}.UMA_SLKT "
					+ "WHERE ID_SZ = {newheadid}",in_ht));
			if (rs==null) {
				throw new Exception("msg_dbopfailed" );
			}
			String nert="0",afa="0",bar="0";
			if(rs.next())
			{
				nert=rs.getString("nert");
				afa=rs.getString("afa");
				bar=rs.getString("bar");
			}
			else
			{
				throw new Exception("msg_dbopfailed" );			
			}
			in_ht.put("newnert",nert);
			in_ht.put("newafa",afa);
			in_ht.put("newbar",bar);
			rs.close();				
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder("UPDATE {session_schema}.UMA_SLKF SET S_NE = {newnert}, S_AF = {newafa}, S_BR = {newbar} WHERE ID = {newheadid} ",in_ht));
			if (ret <= 0) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- state repair " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}
			in_ht.put("number",inSzamla.getDocnumber());

			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}",in_ht));
			if (ret<0) 
				throw new Exception("msg_dbopfailed" );
				
			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET ID_DH=NULL,ID_DI=NULL,NR_D='',ST_D=''  WHERE ID_DI IN ({idlist})",in_ht));
			if (ret<0) 
				throw new Exception("msg_dbopfailed");
			
			c.commit();
			qr.addElement("new_umaslkf_frm_slkf_id",String.valueOf(inSzamla.get_umaslkf_frm_slkf_id()));

		} catch(Exception e) {
			sc.log("correct_uma_kimenoszamla_fej",e);
			qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");	
			try {
				c.rollback();
			} catch(Exception e1) {
			};
		}
		return qr;
	}
	
	public QueryResponse correct_uma_kimenoszallito_fej_save(Connection c,Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		long ret;
		String pSequence = null;
		try {
			uma_kimenoszallito inSzamla = new uma_kimenoszallito((Hashtable)ht.get("head"));
			Hashtable in_ht = inSzamla.getHt();
			storeSessionParam(ht,in_ht); 
			if ((inSzamla.get_umaslkf_frm_slkf_id() == null ||
					inSzamla.get_umaslkf_frm_slkf_md() == null))	{	
				throw new Exception("empty_parameter");
			}	
			c.setAutoCommit(false); 
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			ht.put("umaszg_frm_szg_id",inSzamla.get_umaslkf_frm_slkf_cs_id());
			qr = get_szigoru(SQLE, qr,ht,inSzamla.get_umaslkf_frm_slkf_ev());
			if(!qr.isSuccess()) 
				return qr;

			pSequence = "S_"+module_name+"_"+inSzamla.get_umaslkf_frm_slkf_ev()+"_"+qr.getHt().get("szgsc");

			ret = SQLE.generateId(pSequence);
			if (ret == -1) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- no_gen_id " + ret);
				}
				throw new Exception("no_gen_id");
			}
			inSzamla.set_umaslkf_frm_slkf_id_sz(String.valueOf(ret));
			ret = SQLE.executeUpdate( dbl_sqltxt.decoder(
					"UPDATE {session_schema}.UMA_SLKF SET ID_SZ = {umaslkf_frm_slkf_id_sz}, ST = {UMA_CONST_KSZ_STATE_REPAIR}, "
					+ "MD = to_timestamp('{newmoddate}','{timeformat}') ,ID_U = {session_userid} "
					+ "WHERE ID = {umaslkf_frm_slkf_id} ",in_ht) );

			if (ret <= 0) {
				if (prov_Servlet.sqldebug) {
					sc.log("---- state repair " + ret);
				}
				throw new Exception("msg_dbopfailed" );
			}

			in_ht.put("number",inSzamla.getDocnumber());

			ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET NR_D = '{number}',ST_D = '{umaslkf_frm_slkf_st}' WHERE ID_DH={umaslkf_frm_slkf_id}",in_ht));
			if (ret<0) 
				throw new Exception("msg_dbopfailed" );

			c.commit();
			qr.addElement("new_umaslkf_frm_slkf_id",String.valueOf(inSzamla.get_umaslkf_frm_slkf_id()));

		} catch(Exception e) {
			sc.log("correct_uma_kimenoszallito_fej",e);
			qr.setJavaMsg(e.getMessage()==null? e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");	
			try {
				c.rollback();
			} catch(Exception e1) {
			};
		}
		return qr;
	}

	
  
}
