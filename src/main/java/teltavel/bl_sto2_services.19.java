package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_matterdata;
import datastore.ofi_outconnectdocs;
import datastore.ofi_outstoremovedata;
import datastore.ofi_partnerdata;
import datastore.stm_storemove_head;
import datastore.stm_storemove_item;
import datastore.sto_stock_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services 
{
	static prov_Logger sc;    

	/**
	 * Creates one outgoing connected-document record for a store move item and returns condoc with
	 * connect_id set, or null when the service returns "-1" or an empty id.
	 */
	private ofi_outconnectdocs newofiout(Hashtable ht,String storemoveitem_id,sto_stock_fulldata stockdata,
			String partnerid,String partnersid,Connection c, ofi_outconnectdocs condoc) throws Exception
	{
		sc.log("newofiout");
		Hashtable ofiht=new Hashtable();
		// Without a condoc, matter and partner data come from stockdata and the ids; with one,
		// only the head numbering fields are read from the stored head, and the caller's matter
		// and partner data are kept.
		if(condoc==null)
		{
			condoc=new ofi_outconnectdocs();
			condoc.storemove=new ofi_outstoremovedata();
			condoc.storemove.headdata=new stm_storemove_head();
			condoc.storemove.itemdata=new stm_storemove_item();
			condoc.storemove.headdata.id=(String)ht.get("multihead_frm_id");		
			condoc.storemove.itemdata.id=storemoveitem_id;		
			condoc.storemove.itemdata.db_netto=(String)ht.get("multielem_frm_netto");
			condoc.netto=(String)ht.get("multielem_frm_netto");
			condoc.matterdata=new ofi_matterdata();
			condoc.matterdata.matter_id=stockdata.matter.matter_id;
			condoc.matterdata.matter_sid=stockdata.matter.matter_sid;
			condoc.matterdata.mattername=stockdata.matter.mattername;
			condoc.partnerdata=new ofi_partnerdata();
			condoc.partnerdata.partner_id=partnerid;
			condoc.partnerdata.partner_sid=partnersid;
		}
		else
		{
			// get store move head fields
			bl_sto_services stosrv=new bl_sto_services();
			QueryResponse qr;        
			Hashtable mhht=new Hashtable();
			this.storeSessionParam(ht,mhht);
			mhht.put("id",ht.get("multihead_frm_id"));        
			qr=stosrv.getstoremovehead(c,mhht);        
			String nr_year="";
			String nr_char="";
			String number="";
			// If the head lookup fails, the three numbering fields stay empty strings instead of
			// aborting.
			try{
				nr_year=(String)qr.getHt().get("multihead_frm_nr_year");
				nr_char=(String)qr.getHt().get("multihead_frm_nr_char");
				number=(String)qr.getHt().get("multihead_frm_number");
			}
			catch(Exception e){}		
			condoc.storemove=new ofi_outstoremovedata();
			condoc.storemove.headdata=new stm_storemove_head();
			condoc.storemove.itemdata=new stm_storemove_item();
			condoc.storemove.headdata.id=(String)ht.get("multihead_frm_id");		
			condoc.storemove.itemdata.id=storemoveitem_id;		
			condoc.storemove.itemdata.db_netto=(String)ht.get("multielem_frm_netto");
			condoc.netto=(String)ht.get("multielem_frm_netto");
			condoc.storemove.headdata.db_nr_char=nr_char;
			condoc.storemove.headdata.db_nr_year=nr_year;
			condoc.storemove.headdata.db_number=number;
		}
		Vector v_connects=new Vector();
		v_connects.addElement(condoc);
		ofiht.put("v_condocs",v_connects);
		ofiht.put("doctype","3");
		ofiht.put("lang",(String)ht.get("lang"));
        sc.log("newofiout ofiht="+ofiht);
		Hashtable ofiresht=bl_ofiout_services.new_connects(c,ofiht);
		// A null result, or one missing "ret" or "newid", counts as a failed DB operation.
		if(ofiresht==null)
			throw new Exception("msg_dbop_failed");
		else if(ofiresht.get("ret")==null||ofiresht.get("newid")==null)
			throw new Exception("msg_dbop_failed");
		else			
		{
			boolean bret=((Boolean)ofiresht.get("ret")).booleanValue();
			String msg="";
			if(!bret)
			{
				msg=(String)ofiresht.get("msg");
				if(msg!=null)
					throw new Exception(msg);
				else
					throw new Exception("msg_dbop_failed");
			}
			else
			{
				String newid=(String)ofiresht.get("newid");
				// "-1" and "" both mean no record was created, so connect_id is cleared rather
				// than set.
				if(newid.compareTo("-1")!=0&&newid.compareTo("")!=0)
				{
					condoc.connect_id=newid;
					condoc.setLastmoddate((String)ofiresht.get("lastmoddate"));
				}
				else
					condoc.connect_id=null;					
				return (condoc); 
			}
		}
	}	
	/**
	 * multielem_frm_id
	 * multihead_frm_id
	 * multihead_frm_date
	 *		ismod - if present, the modify-denied message is used
	 */
	public QueryResponse drop_storemoveitem_sale(java.sql.Connection c,Hashtable ht)
	{		
		QueryResponse qr=new QueryResponse();        
		String[] par={"multielem_frm_id","multihead_frm_id","multihead_frm_date"};		      
		String keszlet_packtetel_id="-1",packtetel_id="-1";
		boolean ispack=false;		
		try
		{			 
			if(par!=null)
			{
				for (int i=0;i<par.length ;i++ )
				{
					String s=(String)ht.get(par[i]);
					if(s==null) throw new Exception("empty_parameter"+par[i]);
					if(s.trim().compareTo("")==0) throw new Exception("empty_parameter"+par[i]);		
				}
			}
			// Both ids are spliced into the SQL text unquoted, so only optional minus sign plus
			// digits is accepted; "-1" still passes here and is rejected a few lines later as "no
			// selection".
			if(!isNumericId((String)ht.get("multihead_frm_id"))) throw new Exception("invalid_parameter"+"multihead_frm_id");
			if(!isNumericId((String)ht.get("multielem_frm_id"))) throw new Exception("invalid_parameter"+"multielem_frm_id");
			// The date is placed inside quotes in the SQL text, so each single quote is doubled to
			// keep it one string literal.
			ht.put("multihead_frm_date",((String)ht.get("multihead_frm_date")).replace("'","''"));
			String readymsg;
			if(ht.get("ismod")==null)
				readymsg="drop_denied_is_ready";
			else
				readymsg="mod_denied_is_ready";
			String s=(String)ht.get("multihead_frm_id");
			if(s.compareTo("-1")==0) throw new Exception("msg_no_selected");
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);	
			String tetel_id=(String)ht.get("multielem_frm_id");
			//*** STO_MH
			int iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MH SET ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND MD=to_timestamp('{multihead_frm_date}','{timeformat}') AND ID = {multihead_frm_id}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_data_changed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			qr.setSuccess(true);
			Hashtable tmp_ht=new Hashtable();
			this.storeSessionParam(ht,tmp_ht);
			tmp_ht.put("id",ht.get("multihead_frm_id"));
			Hashtable out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID_S AS VARCHAR) AS storemove_frm_store_id,CAST(IR AS VARCHAR) AS multihead_frm_status_id,CAST(SID_CO AS VARCHAR) AS sid_co,CAST(ID_CO AS VARCHAR) AS id_co FROM {session_schema}.STO_MH WHERE IV=1 AND ID={id}",tmp_ht));
			if(out_ht==null)
			{
				qr.setMsg("headid_not_found");
				qr.setSuccess(false);
				c.rollback();
				return(qr);
			}
			String isfinally=(String)out_ht.get("multihead_frm_status_id");
			// Status "1" on the head blocks the drop; the message depends on whether "ismod" was
			// passed.
			if(isfinally.compareTo("1")==0) throw new Exception(readymsg);
			
			if(out_ht!=null) out_ht.clear();			
			//*** STO_MI
			out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(PR_SID AS VARCHAR) AS PRSID,CAST(ID_IN AS VARCHAR) AS IDIN FROM {session_schema}.STO_MI WHERE ID_MH = {multihead_frm_id} AND ID={multielem_frm_id}",ht));
			if(out_ht==null)
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return(qr);
			}			
			// A non-blank ID_IN on the item names a packing item, which is dropped first, before
			// the item itself.
			packtetel_id=(String)out_ht.get("idin");
			String tetel_prsid=(String)out_ht.get("prsid");
			if(out_ht!=null) out_ht.clear();
			// *** STO_EST	ID_MI
			out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_MI AS VARCHAR) AS multielem_frm_id,CAST(ID_ST AS VARCHAR) AS stockid FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
			if(out_ht==null)
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return(qr);
			}
			String keszlet_tetel_id=(String)out_ht.get("stockid");
			
			//********* if packed item - drop
			if(packtetel_id!=null)
				if(packtetel_id.trim().compareTo("")!=0)
				{
					ispack=true;
					// look up the stock row of the pack item
					if(out_ht!=null) 	out_ht.clear();																	
					if(tmp_ht!=null) tmp_ht.clear();
					else
						tmp_ht=new Hashtable();
					this.storeSessionParam(ht,tmp_ht);																		
					tmp_ht.put("multihead_frm_id",ht.get("multihead_frm_id"));						
					tmp_ht.put("multielem_frm_id",packtetel_id);
					if(out_ht!=null) 	out_ht.clear();																	
					out_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS ID,CAST(ID_MI AS VARCHAR) AS multielem_frm_id,CAST(ID_ST AS VARCHAR) AS stockid FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",tmp_ht));			
					if(out_ht==null)
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return(qr);
					}
					keszlet_packtetel_id=(String)out_ht.get("stockid");																		
					// "stockid" in ht is overwritten here and again before the item's own stock
					// update, so each UPDATE binds the right stock row.
					ht.put("stockid",keszlet_packtetel_id);
					//******** pack UPDATE STO_ST SET IE=0
					iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {stockid}",ht));
					if(iret<0) 
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return qr;
					}
					//******** pack UPDATE STO_MI
					qr.setSuccess(true);				
					// multielem_frm_id in ht now holds the pack item id; it is set back to the
					// original item id before the item's own updates.
					ht.put("multielem_frm_id",packtetel_id);
					iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}",ht));
					if(iret<0) 
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return qr;
					}
					//******** pack DELETE STO_EST
					qr.setSuccess(true);
					// The stock link rows are deleted outright, while the move item row is only
					// flagged IV = 0.
					iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
					if(iret<0) 
					{
						qr.setMsg("msg_dbop_failed");
						qr.setSuccess(false);
						c.rollback();
						return qr;
					}
					qr.setSuccess(true);																			
				}
					
			//******** item UPDATE STO_ST SET IE=0
			ht.put("stockid",keszlet_tetel_id);
			iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_ST SET IE=0,ID_UM = {session_userid},MD=to_timestamp('{systemdate}','{timeformat}') WHERE IV = 1 AND ID = {stockid}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			//******** item UPDATE STO_MI
			qr.setSuccess(true);
			// Restores the original item id saved in tetel_id, since the pack branch may have
			// replaced it.
			ht.put("multielem_frm_id",tetel_id);
			iret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STO_MI SET ID_UM = {session_userid},ID_UD = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}'),XD = to_timestamp('{systemdate}','{timeformat}'),IV = 0 WHERE IV = 1 AND ID = {multielem_frm_id}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			//******** item DELETE STO_EST
			qr.setSuccess(true);
			iret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.STO_EST WHERE ID_MI = {multielem_frm_id}",ht));
			if(iret<0) 
			{
				qr.setMsg("msg_dbop_failed");
				qr.setSuccess(false);
				c.rollback();
				return qr;
			}
			qr.setSuccess(true);
			//******** ofi
			ht.put("head_id",ht.get("multihead_frm_id"));		
			ht.put("item_id",ht.get("multielem_frm_id"));				
			ht.put("doctype","3");				
			Hashtable ofiht=bl_ofiout_services.drop_connectfordocitem(c,ht);
			if(ofiht==null)			
				throw new Exception("msg_dbopfailed");
			else
				if(ofiht.get("ret")==null)
					throw new Exception("msg_dbopfailed");
				else
				{
					boolean bret=((Boolean)ofiht.get("ret")).booleanValue();
					if(!bret)
					{
						if(ofiht.get("msg")==null)			
							throw new Exception("msg_dbopfailed");
						else
							throw new Exception((String)ofiht.get("msg"));					
					}
				}
			// Commit happens only after every step above succeeded; the call after it runs outside
			// this transaction, and its result replaces qr.
			c.commit();
			ht.put("id_mi",ht.get("multielem_frm_id"));
			qr=fuv_services.fuv_connect_delete_formi(c,ht);	
		}
		catch(Exception e)
		{		
			sc.log("drop_storemoveitem_sale error:",e);
			// Any exception, including the ready-status check, rolls back all updates made since
			// autocommit was switched off.
			try{c.rollback();}catch(Exception demm){}
			qr.setJavaMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return(qr);
	}		

	private static boolean isNumericId(String s)
	{
		// Accepts an optional minus sign and digits after trimming; null gives false.
		return s!=null && s.trim().matches("-?\\d+");
	}
}
