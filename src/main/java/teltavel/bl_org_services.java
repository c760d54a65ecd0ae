/*
 * Runs the organisation tree and user membership operations: SQL text templates with {key}
 * placeholders are passed, together with a Hashtable of request and session values, to
 * dbl_sqltxt.decoder and run through dbl_sqlexecute. Each public operation picks a template and a
 * list of required keys, then hands off to a shared helper: new_data and attachentity insert,
 * mod_data updates, and gethtdata, gettree, gettable and combo_list read. Most helpers return a
 * QueryResponse. Caught exceptions are reported with status "4", while a statement that changes
 * too few rows is reported as msg_dbopfailed with success false. The write helpers turn
 * auto-commit off and run their statements as one transaction, and several public wrappers switch
 * auto-commit back on in a finally block.
 */
package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

/**
 * Holds no per-instance state. All data travels in the Hashtable passed to each call, and the
 * methods also write into it (systemdate, entityid, language texts), so a caller that reuses one
 * Hashtable sees those keys afterwards.
 */
public class bl_org_services {
    static prov_Logger sc = null;

    public bl_org_services() {
    	
    }

    public String getsysdate(String in_lang) {
       // The write helpers make the same call to fill the "systemdate" key; when it yields null
       // they fall back to the text NOW().
       return DateTimeUtility.getSysTime(in_lang);  
    }
    
	// Session paraméterei (session_userid,session_sessionid,lang,session_schema,newmoddate)
	private static void storeSessionParam(Hashtable par_params, Hashtable par_sqless_Params) {
		// Hashtable refuses null values, so a key that is present always has a value; the
		// containsKey checks keep absent keys out of the copy instead of letting put throw.
		if (par_params.containsKey("session_userid"))
			par_sqless_Params.put("session_userid", par_params.get("session_userid"));
		if (par_params.containsKey("session_sessionid"))
			par_sqless_Params.put("session_sessionid", par_params.get("session_sessionid"));
		if (par_params.containsKey("lang"))
			par_sqless_Params.put("lang", par_params.get("lang"));
		if (par_params.containsKey("session_schema"))
			par_sqless_Params.put("session_schema", par_params.get("session_schema"));
		if (par_params.containsKey("newmoddate"))
			par_sqless_Params.put("newmoddate", par_params.get("newmoddate"));
			
	}

    public QueryResponse org_attachuser(java.sql.Connection c,Hashtable ht){
       // ED and MD both get the same systemdate, TY starts at 0 (the non-boss type in the list
       // queries) and IV at 1, which marks the row as valid throughout this class.
       String sql_attach="INSERT INTO {session_schema}.ORG_OI (ID,ID_O,ID_USR,TY,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_ORG_OI),{groupid},{entityid},0,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
       // Closes every valid membership the user already has, so that after the insert only the new
       // row is valid for that user; attachentity runs it before the insert for each entityid.
       String sql_autoinvalid="UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_USR = {entityid}";
       // The finally block puts the connection back into auto-commit, because attachentity turns
       // it off and does not turn it back on.
       try {
           return attachentity(c,ht,sql_attach,sql_autoinvalid);
       } finally { org_autocommit(c); }
    }

    public QueryResponse org_deattachuser(java.sql.Connection c,Hashtable ht){
       // MD must still equal attr_lastmd, so a row changed by someone else since it was read
       // matches nothing. mod_data then sees 0 rows and reports msg_dbopfailed.
       String sql_deattach="UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID_USR = {attrid}";
       String[] needed = {"attr_lastmd","attrid"};
       return mod_data(c,ht,sql_deattach,null,null,needed);
    }


