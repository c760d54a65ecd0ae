package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;

import utilities.QueryResponse;
import utilities.prov_Logger;

// Data-store service methods for form and role lookups, attach/detach operations
// and role create, modify and list actions.
public class bl_ds_services
{
    static prov_Logger sc;

    public QueryResponse ds_getlastuser(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            String tablename = (String) SQLE.executeQuery_value(
                    dbl_sqltxt.decoder(
                        "SELECT TN AS tablename FROM {session_schema}.DS_F WHERE ID={id_form}",
                        ht));

            if (tablename == null) {
                throw new Exception("msg_dbop_failed");
            }

            ht.put("tablename", tablename);

            Object ret = (Object) SQLE.executeQuery_value(
                    dbl_sqltxt.decoder(
                        "SELECT A.FN || ' ( ' || B.N || ' )' " +
                        "FROM (SELECT * FROM {session_schema}.LAW_U " +
                        "WHERE ID = (SELECT ID_UM " +
                        "FROM {session_schema}.{tablename} WHERE ID={dsid})) A " +
                        "LEFT JOIN (SELECT AA.ID_USR,BB.N FROM " +
                        "{session_schema}.ORG_OI AA JOIN {session_schema}.ORG_O BB ON AA.ID_O=BB.ID WHERE AA.IV=1 AND BB.IV=1) B " +
                        "ON  A.ID=B.ID_USR", ht));

            qr.addElement("lastuserinfo", (ret == null) ? "" : ret);
        } catch (Exception e) {
            sc.log("ds_getlastuser error:", e);
            qr.setJavaMsg((e.getMessage() == null) ? e.toString()
                                                   : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse getFormFieldPermissions(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            dbl_sqlexecute exec = new dbl_sqlexecute(c);

            Hashtable ht_fldvperms = exec.executeQuery_ht(dbl_sqltxt.decoder(
                        "SELECT x.id_fl as id_fl, CAST(max(x.vperm) AS VARCHAR) AS vperm FROM ((" +
                        "SELECT F.N AS id_fl,p.vperm " +
                        "FROM ( SELECT pp.id_fld, pp.id_dsr, pp.vperm " +
                        "FROM {session_schema}.DS_FFVP pp " +
                        "WHERE pp.vperm<>0 " +
                        "AND pp.id_frm = {id_form}  " +
                        "AND pp.IV=1 " +
                        "AND pp.id_dsr IN (SELECT ID FROM {session_schema}.v_dsudsr WHERE ID_USR={session_userid})) p " +
                        "JOIN {session_schema}.DS_FLD F ON F.ID=p.ID_FLD " +
                        ")" +
                        " UNION" +
                        " (SELECT ff.N AS id_fld, pp.vperm " +
                        "FROM (SELECT ID,ID_FRM,N FROM {session_schema}.DS_FLD WHERE IV=1 " +
                        "AND ID_FRM={id_form} " +
                        "AND ID NOT IN " +
                            "(SELECT pp.id_fld FROM {session_schema}.DS_FFVP pp " +
                            "WHERE pp.vperm<>0 " +
                            "AND pp.id_frm = {id_form} " +
                            "AND pp.IV=1 " +
                            "AND pp.id_dsr IN " +
                                "(SELECT ID FROM {session_schema}.v_dsudsr " +
                                "WHERE ID_USR={session_userid})" +
                                ")) ff " +
                        "JOIN (SELECT ID_DSR ,VPERM,ID_FRM FROM {session_schema}.DS_DVP " +
                            "WHERE IV=1 " +
                            "AND ID_FRM={id_form} " +
                            "AND ID_DSR IN (SELECT ID FROM {session_schema}.v_dsudsr " +
                            "WHERE ID_USR={session_userid}" +
                            ")) pp ON ff.ID_FRM=pp.ID_FRM" +
                        ")) x " +
                        "GROUP BY 1", ht), 1, 2);

            qr.addElement("ht", ht_fldvperms);
        } catch (Exception ex) {
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (java.lang.Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse dsrform_list(Connection c, Hashtable ht)
    {
        
        if(ht.get("id_role")!=null&&ht.get("id_role").toString().compareTo("-1")==0)

return this.get_table(c, ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID, C.{lang} AS TITLE,B.N AS pform_frm_cat,CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  from {session_schema} .DS_F A "
                        + "JOIN {session_schema}.DS_CAT B ON A.ID_CAT=B.ID AND A.IV=1 "
                        + "JOIN {session_schema}.DS_LN C ON C.NAME=A.N AND A.ID=-1 AND C.ID_FRM=A.ID",
                "dsrole_frm_form", new String[] { "id_role" });

        return this.get_table(c, ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID, C.{lang} AS TITLE,B.N AS pform_frm_cat,CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  from {session_schema} .V_DS_FMAXVER A "
                        + "JOIN {session_schema}.DS_CAT B ON A.ID_CAT=B.ID "
                        + "JOIN {session_schema}.DS_LN C ON C.NAME=A.N AND C.ID_FRM=A.ID WHERE A.ID IN (SELECT ID_FRM FROM {session_schema}.DS_DSRF WHERE IV=1 AND ID_DSR={id_role})",
                "dsrole_frm_form", new String[] { "id_role" });
    }

    public QueryResponse dsrotherform_list(Connection c, Hashtable ht)
    {
        
        if(ht.get("id_role")!=null&&ht.get("id_role").toString().compareTo("-1")==0)

return this.get_table(c, ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID, C.{lang} AS TITLE,B.N AS pform_frm_cat,CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  from {session_schema} .DS_F A "
                        + "JOIN {session_schema}.DS_CAT B ON A.ID_CAT=B.ID AND A.IV=1 "
                        + "JOIN {session_schema}.DS_LN C ON C.NAME=A.N AND A.ID=-1 AND C.ID_FRM=A.ID",
                "dsrole_frm_otherform", new String[] { "id_role" });


        return this.get_table(c, ht,
                "SELECT CAST(A.ID AS VARCHAR) AS ID, C.{lang} AS TITLE,B.N AS pform_frm_cat,CAST(A.VR AS VARCHAR) AS pform_frm_version,A.CMT AS msg_note_hdr  from {session_schema} .V_DS_FMAXVER A "
                        + "JOIN {session_schema}.DS_CAT B ON A.ID_CAT=B.ID "
                        + "JOIN {session_schema}.DS_LN C ON C.NAME=A.N AND C.ID_FRM=A.ID WHERE A.ID NOT IN (SELECT ID_FRM FROM {session_schema}.DS_DSRF WHERE IV=1 AND ID_DSR={id_role})",
                "dsrole_frm_otherform", new String[] { "id_role" });
    }

    public QueryResponse formattachtodsr(Connection c, Hashtable ht)
    {
        return this.attachdetach(c, ht,
                "INSERT INTO {session_schema}.DS_DSRF (ID,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_FRM,ID_DSR) VALUES "
                        +
                        "(GEN_ID({session_schema}.S_DS_DSRF),to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id},{id_role})",
                null, new String[] { "ids", "id_role" });
    }

    public QueryResponse formdeatachfromdsr(Connection c, Hashtable ht)
    {
        return this.attachdetach(
                c,
                ht,
                null,
                "UPDATE {session_schema}.DS_DSRF SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
                        + "WHERE IV = 1 AND ID_FRM = {id} AND ID_DSR={id_role}",
                new String[] { "ids", "id_role" });
    }

    // Runs the update and/or insert statement once per id in "ids"; a failed update rolls back and stops.
    public QueryResponse attachdetach(Connection c, Hashtable ht,
        String sqltxt_new, String sqltxt_upd, String[] par)
    {
        QueryResponse qr = new QueryResponse();

        String[] in_ids = (String[]) (String[]) ht.get("ids");
        long ret = -1;

        try {
            /*********** check parameters if any ****************************/
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                }
            }

            DateTimeUtility.getSysTime((String) ht.get("lang"));
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            for (int i = 0; (i < in_ids.length) && (in_ids[i] != null); i++) {
                ht.put("id", in_ids[i]);

                if (sqltxt_upd != null) {
                    ret = (long) SQLE.executeUpdate(dbl_sqltxt.decoder(
                                sqltxt_upd, ht));

                    if (ret > 0) {
                        qr.setSuccess(true);
                    } else {
                        qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();

                        return qr;
                    }
                }

                if (sqltxt_new != null) {
                    ret = (long) SQLE.executeInsert(dbl_sqltxt.decoder(
                                sqltxt_new, ht));

                    if (ret != -1) {
                        qr.setSuccess(true);
                    } else {
                        qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                    }
                }
            }

            c.commit();
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (SQLException e1) {
            }

            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse setstart(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int retint = SQLE.executeUpdate(dbl_sqltxt.decoder(
                        "UPDATE {session_schema}.DS_DSRF SET S ={startable}, " +
                        "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} " +
                        "WHERE IV = 1 AND ID_FRM = {id} AND ID_DSR={id_role}", ht));

            if (retint > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            c.commit();
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (SQLException e1) {
            }

            qr.setJavaMsg((e.getMessage() == null) ? e.toString()
                                                   : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse setclosable(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            int retint = SQLE.executeUpdate(dbl_sqltxt.decoder(
                        "UPDATE {session_schema}.DS_DSRF SET C ={closeable}, " +
                        "MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} " +
                        "WHERE IV = 1 AND ID_FRM = {id} AND ID_DSR={id_role}", ht));

            if (retint > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            c.commit();
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (SQLException e1) {
            }

            qr.setJavaMsg((e.getMessage() == null) ? e.toString()
                                                   : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }


    /************************************************************************
     * DS Role
     ***********************************************************************/
    public QueryResponse dsrolelist(Connection c, Hashtable ht)
    {
        ht.putAll(bl_org_services.getlanglist(c, ht, "dsrole_frm_type%"));

        return this.get_table(c, ht,
                "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr, "+
                " to_char(MD,'{timeformat}') AS TAG0 FROM {session_schema}.DS_DSR " +
                "WHERE IV = 1", "dsrole_frm_role", new String[] {  });
    }

    public QueryResponse new_ds_dsrole(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        long ret = -1;
        String out_newid = null;
        String in_name = (String) ht.get("name");
        String in_note = (String) ht.get("note");
        String in_type = (String) ht.get("type");

        try {
            if (in_name == null) {
                throw new Exception("empty_parameter");
            }

            if (in_note == null) {
                ht.put("note", "");
            }

            if (in_type == null) {
                ht.put("type", "0");
            }

            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ret = (long) SQLE.executeInsert(dbl_sqltxt.decoder(
                        "INSERT INTO {session_schema}.DS_DSR " +
                        "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,N,TY) VALUES " +
                        "(GEN_ID({session_schema}.S_DS_DSR),'{note}',to_timestamp('{systemdate}','{timeformat}')," +
                        "to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,'{name}',{type})",
                        ht));

            if (ret != -1) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);
            c.commit();
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (SQLException e1) {
            }

            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    public QueryResponse mod_ds_dsrole(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        long ret = -1;
        String in_id = (String) ht.get("id");
        String in_name = (String) ht.get("name");
        String in_lastmd = (String) ht.get("lastmoddate");
        String in_note = (String) ht.get("note");

        try {
            if ((in_name == null) || (in_id == null) || (in_lastmd == null)||(in_note==null)) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            ret = (long) SQLE.executeUpdate(dbl_sqltxt.decoder(
                        "UPDATE {session_schema}.DS_DSR SET CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),"
                                +
                        "ID_UM = {session_userid},N = '{name}',TY = {type} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}",
                        ht));

            if (ret > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            }

            c.commit();
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (SQLException e1) {
            }

            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

  /************************************************************************
   * DS ROLE vs. ORG conjunction
   ***********************************************************************/
  public QueryResponse dsrorglist(Connection c, Hashtable ht) {
    ht.putAll(bl_org_services.getlanglist(c, ht, "dsrole_frm_type%"));

    
    if(ht.get("id_org")!=null&&ht.get("id_org").toString().compareTo("-1")==0)

        return this.get_table(c, ht,
                "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM "+
                " {session_schema}.DS_DSR WHERE IV = 1 AND ID=-1",
                "dsrorg_frm_role", new String[] {"id_org"});

    return this.get_table(c, ht,
            "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM "+
            " {session_schema}.DS_DSR"+
            " WHERE IV = 1 AND ID IN (SELECT ID_DSR FROM  {session_schema}.DS_DSRORG WHERE ID_ORG={id_org} AND IV=1)",
            "dsrorg_frm_role", new String[] {"id_org"});
  }

  public QueryResponse dsrorgotherlist(Connection c, Hashtable ht) {
    ht.putAll(bl_org_services.getlanglist(c, ht, "dsrole_frm_type%"));

    
    if(ht.get("id_org")!=null&&ht.get("id_org").toString().compareTo("-1")==0)

        return this.get_table(c, ht,
                "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM "+
                " {session_schema}.DS_DSR WHERE IV = 1 AND ID=-1",
                "dsrorg_frm_otherrole", new String[] {"id_org"});


    return this.get_table(c, ht,
            "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM "+
            " {session_schema}.DS_DSR"+
            " WHERE IV = 1 AND ID NOT IN (SELECT ID_DSR FROM  {session_schema}.DS_DSRORG WHERE ID_ORG={id_org} AND IV=1)",
            "dsrorg_frm_otherrole", new String[] {"id_org"});
  }

  public QueryResponse dsrattachtoorg(Connection c, Hashtable ht) {
    return this.attachdetach(c, ht,
            "INSERT INTO {session_schema}.DS_DSRORG (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DSR,ID_ORG) VALUES "
                    +
                    "(GEN_ID({session_schema}.S_DS_DSRORG),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id},{id_org})",
            null, new String[] { "ids", "id_org"});
  }

  public QueryResponse dsrdetachfromorg(Connection c, Hashtable ht) {
    return this.attachdetach(
            c,
            ht,
            null,
            "UPDATE {session_schema}.DS_DSRORG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
                    + "WHERE IV = 1 AND ID_DSR = {id} AND ID_ORG={id_org}",
            new String[] { "ids", "id_org"});
  }
}
