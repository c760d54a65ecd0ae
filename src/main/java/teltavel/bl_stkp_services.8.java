package teltavel;
import datastore.stk_partner_data;
import datastore.stk_property;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stkp_services {
  static prov_Logger sc;

  public QueryResponse save_partner_prop(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    Vector v_msg = new Vector();

    stk_partner_data partnerdata = (stk_partner_data)ht.get("partnerdata");
    Vector v_newprop = (Vector)ht.get("newprops");
    Vector v_modprop = (Vector)ht.get("modprops");
    String lang = (String)ht.get("lang");

    if(partnerdata==null || v_newprop==null || v_modprop==null ) {
      qr.setSuccess(false);
      qr.setMsg("empty_parameter");
      qr.setStatus("4");
      return qr;
    }

    Vector v_newdatas = null;
    Vector v_moddatas = null;
    Vector v_newsql = null;
    Vector v_modsql = null;
    try {

      v_newdatas = new Vector();
      v_moddatas = new Vector();
      v_newsql = new Vector();
      v_modsql = new Vector();

      ht.put("stkpartner_frm_name",partnerdata.db_name);
      ht.put("stkpartner_frm_note",(partnerdata.db_note==null)?("") :(partnerdata.db_note));
      ht.put("stkpartner_frm_icon",(partnerdata.db_iconname==null)?"partner":(partnerdata.db_iconname));
      ht.put("search_name",partnerdata.db_searchname);
      ht.put("partnersid",partnerdata.db_sid);
      ht.put("partnerid",partnerdata.db_id);
      ht.put("partnermd",partnerdata.db_lastmoddate);
      ht.put("code",(partnerdata.db_code==null)?("NULL") :("'"+partnerdata.db_code+"'"));
      ht.put("fid",(partnerdata.db_fid==null)?("NULL") :("'"+partnerdata.db_fid+"'"));

      if(ht.get("isperson")==null) ht.put("isperson","0");
      if(ht.get("firmsid")==null) ht.put("firmsid","NULL");
      if(ht.get("firmaddressid")==null) ht.put("firmaddressid","NULL");

      String tax_attrid = bl_law_mainservices.getparam_value(c,lang,"PAR_PARTNER_TAXPROP");
      Hashtable attrht;
      for(int i=0;i<v_newprop.size();i++) {
        attrht = new Hashtable();
        stk_property prop = (stk_property)v_newprop.get(i);
        if(prop.db_id_attr.compareTo(tax_attrid)==0 && bl_stk_services.isTaxnumberExists(c,ht,tax_attrid,prop.db_value,partnerdata.db_sid)) {
          v_msg.add("stk_taxnumber_exists");
          continue;
        }

        attrht.put("attrvalue",prop.db_value);
        attrht.put("attrnote",(prop.db_note==null)?("") :(prop.db_note));
        attrht.put("addressid",(prop.db_id_address==null)?("-1") :( (prop.db_id_address.compareTo("")!=0 && prop.db_id_address.compareTo("NULL")!=0 )?prop.db_id_address:"-1" ) );
        attrht.put("attrid",prop.db_id_attr);
        v_newdatas.addElement(attrht);
        // types 5, 7 and 8 hold id values
        if(prop.db_type.compareTo("5")==0 || prop.db_type.compareTo("7")==0 || prop.db_type.compareTo("8")==0 ) {
          sc.log("NEW----IDVAL "+attrht+" "+
                 "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)" +
                 " VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV)," +
                 "{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,"+
                 "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                 "NULL,1,{partnersid},{addressid},-1)");

          v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)" +
                            " VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV)," +
                            "{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                            "NULL,1,{partnersid},{addressid},-1)");
        }
        else {
          sc.log("NEW----nem IDVAL "+attrht);
          v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)" +
                            " VALUES (GEN_ID({session_schema}.S_STK_PGR_AV)," +
                            "'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,"+
                            "to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),"+
                            "NULL,1,{partnersid},{addressid},-1)");
        }
      }

      for(int i=0;i<v_modprop.size();i++) {
        attrht = new Hashtable();
        stk_property prop = (stk_property)v_modprop.get(i);
        if(prop.db_id_attr.compareTo(tax_attrid)==0 && bl_stk_services.isTaxnumberExists(c,ht,tax_attrid,prop.db_value,partnerdata.db_sid)) {
          v_msg.add("stk_taxnumber_exists");
          continue;
        }

        attrht.put("attrvalid",(prop.db_id==null)?("NULL") :(prop.db_id));
        attrht.put("attrvalue",prop.db_value);
        attrht.put("attrnote",prop.db_note);

        attrht.put("addressid",(prop.db_id_address==null)?("-1") :( (prop.db_id_address.compareTo("")!=0 && prop.db_id_address.compareTo("NULL")!=0 )?prop.db_id_address:"-1") );

        v_moddatas.addElement(attrht);
        if(prop.db_type.compareTo("5")==0 || prop.db_type.compareTo("7")==0 || prop.db_type.compareTo("8")==0) {
          sc.log("MOD----IDVAL "+attrht+" "+
                 "UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},"+
                 "CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},"+
                 "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");

          v_modsql.addElement("UPDATE {session_schema}.STK_PGR_A_IDV SET IDVAL = {attrvalue},"+
                            "CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},"+
                            "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
        }
        else {
          sc.log("MOD----nem IDVAL "+attrht);
          v_modsql.addElement("UPDATE {session_schema}.STK_PGR_AV SET VAL = '{attrvalue}',"+
                            "CMT = '{attrnote}', ID_AD = {addressid}, ID_UM = {session_userid},"+
                            "MD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_O={attrvalid}");
        }

      }

      qr.addElement(v_msg,v_msg);

    }
    catch(Exception e) {
      sc.log("save_partner_prop error:",e);
      qr.setSuccess(false);
      qr.setMsg("msg_dbopfailed");
      qr.setStatus("4");
      return qr;
    }

    return newmoddrop(c,
                      ht,
                      3,
                      "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID)"+
                      " SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID"+
                      " FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",

                      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",

                      "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD)"+
                      " SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,"+
                      "to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD"+
                      " FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "MD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "UPDATE {session_schema}.STK_P SET ID_PAD = "+
                      "(SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD)"+
                      " WHERE IV=1 AND PS=1 AND SID_P={partnersid}",

                      // partner attribute values
                      "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"+

                      " ("+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,"+
                      "A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,"+
                      "to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,"+
                      "A.SID_E,B.ID AS ID_AD,A.ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B"+
                      " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1"+
                      ")"+
                      " UNION "+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,"+
                      "CMT,ID_U,{session_userid} AS ID_UM,"+
                      "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,"+
                      "ID_AD,ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_AV"+
                      " WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1"+
                      ")"+
                      ")",

                      "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},"+
                      "ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O)"+
                      " ("+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,"+
                      "A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,"+
                      "to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B"+
                      " WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1"+
                      ")"+
                      " UNION "+
                      "(SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,"+
                      "CMT,ID_U,{session_userid} AS ID_UM,"+
                      "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O"+
                      " FROM {session_schema}.STK_PGR_A_IDV"+
                      " WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1"+
                      ")"+
                      ")",

                      "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",

                      "SELECT ID FROM {session_schema}.STK_P_AD WHERE IV = 1 AND ID_O = {addressid}",
                      null,
                      new String[]{"partnerid","partnersid"},
                      null,
                      "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),"+
                      "ID_UM={session_userid}, N='{stkpartner_frm_name}',"+
                      "CMT='{stkpartner_frm_note}',"+
                      "IC='{stkpartner_frm_icon}', SN='{search_name}',"+
                      "CD={code},FID={fid}"+
                      "/*, PS ={isperson}, SID_P={firmsid}, ID_PAD={firmaddressid}*/"+
                      " WHERE SID={partnersid} AND IV=1  AND id={newentityid}",
                      v_newdatas,
                      v_moddatas,
                      v_newsql,
                      v_modsql,
                      null,null,
                      null);

  }

}