    public QueryResponse org_gettree(java.sql.Connection c,Hashtable ht){
       // The first SELECT builds the root from organisation 0 as node "0top" under parent "0".
       // Every other valid, non-IP=2 organisation becomes "C"+ID, and one whose parent is 0 hangs
       // under "0top". For example, ID 5 with ID_P 3 gives PID "C3" and ID "C5". TAG0 carries MD
       // for later optimistic checks, and rows sort by parent, title, then ID.
       String sql_tree="(SELECT CAST('0' AS VARCHAR) AS PID,CAST('0top' AS VARCHAR) AS ID,A.N AS TITLE,A.IC AS ICON_NAME,CAST('' AS VARCHAR) AS TAG0,CAST('' AS VARCHAR) AS TAG1 FROM {session_schema}.ORG_O A WHERE A.IV = 1 AND A.ID=0) UNION (SELECT CASE WHEN A.ID_P=0 THEN CAST('0top' AS VARCHAR) ELSE 'C'||CAST(A.ID_P AS VARCHAR)  END AS PID,'C'||CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.IC AS ICON_NAME,to_char(A.MD,'{timeformat}') AS TAG0,CAST(A.IP AS VARCHAR) AS TAG1 FROM {session_schema}.ORG_O A WHERE A.IV = 1 AND A.IP<>2 AND ID>0) ORDER BY 1,3,2";
       // gettree requires a groupid key even though this query has no {groupid} placeholder.
       return gettree(c,ht,sql_tree);
    }

    public QueryResponse org_getuserlist(java.sql.Connection c,Hashtable ht){
       // Adds the catalogue texts whose names match orgo_frm_usertype, such as
       // orgo_frm_usertype_boss, to ht so that the query below can place them in its CASE. On a
       // failed lookup nothing is added.
       ht.putAll(getlanglist(c,ht,"orgo_frm_usertype%"));
       // Lists the users with a valid membership in organisation groupid. TY=1 shows as boss, any
       // other value as a normal user, and TAG0 holds the membership MD to pass back as
       // attr_lastmd.
       String sql_users="SELECT CAST(B.ID AS VARCHAR) AS ID,B.N||' ('||B.FN||')' AS TITLE,A.N AS orgo_frm_name,A.CMT AS stkpartner_frm_note_hdr,CASE WHEN A.TY=1 THEN 'boss' ELSE 'user' END AS ICONNAME,CASE WHEN A.TY=1 THEN '{orgo_frm_usertype_boss}' ELSE '{orgo_frm_usertype_normal}' END AS orgo_frm_usertype,to_char(A.MD,'{timeformat}') AS TAG0,CAST('1' AS VARCHAR) AS TAG1 FROM {session_schema}.V_U B JOIN (SELECT D.ID_USR,C.N AS N,D.MD AS MD,D.TY AS TY,D.CMT AS CMT FROM {session_schema}.ORG_OI D JOIN {session_schema}.ORG_O C ON D.ID_O=C.ID WHERE d.IV=1 AND C.IV=1 AND C.ID={groupid}) A ON B.ID=A.ID_USR ORDER BY 2,1";
       return gettable(c,ht,sql_users, "orgo_frm_users_hdr");
    }

    public QueryResponse org_otheruserlist(java.sql.Connection c,Hashtable ht){
       ht.putAll(getlanglist(c,ht,"orgo_frm_usertype%"));
       // LEFT JOIN keeps users who belong to no organisation, with empty organisation columns. The
       // NOT IN drops only those already valid in groupid, so members of other organisations still
       // appear with their current organisation.
       String sql_users="SELECT CAST(B.ID AS VARCHAR) AS ID,B.N||' ('||B.FN||')' AS TITLE,A.N AS orgo_frm_name,A.CMT AS stkpartner_frm_note_hdr,CASE WHEN A.TY=1 THEN 'boss' ELSE 'user' END AS ICONNAME,CASE WHEN A.TY=1 THEN '{orgo_frm_usertype_boss}' ELSE '{orgo_frm_usertype_normal}' END AS orgo_frm_usertype,to_char(A.MD,'{timeformat}') AS TAG0 FROM {session_schema}.V_U B LEFT JOIN (SELECT D.ID_USR,C.N AS N,D.MD AS MD,D.TY AS TY,D.CMT AS CMT FROM {session_schema}.ORG_OI D JOIN {session_schema}.ORG_O C ON D.ID_O=C.ID WHERE d.IV=1 AND C.IV=1) A ON B.ID=A.ID_USR WHERE B.ID NOT IN (SELECT ID_USR FROM {session_schema}.ORG_OI WHERE IV=1 AND ID_O={groupid}) ORDER BY 2,1";
       return gettable(c,ht,sql_users,"orgo_frm_otherusers_hdr");
    }

