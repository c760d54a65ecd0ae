package teltavel;

import datastore.DateTimeUtility;
import datastore.ofi_outconnectdocs;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;
import utilities.prov_Logger;

public class bl_ofiout_services {

    static prov_Logger sc;

    /*
     * Builds connection records between outgoing document items and their source
     * documents (orders, bills, deliveries, store moves), inserting or updating
     * them according to the netto amounts involved.
     */
    public static Hashtable new_connects(Connection c,Hashtable ht)
    {
        Hashtable out_ht=new Hashtable(),data_ht=null;
        String[] par={"doctype","v_condocs"};
        boolean bret=false;
        String msg="",s=null;
        long ret=0;
        double dbnetto=0d,docnetto=0d;
        Vector v_condocs=null;
        String out_newid="-1";
        ofi_outconnectdocs condoc=null;
        String par_doctype=null,doctypestr=null,sqlstr_mod=null,dochead_id=null,docitem_id=null,dochead_number=null,dochead_st=null;
        int v_len,i,doctype;

        try {
            if(par!=null)
              for(i=0;i<par.length;i++)
                 if(ht.get(par[i])==null)
                    throw new Exception("empty_parameter"+par[i]);
           par_doctype=(String)ht.get("doctype");
           v_condocs=(Vector)ht.get("v_condocs");
           if((v_len=v_condocs.size())==0) throw new Exception("empty_parameter");
           doctype=Integer.parseInt(par_doctype);
           String readymsg="newitem_denied_ready";
           // ofitype és ofiitemtype ha nincs akkor defaultra lesznek feltéve
           String ofitype=(String)ht.get("ofitype");
           if(ofitype==null)  ofitype="11111";
           String ofiitemtype=(String)ht.get("ofiitemtype");
           if(ofiitemtype==null) ofiitemtype="0";
           dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
           // a jelen időpillanat, ha nincs akkor NOW()
           String systemdate=DateTimeUtility.getSysTime((String)ht.get("lang"));
           if(systemdate==null) systemdate=new String("NOW()");
           ht.put("systemdate",systemdate);
           doctypestr="";
           for(i=0;i<v_len;i++)
           {
              condoc=(ofi_outconnectdocs)v_condocs.elementAt(i);
              s="";
              switch(doctype)
              {
              case 0:
                 if(condoc.order!=null&&condoc.order.headdata!=null&&condoc.order.itemdata!=null&&condoc.order.itemdata.db_netto_receipt!=null)
                 {
                    s=condoc.order.itemdata.db_netto_receipt;
                    dochead_id=condoc.order.headdata.db_id;
                    docitem_id=condoc.order.itemdata.db_id;
                    dochead_number=condoc.order.headdata.getDocnumber();
                    dochead_st=condoc.order.headdata.db_status;
                    doctypestr="order";
                 }
                 else throw new Exception("empty_parameter_order");
                 break;
              case 1:
                 if(condoc.bill!=null&&condoc.bill.headdata!=null&&condoc.bill.itemdata!=null&&condoc.bill.getNetto()!=null)
                 {
                    s=condoc.bill.getNetto();
                    dochead_id=condoc.bill.getId();
                    docitem_id=condoc.bill.getItemId();
                    dochead_number=condoc.bill.getDocnumber();
                    dochead_st=condoc.bill.headdata.get_umasskf_frm_sskf_st();
                    doctypestr="bill";
                 }
                 else throw new Exception("empty_parameter_bill");
                 break;
              case 2:
                 if(condoc.delivery!=null&&condoc.delivery.headdata!=null&&condoc.delivery.itemdata!=null&&condoc.delivery.getNetto()!=null)
                 {
                    s=condoc.delivery.getNetto();
                    dochead_id=condoc.delivery.getId();
                    docitem_id=condoc.delivery.getItemId();
                    dochead_number=condoc.delivery.getDocnumber();
                    dochead_st=condoc.delivery.headdata.get_umaslkf_frm_slkf_st();
                    doctypestr="deliv";
                 }
                 else throw new Exception("empty_parameter_deliv");
                 break;
              case 3:
                 if(condoc.storemove!=null&&condoc.storemove.headdata!=null&&condoc.storemove.itemdata!=null&&condoc.storemove.itemdata.db_netto!=null)
                 {
                    s=condoc.storemove.itemdata.db_netto;
                    dochead_id=condoc.storemove.headdata.id;
                    docitem_id=condoc.storemove.itemdata.id;
                    dochead_number=(condoc.storemove.headdata.db_nr_year==null?"":condoc.storemove.headdata.db_nr_year)+"/"+(condoc.storemove.headdata.db_nr_char==null?"":condoc.storemove.headdata.db_nr_char)+"/"+(condoc.storemove.headdata.db_number==null?"":condoc.storemove.headdata.db_number);
                    dochead_st=String.valueOf(condoc.storemove.headdata.db_isready);
                    doctypestr="move";
                 }
                 else throw new Exception("empty_parameter_storemove");
                 break;
              default:
                 break;
              }
              // partnerek adatai
              condoc.fillBasedata(par_doctype);
              try {
                 docnetto=Double.valueOf(s);
              }catch(Exception e_netto){ throw new Exception("empty_parameter");}
              ht.put("partnersid",condoc.partnerdata.partner_sid);
              // ha nincs partnermatter_id és matter_sid akkor a NULL értéket illesztjük be
              ht.put("partnermatter_id",condoc.matterdata.partnermatter_id==null?"NULL":condoc.matterdata.partnermatter_id);
              ht.put("matter_sid",condoc.matterdata.matter_sid==null?"NULL":condoc.matterdata.matter_sid);
              // ezzel biztosítjuk hogyha csak ez a doctype érvényes akkor az nem foglalkozik a NULL-lal
              ht.put("billhead_id","NULL");
              ht.put("billitem_id","NULL");
              ht.put("billnumber","");
              ht.put("billst","");
              ht.put("orderhead_id","NULL");
              ht.put("orderitem_id","NULL");
              ht.put("ordernumber","");
              ht.put("orderst","");
              ht.put("delivhead_id","NULL");
              ht.put("delivitem_id","NULL");
              ht.put("delivnumber","");
              ht.put("delivst","");
              ht.put("movehead_id","NULL");
              ht.put("moveitem_id","NULL");
              ht.put("movenumber","");
              ht.put("movest","");
              ht.put("finanhead_id","NULL");
              ht.put("finanitem_id","NULL");
              ht.put("finannumber","");
              ht.put("finanst","");
              ht.put("isready","0");
              ht.put("lastmoddate",condoc.getLastmoddate()==null?"NULL":condoc.getLastmoddate());
              ht.put("id",condoc.connect_id==null?"NULL":condoc.connect_id);
              ht.put("netto",String.valueOf(docnetto));
              // a doctype-hoz tartozó kulcsok (pl. orderhead_id) kitöltése
              String headstr=doctypestr.concat("head_id");
              ht.put(headstr,dochead_id);
              String itemstr=doctypestr.concat("item_id");
              ht.put(itemstr,docitem_id);
              String numberstr=doctypestr.concat("number");
              ht.put(numberstr,dochead_number);
              String ststr=doctypestr.concat("st");
              ht.put(ststr,dochead_st);
              ht.put("doctype",par_doctype);
              ht.put("ofitype",ofitype);
              ht.put("ofiitemtype",ofiitemtype);
              // ha nincs matter_sid, az UMA_PMTR (ELL=1) bejegyzésből vesszük a partnermatter_id alapján
              Hashtable ansht=null;
              if(((String)ht.get("matter_sid")).compareTo("NULL")==0) 
                 ansht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(M_SID AS VARCHAR) AS matter_sid FROM {session_schema}.UMA_PMTR WHERE ELL=1 AND ID={partnermatter_id}",ht));
              if(ansht!=null&&ansht.get("matter_sid")!=null&&((String)ansht.get("matter_sid")).compareTo("0")!=0) ht.put("matter_sid",ansht.get("matter_sid"));
              out_newid=condoc.connect_id;
              if(condoc.connect_id==null)
              {
                 ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) VALUES (GEN_ID({session_schema}.S_OFI_OC),{partnersid},{partnermatter_id},{matter_sid},{netto},{billhead_id},{billitem_id},{orderhead_id},{orderitem_id},{delivhead_id},{delivitem_id},{movehead_id},{moveitem_id},{finanhead_id},{finanitem_id},to_timestamp('{systemdate}','{timeformat}'),{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,'{ofitype}',{ofiitemtype},'{ordernumber}','{billnumber}','{delivnumber}','{movenumber}','{finannumber}','{orderst}','{billst}','{delivst}','{movest}','{finanst}')",ht));
                 if(ret==-1) throw new Exception("msg_newconnect_failed");
                 out_newid="-1"; 
              }
              else
              {
                 // lastmoddate ellenőrzése
                 data_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(P_SID AS VARCHAR) AS partnersid,CAST(PM_SID AS VARCHAR) AS partnermatter_id,CAST(M_SID AS VARCHAR) AS matter_sid,CAST(NET AS VARCHAR) AS netto,CAST(ID_BH AS VARCHAR) AS billhead_id,CAST(ID_BI AS VARCHAR) AS billitem_id,CAST(ID_OH AS VARCHAR) AS orderhead_id,CAST(ID_OI AS VARCHAR) AS orderitem_id,CAST(ID_DH AS VARCHAR) AS delivhead_id,CAST(ID_DI AS VARCHAR) AS delivitem_id,CAST(ID_MH AS VARCHAR) AS movehead_id,CAST(ID_MI AS VARCHAR) AS moveitem_id,CAST(ID_FH AS VARCHAR) AS finanhead_id,CAST(ID_FI AS VARCHAR) AS finanitem_id,CAST(B_TY AS VARCHAR) AS kezdo_tipus,CAST(IR AS VARCHAR) AS isready FROM {session_schema}.OFI_OC WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
                 if(data_ht==null) throw new Exception("msg_connectdata_not_found");
                 s=(String)data_ht.get("netto");
                 if(s==null) throw new Exception("msg_connectdata_not_found_or_modified");
                 try{
                    dbnetto=Double.valueOf(s);
                 }catch(Exception e_netto){ throw new Exception("msg_connectdata_not_found_or_modified");}
                 if(Math.abs(dbnetto)==Math.abs(docnetto))
                 {
                    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                    if(ret<=0) throw new Exception("msg_modconnect_failed");
                    out_newid="-1";
                 }
                 else
                 if(Math.abs(dbnetto)<Math.abs(docnetto))
                 {
                    ht.put("netto",String.valueOf(dbnetto));
                    // dbnetto értékét kell betenni
                    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                    if(ret<=0) throw new Exception("msg_modconnect_failed");
                    ht.put("netto",String.valueOf(docnetto-dbnetto));
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) VALUES (GEN_ID({session_schema}.S_OFI_OC),{partnersid},{partnermatter_id},{matter_sid},{netto},{billhead_id},{billitem_id},{orderhead_id},{orderitem_id},{delivhead_id},{delivitem_id},{movehead_id},{moveitem_id},{finanhead_id},{finanitem_id},to_timestamp('{systemdate}','{timeformat}'),{doctype},{isready},to_timestamp('{systemdate}','{timeformat}'),1,'{ofitype}',{ofiitemtype},'{ordernumber}','{billnumber}','{delivnumber}','{movenumber}','{finannumber}','{orderst}','{billst}','{delivst}','{movest}','{finanst}')",ht));
                    if(ret==-1) throw new Exception("msg_newconnect_failed");
                    out_newid="-1";
                 }
                 else
                 if(Math.abs(dbnetto)>Math.abs(docnetto))
                 {
                    // a maradék összegre másolat készül a meglévő sorból
                    ht.put("netto",String.valueOf(dbnetto-docnetto));
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.OFI_OC (ID,P_SID,PM_SID,M_SID,NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,ED,B_TY,IR,MD,IV,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F) SELECT GEN_ID({session_schema}.S_OFI_OC),P_SID,PM_SID,M_SID,{netto} AS NET,ID_BH,ID_BI,ID_OH,ID_OI,ID_DH,ID_DI,ID_MH,ID_MI,ID_FH,ID_FI,to_timestamp('{systemdate}','{timeformat}'),B_TY,IR,to_timestamp('{systemdate}','{timeformat}'),1,TY,TY_I,NR_O,NR_B,NR_D,NR_M,NR_F,ST_O,ST_B,ST_D,ST_M,ST_F FROM {session_schema}.OFI_OC WHERE ID = {id} AND MD=to_timestamp('{lastmoddate}','{timeformat}')",ht));
                    if(ret==-1) throw new Exception("msg_newconnect_failed");
                    out_newid=String.valueOf(ret);
                    ht.put("netto",String.valueOf(docnetto));
                    ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET PM_SID = CASE WHEN PM_SID IS NULL THEN {partnermatter_id} ELSE PM_SID END,M_SID = CASE WHEN M_SID IS NULL THEN {matter_sid} ELSE M_SID END ,NET = {netto},ID_BH = CASE WHEN {doctype}=1 THEN {billhead_id} ELSE ID_BH END,ID_BI = CASE WHEN {doctype}=1 THEN {billitem_id} ELSE ID_BI END,NR_B = CASE WHEN {doctype}=1 THEN '{billnumber}' ELSE NR_B END,ST_B = CASE WHEN {doctype}=1 THEN '{billst}' ELSE ST_B  END,ID_OH = CASE WHEN {doctype}=0 THEN {orderhead_id} ELSE ID_OH END,ID_OI = CASE WHEN {doctype}=0 THEN {orderitem_id} ELSE ID_OI END,NR_O = CASE WHEN {doctype}=0 THEN '{ordernumber}' ELSE NR_O END,ST_O = CASE WHEN {doctype}=0 THEN '{orderst}' ELSE ST_O  END,ID_DH = CASE WHEN {doctype}=2 THEN {delivhead_id} ELSE ID_DH END,ID_DI = CASE WHEN {doctype}=2 THEN {delivitem_id} ELSE ID_DI END,NR_D = CASE WHEN {doctype}=2 THEN '{delivnumber}' ELSE NR_D END,ST_D = CASE WHEN {doctype}=2 THEN '{delivst}' ELSE ST_D  END,ID_MH = CASE WHEN {doctype}=3 THEN {movehead_id} ELSE ID_MH END,ID_MI = CASE WHEN {doctype}=3 THEN {moveitem_id} ELSE ID_MI END,NR_M = CASE WHEN {doctype}=3 THEN '{movenumber}' ELSE NR_M END,ST_M = CASE WHEN {doctype}=3  THEN '{movest}' ELSE ST_M  END,ID_FH = CASE WHEN {doctype}=4 THEN {finanhead_id} ELSE ID_FH END,ID_FI = CASE WHEN {doctype}=4 THEN {finanitem_id} ELSE ID_FI END,NR_F = CASE WHEN {doctype}=4 THEN '{finannumber}' ELSE NR_F END,ST_F = CASE WHEN {doctype}=4 THEN '{finanst}' ELSE ST_F  END, MD=to_timestamp('{systemdate}','{timeformat}') WHERE MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",ht));
                    if(ret<=0) throw new Exception("msg_modconnect_failed");
                 }
                 // kész jelzés, ha számla és raktármozgás is kapcsolva van
                 ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.OFI_OC SET IR = 1 WHERE ID = {id} AND ID_BI IS NOT NULL AND ID_MI IS NOT NULL",ht));
                 if(ret<0) throw new Exception("msg_modconnect_failed");
              }
           }
           bret=true;
           out_ht.put("newid",out_newid);
           out_ht.put("lastmoddate",systemdate);
       }catch(Exception e){
          sc.log("newconnects error",e);
          msg=e.getMessage()!=null?e.getMessage():e.toString();
          bret=false;
       }
       out_ht.put("msg",msg);out_ht.put("ret",bret);
       return out_ht;
    }
}
