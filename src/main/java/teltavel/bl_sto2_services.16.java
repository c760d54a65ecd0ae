package teltavel;
import datastore.stk_matter_basedata;
import datastore.stm_occupdata;
import datastore.stm_qualitydata;
import datastore.sto_stock_fulldata;
import datastore.sto_store_basedata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services {
	static prov_Logger sc;
	public QueryResponse getstorestockfull(Connection c,Hashtable ht)
	{
		QueryResponse			qr=new QueryResponse();
		String[]				par={"storeid","mattersid","isedit","ischeck"};
		ResultSet				rs=null;
		sto_stock_fulldata		stockdata;
		Vector			v_stockdatas=new Vector();
		Vector			v_matterdatas=new Vector();
		Vector			v_qualdatas=null;
		sto_store_basedata		storedata = null;
		
		if (ht.get("isedit") == null)	ht.put("isedit","NULL");
		if (ht.get("ischeck") == null)	ht.put("ischeck","NULL");
		if(ht.get("packsid") == null || "".equals(ht.get("packsid")) || "-1".equals(ht.get("packsid")) || "0".equals(ht.get("packsid")))
		{
			ht.put("packsid","NULL");
		}
		
		try
		{
			if (par != null)
			{
				for (int i=0; i<par.length; i++)
				{
					if (ht.get(par[i]) == null)
					{
						throw new Exception("empty_parameter");
					}
				}
			}
			
			dbl_sqlexecute SQLE=new  dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));

			if(ht.get("storeid") == null || ht.get("storeid").toString().compareToIgnoreCase("NULL") == 0)
			{
				throw new Exception("empty_parameter");
			}
			
			QueryResponse			sqr=bl_sto2_services.getstoredata(c,ht);
			
			if(sqr.getStatus().compareTo("0") != 0)
			{
				throw new Exception("msg_storedata_not_found");
			}

			if(sqr.getHt().get("storedata") == null )
			{
				throw new Exception("msg_storedata_not_found");
			}

			storedata = (sto_store_basedata)sqr.getHt().get("storedata");

			if(ht.get("mattersid") != null && ht.get("mattersid").toString().compareToIgnoreCase("NULL") != 0)
			{
				QueryResponse			mqr=bl_stkm_services.getmatterdata(c,ht);
				
				if(mqr.getStatus().compareTo("0") != 0)
				{
					throw new Exception("msg_matterdata_not_found");
				}

				if(mqr.getHt().get("matterdata") == null )
				{
					throw new Exception("msg_matterdata_not_found");
				}

				v_matterdatas.addElement(mqr.getHt().get("matterdata"));
			}
			
			Hashtable users_ht = new Hashtable();

			ResultSet rsu=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS NAME,FN AS person"
					+ " FROM {session_schema}.LAW_U A ORDER BY IV DESC" ,ht));
	
			if(rsu == null)	{throw new Exception("msg_userdata_not_found");}
			
			while(rsu.next())
			{
				String id = rsu.getString("id");
				String s = rsu.getString("name");
				String person = rsu.getString("person");
				if(id != null && s != null && person != null){
					users_ht.put(id,s.trim().concat(" (").concat(person).concat(")"));
				}
				else{
					throw new Exception("msg_userdata_not_found");
				}
			}
			rsu.close();

			QueryResponse		qqr=bl_quality_services.getquality_names(c,ht);
			
			if(qqr.getStatus().compareTo("0") != 0)
			{
				throw new Exception("msg_dbopfailed");
			}
			if(qqr == null || qqr.getHt() == null || qqr.getHt().get("v_qualdatas") == null)
			{
				throw new Exception("msg_dbopfailed");
			}
			
			v_qualdatas=(Vector)qqr.getHt().get("v_qualdatas");
						
			rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "
					+ "A.mattersid,a.qualid,B.packsid,A.idc,CAST(A.net AS VARCHAR) AS net,CAST(A.bru AS VARCHAR) AS bru,CAST(A.ID AS VARCHAR) AS ID,A.typein,A.prsid,A.price,A.note,A.projid,A.occupnote,A.occupuserid,A.occupdate,"
					+ "A.lastmoddate,CAST(A.ID_IN AS VARCHAR) AS idin,B.packqualid,B.packidc,CAST(B.packnetto AS VARCHAR) AS packnetto,"
					+ "B.packtypein,B.packprsid,B.packprice,B.packnote,B.lastmoddate AS packlastmoddate,"
					+ "A.isedit,A.ischeck,CASE WHEN C.SPR IS NULL THEN '0' ELSE CAST(C.SPR AS VARCHAR) END AS saleprice,"
					+ "A.projitemid AS projitemid "
					+ ",t1 AS store_t1,t2 AS store_t2,t3 AS store_t3,t4 AS store_t4,t5 AS store_t5"
					+ ",n1 AS store_n1,n2 AS store_n2,n3 AS store_n3,n4 AS store_n4,n5 AS store_n5"
					+ ",to_char(d1,'{dateformat}') AS store_d1,to_char(d2,'{dateformat}') as store_d2,to_char(d3,'{dateformat}') as store_d3,to_char(d4,'{dateformat}') as store_d4,to_char(d5,'{dateformat}') as store_d5 "
					+ "FROM ("
					+ "SELECT ID_IN, CAST(A.SID_M AS VARCHAR) AS mattersid,CAST(A.QL_ID_REG AS VARCHAR) AS qualid,A.IDC AS IDC,A.net AS NET,A.bru,A.IE AS isedit,A.ICHK AS ischeck,"
					+ "ID AS ID,CAST(TY_IN AS VARCHAR) AS typein,CAST(PR_SID AS VARCHAR) AS prsid,CAST(PR AS VARCHAR) AS price, CMT AS note, CAST(ID_PRJ AS VARCHAR) AS projid,"
					+ "OCMT AS occupnote,CAST(ID_UO AS VARCHAR) AS occupuserid,to_char(OD,'{timeformat}') AS occupdate,to_char(MD,'{timeformat}') AS lastmoddate,"
					+ "CAST(ID_PRJI AS VARCHAR) AS projitemid,"
					+ "T1,T2,T3,T4,T5,N1,N2,N3,N4,N5,D1,D2,D3,D4,D5 "
					+ " FROM {session_schema}.STO_ST A "
					+ "WHERE A.IPCK<>1 AND "
					+ "A.ID_S={storeid} AND "
					+ "({mattersid} IS NULL OR A.SID_M={mattersid}) AND "
					+ "({isedit} IS NULL OR A.IE={isedit}) " 
					+ " AND ({ischeck} IS NULL OR A.ICHK={ischeck}) "
					+ ") A "
					+ "LEFT JOIN "
					+ "(SELECT ID, CAST(SID_M AS VARCHAR) AS packsid,CAST(QL_ID_REG AS VARCHAR) AS packqualid,IDC AS packidc,NET AS packnetto,CAST(TY_IN AS VARCHAR) AS packtypein,"
					+ "CAST(PR_SID AS VARCHAR) AS packprsid,CAST(PR AS VARCHAR) AS packprice, CMT AS packnote,to_char(MD,'{timeformat}') AS lastmoddate "
					+ " FROM {session_schema}.STO_ST B "
					+ "WHERE B.IPCK=1 AND B.ID_S={storeid}) B "
					+ "ON A.ID_IN=B.ID "
					+ "LEFT JOIN {session_schema}.STO_EST C "
					+ " ON "
					+ " A.ID=C.ID_ST "
					+ "WHERE ({packsid} IS NULL OR ({packsid} IS NOT NULL AND B.packsid='{packsid}')) "
					+ " ORDER BY 1,3,/*26,*/5" ,ht,false));
						
			while(rs.next())
			{
				stockdata=new sto_stock_fulldata();
				stockdata.store = storedata;
				stockdata.matter=(stk_matter_basedata)stk_matter_basedata.getDataFromSid(v_matterdatas,rs.getString("mattersid"));
				stockdata.quality=(stm_qualitydata)stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("qualid"));
				stockdata.db_serialnumber=rs.getString("idc");
				stockdata.db_netto=rs.getString("net");
				stockdata.db_brutto=rs.getString("bru");
				stockdata.db_price=rs.getString("price");
				stockdata.db_saleprice=rs.getString("saleprice");
				stockdata.db_id=rs.getString("id");
				stockdata.db_lastmoddate=rs.getString("lastmoddate");
		
				Hashtable p_ht = new Hashtable();
				p_ht.putAll(ht);
				p_ht.put("prsid" , rs.getString("prsid")==null?"0":rs.getString("prsid"));
				QueryResponse pcqr=bl_sto_purchase_services.getpurchasedata(c,p_ht);  
				
				if(pcqr == null || pcqr.getStatus().compareTo("0") != 0 || pcqr.getHt() == null || pcqr.getHt().get("v_purchasedatas") == null)
				{
					throw new Exception("msg_dbopfailed");
				}
				stockdata.db_beszinfok = (Vector)pcqr.getHt().get("v_purchasedatas");
				
				String occupid = rs.getString("projid");
				
				if(occupid != null && occupid.trim().compareTo("") != 0 && occupid.trim().compareTo("-1") != 0)
				{
					stockdata.occup=new stm_occupdata();
					stockdata.occup.db_id = occupid;
					stockdata.occup.db_id_useroccup = rs.getString("occupuserid");
					stockdata.occup.db_date = rs.getString("occupdate");
					stockdata.occup.db_note = rs.getString("occupnote");
					stockdata.occup.db_id_item = rs.getString("projitemid");
					Hashtable o_ht = new Hashtable();
					o_ht.putAll(ht);
					o_ht.put("occupid",occupid);
					
					pcqr = bl_sto_occup_services.getoccupname(c,o_ht);
					if(pcqr == null || pcqr.getStatus().compareTo("0") != 0 || pcqr.getHt() == null || pcqr.getHt().get("name") == null)
					{
						throw new Exception("msg_dbopfailed");
					}
					
					stockdata.occup.name = pcqr.getHt().get("name").toString();
					stockdata.occup.type = pcqr.getHt().get("type").toString();
					stockdata.occup.typename = pcqr.getHt().get("typename").toString();
					
					if(stockdata.occup.db_id_useroccup != null){
						stockdata.occup.useroccup = (String) users_ht.get(stockdata.occup.db_id_useroccup);
					}
				}
                       
				if(rs.getString("packsid") != null && rs.getString("packsid").compareTo("") != 0)
				{
					Hashtable pht = new Hashtable();
					pht.putAll(ht);
					pht.put("mattersid" , rs.getString("packsid")==null?"0":rs.getString("packsid"));
					QueryResponse pqr=bl_stkm_services.getmatterdata(c,pht);
					if(pqr == null || pqr.getStatus().compareTo("0") != 0 || pqr.getHt() == null || pqr.getHt().get("matterdata") == null)
					{
						throw new Exception("msg_dbopfailed");
					}
					
					stockdata.indata=new sto_stock_fulldata();
					stockdata.indata.matter=(stk_matter_basedata)pqr.getHt().get("matterdata");
					stockdata.indata.quality=(stm_qualitydata)stm_qualitydata.getDataFromId(v_qualdatas,rs.getString("packqualid"));
					stockdata.indata.db_serialnumber=rs.getString("packidc");
					stockdata.indata.db_netto=rs.getString("packnetto");
					stockdata.indata.db_brutto=rs.getString("packnetto");
					stockdata.indata.db_type_in=Integer.parseInt(rs.getString("packtypein"));
					stockdata.indata.db_price=rs.getString("packprice");
					stockdata.indata.db_id=rs.getString("idin");
					stockdata.indata.db_lastmoddate=rs.getString("packlastmoddate");
					
					if(p_ht != null)
					{
						p_ht.clear();
					}
					p_ht.putAll(ht);
					p_ht.put("prsid" , rs.getString("packprsid")==null?"0":rs.getString("packprsid"));
					pcqr=bl_sto_purchase_services.getpurchasedata(c,p_ht);  
					
					if(pcqr == null || pcqr.getStatus().compareTo("0") != 0 || pcqr.getHt() == null || pcqr.getHt().get("v_purchasedatas") == null)
					{
						throw new Exception("msg_dbopfailed");
					}
					
					stockdata.indata.db_beszinfok = (Vector)pcqr.getHt().get("v_purchasedatas");
				}
				stockdata.db_isedit = rs.getString("isedit");
				stockdata.db_ischeck = rs.getString("ischeck");
				
				stockdata.db_t1 = rs.getString("store_t1")==null?"":rs.getString("store_t1"); 
				stockdata.db_t2 = rs.getString("store_t2")==null?"":rs.getString("store_t2");
				stockdata.db_t3 = rs.getString("store_t3")==null?"":rs.getString("store_t3");
				stockdata.db_t4 = rs.getString("store_t4")==null?"":rs.getString("store_t4");
				stockdata.db_t5 = rs.getString("store_t5")==null?"":rs.getString("store_t5");
				stockdata.db_n1 = rs.getString("store_n1") ==null?"0":rs.getString("store_n1");
				stockdata.db_n2 = rs.getString("store_n2")==null?"0":rs.getString("store_n2");
				stockdata.db_n3 = rs.getString("store_n3")==null?"0":rs.getString("store_n3");
				stockdata.db_n4 = rs.getString("store_n4")==null?"0":rs.getString("store_n4");
				stockdata.db_n5 = rs.getString("store_n5")==null?"0":rs.getString("store_n5");
				stockdata.db_d1 = rs.getString("store_d1")==null?"":rs.getString("store_d1");
				stockdata.db_d2 = rs.getString("store_d2")==null?"":rs.getString("store_d2");
				stockdata.db_d3 = rs.getString("store_d3")==null?"":rs.getString("store_d3");
				stockdata.db_d4 = rs.getString("store_d4")==null?"":rs.getString("store_d4");
				stockdata.db_d5 = rs.getString("store_d5")==null?"":rs.getString("store_d5");
				
				v_stockdatas.addElement(stockdata);
			}

			rs.close();
			
			qr.addElement("v_stockdatas",v_stockdatas);
		}
		catch (Exception e)
		{
			sc.log("getstorestockfull error:",e);
			qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		
		return qr;
	}
}
