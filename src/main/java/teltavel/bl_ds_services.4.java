package teltavel;

import datastore.SortedHT;
import datastore.ds_imagetype;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services
  {
      static  prov_Logger sc;

/**
 * getdsdata loads the values of a datasheet (main table and regions)
 * together with its form title and status bar data.
 */
public QueryResponse getdsdata(Connection c,Hashtable ht) 
{
  QueryResponse qr = new QueryResponse();

  String[] par = { "id_form", "dsid" };

  Hashtable values_ht = new Hashtable();

  String maintablename=null;

  Vector v_regions = new Vector();

  String out_lognumber = "";
  String out_sn="";
  String formtitle="";
  String createuser="";
  String createdate="";
  String status = "";
  String depname = "";
  boolean staylock = false;

  try
  {
    // Checking mandatory parameters
    if (par!=null)
      for (int i=0; i< par.length; i++) if (ht.get(par[i])==null) throw new Exception("empty_parameter" + par[i]);

    checkNumericParam(ht, "id_form");
    checkNumericParam(ht, "dsid");

    if (ht.get("staylock")!=null)
      if (((Boolean)ht.get("staylock")).booleanValue()) staylock=true;
      
    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

    Hashtable l_ht = new Hashtable();

    storeSessionParam(ht,l_ht);

    l_ht.put("search_name","msg_%_hdr");

    Hashtable ret_ht = bl_law_mainservices.getlang_data(c, l_ht);

    if (ret_ht != null && ret_ht.get("langht") != null)
    {
      ht.put("msg_modified_hdr",((Hashtable)ret_ht.get("langht")).get("msg_modified_hdr"));
      ht.put("msg_closed_hdr",((Hashtable)ret_ht.get("langht")).get("msg_closed_hdr"));
    }
    else
    {
      ht.put("msg_modified_hdr","M\ufffddos\ufffdthat\ufffd?");
      ht.put("msg_closed_hdr","Lez\ufffdrt?");
    }

    ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,"
        + "A.FID_XML AS fid_xml,"
        +
        "A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,"
        + "B.{lang} AS formtitle"
        + " FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}", ht));

    if (rs == null) throw new Exception("msg_dbop_failed");

    if(rs.next())
    {
      maintablename = rs.getString("tablename");
      formtitle=rs.getString("formtitle");
    }

    String lockuser="";
    ht.put("tablename",maintablename);
    ht.put("maintablename",maintablename);

    ResultSet lockrs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.LU AS VARCHAR) AS LU,CAST(A.LOGNUMBER AS VARCHAR) AS LOGNUMBER,U.N AS msg_usercreate_hdr,O.N AS orgo_frm_name,to_char(A.ED,'{timeformat}') AS uma_date_create,CASE WHEN A.ST=0 THEN '{msg_modified_hdr}' ELSE '{msg_closed_hdr}' END AS msg_status FROM {session_schema}.{tablename} A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_U LEFT JOIN {session_schema}.ORG_O O ON O.ID=ID_DEP WHERE A.ID={dsid}",ht));
    if (lockrs==null) throw new Exception("msg_dbop_failed");
    if(lockrs.next())
    {
      lockuser=lockrs.getString("lu");
      createuser=lockrs.getString("msg_usercreate_hdr");
      createdate=lockrs.getString("uma_date_create");
      status=lockrs.getString("msg_status");
      depname=lockrs.getString("orgo_frm_name");
    }

    if (staylock && lockuser!=null)
      if (lockuser.compareTo(ht.get("session_userid").toString())!=0)
        throw new Exception("msg_lock_this_datasheet");

    if (staylock)
    {
      int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{maintablename} SET LU = {session_userid}, LT = to_timestamp('{systemdate}','{timeformat}') WHERE ID={dsid}",ht));
      if (ret==-1) throw new Exception("msg_cannot_lock_this_datasheet");
    }

    ResultSet reg_rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,TN AS tablename,FID_PAGE AS fid_page,FID_REGIO AS fid_regio,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FCH WHERE IV = 1 AND ID_frm = {id_form}",ht));

    if (reg_rs == null) throw new Exception("msg_dbop_failed");

    while (reg_rs.next())
    {
      String[] regions_a = new String[2];

      regions_a[0] = reg_rs.getString("fid_regio");
      regions_a[1] = reg_rs.getString("tablename");
      v_regions.add(regions_a);
    }
    reg_rs.close();

    Hashtable main_ht = new Hashtable();
    String sql = "SELECT SN,CAST(LOGNUMBER AS VARCHAR) AS LOGNUMBER";
    Hashtable tmp_ht = new Hashtable();

    String tablename = maintablename;

    storeSessionParam(ht, tmp_ht);
    tmp_ht.put("tablename", maintablename);
    tmp_ht.put("id_form", ht.get("id_form"));

    Vector v_maintablefields = new Vector();

    rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' ORDER BY TN,ID",tmp_ht));
    if (rs == null) throw new Exception("msg_dbop_failed");

    while (rs.next())
    {
      String type = rs.getString("type");
      String colname = rs.getString("colname").toLowerCase();
      String fieldname = rs.getString("name");
      String sqlcol = "";
      String[] field_a = new String[3];

      field_a[0] = fieldname;
      field_a[1] = colname;
      field_a[2] = type;

      v_maintablefields.add(field_a);

      if (type.compareTo("normal") == 0 ||
          type.compareTo("multitext") == 0 ||
          type.compareTo("combo") == 0 ||
          type.compareTo("logical") == 0)
      {
        sqlcol = colname;
      } else if (type.compareTo("integer") == 0 ||
                 type.compareTo("number") == 0)
      {
        sqlcol = "CAST(" + colname + " AS VARCHAR) AS " + colname;
      } else if (type.compareTo("date") == 0)
      {
        sqlcol = "to_char(" + colname + ",'" + ht.get("dateformat") +
            "') AS " + colname;
  }
      else if (type.compareTo("image") == 0 ||
               type.compareTo("file") == 0)
      {
        sqlcol = colname + ",CAST(" + colname + "_ex AS VARCHAR) AS " +
            colname + "_ex";
}
      else
      {
        sqlcol = colname + ",CAST(" + colname + "_ex AS VARCHAR) AS " +
            colname + "_ex";
      }

      sql = sql + "," + sqlcol;
    }
    rs.close();
    
    sql = sql + " FROM " + (String) ht.get("session_schema") + "." +
        maintablename +
        " WHERE ID=" + ht.get("dsid");

    Hashtable val_ht = SQLE.executeQuery_row(sql);
    if (val_ht == null) throw new Exception("msg_dbop_failed");

    out_sn=(String)val_ht.get("sn");
    out_lognumber=(String)val_ht.get("lognumber");

    for (int i=0; i< v_maintablefields.size(); i++)
    {
      String[] field_a = (String[]) v_maintablefields.get(i);

      String type = field_a[2];
      String colname = ((String)field_a[1]).toLowerCase();
      String fieldname = field_a[0];

      if (type.compareTo("normal") == 0 ||
          type.compareTo("multitext") == 0 ||
          type.compareTo("combo") == 0 ||
          type.compareTo("logical") == 0)
      {
        main_ht.put(fieldname,val_ht.get(colname));
      } else if (type.compareTo("integer") == 0 || type.compareTo("number") == 0)
      {
        main_ht.put(fieldname,val_ht.get(colname)!=null && val_ht.get(colname).toString().compareTo("")!=0 ? val_ht.get(colname) : "0");
      } else if (type.compareTo("date") == 0)
      {
        main_ht.put(fieldname,val_ht.get(colname));
      }
      else if (type.compareTo("image") == 0 ||
               type.compareTo("file") == 0)
      {
        ds_imagetype image = new ds_imagetype();

        if (val_ht.get(colname) != null && val_ht.get(colname).toString().trim().
            compareTo("") != 0)
        {
          image.filename = (String) val_ht.get(colname);
          }
          else
          {image.filename="";}

          // the image is only stored when it has a saved content
          if (val_ht.get(colname + "_ex") == null || val_ht.get(colname + "_ex").toString().trim().compareTo("") == 0)
              {image.content = null;}
          else
          {

          Hashtable blob_ht = new Hashtable();
          storeSessionParam(ht,blob_ht);

          String blob_id = (String) val_ht.get(colname + "_ex");
          blob_ht.put("id",blob_id);

          ResultSet rs_blob = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CON AS blob,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.P_SD" +
                                                             " WHERE IV = 1 AND ID = {id}",blob_ht));
          if (rs_blob == null) throw new Exception("msg_dbop_failed");
          if (rs_blob.next()) image.content = (byte[]) rs_blob.getObject("blob");
          main_ht.put(fieldname, image);
          }
      }
      else
      {
         String[] chooser_a=new String[2];

         chooser_a[0]=(String)val_ht.get(colname+"_ex");
         chooser_a[1]=(String)val_ht.get(colname);
         main_ht.put(fieldname,chooser_a);
      }
    }
    values_ht.put("main", main_ht);

    for(int k=0;k<v_regions.size();k++) {

      sql = "SELECT CAST(DYN AS VARCHAR) AS DYN,CAST(LOGNUMBER AS VARCHAR) AS LOGNUMBER";
      tmp_ht = new Hashtable();
      tablename = ((String[]) v_regions.get(k)) [1];
      String regioname= ((String[]) v_regions.get(k)) [0];

      storeSessionParam(ht, tmp_ht);
      tmp_ht.put("tablename", tablename);
      tmp_ht.put("id_form", ht.get("id_form"));

      Vector v_fields = new Vector();

      rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,"
                                                +"CAST(MFX AS VARCHAR) AS mainfield_index"
                                                + ",DV AS defaultval"
                                                + ",N_FRM AS name_form"
                                                + ",N AS name"
                                                + ",FID_REGIO AS fid_regio_xml"
                                                + ",FID_PAGE AS fid_page_xml"
                                                + ",TN AS tablename"
                                                + ",CN AS colname"
                                                + ",TY AS type"
                                                + ",CMBV AS comboval"
                                                + ",CMT AS note"
                                                + ",to_char(MD,'{timeformat}') AS md"
                                                + " FROM {session_schema}.DS_FLD"
                                                + " WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}'"
                                                +
                                                " ORDER BY TN,ID",tmp_ht));
      if (rs == null) throw new Exception("msg_dbop_failed");

      while (rs.next())
      {
        String type = rs.getString("type");
        String colname = rs.getString("colname").toLowerCase();
        String fieldname = rs.getString("name");
        String sqlcol = "";
        String[] field_a = new String[3];

        field_a[0] = fieldname;
        field_a[1] = colname;
        field_a[2] = type;

        v_fields.add(field_a);

        if (type.compareTo("normal") == 0 ||
            type.compareTo("multitext") == 0 ||
            type.compareTo("combo") == 0 ||
            type.compareTo("logical") == 0)
        {
          sqlcol = colname;
        } else if (type.compareTo("integer") == 0 ||
                   type.compareTo("number") == 0)
        {
          sqlcol = "CAST(" + colname + " AS VARCHAR) AS " + colname;
    }
        else if (type.compareTo("date") == 0)
        {
          sqlcol = "to_char(" + colname + ",'" + ht.get("dateformat") +
              "') AS " + colname;
}
        else if (type.compareTo("image") == 0 ||
                 type.compareTo("file") == 0)
        {
          sqlcol = colname + ",CAST(" + colname + "_ex AS VARCHAR) AS " +
              colname + "_ex";
  }
        else
        {
          sqlcol = colname + ",CAST(" + colname + "_ex AS VARCHAR) AS " +
              colname + "_ex";
        }

        sql = sql + "," + sqlcol;
      }
      rs.close();
      sql = sql + " FROM " + (String) ht.get("session_schema") + "." + tablename +
          " WHERE ID_M=" + ht.get("dsid") + " ORDER BY DYN";

      ResultSet dyn_rs = SQLE.executeQuery(sql);
      if (dyn_rs == null) throw new Exception("msg_dbop_failed");

      int dyn = 0;
      Vector v_dyns = null;

      v_dyns = new Vector();

      while (dyn_rs.next())
      {
        Hashtable regio_ht = new Hashtable();

        for (int i=0; i< v_fields.size(); i++)
        {
          String[] field_a = (String[]) v_fields.get(i);

          String type = field_a[2];
          String colname = ((String)field_a[1]).toLowerCase();
          String fieldname = field_a[0];

          if (type.compareTo("normal") == 0 ||
              type.compareTo("multitext") == 0 ||
              type.compareTo("combo") == 0 ||
              type.compareTo("logical") == 0)
          {
            regio_ht.put(fieldname, dyn_rs.getString(colname) == null ? "" : dyn_rs.getString(colname));
          } else if (type.compareTo("integer") == 0 ||
                     type.compareTo("number") == 0)
          {
            regio_ht.put(fieldname, dyn_rs.getString(colname)!=null && dyn_rs.getString(colname).toString().compareTo("")!=0 ? dyn_rs.getString(colname) : "0"  );
          } else if (type.compareTo("date") == 0)
          {
            regio_ht.put(fieldname, dyn_rs.getString(colname) == null ? "" :dyn_rs.getString(colname));
          }
          else if (type.compareTo("image") == 0 ||
                   type.compareTo("file") == 0)
          {
            ds_imagetype image = new ds_imagetype();

            if (dyn_rs.getString(colname) != null &&
                dyn_rs.getString(colname).toString().trim().compareTo("") != 0)
            {
              image.filename = dyn_rs.getString(colname);
          }
            else
            {image.filename="";}

            // the image is only stored when it has a saved content
            if (dyn_rs.getString(colname + "_ex") == null ||
                dyn_rs.getString(colname + "_ex").toString().trim().compareTo("") == 0)
                {image.content = null;}
            else
            {
              Hashtable blob_ht = new Hashtable();
              storeSessionParam(ht, blob_ht);

              String blob_id = dyn_rs.getString(colname + "_ex");
              blob_ht.put("id", blob_id);

              ResultSet rs_blob = SQLE.executeQuery(dbl_sqltxt.decoder(
                  "SELECT CAST(ID AS VARCHAR) AS id,CON AS blob,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.P_SD" +
                  " WHERE IV = 1 AND ID = {id}",blob_ht));
              if (rs_blob == null) throw new Exception("msg_dbop_failed");
              if (rs_blob.next()) image.content = (byte[]) rs_blob.getObject("blob");
              regio_ht.put(fieldname, image);
            }
          }
          else
          {
            regio_ht.put(fieldname,new String[]{(String)dyn_rs.getString(colname+"_ex"),(String)dyn_rs.getString(colname)});
          }
        }

        v_dyns.add(regio_ht);
      }
      values_ht.put(regioname, v_dyns);
    }

    qr.addElement("values_ht",values_ht);
    qr.addElement("dssn",out_sn);
    qr.addElement("lognumber",out_lognumber);
    qr.addElement("formtitle",formtitle);
    qr.addElement("formtitle",formtitle);
    
    SortedHT statusbar_ht=new SortedHT();
    
    statusbar_ht.put("uma_date_create",createdate.substring(0,19)+" ("+createuser+")");
    statusbar_ht.put("orgo_frm_name",depname);
    statusbar_ht.put("msg_status",status);
    
    qr.addElement("statusbar_ht",statusbar_ht);

  } catch (Exception e)
  {
    sc.log("get_ds_form error:",e);
    try{c.rollback();}catch(SQLException ee){}
    qr.setJavaMsg(e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }

  return qr;
}