    public static String getuserorg(java.sql.Connection c,Hashtable ht){
       // Returns the organisation ID of the user attrid as text, or "-1" when the query fails,
       // finds no row or the column is null. For example, a user with a valid row in ORG_OI whose
       // ID_O is 7 yields "7".
       String out_orgid=null;
       QueryResponse qr = null;
       String sql="SELECT CAST(A.ID AS VARCHAR) AS id, B.N||' ('||B.FN||')' AS name, CASE WHEN A.TY=1 THEN 'boss' ELSE 'user' END AS icon ,A.CMT AS note,CAST(A.TY AS VARCHAR) AS type, to_char(B.MD,'{timeformat}') AS attr_md,CAST(A.ID_O AS VARCHAR) AS orgo_frm_organization FROM {session_schema}.ORG_OI A JOIN {session_schema}.V_U B ON A.ID_USR=B.ID WHERE A.IV = 1 AND B.ID = {attrid}";
       String[] needed = {"attrid"};
       qr = gethtdata(c,ht,sql,needed,1);
       // Compares the status with "0", the value this code treats as a successful read.
       if (qr!=null && qr.getStatus().compareTo("0")==0){
          out_orgid = (String)qr.getHt().get("orgo_frm_organization");
          if (out_orgid == null)
              out_orgid="-1";
          return out_orgid;
       }
       else return "-1";
    }
    

    public QueryResponse org_getuserdata(java.sql.Connection c,Hashtable ht){
       String sql="SELECT CAST(A.ID AS VARCHAR) AS id, B.N||' ('||B.FN||')' AS name, CASE WHEN A.TY=1 THEN 'boss' ELSE 'user' END AS icon ,A.CMT AS note,CAST(A.TY AS VARCHAR) AS type, to_char(B.MD,'{timeformat}') AS attr_md,CAST(A.ID_O AS VARCHAR) AS orgo_frm_organization FROM {session_schema}.ORG_OI A JOIN {session_schema}.V_U B ON A.ID_USR=B.ID WHERE A.IV = 1 AND B.ID = {attrid}";
       String[] needed = {"attrid"};
       return gethtdata(c,ht,sql,needed,1);
    }


    public QueryResponse org_getorgdata(java.sql.Connection c,Hashtable ht){
       // comboid is the parent ID_P, the same key that new_org and mod_org write back as the
       // parent.
       String sql="SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,CMT AS note,CAST(ID_P AS VARCHAR) AS comboid,to_char(MD,'{timeformat}') AS group_lastmd FROM {session_schema}.ORG_O WHERE IV = 1 AND ID = {groupid}";
       String[] needed = {"groupid"};
       return gethtdata(c,ht,sql,needed,1);
    }

    public QueryResponse new_org(java.sql.Connection c,Hashtable ht){
       // The new organisation always starts public (IP 1) and valid; the {name}, {icon} and {note}
       // values are placed inside quotes in the statement.
       String sql="INSERT INTO {session_schema}.ORG_O (ID,ID_P,N,IC,IP,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_ORG_O),{comboid},'{name}','{icon}',1,'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
       String[] needed = {"name","note","icon"};
       return new_data(c,ht,sql,null, needed);
    }

