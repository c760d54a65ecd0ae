package teltavel;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_stk_services
{

  static prov_Logger            sc = null;


  public static QueryResponse mod_matter_attr(Connection c,Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    dbl_sqlexecute SQLE;
    String[] par = {"attr_v","matterid","mattersid","mattermd","search_name","stkpartner_frm_name",
                   "stkpartner_frm_note","stkpartner_frm_icon","cikkszam","mennyisegi_egys","kornyezetv",
                   "vtsz","tax","iseq","iseqattr"};
    try {
      //test the parameters
      if(par != null) for(int i=0;i < par.length; i++)
        if(ht.get(par[i]) == null) throw new Exception("empty_parameter"+par[i]);
      boolean is_eq_base = (Boolean)ht.get("iseq");
      boolean is_eq_attr = (Boolean)ht.get("iseqattr");

      //transaction
      c.setAutoCommit(false);
      SQLE = new dbl_sqlexecute(c);
      //set sessionid
      SQLE.setSessionid((String)ht.get("session_sessionid"));

      //current system date, database NOW() if unknown
      String systemdate = getsysdate((String)ht.get("lang"));
      systemdate = systemdate == null ? new String("NOW()") : systemdate;
      ht.put("systemdate",systemdate);
      //get attribute parameters
      Vector attr_v = (Vector)ht.get("attr_v");

      if(is_eq_base || is_eq_attr) {
        //backup old record
        String sql_backup =
        "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid},XD=to_timestamp('{systemdate}','{timeformat}'),ID_UD={session_userid}, IV=0 "+
        "WHERE SID={mattersid} AND IV=1 AND md=to_timestamp('{mattermd}','{timeformat}') AND id={matterid}";
        int iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup,ht));
        if(iret <= 0) throw new Exception("msg_dbopfailed");
        String sql_backup_new =
        "INSERT INTO STK_M (ID,N,CMT,IC,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID,SN,CD,ME,ENV,VTSZ,TAX,FID) "+
        "SELECT GEN_ID({session_schema}.S_STK_M) AS ID,N,CMT,IC,ID_U,{session_userid} AS ID_UM,ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,"+
        "XD,1,SID,SN,CD,ME,ENV,VTSZ,TAX,FID FROM {session_schema}.STK_M WHERE SID={mattersid} AND IV=0 AND id={matterid}";
        long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(ret == -1) throw new Exception("msg_data_changed");
        String out_newid = String.valueOf(ret);
        if(out_newid == null) throw new Exception("msg_dbopfailed");
        ht.put("newentityid",out_newid);
        if(ht.get("fid") == null) ht.put("fid","NULL");
        //update actual record
        String sql_modify =
        "UPDATE {session_schema}.STK_M SET MD=to_timestamp('{systemdate}','{timeformat}'),ID_UM={session_userid}, "+
        "N='{stkpartner_frm_name}',CMT='{stkpartner_frm_note}',IC='{stkpartner_frm_icon}',SN='{search_name}', "+
        "CD=CASE WHEN '{cikkszam}'='' THEN NULL ELSE '{cikkszam}' END,ME={mennyisegi_egys},ENV={kornyezetv},VTSZ={vtsz},TAX={tax},FID= CASE WHEN {fid} IS NULL THEN FID ELSE {fid} END "+
        "WHERE SID={mattersid} AND IV=1  AND id={newentityid}";
        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_modify,ht));
        if(iret <= 0) throw new Exception("msg_dbopfailed");

        //copy current attributes under the new entity id
        sql_backup_new =
        "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
        "SELECT nextval('{session_schema}.S_STK_MGR_AV'),VAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,"+
        "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
        "FROM {session_schema}.STK_MGR_AV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";

        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");
        //invalidate the old attribute values
        sql_backup_new =
        "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
        "ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");
        //copy current indirect attributes under the new entity id
        sql_backup_new =
        "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
        "SELECT nextval('{session_schema}.S_STK_MGR_A_IDV'),IDVAL,ID_A,{newentityid} AS ID_E,CMT,ID_U,{session_userid} AS ID_UM,"+
        "ID_UD,ED,to_timestamp('{systemdate}','{timeformat}') AS MD,XD,1 AS IV,SID_E,ID AS ID_O "+
        "FROM {session_schema}.STK_MGR_A_IDV WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";

        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");
        //invalidate the old indirect attribute values
        sql_backup_new =
        "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
        "ID_UM={session_userid},ID_UD={session_userid},IV=0 WHERE ID_E={matterid} AND IV=1 AND SID_E={mattersid}";
        iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_backup_new,ht));
        if(iret < 0) throw new Exception("msg_dbopfailed");

        //check and store what has been changed
        if(is_eq_attr) {
          //for all attributes
          for(int i =0; i < attr_v.size(); i++) {
            //get attribute parameters
            String attrvalid = (String)((Vector)attr_v.elementAt(i)).elementAt(0);
            String attrid = (String)((Vector)attr_v.elementAt(i)).elementAt(1);
            String attroldvalue = (String)((Vector)attr_v.elementAt(i)).elementAt(2);
            attroldvalue =  attroldvalue == null ? "NULL" : attroldvalue;
            String attrvalue = (String)((Vector)attr_v.elementAt(i)).elementAt(3);
            attrvalue =  attrvalue == null ? "NULL" : attrvalue;
            String attrnote = (String)((Vector)attr_v.elementAt(i)).elementAt(5);
            attrnote =  attrnote == null || attrnote.trim().compareTo("NULL") == 0 ? "" : attrnote;
            String attroldnote = (String)((Vector)attr_v.elementAt(i)).elementAt(6);
            attroldnote =  attroldnote == null || attroldnote.compareTo("NULL") == 0 ? "" : attroldnote;
            String type = (String)((Vector)attr_v.elementAt(i)).elementAt(7);
            type =  type == null || type.compareTo("NULL") == 0 ? "0" : type;
            ht.put("attrvalid",attrvalid);
            ht.put("attrid",attrid);
            ht.put("attrvalue",attrvalue);
            ht.put("attrnote",attrnote == null ? "" : attrnote );
            //no stored value yet: insert a new one if given
            if(attrvalid.compareTo("NULL") == 0) {
              if(attrvalue.compareTo("NULL") == 0 || attrvalue.compareTo("") == 0)
                continue;
              if(type.compareTo("7") != 0 && type.compareTo("8") != 0) {
                //direct value
                String sql_update =
                "INSERT INTO {session_schema}.STK_MGR_AV (ID,VAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
                "VALUES (GEN_ID({session_schema}.S_STK_MGR_AV),'{attrvalue}',{attrid},{newentityid},"+
                "'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
                "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)";
                ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_update,ht));
              }
              else {
                //types 7 and 8 are stored as indirect values
                String sql_update =
                "INSERT INTO {session_schema}.STK_MGR_A_IDV (ID,IDVAL,ID_A,ID_E,CMT,ID_U,ID_UM,ID_UD,ED,MD,XD,IV,SID_E,ID_O) "+
                "VALUES (GEN_ID({session_schema}.S_STK_MGR_A_IDV),{attrvalue},{attrid},{newentityid},"+
                "'{attrnote}',{session_userid},{session_userid},NULL,to_timestamp('{systemdate}','{timeformat}'),"+
                "to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid},-1)";
                ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_update,ht));
              }
              if(ret == -1) throw new Exception("msg_dbopfailed");
              continue;
            }
            //existing value: modify or invalidate
            sc.log("attrval="+attrvalue+" attroldval="+attroldvalue+" attrnote="+attrnote+" attroldnote="+attroldnote);
            if(attrvalue.trim().compareToIgnoreCase("NULL") != 0 && attrvalue.compareTo("") != 0) {
              if(attrvalue.compareTo(attroldvalue) != 0 || attrnote.compareTo(attroldnote) != 0) {
                //modify
                String sql_update =
                "";
                if(type.compareTo("7") != 0 && type.compareTo("8") != 0) {
                  //non list type
                  sql_update =
                  "UPDATE {session_schema}.STK_MGR_AV SET VAL = '{attrvalue}',CMT = '{attrnote}',"+
                  "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
                  "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+"AND ID_O={attrvalid}";
                }
                else {
                  sql_update =
                  "UPDATE {session_schema}.STK_MGR_A_IDV SET IDVAL = {attrvalue},CMT = '{attrnote}',"+
                  "ID_UM = {session_userid},MD = to_timestamp('{systemdate}','{timeformat}') "+
                  "WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+"AND ID_O={attrvalid}";
                }
                iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_update,ht));
                if(iret < 0) throw new Exception("msg_dbopfailed");
              } //end if attr_val != oldval
              //else nothing to do
            } else {
              String sql_update = "";
              if(type.compareTo("7") != 0 && type.compareTo("8") != 0) {
                //non list type
                //invalidate
                sql_update =
                "UPDATE {session_schema}.STK_MGR_AV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+
                "AND ID_O={attrvalid}";
              }
              else{
                sql_update =
                "UPDATE {session_schema}.STK_MGR_A_IDV SET XD=to_timestamp('{systemdate}','{timeformat}'),MD=to_timestamp('{systemdate}','{timeformat}'),"+
                "ID_UM='{session_userid}',ID_UD='{session_userid}',IV=0 WHERE ID_E={newentityid} AND IV=1 AND SID_E={mattersid} "+
                "AND ID_O={attrvalid}";
              }
              iret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql_update,ht));
            } //end if attr_val == 'null'
          } //end for
        }  //end if
      } //end if attr eq
      //group membership
      if(ht.get("iseqgroup") == null || (ht.get("iseqgroup") != null && !(Boolean)ht.get("iseqgroup"))) {
          boolean iskiszgongy = false;
          Vector mgr_v = new Vector();
          mgr_v.addElement(new String[] {"isalapa","alapa_mattergroup"});
          mgr_v.addElement(new String[] {"istermek","product_mattergroup"});
          mgr_v.addElement(new String[] {"iskisz","kiszerelo_mattergroup"});
          mgr_v.addElement(new String[] {"isgongy","gongy_mattergroup"});
          mgr_v.addElement(new String[] {"isstoreable","store_mattergroup"});
          mgr_v.addElement(new String[] {"isware","ware_mattergroup"});
          for(int i =0; i < mgr_v.size(); i++)
            if(ht.get(((String[])mgr_v.elementAt(i))[0]) != null) {
              //insert if is not in
              ht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);
              String sql_checkin =
                "SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN "+
                "(SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN "+
                "(SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))";
              ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql_checkin,ht));
              int rowcount = 0;
              while(rs != null && rs.next()) {
                rowcount++;
              }
              //insert record in stk_mgr_i
              if(rs != null && rowcount == 0) {
                String sql_insertgr =
                "INSERT INTO {session_schema}.STK_MGR_I (ID,ID_G,ID_UM,ID_UD,MD,XD,IV,SID_E)"+
                " SELECT GEN_ID({session_schema}.S_STK_MGR_I),A.ID AS ID_G,1,NULL,to_timestamp('{systemdate}','{timeformat}'),NULL,1,{mattersid} "+
                "FROM {session_schema}.STK_MGR A JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1";
                long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_insertgr,ht));
                //kiszerelo and gongy items also belong to the common kiszgongy group
                if(ret != -1 && (( ((String[])mgr_v.elementAt(i))[0].compareTo("iskisz") == 0 ||
                ((String[])mgr_v.elementAt(i))[0].compareTo("isgongy") == 0) && !iskiszgongy)) {
                  ht.put("groupidc","kiszgongy_mattergroup");
                  rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql_checkin,ht));
                  rowcount = 0;
                  while(rs != null && rs.next()) {
                    rowcount++;
                  }
              //insert record in stk_mgr_i
                  if(rs != null && rowcount == 0) {
                    ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql_insertgr,ht));
                    if(ret != -1) {
                      iskiszgongy = true;
                    }
                  }
                }
              }
            } else {
              //invalidate record in stk_mgr_i
              ht.put("groupidc",((String[])mgr_v.elementAt(i))[1]);
              String sql_checkin =
                "SELECT * FROM {session_schema}.STK_MGR_I WHERE IV=1 AND SID_E={mattersid} AND ID_G IN "+
                "(SELECT ID FROM {session_schema}.STK_MGR WHERE IV=1 AND ID_REG IN "+
                "(SELECT ID FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}'))";
              ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql_checkin,ht));
              int rowcount = 0;
              while(rs != null && rs.next()) {
                rowcount++;
              }
              if(rs != null && rowcount > 0) {
                String sql_deletegr =
                "UPDATE {session_schema}.STK_MGR_I SET ID_UD = {session_userid},ID_UM = {session_userid},"+
                "XD = to_timestamp('{systemdate}','{timeformat}'),MD = to_timestamp('{systemdate}','{timeformat}'),"+
                "IV = 0 WHERE IV = 1  AND SID_E={mattersid}  AND  ID_G  IN (SELECT A.ID  FROM {session_schema}.STK_MGR A "+
                "JOIN (SELECT * FROM {session_schema}.ALL_REG WHERE IDC='{groupidc}') B ON A.ID_REG=B.ID WHERE A.IV=1)";
                SQLE.executeUpdate(dbl_sqltxt.decoder(sql_deletegr,ht));
              }
            }//end of group conditionals
      }//end if iseqgroup

      qr.setStatus("0");
      qr.setSuccess(true);
      c.commit();

    }
    catch(Exception e) {
      sc.log("mod_matter_attr error:",e);
      qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
      try{
        c.rollback();
      }
      catch(Exception e1) {}
    }
    return qr;
  }

  public QueryResponse stk_dictlist(Connection c,Hashtable ht) {
    return stk_list(c,ht,
    "SELECT IDC AS ID,{lang} AS TITLE,'dict_category' AS ICONNAME,CAST(ID AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_DIC WHERE IP=1 AND IV=1 ORDER BY {lang}",
    "dict_category_hdr",null);
  }

  public QueryResponse stk_dictreglist(Connection c,Hashtable ht) {
    return stk_list(c,ht,
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS o "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') "+
    "ORDER BY 3,2","dict_reg_hdr",new String[]{"idc"});
  }

  public QueryResponse stk_dictreglistno(Connection c,Hashtable ht) {
    return stk_list(c,ht,
    "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST(A.O AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') "+
    "ORDER BY 3,2","dict_reg_hdr",new String[]{"idc"});
  }

  public QueryResponse dictreglist_combo(Connection c,Hashtable ht) {
    return combo_list(c,ht,
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST('1' AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}')) UNION "+
    "(SELECT CAST('NULL' AS VARCHAR) AS ID,CAST('' AS VARCHAR) AS TITLE,CAST('0' AS VARCHAR) AS TAG0 "+
     " ) ORDER BY 3,2",new String[]{"idc"},null);
  }

  public QueryResponse get_regfromdic_combo(Connection c,Hashtable ht) {
    return combo_list(c,ht,
    "(SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,CAST('1' AS VARCHAR) AS TAG0 "+
    "FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN "+
    "(SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}')) UNION "+
    "(SELECT CAST('NULL' AS VARCHAR) AS ID,CAST('' AS VARCHAR) AS TITLE,CAST('0' AS VARCHAR) AS TAG0 "+
     " ) ORDER BY 3,2",new String[]{"idc"},null);
  }

  public QueryResponse stk_list(Connection c,Hashtable ht,String sqltxt,String title_header,String[] par) {
    QueryResponse qr = new QueryResponse();
    DefaultTableModel out_dtm = null;
    try {
      if(par != null) for(int i=0;i < par.length; i++)
        if(ht.get(par[i]) == null) throw new Exception("empty_parameter");
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      //set sessionid
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      //execute query
      out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt,ht),title_header);

      //out parameters
      qr.addElement("dtm",out_dtm);
    }
    catch(Exception e) {
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }
}
