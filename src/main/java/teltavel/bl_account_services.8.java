package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_account_services {


    static prov_Logger sc;

    /**
     Új feladatszámcsoport elkészítése
    */
    public QueryResponse newjobnumbergroup(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        String[] pars = {"groupid", "name", "note", "number"};
        String idc_name = "jobnumbername";
        String regentity = "jobnumber";

        String out_newid = "-1";

        String sqltxt = "INSERT INTO {session_schema}.ACC_JNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_ACC_JNG),{sid_parent},{id_parent},GEN_ID({session_schema}.S_ACC_JNG),'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
        String sqltxt2 = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
        String sqltxt3 = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
        String sqltxt4 = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG WHERE SID_P = {sid})";


        try {
            if (pars==null) throw new Exception("empty_parameter");
            int len = pars.length;
            for (int i = 0; i< len; i++)
                if (ht.get(pars[i])==null) throw new Exception("empty_parameter");

            String systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);


            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            if (regentity==null) throw new Exception("empty_parameter");

            Hashtable reght = new Hashtable();
            reght.putAll(ht);
            reght.put("entity", regentity);
            reght.put("idc", idc_name);
            reght.put("dictlang",ht.get("lang"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(
                    "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')",reght));
            if (res!=null && res.get("id")!=null)
                throw new Exception("msg_name_exist");


            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'", reght));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            ht.put("id_reg",out_newid);

            ht.put("sid_parent",ht.get("groupid"));

            if (((String) ht.get("number")).length() > 0) {
                res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt2,ht));
                if (res!=null && res.get("id")!=null)
                    throw new Exception("msg_number_exist");
            }

            Hashtable parentht = new Hashtable();
            storeSessionParam(ht,parentht);
            parentht.put("sid", ht.get("groupid"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt3,parentht));
            if (res==null || res.get("number")==null || res.get("idc")==null)
                throw new Exception("msg_dbopfailed");
            String parentid = (String) res.get("id");
            String parentnumber = (String) res.get("number");
            String parentidc = (String) res.get("idc");

            String number = (String) ht.get("number");
            ht.put("id_parent",parentid);
            if ((number.trim().compareTo("")!=0 || parentnumber.trim().compareTo("")!=0) && !number.startsWith(parentnumber))
                throw new Exception ("msg_accountnumberdeniedjn");

            String lastchildidc = null;
            parentht.put("sid_p",ht.get("groupid"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt4,parentht));
            if (res!=null && res.get("idc") != null)
                lastchildidc = (String) res.get("idc");
            String idc = nextidcforjobnumber(parentidc, lastchildidc);
            ht.put("idc", idc);

            ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);

            c.commit();

        }
        catch(Exception e) {
            sc.log("newjobnumbergroup error", e);
            try {
                c.rollback();
            }
            catch(SQLException e1) {}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        }


        return qr;
    }

    private String nextidcforjobnumber(String parentidc, String lastchildidc) {
        char nextchar = '0';
        StringBuffer sb = new StringBuffer(parentidc);

        sc.log("parentidc=" + parentidc + " lastchildidc=" + lastchildidc);
        if (lastchildidc == null || lastchildidc.trim().compareTo("") == 0)
            return (sb.append(nextchar)).toString();

        try {
            nextchar = lastchildidc.charAt(lastchildidc.length()-1);
            nextchar++;
        }
        catch (Exception e) {}
        sc.log("nextchar=" + nextchar + "|");
        return (sb.append(nextchar)).toString();
    }

    /**
     Feladatszámcsoport módosítása
    */
    public QueryResponse modjobnumbergroup(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        String[] pars = {"groupid","name","note","number"};
        String idc_name = "jobnumbername";
        String regentity = "jobnumber";

        String out_newid = "-1";

        // új csoport létrehozása
        String sqltxt_newjobnumbergroup = "INSERT INTO {session_schema}.ACC_JNG (ID,SID_P,ID_P,SID,IDC,NR,ID_REG,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) SELECT GEN_ID({session_schema}.S_ACC_JNG),SID_P,ID_P,SID,'{idc}','{number}',{id_reg},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1 FROM {session_schema}.ACC_JNG WHERE SID={sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG WHERE SID={sid})";
        String sqltxt_jobnumbergroup_check = "(SELECT ID FROM {session_schema}.ACC_JNG WHERE TRIM(NR)=TRIM('{number}') AND IV=1) UNION (SELECT ID FROM {session_schema}.ACC_JN WHERE TRIM(NR)=TRIM('{number}') AND IV=1)";
        String sqltxt_getdata_jobnumbergroup = "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(A.SID AS VARCHAR) AS sid,A.IDC AS idc,A.NR AS number,CAST(A.ID_REG AS VARCHAR) AS id_reg,A.CMT AS note,to_char(A.MD,'{timeformat}') AS MD,B.{lang} AS name FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND B.ID_DIC=52 AND A.IV = 1 AND A.SID = {sid}";
        String sqltxt_getsamename_jobnumbergroup = "(SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JNG A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}') UNION (SELECT CAST(A.ID AS VARCHAR) AS id,B.{lang} AS NAME FROM {session_schema}.ACC_JN A JOIN {session_schema}.ALL_REG B ON A.ID_REG=B.ID AND A.IV=1 AND B.{lang}='{name}')";
        String sqltxt_jobnumbergroup_updatepartnersid = "UPDATE {session_schema}.ACC_JNG SET ID_P={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_P = {sid}";
        String sqltxt_asqltxt_jobnumber_updategroupsid = "UPDATE {session_schema}.ACC_JN SET ID_G={newid}, MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND SID_G = {sid}";
        String sqltxt4 = "SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JNG WHERE SID_P = {sid} AND ID IN (SELECT MAX(ID) FROM {session_schema}.ACC_JNG WHERE SID_P = {sid})";


        try {
            if (pars==null) throw new Exception("empty_parameter");
            int len = pars.length;
            for (int i = 0; i< len; i++)
                if (ht.get(pars[i])==null) throw new Exception("empty_parameter");

            ht.put("sid",ht.get("groupid"));
            ht.put("lastmoddate",ht.get("group_lastmd"));

            String systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);


            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            if (regentity==null) throw new Exception("empty_parameter");

            Hashtable origdataht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumbergroup,ht));
            if (origdataht == null || origdataht.get("number") == null  || origdataht.get("idc")==null)
                throw new Exception ("msg_dbopfailed");
            if (((String) origdataht.get("name")).trim().compareTo((String) ht.get("name"))==0 &&
                ((String) origdataht.get("note")).trim().compareTo((String) ht.get("note"))==0 &&
                ((String) origdataht.get("number")).trim().compareTo((String) ht.get("number"))==0)
                return qr;

            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_JNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");

            Hashtable reght = new Hashtable();
            reght.putAll(ht);
            reght.put("entity", regentity);
            reght.put("idc", idc_name);
            reght.put("dictlang",ht.get("lang"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getsamename_jobnumbergroup,reght));
            if (res!=null && res.get("id")!=null)
                throw new Exception("msg_name_exist");


            ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.ALL_REG (ID,ID_DIC,HUN,ENG,GER,UKR,ROM,SLK,IDC,ED,MD,ID_U,ID_UM,IV,IP) SELECT GEN_ID({session_schema}.S_ALL_REG) AS ID,ID AS ID_DIC,'{name}' AS HUN,'{name}' AS ENG,'{name}' AS GER,'{name}' AS UKR,'{name}' AS ROM,'{name}' AS SLK,'GEN_ID({session_schema}.S_ALL_REG){entity}' AS IDC,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1 AS IV,1 AS IP FROM {session_schema}.ALL_DIC WHERE IDC='{idc}'",reght));
            if (ret == -1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            ht.put("id_reg",out_newid);

            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_check,ht));
            if (res != null && res.get("id")!=null)
                throw new Exception("msg_number_exist");

            Hashtable parentht = new Hashtable();
            storeSessionParam(ht,parentht);
            parentht.put("sid", origdataht.get("sid_parent"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt_getdata_jobnumbergroup,parentht));
            if (res == null || res.get("number") == null || res.get("idc") == null)
                throw new Exception ("msg_dbopfailed");
            String parentsid = (String) res.get("sid");
            String parentnumber = (String) res.get("number");
            String parentidc = (String) res.get("idc");

            String number = (String) ht.get("number");
            if ((number.trim().compareTo("")!=0 || parentnumber.trim().compareTo("")!=0) && !number.startsWith(parentnumber))
                throw new Exception ("msg_accountnumberdeniedjn");


            String lastchildidc = null;
            parentht.put("sid_p",ht.get("groupid"));
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt4,parentht));
            if (res!=null && res.get("idc") != null)
                lastchildidc = (String) res.get("idc");
            String idc = nextidcforjobnumber(parentidc, lastchildidc);
            ht.put("idc", idc);

            ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt_newjobnumbergroup,ht));
            if (ret==-1) throw new Exception("msg_dbopfailed");
            out_newid = String.valueOf(ret);
            ht.put("newid", out_newid);
            qr.addElement("newid", out_newid);

            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_jobnumbergroup_updatepartnersid, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt_asqltxt_jobnumber_updategroupsid, ht));
            if (ret<0) throw new Exception("msg_dbopfailed");

            c.commit();


        }
        catch(Exception e) {
            sc.log("modjobnumbergroup error", e);
            try {
                c.rollback();
            }
            catch(SQLException e1) {}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        }

        return qr;
    }


    /**
     Feladatszámcsoport érvénytelenítése
    */
    public QueryResponse invalidatejobnumbergroup(Connection c, Hashtable ht) {

        QueryResponse qr = new QueryResponse();

        String[] pars = {"groupid","group_lastmd"};

        try {
            if (pars==null) throw new Exception("empty_parameter");
            for (int i = 0; i<pars.length; i++)
                if (ht.get(pars[i])==null) throw new Exception("empty_parameter");

            String systemdate = getsysdate((String) ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);

            ht.put("sid",ht.get("groupid"));
            ht.put("lastmoddate",ht.get("group_lastmd"));

            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            Hashtable res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(SID_P AS VARCHAR) AS sid_parent,CAST(ID_P AS VARCHAR) AS id_parent,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JNG WHERE IV = 1 AND SID_P = {sid}",ht));
            if (res != null && res.get("id") != null)
                throw new Exception("msg_accountjnhaveg");
            res = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(SID AS VARCHAR) AS sid,IDC AS idc,NR AS number,CAST(ID_REG AS VARCHAR) AS id_reg,CMT AS note,to_char(MD,'{timeformat}') AS MD FROM {session_schema}.ACC_JN WHERE IV = 1 AND SID_G = {sid}",ht));
            if (res != null && res.get("id") != null)
                throw new Exception("msg_accountjnhavejn");


            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.ACC_JNG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND SID = {sid}",ht));
            if (ret <= 0) throw new Exception("msg_dbopfailed");
            c.commit();
        }
        catch(Exception e) {
            sc.log("invalidatejobnumbergroup error", e);
            try {c.rollback();}
            catch(SQLException e1) {}
            qr = new QueryResponse();
            qr.setStatus("4");
            qr.setSuccess(false);
            qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        }       
        
        return qr;
    }

}
