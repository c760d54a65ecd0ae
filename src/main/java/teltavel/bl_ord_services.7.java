package teltavel;

import datastore.DateTimeUtility;
import datastore.ord_condition;
import datastore.ord_order_head;
import datastore.ord_order_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ord_services {
	static prov_Logger sc;
	
	//ORDER ITEM
	public QueryResponse new_ord_orderitem(Connection c,Hashtable ht) {
		QueryResponse qr=new QueryResponse();
		
		String[] par={"orderdata","direction","v_orderitems"};
		//DB vars.
		String headtablename=null;
		String itemtablename=null;
		String condtablename=null;
		String ordcondtablename=null;
		String msg="";

		try {
			if (par!=null)
			for(int i=0;i<par.length;i++) if(ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
			String in_direction=((String)ht.get("direction")).trim();
			ord_order_head in_orderhead=(ord_order_head)ht.get("orderdata");
			
			//v_orderitems vector has one elements anytime! define dbtable names
			@SuppressWarnings("unchecked")
			Vector<ord_order_item> in_v_orderitems=(Vector<ord_order_item>)ht.get("v_orderitems");
			//output data
			Vector<String> v_newids=new Vector<String>();
			
			if (in_direction.compareTo("0")==0) {
				headtablename="ORD_OHC";itemtablename="ORD_OIC";condtablename="ORD_CND";ordcondtablename="ORD_CNDO";
			}
			if (in_direction.compareTo("1")==0) {
				headtablename="ORD_OHS";itemtablename="ORD_OIS";condtablename="ORD2_CND";ordcondtablename="ORD2_CNDO";
			}
			ht.put("headtablename", headtablename);ht.put("itemtablename", itemtablename);ht.put("condtablename", condtablename);ht.put("ordcondtablename", ordcondtablename);

			//timestamp from db
			String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
			if (systemdate==null)systemdate=new String("NOW()");
			ht.put("systemdate",systemdate);
			
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);SQLE.setSessionid((String)ht.get("session_sessionid"));
			
			Hashtable<String, String> order_ht=in_orderhead.getHt();
			if(order_ht==null)throw new Exception("empty_parameter");
			ht.putAll(order_ht);
			
			//read head, check status
			Hashtable<String, String> ordht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CMT AS note,to_char(MD,'{timeformat}') AS md,to_char(ED,'{timeformat}') AS ed,CAST(ID_UM AS VARCHAR) AS lastmoduserid,CAST(ID_U AS VARCHAR) AS usercreatid,FID AS foreign_id,CAST(NR_Y AS VARCHAR) AS number_year,NR_C AS number_code,NR AS number,NR_D AS number_def,CAST(SID_PO AS VARCHAR) AS sid_partnero,CAST(ID_PO AS VARCHAR) AS id_partnero,CAST(ID_FXO AS VARCHAR) AS id_faxo,CAST(ID_CPO AS VARCHAR) AS id_cpo,CAST(ID_PHO AS VARCHAR) AS id_phoneo,CAST(ID_CPOO AS VARCHAR) AS id_cpoo,CAST(SID_PC AS VARCHAR) AS sid_partnerc,CAST(ID_PC AS VARCHAR) AS id_partnerc,CAST(ID_AO AS VARCHAR) AS id_addresso,CAST(ID_AC AS VARCHAR) AS id_addressc,CAST(ID_FXC AS VARCHAR) AS id_faxc,CAST(ID_CPC AS VARCHAR) AS id_cpc,CAST(ID_PHC AS VARCHAR) AS id_phonec,CAST(SID_PB AS VARCHAR) AS sid_partnerb,CAST(ID_PB AS VARCHAR) AS id_partnerb,CAST(ID_AB AS VARCHAR) AS id_addressb,CAST(ID_FXB AS VARCHAR) AS id_faxb,CAST(ID_CPB AS VARCHAR) AS id_cpb,CAST(ID_PHB AS VARCHAR) AS id_phoneb,CAST(ID_AG AS VARCHAR) AS sid_agent,to_char(DOR,'{dateformat}') AS date_order,to_char(DB,'{dateformat}') AS date_begin,to_char(DE,'{dateformat}') AS date_end,to_char(DC,'{dateformat}') AS date_carry,to_char(DR,'{dateformat}') AS date_receipt,ST AS status,CAST(SID_PS AS VARCHAR) AS sid_partners,CAST(ID_PS AS VARCHAR) AS id_partners,CAST(ID_AS AS VARCHAR) AS id_addresss,CAST(ID_FXS AS VARCHAR) AS id_faxs,CAST(ID_CPS AS VARCHAR) AS id_cps,CAST(ID_PHS AS VARCHAR) AS id_phones,NR_SC,COALESCE(S_NE::DECIMAL(18,2),0) AS S_NE,COALESCE(S_AF::DECIMAL(18,2),0) AS S_AF,COALESCE(S_BR::DECIMAL(18,2),0) AS S_BR,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5 FROM {session_schema}.{headtablename} WHERE ID = {headid}",ht));
			if (ordht==null)throw new Exception("msg_dbopfailed");
			if ((in_orderhead.db_status!=null && in_orderhead.db_status.trim().startsWith("1")) || (ordht!=null && ordht.get("status")!=null && ((String)ordht.get("status")).compareTo("1")==0)) throw new Exception("mod_denied_is_ready");

			//1) UPDATE HEAD
			long ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET MD = to_timestamp('{systemdate}','{timeformat}' ),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
			if (ret<0) throw new Exception("msg_dbopfailed");
			
			//	UPDATE and INSERT database records without errors as transaction
			//2)only 1 itemelement, delete vector
				int i;
				ht.put("id","NULL");ht.put("lastmoddate","NULL");
				for(i=0;i<1;i++) {
					//AUTOCOMMIT OFF mode
					c.setAutoCommit(false);
					ord_order_item orderitem=in_v_orderitems.get(i);
					
					//REFERENCES TO HEAD ID
					orderitem.db_id_head=in_orderhead.db_id;
					Hashtable<String, String> orderitem_ht=orderitem.getHt();
					if (orderitem_ht==null)throw new Exception("empty_parameter");
					ht.putAll(orderitem_ht);
					
					//NETTO check
					try {
						BigDecimal bdOrderNetto=new BigDecimal(orderitem.db_netto_order);//bignum
						if(bdOrderNetto.compareTo(BigDecimal.ZERO)<0)throw new Exception("msg_nettolessthan0");
						if(bdOrderNetto.compareTo(BigDecimal.ZERO)==0)throw new Exception("msg_posvalue_req");
					}
					catch(Exception e) {throw new Exception("msg_posvalue_req");}

					BigDecimal bdOrderPack=null;//bignum
					try {
						bdOrderPack=new BigDecimal(orderitem.db_netto_pack);//bignum
						if(bdOrderPack.compareTo(BigDecimal.ZERO)<0)throw new Exception("msg_packnettolessthan0");
						if(orderitem.db_pack!=null && orderitem.db_pack.matter_sid!=null && orderitem.db_pack.matter_sid.compareToIgnoreCase("NULL")!=0) {
							//sid is NOT NULL-> mennyiseg eleme>0
							if(bdOrderPack.compareTo(BigDecimal.ZERO)==0)throw new Exception("msg_posvalue_req");
						}
					}
					catch(Exception e) {bdOrderPack=null;}
					
					String vtsz=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT REG.HUN AS vtsz FROM {session_schema}.STK_M M JOIN {session_schema}.ALL_REG REG ON M.VTSZ=REG.ID AND M.IV=1 AND M.SID={sid_matter}",ht));
					ht.put("t4",vtsz);
					
					//UND SOME REF VALUES TO HT
					ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.{itemtablename} (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_OH,SID_M,ID_M,ID_PMTR,PMTR_CD,SID_MPCK,NET_PCK,NETO,NETR,PR,DSCR,DSCV,VALN,VALT,TAXR,VALB,ST,ID_QL,PR_OL,PR_BD,TAXL_L,TAXL_B,TAXL_ID_REG,TY_LOC,NPCMT,VALN_CUR,VALT_CUR,VALB_CUR,CB,CL,CR,CU,DCL,ID_UDCL,IDC_L,C1,C2,C3,C4,C5,T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5) VALUES (GEN_ID({session_schema}.S_{itemtablename}),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_head},{sid_matter},{id_matter},{id_pmatter},{pmatter_code},{sid_pack},{netto_pack},{netto_order},{netto_receipt},{price},{discount_rate},{discount_value},{value_netto},{value_tax},{tax_rate},{value_brutto},'{status}',{id_quality},{price_origlist},{price_beforediscount},'{tax_label_local}','{tax_label_bill}',{tax_label_id_reg},{typeloc},'{nonpublic_note}',{netto_value_cur},{tax_value_cur},{brutto_value_cur},'{cur_bill}','{cur_local}',{cur_loc_rate},{cur_loc_unit},to_timestamp('{cur_loc_date}','{timeformat}'),{id_user_dcl},'{langidc}',{c1},{c2},{c3},{c4},{c5},'{t1}','{t2}','{t3}','{t4}','{t5}',{n1},{n2},{n3},{n4},{n5},to_timestamp('{d1}','{dateformat}'),to_timestamp('{d2}','{dateformat}'),to_timestamp('{d3}','{dateformat}'),to_timestamp('{d4}','{dateformat}'),to_timestamp('{d5}','{dateformat}'))",ht));
					if (ret==-1) throw new Exception("msg_dbop_failed");
					
					//newid OUT
					String out_newid=String.valueOf(ret);
					orderitem.db_id=out_newid;
					v_newids.addElement(out_newid);
					((ord_order_item)in_v_orderitems.get(i)).db_id=out_newid;

					c.commit();
					ht.put("idc","PAR_FUVAR_ISTRANSPORTPLAN");
					String isfuv=(String)bl_law_mainservices.getparam_data(c,ht).getHt().get("par");
					if(isfuv.compareTo("1")==0) {
						ht.put("id", out_newid);
						ht.put("direction", in_direction);
						ht.put("mode","normal");
						ord_order_item orditem=((ord_order_item)in_v_orderitems.get(i));
						orditem.db_id_head=in_orderhead.db_id;
						ht.put("orderitem",orditem);
						fuv_services fuvsrv=new fuv_services();
						QueryResponse fuvqr=fuvsrv.new_fuv_data_item(c,ht);
						if (!fuvqr.isSuccess()) { //not success add msg to email text
							String emailSubject="Hiba: megrendeles fej atadas fuvartervbe";
							String emailText=fuvqr.getMsg()==null?(fuvqr.getJavaMsg()==null?"nincs hiba szoveg":fuvqr.getJavaMsg()):fuvqr.getMsg(); //javamsg can be null too
							bl_law_mainservices.sendemail(c, ht, "PAR_FUVATADERROR_EMAIL", emailSubject, emailText); 
						}
					}
				}	
				
				
				//3)data to the order head
				ht.put("id",in_orderhead.db_id);
				sc.log("in_orderhead.ordcondition.db_paycur.name="+in_orderhead.ordcondition.db_paycur.name);
				if (in_orderhead.ordcondition.db_paycur.name.compareToIgnoreCase("HUF")==0)	
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT ROUND(SUM(VALN),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT ROUND(SUM(VALT)) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT ROUND(SUM(VALN),0)+ROUND(SUM(VALT),0) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
				else
					ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{headtablename} SET S_NE=(SELECT SUM(VALN) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_AF=(SELECT SUM(VALT) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1),S_BR=(SELECT SUM(VALB) FROM {session_schema}.{itemtablename} WHERE ID_OH={id} AND IV=1 AND (C1=0 OR C1 IS NULL)) WHERE IV = 1 AND ID = {id}",ht));
				if (ret<=0) throw new Exception("msg_data_changed");
				
				
			//OUTPUT DATA	
			qr.addElement("newids", v_newids);
			qr.addElement("md",ht.get("systemdate"));
			
			//OCCUPY
			Vector<Vector<Vector<String>>> v_occups=new Vector<Vector<Vector<String>>>();
			Vector<Vector<String>> v_occupitems=new Vector<Vector<String>>();
			if (ht.get("isoccup")!=null && ((String)ht.get("isoccup")).compareTo("1")==0) { //kell foglalasi kimenet
				
				/*OCCUPY*/
				//HERE already setted requirement date, in the ord_order_head db_date_end,ora is setted too!!!!
				ht.put("id",in_orderhead.db_id);//order_id to conditions
				ht.put("condtype","1");
				ht.put("partnerdata", in_orderhead.db_partnero.getPartnerdata());
				QueryResponse qr_cond=this.getdata_ord_conditiondef(c,ht);
				if (qr_cond!=null && qr_cond.getStatus().compareTo("0")==0 && qr_cond.getHt().get("conddata")!=null)
					in_orderhead.ordcondition=(ord_condition)qr_cond.getHt().get("conddata");//ORDER CONDITION MODOSIT!!!
				String storeid=in_orderhead.ordcondition.db_store==null?null:in_orderhead.ordcondition.db_store.db_id;//param if any?
				if (storeid==null) msg="msg_orderoccupstoremissing";//warning
				else {
					bl_sto_services stosrv=new bl_sto_services();
					for(i=0;i<(in_v_orderitems.size()/* 1 */);i++) { //add batch to stock
						
						ord_order_item item=in_v_orderitems.get(i);
						ht.put("umaoffr_id",item.db_id_head);
						ht.put("storeoccup_frm_date", in_orderhead.db_date_end);
						ht.put("storemove_frm_occupnets",new String[] {item.db_netto_order});//mennyisegek
						ht.put("multielem_frm_onote","");
						ht.put("matter_sid",item.db_matter.matter_sid);
						ht.put("storemove_frm_store_id", storeid);
						ht.put("projitemid", item.db_id);//szüneteltetéshez rendelésfej elem azonosító
						String occupid="0,"+item.db_matter.matter_sid+","+(item.db_pack!=null?(item.db_pack.matter_sid==null?"NULL":item.db_pack.matter_sid):"NULL")+","+(item.db_quality!=null?item.db_quality.id_reg:"NULL")+","+item.db_id_head+","+item.db_price+",0.00,NULL,NULL,NULL";
						ht.put("ids", new String[] {occupid});
						QueryResponse qro=stosrv.new_storeoccupfororder(c, ht);
						//if not success do nothing
						if (qro!=null && qro.getStatus().compareTo("0")==0) {//do not required data null, because occup maybe with 0 net-only info
							v_occupitems=new Vector<Vector<String>>();
							ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.IDC AS IDC,CAST(SUM(A.NET) AS VARCHAR) AS store_net,CAST(SUM(A.VAL)/SUM(A.NET) AS VARCHAR) AS store_apr FROM (SELECT NET,PR*NET AS VAL,IDC FROM {session_schema}.STO_ST WHERE IE=0 AND ID_PRJ={umaoffr_id} AND SID_M={matter_sid} AND ID_PRJI={projitemid}) A GROUP BY 1", ht)); //already stored what we need, just net sum and average price from this occupy
							while (rs!=null && rs.next()) {
								Vector<String> v_row=new Vector<String>();
								v_row.addElement(rs.getString("idc")==null?"":rs.getString("idc"));
								v_row.addElement(rs.getString("store_net")==null?"":rs.getString("store_net"));
								v_row.addElement(rs.getString("store_apr")==null?"":rs.getString("store_apr"));
								v_occupitems.addElement(v_row);
							}
							v_occups.addElement(v_occupitems);
						}
						else v_occups.addElement(new Vector<Vector<String>>());
					}
				}
				qr.addElement("v_occups", v_occups);
			}
			
		}
		catch(Exception e) {
			sc.log("new_ord_orderhead error: ",e);
			try {c.rollback();} catch(SQLException e2){}
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);qr.setStatus("4");//refreshelni nem kell
		}
		return qr;
	}
}
