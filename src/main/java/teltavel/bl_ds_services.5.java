package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services {
    static prov_Logger sc;
    
    public QueryResponse setFormFieldPermissions(Connection c, Hashtable ht) throws Exception {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("field_ht") == null)
                throw new Exception("empty_parameter");
            Hashtable field_ht = (Hashtable)ht.get("field_ht");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable fieldname_ht = SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT N AS name,CAST(ID AS VARCHAR) AS ID FROM {session_schema}.DS_FLD WHERE IV=1 AND ID_FRM={id_form}", ht), 1, 2);
            c.setAutoCommit(false);
            if (fieldname_ht == null)
                throw new Exception("msg_dbop_failed");
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.DS_FFVP WHERE ID_FRM = {id_form} AND ID_DSR = {id_role}", ht));
            if (ret < 0L)
                throw new Exception("msg_dbop_failed");
            Enumeration keys = field_ht.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                Short value = new Short(field_ht.get(key).toString());
                String id_field = (String)fieldname_ht.get(key);
                ht.put("id_field", id_field);
                ht.put("vperm", value.toString());
                // a permission of 0 is not stored
                if (value.toString().compareTo("0") == 0)
                    continue;
                ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_FFVP (ID, ID_FRM, ID_FLD, ID_DSR, VPERM, ED, MD, ID_U, ID_UM, IV) VALUES (GEN_ID({session_schema}.S_P_FFVP), {id_form}, {id_field}, {id_role}, {vperm},TO_TIMESTAMP('{systemdate}', '{timeformat}'), TO_TIMESTAMP('{systemdate}', '{timeformat}'), {session_userid}, {session_userid}, 1)", ht));
                if (ret < 0L)
                    throw new Exception("msg_dbop_failed");
            } 
            c.commit();
        } catch (Exception ex) {
            try {
                c.rollback();
            } catch (SQLException e) {}
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse getdeflaw(Connection c, Hashtable ht) throws Exception {
        QueryResponse qr = new QueryResponse();
        String deflaw = "4";
        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(VPERM AS VARCHAR) AS deflaw FROM {session_schema}.DS_DVP WHERE ID_FRM = {id_form} AND ID_DSR={id_role} AND IV=1", ht));
            if (rs == null)
                throw new Exception("msg_dbop_failed");
            if (rs.next())
                deflaw = rs.getString(1); 
            qr.addElement("deflaw", deflaw);
        } catch (Exception ex) {
            qr.setSuccess(false);
            qr.setMsg(ex.getMessage());
            qr.setJavaMsg(ex.toString());
            qr.setStatus("4");
        } catch (Error err) {
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse getuserfindformlist(Connection c, Hashtable ht) {
        return get_table(c, ht, "SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,LN.{lang} AS  dsform_frm_formname FROM {session_schema}.DS_CAT I ,(SELECT  G.ID,G.ID_CAT,G.N,H.ID_DSR FROM {session_schema}.V_DS_FMAXVER G JOIN  {session_schema}.DS_DSRF H ON G.ID = H.ID_FRM WHERE H.IV=1 ) E JOIN  {session_schema}.DS_LN LN ON E.N=LN.NAME AND LN.ID_FRM=E.ID JOIN (SELECT A.ID AS  ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.DS_DSR A JOIN  (SELECT  C.ID_DSR,D.TY FROM {session_schema}.DS_DSRORG C JOIN {session_schema}.ORG_OI D ON  C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND ID_USR={session_userid})B ON  A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY='0') OR (B.TY=1))) F ON  E.ID_DSR=F.ID_ROLE  WHERE E.ID_CAT=I.ID  ORDER BY 2,3", "dsform_frm_catname", new String[] { "session_userid" });
    }
    
    public QueryResponse getuserformlist(Connection c, Hashtable ht) {
        return get_table(c, ht, "SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,LN.{lang} AS  dsform_frm_formname FROM {session_schema}.DS_CAT I ,(SELECT  G.ID,G.ID_CAT,G.N,H.ID_DSR FROM {session_schema}.V_DS_FMAXVER G JOIN  {session_schema}.DS_DSRF H ON G.ID = H.ID_FRM WHERE H.IV=1 AND H.S=1) E JOIN  (SELECT A.ID AS ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.DS_DSR A  JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.DS_DSRORG C JOIN  {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND  ID_USR={session_userid})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND  A.TY='0') OR (B.TY=1))) F ON E.ID_DSR=F.ID_ROLE JOIN {session_schema}.DS_LN LN ON  LN.NAME=E.N WHERE E.ID_CAT=I.ID ORDER BY 2,3", "dsform_frm_catname", new String[] { "session_userid" });
    }
    
    public QueryResponse getformcombo(Connection c, Hashtable ht) {
        return bl_law_mainservices.combo_list(c, ht, "SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,LN.{lang} AS dsform_frm_formname FROM {session_schema}.V_DS_FMAXVER E JOIN {session_schema}.DS_LN LN ON LN.NAME=E.N ORDER BY 2", new String[0], null);
    }
    
    public QueryResponse getmainfield(Connection c, Hashtable ht) {
        return bl_law_mainservices.combo_list(c, ht, "SELECT DISTINCT CAST(F.ID AS VARCHAR) AS ID,LN.{lang} AS dsform_frm_formname FROM {session_schema}.DS_MF MF JOIN {session_schema}.DS_LN LN ON LN.NAME=MF.N_FLD AND MF.ID_FRM={id_form} AND LN.ID_FRM={id_form} AND MF.IV=1 JOIN {session_schema}.DS_FLD F ON F.N=MF.N_FLD AND MF.IV=1 AND MF.ID_FRM={id_form} AND F.ID_FRM={id_form} ORDER BY 1", new String[0], null);
    }
    
    public QueryResponse formlist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        DefaultTableModel out_user_dtm = null;
        try {
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            out_user_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT DISTINCT CAST(A.ID AS VARCHAR) AS ID, LN.{lang} AS TITLE, A.VR AS CAT_FRM_VER_TITLE, B.N AS CAT_FRM_CAT_TITLE, A.CMT AS CAT_FRM_NOTE_TITLE, to_char(A.MD,'{timeformat}') AS TAG0 FROM {session_schema}.DS_F A JOIN {session_schema}.DS_CAT B ON A.ID_CAT = B.ID JOIN {session_schema}.DS_LN LN ON LN.NAME=A.N AND LN.ID_FRM=A.ID  WHERE A.IV = 1 ", ht), "CAT_FRM_FORM_TITLE");
            qr.addElement("dtm", out_user_dtm);
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse catlist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        DefaultTableModel out_user_dtm = null;
        try {
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            out_user_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS CAT_FRM_NOTE_TITLE,to_char(MD,'{timeformat}') AS TAG0 FROM {session_schema}.DS_CAT A WHERE A.IV = 1 ORDER BY TITLE", ht), "CAT_FRM_CAT_TITLE");
            qr.addElement("dtm", out_user_dtm);
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse catformlist(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        DefaultTableModel out_user_dtm = null;
        try {
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            out_user_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID, A.N AS TITLE, A.VR AS CAT_FRM_VER_TITLE, A.CMT AS CAT_FRM_NOTE_TITLE FROM {session_schema}.DS_F A WHERE A.ID_CAT = {id_cat} AND A.IV = 1", ht), "CAT_FRM_CAT_TITLE");
            qr.addElement("dtm", out_user_dtm);
        } catch (Exception e) {
            sc.log("error", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse new_ds_category(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        String out_newid = null;
        String in_name = (String)ht.get("name");
        String in_note = (String)ht.get("note");
        try {
            if (in_name == null)
                throw new Exception("empty_parameter");
            if (in_note == null)
                ht.put("note", ""); 
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null)
                systemdate = new String("NOW"); 
            ht.put("systemdate", systemdate);
            c.setAutoCommit(false);
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            long ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_CAT (ID,N,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_CAT),'{name}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)", ht));
            if (ret != -1L) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            } 
            out_newid = String.valueOf(ret);
            qr.addElement("newid", out_newid);
            c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {}
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse mod_ds_category(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        String in_id = (String)ht.get("id");
        String in_name = (String)ht.get("name");
        String in_lastmd = (String)ht.get("lastmoddate");
        String in_note = (String)ht.get("note");
        try {
            if (in_name == null || in_id == null || in_lastmd == null || in_note == null)
                throw new Exception("empty_parameter"); 
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null)
                systemdate = new String("NOW"); 
            ht.put("systemdate", systemdate);
            c.setAutoCommit(false);
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            // the last modification date guards against concurrent edits
            int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_CAT SET N = '{name}',CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID = {id}", ht));
            if (ret > 0) {
                qr.setSuccess(true);
            } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
            } 
            c.commit();
        } catch (Exception e) {
            sc.log("error", e);
            try {
                c.rollback();
            } catch (SQLException e1) {}
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse catlistcombo(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        Hashtable out_user_ht = null;
        try {
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            out_user_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE FROM {session_schema}.DS_CAT A WHERE A.IV = 1", ht), null);
            qr.addElement("ht", out_user_ht);
        } catch (Exception e) {
            sc.log("catlistcombo error:", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse get_ds_form(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String id_form = (String)ht.get("id");
        dbl_sqlexecute SQLE = null;
        ResultSet rs = null;
        DefaultTableModel dtm = new DefaultTableModel();
        String prev_elem = null;
        String id_elem = null;
        String out_guide_html = null;
        Hashtable out_bev_ht = new Hashtable();
        Hashtable attribs_ht = new Hashtable();
        Hashtable elem_ht = null;
        try {
            if (id_form == null)
                throw new Exception("empty_parameter"); 
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate == null)
                systemdate = new String("NOW"); 
            ht.put("systemdate", systemdate);
            ht.put("id_form", id_form);
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(CONT AS VARCHAR) AS content,TYPE AS type,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_T WHERE IV = 1 AND ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID = {id_form})", ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed"); 
            if (rs.next())
                out_guide_html = rs.getString("content"); 
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_FORM AS VARCHAR) AS id_form,CAST(ID_PARENT AS VARCHAR) AS id_parent,CAST(ID_ELEM AS VARCHAR) AS id_elem,TYPE AS node_type,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_MODEL WHERE IV = 1 AND ID_FORM = {id}", ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed"); 
            dtm.addColumn("id_parent");
            dtm.addColumn("id_elem");
            dtm.addColumn("type");
            while (rs.next()) {
                String[] row_a = new String[3];
                row_a[0] = rs.getString("id_parent");
                row_a[1] = rs.getString("id_elem");
                row_a[2] = rs.getString("node_type");
                dtm.addRow(row_a);
            } 
            rs.close();
            out_bev_ht.put("dtm", dtm);
            prev_elem = "";
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_FORM AS VARCHAR) AS id_form,CAST(ID_ELEM AS VARCHAR) AS id_elem,NAME AS name,VAL AS value,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_MODEL_ATTRIBS WHERE IV = 1 AND ID_FORM = {id}", ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed"); 
            // collect consecutive attribute rows of the same element into one table per element
            while (rs.next()) {
                id_elem = rs.getString("id_elem");
                if (id_elem.compareTo(prev_elem) != 0) {
                    if (elem_ht != null && prev_elem.compareTo("") != 0)
                        attribs_ht.put(prev_elem, elem_ht); 
                    elem_ht = new Hashtable();
                    elem_ht.put(rs.getString("name"), rs.getString("value"));
                } else {
                    elem_ht.put(rs.getString("name"), rs.getString("value"));
                } 
                prev_elem = id_elem;
            } 
            if (elem_ht != null && prev_elem.compareTo("") != 0)
                attribs_ht.put(prev_elem, elem_ht); 
            out_bev_ht.put("ht", attribs_ht);
            DefaultTableModel calc_dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT FID AS fid,EXP AS exp,TYPE AS calc_type FROM {session_schema}.DS_CALC WHERE IV = 1 AND ID_FORM = {id}", ht));
            if (calc_dtm != null)
                out_bev_ht.put("expressions", calc_dtm); 
            Hashtable langnames_ht = SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT NAME AS name,{lang} AS TITLE FROM {session_schema}.DS_LN WHERE IV = 1 AND ID_FRM = {id}", ht));
            out_bev_ht.put("labelht", langnames_ht);
            Object ret = SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT DISTINCT C FROM {session_schema}.DS_DSRF WHERE ID_DSR IN (SELECT ID FROM {session_schema}.v_dsudsr WHERE ID_USR={session_userid}) AND ID_FRM = {id_form}", ht));
            qr.addElement("fclosable", (ret == null) ? "0" : String.valueOf(ret));
            qr.addElement("bev_ht", out_bev_ht);
            qr.addElement("guide_html", out_guide_html);
        } catch (Exception e) {
            sc.log("get_ds_form error:", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
    
    public QueryResponse getdslanght(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        dbl_sqlexecute SQLE = null;
        try {
            SQLE = new dbl_sqlexecute(c);
            ht.put("id", ht.get("id_form"));
            Hashtable langnames_ht = SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT NAME AS name,{lang} AS TITLE FROM {session_schema}.DS_LN WHERE IV = 1 AND ID_FRM = {id}", ht));
            qr.addElement("labelht", langnames_ht);
        } catch (Exception e) {
            sc.log("get_ds_form error:", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        } 
        return qr;
    }
}