    public QueryResponse mod_org(java.sql.Connection c,Hashtable ht){
       // Guarded by group_lastmd like the other updates: a stale timestamp changes no row and the
       // update is reported as failed.
       String sql="UPDATE {session_schema}.ORG_O SET N = '{name}',IC = '{icon}',CMT = '{note}',ID_P={comboid},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
       String[] needed = {"groupid","group_lastmd","name","note","icon"};
       return mod_data(c,ht,sql,null,null,needed);
    }
    
    

    
    public QueryResponse drop_org(java.sql.Connection c,Hashtable ht){
       QueryResponse qr = new QueryResponse();
       String out_newid=null;
       try {
            // systemdate is set here because the check query below runs before mod_data, although
            // mod_data sets it again.
            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
           ht.put("systemdate",systemdate);
           
           // The check runs in auto-commit; mod_data switches it off afterwards for the two
           // updates.
           c.setAutoCommit(true);
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String) ht.get("session_sessionid"));

           // Csak olyan szervezet törölhető, amelynek nincs alszervezete és tagja
           String sql = "(SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.ORG_O WHERE IV = 1 AND ID_P = {groupid}) UNION (SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.ORG_OI WHERE IV = 1 AND ID_O = {groupid})";
           // Any row from either part of the UNION, a valid child organisation or a valid member
           // row, is enough to refuse the drop.
           ResultSet rs =  SQLE.executeQuery(dbl_sqltxt.decoder(sql,ht));
           if (rs.next()){
               // The message key travels back through the catch below with status "4".
               throw new Exception("msg_dropdenied_orghaveitem");
           } 
       } catch(Exception e) {
            qr.setMsg(e.getMessage());
            qr.setStatus("4");
            qr.setSuccess(false);
            return qr;
        }
       
	   // The organisation update must change at least one row, so a stale group_lastmd stops the
	   // drop. The item update that follows may change none, because mod_data accepts 0 rows for
	   // its second statement.
	   String sql="UPDATE {session_schema}.ORG_O SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND MD=to_timestamp('{group_lastmd}','{timeformat}') AND ID = {groupid}";
	   String sql1="UPDATE {session_schema}.ORG_OI SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_O = {groupid}";
	   String[] needed = {"groupid","group_lastmd"};
	   return mod_data(c,ht,sql,sql1,null,needed);
    }


    public QueryResponse mod_useritem(java.sql.Connection c,Hashtable ht){
       // Changes the type (1 shows as boss) and the note of the user's valid membership, guarded
       // by attr_lastmd.
       String sql="UPDATE {session_schema}.ORG_OI SET TY = {type},CMT='{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{attr_lastmd}','{timeformat}') AND ID_USR = {attrid}";
       String[] needed = {"attrid","note","type"};
       return mod_data(c,ht,sql,null,null,needed);
    }



    public QueryResponse getparentcombo(java.sql.Connection c,Hashtable ht){
       // Excludes groupid itself from the parent choices so an organisation is not offered as its
       // own parent. The list is ordered by IP, then name.
       String sql = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,CMT AS note,CAST(ID_P AS VARCHAR) AS parentid,to_char(MD,'{timeformat}') AS group_lastmd FROM {session_schema}.ORG_O WHERE IV = 1 AND ID <> {groupid} ORDER BY IP,2";
       String[] needed = {"groupid"};
       return combo_list(c,ht,sql,needed);
    }
    
    public QueryResponse getorgcombo(java.sql.Connection c,Hashtable ht){
       String sql = "SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,CMT AS note,CAST(ID_P AS VARCHAR) AS parentid,to_char(MD,'{timeformat}') AS group_lastmd FROM {session_schema}.ORG_O WHERE IV = 1 ORDER BY IP,2";
       // combo_list still demands groupid, even though this query has no {groupid} placeholder.
       String[] needed = {"groupid"};
       return combo_list(c,ht,sql,needed);
    }

    public QueryResponse new_data(java.sql.Connection c,Hashtable ht,String sqltxt,String sqltxt1,String[] pars){
       QueryResponse qr = new QueryResponse();
       String out_newid=null;
       int i,len;
       long ret = 0;
       
       try {
	    // A null list and any null value in ht both fail with empty_parameter before any SQL runs.
	    if (pars == null) throw new Exception("empty_parameter");
	    len = pars.length;
	    for (i=0;i<len;i++)
		if (ht.get(pars[i])==null) throw new Exception("empty_parameter");

           String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
           if (systemdate==null) systemdate = new String("NOW()");
           ht.put("systemdate",systemdate);

	    // Auto-commit off makes the optional pre-statement and the insert one transaction,
	    // finished by the commit or rollback below.
	    c.setAutoCommit(false);
	    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	    SQLE.setSessionid((String) ht.get("session_sessionid"));

           
           
           // When given, sqltxt1 must change at least one row, or the whole call rolls back before
           // the insert.
           if (sqltxt1!=null){
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt1,ht));
               if (ret <= 0) {
                     qr.setMsg("msg_dbopfailed");
                     qr.setSuccess(false);
                     c.rollback();
                     return qr;
                }
               qr.setSuccess(true);
           }

           // executeInsert's result is read as the new key; -1 is treated as failure, and any
           // other value is returned under "newid".
           ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
           
           if (ret != -1) {
                qr.setSuccess(true);
                out_newid = String.valueOf(ret);
                qr.addElement("newid",out_newid);

           } else {
                qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
                c.rollback();
                return qr;
           }
           
           out_newid = String.valueOf(ret);
           
           // Commits only after both statements succeeded; exceptions are logged, reported with
           // status "4" and rolled back, and a failing rollback is ignored.
           c.commit();
        } catch(Exception e) {
            prov_Logger.log("newdata error:", e);
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e1) {}
        }
        return qr;
    }

    public QueryResponse mod_data(java.sql.Connection c,Hashtable ht,String sqltxt,String sqltxt1,String sqltxt2,String[] pars){
	QueryResponse qr = new QueryResponse();
        int ret = 0;
	int i,len;
	try {
	    // Any missing required key fails with empty_parameter followed by the key name, before the
	    // connection is touched.
	    if (pars == null) throw new Exception("empty_parameter");
	    len = pars.length;
	    for (i=0;i<len;i++)
		if (ht.get(pars[i])==null) throw new Exception("empty_parameter" + pars[i]);

	    // All up to three statements share one transaction. Auto-commit stays off on return, which
	    // the public wrappers undo in their finally blocks.
	    c.setAutoCommit(false);
	    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	    SQLE.setSessionid((String) ht.get("session_sessionid"));

            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
            ht.put("systemdate",systemdate);
           
           // The first statement must change at least one row. With the MD guards, 0 rows means
           // the record was changed or dropped since it was read, and everything rolls back.
           ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt,ht));
           if (ret <= 0) {
		qr.setMsg("msg_dbopfailed");
                qr.setSuccess(false);
		c.rollback();     
		return qr;
           }
           qr.setSuccess(true);
           
           // The second and third statements fail only on a negative count, so 0 rows is accepted;
           // drop_org relies on this for an organisation without items.
           if (sqltxt1 != null){
               ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt1,ht));
		if (ret < 0) {
		    qr.setMsg("msg_dbopfailed");
                    qr.setSuccess(false);
                    c.rollback();
                    return qr;
		}
                qr.setSuccess(true);
            }
          
            if (sqltxt2 != null) {
                ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt2,ht));
                if (ret < 0) {
                    qr.setMsg("msg_dbopfailed");
                    qr.setSuccess(false);
                    c.rollback();
                    return qr;
                }
                qr.setSuccess(true);
           }
            // Commit is reached only when every given statement passed its check.
            c.commit();
        } catch(Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e1){}
        }
        return qr;
    }
    
     public QueryResponse attachentity(java.sql.Connection c,Hashtable ht,String sqltxt,String sqltxt1) {
	QueryResponse qr = new QueryResponse();
	// entityids is expected as a String array under that key; any other type fails the cast here,
	// before the try.
	String[] in_entityids = (String[])ht.get("entityids");
        long ret = 0;
	int i;

        String in_groupid = (String)ht.get("groupid");

	try {
            // Both groupid and the id array must be present; an empty array passes, runs no
            // statement and commits.
            if (in_groupid==null)
		throw new Exception("empty_parameter");

	    if (in_entityids==null)
		throw new Exception("empty_parameter");

            String systemdate = DateTimeUtility.getSysTime((String)ht.get("lang"));
            if (systemdate==null) systemdate = new String("NOW()");
           ht.put("systemdate",systemdate);
           
           c.setAutoCommit(false);
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String) ht.get("session_sessionid"));

	    // Each id is put into ht as "entityid" before its statements are decoded, so the same
	    // templates serve every id in turn.
	    for (i=0;i<in_entityids.length;i++){
                // A null element ends the loop, so only the ids before it are attached.
                if (in_entityids[i]==null) break;
                ht.put("entityid",in_entityids[i]);
                // The optional sqltxt1 runs before the insert for the same id; 0 changed rows is
                // accepted, since a user may belong to no organisation yet.
                if (sqltxt1 != null){
                    ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt1,ht));
                    if (ret < 0) {
                        qr.setMsg("msg_dbopfailed");
                        qr.setSuccess(false);
                        c.rollback();
                        return qr;
                    }
                    qr.setSuccess(true);

                }
                // A -1 from the insert rolls back the ids already done in this call as well.
                ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt,ht));
                if (ret != -1) {
                    qr.setSuccess(true);
                } else {
                    qr.setMsg("msg_dbopfailed");
                    qr.setSuccess(false);
                    c.rollback();
                    return qr;
                }
            }
            // All ids are committed together or, on any failure, none of them.
            c.commit();
        } catch(Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
            try {
                c.rollback();
            } catch (Exception e1){}
        }
        return qr;
    }
    
    public static Hashtable getlanglist(java.sql.Connection c,Hashtable ht,String idc){
       String sql;
       Hashtable langht = new Hashtable();
       Hashtable out_ht = new Hashtable();
       // A separate Hashtable holds only the session keys and the search text, so the lookup does
       // not see or alter the caller's other keys.
       storeSessionParam(ht, langht);
       langht.put("lang",ht.get("lang"));
       langht.put("session_sessionid",ht.get("session_sessionid"));
       langht.put("search_name",idc);
       try {
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String) ht.get("session_sessionid"));
           // Takes the title in the {lang} column, or in HUN when that is null, for every
           // catalogue name containing search_name.
           sql = "SELECT name,CASE WHEN {lang} IS NULL THEN HUN ELSE {lang} END AS TITLE FROM {session_schema}.ALL_LN WHERE name LIKE '%{search_name}%' ORDER BY 1";
           Hashtable combo_ht = null;
           // Errors from the lookup are swallowed by the catch below, so the caller gets an empty
           // table rather than an error.
           combo_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(sql,langht),null);
           
           if (combo_ht == null){
               throw new Exception("msg_dbopfailed");
           }
           
           // The "attrib" and "name" vectors are read as parallel lists: the entry at each index
           // of one pairs with the same index of the other, giving name to title.
           Vector v_id = (Vector)combo_ht.get("attrib");
           Vector v_name = (Vector)combo_ht.get("name");
           for (int i=0;i<v_id.size();i++)
               out_ht.put(v_id.elementAt(i),v_name.elementAt(i));
       } catch(Exception e){
           
       }
       return out_ht;
    }
    
    public static QueryResponse gethtdata(java.sql.Connection c,Hashtable ht,String sqltxt,String[] par,int outpar_type){
       // outpar_type: 0 - ugy irja vissza, hogy qr.addElement("dataht",out_ht);
       //				egyebkent - ugy irja vissza, hogy qr.setHt(out_ht);
       QueryResponse qr = new QueryResponse();
       Hashtable out_ht = null;
        try {
            // A null par skips the check, so callers that need no key can pass null.
            if (par != null){
                for (int i=0;i<par.length;i++)
                    if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);
            }
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // Reads a single row into a Hashtable; a null result means no row and becomes
            // msg_no_data.
            out_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder(sqltxt,ht));
            if (out_ht == null){
               throw new Exception("msg_no_data");
            }
            if (outpar_type == 0)
				qr.addElement("dataht",out_ht);
			else
				qr.setHt(out_ht);

        } catch(Exception e) {
            // Falls back to toString when the exception carries no message, so the reply always
            // has some text.
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    public static QueryResponse gettree(java.sql.Connection c,Hashtable ht,String sqltxt) {
       QueryResponse qr = new QueryResponse();
       DefaultTableModel out_dtm = null;
        // groupid is required here even for tree queries that do not use it.
        String in_groupid = (String)ht.get("groupid");

        try {
            if (in_groupid==null)
                throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The tree model goes back under "dtm"; errors set the Java message and status "4".
            out_dtm = SQLE.executeQuery_treeview(dbl_sqltxt.decoder(sqltxt,ht));

            qr.addElement("dtm",out_dtm);

        } catch(Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
     public static QueryResponse gettable(java.sql.Connection c,Hashtable ht,String sqltxt,String title_header){
       QueryResponse qr = new QueryResponse();
       DefaultTableModel out_dtm = null;
       // Same groupid requirement as gettree; title_header is handed to the table view along with
       // the SQL.
       String in_groupid = (String)ht.get("groupid");

        try {
            if (in_groupid==null)
                throw new Exception("empty_parameter");

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            // The table model goes back under "dtm", the same key gettree uses.
            out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);

            qr.addElement("dtm",out_dtm);

        } catch(Exception e) {
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    
    public static QueryResponse combo_list(java.sql.Connection c,Hashtable ht,String sqltxt,String[] par){
        QueryResponse qr = new QueryResponse();

        Hashtable out_ht = null;

        try {
            
            // Required keys are checked only for presence; their values are not checked.
            if (par != null){
                for (int i=0;i<par.length;i++)
                    if (ht.get(par[i])==null) throw new Exception("empty_parameter");
            }
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            
            // A null combobox result is turned into msg_dbopfailed, unlike getlanglist, which
            // falls back to an empty table.
            out_ht = SQLE.executeQuery_combobox(dbl_sqltxt.decoder(sqltxt,ht),null);
            
            if (out_ht == null){
               throw new Exception("msg_dbopfailed");
            }
            
            // The caller reads the list under "comboid"-independent key "comboht".
            qr.addElement("comboht",out_ht);
            
        } catch(Exception e) {
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }
    

    // ---------------------------------------------------------------------------------------------
    // Organisations (ORG_O) and their items, the users in them (ORG_OI), run with the catalogue
    // texts ORG_*; the same jobs as new_org, mod_org, drop_org, org_getorgdata, org_attachuser,
    // mod_useritem, org_deattachuser and org_getuserdata. The session connection is given back in
    // auto-commit.

    private void org_autocommit(java.sql.Connection c) {
        // A failure to restore auto-commit is ignored so that it cannot replace the QueryResponse
        // being returned.
        try { c.setAutoCommit(true); } catch (java.sql.SQLException e) { }
    }

    /** New organisation under comboid (name, note, icon); newid back. */
    public QueryResponse new_org_organization(java.sql.Connection c,Hashtable ht){
       try {
           // Unlike new_org, comboid is among the required keys, so a missing parent fails with
           // empty_parameter before the insert.
           return new_data(c,ht,dbl_sqltxt.ORG_NEW_ORGANIZATION,null,new String[] {"name","note","icon","comboid"});
       } finally { org_autocommit(c); }
    }

    /** Changes the organisation groupid (name, note, icon, parent comboid), group_lastmd its last change. */
    public QueryResponse mod_org_organization(java.sql.Connection c,Hashtable ht){
       try {
           // comboid is required here as well, so the parent is always written with the other
           // fields.
           return mod_data(c,ht,dbl_sqltxt.ORG_MOD_ORGANIZATION,null,null,new String[] {"groupid","group_lastmd","name","note","icon","comboid"});
       } finally { org_autocommit(c); }
    }

    /** Drops the organisation groupid with its items; one with sub-organisations or users is not dropped. */
    public QueryResponse drop_org_organization(java.sql.Connection c,Hashtable ht){
       QueryResponse qr = new QueryResponse();
       try {
           // groupid is checked up front because the check query below needs it before mod_data's
           // own key check runs.
           if (ht.get("groupid") == null) throw new Exception("empty_parameter");
           dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
           SQLE.setSessionid((String) ht.get("session_sessionid"));
           // Any row returned means the organisation still has items, and the drop is refused with
           // status "4".
           ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(dbl_sqltxt.ORG_GETITEMID_ORGANIZATION,ht));
           if (rs.next()) throw new Exception("msg_dropdenied_orghaveitem");
       } catch(Exception e) {
           qr.setMsg(e.getMessage());
           qr.setStatus("4");
           qr.setSuccess(false);
           return qr;
       }
       try {
           // The organisation statement must change a row while the item statement may change
           // none, as in drop_org.
           return mod_data(c,ht,dbl_sqltxt.ORG_DROP_ORGANIZATION,dbl_sqltxt.ORG_DROP_ORGANIZATION_ITEMFROMORG,null,new String[] {"groupid","group_lastmd"});
       } finally { org_autocommit(c); }
    }

    /** The organisation groupid (id, name, icon, ispublic, note, comboid, group_lastmd). */
    public QueryResponse getdata_org_organization(java.sql.Connection c,Hashtable ht){
       // Read-only: gethtdata never changes auto-commit, so no finally block is needed here.
       return gethtdata(c,ht,dbl_sqltxt.ORG_GETDATA_ORGANIZATION,new String[] {"groupid"},1);
    }

    /** Puts the users entityids into the organisation groupid (out of the one they were in). */
    public QueryResponse new_org_organization_item(java.sql.Connection c,Hashtable ht){
       try {
           // ORG_DROP_USER_FROMORG runs first for each user, then the new item is inserted, all in
           // one transaction.
           return attachentity(c,ht,dbl_sqltxt.ORG_NEW_ORGANIZATION_ITEM,dbl_sqltxt.ORG_DROP_USER_FROMORG);
       } finally { org_autocommit(c); }
    }

    /** Changes the item of the user attrid (type 1 boss, note), attr_lastmd its last change. */
    public QueryResponse mod_org_organization_item(java.sql.Connection c,Hashtable ht){
       try {
           // attr_lastmd is required so the item template can match the row's last change.
           return mod_data(c,ht,dbl_sqltxt.ORG_MOD_ORGANIZATION_ITEM,null,null,new String[] {"attrid","attr_lastmd","note","type"});
       } finally { org_autocommit(c); }
    }

    /** Takes the user attrid out of its organisation. */
    public QueryResponse drop_org_organization_item(java.sql.Connection c,Hashtable ht){
       try {
           // Fails with msg_dbopfailed when the item template changes no row.
           return mod_data(c,ht,dbl_sqltxt.ORG_DROP_ORGANIZATION_ITEM,null,null,new String[] {"attrid","attr_lastmd"});
       } finally { org_autocommit(c); }
    }

    /** The organisation item of the user attrid. */
    public QueryResponse getdata_org_organization_item(java.sql.Connection c,Hashtable ht){
       // Returns the item row in the response Hashtable, or msg_no_data when the user has none.
       return gethtdata(c,ht,dbl_sqltxt.ORG_GETDATA_ORGANIZATION_ITEM,new String[] {"attrid"},1);
    }
}
