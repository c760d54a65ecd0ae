package teltavel;

import datastore.DateTimeUtility;
import datastore.fuv_datahead;
import datastore.fuv_dataitem;
import datastore.sto_stock_fulldata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;
import tools.Tools;
import tools.fuvtools;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_sto2_services
{
static prov_Logger sc;

/**
 * Store list for the user: stores with the inter-store receive permission first, then the rest.
 */
public QueryResponse getuserstoreevery_in(Connection c, Hashtable ht)
{
        ht.put("mozgasnem", "storeraktarkozibev");
	String etitle=bl_dict_services.getlangname(c, ht,"storemove_everystore");
        etitle=(etitle==null?"Minden raktar":etitle);
       
	String ptitle=bl_dict_services.getlangname(c, ht,"storemove_projecttitle");
	ptitle=(ptitle==null?"Project":ptitle);
	ptitle=ptitle.concat(": ");
        
	ht.put("everytitle",etitle);
	ht.put("projecttitle",ptitle);
        bl_sto_services srvsto=new bl_sto_services();

	return  srvsto.combo_list(c, ht,
"(SELECT CAST(A.ID AS VARCHAR)||';'||'1' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,1 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) UNION" +
" (SELECT CAST(A.ID AS VARCHAR)||';'||'0' AS ID,CASE WHEN ID_PRJ IS NULL THEN '' ELSE '{projecttitle}' END||A.{lang} AS TITLE,A.IC AS ICONNAME,A.CMT AS msg_note_hdr,2 AS O FROM {session_schema}.v_store A  WHERE A.IV = 1 AND A.ID NOT IN (SELECT A.ID_S FROM {session_schema}.STO_SPER A,(SELECT C.ID AS ID FROM {session_schema}.STO_MN C, {session_schema}.ALL_REG D WHERE C.ID_REG = D.ID AND C.IV=1 AND D.IDC = '{mozgasnem}') B WHERE A.ID_SU={session_userid} AND A.ID_MN = B.ID AND A.IV=1)) ORDER BY O,2", null, null);
}

 /**
  * Generates a delivery note from the store moves of the selected non-sample rows.
  */
 public QueryResponse automatakiszolg_szallevelgeneralas(Connection c, Hashtable ht)
{
	QueryResponse qr=new QueryResponse();
        String par[]={"storeid","v_ids","tdate"};
try{
                if(par!=null)
		{
			for(int i=0;i<par.length;i++)
			{
				if(ht.get(par[i])==null||"".equals(ht.get(par[i]))||"NULL".equals(ht.get(par[i])))
				throw new Exception("empty_parameter "+par[i]);
			}
		}
		String lang = (String) ht.get("lang");
                String tdate=(String) ht.get("tdate");

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		Vector v_ids = (Vector) ht.get("v_ids");
	        String storeid=(String)ht.get("storeid");

		if(v_ids==null||v_ids.size()==0)  throw new Exception("msg_no_details");

 		Hashtable storemoveitemid_ht=new Hashtable();
                Hashtable storemoveheadid_ht=new Hashtable();
                Hashtable orderhead_ht=new Hashtable();

                String id=null;
                String id_a[]=null;
                for(int i=0;i<v_ids.size();i++)
                {
                    id=(String)v_ids.get(i);
                    id_a=id.split("_",-14);

                    String storemovehead_id=id_a[11];
                    String storemoveitem_id=id_a[12];

                    boolean issample="1".equals(id_a[13]);
                    sc.log("--id="+id+" id_a[13]="+id_a[13]+" issample="+issample);

                    String orderhead_id=id_a[5];

                    if(!(storemoveitem_id==null) && !issample)
                    {
                        sc.log("---normal tetel");
                        storemoveitemid_ht.put(storemoveitem_id, id);
                        storemoveheadid_ht.put(storemovehead_id, storemovehead_id);                                                                 
                        if(!(orderhead_id==null))
                            orderhead_ht.put(orderhead_id, orderhead_id);
                   
                    }
                    sc.log("-- storemoveitemid_ht="+storemoveitemid_ht);
                }
                sc.log("orderhead_ht="+orderhead_ht+" storemoveheadid_ht="+storemoveheadid_ht);

                                                
                

                bl_sto_services stosrv=new bl_sto_services();
		qr=stosrv.getdefaultcurrency(c, ht);

		if(qr==null||qr.getStatus()==null||qr.getStatus().compareTo("0")!=0||qr.getHt()==null)
		throw new Exception("missing_default_currency");

		ht.put("uma_defcur", (String)((Hashtable)qr.getHt().get("dataht")).get("par_default_currency"));
		ht.put("uma_defcurid", (String)((Hashtable)qr.getHt().get("dataht")).get("par_default_currencyid"));


                Vector v_storemovehead=Tools.htKeyToVector(storemoveheadid_ht);
                sc.log("v_storemovehead="+v_storemovehead);
                Vector v_orderhead=Tools.htKeyToVector(orderhead_ht);

                
                
                uma_slk_services slksrv=new uma_slk_services();

                if(v_storemovehead.size()<1)
                    throw new Exception("uma_slkfgen_error_sample");

                String newid=slksrv.generate_deliv_fromstoresaleitem(c,ht,
                v_storemovehead, v_orderhead, tdate);

                qr.addElement("newid", newid);

		}catch(Exception e)
		{
			sc.log("getfullstoredata_vector error:",e);

			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
}

   public QueryResponse automatakiszolg_vector(Connection c, Hashtable ht)
     {
	QueryResponse qr=new QueryResponse();
        Vector v_normal_ids=new Vector();
        Vector v_tryitem_ids=new Vector();
        Vector v_ids=(Vector)ht.get("v_ids");

try{
                if(v_ids==null)
		{
			throw new Exception("empty_parameter v_ids");
			
		}

                String row=null;
                String orditem_type=null;
                String row_a[]=null;
                    for(int i=0;i<v_ids.size();i++)
                    {
                        row=(String)v_ids.get(i);
                        row_a=row.split("_",-12);

                        orditem_type=row_a[11];
                        
                        if("1".equals(orditem_type))
                            v_tryitem_ids.add(row);
                        else
                            v_normal_ids.add(row);
                    }

                    sc.log("automatakiszolg_vector v_normal_ids="+v_normal_ids+" v_tryitem_ids="+v_tryitem_ids);

                if(v_normal_ids.size()>0)
                {
                   ht.put("v_ids", v_normal_ids);
                   qr=this.automatakiszolg_vectorone(c, ht);
                   if(!qr.isSuccess()) return qr;
                }

                if(v_tryitem_ids.size()>0)
                {
                   ht.put("v_ids", v_tryitem_ids);
                   qr=this.automatakiszolg_vectorone(c, ht);
                }

           }catch(Exception e)
            {
                    sc.log(" error:",e);

                    qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
                    qr.setSuccess(false);
                    qr.setStatus("4");
            }

  return qr;
}


   /**
  * Automatic order fulfilment: creates a store issue document for the selected rows;
  * if no item could be issued (count==0) the document is dropped, otherwise it is finalized.
  */
 public QueryResponse automatakiszolg_vectorone(Connection c, Hashtable ht)
{
	QueryResponse qr=new QueryResponse();
        String par[]={"storeid","v_ids"};

        bl_sto_services stosrv=new bl_sto_services();

        new bl_ofiout_services();
        fuv_services fuvsrv=new fuv_services();

        Hashtable storemove_ht=new Hashtable();

        String id_mh=null;
        String storemove_searchname=null;
	int count=0;
try{
                if(par!=null)
		{
			for(int i=0;i<par.length;i++)
			{
				if(ht.get(par[i])==null||"".equals(ht.get(par[i]))||"NULL".equals(ht.get(par[i])))
				throw new Exception("empty_parameter "+par[i]);
			}
		}

                sc.log("automatakiszolg_vectorone v_ids="+ht.get("v_ids"));

		String lang = (String) ht.get("lang");

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		SQLE.setSessionid((String) ht.get("session_sessionid"));

		Vector v_ids = (Vector) ht.get("v_ids");
	        String storeid=(String)ht.get("storeid");
                String storemovehead_md=null;

		if(v_ids.size()==0)  throw new Exception("msg_no_details");

                String row=null;String row_a[]=null;

            
                 Hashtable parht=new Hashtable();
                 parht.put("lang",ht.get("lang"));

                 parht.put("search_list", "'fuv_megrkiszolg_stocknotenough','fuv_megrkiszolg_noorderconnect','fuv_megrkiszolg_noorderinfuvterv','fuv_megrkiszolg_noorderiteminfuvterv'");
                 Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist( c, parht).get("langht");

                Hashtable storeht=new Hashtable();
                storeSessionParam(ht,storeht);
                storeht.put("id", storeid);
                qr=stosrv.sto_getdata_store(c,storeht);

                if(qr.isSuccess())
                {
                    String raktarbizjel=(String)((Hashtable)qr.getHt().get("dataht")).get("docchar");
                    sc.log("raktarbizjel="+raktarbizjel);
                    row=(String)v_ids.get(0);
                    row_a=row.split("_");
                   ht.put("partner_sid", String.valueOf(Long.parseLong(row_a[3])));

                 String partner_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) FROM {session_schema}.STK_P WHERE SID={partner_sid} AND IV=1",ht));

                 storemove_ht=new Hashtable();
                 storeSessionParam(ht,storemove_ht);
                 storemove_ht.put("sale_frm_certgenerate","1");

                 storemove_ht.put("storemove_frm_store_id",storeid);
                 storemove_ht.put("storemove_frm_store_sid",storeid);

                 storemove_ht.put("multihead_frm_type_id","2"); //kiadas
                 storemove_ht.put("storemove_frm_user_id",ht.get("session_userid"));
                 storemove_ht.put("storemove_frm_user_sid",ht.get("session_userid"));
                 storemove_ht.put("storemove_frm_userway_sid",ht.get("session_userid"));
                 storemove_ht.put("storemove_frm_userway_id",ht.get("session_userid"));
                 storemove_ht.put("multihead_frm_status_id","0"); // 0 - ideiglenes, 1 - veglegesitett

                 String sYear=DateTimeUtility.getCurYear(lang);
                 storemove_ht.put("multihead_frm_nr_year",sYear);
                 storemove_ht.put("multihead_frm_char",raktarbizjel);
                 storemove_ht.put("multihead_frm_number","");
                 storemove_ht.put("multihead_frm_numberdef","");

                 storemove_searchname=sYear+'/'+raktarbizjel.toLowerCase()+"//";
                 storemove_ht.put("search_name",storemove_searchname);

                 storemove_ht.put("storemove_frm_comp_address_sid",row_a[10]);
                 storemove_ht.put("storemove_frm_note","");

                 storemove_ht.put("name","");

                 storemove_ht.put("storemove_frm_comp_id",partner_id);
                 storemove_ht.put("storemove_frm_comp_sid",row_a[3]);

                 sc.log("storemove_ht" + storemove_ht);
                 
                qr=stosrv.new_storemove_sale(c, storemove_ht);
                 if(qr.isSuccess())
                 {
                     id_mh=(String)qr.getHt().get("newid");
                     sc.log("new_storemove_sale ht="+qr.getHt());

                     storemovehead_md=(String)qr.getHt().get("md");
                     
                     if(id_mh==null||id_mh.equals("")) throw new Exception("msg_storemovedata_not_found");
                 }else
                 {
                   return qr;
                 }

                }else
                {
                   throw new Exception("msg_dbop_failed");
                }

                

                
                Vector v_itemmsg=null;

                Vector<sto_stock_fulldata> v_stockdatas=null;
        	fuv_datahead head=null;
        	fuv_dataitem item=null;

                String mattername=null;

                    String msg="";


                for(int i=0;i<v_ids.size();i++)
                {
                    row=(String)v_ids.get(i);
                    sc.log("v_ids.get("+i+")="+row);
                    row_a=row.split("_");

                    ht.put("mattersid", String.valueOf(Long.parseLong(row_a[8])));
                        mattername=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT N FROM {session_schema}.STK_M WHERE IV=1 AND SID={mattersid}",ht));

                        parht=new Hashtable();
                        storeSessionParam(ht,parht);
                        parht.put("funcname","sto2_gfsv");

                        parht.put("storeid", ht.get("storeid"));

                        parht.put("isedit", "0");
                        parht.put("ischeck", "1");
                        parht.put("mattersid", ht.get("mattersid"));
                        parht.put("packsid", (row_a[9].equals("0")?"NULL":row_a[9]));// packsid is zero so we cannot filter with that

                        qr=this.getfullstoredata_vector(c, parht);

                        if(qr.isSuccess())
                        {
                                v_stockdatas=(Vector)qr.getHt().get("v_stockdatas");

                                sc.log("v_stockdatas="+v_stockdatas);
                                
                                if(v_stockdatas!=null&&v_stockdatas.size()!=0)
                                {

                                    Hashtable fuvht=new Hashtable();
                                    storeSessionParam(ht,fuvht);

                                    fuvht.put("id", row_a[4]);//id_fuvh
                                    qr=fuvsrv.fuv_datahead_getdata(c,fuvht);
                                   if(qr.isSuccess())
                                    {
                                        head=(fuv_datahead)qr.getHt().get("data");
                                        if(head==null)
                                        {
                                          sc.log("fuv_datahead_getdata***ERROR********************** head=NULL");
                                          msg+=langht.get("fuv_megrkiszolg_noorderinfuvterv")+": "+mattername+"\n";
                                          continue;
                                        }

                                        fuvht.put("id", row_a[6]);//id_fuvt
                                        qr=fuvsrv.fuv_dataitem_getdata(c,fuvht);
                                       if(qr.isSuccess())
                                       {
                                            item=(fuv_dataitem)qr.getHt().get("data");
                                            if(item==null)
                                            {
                                                sc.log("fuv_dataitem_getdata***ERROR********************** item=NULL");
                                                msg+=langht.get("fuv_megrkiszolg_noorderiteminfuvterv")+": "+mattername+"\n";
                                                continue;
                                            }

                                            String info[]=new String[7];

                                            info[0]=item.db_netto_order; // ajanlott netto mennyiseg
                                            info[1]=item.brutto;

                                            info[2]=item.db_netto_pack; //csomagolasonkenti db
                                            info[4]=item.getSalePrice();
                                            info[5]=head.getCurrency();
                                            info[6]= item.db_note;//a tétel notja

                                            String fuvdataitem_id=item.db_id;
                                            v_itemmsg=new Vector();

                                            count+=fuvtools.automatakiszolg(c, ht, v_stockdatas, item.db_id_orderitem, id_mh,storemovehead_md, info,v_itemmsg,fuvdataitem_id,
                                            row_a[10], row_a[3], row_a[5], langht);

                                            for(int j=0;j<v_itemmsg.size();j++) msg+=(String)v_itemmsg.get(j)+"\n";
                                        }else
                                        {
                                            sc.log("fuv_dataitem_getdata***ERROR**********************"+qr.getMsg());
                                            msg+=langht.get("fuv_megrkiszolg_noorderiteminfuvterv")+": "+mattername+"\n";
                                        }
                                    }else
                                    {
                                        sc.log("fuv_datahead_getdata***ERROR**********************"+qr.getMsg());
                                        msg+=langht.get("fuv_megrkiszolg_noorderinfuvterv")+": "+mattername+"\n";
                                    }

                                }else
                                {
                                     sc.log("1. Egy\u00e1ltal\u00e1n nincs k\u00e9szlet ***ERROR**********************"+qr.getMsg());
                                     msg+=langht.get("fuv_megrkiszolg_stocknotenough")+": "+mattername+"\n";
                                }
                        }else
                        {
                             return qr;
                        }
                   }

                   ht.put("id_mh", id_mh);
                   
                   storemovehead_md=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT to_char(MD,'{timeformat}') AS md FROM {session_schema}.STO_MH WHERE ID={id_mh}",ht));

                  ht.put("multihead_frm_date",storemovehead_md);
                   
                   sc.log("count="+count);
                   
                   if(count==0)
                   {
                       ht.put("id",id_mh); 
                       drop_storemove_sale(c, ht);
                   }else
                   {
                       
                        storemove_ht.put("multihead_frm_status_id","1");
                        storemove_ht.put("search_name",storemove_searchname);
                        storemove_ht.put("id",id_mh);
                        storemove_ht.put("multihead_frm_date",storemovehead_md);

                        qr=stosrv.mod_storemove_sale(c,storemove_ht);
                       if(qr.isSuccess())
                        {
                            String docnumber=(String)qr.getHt().get("docnumber");
                            
                            String docnr_a[]=storemove_searchname.split("/");
                            ht.put("docnumber", docnr_a[0]+"/"+docnr_a[1]+"/"+docnumber+"/");
                            ht.put("storemove_headid", id_mh);
                            SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.FUV_CON SET NR_MH='{docnumber}' WHERE C1='{storemove_headid}'", ht));
                        }else
                         return qr;
                   }
                    
                   if(msg.length()>0) qr.addElement("msg",msg);

		}catch(Exception e)
		{
			sc.log("getfullstoredata_vector error:",e);

			qr.setMsg((e.getMessage()==null)?e.toString():e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}

		return qr;
}
    
 
}
