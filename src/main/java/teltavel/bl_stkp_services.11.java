package teltavel;
import datastore.stk_conperson;
import datastore.stk_property;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class  bl_stkp_services
{
  static prov_Logger sc;

    public QueryResponse save_partner_conperson(Connection c, Hashtable ht)
    {
        QueryResponse     qr=new QueryResponse();
        String            emailpropid=null;
        String            id_employee_group=null, id_partneremployee_group=null, id_bill_group=null, id_user_group=null;

        Vector v_newconpersons = (Vector)ht.get("newconpersons");
        Vector v_modconpersons = (Vector)ht.get("modconpersons");

        try
        {
            Hashtable paramht=new Hashtable();
            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_LAW_UPERSON");
            id_user_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
            if(id_user_group==null || "".equals(id_user_group)) throw new Exception("msg_missing_dbparameter");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_FIRM_EMPLOYEE_GROUP");
            id_employee_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
            if(id_employee_group==null || "".equals(id_employee_group)) throw new Exception("msg_missing_dbparameter");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_BILLGROUP");
            id_bill_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
            if(id_bill_group==null || "".equals(id_bill_group))	 throw new Exception("msg_missing_dbparameter");

            paramht.put("lang",ht.get("lang"));
            paramht.put("idc","PAR_PARTNER_EMPLOYEE_GROUP");
            id_partneremployee_group=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
          if(id_partneremployee_group==null || "".equals(id_partneremployee_group))  throw new Exception("msg_missing_dbparameter");

          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_PARTNER_TITULUS_PROP");
          String firmbeosztas_propid=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
          if(firmbeosztas_propid==null || "".equals(firmbeosztas_propid)) throw new Exception("msg_missing_dbparameter");

          paramht.put("lang",ht.get("lang"));
          paramht.put("idc","PAR_PARTNERPERSON_TITULUS_PROP");
          String partnerbeosztas_propid=(String)(bl_law_mainservices.getparam_data(c, paramht).getHt().get("par"));
          if(partnerbeosztas_propid==null || "".equals(partnerbeosztas_propid)) throw new Exception("msg_missing_dbparameter");

          if(v_newconpersons==null || v_modconpersons==null)
          {
            qr.setSuccess(false);
            qr.setMsg("empty_parameter");
            qr.setStatus("4");
            return qr;
          }

          Vector v_newdatas=new Vector(), v_moddatas=new Vector(), v_newsql=new Vector(), v_modsql=new Vector();
          dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
          SQLE.setSessionid((String)ht.get("session_sessionid"));

          Hashtable inpardef_ht=new Hashtable();
          storeSessionParam(ht, inpardef_ht);
          inpardef_ht.put("idc","PAR_PARTNER_EMAILPROP");
          Hashtable pardef_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder(
            "SELECT VAL AS val FROM {session_schema}.LAW_PAR_V WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}') UNION SELECT CAST(ID_PARV AS VARCHAR) AS VAL FROM {session_schema}.LAW_PAR_IDV WHERE IV = 1 AND ID_PAR IN (SELECT ID FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N='{idc}')",
              inpardef_ht
          ));
          if(pardef_ht==null) throw new Exception("msg_missing_dbparameter");
          emailpropid=(String)pardef_ht.get("val");
          if(emailpropid==null) throw new Exception("msg_missing_dbparameter");

          for(int i=0;i<v_newconpersons.size();i++)
          {
            Hashtable cpersonht=new Hashtable();
            stk_conperson conperson=(stk_conperson)v_newconpersons.get(i);
            cpersonht.put("stkpartner_frm_name",conperson.db_name==null?"":conperson.db_name);
            cpersonht.put("stkpartner_frm_icon",conperson.db_iconname==null?"":conperson.db_iconname);
            cpersonht.put("stkpartner_frm_note",conperson.db_note==null?"":conperson.db_note);
            cpersonht.put("search_name",conperson.db_searchname==null?"":conperson.db_searchname);
            cpersonht.put("isperson","1");
            cpersonht.put("firmsid",conperson.db_sid_partner==null?"":conperson.db_sid_partner);
            cpersonht.put("firmaddressid",conperson.db_id_address==null?"":conperson.db_id_address);
            ht.putAll(cpersonht);
            qr=bl_stk_services.new_stk_partner(c, ht);

            String newid=(String)qr.getHt().get("newid");
            String newmd=(String)qr.getHt().get("newmd");
            ht.put("partnersid",newid);
            ht.put("partnerid",newid);
            ht.put("partnermd",newmd);

            Hashtable groupht=new Hashtable();
            groupht.put("lang",ht.get("lang"));
            groupht.put("session_userid",ht.get("session_userid"));
            groupht.put("entityids",new String[]{newid});
            bl_stk_services stkserv=new bl_stk_services();
            if(conperson.db_sid_partner.compareTo("1")==0)
            {
              groupht.put("groupid",id_employee_group);
              stkserv.stk_grattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})");
              groupht.put("groupid",id_user_group);

              stkserv.stk_grattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})");

              groupht.put("groupid",id_bill_group);
              stkserv.stk_grdeattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})",null,null);

            } else
            {
                groupht.put("groupid",id_partneremployee_group);
                stkserv.stk_grattachentity(c, groupht, "INSERT INTO {session_schema}.STK_PGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E) VALUES (GEN_ID({session_schema}.S_STK_PGR_I),{groupid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{entityid})");
            }

            v_newdatas=new Vector(); v_newsql=new Vector();
            for(int j=0;j<conperson.emails.size();j++)
            {
              Hashtable attrht=new Hashtable();
              stk_property prop=(stk_property)conperson.emails.get(j);
              attrht.put("attrvalue",prop.db_value);
              attrht.put("attrnote","");
              attrht.put("addressid","-1");
              attrht.put("attrid",emailpropid);
              v_newdatas.addElement(attrht);
              v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
            }
            if(conperson.beosztas != null && conperson.beosztas.compareTo("-1")!=0 && conperson.beosztas.compareTo("")!=0)
            {
              Hashtable attrht=new Hashtable();
              attrht.put("attrvalue",conperson.beosztas);
              attrht.put("attrnote","");
              attrht.put("addressid","-1");
              attrht.put("attrid",conperson.db_sid_partner.compareTo("1")==0?firmbeosztas_propid:partnerbeosztas_propid);
              v_newdatas.addElement(attrht);
              v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
            }
            if(v_newdatas.size()>0)
            {
              qr=newmoddrop(
                c,
                ht,
                3,
                "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
                "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                null,
                null,
                new String[]{"partnerid","partnersid"},
                null,
                null,
                v_newdatas,
                v_moddatas,
                v_newsql,
                v_modsql,
                null,
                null,
                null
              );
            }
          }

          for(int i=0;i<v_modconpersons.size();i++)
          {
            Hashtable cpersonht=new Hashtable();
            stk_conperson conperson=(stk_conperson)v_modconpersons.get(i);
            cpersonht.put("partnerid",conperson.db_id);
            cpersonht.put("partnersid",conperson.db_sid);
            cpersonht.put("partnermd",conperson.db_lastmoddate);
            cpersonht.put("stkpartner_frm_name",conperson.db_name==null?"":conperson.db_name);
            cpersonht.put("stkpartner_frm_icon",conperson.db_iconname==null?"":conperson.db_iconname);
            cpersonht.put("stkpartner_frm_note",conperson.db_note==null?"":conperson.db_note);
            cpersonht.put("search_name",conperson.db_searchname==null?"":conperson.db_searchname);
            cpersonht.put("isperson","1");
            cpersonht.put("firmsid",conperson.db_sid_partner==null?"":conperson.db_sid_partner);
            cpersonht.put("firmaddressid",conperson.db_id_address==null?"":conperson.db_id_address);
            cpersonht.put("code","NULL");
            cpersonht.put("fid","NULL");

            ht.putAll(cpersonht);
            qr=bl_stk_services.mod_stk_partner(c, ht);

            v_newdatas=new Vector(); v_newsql=new Vector();
            if(conperson.emails!=null) {
              String newid=(String)qr.getHt().get("newid");
              String newmd=(String)qr.getHt().get("newmd");
              ht.put("partnersid", conperson.db_sid);
              ht.put("partnerid",newid);
              ht.put("partnermd",newmd);
              for(int j=0; j < conperson.emails.size(); j++) {
                Hashtable attrht=new Hashtable();
                stk_property prop=(stk_property)conperson.emails.get(j);
                attrht.put("attrvalue",prop.db_value);
                attrht.put("attrnote","");
                attrht.put("addressid","-1");
                attrht.put("attrid",emailpropid);
                v_newdatas.addElement(attrht);
                v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_AV),'{attrvalue}',{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
              }
              ht.put("emailattrid",emailpropid);
            }

            if(conperson.beosztas != null && conperson.beosztas.compareTo("-1")!=0 && conperson.beosztas.compareTo("")!=0)
            {
              Hashtable attrht=new Hashtable();
              storeSessionParam(ht, attrht);
              attrht.put("attrvalue",conperson.beosztas);
              attrht.put("attrnote","");
              attrht.put("addressid","-1");
              attrht.put("partnersid",ht.get("partnersid"));
              attrht.put("attrid",(conperson.db_sid_partner.compareTo("1")==0?firmbeosztas_propid:partnerbeosztas_propid));
              v_newdatas.addElement(attrht);
              v_newsql.addElement("INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) VALUES (GEN_ID({session_schema}.S_STK_PGR_A_IDV),{attrvalue},{attrid},{newentityid},'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,1,{partnersid},{addressid},-1)");
              int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE STK_PGR_A_IDV SET IV=0, ID_UD={session_userid}, XD = to_timestamp('{systemdate}','{timeformat}') WHERE ID_A={attrid} AND SID_E={partnersid} AND IV=1",attrht));
              if(ret < 0) throw new Exception("msg_dbop_failed");
            }

            if(v_newdatas.size()>-1)
            {
              qr=newmoddrop(
                c,
                ht,
                3,
                "INSERT INTO {session_schema}.STK_P (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,PS,ID_PAD,SID_P,CD,FID) SELECT GEN_ID({session_schema}.S_STK_P) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,NULL,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,NULL,1,SID,SN,PS,ID_PAD,SID_P,CD,FID FROM {session_schema}.STK_P WHERE SID={partnersid} AND IV=0 AND id={partnerid}",
                "UPDATE {session_schema}.STK_P SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 WHERE SID={partnersid} AND IV=1 AND md=to_timestamp('{partnermd}','{timeformat}') AND id={partnerid}",
                "INSERT INTO {session_schema}.STK_P_AD (ID,ID_P,N,Z,V,U,O,M,S,XD,MD,ID_U,ID_UM,ID_UD,IV,TY,ED,SID_E,ID_O,CMT,SID_AD) SELECT nextval('{session_schema}.S_STK_P_AD') AS ID,{newentityid} AS ID_P,N,Z,V,U,O,M,S,XD,to_timestamp('{systemdate}','{timeformat}'),ID_U,{session_userid} AS ID_UM,ID_UD,IV,TY,ED,SID_E,ID,CMT,SID_AD FROM {session_schema}.STK_P_AD WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P_AD SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD='{session_userid}',IV=0 WHERE ID_P={partnerid} AND IV=1 AND SID_E={partnersid}",
                "UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT ID FROM {session_schema}.STK_P_AD WHERE ID_O = {session_schema}.STK_P.ID_PAD) WHERE IV=1 AND PS=1 AND SID_P={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_AV'),A.VAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}' ,'{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_AV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_AV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                "INSERT INTO {session_schema}.STK_PGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_AD,ID_O) ((SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),A.IDVAL,A.ID_A,{newentityid} AS ID_E,A.CMT,A.ID_U,{session_userid} AS ID_UM,A.ID_UD,A.ED,to_timestamp('{systemdate}','{timeformat}') AS MD,A.XD,1 AS IV,A.SID_E,B.ID AS ID_AD,A.ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV A, {session_schema}.STK_P_AD B WHERE A.ID_AD=B.ID_O AND A.ID_E={partnerid} AND A.IV=1 AND A.SID_E={partnersid} AND A.ID_AD<>-1) UNION (SELECT nextval('{session_schema}.S_STK_PGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID_AD,ID AS ID_O FROM {session_schema}.STK_PGR_A_IDV WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid} AND ID_AD=-1))",
                "UPDATE {session_schema}.STK_PGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={partnerid} AND IV=1 AND SID_E={partnersid}",
                null,
                null,
                new String[]{"partnerid","partnersid"},
                null,
                null,
                v_newdatas,
                v_moddatas,
                v_newsql,
                v_modsql,
                "UPDATE {session_schema}.STK_PGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={newentityid} AND IV=1 AND SID_E={partnersid} AND ID_A={emailattrid}",
                null,
                null
              );
            }
            if(!"".equals(ht.get("firmaddressid").toString()) && ht.get("firmaddressid").toString().compareToIgnoreCase("NULL")!=0)
            {

              int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.STK_P SET ID_PAD = (SELECT MAX(ID) FROM {session_schema}.STK_P_AD WHERE ID_O = {firmaddressid} OR ID = {firmaddressid}) WHERE IV=1 AND SID={partnersid}",ht));
              if(ret < 0) throw new Exception("msg_dbop_failed");
            }
          }
        } catch (Exception e)  {
            sc.log("save_partner_conperson error:",e);
            qr.setSuccess(false);
            qr.setMsg("msg_dbopfailed");
            qr.setStatus("4");
        }
    return qr;
  }
}
