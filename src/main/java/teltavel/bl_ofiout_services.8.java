package teltavel;
import datastore.a_TableCellData;
import datastore.ofi_outconnectdocs;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ofiout_services {
    static prov_Logger sc;

    public Vector get_docnames(Connection c, Hashtable ht) {
        Vector v_docnames = new Vector();

        ht.put("search_name","ofigetconnect_frm_doctype%");
        Hashtable dataht = teltavel.bl_law_mainservices.getlang_data(c, ht);
        if (dataht == null) {
            return null;
        }
        if (!((Boolean) dataht.get("ret")).booleanValue()) {
            return null;
        }
        if ((Hashtable) dataht.get("langht")==null) {
           return null;
        }
        for (int i = 0; i < 5; i++) {
            v_docnames.addElement(((Hashtable) dataht.get("langht")).get("ofigetconnect_frm_doctype".concat(String.valueOf(i))));
        }

        return v_docnames;
    }


    public QueryResponse ofi_dtm_list(Connection c, Hashtable ht) {
        QueryResponse qr = null;
        DefaultTableModel dtm = new DefaultTableModel();
        a_TableCellData tcd = null;

        String fromdoctype = (String) ht.get("fromdoctype");
        int idoctype = ((ht.get("doctype") == null) ? 3 : (new Integer((String) ht.get("doctype"))).intValue());

        try{

           Hashtable connect_ht=new Hashtable();
           connect_ht.put("partner_sid",ht.get("partner_sid"));
           connect_ht.put("doctype",ht.get("doctype"));
           connect_ht.put("isconnect",ht.get("isconnect"));
           connect_ht.put("lang",ht.get("lang"));

           qr = getconnects(c, ht);

           Vector v_docnames = get_docnames(c, ht);
           if (v_docnames == null) {
               v_docnames = new Vector();
               for (int i = 0; i < 5; i++) {
                   v_docnames.addElement("");
               }
           }
           Hashtable langht = new Hashtable();
           langht.put("lang", ht.get("lang") );
           langht.put("search_name", "msg_yes");

           Hashtable out_ht = bl_law_mainservices.getlang_data(c,langht);
           if (out_ht == null) {
                 throw new Exception("msg_missing_langelem");
           }
           Hashtable dataht = (Hashtable) out_ht.get("langht");
           if (dataht==null) {
                  throw new Exception("msg_missing_langelem");
           }
           String isedit_yes=(String)dataht.get("msg_yes");
           if (isedit_yes==null) {
               throw new Exception("msg_missing_langelem");
           }

           langht.put("search_name", "msg_no");
           out_ht = bl_law_mainservices.getlang_data(c, langht);
           if (out_ht == null) {
               throw new Exception("msg_missing_langelem");
           }
           dataht = (Hashtable) out_ht.get("langht");
           if (dataht == null) {
               throw new Exception("msg_missing_langelem");
           }
           String isedit_no = (String) dataht.get("msg_no");
           if (isedit_no == null) {
               throw new Exception("msg_missing_langelem");
           }


           Hashtable msg_ht=new Hashtable();
           langht.put("search_name", "msg_ofilist_%");
           out_ht = bl_law_mainservices.getlang_data(c, langht);
           if (out_ht == null) {
               throw new Exception("msg_missing_langelem");
           }
           dataht = (Hashtable) out_ht.get("langht");
           if (dataht == null) {
               throw new Exception("msg_missing_langelem");
           }
           msg_ht.putAll(dataht);
           msg_ht.put("","");


           if (qr == null) {
				  qr = new QueryResponse();
				  qr.setMsg("msg_dbopfailed" );
				  qr.setStatus( "4");
				  qr.setSuccess(false);
           } else if (qr.getStatus().compareTo("0")==0) {

						 int index_doctype=20;
                         int index_isedit=23;
                         int index_msg=24;

                         Vector v_condocs =(Vector) qr.getHt().get("v_condocs");
                         if (v_condocs==null) {
                             throw new Exception("msg_dbopfailed");
                         }
                         int condocs_size=v_condocs.size();

                         Vector v_head = ((ofi_outconnectdocs) v_condocs.elementAt(0)).getDtmHead();
                         dtm.setColumnIdentifiers( v_head );

                         for (int i=0;i<condocs_size;i++) {
                             ofi_outconnectdocs condoc = (ofi_outconnectdocs) v_condocs.elementAt(i);

                             if ((fromdoctype!=null && fromdoctype.compareTo("2")==0 && condoc.delivery!=null) ||
                                 (fromdoctype==null && condoc.delivery!=null)) {
                                 Hashtable data_ht=condoc.getDeliverytoDtm(idoctype==3);
								 Vector v_deliv=(Vector)data_ht.get("v_deliv");
                                 if (v_deliv==null) {
                                     throw new Exception("msg_dbopfailed");
                                 }
                                 String pmattername=(String) v_deliv.get(0);
                                 String iconname=(data_ht.get("icon")==null) ? "empty": (String) data_ht.get("icon");
                                 v_deliv.remove(0);
                                 v_deliv.remove(0);
                                 v_deliv.remove(0);

                                 tcd = new a_TableCellData();
                                 tcd.setTitle(pmattername);
                                 tcd.setIconname(iconname);
                                 v_deliv.add(0,tcd);


                                 String s=(String)v_docnames.get(1);
                                 v_deliv.setElementAt(s, index_doctype);

                                 //isedit
                                 v_deliv.setElementAt((((String) v_deliv.get(index_isedit)).compareTo("true")==0 ? isedit_yes : isedit_no), index_isedit);

                                 //sorstátusz
                                 v_deliv.setElementAt(msg_ht.get(v_deliv.get(index_msg)), index_msg);


                                 dtm.addRow(v_deliv);
                             } else if ((fromdoctype!=null && fromdoctype.compareTo("1")==0 && condoc.bill!=null) ||
                                        (fromdoctype==null && condoc.bill!=null)) {
							     Hashtable data_ht = condoc.getBilltoDtm(idoctype==3);
								 Vector v_bill=(Vector)data_ht.get("v_deliv");
                                 if (v_bill==null) {
                                      throw new Exception("msg_dbopfailed");
                                 }
                                 String pmattername = (String) v_bill.get(0);
                                 String iconname = (data_ht.get("icon") == null) ? "empty" : (String) data_ht.get("icon");
                                 v_bill.remove(0);
                                 v_bill.remove(0);
                                 v_bill.remove(0);

                                 tcd = new a_TableCellData();
                                 tcd.setTitle(pmattername);
                                 tcd.setIconname(iconname);
                                 v_bill.add(0,tcd);

                                 String s=(String)v_docnames.get(2);
                                 v_bill.setElementAt(s,index_doctype);

                                 //isedit
                                 v_bill.setElementAt((((String) v_bill.get(index_isedit)).compareTo("true") == 0 ? isedit_yes : isedit_no), index_isedit);

                                 //sorstátusz
                                 v_bill.setElementAt(msg_ht.get(v_bill.get(index_msg)), index_msg);


                                 dtm.addRow(v_bill);
                             }
                         }

																 qr = new QueryResponse();
																 qr.addElement("dtm",dtm);
				  }

		   } catch (Exception e) {
				 sc.log("ofi_dtm_list error",e);
				 if (qr == null) {
						 qr = new QueryResponse();
				 }
				 qr.setMsg(e.getMessage()==null ? e.toString():e.getMessage());
				 qr.setStatus("4");
				 qr.setSuccess(false);
		   }


		 	 return qr;
    }

	public QueryResponse get_table(Connection c, Hashtable ht,String sqltxt,String title,String par[]) {
       QueryResponse qr = new QueryResponse();
       DefaultTableModel out_dtm = null;

		 try {

		     if (par!=null) {
				 for (int i = 0; i < par.length; i++) {
					 if (ht.get(par[i]) == null) {
						 throw new Exception("empty_parameter" + par[i]);
					 }
				 }
		     }
			 dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		     SQLE.setSessionid((String)ht.get("session_sessionid"));
			 out_dtm=SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title);
			 qr.addElement("dtm",out_dtm );

		 } catch (Exception e) {
		     qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());
			 qr.setSuccess(false);
		     qr.setStatus("4");
		 }

		 return qr;
	}

	public QueryResponse osszevonas(Connection c, Hashtable ht)  {
           QueryResponse qr=new QueryResponse();
           Hashtable  maxrowht;
       	   BigDecimal bdCount;
           String maxid,sqltxt;
           String par[]={"fromdoctype","doctype","address_sid",
		     					"ofiitemtype","partner_sid","fromdoc_id","fromdoc_itemid","isconnect"};
           int ret;

		   try {

				if (par!=null) {
					  for (int i=0;i<par.length;i++) {
							if (ht.get(par[i])==null) {
									throw new Exception("empty_parameter " + par[i]);
							}
					  }
				}

				dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
                SQLE.setSessionid((String)ht.get("session_sessionid"));
		   		sqltxt="SELECT CAST(SUM(NET) AS VARCHAR) AS sumnetto,CAST(MAX(ID) AS VARCHAR) AS maxid,CAST(COUNT(ID) AS VARCHAR) AS countnr FROM {session_schema}"+
      		 					".OFI_OC WHERE ID_MI IS NULL AND ID_DI IS NULL AND ID_BI IS NULL AND ID_OI={fromdoc_itemid} AND P_SID={partner_sid}";

		   	    maxrowht=SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
     	    	try {bdCount=new BigDecimal((String)maxrowht.get("rowcount"));}catch(Exception e) {bdCount=new BigDecimal(0);}
     	    	maxid=(String)maxrowht.get("maxid");
     	    	if (BigDecimal.ONE.compareTo(bdCount)>0 && maxid!=null && !"".equals(maxid)) {
                    Hashtable     parht=new Hashtable();
                    storeSessionParam(ht,parht);
                    sc.log("maxrowht=" + maxrowht);
                    parht.putAll(maxrowht);
                    parht.put("fromdoc_itemid",ht.get("fromdoc_itemid"));
                    parht.put("partner_sid",ht.get("partner_sid"));
                    parht.put("maxofi_id",maxid);
                    sc.log("parht=" + parht);

					//csak ha a új rekord update-e nem volt hiba akkor törölünk
                    c.setAutoCommit(false);

                    sqltxt="UPDATE {session_schema}.OFI_OC SET NET={sumnetto} WHERE ID={maxofi_id}";
 					ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,parht));
                    if (ret > 0) {
					  	sqltxt="DELETE FROM {session_schema}.OFI_OC "+
		  			     		 "WHERE ID<>{maxofi_id} AND ID_MI IS NULL AND ID_DI IS NULL AND ID_BI IS NULL AND ID_FI IS NULL AND ID_OI={fromdoc_itemid} AND P_SID={partner_sid}";
 					    ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,parht));
					}
                    c.commit();
		       }
		   } catch (Exception e) {
				sc.log("error",e);
				qr.setJavaMsg(e.getMessage()==null ? e.toString():e.getMessage());

				try { c.rollback(); } catch(java.sql.SQLException sqle){ }

				qr.setSuccess(false);
				qr.setStatus("4");
		   }

        return qr;
	}


}