/**
 * get_fieldlist gets the field permissions of a datasheet role for a form,
 * together with the form title and the closable/startable flags
 */
public QueryResponse get_fieldlist(Connection c,Hashtable ht)
{


  QueryResponse qr = new QueryResponse();
  Boolean closable = Boolean.TRUE;
  Boolean startable= Boolean.TRUE;
  String formtitle = "";
  
  try
  {
    checkNumericParam(ht, "id_form");
    checkNumericParam(ht, "id_role");

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    SQLE.setSessionid((String)ht.get("session_sessionid"));
    
    Hashtable out_ht = SQLE.executeQuery_ht(
      dbl_sqltxt.decoder("SELECT A.N AS TITLE, CASE WHEN B.VPERM IS NULL THEN CASE WHEN C.VPERM IS NULL THEN 0 ELSE C.VPERM END ELSE B.VPERM END AS dsrole_frm_perm FROM (SELECT * FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form}) A LEFT JOIN (SELECT * FROM {session_schema}.DS_FFVP WHERE ID_DSR={id_role} AND IV=1 AND VPERM<>0) B ON A.ID=B.ID_FLD LEFT JOIN (SELECT * FROM {session_schema}.DS_DVP WHERE IV=1 AND ID_FRM={id_form} AND ID_DSR={id_role}) C ON A.ID_FRM=C.ID_FRM",ht),1,2);
      
    if (out_ht==null) throw new Exception("msg_dbop_failed");
 
    Enumeration keys = out_ht.keys();
    
    while (keys.hasMoreElements())
    {
      String key = (String) keys.nextElement();
      Object value = new Short(out_ht.get(key).toString());
      out_ht.put(key,value);
    }
    
    Hashtable form_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,"
        +"A.FID_XML AS fid_xml,"
        +
        "A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,"
        + "B.{lang} AS formtitle"
        + " FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}", ht));

    if (form_ht==null) throw new Exception("msg_dbop_failed");
    
    formtitle=(String)form_ht.get("formtitle");

      
    form_ht = SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT C AS closable,S AS startable FROM {session_schema}.DS_DSRF WHERE ID_DSR={id_role} AND ID_FRM={id_form}",ht));

    if (form_ht==null) throw new Exception("msg_dbop_failed");
    
    if (form_ht.get("closable") != null) closable = form_ht.get("closable").
          toString().trim().compareTo("1") == 0 ? Boolean.TRUE : Boolean.FALSE;
    if (form_ht.get("startable") != null) startable = form_ht.get("startable").
          toString().trim().compareTo("1") == 0 ? Boolean.TRUE : Boolean.FALSE;
    
    qr.addElement("field_ht", out_ht);
    qr.addElement("closable", closable);
    qr.addElement("startable", startable);
    qr.addElement("formtitle", formtitle);

  } catch (Exception e)
  {
    qr.setJavaMsg(e.getMessage());
    qr.setSuccess(false);
    qr.setStatus("4");
  }
  return qr;

}

/**
 * checkNumericParam makes sure that an identifier parameter, when given,
 * is an integer value as stored in the ID columns.
 */
private static void checkNumericParam(Hashtable ht, String key) throws Exception
{
  Object value = ht.get(key);
  if (value == null) return;
  try
  {
    Long.parseLong(value.toString().trim());
  } catch (NumberFormatException e)
  {
    throw new Exception("msg_dbop_failed");
  }
}



}
