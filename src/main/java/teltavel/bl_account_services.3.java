package teltavel;
import datastore.stk_booknumber_xml;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services {
    static prov_Logger sc;

    /**
     * Számlaszám fájl importálása
     * v_bn (> stk_booknumber_xml)
     * @param c
     * @param ht
     * @return
     */
    public QueryResponse loadbooknumber_xml(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();

        String[] pars = {"v_bn", "doclang"};
        Hashtable groupid_ht=new Hashtable();

        String idc_name = "booknumbername";
        String regentity = "booknumber";
        String out_newid = "-1";

        String sqltxt_newbooknumber = "INSERT INTO {session_schema}.ACC_BN "
                + "(ID,SID,ID_G,SID_G,IDC,NR,ID_REG,TY,ID_CN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
                + "VALUES (GEN_ID({session_schema}.S_ACC_BN),GEN_ID({session_schema}.S_ACC_BN),{groupid},{groupsid},'{idc}','{number}',{id_reg},{booknumbertype_id},"
                + "{connect_id},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
        String sqltxt_booknumber_getsamename =
                "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
                + "FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') "
                + "UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
                + "FROM {session_schema}.ACC_BN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";

        String sqltxt_booknumbergroup_check =
                "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) "
                + "UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";


        String sqltxt_getdatabooknumbergroup =
		       "SELECT "
				    +"CAST(A.ID AS VARCHAR) AS id,"
				    +"CAST(A.SID_P AS VARCHAR) AS sid_parent,"
				    +"CAST(ID_P AS VARCHAR) AS id_parent,"
				    +"CAST(A.SID AS VARCHAR) AS sid,"
				    +"A.IDC AS idc,"
				    +"A.NR AS number,"
				    +"CAST(A.ID_REG AS VARCHAR) AS id_reg,"
				    +"A.CMT AS note,"
				    +"to_char(A.MD,'{timeformat}') AS MD,"
                                    +"B.{lang} AS name FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";


        String sqltxt_booknumbergroup_getidc_forlastitem = ""
                +"SELECT DISTINCT "
                +"* FROM ("
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})) "
                + "UNION "
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"
                + ") A ORDER BY IDC DESC";

     //   ***  REMOVE BOOKNUMBER AND BOOKNUMBERGROUPS FOR NEW IMPORT (SID<>0)
     String sqltxt_dropbooknumberforxml="UPDATE {session_schema}.ACC_BN SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1";
     String sqltxt_dropbooknumbergroupforxml="UPDATE {session_schema}.ACC_BNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND SID<>0";

        String sqltxt_newbooknumbergroup = "INSERT INTO {session_schema}.ACC_BNG (ID,SID,ID_P,SID_P,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
                + "VALUES (GEN_ID({session_schema}.S_ACC_BNG),GEN_ID({session_schema}.S_ACC_BNG),{id_parent},{sid_parent},'{idc}','{number}',{id_reg},"
                + "'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";

        String qltxt_booknumbergroup_getidc_forlastgroupitem=sqltxt_booknumbergroup_getidc_forlastitem;

        try {
            if (pars == null)throw new Exception("empty_parameter");
            int len = pars.length;
            for (int i = 0; i < len; i++) {
                if (ht.get(pars[i]) == null) { throw new Exception("empty_parameter"); }
            }
            if (regentity == null) { throw new Exception("empty_parameter"); }
            String doclang=((String)ht.get("doclang")).toLowerCase();
            ht.put("lang", doclang);

            String systemdate = getsysdate(doclang);
            if (systemdate == null) { systemdate = new String("NOW()"); }
            ht.put("systemdate", systemdate);

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid( ((String)ht.get("session_sessionid"))  );
            
            Vector v_bn=(Vector)ht.get("v_bn");
            Collections.sort(v_bn,new Comparator() {
                
                public int compare(Object o, Object o1) {
                 if ( (o instanceof stk_booknumber_xml) && (o1 instanceof stk_booknumber_xml) )
                 {
                    return ((stk_booknumber_xml)o).number.compareTo(((stk_booknumber_xml)o1).number);
                 }
                 return 0;
                }
            });
            long ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_dropbooknumbergroupforxml, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
                         ret=SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_dropbooknumberforxml, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");

                    groupid_ht.put("","0");
            for(int j=0;j<v_bn.size();j++){//loop
                stk_booknumber_xml bndata=(stk_booknumber_xml)v_bn.get(j);
                sc.log("number="+bndata.number+": "+bndata.hun+"-----------------------------------");
                   ht.putAll(bndata.getHt());

                boolean isgroup=false;
                isgroup=(bndata.type.toUpperCase().compareTo("G")==0 );

                ht.put("groupid", "NULL");
                ht.put("connect_id", "NULL");
                ht.put("name", ht.get(doclang));

                Hashtable reght = new Hashtable();
                reght.putAll(ht);
                reght.put("entity", regentity);
                reght.put("idc", idc_name);
                reght.put("dictlang", doclang);

                /*********find booknumber for same name:start**********/
                Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumber_getsamename, reght));
                if ( (res!=null) && (res.get("id")!=null) ) {
                    throw new Exception("msg_name_exist");
                }
                /*********find booknumber for same name:end************/


                /**********insert registry item:start**********/
                ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) "
                        + "SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{hun}' AS HUN,'{eng}' AS ENG,'{ger}' AS GER,'{ukr}' AS UKR,'{rom}' AS ROM,'{slk}' AS SLK,"
                        + "'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP "
                        + "FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght));
                if (ret == -1) {throw new Exception("msg_dbopfailed");
                }
                out_newid = String.valueOf(ret);
                ht.put("id_reg", out_newid);
                /********insert registry item:end***********/

                /*********if number value exists, find allredy exists is there booknumbergroup or booknumber with same number:start****/
                if (((String)ht.get("number")).trim().length()>0) {
                    res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_check, ht));
                    if ( (res!=null) && (res.get("id")!=null) ) {
                        throw new Exception("msg_number_exist");
                    }
                }
                /*********find booknumbergroup or booknumber with same number:end******/


                //kezdődhet a booknumberid és a parentbnid meghatározása
                Hashtable parentht = new Hashtable();
                storeSessionParam(ht, parentht);
                // parent group is looked up by the number without its last digit
                String groupnumber=(bndata.number.length()>1)?bndata.number.substring(0, bndata.number.length()-1):"";
                String groupid=(String)groupid_ht.get(groupnumber);
                ht.put("groupid", groupid);
                parentht.put("sid", ht.get("groupid"));
                res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup, parentht));
                if ( (res!=null) && (res.get("number")!=null) && (res.get("idc")!=null) ) {
                    // item exist ?
                } else {//item does not exist >> insert error
                    throw new Exception("msg_dbopfailed");
                }


                String vec_tmp_id_parent = (String)res.get("id");
                String vec_tmp_sid_parent = (String)res.get("sid");

                String vec_tmp_number = (String)res.get("number");
                String vec_tmp_idc = (String)res.get("idc");

                String number= (String)ht.get("number");

                ht.put("id_parent", vec_tmp_id_parent);
                ht.put("sid_p", vec_tmp_id_parent);

                if ( ( (number.trim().compareTo("")!=0)|| (vec_tmp_number.trim().compareTo("")!=0) )
                && (number.startsWith(vec_tmp_number)==false) ) {
                        throw new Exception("msg_accountnumberdeniedjn");
                }



                /*************find idc for last item:start************/
                String lastchildidc=null;
                parentht.put("sid_p", ht.get("groupid"));
                if (isgroup) {
                    res = SQLE.executeQuery_row(dbl_sqltxt.decoder(qltxt_booknumbergroup_getidc_forlastgroupitem, parentht));
                } else {
                    res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem, parentht));
                }
                if ( (res!=null) && (res.get("idc")!=null) ) {
                    lastchildidc=(String)res.get("idc");
                }
                /*************find idc for last item:end************/



                /**************set idc:start*************/
                String idc=nextidcforjobnumber(vec_tmp_idc, lastchildidc);
                ht.put("idc", idc);
                /**************set idc:end***************/



                ht.put("groupsid", vec_tmp_sid_parent);
                ht.put("sid_parent", vec_tmp_sid_parent);
                ht.put("groupid", vec_tmp_id_parent);

                /****booknumberinsert: parent booknumergroup **************/
                /****booknumberinsert: param:id_parent,sid_parent **************/
                if (!isgroup) {//booknumber

                        if(bndata.type.compareTo("K")==0){
                        }
                        if(bndata.type.compareTo("B")==0){
                        }
                        
                }


                    sc.log("bndata.type="+bndata.type+"|");                
                if (bndata.type!=null && bndata.type.trim().compareTo("K")==0) {
                    Hashtable dictht = new Hashtable(); // custom inputdata for bl_dict_services.new_reg_item() :becareful!
                    storeSessionParam(ht, dictht); // custom inputdata for bl_dict_services.new_reg_item()
                    dictht.putAll(bndata.getNamesht((String)ht.get(doclang))  ); // custom inputdata for bl_dict_services.new_reg_item()

                    dictht.put("lang", doclang);
                    dictht.put("dictlang", doclang);
                    dictht.put("session_userid", ht.get("session_userid"));
                    dictht.put("idc", "koltsegcsoport");
                    dictht.put("name", ht.get(doclang));
                    dictht.put("dictname","K\ufffdlts\ufffdgcsoport");
                    QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
                    // check for error :start========================
                    if (dqr == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    if (dqr.getHt() == null || dqr.getHt().get("newid") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    // check for error :end========================
                    ht.put("connect_id", dqr.getHt().get("newid"));

                } else if (bndata.type!=null && bndata.type.trim().compareTo("B")==0) {

                    Hashtable dictht = new Hashtable(); // custom inputdata for bl_dict_services.new_reg_item() :becareful!
                    storeSessionParam(ht, dictht); // custom inputdata for bl_dict_services.new_reg_item()
                    Hashtable bnlanght=bndata.getNamesht((String)ht.get(doclang));
                    dictht.putAll(bnlanght  ); // custom inputdata for bl_dict_services.new_reg_item()

                    dictht.put("lang", doclang);
                    dictht.put("dictlang", doclang);
                    dictht.put("session_userid", ht.get("session_userid"));
                    dictht.put("idc", "beranalitika");
                    dictht.put("name", ht.get(doclang));
                    dictht.put("dictname","B\ufffdranalitika");
                    QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
                    // check for error :start========================
                    if (dqr == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    if (dqr.getHt() == null || dqr.getHt().get("newid") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    // check for error :end========================
                    ht.put("connect_id", dqr.getHt().get("newid"));



                } else if (bndata.type!=null && bndata.type.trim().compareTo("U")==0) {

                    Hashtable dictht = new Hashtable(); // custom inputdata for bl_dict_services.new_reg_item() :becareful!
                    storeSessionParam(ht, dictht); // custom inputdata for bl_dict_services.new_reg_item()
                    dictht.putAll(bndata.getNamesht((String)ht.get(doclang))  ); // custom inputdata for bl_dict_services.new_reg_item()

                    dictht.put("lang", doclang);
                    dictht.put("dictlang", doclang);
                    dictht.put("session_userid", ht.get("session_userid"));
                    dictht.put("idc", "uzemanyaganalitika");
                    dictht.put("name", ht.get(doclang));
                    dictht.put("dictname","\ufffdzemanyaganalitika");
                    QueryResponse dqr = bl_dict_services.new_reg_item(c, dictht);
                    // check for error :start========================
                    if (dqr == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    if (dqr.getHt() == null || dqr.getHt().get("newid") == null) {
                        throw new Exception("msg_dbopfailed");
                    }
                    // check for error :end========================
                    ht.put("connect_id", dqr.getHt().get("newid"));

                } else {
                    ht.put("connect_id", "NULL");
                }
                
                if ( ((String)ht.get("connect_id")).trim().compareTo("")==0   ) {
                    ht.put("connect_id", "NULL");
                }            
                    
                if (isgroup) {                
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumbergroup, ht));
                } else {
                    ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber, ht));
                }

                if (ret==-1) { throw new Exception("msg_dbopfailed"); }
                out_newid = String.valueOf(ret);
                if (isgroup) {groupid_ht.put(bndata.number, out_newid);}


            }//loop
            c.commit();
        } catch (Exception e) {
            sc.log("loadbooknumber_xml error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }


        return qr;
    }
            
    /**
     * groupid, name, note, number, connect_id, booknumbertype_id
     * @param c
     * @param ht
     * @return
     */
    public QueryResponse newbooknumber(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        
        String[] pars={ "groupid", "name", "note", "number", "connect_id", "booknumbertype_id"  };    
    
        String idc_name="booknumbername";
        String regentity="booknumber";
        String out_newid="-1";
        
       String sqltxt_newbooknumber="INSERT INTO {session_schema}.ACC_BN "
               +"(ID,SID,ID_G,SID_G,IDC,NR,ID_REG,TY,ID_CN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) "
               +"VALUES (GEN_ID({session_schema}.S_ACC_BN),GEN_ID({session_schema}.S_ACC_BN),{groupid},{groupsid},'{idc}','{number}',{id_reg},{booknumbertype_id},"
               +"{connect_id},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";       
       String sqltxt_booknumber_getsamename=
               "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
               +"FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') "
               +"UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME "
                +"FROM {session_schema}.ACC_BN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
       
       String sqltxt_booknumbergroup_check=
               "(SELECT ID FROM {session_schema}.ACC_BNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) "
               +"UNION (SELECT ID FROM {session_schema}.ACC_BN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
        

       
       String sqltxt_getdatabooknumbergroup = 
        "SELECT "
			    +"CAST(A.ID AS VARCHAR) AS id,"
			    +"CAST(A.SID_P AS VARCHAR) AS sid_parent,"
			    +"CAST(ID_P AS VARCHAR) AS id_parent,"
			    +"CAST(A.SID AS VARCHAR) AS sid,"
			    +"A.IDC AS idc,"
			    +"A.NR AS number,"
			    +"CAST(A.ID_REG AS VARCHAR) AS id_reg,"
			    +"A.CMT AS note,"
			    +"to_char(A.MD,'{timeformat}') AS MD,"
                            +"B.{lang} AS name FROM {session_schema}.ACC_BNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=53 AND A.IV = 1 AND A.SID = {sid}";

        
		String sqltxt_booknumbergroup_getidc_forlastitem =""
                +"SELECT DISTINCT "
                +"* FROM ("
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BNG WHERE SID_P = {sid})) "
                + "UNION "
                + "(SELECT CAST(ID AS VARCHAR) AS id,IDC AS idc FROM {session_schema}.ACC_BN WHERE SID_G = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_BN WHERE SID_G = {sid}))"
                + ") A ORDER BY IDC DESC";  
    
        

        try {
            if (pars == null)throw new Exception("empty_parameter"); 
            int len = pars.length;         
            for (int i = 0; i < len; i++) {
                if (ht.get(pars[i]) == null) { throw new Exception("empty_parameter"); }
            }            
            if ( ((String)ht.get("connect_id")).trim().compareTo("")==0  ) { 
                ht.put("connect_id", "NULL");
                ht.put("booknumbertype_id", "9");
            }  
            
            String systemdate = getsysdate((String)ht.get("lang"));
            if (systemdate == null) { systemdate = new String("NOW()"); }
            ht.put("systemdate", systemdate);

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid( ((String)ht.get("session_sessionid"))  );   
            
            if (regentity == null) { throw new Exception("empty_parameter"); }
            Hashtable reght = new Hashtable();
            reght.putAll(ht);
            reght.put("entity", regentity);
            reght.put("idc", idc_name);
            reght.put("dictlang", ht.get("lang"));    
            
            
            /*********************find booknumber for same name:start**********/
                Hashtable res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_booknumber_getsamename, reght) );
                if ( (res!=null) && (res.get("id")!=null) ) {
                         throw new Exception("msg_name_exist");
                }
            /********************find booknumber for same name:end************/            
            
            /**********insert registry item:start**********/
            long ret=SQLE.executeInsert( dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) "
                    + "SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,"
                    + "'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP "
                    + "FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght));
            if ( ret == -1) {throw new Exception("msg_dbopfailed"); }
            out_newid = String.valueOf(ret);
            ht.put("id_reg", out_newid);
            /********insert registry item:end***********/
            
            
            /*********if number value exists, find allredy exists is there booknumbergroup or booknumber with same number:start****/
            
            if (((String)ht.get("number")).trim().length()>0) {
                res = SQLE.executeQuery_row( dbl_sqltxt.decoder(sqltxt_booknumbergroup_check, ht) );
                if ( (res!=null) && (res.get("id")!=null) ) {
                         throw new Exception("msg_number_exist");
                }
            }    
            /*********find booknumbergroup or booknumber with same number:end******/  
            
            
            //kezdődhet a booknumberid és a parentbnid meghatározása
            Hashtable parentht=new Hashtable();
            storeSessionParam(ht,parentht);
            parentht.put("sid", ht.get("groupid"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdatabooknumbergroup,parentht));
            if ( (res!=null) && (res.get("number")!=null) && (res.get("idc")!=null) )
            {
                // item exist ?
            } else {//item does not exist >> insert error
                throw new Exception("msg_dbopfailed");
            }
            String vec_tmp_id_parent = (String)res.get("id");
            String vec_tmp_sid_parent = (String)res.get("sid");
            String vec_tmp_number = (String)res.get("number");
            String vec_tmp_idc = (String)res.get("idc");
            String number= (String)ht.get("number");

            ht.put("id_parent", vec_tmp_id_parent);

            if ( ( (number.trim().compareTo("")!=0)|| (vec_tmp_number.trim().compareTo("")!=0) )
            && (number.startsWith(vec_tmp_number)==false) ) {
                    throw new Exception("msg_accountnumberdeniedjn");
            }  
            /*************find idc for last item:start************/
                String lastchildidc=null;
                parentht.put("sid_p", ht.get("groupid"));
                res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_booknumbergroup_getidc_forlastitem,parentht));
                if ( (res!=null) && (res.get("idc")!=null) ) {
                    lastchildidc=(String)res.get("idc");
                } 
            /*************find idc for last item:end************/
            
            
            /**************set idc:start*************/
                String idc=nextidcforjobnumber(vec_tmp_idc, lastchildidc);
                ht.put("idc", idc);
            /**************set idc:end***************/

            
            ht.put("groupsid", vec_tmp_sid_parent);
            ht.put("groupid", vec_tmp_id_parent);
            ret=SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newbooknumber, ht));
            if (ret==-1) { throw new Exception("msg_dbopfailed"); }
            out_newid=String.valueOf(ret);
            qr.addElement("newid", out_newid);                      
            c.commit();
        } catch (Exception e) {
            sc.log("newbooknumber error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {
            }
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
        }
        
        return qr;
    }//newbooknumber
}
