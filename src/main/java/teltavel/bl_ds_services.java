package teltavel;

import datastore.DateTimeUtility;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;
import java.math.BigDecimal;
import javax.swing.table.DefaultTableModel;
import datastore.SortedHT;
import datastore.ds_imagetype;
import java.util.Enumeration;
import datastore.ds_field;
import datastore.ds_form;
import datastore.a_TableCellData;
import datastore.stk_entity;
import datastore.stk_group;
import datastore.stk_propent;
import datastore.stk_property;

public class bl_ds_services
{
  /**
   * Static logger shared by every instance of this class; most catch blocks write their error to
   * it before they build the failure response.
   */
  static prov_Logger sc;

  /**
   * Returns the current time as text, in the form DateTimeUtility produces for the given language.
   * Write methods store it under "systemdate" and parse it in SQL with to_timestamp and the
   * session "timeformat", so that format has to match the text produced here.
   */
  public String getsysdate(String lang)
  {
    return DateTimeUtility.getSysTime(lang);
  }
  /**
   * Copies the seven session keys from source into dest, but only the ones that are present.
   * Absent keys are skipped instead of being put as null, because Hashtable.put rejects null
   * values. Helper queries use this to get a small parameter table that holds only session values
   * and cannot pick up request keys with the same names.
   */
  private static void storeSessionParam(Hashtable source,Hashtable dest){
    if (source.containsKey("session_userid"))      	dest.put("session_userid",source.get("session_userid"));
    if (source.containsKey("session_sessionid"))       	dest.put("session_sessionid",source.get("session_sessionid"));
    if (source.containsKey("lang"))  			dest.put("lang",source.get("lang"));
    if (source.containsKey("session_schema"))           dest.put("session_schema",source.get("session_schema"));
    if (source.containsKey("systemdate")) 		dest.put("systemdate",source.get("systemdate"));
    if (source.containsKey("timeformat")) 		dest.put("timeformat",source.get("timeformat"));
    if (source.containsKey("dateformat"))  		dest.put("dateformat",source.get("dateformat"));
  }
  /**
   * Passes when the key is absent. When a value is present, its trimmed text must parse as a long:
   * "12 " passes, while "12a" or "1.5" throw NumberFormatException. Callers run it before ids are
   * placed unquoted into SQL templates.
   */
  private static void checkNumeric(Hashtable ht,String key) throws Exception
  {
    Object v=ht.get(key);
    if (v!=null) Long.parseLong(v.toString().trim());
  }
  /**
   * Upserts the default view permission of one role on one form in DS_DVP. If a live row exists,
   * it is updated with an optimistic check on its last modification time; if not, a new row is
   * inserted. The read and the write happen in one transaction, and the returned "ret" carries the
   * update count or the new id.
   */
  public QueryResponse setFormFieldDefPermissions(Connection c,Hashtable ht)
  {
    QueryResponse qr=new QueryResponse();
    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
    try
    {
      // systemdate has to be set before any template is built, because both the UPDATE and the
      // INSERT use {systemdate}. The note is forced to an empty string so '{note}' always has a
      // value.
      ht.put("systemdate",getsysdate((String)ht.get("lang")));
      ht.put("note","");
      // All three ids are validated here because the templates below place them without quotes.
      checkNumeric(ht,"id_role");
      checkNumeric(ht,"id_form");
      checkNumeric(ht,"defperm");
      // With auto-commit off, the lookup and the following update or insert commit together, or
      // roll back together in the catch block.
      c.setAutoCommit(false);
      // executeQuery_row returns one row as a Hashtable keyed by the column aliases, which is why
      // "id" and "md" are read back by alias below.
      Hashtable ht_ret=SQLE.executeQuery_row(
        dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_FRM AS VARCHAR) AS id_form,CAST(ID_DSR AS VARCHAR) AS id_role,CAST(VPERM AS VARCHAR) AS defperm,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_DVP WHERE IV = 1 AND ID_DSR = {id_role} AND ID_FRM={id_form}",ht));
      long ret;
      // A row is treated as existing only when its "id" column is present. With a null row or no
      // id, the insert branch runs.
      if (ht_ret!=null&&ht_ret.get("id")!=null)
       {
          // The stored MD, formatted with timeformat, becomes lastmoddate. The UPDATE only matches
          // while MD still equals that text, so a concurrent change between the read and the write
          // makes it touch zero rows.
          ht.put("lastmoddate",(String)ht_ret.get("md"));
          ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_DVP SET VPERM = {defperm},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID_FRM = {id_form} AND ID_DSR={id_role}",ht));
       }
      else
        ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_DVP (ID,ID_FRM,ID_DSR,VPERM,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_DVP),{id_form},{id_role},{defperm},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
      // Only -1 counts as a failure here. A guarded UPDATE that matched no row returns 0; that 0
      // is committed and handed back to the caller as ret "0".
      if (ret==-1)throw new Exception("msg_dbopfailed");
      qr.addElement("ret",String.valueOf(ret));
      c.commit();
    }
    catch(Exception e)
    {
      sc.log("setFormFieldDefPermissions error:"+e);
      // A failed rollback is ignored, so the response carries the original error rather than the
      // rollback error.
      try{c.rollback();}catch (SQLException e1){;}
      qr.setSuccess(false);qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());qr.setStatus("4");
    }catch(Error err)
    {
      sc.log("setFormFieldDefPermissions error:"+err);
      try{c.rollback();}catch (SQLException e){;}
      // setMsg is called twice; the second call wins, so the message falls back to toString() when
      // getMessage() is null.
      qr.setSuccess(false);qr.setMsg(err.getMessage());qr.setMsg(err.getMessage()==null?err.toString():err.getMessage());
      qr.setStatus("4");
    }
    return qr;
  }
  /**
   * Deletes a form completely, but only when its main data table holds no live rows. Steps: read
   * the main table name from DS_F, count IV=1 rows, collect the region child tables from DS_FCH,
   * drop every data table with its _LOG twin and sequence, then delete the form's metadata rows
   * from the DS_* tables. Everything runs under one commit, and any failure rolls back what has
   * been done so far.
   */
  public QueryResponse drop_formtemplate(Connection c,Hashtable ht)
  {
      QueryResponse qr=new QueryResponse();
      String maintablename="";
      Vector v_regions = new Vector();
      try
      {
        dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        c.setAutoCommit(false);
        // The caller sends the form id as "id". It is copied to id_form because the templates
        // below refer to {id_form}.
        ht.put("id_form",ht.get("id"));
        checkNumeric(ht,"id_form");
        // Because of the join with DS_LN, a form without a label row for its own name counts as
        // missing and raises msg_dbop_failed.
        ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}",ht));
        if (rs==null) {throw new Exception("msg_dbop_failed");}
        if (rs.next())
        {
            maintablename=rs.getString("tablename");
        }
        else
            {throw new Exception("msg_dbop_failed");}
        rs.close();
        // An empty table name would produce DROP and COUNT statements that name only the schema,
        // so it is rejected before any DDL runs.
        if (maintablename==null||maintablename.length()==0) {throw new Exception("msg_dbopfailed");}
        // The table name from DS_F is concatenated directly into the SQL text, since a template
        // cannot bind table names.
        String sql="SELECT COUNT(*) FROM "+ht.get("session_schema")+"."+maintablename+" WHERE IV=1";
        rs=SQLE.executeQuery(sql);
        if (rs==null) {throw new Exception("msg_dbop_failed");}
        if (rs.next())
        {
            // COUNT(*) is read as text and parsed. A single live row (IV=1) stops the drop with
            // the ds_formhasrows key, and the caller receives that key as its message.
            Integer count=new Integer(rs.getString(1));
            if (count.intValue()>0){throw new Exception("ds_formhasrows");}
        }
        else
            {throw new Exception("msg_dbop_failed");}
        rs.close();

        ResultSet reg_rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,TN AS tablename,FID_PAGE AS fid_page,FID_REGIO AS fid_regio,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FCH WHERE IV = 1 AND ID_frm = {id_form}",ht));
        if (reg_rs==null) {throw new Exception("msg_dbop_failed");}
        // Each region entry is a two-element array: [0] is the region id and [1] is the child
        // table name. Only the table name is needed here.
        while (reg_rs.next())
            {
                String[] regions_a = new String[2];
                regions_a[0]=reg_rs.getString("fid_regio");
                regions_a[1]=reg_rs.getString("tablename");
                v_regions.add(regions_a);
            }
        reg_rs.close();
       ht.put("table_name",maintablename);
       String year=DateTimeUtility.getSysYear((String)ht.get("lang"),0,0,0);
       ht.put("sequence_name","S_"+maintablename);
       // The main sequence is dropped first. Its result is overwritten by the next statement
       // before any test, so only the DROP TABLE outcome decides whether the method goes on.
       int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP  SEQUENCE {session_schema}.{sequence_name}",ht));
       ht.put("sequence_name","S_"+maintablename+"_"+year);
       ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP TABLE {session_schema}.{table_name}",ht));
       if (ret<0) {throw new Exception("msg_dbop_failed");}
       // The _LOG twin table of the main table is dropped next. Its result is not tested here,
       // whereas the region log drops below are checked.
       ht.put("table_name",maintablename+"_LOG");
       ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP TABLE {session_schema}.{table_name}",ht));

       // Each region table goes through the same steps in the same order: sequence, table, then
       // log table. Both table drops must return a non-negative result.
       for(int i=0;i<v_regions.size();i++)
       {
         String tablename=((String[])v_regions.get(i))[1];
         ht.put("table_name",tablename);
         year=DateTimeUtility.getSysYear((String)ht.get("lang"),0,0,0);
         ht.put("sequence_name","S_"+tablename);
         ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP  SEQUENCE {session_schema}.{sequence_name}",ht));
         ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP TABLE {session_schema}.{table_name}",ht));
         if (ret<0) {throw new Exception("msg_dbop_failed");}
         ht.put("table_name",tablename+"_LOG");
         ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP TABLE {session_schema}.{table_name}",ht));
         if (ret<0) {throw new Exception("msg_dbop_failed");}
       }
      // The metadata deletes follow. Those checked with ret<=0 (DS_LN, DS_T, DS_F, DS_MODEL,
      // DS_MODEL_ATTRIBS, DS_FLD) need at least one matching row, so a form that lacks any of them
      // rolls back the whole drop. Those checked with ret<0 accept zero rows.
      ht.put("table_name","DS_LN");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_T");
      // DS_T must be cleared before DS_F, because the subqueries find the text ids through this
      // form's DS_F row. Once DS_F is deleted they would match nothing and the <=0 check would
      // fail.
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.DS_T WHERE ID IN (SELECT ID_T_XC FROM {session_schema}.DS_F WHERE ID={id_form}) OR ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID={id_form})",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_F");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.DS_F WHERE ID={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_FCH");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_MODEL");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FORM={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_MODEL_ATTRIBS");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FORM={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}


      ht.put("table_name","DS_FFVP");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_FLD");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_CALC");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FORM={id_form}",ht));
      if (ret<0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_DSRF");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_DVP");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_MF");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_N");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<0){throw new Exception("msg_dbop_failed");}


      c.commit();
      }
      catch(Exception e)
      {
        // Any failure, including ds_formhasrows, rolls back every drop and delete done so far and
        // returns the message key with status 4.
        sc.log("getformxml error ",e);
        try{c.rollback();}catch (SQLException e1){;}
        qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        qr.setStatus("4");
        qr.setSuccess(false);
      }
    return qr;
  }
   /**
    * Writes the form's stored calculation XML and its user-guide HTML to files in a temp
    * directory, and writes an HTML index page that links to both. The index file name is returned
    * under "xmlname". Both texts come from DS_T through the ID_T_XC and ID_T_UG references of the
    * form's DS_F row.
    */
   public QueryResponse getformxml(Connection c,Hashtable ht)
    {
  QueryResponse qr=new QueryResponse();
  String[] par={"id"};
  String xmlname="";
  String xmlfilepath="";
  String htmlname="";
  String htmlfilepath="";
     try
     {
     // Only "id" is required. It is then checked to be numeric because it is placed unquoted into
     // the DS_T subqueries.
     if (par!=null) for (int i=0;i<par.length;i++) {if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);}
     checkNumeric(ht,"id");
     dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
     // parht gets only session values plus the list of label names. Its "langht" labels are merged
     // into ht and later used as the page title and column headings.
     Hashtable parht=new Hashtable();
     storeSessionParam(ht,parht);
     parht.put("search_list","'msg_filesdownload','stkloadmdata_frm_xmlfilename','newform_mfrm_guidefile_btn'");
     Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
     ht.putAll(langht);
     // CONT holds the file text and CMT holds the original file name, which becomes the visible
     // link text.
     ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(CONT AS VARCHAR) AS content,TYPE AS type,CMT AS note FROM {session_schema}.DS_T WHERE IV = 1 AND ID IN (SELECT ID_T_XC FROM {session_schema}.DS_F WHERE ID={id})",ht));
     if (rs==null) {throw new Exception("msg_dbop_failed");}
     // Without a row, xmlname stays "" instead of null, so an empty .xml file is still written.
     // Only a row whose content is null skips the file.
     if (rs.next())
     {
         xmlname=rs.getString("content");
         xmlfilepath=rs.getString("note");
     }
     rs.close();
     rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(CONT AS VARCHAR) AS content,TYPE AS type,CMT AS note FROM {session_schema}.DS_T WHERE IV = 1 AND ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID={id})",ht));
     if (rs==null) {throw new Exception("msg_dbop_failed");}
     if (rs.next())
     {
         htmlname=rs.getString("content");
         htmlfilepath=rs.getString("note");
     }
     rs.close();

      // The directory is the init-parameter value with its last three path segments removed and
      // "/temp/" appended. For example, "/a/b/c/d/e" becomes "/a/b", then "/a/b/temp/". A value
      // with fewer than three slashes makes substring throw, and the catch below reports that as a
      // failure.
      String dir=sc.getInitParameter("bejovoeszamladir");
      int index=dir.lastIndexOf("/");
      dir=dir.substring(0,index);
      index=dir.lastIndexOf("/");
      dir=dir.substring(0,index);
      index=dir.lastIndexOf("/");
      dir=dir.substring(0,index);
      dir=dir.concat("/temp/");
      // File names are per user and per form. User 7 and form 12 give 7_dsxml_12.xml,
      // 7_dsxml_12userguide.html and 7_dsxml_12.html, and a repeated call overwrites all three.
      String out_filename=ht.get("session_userid")+"_dsxml_"+ht.get("id");
      String systemdate=getsysdate((String)ht.get("lang"));
      File fdir=new File(dir);
      // mkdir creates only the last directory level, so the parent of temp must already exist;
      // otherwise the call fails with msg_dbop_failed.
      if (!fdir.exists()) {if (!fdir.mkdir())throw new Exception("msg_dbop_failed"); }
      if (xmlname!=null)
      {
        FileOutputStream outxml=new FileOutputStream(dir + out_filename+".xml");
        // The stored texts are written with the platform default charset, while the index page
        // below is written explicitly as UTF-8.
        outxml.write(xmlname.getBytes());outxml.close();
      }
      if (htmlname!=null)
      {
        FileOutputStream outhtml=new FileOutputStream(dir + out_filename + "userguide.html");
        outhtml.write(htmlname.getBytes());outhtml.close();
      }

      FileOutputStream out=new FileOutputStream(dir + out_filename+".html");
      out.write(new String("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\">\n").getBytes("utf-8"));
      out.write(new String("<html>").getBytes("utf-8"));
      out.write(new String("<head><META content=\"text/html; charset=UTF-8\" http-equiv=Content-Type>\n").getBytes("utf-8"));
      String title=(String)ht.get("msg_filesdownload");
      // The system date is prefixed to the title only when the label was found. With no label, the
      // title stays empty.
      title=(title==null)?"":systemdate+" "+title;
      out.write(new String(" <title>"+title+"</title>\n").getBytes("utf-8"));
      out.write(new String("</head>\n").getBytes("utf-8"));
      out.write(new String("<body>\n").getBytes("utf-8"));
      out.write(new String(" <h2><font color=#f4a00e>"+title+"</font></h2>\n").getBytes("utf-8"));
      out.write(new String(" <table border=\"1\" with=\"800\"><tr>").getBytes("utf-8"));
      out.write(new String(" <tr><td bgcolor=#f4a00e><b>"+ht.get("stkloadmdata_frm_xmlfilename")+"</b></td><td bgcolor=#f4a00e><b>"+ht.get("newform_mfrm_guidefile_btn")+"</b></td></tr>").getBytes("utf-8"));
      out.write(new String("<tr>").getBytes("utf-8"));
      // The links are bare relative file names, so they only resolve when the index page is served
      // from the same directory as the two files. A missing original file name shows as a
      // non-breaking space.
      out.write(new String(" <td><a href=\""+out_filename+".xml"+"\">"+((xmlfilepath!=null)?xmlfilepath:"&nbsp;")+"</a></td><td><a href=\""+out_filename+"userguide.html"+"\">"+((htmlfilepath!=null)?htmlfilepath:"&nbsp;")+"</a></td>").getBytes("utf-8"));
      out.write(new String("</tr>").getBytes("utf-8"));
      out.write(new String("</table>").getBytes("utf-8"));
      out.write(new String("</body>\n").getBytes("utf-8"));
      out.write(new String("</html>\n").getBytes("utf-8"));
      out.close();
      qr.addElement("xmlname",out_filename+".html");
     }
     catch(Exception e)
     {
     // This catch sets no message, so callers only see status 4 with success false.
     sc.log("getformxml error ",e);    qr.setStatus("4");
     qr.setSuccess(false);
     }
     return qr;
     }
 /**
  * Looks up the live form whose name N equals "formname" exactly and returns its id as id_form. If
  * there is no match, msg_dbop_failed is raised.
  */
 public QueryResponse getformid(Connection c,Hashtable ht)
  {
   QueryResponse qr=new QueryResponse();
     String[] par={"formname"};
     String out_formid=null;
     try
     {
     if (par!=null) for (int i=0;i<par.length;i++) {if (ht.get(par[i])==null) {throw new Exception("empty_parameter"+par[i]);}}
     dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
     // The form name is bound as a statement parameter, while the schema name is still filled into
     // the text by the template.
     PreparedStatement ps=c.prepareStatement(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id FROM {session_schema}.DS_F  A WHERE A.IV = 1 AND A.N = ?",ht));
     try
     {
       ps.setString(1,ht.get("formname").toString());
       ResultSet rs=ps.executeQuery();
       if (rs==null) {throw new Exception("msg_dbop_failed");}
       // When several live forms share the name, the first returned row is used.
       if (rs.next())
       {
           out_formid=rs.getString("id");
       }
       rs.close();
     }
     finally
     {
       // The finally block closes the statement even when the query or the row read throws.
       ps.close();
     }
     if (out_formid==null) {throw new Exception("msg_dbop_failed");}
     qr.addElement("id_form",out_formid);
     }
     catch(Exception e)
     {
			sc.log("error", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
       qr.setSuccess(false);qr.setStatus("4");
     }
     return qr;
  }

	/**
	 * Searches the datasheets of one form by field values and returns a table model under
	 * "dsid_dtm". It narrows a set of ids in stages: first the main table by its field conditions
	 * and an optional entry-date range, then each region table, keeping only parent ids of child
	 * rows that match, and finally it selects the display columns for the ids that remain. The
	 * final select is restricted to rows the user created or rows of the user's department. Combo
	 * cells and column headers are translated through the form's DS_LN labels.
	 */
	public QueryResponse findcontent(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = { "fieldids", "values", "id_form" };
		DefaultTableModel out_dtm = null;
		String maintablename = null; // DS_F tablaneve
		Hashtable values_ht = new Hashtable(); // mezonev -> keresett ertek
		Vector v_fieldids = null;
		Vector v_values = null;
		Vector v_regions = new Vector();

		String sql = null; // lekerdezes
		boolean isonlymainfield = false; // csak a fomezok listaja

		String fieldsql = "";

		String field_sql = "";

		Hashtable header_ht = null; // cn -> felirat
		// Holds the lower-case names of combo columns. Their cell values are replaced with labels
		// once the final table has been built.
		Hashtable combocol_ht = new Hashtable();
		
		// begindate and enddate are optional and filter every stage on the ED (entry) column.
		String begindate = (String) ht.get("begindate");
		String enddate = (String) ht.get("enddate");

		String datewherecond = "";

		Hashtable sqlfield_ht = new Hashtable();

		// The status labels are looked up with only the session keys and a LIKE pattern. When
		// nothing comes back, fixed fallback strings are used in the CASE expression of the final
		// query.
		Hashtable l_ht = new Hashtable();
		storeSessionParam(ht,l_ht);
		l_ht.put("search_name","msg_%_hdr");
		l_ht = bl_law_mainservices.getlang_data(c,l_ht);
		if (l_ht != null && l_ht.get("langht") != null) {
			ht.put("msg_modified_hdr",((Hashtable)l_ht.get("langht")).get("msg_modified_hdr"));
			ht.put("msg_closed_hdr",((Hashtable)l_ht.get("langht")).get("msg_closed_hdr"));
		} else {
			ht.put("msg_modified_hdr","M\ufffddos\ufffdthat\ufffd?");
			ht.put("msg_closed_hdr","Lez\ufffdrt?");
		}
		// getuserorg reads the user from "attrid". A null organisation becomes "-1", so the
		// department condition in the final query still parses and simply matches no department.
		ht.put("attrid",ht.get("session_userid"));
		String org = bl_org_services.getuserorg(c,ht);
		if (org == null)
			org = "-1";
		ht.put("id_dep",org);
		// If both bounds are given, the range runs from begin 00:00:00 to end 23:59:59 inclusive.
		// If only one is given, the range is open on the other side; with neither, no condition is
		// added. Quotes in the dates are doubled before the dates are spliced into the SQL, and
		// each fragment begins with " AND ".
		if (begindate != null && enddate != null
			&& begindate.trim().length() > 0 && enddate.trim().length() > 0)
			datewherecond = " AND ED BETWEEN to_timestamp('"+begindate.replace("'", "''")+" 00:00:00" +
		"','"+ht.get("timeformat")+"') AND to_timestamp('"
			+enddate.replace("'", "''")+" 23:59:59','"+ht.get("timeformat")+"') ";
		else 	if (begindate != null 
			&& begindate.trim().length() > 0 && (enddate == null || enddate.trim().length() == 0))
			datewherecond = " AND ED>=to_timestamp('"+begindate.replace("'", "''")+" 00:00:00','"+ht.get("timeformat")+"')"; 
		else 	if (enddate != null 
			&& enddate.trim().length() > 0 && (begindate == null || begindate.trim().length() == 0))
			datewherecond = " AND ED<=to_timestamp('"+enddate.replace("'", "''")+" 23:59:59','"+ht.get("timeformat")+"') "; 
		// When present, isonlymainfield must be a Boolean. Any other type makes the unboxing cast
		// throw, and this happens before the try block.
		if (ht.get("isonlymainfield") != null && (boolean)ht.get("isonlymainfield")== true)
			isonlymainfield = true;

		try {
			if (par != null)
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter" + par[i]);

			/////////////////////////////////////////////////////////////////////////////
			////////////////////////////// primer lekerdezes ////////////////////////////
			/////////////////////////////////////////////////////////////////////////////
			qr = getdslanght(c, ht);
			// getdslanght returns the form's label table and also puts "id" into ht. Because qr is
			// replaced by its response, every element added later lands in that same object, and a
			// failed lookup is returned unchanged.
			if (!qr.isSuccess()) {
				return qr;
			} else {
				Hashtable labelht = (Hashtable) qr.getHt().get("labelht");
				// fieldids and values are parallel vectors: entry i of values is the search text
				// for field name i. Pairs with a blank name or value are dropped, and quotes in
				// the value are doubled before it is stored.
				v_fieldids = (Vector) ht.get("fieldids"); // field->id->roviditett kod
				v_values = (Vector) ht.get("values"); // szolgaltatott ertekek
				for (int i = 0; i < v_fieldids.size(); i++) {
					String fieldname = (String) v_fieldids.get(i);
					String value = (String) v_values.get(i);
					if (fieldname != null)
						fieldname = fieldname.trim();
					if (value != null)
						value = value.trim();
					if (fieldname != null && value != null
						&& fieldname.length() != 0 && value.length() != 0)
						values_ht.put(fieldname, value.replace("'", "''"));
				}
				dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
				// lekerdezi a formot
				ResultSet rs=null, reg_rs=null;

				// Without a form row, maintablename stays null and the later queries name a table
				// that does not exist.
				rs =
					SQLE.executeQuery(
						dbl_sqltxt.decoder(
							"SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}",
							ht));
				if (rs == null)
					throw new Exception("msg_dbop_failed");
				if (rs.next()) {
					maintablename = rs.getString("tablename");
				}

				// lekerdezi a regiokhoz tartozo tablaneveket es regio fideket
				reg_rs =
					SQLE.executeQuery(
						dbl_sqltxt.decoder(
							"SELECT CAST(ID AS VARCHAR) AS id,TN AS tablename,FID_PAGE AS fid_page,FID_REGIO AS fid_regio,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FCH WHERE IV = 1 AND ID_frm = {id_form}",
							ht));
				// Each region entry stores the region id in [0] and the child table name in [1].
				if (reg_rs == null)
					throw new Exception("msg_dbop_failed");
				while (reg_rs.next()) {
					String[] regions_a = new String[2];
					regions_a[0] = reg_rs.getString("fid_regio");
					regions_a[1] = reg_rs.getString("tablename");
					v_regions.add(regions_a);
				}
				reg_rs.close();

				/////////////////////////////////////////////////////////////////////////////////
				/////////////////////////////////// FOTABLA KERESESHEZ///////////////////////////
				/////////////////////////////////////////////////////////////////////////////////
				Hashtable tmp_ht = new Hashtable();
				// The main-table stage starts here. tmp_ht carries the session keys plus tablename
				// and id_form for the field template.
				String tablename = maintablename;
				storeSessionParam(ht,tmp_ht);
				tmp_ht.put("tablename", maintablename);
				tmp_ht.put("id_form", ht.get("id_form"));
				Vector v_maintablefields = new Vector();
				// mezok: szuksegesek a kereseshez
				field_sql =
					"SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' ORDER BY TN,ID";

				// The fields come back ordered by TN and ID, so conditions and select columns
				// follow field creation order.
				rs = SQLE.executeQuery(dbl_sqltxt.decoder(field_sql, tmp_ht));
				if (rs == null)
					throw new Exception("msg_dbop_failed");
				// Base query of the id-only main stage. " WHERE " is added when the first field
				// row is read, so each condition can be appended directly after it.
				sql = "SELECT CAST(ID AS VARCHAR) AS ID FROM " + ht.get("session_schema") + "." + tablename;
				int i = 0;
				header_ht = new Hashtable();
				int j = 0;
				// For each main-table field, the field is recorded. Unless only main fields are
				// wanted, it is also added to the select list with a type-specific conversion and
				// gets its label as header. If a search value exists for it, a condition is
				// appended; i counts the conditions and decides whether " AND " is needed.
				while (rs.next()) {
					if (j == 0)
						sql += " WHERE ";
					String type = rs.getString("type");
					String colname = rs.getString("colname").toLowerCase();
					String fieldname = rs.getString("name");
					v_maintablefields.add(new String[] { fieldname, colname, type });

					sc.log("i="+i+" sql="+sql);

					// In main-field mode the header and select list are rebuilt from DS_MF later,
					// so they are skipped here.
					if (!isonlymainfield) {
						if (type.compareTo("combo") == 0)
							combocol_ht.put(colname.toLowerCase(), colname.toLowerCase());
						header_ht.put(colname, labelht.get(fieldname));
						// Integer and number columns are cast to text, and dates are formatted
						// with the session dateformat, so every cell of the final table is a
						// string.
						if (type.compareTo("normal") == 0 || type.compareTo("multitext") == 0) {
							fieldsql += "," + colname + " AS " + colname;
						} else if (type.compareTo("integer") == 0 || type.compareTo("number") == 0) {
							fieldsql += ", CAST(" + colname + " AS VARCHAR) AS " + colname;
						} else if (type.compareTo("date") == 0) {
							fieldsql +=
								", to_char("
									+ colname
									+ ",'"
									+ ht.get("dateformat")
									+ "') AS "
									+ colname;
						} else {
							fieldsql += "," + colname + " AS " + colname;
						}
						sqlfield_ht.put(colname.toLowerCase(), fieldname);
					}

					// Only fields with a non-blank value in values_ht take part in filtering; all
					// other fields just contribute columns.
					if (values_ht.get(fieldname) != null) {
						String value = (String) values_ht.get(fieldname);
						// ertek alakja: muvelet#ertek vagy tol#ig
						String[] value_a = value.split("#");
						// For text-like types the value has the form "op#text". The op is etext
						// (ends with), btext (begins with), ctext (contains), or anything else
						// (equals), and every comparison is done in lower case. For example,
						// "btext#Ab" on column col_3 adds LOWER(col_3) LIKE 'ab%'.
						if (type.compareTo("normal") == 0
							|| type.compareTo("multitext") == 0
							|| type.compareTo("combo") == 0
							|| type.compareTo("logical") == 0) {
							// split drops trailing empty parts, so "ctext#" has a single part and
							// is searched as a plain "contains" of the whole string "ctext#". A
							// value with two or more # signs matches neither branch and adds no
							// condition.
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null) {
								if (value_a[0].compareToIgnoreCase("etext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "'";
								} else if (value_a[0].compareToIgnoreCase("btext")==0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else if (value_a[0].compareToIgnoreCase("ctext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else 
								{
										sql += (i > 0 ? " AND " : " ") + "LOWER(" + colname + ")='"+value_a[1].toLowerCase()+"'";
								}
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ "LOWER("
									+ colname
									+ ") LIKE '%"
									+ value.toLowerCase()
									+ "%'";
							// A value without # gives a "contains" search, for example "ab"
							// becomes LOWER(col) LIKE '%ab%'.
							i++;
						} else if (type.compareTo("integer") == 0 || type.compareTo("number") == 0) {
							// For numbers, "<#5", ">#5" or "=#5" give col<5, col>5 or col=5, and a
							// plain value gives equality. numericvalue throws on non-numeric text,
							// which ends the search with status 4.
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& (value_a[0].trim().equals("<")
									|| value_a[0].trim().equals(">")
									|| value_a[0].trim().equals("="))) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ value_a[0]
									+ numericvalue(value_a[1]);
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ "="
									+ numericvalue(value);
							i++;
						} else if (type.compareTo("date") == 0) {
							// For dates, "D1#D2" gives an inclusive day range and "#D2" gives an
							// upper bound. Because split drops the trailing empty part, "D1#" has
							// one part and is compared as a single date with dateformat. Only "D1#
							// ", with a blank after #, reaches the lower-bound branch.
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& value_a[0].trim().length() > 0
								&& value_a[1].trim().length() > 0) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " BETWEEN to_timestamp('"
									+ value_a[0]
									+ " 00:00:00','"
									+ ht.get("timeformat")
									+ "') AND to_timestamp('"
									+ value_a[1]
									+ " 23:59:59','"
									+ ht.get("timeformat")
									+ "') ";
							} else if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& value_a[0].trim().length() == 0
								&& value_a[1].trim().length() > 0) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " <= to_timestamp('"
									+ value_a[1]
									+ " 23:59:59','"
									+ ht.get("timeformat")
									+ "') ";
							} else if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null
								&& value_a[0].trim().length() > 0
								&& value_a[1].trim().length() == 0) {
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " >= to_timestamp('"
									+ value_a[0]
									+ " 00:00:00','"
									+ ht.get("timeformat")
									+ "') ";
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ colname
									+ " = to_timestamp('"
									+ value
									+ "','"
									+ ht.get("dateformat")
									+ "') ";
							i++;
						} else if (type.compareTo("image") == 0 || type.compareTo("file") == 0) {
							// For image and file fields, the stored file name is searched with a
							// "contains" pattern using the trimmed value.
							sql += (i > 0 ? " AND " : " ")
							+ " LOWER("
							+ colname
							+ ") LIKE '%"
							+ value.trim()
							+ "%' ";
							i++;
						} else {
							// Other types are chooser fields that have a companion _sid column.
							// Besides the text operators, "text#v" is an exact lower-case match
							// and "sid#n" compares colname_sid with the number n. An unknown
							// operator adds no condition.
							if (value_a.length == 2
								&& value_a[0] != null
								&& value_a[1] != null) {
								if (value_a[0].compareToIgnoreCase("etext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "'";
								} else if (value_a[0].compareToIgnoreCase("btext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else if (value_a[0].compareToIgnoreCase("ctext") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value_a[1].toLowerCase()
										+ "%'";
								} else if (value_a[0].compareToIgnoreCase("text") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ")='"
										+ value_a[1].toLowerCase()
										+ "'";
								} else if (value_a[0].compareToIgnoreCase("sid") == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ "_sid ="
										+ numericvalue(value_a[1]);
								}
							} else if (value_a.length < 2)
								sql += (i > 0 ? " AND " : " ")
									+ "LOWER("
									+ colname
									+ ") LIKE '%"
									+ value.toLowerCase()
									+ "%'";
							i++;
						}
					}
					j++;
				}
				rs.close();
				// If the main table has fields but no condition was added, the trailing " WHERE "
				// (7 characters) is removed so the statement stays valid.
				if (sql.endsWith(" WHERE ")) {
					sql = sql.substring(0, sql.length() - 7);
				}
				// The date fragment starts with " AND ", so a neutral "WHERE ID IS NOT NULL" is
				// inserted first when the query has no WHERE yet.
				if (datewherecond.length() > 0)
					sql += (sql.indexOf(" WHERE ") < 0 ? " WHERE ID IS NOT NULL" : "") + datewherecond;
				// executeQuery_col returns the first column of every row. An empty result ends the
				// search early with an empty table model and success.
				Vector v_logid_list = SQLE.executeQuery_col(sql);
				if (v_logid_list == null || v_logid_list.size() == 0) {
					qr.addElement("dsid_dtm", new DefaultTableModel());
					return qr;
				}
				// The ids become an IN list: ids 3 and 8 give " (3,8)". Every later stage filters
				// against this list.
				String wherecond = " (";
				for (int j_ = 0; j_ < v_logid_list.size(); j_++)
					wherecond += ((j_ > 0) ? "," : "") + v_logid_list.get(j_);
				wherecond += ")";
				
				////////////////////////////////////////////////////////////////////////
				///////////////////////////////// REGIOTABLAK KERESESHEZ///////////////////////////
				////////////////////////////////////////////////////////////////////////
				for (int k = 0; k < v_regions.size(); k++) {
					// In each region table, the parent ids (ID_M) that are in the current set and
					// match the region's conditions become the new set. An empty intersection ends
					// the search with an empty model.
					tmp_ht = new Hashtable();
					tablename = ((String[])v_regions.get(k))[1];
					String regioname = ((String[])v_regions.get(k))[0];
					storeSessionParam(ht, tmp_ht);
					tmp_ht.put("tablename", tablename);
					tmp_ht.put("id_form", ht.get("id_form"));
					Vector v_fields = new Vector();
					// The region query starts with "WHERE ID IS NOT NULL" so that every condition
					// can be joined with " AND ".
					sql =
						"SELECT CAST(ID_M AS VARCHAR) AS ID FROM "
							+ ht.get("session_schema")
							+ "."
							+ tablename
							+ " WHERE ID IS NOT NULL ";
					// mezok: sajat tablabol
					rs =
						SQLE.executeQuery(
							dbl_sqltxt.decoder(
								"SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' ORDER BY TN,ID",
								tmp_ht));
					if (rs == null)
						throw new Exception("msg_dbop_failed");
					// i starts at 1 here, so even the first region condition gets the " AND "
					// prefix after the neutral WHERE.
					i = 1;
					int j_ = 0;
					while (rs.next()) {
						String type = rs.getString("type");
						String colname = rs.getString("colname").toLowerCase();
						String fieldname = rs.getString("name");
						String sqlcol = "";
						v_fields.add(new String[] { fieldname, colname, type });

						// Region conditions follow the same value syntax and type rules as the
						// main-table conditions above.
						if (values_ht.get(fieldname) != null) {
							String value = (String) values_ht.get(fieldname);
							String[] value_a = value.split("#");
							if (type.compareTo("normal") == 0
								|| type.compareTo("multitext") == 0
								|| type.compareTo("combo") == 0
								|| type.compareTo("logical") == 0) {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null) {
									if (value_a[0].compareToIgnoreCase("etext")
										== 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "'";
									} else if (
										value_a[0].compareToIgnoreCase("btext")
											== 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else if (
										value_a[0].compareToIgnoreCase("ctext")
											== 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ")='"
											+ value_a[1].toLowerCase()
											+ "'";
									}

								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value.toLowerCase()
										+ "%'";
								i++;
							} else if (
								type.compareTo("integer") == 0
									|| type.compareTo("number") == 0) {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null
									&& (value_a[0].trim().equals("<")
										|| value_a[0].trim().equals(">")
										|| value_a[0].trim().equals("="))) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ value_a[0]
										+ numericvalue(value_a[1]);
								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ "="
										+ numericvalue(value);
								i++;
							} else if (type.compareTo("date") == 0) {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null
									&& value_a[0].trim().length() > 0
									&& value_a[1].trim().length() > 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " BETWEEN to_timestamp('"
										+ value_a[0]
										+ " 00:00:00','"
										+ ht.get("timeformat")
										+ "') AND to_timestamp('"
										+ value_a[1]
										+ " 23:59:59','"
										+ ht.get("timeformat")
										+ "') ";
								} else if (
									value_a.length == 2
										&& value_a[0] != null
										&& value_a[1] != null
										&& value_a[0].trim().length() == 0
										&& value_a[1].trim().length() > 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " <= to_timestamp('"
										+ value_a[1]
										+ " 23:59:59','"
										+ ht.get("timeformat")
										+ "') ";
								} else if (
									value_a.length == 2
										&& value_a[0] != null
										&& value_a[1] != null
										&& value_a[0].trim().length() > 0
										&& value_a[1].trim().length() == 0) {
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " >= to_timestamp('"
										+ value_a[0]
										+ " 00:00:00','"
										+ ht.get("timeformat")
										+ "') ";
								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ colname
										+ " = to_timestamp('"
										+ value
										+ "','"
										+ ht.get("dateformat")
										+ "') ";
								i++;
							} else if (type.compareTo("image") == 0 || type.compareTo("file") == 0) {
								sql += (i > 0 ? " AND " : " ")
								+ " LOWER("
								+ colname
								+ ") LIKE '%"
								+ value.trim()
								+ "%' ";
								i++;
							} else {
								if (value_a.length == 2
									&& value_a[0] != null
									&& value_a[1] != null) {
									if (value_a[0].compareToIgnoreCase("etext") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "'";
									} else if (value_a[0].compareToIgnoreCase("btext") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else if (value_a[0].compareToIgnoreCase("ctext") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ") LIKE '%"
											+ value_a[1].toLowerCase()
											+ "%'";
									} else if (value_a[0].compareToIgnoreCase("text") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ "LOWER("
											+ colname
											+ ")='"
											+ value_a[1].toLowerCase()
											+ "'";
									} else if (value_a[0].compareToIgnoreCase("sid") == 0) {
										sql += (i > 0 ? " AND " : " ")
											+ colname
											+ "_sid ="
											+ numericvalue(value_a[1]);
									}
								} else if (value_a.length < 2)
									sql += (i > 0 ? " AND " : " ")
										+ "LOWER("
										+ colname
										+ ") LIKE '%"
										+ value.toLowerCase()
										+ "%'";
								i++;
							}
						}
						j_++;

					}
					rs.close();
					// The entry-date fragment is applied again, this time to the child rows' own
					// ED, together with the restriction to the current parent ids.
					sql += " AND ID_M IN " + wherecond + datewherecond;

					// The region query returns ID_M values, so the list still holds main-table
					// ids. A parent with several matching child rows just appears several times in
					// the IN list.
					v_logid_list = SQLE.executeQuery_col(sql);
					if (v_logid_list == null || v_logid_list.size() == 0) {
						qr.addElement("dsid_dtm", new DefaultTableModel());
						return qr;
					}
					wherecond = " (";
					for (int j2 = 0; j2 < v_logid_list.size(); j2++)
						wherecond += ((j2 > 0) ? "," : "") + v_logid_list.get(j2);
					wherecond += ")";
				}

				// ha CSAK fomezoket keres
				if (isonlymainfield) {
					// In main-field mode, header and select list are rebuilt from the form's DS_MF
					// main fields in MFX order, replacing what the field loop would have added.
					header_ht = new Hashtable();
					fieldsql = "";
					rs =
						SQLE.executeQuery(
							dbl_sqltxt.decoder(
								"SELECT A.CN,B.ID,A.N,A.TY,LN.{lang} AS title,A.MFX AS mf_order FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD AND B.ID_FRM ={id_form} AND A.ID_FRM={id_form} AND A.IV=1 AND B.IV=1  JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME  AND LN.ID_FRM={id_form} ORDER BY mf_order",
								ht));
					if (rs == null)
						throw new Exception("msg_dbop_failed");
					while (rs.next()) {
						// Columns are read by position: 1 is CN (column name), 3 is N (field
						// name), 4 is TY (type) and 5 is the localized title.
						String colname = rs.getString(1);
						String fieldname = rs.getString(3);
						String type = rs.getString(4);
						String fieldtitle = rs.getString(5);
						header_ht.put(colname.toLowerCase(), fieldtitle);
						
						if (type.compareTo("combo") == 0)
							combocol_ht.put(colname.toLowerCase(), colname.toLowerCase());
						if (type.compareTo("normal") == 0 || type.compareTo("multitext") == 0) {
							fieldsql += "," + colname + " AS " + colname;
						} else if (type.compareTo("integer") == 0 || type.compareTo("number") == 0) {
							fieldsql += ", CAST(" + colname + " AS VARCHAR) AS " + colname;
						} else if (type.compareTo("date") == 0) {
							fieldsql +=
								", to_char("
									+ colname
									+ ",'"
									+ ht.get("dateformat")
									+ "') AS "
									+ colname;
						} else {
							fieldsql += "," + colname + " AS " + colname;
						}
						sqlfield_ht.put(colname.toLowerCase(), fieldname);
					}
				}

				// vegleges lekerdezes
				sql =
					"SELECT CAST(A.ID AS VARCHAR) AS ID,A.SN AS TITLE,to_char(A.ED,'"
						+ ht.get("dateformat")
						+ "') AS uma_date_create,U.N AS orditem_frm_id_u,O.N AS orgo_frm_name,CASE WHEN A.ST=0 THEN '"+ht.get("msg_modified_hdr")+"' ELSE '"+ht.get("msg_closed_hdr")+"' END AS msg_status"
						+ fieldsql
						+ ",A.CMT AS msg_note_hdr,'"
						+ ht.get("id_form")
						+ "' AS TAG0"
						+ " FROM "
						+ ht.get("session_schema")
						+ "."
						+ maintablename
						+ " A JOIN "+ht.get("session_schema")+".LAW_U U ON U.ID=A.ID_U JOIN "+ht.get("session_schema")+".ORG_O O ON O.ID=A.ID_DEP"
						+ " WHERE (A.ID_U="
						+ ht.get("session_userid")
						+ " OR ID_DEP="
						+ ht.get("id_dep")
						+ ")"
						+ " AND A.ID IN "
						+ wherecond
						+ " ORDER BY TITLE";
				// The final query selects the id, the serial number as TITLE, the creation date,
				// creator and department names, the status label, the field columns, the note, and
				// the form id as TAG0. It keeps only rows created by the user or belonging to the
				// user's department, ordered by serial number.
				sc.log("---------------------------------------------------------------------------------------------------------------------DTM");
				
				sc.log("utolso lekerdezes sql="+sql);

				// Combo values are translated before the headers are renamed. changecombovalue
				// finds columns by their raw names, and changeheader replaces those names with
				// labels.
				out_dtm = SQLE.executeQuery_tableview(sql,"dsform_frm_serialnumber");
				out_dtm = changecombovalue(out_dtm,labelht,combocol_ht);
				out_dtm = changeheader(out_dtm, header_ht);
				qr.addElement("dsid_dtm", out_dtm);
				return qr;
			}
		} catch (Exception e) {
			// Only the Java message is set on failure, so this search reports errors through
			// setJavaMsg rather than setMsg.
			sc.log("error", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}

	/**
	 * Returns the trimmed text unchanged once BigDecimal has accepted it. " 12.5 " gives "12.5",
	 * "1e3" passes and is spliced as 1e3, and "abc" throws NumberFormatException.
	 */
	private static String numericvalue(String s) {
		String v = s.trim();
		new BigDecimal(v);
		return v;
	}

    /**
     * Clears the lock columns LU and LT of one datasheet of a form inside a transaction. Both dsid
     * and id_form must be present and parse as whole numbers.
     */
    public QueryResponse unlock(Connection c, Hashtable ht) {
        QueryResponse qr = new QueryResponse();
        String[] par = {"dsid", "id_form"};
        try {
            //paraméterek ellenőrzése
            if (par != null) {
                for (int i = 0; i < par.length; i++) {
                    if (ht.get(par[i]) == null) {
                        throw new Exception("empty_parameter" + par[i]);
                    }
                    // The check parses the text of each value: "12" passes, while "12;" or ""
                    // throw NumberFormatException, which the catch turns into a status-4 response.
                    Long.parseLong(String.valueOf(ht.get(par[i])).trim());
                }
            }
            c.setAutoCommit(false);
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));
            ResultSet rs;
            int ret;
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT CAST(A.ID AS VARCHAR) AS id,"
                            + "A.FID_XML AS fid_xml,"
                            + "A.N AS name,"
                            + "CAST(A.ID_CAT AS VARCHAR) AS id_category,"
                            + "A.VR AS version,"
                            + "CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,"
                            + "CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,"
                            + "CAST(A.NSN AS VARCHAR) AS next_serialnumber,"
                            + "A.ABR AS abbreviation,"
                            + "A.TN AS tablename,"
                            + "A.CMT AS note,"
                            + "to_char(A.MD,'{timeformat}') AS md,"
                            + "B.{lang} AS formtitle "
                            + "FROM "
                            + "{session_schema}.DS_F A "
                            + "JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID "
                            + "WHERE A.IV = 1 AND A.ID = {id_form}",
                    ht));
            if (rs == null) {
                throw new Exception("msg_dbop_failed");
            }
            // If the form is not found, maintablename is not set by this call and the UPDATE
            // template cannot name the right table.
            if (rs.next()) {
                ht.put("maintablename", rs.getString("tablename"));
            }
            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(
                    "UPDATE {session_schema}.{maintablename} SET LU = NULL, LT = NULL WHERE ID={dsid}", ht));
            // Only -1 is a failure. A dsid that matches no row is still committed and reported as
            // success.
            if (ret == -1) {
                throw new Exception("msg_cannot_unlock_this_datasheet");
            }
            c.commit();
        } catch (Exception e) {
            try {
                c.rollback();
            } catch (SQLException ex) {
            }
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }

        return qr;
    }

    /**
     * Lists open datasheets (ST=0) of the user's own department. mainfield is not set here, so
     * getflist returns an empty response unless the caller already supplied "mainfield".
     */
    public QueryResponse getmflist(Connection c, Hashtable ht) {
        String status = " AND ST=0 ";
        return getflist(c, ht, status, "own", "");

    }

    /**
     * Lists closed datasheets (ST=1) of every department. mainfield is set to "" so that getflist
     * builds the list.
     */
    public QueryResponse getrflist(Connection c, Hashtable ht) {

        String status = " AND ST=1 ";
        ht.put("mainfield", "");
        return getflist(c, ht, status, "every", "");
    }

    /**
     * Lists open datasheets (ST=0) of every department.
     */
    public QueryResponse getedlist(Connection c, Hashtable ht) {
        String status = " AND ST=0 ";
        ht.put("mainfield", "");
        return getflist(c, ht, status, "every", "");
    }

    /**
     * Lists locked datasheets (LU not null) of every department in any status. The status fragment
     * is just blanks.
     */
    public QueryResponse getlockedlist(Connection c, Hashtable ht) {
        String status = "  ";
        ht.put("mainfield", "");
        String locked = " AND LU IS NOT NULL ";
        return getflist(c, ht, status, "every", locked);
    }

    /**
     * Builds one UNION query over the main table of every live form. Each branch selects up to
     * three main-field columns as I1..I3 together with serial number, creator, department, lock
     * information and status label, filtered by the status, department and lock fragments. The
     * combined table goes through get_table, and then the I1..I3 combo values are replaced with
     * labels of the row's own form.
     */
    public QueryResponse getflist(Connection c, Hashtable ht, String status, String type, String locked) {

        QueryResponse qr = new QueryResponse();
        String sql = "";
        DefaultTableModel dtm = new DefaultTableModel();
        try {
            //ki kell válasszuk a tableneveket
            String department;
            // Type "own" limits rows to {id_dep}, the user's organisation set below. Any other
            // type leaves the department unrestricted.
            if (type.compareTo("own") == 0) {
                department = " AND ID_DEP = {id_dep} ";
            } else {
                department = " ";
            }
            Hashtable l_ht = new Hashtable();
            storeSessionParam(ht, l_ht);
            l_ht.put("search_name", "msg_%_hdr");
            Hashtable ret_ht = bl_law_mainservices.getlang_data(c, l_ht);
            // The two status labels feed the CASE expression of each UNION branch. Fixed fallback
            // texts are used when no labels are returned.
            if (ret_ht != null && ret_ht.get("langht") != null) {
                ht.put("msg_modified_hdr", ((Hashtable) ret_ht.get("langht")).get("msg_modified_hdr"));
                ht.put("msg_closed_hdr", ((Hashtable) ret_ht.get("langht")).get("msg_closed_hdr"));
            } else {
                ht.put("msg_modified_hdr", "Módosítható?");
                ht.put("msg_closed_hdr", "Lezárt?");

            }
            // getuserorg reads the user from "attrid". A null organisation becomes "-1", which
            // matches no department.
            ht.put("attrid", ht.get("session_userid"));
            String org = bl_org_services.getuserorg(c, ht);
            if (org == null) {
                org = "-1";
            }
            ht.put("id_dep", org);
            // The status fragment is also stored in ht because get_table below requires the key
            // "status" to be present.
            ht.put("status", status);
            ResultSet id_frm_rs;
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);


            // With no "mainfield" key, an empty successful response is returned before any form is
            // read.
            if (ht.get("mainfield") == null) {
                return qr;
            }
            // Every live form with a label row is listed in id order. These rows decide how many
            // UNION branches there are and in which order.
            id_frm_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT CAST(A.ID AS VARCHAR) AS id,A.TN AS tablename,B.{lang} AS TITLE FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID" + " WHERE A.IV=1 ORDER BY A.ID", ht));

            if (id_frm_rs == null) {
                throw new Exception("msg_dbop_failed");
            }

            Vector v_tablenames = new Vector();
            Vector v_tablenames_pres = new Vector();
            Vector v_tablenames_pros = new Vector();
            String[] forminfo;
            //mezőtípus szerinti előtag és utótag az oszlophoz
            Hashtable pre_ht = new Hashtable();
            Hashtable pro_ht = new Hashtable();
            pre_ht.put("normal", "");
            pre_ht.put("date", "to_char(");
            pre_ht.put("combo", "");
            pre_ht.put("multitext", "");
            pre_ht.put("number", "CAST(");
            pre_ht.put("integer", "CAST(");
            pre_ht.put("dbpartner", "");
            pre_ht.put("dbpartneraddress", "");
            pre_ht.put("dbagentpartner", "");
            pre_ht.put("dbagentpartneraddress", "");
            pre_ht.put("dbmatter", "");
            pre_ht.put("dbdatasheet", "");
            pre_ht.put("image", "");
            pro_ht.put("normal", "");
            pro_ht.put("date", ",'{dateformat}')");
            pro_ht.put("combo", "");
            pro_ht.put("multitext", "");
            pro_ht.put("number", " AS VARCHAR) ");
            pro_ht.put("integer", " AS VARCHAR) ");
            pro_ht.put("dbpartner", "");
            pro_ht.put("dbpartneraddress", "");
            pro_ht.put("dbagentpartner", "");
            pro_ht.put("dbagentpartneraddress", "");
            pro_ht.put("dbmatter", "");
            pro_ht.put("dbdatasheet", "");
            pro_ht.put("image", "");
            while (id_frm_rs.next()) {
                forminfo = new String[10];
                forminfo[0] = id_frm_rs.getString(1);
                forminfo[1] = id_frm_rs.getString(2);
                forminfo[2] = id_frm_rs.getString(3);
                for (int fi = 3; fi < 10; fi++) {
                    forminfo[fi] = "' '";
                }
                v_tablenames.add(forminfo);

                // The prefix and suffix arrays run parallel to forminfo. Their "" defaults leave
                // the blank literals unwrapped.
                v_tablenames_pres.add(new String[]{"", "", "", "", "", "", "", "", "", ""});
                v_tablenames_pros.add(new String[]{"", "", "", "", "", "", "", "", "", ""});
            }
            id_frm_rs.close();

            for (int i = 0; i < v_tablenames.size(); i++) {
                forminfo = (String[]) v_tablenames.get(i);
                String[] types = new String[7];
                String[] pres = (String[]) v_tablenames_pres.get(i);
                String[] pros = (String[]) v_tablenames_pros.get(i);
                ht.put("id_form", forminfo[0]);
                id_frm_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                        "SELECT A.CN,B.ID,A.N,A.TY,LN.{lang} AS title,A.MFX AS mf_order "
                                + "FROM {session_schema}.DS_FLD A "
                                + "JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD "
                                + "AND B.ID_FRM ={id_form} AND A.ID_FRM={id_form} AND A.IV=1 "
                                + "AND B.IV=1  JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME  "
                                + "AND LN.ID_FRM={id_form} "
                                + "ORDER BY mf_order", ht));

                if (id_frm_rs == null) {
                    throw new Exception("msg_dbop_failed");
                }

                // count starts at 4 so that main fields fill slots 4, 5 and 6. Main fields beyond
                // the third in MFX order are ignored.
                int count = 4;

                while (id_frm_rs.next()) {
                    if (count < 7) {
                        types[count] = id_frm_rs.getString(4);
                        pres[count] = (pre_ht.get(types[count]) == null) ? "" : (String) pre_ht.get(types[count]);
                        pros[count] = (pro_ht.get(types[count]) == null) ? "" : (String) pro_ht.get(types[count]);
                        forminfo[count++] = id_frm_rs.getString(1);
                    } else {
                        break;
                    }
                }
                id_frm_rs.close();

                v_tablenames.setElementAt(forminfo, i);
                v_tablenames_pres.setElementAt(pres, i);
                v_tablenames_pros.setElementAt(pros, i);
            }


            for (int i = 0; i < v_tablenames.size(); i++) {
                forminfo = (String[]) v_tablenames.get(i);
                String[] pres = (String[]) v_tablenames_pres.get(i);
                String[] pros = (String[]) v_tablenames_pros.get(i);

                // Each branch wraps the form's main table in a subselect filtered by IV=1 plus the
                // status, department and lock fragments. The form title is inlined as a quoted
                // literal, and the form id is emitted as TAG1 for the later label lookup.
                sql +=
                        (i > 0 ? " UNION " : "")
                                + "(SELECT CAST(A.ID AS VARCHAR) AS ID,C.N AS TITLE,"
                                + "'" + forminfo[2] + "' AS dsform_frm_formname,"
                                + "A.SN AS dsform_frm_serialnumber,"
                                + "B.ID AS TAG0,"
                                + forminfo[0] + " AS TAG1,"
                                + pres[4] + forminfo[4] + pros[4] + " AS I1,"
                                + pres[5] + forminfo[5] + pros[5] + " AS I2,"
                                + pres[6] + forminfo[6] + pros[6] + " AS I3,"
                                + "U.N AS orditem_frm_id_u,"
                                + "O.N AS orgo_frm_name,"
                                + "to_char(A.ED,'{dateformat}') AS uma_date_create,"
                                + "to_char(A.LT,'{timeformat}') AS ds_locked_date,"
                                + "UL.N AS ds_locked_user,"
                                + "CASE WHEN A.ST=0 THEN '" + ht.get("msg_modified_hdr") + "' ELSE '" + ht.get("msg_closed_hdr") + "' END AS msg_status "
                                + "FROM (SELECT * FROM {session_schema}." + forminfo[1] + " WHERE IV=1 " + status + department + locked + ") A "
                                + "JOIN (SELECT * FROM {session_schema}.DS_F WHERE IV=1 AND ID=" + forminfo[0] + ") B ON B.ID="
                                + forminfo[0] + " "
                                + "JOIN {session_schema}.DS_CAT C ON B.ID_CAT = C.ID "
                                + "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_U "
                                + "JOIN {session_schema}.ORG_O O ON O.ID=A.ID_DEP  "
                                + "LEFT JOIN {session_schema}.LAW_U UL ON UL.ID=A.LU) ";
            }//end of for



            // ORDER BY 2,3,4 sorts the union by category name, then form title, then serial
            // number.
            sql += " ORDER BY 2,3,4";

            // get_table checks that id_dep and status are present; both were put above.
            String[] catparam = new String[]{"id_dep", "status"};
            qr = get_table(c, ht, sql, "dsform_frm_catname", catparam);
            if (!qr.isSuccess()) {
                return qr;
            }
            dtm = (DefaultTableModel) qr.getHt().get("dtm");

            // The I1..I3 columns are marked as combo columns under the lower-case names i1..i3.
            Hashtable combocol_ht = new Hashtable();
            for (int i = 1; i < 4; i++) {
                combocol_ht.put("i" + i, "i" + i);
            }
            // labelht maps each form id to that form's own map from label name to localized title,
            // so identical label names of different forms do not clash.
            id_frm_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
                    "SELECT CAST(ID_FRM AS VARCHAR) AS ID,NAME AS name,{lang} AS TITLE FROM {session_schema}.DS_LN WHERE IV = 1 ORDER BY 1,2", ht));
            if (id_frm_rs != null) {
                Hashtable labelht = new Hashtable();
                while (id_frm_rs.next()) {
                    String id = id_frm_rs.getString(1);
                    if (id != null) {
                        Hashtable valueht = (Hashtable) labelht.get(id);
                        if (valueht == null) {
                            valueht = new Hashtable();
                        }
                        String name = id_frm_rs.getString(2);
                        String value = id_frm_rs.getString(3);
                        valueht.put(name, value);
                        labelht.put(id, valueht);
                    }
                }//end of while
                // changecombovalueforms finds each row's form id through the tags of the first
                // cell and translates the I1..I3 values with that form's labels.
                dtm = changecombovalueforms(dtm, labelht, combocol_ht, "tag1");
                qr.addElement("dtm", dtm);
            }
        } catch (Exception e) {
            sc.log("get_ds_form error:", e);
            try {
                c.rollback();
            } catch (SQLException ex) {
            }
            qr.setJavaMsg(e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        return qr;
    }

/**
 * getdsdata loads the values of a datasheet (main table and regions)
 * together with its form title and status bar data.
 */
public QueryResponse getdsdata(Connection c,Hashtable ht) 
{
  // Response keys: values_ht (the "main" map plus one vector per region), dssn, lognumber,
  // formtitle and statusbar_ht.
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

    // Both ids are placed unquoted into the SQL below. A non-numeric value is turned into
    // msg_dbop_failed.
    checkNumericParam(ht, "id_form");
    checkNumericParam(ht, "dsid");

    // When present, staylock must be a Boolean. True means the caller wants to hold the edit lock
    // while viewing.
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

    // Reads the lock holder, creator, department, creation time and status label of the datasheet.
    // The status CASE is filled from the msg_*_hdr keys put above.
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

    // With staylock, a datasheet locked by another user raises msg_lock_this_datasheet. A
    // datasheet that is unlocked or locked by the caller goes on.
    if (staylock && lockuser!=null)
      if (lockuser.compareTo(ht.get("session_userid").toString())!=0)
        throw new Exception("msg_lock_this_datasheet");

    if (staylock)
    {
      // The caller then takes or renews the lock, with LT set to {systemdate}. This method neither
      // puts systemdate nor changes auto-commit or commits, so the caller must supply systemdate,
      // and the update is finished by the connection's current mode or by a later commit.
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
    // The value query starts with SN and LOGNUMBER and then adds one or two columns per field of
    // the main table.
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

      // Plain text types are selected as they are, and numbers and dates are converted to text.
      // Image, file and every other type also select colname_ex as text; for images that is the
      // blob id in P_SD, for choosers the chosen record's id.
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

    // The row is fetched by the datasheet id. A null result is treated as failure.
    Hashtable val_ht = SQLE.executeQuery_row(sql);
    if (val_ht == null) throw new Exception("msg_dbop_failed");

    out_sn=(String)val_ht.get("sn");
    out_lognumber=(String)val_ht.get("lognumber");

    // Values are mapped back under their field names. Numbers default to "0" when null or empty,
    // dates and text are taken as read, images become ds_imagetype, and every other type becomes a
    // two-element array [_ex id, display text].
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
        // The image file name becomes "" when it is blank. The field is only put into main_ht when
        // its _ex id is set, so an image that was never saved has no entry at all.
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
          // The blob column is read as a byte array. If the P_SD row with that id is missing,
          // content keeps its current value and the image is still stored.
          if (rs_blob.next()) image.content = (byte[]) rs_blob.getObject("blob");
          main_ht.put(fieldname, image);
          }
      }
      else
      {
         // The chooser array order is [0] the id from colname_ex and [1] the display text.
         // savenewdata and savedsdata read the arrays in the same order.
         String[] chooser_a=new String[2];

         chooser_a[0]=(String)val_ht.get(colname+"_ex");
         chooser_a[1]=(String)val_ht.get(colname);
         main_ht.put(fieldname,chooser_a);
      }
    }
    values_ht.put("main", main_ht);

    // For every region, the child rows are read ordered by DYN. Each row becomes a field map, and
    // the vector of those maps is stored under the region id, so a region without rows gets an
    // empty vector.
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

      // Child rows are selected by ID_M equal to the datasheet id, so they belong to this main row
      // only.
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
            // In regions, null text and date values become "". Numbers default to "0" just as in
            // the main table.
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
            // Other types are stored as [_ex id, display text], the same layout as the main-table
            // chooser arrays.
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
    
    // The creation time is cut to its first 19 characters, which assumes timeformat produces at
    // least that many; a shorter text makes substring throw. Example: a 19-character time T with
    // creator U gives "T (U)".
    statusbar_ht.put("uma_date_create",createdate.substring(0,19)+" ("+createuser+")");
    statusbar_ht.put("orgo_frm_name",depname);
    statusbar_ht.put("msg_status",status);
    
    qr.addElement("statusbar_ht",statusbar_ht);

  } catch (Exception e)
  {
    // A rollback here also undoes a lock update made earlier in this call.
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


  // Both flags default to TRUE and only change when DS_DSRF holds a value for the role and form.
  QueryResponse qr = new QueryResponse();
  Boolean closable = Boolean.TRUE;
  Boolean startable= Boolean.TRUE;
  String formtitle = "";
  
  try
  {
    // Both ids are placed unquoted into the SQL, so they are validated first.
    checkNumericParam(ht, "id_form");
    checkNumericParam(ht, "id_role");

    dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    SQLE.setSessionid((String)ht.get("session_sessionid"));
    
    // The permission of each field is taken in this order: the role's non-zero field permission in
    // DS_FFVP, then the role's default from DS_DVP, then 0. executeQuery_ht with columns 1 and 2
    // builds a map from field name to permission.
    Hashtable out_ht = SQLE.executeQuery_ht(
      dbl_sqltxt.decoder("SELECT A.N AS TITLE, CASE WHEN B.VPERM IS NULL THEN CASE WHEN C.VPERM IS NULL THEN 0 ELSE C.VPERM END ELSE B.VPERM END AS dsrole_frm_perm FROM (SELECT * FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form}) A LEFT JOIN (SELECT * FROM {session_schema}.DS_FFVP WHERE ID_DSR={id_role} AND IV=1 AND VPERM<>0) B ON A.ID=B.ID_FLD LEFT JOIN (SELECT * FROM {session_schema}.DS_DVP WHERE IV=1 AND ID_FRM={id_form} AND ID_DSR={id_role}) C ON A.ID_FRM=C.ID_FRM",ht),1,2);
      
    if (out_ht==null) throw new Exception("msg_dbop_failed");
 
    Enumeration keys = out_ht.keys();
    
    while (keys.hasMoreElements())
    {
      String key = (String) keys.nextElement();
      // Each value is replaced by a Short, so "3" becomes 3, and a non-numeric value throws
      // NumberFormatException. Only existing keys are rewritten during the enumeration, and no
      // keys are added.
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

      
    // A null result from the DS_DSRF lookup counts as failure. If values are present, a trimmed
    // "1" gives TRUE and anything else gives FALSE.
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
  // A missing key passes; the required-parameter checks elsewhere decide whether a key must be
  // present.
  Object value = ht.get(key);
  if (value == null) return;
  try
  {
    Long.parseLong(value.toString().trim());
  } catch (NumberFormatException e)
  {
    // The parse error is replaced with msg_dbop_failed so that callers receive a message key
    // rather than the number-format text.
    throw new Exception("msg_dbop_failed");
  }
}
    
    /**
     * Replaces all per-field permissions of a role on a form. It reads the map from field name to
     * id, deletes the existing DS_FFVP rows for the form and role, then inserts one row per entry
     * of field_ht whose value is not 0. id_form, id_role, systemdate and timeformat must already
     * be in ht.
     */
    public QueryResponse setFormFieldPermissions(Connection c, Hashtable ht) throws Exception {
        QueryResponse qr = new QueryResponse();
        try {
            if (ht.get("field_ht") == null)
                throw new Exception("empty_parameter");
            Hashtable field_ht = (Hashtable)ht.get("field_ht");
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            Hashtable fieldname_ht = SQLE.executeQuery_ht(dbl_sqltxt.decoder("SELECT N AS name,CAST(ID AS VARCHAR) AS ID FROM {session_schema}.DS_FLD WHERE IV=1 AND ID_FRM={id_form}", ht), 1, 2);
            // Auto-commit is turned off after the read-only lookup, so the delete and all inserts
            // commit together.
            c.setAutoCommit(false);
            if (fieldname_ht == null)
                throw new Exception("msg_dbop_failed");
            long ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.DS_FFVP WHERE ID_FRM = {id_form} AND ID_DSR = {id_role}", ht));
            if (ret < 0L)
                throw new Exception("msg_dbop_failed");
            Enumeration keys = field_ht.keys();
            while (keys.hasMoreElements()) {
                String key = (String)keys.nextElement();
                // Each permission must parse as a Short. A field name that is not a live field of
                // the form yields a null id, and putting null into ht throws, which rolls the
                // whole replacement back.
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
            // Errors are reported without a rollback call.
            qr.setSuccess(false);
            qr.setMsg(err.getMessage());
            qr.setJavaMsg(err.toString());
            qr.setStatus("4");
        } 
        return qr;
    }
    
    /**
     * Returns the role's default permission on the form as "deflaw". It is "4" when DS_DVP has no
     * live row.
     */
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
    
    /**
     * Lists latest-version forms (V_DS_FMAXVER) that are attached to a role the user holds through
     * an organisation membership. A membership of type 0 only counts for roles of type '0'; a
     * membership of type 1 counts for any role.
     */
    public QueryResponse getuserfindformlist(Connection c, Hashtable ht) {
        return get_table(c, ht, "SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,LN.{lang} AS  dsform_frm_formname FROM {session_schema}.DS_CAT I ,(SELECT  G.ID,G.ID_CAT,G.N,H.ID_DSR FROM {session_schema}.V_DS_FMAXVER G JOIN  {session_schema}.DS_DSRF H ON G.ID = H.ID_FRM WHERE H.IV=1 ) E JOIN  {session_schema}.DS_LN LN ON E.N=LN.NAME AND LN.ID_FRM=E.ID JOIN (SELECT A.ID AS  ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.DS_DSR A JOIN  (SELECT  C.ID_DSR,D.TY FROM {session_schema}.DS_DSRORG C JOIN {session_schema}.ORG_OI D ON  C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND ID_USR={session_userid})B ON  A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND A.TY='0') OR (B.TY=1))) F ON  E.ID_DSR=F.ID_ROLE  WHERE E.ID_CAT=I.ID  ORDER BY 2,3", "dsform_frm_catname", new String[] { "session_userid" });
    }
    
    /**
     * Same selection as getuserfindformlist, but only forms whose role attachment is startable
     * (H.S=1).
     */
    public QueryResponse getuserformlist(Connection c, Hashtable ht) {
        return get_table(c, ht, "SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,I.N AS TITLE,LN.{lang} AS  dsform_frm_formname FROM {session_schema}.DS_CAT I ,(SELECT  G.ID,G.ID_CAT,G.N,H.ID_DSR FROM {session_schema}.V_DS_FMAXVER G JOIN  {session_schema}.DS_DSRF H ON G.ID = H.ID_FRM WHERE H.IV=1 AND H.S=1) E JOIN  (SELECT A.ID AS ID_ROLE,A.TY AS ROLETY,B.TY AS ORGTY FROM {session_schema}.DS_DSR A  JOIN  (SELECT C.ID_DSR,D.TY FROM {session_schema}.DS_DSRORG C JOIN  {session_schema}.ORG_OI D ON C.ID_ORG = D.ID_O WHERE C.IV=1 AND D.IV=1 AND  ID_USR={session_userid})B ON A.ID=B.ID_DSR WHERE A.IV = 1 AND ((B.TY=0 AND  A.TY='0') OR (B.TY=1))) F ON E.ID_DSR=F.ID_ROLE JOIN {session_schema}.DS_LN LN ON  LN.NAME=E.N WHERE E.ID_CAT=I.ID ORDER BY 2,3", "dsform_frm_catname", new String[] { "session_userid" });
    }
    
    /**
     * Combo of all latest-version forms with their localized names, ordered by name.
     */
    public QueryResponse getformcombo(Connection c, Hashtable ht) {
        return bl_law_mainservices.combo_list(c, ht, "SELECT DISTINCT CAST(E.ID AS VARCHAR) AS ID,LN.{lang} AS dsform_frm_formname FROM {session_schema}.V_DS_FMAXVER E JOIN {session_schema}.DS_LN LN ON LN.NAME=E.N ORDER BY 2", new String[0], null);
    }
    
    /**
     * Combo of the main fields of {id_form}. The ids are DS_FLD field ids, and the labels come
     * from DS_LN.
     */
    public QueryResponse getmainfield(Connection c, Hashtable ht) {
        return bl_law_mainservices.combo_list(c, ht, "SELECT DISTINCT CAST(F.ID AS VARCHAR) AS ID,LN.{lang} AS dsform_frm_formname FROM {session_schema}.DS_MF MF JOIN {session_schema}.DS_LN LN ON LN.NAME=MF.N_FLD AND MF.ID_FRM={id_form} AND LN.ID_FRM={id_form} AND MF.IV=1 JOIN {session_schema}.DS_FLD F ON F.N=MF.N_FLD AND MF.IV=1 AND MF.ID_FRM={id_form} AND F.ID_FRM={id_form} ORDER BY 1", new String[0], null);
    }
    
    /**
     * Lists every live form with its version, category, note and last modification time (TAG0).
     */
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
    
    /**
     * Lists live categories ordered by name. TAG0 carries the MD text that mod_ds_category later
     * needs as lastmoddate.
     */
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
    
    /**
     * Lists the live forms of category {id_cat}, which must be present in ht.
     */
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
    
    /**
     * Inserts a category and returns its generated id as "newid". If the insert fails, newid is
     * "-1", the message is msg_dbopfailed, and the transaction is still committed.
     */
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
            // When no time text is produced, the literal "NOW" is used as systemdate.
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
    
    /**
     * Renames a category and updates its note. All four inputs are required, and lastmoddate must
     * equal the stored MD formatted with timeformat. Zero updated rows give msg_dbopfailed, but
     * the call still commits.
     */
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
            // Returns a map of category id to name for a combo box.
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
    
    /**
     * Loads a form definition for rendering: the guide HTML, the model tree rows (parent, element,
     * type) as a table model, the attributes grouped by element, the calculation expressions, the
     * labels, and whether the user may close datasheets of this form ("fclosable").
     */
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
            // The form id is kept under both "id" and "id_form" because the templates below use
            // both placeholders.
            ht.put("id_form", id_form);
            SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(CONT AS VARCHAR) AS content,TYPE AS type,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_T WHERE IV = 1 AND ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID = {id_form})", ht));
            if (rs == null)
                throw new Exception("msg_dbopfailed"); 
            if (rs.next())
                out_guide_html = rs.getString("content"); 
            // Model rows are copied into a three-column table model: id_parent, id_elem and type.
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
                // Grouping relies on the rows of one element being adjacent. For rows of elements
                // 5, 5, 7, 5, element 5 ends up with only the attribute of its last run, because a
                // new run starts a new table that replaces the earlier one.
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
            // The last run is stored after the loop, since the loop only stores a run when the
            // next element starts.
            if (elem_ht != null && prev_elem.compareTo("") != 0)
                attribs_ht.put(prev_elem, elem_ht); 
            out_bev_ht.put("ht", attribs_ht);
            DefaultTableModel calc_dtm = SQLE.executeQuery_dtm(dbl_sqltxt.decoder("SELECT FID AS fid,EXP AS exp,TYPE AS calc_type FROM {session_schema}.DS_CALC WHERE IV = 1 AND ID_FORM = {id}", ht));
            if (calc_dtm != null)
                out_bev_ht.put("expressions", calc_dtm); 
            // executeQuery_2col maps label name to localized title for this form.
            Hashtable langnames_ht = SQLE.executeQuery_2col(dbl_sqltxt.decoder("SELECT NAME AS name,{lang} AS TITLE FROM {session_schema}.DS_LN WHERE IV = 1 AND ID_FRM = {id}", ht));
            out_bev_ht.put("labelht", langnames_ht);
            // DISTINCT C over all of the user's roles on the form. With no row, fclosable is "0".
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
    
    /**
     * Returns the form's map from label name to title under "labelht". It also copies id_form to
     * "id" in the caller's table, which callers such as findcontent and ds_report share.
     */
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
	
	// -------------------------------------------------------------------------------------------
	// form
	// -------------------------------------------------------------------------------------------
    //
    // new_ds_form
    //
	public QueryResponse new_ds_form(Connection c, Hashtable ht){
		// Creates a new form in one transaction. It stores the calculation XML and the guide HTML
		// as DS_T texts, checks that name and abbreviation are unique, and inserts the DS_F row,
		// the model tree and attributes, labels in six language columns, field definitions and
		// calculations. It then creates a main data table and one child table per dynamic region,
		// each with a _LOG twin, a sequence and primary keys, plus an SN index for main tables,
		// and finally records the main fields.
		QueryResponse qr = new QueryResponse();
		String out_newid = null; 
		String in_id_category = (String)ht.get("id_cat");
		Vector v_mainfields = (Vector)ht.get("mainfields");
		
		// All thirteen inputs must be present. bev_ht, labelht, mainfields, datafields,
		// expressions and form are objects, not strings.
		String[] par={"fn_bev","fn_guide","bev_xml","guide_html","id_cat","note","bev_ht","labelht","mainfields","datafields","expressions","form","formlang"};
		sc.log("new_ds_form -------------------------------------------------------------------------------------------------------------------------");
		// Every request key and value is written to the log before processing starts.
		for(Enumeration keys=ht.keys() ; keys.hasMoreElements();){
   		 String key=(String)keys.nextElement();
   		sc.log("ht("+key+")="+ht.get(key));
   	  }
		sc.log(" -------------------------------------------------------------------------------------------------------------------------");
		try{
			if(par!=null){for(int i=0;i<par.length;i++){
				if(ht.get(par[i])==null){
				  throw new Exception("empty_parameter"+par[i]);
				}
			}}
			
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
			String formnote = (String)ht.get("note");
			
			// get system date
			String systemdate = getsysdate((String)ht.get("lang"));
			// Without a time text, the literal "NOW()" is used as systemdate.
			if(systemdate==null){ 
				systemdate = new String("NOW()"); 
			}
			ht.put("systemdate",systemdate);
			
			Vector mfv=(Vector)ht.get("mainfields");
			
			// DS_T xml
   		ht.put("content",ht.get("bev_xml"));
   		// content, type and note are reused for both texts. note is overwritten with the file
   		// name, so the form note was saved in formnote first and is restored before the DS_F
   		// insert.
   		ht.put("type","xml");
   		ht.put("note",ht.get("fn_bev"));
   		long ret_textxml = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_T (ID,CONT,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
   				"(GEN_ID({session_schema}.S_DS_T),'{content}','{type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
   		if(ret_textxml == -1){
   			throw new Exception("msg_error_put_bev");
   		}
   		// DS_T html
   		ht.put("content",ht.get("guide_html"));
   		ht.put("type","html");
   		ht.put("note",ht.get("fn_guide"));
   		long ret_textguide = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_T (ID,CONT,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
   				"(GEN_ID({session_schema}.S_DS_T),'{content}','{type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
   		if(ret_textguide == -1){
   			throw new Exception("msg_error_put_guide");
   		}
   		
   		// (form)
   		// -------------------------------------------------------------------------------------------
   		ds_form form=(ds_form)ht.get("form");
   		// The ds_form's own table supplies name, abbreviation, fid_xml, version and the other keys
   		// that the DS_F template names.
   		ht.putAll(form.getHt());
   		// check name
   		ResultSet res  = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.DS_F WHERE IV = 1 AND N = '{name}'",ht));
			// A null result skips the uniqueness check. An existing live form with the same name
			// aborts with a message that the catch block maps back.
			if(res!=null){ 
				if (res.next()){ throw new Exception("msg_already_exists;form->name");}
			}
			// check abbreviation
			res  = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id FROM {session_schema}.DS_F WHERE IV = 1 AND ABR = '{abbreviation}'",ht));
			// An abbreviation clash aborts too. Its message is not special-cased below, so the
			// caller sees msg_dbopfailed with the key as detail.
			if(res!=null){ 
				if (res.next()){ throw new Exception("msg_already_exists;ds_abbreviation");}
			}
			
			ht.put("id_text_xmlcalc",String.valueOf(ret_textxml));
			ht.put("id_text_userguide",String.valueOf(ret_textguide));
			ht.put("note",formnote);
			// throw_executeInsert returns the new DS_F id. Both -1 and -2 are treated as failure
			// and reported with the same key.
			long ret = SQLE.throw_executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_F (ID,FID_XML,N,ID_CAT,VR,ID_T_XC,ID_T_UG,NSN,ABR,TN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
   				"(GEN_ID({session_schema}.S_DS_F),'{fid_xml}','{name}',{id_category},'{version}',{id_text_xmlcalc},{id_text_userguide},{next_serialnumber},'{abbreviation}','"+
   				"DS_TABLE"+"'"+"||'GEN_ID({session_schema}.S_DS_F)','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
   		if(ret == -1){
   			throw new Exception("msg_error_put_form");
   		}
   		if(ret == -2){
   			throw new Exception("msg_error_put_form");
   		}
   		
   		out_newid=String.valueOf(ret);
   		
			// Physical table names come from the new form id: id 42 gives DS_TABLE42 for the main
			// table and DS_TABLE42_CH<n> for dynamic regions.
			String tablename = "DS_TABLE"+out_newid;
			
			// ds_model
			// -------------------------------------------------------------------------------------------
			ht.put("id_form",out_newid);
   		// bev_ht carries "dtm", the model tree rows, and "ht", the attribute tables per element
   		// id.
   		Hashtable bevht = (Hashtable)ht.get("bev_ht");
   		DefaultTableModel d = (DefaultTableModel)bevht.get("dtm");
   		Hashtable htst = (Hashtable)bevht.get("ht");
   		
   		Hashtable ht_tmp = new Hashtable();
   		storeSessionParam(ht,ht_tmp);
			ht_tmp.put("id_form",out_newid);
 			// The text "NULL" is stored in the quoted CMT, so these rows get the four letters, not
 			// an SQL null.
 			ht_tmp.put("note","NULL");
   		// Model row columns: 0 is the parent element id, 1 the element id and 2 the node type. The
   		// ids are placed unquoted.
   		for(int i=0; i< d.getRowCount(); i++){
   			ht_tmp.put("id_parent",String.valueOf(d.getValueAt(i,0)));
   			ht_tmp.put("id_elem",String.valueOf(d.getValueAt(i,1)));
   			ht_tmp.put("node_type",String.valueOf(d.getValueAt(i,2)));
   			sc.log("ht_tmp="+ht_tmp);
   			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_MODEL (ID,ID_FORM,ID_PARENT,ID_ELEM,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
       		"(GEN_ID({session_schema}.S_DS_MODEL),{id_form},{id_parent},{id_elem},'{node_type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
   		  if(ret == -1){ throw new Exception("msg_error_put_form"); }
   		}
   		
   		// ds_model_attrib
			// -------------------------------------------------------------------------------------------
   		ht_tmp = new Hashtable();
   		storeSessionParam(ht,ht_tmp);
			ht_tmp.put("id_form",out_newid);
 			ht_tmp.put("note","NULL");
 			Enumeration enu=htst.keys();
 			while(enu.hasMoreElements()){
 				// The attribute table keys must be Long element ids; any other key type throws
 				// ClassCastException and rolls everything back.
 				Long l = (Long)enu.nextElement();
 				Hashtable ht2 = (Hashtable)htst.get(l);
 				Enumeration enu2=ht2.keys();
 				while(enu2.hasMoreElements()){
 					String s = (String)enu2.nextElement();
 					Object val = ht2.get(s);
 					if(val instanceof String){ ht_tmp.put("value",val); }
 					else if(val instanceof String[]){
 						// array values are stored comma separated
 						String strval = "";
 						// Array values are joined with commas, so {"a","b"} is stored as "a,b".
 						for(int k=0;k<(((String[])val)).length;k++){
 							strval+=(k!=0?",":"")+((String[])val)[k];
 						}
 						ht_tmp.put("value",strval);
 					}
 					ht_tmp.put("name",s);
 					ht_tmp.put("id_elem",l.toString());
 					ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_MODEL_ATTRIBS (ID,ID_FORM,ID_ELEM,NAME,VAL,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
       		"(GEN_ID({session_schema}.S_DS_MODEL_ATTRIBS),{id_form},{id_elem},'{name}','{value}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
 					if(ret == -1){ throw new Exception("msg_error_put_form"); }
 				}
 			}
   		
   		// ds_ln
   		// -------------------------------------------------------------------------------------------
   		ht_tmp = new Hashtable();
   		storeSessionParam(ht,ht_tmp);
			ht_tmp.put("id_form",out_newid);
			ht_tmp.put("note","");
			// formlang, lower-cased, picks which language column gets the plain label. The other
			// columns get a country prefix, so with "ENG" the ENG column holds "Name" and the HUN
			// column "HU - Name".
			String formlang = (String)ht.get("formlang");
			formlang=formlang.toLowerCase();
			Hashtable lht=(Hashtable)ht.get("labelht");
			enu=lht.keys();
         while(enu.hasMoreElements()){
         	String s=(String)enu.nextElement();
         	String val=(String)lht.get(s);
         	ht_tmp.put("name",s);
         	ht_tmp.put("hun","HU - "+val);
         	ht_tmp.put("eng","GB - "+val);
         	ht_tmp.put("ger","D - "+val);
         	ht_tmp.put("ukr","UA - "+val);
         	ht_tmp.put("rom","RO - "+val);
         	ht_tmp.put("slk","SK - "+val);
         	ht_tmp.put(formlang,val);
         	ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_LN (ID,ID_FRM,NAME,HUN,ENG,GER,UKR,ROM,SLK,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
              "(GEN_ID({session_schema}.S_DS_LN),{id_form},'{name}','{hun}','{eng}','{ger}','{ukr}','{rom}','{slk}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
         }
         
         // datafields
         // -------------------------------------------------------------------------------------------
         Hashtable fieldht = new Hashtable();
         // datafields is a vector of ds_field objects in form order. Their order decides the
         // column numbers.
         Vector v_datafield=(Vector)ht.get("datafields");
         // Maps each physical table name to the vector of fields stored in it.
         Hashtable tables_ht = new Hashtable(); // ds_fields for a db table
         for(int i=0;i<v_datafield.size();i++){
        	 ds_field field=(ds_field)v_datafield.get(i);
        	 String t;
        	 
        	 // A field lives in a child table when its region id is a key of dynregions_ht. The
        	 // mapped value n gives the table name <main>_CH<n>; all other fields go to the main
        	 // table.
        	 if(form.dynregions_ht.get(field.db_fid_regio_xml)!=null){
        		 t=tablename+"_CH"+form.dynregions_ht.get(field.db_fid_regio_xml);
        	 }else{
        		 t=tablename;
        	 }
        	// if table not in tables_ht
        	Vector v_tablefield;
        	if(tables_ht.get(t)==null){
        		v_tablefield=new Vector();
        	}else{
        		v_tablefield=(Vector)tables_ht.get(t);
        	}
        	// Column names are numbered across the whole form, not per table: the third field
        	// (i=2) becomes COL_3 wherever it is stored. The chosen column and table are written
        	// back to the field before its DS_FLD row is inserted.
        	field.db_colname="COL_"+String.valueOf(i+1);field.db_tablename=t;
        	v_tablefield.add(field);
        	tables_ht.put(t,v_tablefield);
        	 
        	 // The field's own table replaces the field keys in ht on each pass, so each insert
        	 // uses the current field's values.
        	 ht.putAll(field.getHt());
      		 ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_FLD (ID,ID_FRM,N_FRM,MFX,DV,N,FID_REGIO,FID_PAGE,TN,CN,TY,CMBV,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
               "(GEN_ID({session_schema}.S_DS_FLD),{id_form},'{name_form}',{mainfield_index},'{defaultval}','{name}','{fid_regio_xml}','{fid_page_xml}','{tablename}','{colname}','" +
               "{type}','{comboval}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
      		 if(ret == -1){ throw new Exception("msg_error_put_field"); }
      		 // Maps field name to new DS_FLD id, which the calculation rows need.
      		 fieldht.put(field.db_name,String.valueOf(ret));
         }
         
         // The main table is registered even when every field sits in a region, so a main table is
         // always created.
         if(tables_ht.get(tablename)==null){
        	 Vector v_tablefield=new Vector();
        	 tables_ht.put(tablename,v_tablefield);
         }
         
       //expressions
       // -------------------------------------------------------------------------------------------
         DefaultTableModel dtm = (DefaultTableModel)ht.get("expressions");
         
         // Expression rows: column 0 is the field id used in the form, column 1 the expression and
         // column 2 the calculation type. id_field is the DS_FLD id of that field.
         ht_tmp = new Hashtable();
   		   storeSessionParam(ht,ht_tmp);
			   ht_tmp.put("id_form",out_newid);
 			   ht_tmp.put("note","NULL");
 			  
   		 sc.log("dtm rowcount="+dtm.getRowCount());
 			 for(int i=0;i<dtm.getRowCount();i++){
 				 ht_tmp.put("id_field",fieldht.get(dtm.getValueAt(i,0)));
 				 ht_tmp.put("fid",dtm.getValueAt(i,0));
 				 ht_tmp.put("exp",dtm.getValueAt(i,1));
 				 ht_tmp.put("calc_type",dtm.getValueAt(i,2));
 				 ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_CALC (ID,ID_FORM,ID_FLD,FID,EXP,TYPE,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
              "(GEN_ID({session_schema}.S_DS_CALC),{id_form},{id_field},'{fid}','{exp}','{calc_type}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht_tmp));
         }      
         // db tables
         // -------------------------------------------------------------------------------------------
         Enumeration tableskeys = tables_ht.keys();
         // For each collected table: a DS_FCH row when it is a child table, then the DDL for the
         // table, its _LOG twin, sequence, primary keys and, for main tables, the SN index.
         while(tableskeys.hasMoreElements()){ 
        	String tablenamekey=(String)tableskeys.nextElement(); 
        	Vector v_fields=(Vector)tables_ht.get(tablenamekey);
        	// A table is registered in DS_FCH only when it has fields, using the region id of its
        	// first field. The main table DDL still runs below when it has no fields.
        	if(v_fields.size()>0){
        		ht.put("tablename",tablenamekey);
        		ht.put("fid_page","");
        		ht.put("fid_regio",((ds_field)v_fields.get(0)).db_fid_regio_xml);
        		ht.put("id_form",out_newid);
        		// ds_fch if dynamic
        		if(tablenamekey.indexOf("CH")>0){
        			// Child tables are recognised by "CH" appearing after position 0 of the name.
        			// Main names like DS_TABLE42 contain no "CH".
        			ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_FCH (ID,ID_FRM,TN,FID_PAGE,FID_REGIO,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
	     				 "(GEN_ID({session_schema}.S_DS_FCH),{id_form},'{tablename}','{fid_page}','{fid_regio}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
	     		    if(ret == -1){ throw new Exception("msg_error_put_field"); }
        		}
        	}
        	 // Table layout: ID first. Child tables then get ID_M (the parent main-table id) and
        	 // DYN (row order); main tables get SN, ID_DEP, ST, LU and LT. LOGNUMBER follows, then
        	 // the field columns, then the audit columns CMT to IV.
        	 String sql="CREATE TABLE "+ht.get("session_schema")+"."+tablenamekey;
           sql+=" (ID BIGINT NOT NULL,";
           if(tablenamekey.indexOf("CH")>0){
           	sql+="ID_M BIGINT NOT NULL,DYN BIGINT NOT NULL,";
           }
           else{
           	sql+="SN VARCHAR(255) NOT NULL,ID_DEP BIGINT NULL,ST SMALLINT NOT NULL,LU BIGINT NULL,LT TIMESTAMP NULL,";
           }
           sql+="LOGNUMBER BIGINT NOT NULL";
            
           for(int k=0;k<v_fields.size();k++){
           	ds_field field=(ds_field)v_fields.get(k);
           	// set_dbtypes fills the field's type table. The entry for the field type is either
           	// "sqltype" or "sqltype;extype".
           	field.set_dbtypes();
           	String[] type_a=((String)field.getDbtypes().get(field.db_type)).split(";");
           	// One part gives one column. Two parts give the value column plus colname_EX, which
           	// the save and load methods use for blob or chooser ids.
           	if(type_a.length==1){
           		sql+=","+field.db_colname+" "+type_a[0]+" NULL";
           	}else if(type_a.length==2){
           		sql+=","+field.db_colname+"   "+type_a[0]+" NULL";
           		sql+=","+field.db_colname+"_EX "+type_a[1]+" NULL";
           	}
           }
           sql+=",CMT VARCHAR(1000) NULL,ED TIMESTAMP NOT NULL,MD TIMESTAMP NOT NULL,XD TIMESTAMP NULL,"+
     			   "ID_U BIGINT NOT NULL,ID_UM BIGINT NOT NULL,ID_UD BIGINT NULL,"+
     		       "IV SMALLINT NOT NULL)";
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           // The _LOG twin is created by renaming the table in the same DDL text, so both tables
           // have identical columns: DS_TABLE42 becomes DS_TABLE42_LOG.
           sql=sql.replaceAll(tablenamekey,tablenamekey+"_LOG");
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
              
           // sequence
           sql="CREATE SEQUENCE "+ht.get("session_schema")+"."+"S_"+tablenamekey+" START 1";
           // Only the data table gets a sequence, named S_<table>. The save methods draw new row
           // ids from it.
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           // primary key
           sql="ALTER TABLE "+ht.get("session_schema")+"."+tablenamekey+" ADD CONSTRAINT PK_"+tablenamekey+" PRIMARY KEY (ID);";
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           // Renaming turns both the table name and the constraint name into their _LOG forms, for
           // example PK_DS_TABLE42_LOG.
           sql=sql.replaceAll(tablenamekey,tablenamekey+"_LOG");
           ret = SQLE.executeUpdate(sql);
           if(ret<0){ throw new Exception("msg_error_put_field"); }
           // The SN index is only created for main tables, which are the only ones with an SN
           // column. The index name and the table name change together for the log copy.
           if(tablenamekey.indexOf("CH")<0){
              sql="CREATE INDEX "+tablenamekey+"_NDX"+" ON "+tablenamekey+" USING btree (SN)";
              ret = SQLE.executeUpdate(sql);
              if(ret<0){ throw new Exception("msg_error_put_field"); }
              sql=sql.replaceAll(tablenamekey,tablenamekey+"_LOG");
              ret = SQLE.executeUpdate(sql);
              if(ret<0){ throw new Exception("msg_error_put_field"); }
           }  
         }
         
        // ds_mf
         // -------------------------------------------------------------------------------------------
        for(int i=0; i< v_mainfields.size(); i++){
      	 String field_name=(String)v_mainfields.get(i);
      	 if(field_name!=null){
      		if(field_name.trim().compareTo("")!=0){
      			ht.put("field_name",field_name);
      			ht.put("note","");
      			ResultSet mfrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_FLD WHERE n='{field_name}' AND ID_FRM={id_form} AND TN LIKE '%_CH%'",ht));
      			if(mfrs!=null){
      				if(mfrs.next()){
      			     	 throw new Exception("ds_mainfieldindyreg");
      				}
      			}
      			 ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_MF (ID,ID_FRM,N_FLD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES "+
      					 "(GEN_ID({session_schema}.S_DS_MF),{id_form},'{field_name}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
      		 }
      	 }
        }
       
       c.commit();	
      }catch(Exception e){
    	
 		 sc.log("new_ds_form error:",e);
 		 try{ c.rollback();  }catch(SQLException e1){}
 		 // Error mapping: a duplicate name becomes msg_already_exists with the form name, and a
 		 // main field in a region becomes that key with the field name. Everything else is
 		 // reported as msg_dbopfailed with the detail text.
 		 if(e.getMessage() != null && e.getMessage().compareTo("msg_already_exists;form->name") == 0){
  			qr.setMsg("msg_already_exists");
  			qr.setJavaMsg("FORM NAME "+ht.get("name"));
  		}else if(e.getMessage() != null && e.getMessage().compareTo("ds_mainfieldindyreg") == 0){
  			qr.setMsg(e.getMessage());
  			qr.setJavaMsg((String)ht.get("field_name"));
  		}else{
  			qr.setMsg("msg_dbopfailed");
	  		qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
  		}
  		
 		qr.setSuccess(false);
 		qr.setStatus("4");
       }
       return qr;
	}
	
	
	// ---------------------------------------------------------------------
	// getfclosable
	// ---------------------------------------------------------------------
	public QueryResponse getfclosable(Connection c,Hashtable ht){
		QueryResponse qr = new QueryResponse();
		try{
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
    	SQLE.setSessionid((String)ht.get("session_sessionid"));
			
    	// DISTINCT closable flags of the user's roles on the form.
    	Object ret = SQLE.executeQuery_value(
    	dbl_sqltxt.decoder("SELECT DISTINCT C FROM {session_schema}.DS_DSRF WHERE ID_DSR IN (SELECT ID FROM {session_schema}.v_dsudsr WHERE ID_USR={session_userid})"+
    			" AND ID_FRM = {id_form}",ht));
    	
    	// The flag is "0" when the user has no role row for this form.
    	qr.addElement("fclosable",(ret==null?"0":String.valueOf(ret)));
		}catch(Exception e){
			qr.setJavaMsg((e.getMessage() == null)?e.toString():e.getMessage());
  		qr.setSuccess(false);
 		  qr.setStatus("4");
		}
		return qr;
	}
	
	
	//
  // getuserorg
  //
  public QueryResponse getuserorg(Connection c,Hashtable ht){
  	// Returns the user's organisation id as "org_id". Errors are only logged, so the response
  	// stays successful.
  	QueryResponse qr = new QueryResponse();
  	    try{
  	    	ht.put("attrid",ht.get("session_userid"));
    	      String org_id = bl_org_services.getuserorg(c,ht);
    	      qr.addElement("org_id",org_id);
  	    	}catch(Exception e){
  	    		sc.log("error:", e);
  		}
  		return qr;
  	}
	
	//
	// getorgcombo
	//
	public QueryResponse getorgcombo(Connection c,Hashtable ht){
	   	QueryResponse qr = null;
	   	// Lists live organisations ordered by the public flag and name. "comboid" preselects the
	   	// user's own organisation.
	   	qr=bl_org_services.combo_list(c,ht,"SELECT CAST(ID AS VARCHAR) AS id,N AS name,IC AS icon,CAST(IP AS VARCHAR) AS ispublic,"+
					 "CMT AS note,CAST(ID_P AS VARCHAR) AS parentid,to_char(MD,'{timeformat}') AS group_lastmd FROM {session_schema}.ORG_O WHERE IV = 1 ORDER BY IP,2",null);
        try{
      	if(qr != null){
     			ht.put("attrid",ht.get("session_userid"));
      	   qr.addElement("comboid",bl_org_services.getuserorg(c,ht));
      	}
        }catch(Exception e){
        	qr.setMsg((e.getMessage() == null)?e.toString():e.getMessage());
     		qr.setStatus("4");
      	qr.setSuccess(false);
        }
		return qr;
	}

    /**
     * Returns the last modifier of a datasheet as full name followed by organisation name in
     * parentheses. The concatenation becomes NULL when the user has no live organisation, and then
     * "" is returned.
     */
    public QueryResponse ds_getlastuser(Connection c, Hashtable ht)
    {
        QueryResponse qr = new QueryResponse();

        try {
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // Only the table name is read. A form id without a DS_F row stops the call with
            // msg_dbop_failed.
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

            // Effective permission per field for the current user over all of their roles. It is
            // the maximum of the non-zero field-specific values; fields that have none get the
            // maximum of the roles' default values. The result maps field name to permission as
            // text.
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

    /**
     * For role "-1", which the caller uses for a role not yet saved, the A.ID=-1 condition matches
     * no form, so the result has the right columns and no rows. Otherwise the latest-version forms
     * attached to the role are listed.
     */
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

    /**
     * Same as dsrform_list, but lists the latest-version forms that are not attached to the role.
     */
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
        // Inserts one DS_DSRF row per selected form id, attaching the forms to role {id_role}.
        return this.attachdetach(c, ht,
                "INSERT INTO {session_schema}.DS_DSRF (ID,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_FRM,ID_DSR) VALUES "
                        +
                        "(GEN_ID({session_schema}.S_DS_DSRF),to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id},{id_role})",
                null, new String[] { "ids", "id_role" });
    }

    public QueryResponse formdeatachfromdsr(Connection c, Hashtable ht)
    {
        // Soft-detaches forms from the role by setting IV=0 with the deletion time and user, once
        // per selected id.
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

        // "ids" must be a String[]. The loop stops at the first null entry, so a partly filled
        // array is processed up to that point.
        String[] in_ids = (String[]) ht.get("ids");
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

            // The returned time is discarded, so {systemdate} in the templates must already be in
            // ht.
            DateTimeUtility.getSysTime((String) ht.get("lang"));
            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            for (int i = 0; (i < in_ids.length) && (in_ids[i] != null); i++) {
                ht.put("id", in_ids[i]);

                // Each id is put as "id" before decoding, so the same template is reused for every
                // id.
                if (sqltxt_upd != null) {
                    ret = (long) SQLE.executeUpdate(dbl_sqltxt.decoder(
                                sqltxt_upd, ht));

                    // An update must touch at least one row. Otherwise the method rolls back and
                    // returns at once, without committing earlier ids.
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

                    // A failed insert marks the response as failed, but the loop goes on and the
                    // inserts that succeeded are committed.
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

            // Sets the startable flag S from {startable} on the role's live attachment.
            // {systemdate} must come from the caller.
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

            // Sets the closable flag C from the "closeable" key. The key spelling differs from
            // "closable" used elsewhere.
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
        // The role-type labels are merged into ht so the CASE expression shows the boss label for
        // TY '1' and the normal label otherwise.
        ht.putAll(bl_org_services.getlanglist(c, ht, "dsrole_frm_type%"));

        return this.get_table(c, ht,
                "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr, "+
                " to_char(MD,'{timeformat}') AS TAG0 FROM {session_schema}.DS_DSR " +
                "WHERE IV = 1", "dsrole_frm_role", new String[] {  });
    }

    /**
     * Inserts a role. A missing note becomes "" and a missing type becomes "0"; systemdate must be
     * supplied by the caller. The generated id, or "-1" on failure, is returned as newid.
     */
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
            // All four inputs are required. type must also be present, since it is placed unquoted
            // as TY.
            if ((in_name == null) || (in_id == null) || (in_lastmd == null)||(in_note==null)) {
                throw new Exception("empty_parameter");
            }

            c.setAutoCommit(false);

            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String) ht.get("session_sessionid"));

            // An optimistic update: it only matches while MD still equals lastmoddate, and zero
            // rows give msg_dbopfailed.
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

    
    // For organisation "-1" the ID=-1 condition matches no role, giving an empty table with the
    // right columns.
    if(ht.get("id_org")!=null&&ht.get("id_org").toString().compareTo("-1")==0)

        return this.get_table(c, ht,
                "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM "+
                " {session_schema}.DS_DSR WHERE IV = 1 AND ID=-1",
                "dsrorg_frm_role", new String[] {"id_org"});

    // Lists the live roles attached to {id_org}.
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


    // Lists the live roles not attached to {id_org}.
    return this.get_table(c, ht,
            "SELECT CAST(ID AS VARCHAR) AS id,N AS title,CASE WHEN TY='1' THEN 'dsbossrole' ELSE  'dsrole' END AS ICONNAME,CASE WHEN TY='1' THEN '{dsrole_frm_type_boss}' ELSE  '{dsrole_frm_type_normal}' END AS dsrole_frm_type,CMT AS msg_note_hdr FROM "+
            " {session_schema}.DS_DSR"+
            " WHERE IV = 1 AND ID NOT IN (SELECT ID_DSR FROM  {session_schema}.DS_DSRORG WHERE ID_ORG={id_org} AND IV=1)",
            "dsrorg_frm_otherrole", new String[] {"id_org"});
  }

  public QueryResponse dsrattachtoorg(Connection c, Hashtable ht) {
    // Attaches each selected role id to the organisation with one DS_DSRORG insert per id.
    return this.attachdetach(c, ht,
            "INSERT INTO {session_schema}.DS_DSRORG (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DSR,ID_ORG) VALUES "
                    +
                    "(GEN_ID({session_schema}.S_DS_DSRORG),'',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id},{id_org})",
            null, new String[] { "ids", "id_org"});
  }

  public QueryResponse dsrdetachfromorg(Connection c, Hashtable ht) {
    // Soft-detaches each selected role from the organisation by setting IV=0.
    return this.attachdetach(
            c,
            ht,
            null,
            "UPDATE {session_schema}.DS_DSRORG SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 "
                    + "WHERE IV = 1 AND ID_DSR = {id} AND ID_ORG={id_org}",
            new String[] { "ids", "id_org"});
  }

  /**
   * Stores a new datasheet in one transaction. It reads whether logging is on (PAR_DS_ISLOGGED)
   * and reads the form's main table and abbreviation. It takes the next row id from the main
   * table's sequence and a serial number from a per-year sequence, then inserts the main row from
   * values_ht "main". It inserts one child row per region entry, with ID_M and DYN set, copies
   * each insert into the _LOG table when logging is on, and writes the first DS_DSH history row.
   * Returns newid and dssn.
   */
  public QueryResponse savenewdata(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
    // All five inputs are required. values_ht holds "main" plus one vector per region id, in the
    // same shape getdsdata returns.
    String par[]={"id_form","values_ht","note","ready","org_id"};
    String year="";
    Hashtable values_ht = (Hashtable)ht.get("values_ht");
    String snseqname=null,tableseqname=null,maintablename=null,abbreviation=null;
    long maintable_id=-1,dyn_id=-1;
    String out_sn="";
    boolean islog = false;
    try{
      if (par!=null){
        for(int i=0;i<par.length;i++)
          if (ht.get(par[i])==null)
            throw new Exception("empty_parameter"+par[i]);
      }

      String systemdate=getsysdate((String)ht.get("lang"));
      if(systemdate==null)systemdate=new String("NOW()");
      ht.put("systemdate",systemdate);
      c.setAutoCommit(false);
      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);

      //**** get sysdates
      year=DateTimeUtility.getSysYear((String)ht.get("lang"),0,0,0);

      //log functions
      ht.put("idclist","'PAR_DS_ISLOGGED'");
      // The parameter is looked up both as a plain value and as an id value. Only the first
      // returned row is read.
      ResultSet logrs = SQLE.executeQuery(
                                          dbl_sqltxt.decoder("SELECT A.VAL AS VAL,"+
                                                             "B.IDC "+
                                                             "FROM {session_schema}.LAW_PAR_V A "+
                                                             "JOIN (SELECT ID,"+
                                                                   "IDC_N AS IDC "+
                                                                   "FROM {session_schema}.LAW_PAR "+
                                                                   "WHERE IV=1 "+
                                                                   "AND IDC_N IN ("+
                                                                                    "{idclist}"+
                                                                                   ")) B "+
                                                                   "ON A.ID_PAR=B.ID "+
                                                                   "AND A.IV=1 "+
                                                             "UNION SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,"+
                                                                    "B.IDC FROM {session_schema}.LAW_PAR_IDV A "+
                                                                    "JOIN (SELECT ID,"+
                                                                          "IDC_N AS IDC "+
                                                                          "FROM {session_schema}.LAW_PAR "+
                                                                          "WHERE IV=1 "+
                                                                          "AND IDC_N IN ("+
                                                                                           "{idclist}"+
                                                                                          ")) B "+
                                                                   "ON A.ID_PAR=B.ID "+
                                                                   "AND A.IV=1",ht,false));

      if (logrs!=null && logrs.next())
      {
        // A value of "1" turns logging on. Any other first value, or no row at all, leaves it off.
        if(logrs.getString("val").compareTo("1")==0)
          islog = true;
      }

      Vector retvec = new Vector();
      ResultSet rs = null;
      String prev_tablename = "";
      String sql1 = "",sql2 = "";
      String timeformat = (String)ht.get("timeformat");
      String dateformat = (String)ht.get("dateformat");
      String session_userid = (String)ht.get("session_userid");
      String note = (String)ht.get("note");
      if(note == null)
        note = "";

      //**** 2. get form infos
      rs = SQLE.executeQuery(
                             dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,"+
                                                "A.FID_XML AS fid_xml,"+
                                                "A.N AS name,"+
                                                "CAST(A.ID_CAT AS VARCHAR) AS id_category,"+
                                                "A.VR AS version,"+
                                                "CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,"+
                                                "CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,"+
                                                "CAST(A.NSN AS VARCHAR) AS next_serialnumber,"+
                                                "A.ABR AS abbreviation,"+
                                                "A.TN AS tablename,"+
                                                "A.CMT AS note,"+
                                                "to_char(A.MD,'{timeformat}') AS md,"+
                                                "B.{lang} AS formtitle "+
                                                "FROM {session_schema}.DS_F A "+
                                                "JOIN {session_schema}.DS_LN B "+
                                                "ON A.N=B.NAME "+
                                                "AND B.ID_FRM=A.ID "+
                                                "WHERE A.IV = 1 "+
                                                "AND A.ID = {id_form}",ht));

      // Without a form row, maintablename and abbreviation stay null and the later SQL names no
      // valid table.
      if (rs==null)
        throw new Exception("msg_dbop_failed");

      if (rs.next())
      {
        maintablename = rs.getString("tablename");
        abbreviation = rs.getString("abbreviation");
      }

      //**** i. Adatrögzítés a fő táblába
      Hashtable main_ht = (Hashtable)values_ht.get("main");
      Hashtable tmp_ht = new Hashtable();
      String tablename = maintablename;
      storeSessionParam(ht,tmp_ht);
      tmp_ht.put("tablename",maintablename);
      tmp_ht.put("id_form",ht.get("id_form"));

      //loop fields of main datasheet
      rs = SQLE.executeQuery(
                             dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,"+
                                                "CAST(MFX AS VARCHAR) AS mainfield_index,"+
                                                "DV AS defaultval,"+
                                                "N_FRM AS name_form,"+
                                                "N AS name,"+
                                                "FID_REGIO AS fid_regio_xml,"+
                                                "FID_PAGE AS fid_page_xml,"+
                                                "TN AS tablename,"+
                                                "CN AS colname,"+
                                                "TY AS type,"+
                                                "CMBV AS comboval,"+
                                                "CMT AS note,"+
                                                "to_char(MD,'{timeformat}') AS md "+
                                                "FROM {session_schema}.DS_FLD "+
                                                "WHERE IV = 1 "+
                                                "AND ID_FRM = {id_form} "+
                                                "AND tn = '{tablename}' "+
                                                "ORDER BY TN,ID",tmp_ht));

      if (rs==null)
        throw new Exception("msg_dbop_failed");
      // Row ids of the main table come from the sequence S_<table>, the one new_ds_form created.
      tableseqname = ht.get("session_schema")+".S_"+tablename;
      long newid = -1;
      long retid = -1;
      // Any error while drawing the id is reported as msg_dbop_failed.
      try{
        newid =  SQLE.generateId(tableseqname);
        retid = newid;
      }catch(Exception e){throw new Exception("msg_dbop_failed");}
      catch(Error err){throw new Exception("msg_dbop_failed");}
      if(newid==-1)
        throw new Exception("msg_dbop_failed");
      // The serial number uses a separate sequence S_<table>_<year>, so numbering restarts every
      // year.
      long sn=-1;
      snseqname = ht.get("session_schema")+".S_"+tablename+"_"+year;
      String sql="";
      boolean iserr = false;
      int ret;  
      //**** ellenörizni kell h letezik e a sequence
      try{
        // information_schema stores unquoted names in lower case, so the lookup uses the
        // lower-cased name.
        String seqsql = "select sequence_name "+
                        "FROM information_schema.sequences "+
                        "WHERE sequence_name='s_"+tablename.toLowerCase()+"_"+year+"'";
        sc.log("futas elott "+seqsql);
        ResultSet srs = SQLE.executeQuery(seqsql);
        // Finding the sequence sets sn to 0 only as a marker that it exists. The next value is
        // drawn right after.
        if(srs!=null && srs.next())sn=0;       
        if(sn==0){
          sn=-1;
          sn = SQLE.generateId(snseqname); 
          sc.log("visszateresi ertek="+sn); 
        }
      }catch(Exception e){iserr = true;}
      catch(Error err){iserr = true;}
      // When the lookup failed or found no sequence, the year's sequence is created starting at 1
      // and its first value is used.
      if(iserr || sn==-1)
      {
        sql = "CREATE SEQUENCE "+snseqname+" START 1";
        ret = SQLE.executeUpdate(sql);
        if(ret<0)
          throw new Exception("msg_dbop_failed");
        sn = SQLE.generateId(snseqname);
      }
      // The serial number is abbreviation/year/number; the third sheet of form "INV" in year Y
      // gets "INV/Y/3".
      out_sn = abbreviation+"/"+year+"/"+String.valueOf(sn);

      // sql1 collects the column list and sql2 the value list, in step, with one entry per field
      // in DS_FLD ID order.
      sql1 = "INSERT INTO "+ht.get("session_schema")+"."+tablename+"("+
             "ID"+
             ",SN"+
             ",LOGNUMBER";

      // A new datasheet starts at LOGNUMBER 1. savedsdata increases it on every later save.
      sql2 = " VALUES("+
             String.valueOf(newid)+
             ","+sqlLiteral(out_sn)+
             ",1";

      //query fields
      while (rs.next())
      {
        String colname = rs.getString("colname");
        String type = rs.getString("type");
        String fieldname = rs.getString("name");
        String fid_regio = rs.getString("fid_regio_xml");

        String val = null;
        ds_imagetype valImage=null;
        String[] valArray=null;
        String col = "";

        // The type of the stored object decides which holder is filled: String for plain values,
        // String[] for choosers, ds_imagetype for images and files.
        Object mainValue = main_ht.get(fieldname);
        if (mainValue instanceof String)
        {
          val = mainValue.toString();
        }
        else if(mainValue instanceof String[])
        {
          valArray = (String[])mainValue;
        }
        else if(mainValue instanceof ds_imagetype)
        {
          valImage = (ds_imagetype)mainValue;
        }

        if (type.compareTo("normal")==0 || type.compareTo("multitext")==0 ||  type.compareTo("combo")==0 || type.compareTo("logical")==0)
        {
          if(val==null)
            val = "";

          // Text values, including empty ones, are written as escaped E'' literals.
          val = sqlLiteral(val);
          col = colname;
        }
        else if (type.compareTo("integer")==0 || type.compareTo("number")==0)
        {
          // An empty number becomes E'0'. Numbers are written as quoted literals like E'12'.
          if(val==null || val.trim().compareTo("")==0)
            val = "0";

          val = sqlLiteral(val);
          col = colname;
        }
        else if (type.compareTo("date")==0)
        {
          // Dates are parsed with the session dateformat, and an empty date becomes NULL.
          if(val!=null && val.trim().compareTo("")!=0)
            val = "to_timestamp("+sqlLiteral(val)+","+sqlLiteral(ht.get("dateformat"))+")";
          else
            val = "NULL";

          col = colname;
        }
        else if (type.compareTo("image")==0 || type.compareTo("file")==0)
        {
          // An image or file is stored only when it has both a file name and content. Its bytes go
          // into a new P_SD row, the column gets the file name and colname_ex gets the new blob
          // id; otherwise '' and -1 are written.
          if(valImage!=null && valImage.filename!=null && valImage.filename.trim().compareTo("")!=0 && valImage.content!=null)
          {
            Hashtable blob_ht = new Hashtable();
            storeSessionParam(ht,blob_ht);
            blob_ht.put("note","");
            // getByteaString turns the bytes into escape text that the E'{blob}'::bytea literal
            // expects.
            blob_ht.put("blob",all_services.getByteaString(valImage.content));

            String dsImageSql = "INSERT INTO {session_schema}.P_SD "+
                                "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,"+
                                "ID_LOG,ID_FLD,CON,DYN) VALUES "+
                                "(GEN_ID({session_schema}.S_P_SD),"+
                                 "'{note}',to_timestamp('{systemdate}','{timeformat}')"+
                                 ",to_timestamp('{systemdate}','{timeformat}')"+
                                 ",NULL,{session_userid},{session_userid},"+
                                 "NULL,1,-1      ,-1        ,E'{blob}'::bytea  ,0)";


             long blob_id = SQLE.executeInsert(dbl_sqltxt.decoder(dsImageSql,blob_ht));

             if(blob_id<0)
                throw new Exception("msg_dbop_failed");

            val = sqlLiteral(valImage.filename)+","+String.valueOf(blob_id);
          }
          else
          {
            val = "'',-1";
          }
          col = colname+","+colname+"_ex";
        }
        else
        {
          // A chooser value needs both parts non-blank: [1] is written as the display text and [0]
          // as the _ex id. Otherwise '' and -1 are written.
          if(valArray==null || valArray[1]==null || valArray[1].trim().compareTo("")==0 || valArray[0]==null || valArray[0].trim().compareTo("")==0)
          {
            val = "'',-1";
          }
          else
          {
            val = sqlLiteral(valArray[1])+","+sqlLiteral(valArray[0]);
          }
          col = colname+","+colname+"_ex";
        }

        sql1 += ","+col;
        sql2 += ","+val;
      }//while
      rs.close();

      // The tail columns follow. ID_DEP comes from org_id and ST from ready. LU and LT are set to
      // the user and the current time when staylock is present with any value; otherwise both are
      // NULL.
      sql1+=",CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DEP,ST,LU,LT) ";
      sql2+=","+sqlLiteral(note)+",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                 ",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                 ",NULL,"+session_userid+","+session_userid+",NULL,1,"
                 +sqlLiteral(ht.get("org_id"))+","+sqlLiteral(ht.get("ready"))+","+
                 ((ht.get("staylock")==null)?"NULL,NULL":ht.get("session_userid")+",to_timestamp('"+systemdate+"','"+timeformat+"')")+")";

      // The INSERT text is the column list followed by the value list.
      ret = SQLE.executeUpdate(sql1+sql2);
      if(ret<0)
        throw new Exception("msg_dbop_failed");
      maintable_id = newid;

      if(islog)
      {
        // The log copy reuses the same VALUES text with the table name renamed only in the column
        // list, so it gets the same id and serial number.
        sql1 = sql1.replace(maintablename,maintablename+"_LOG");
        ret = SQLE.executeUpdate(sql1+sql2);
        if(ret<0)
          throw new Exception("msg_dbop_failed");
      }

      //***** ii. Adatrögzítés a child táblákba
      ResultSet reg_rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT "+
                                                                 "CAST(ID AS VARCHAR) AS id,"+
                                                                 "TN AS tablename,"+
                                                                 "FID_PAGE AS fid_page,"+
                                                                 "FID_REGIO AS fid_regio,"+
                                                                 "CMT AS note,"+
                                                                 "to_char(MD,'{timeformat}') AS md "+
                                                           "FROM {session_schema}.DS_FCH "+
                                                           "WHERE IV = 1 "+
                                                           "AND ID_frm = {id_form}",ht));

      if (reg_rs==null)
      throw new Exception("msg_dbop_failed");

      //for all regions of the form
      while (reg_rs.next())
      {
        // values_ht must hold a vector for every region of the form, keyed by region id. A missing
        // entry makes size() throw and rolls everything back.
        String regionname = reg_rs.getString("fid_regio");
        tablename = reg_rs.getString("tablename");
        Vector v_chieldtablerows = (Vector)values_ht.get(regionname);
        Hashtable childvalues_ht= null;

        //loop datasheets in region
        for(int k=0;k<v_chieldtablerows.size();k++)
        {
          childvalues_ht = (Hashtable)v_chieldtablerows.get(k);
          tmp_ht = new Hashtable();
          storeSessionParam(ht,tmp_ht);
          tmp_ht.put("tablename",tablename);
          tmp_ht.put("id_form",ht.get("id_form"));

          //loop fields of form
          rs = SQLE.executeQuery(
                                 dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,"+
                                                    "CAST(MFX AS VARCHAR) AS mainfield_index,"+
                                                    "DV AS defaultval,"+
                                                    "N_FRM AS name_form,"+
                                                    "N AS name,"+
                                                    "FID_REGIO AS fid_regio_xml,"+
                                                    "FID_PAGE AS fid_page_xml,"+
                                                    "TN AS tablename,"+
                                                    "CN AS colname,"+
                                                    "TY AS type,"+
                                                    "CMBV AS comboval,"+
                                                    "CMT AS note,"+
                                                    "to_char(MD,'{timeformat}') AS md "+
                                                    "FROM {session_schema}.DS_FLD "+
                                                    "WHERE IV = 1 "+
                                                    "AND ID_FRM = {id_form} "+
                                                    "AND tn = '{tablename}' "+
                                                    "ORDER BY TN,ID",tmp_ht));

          // The field list of the region table is read again for each child row.
          if (rs==null)
            throw new Exception("msg_dbop_failed");

          // Every child row gets its own id from the child table's sequence S_<childtable>.
          tableseqname = ht.get("session_schema")+".S_"+tablename;

          newid = -1;
          try{
            newid =  SQLE.generateId(tableseqname);
          }catch(Exception e){throw new Exception("msg_dbop_failed");}
          catch(Error err){throw new Exception("msg_dbop_failed");}

          if(newid==-1)
            throw new Exception("msg_dbop_failed");

          sql1 = "INSERT INTO "+ht.get("session_schema")+"."+tablename+"("+
                 "ID"+
                 ",LOGNUMBER";

          sql2 = " VALUES("+
                 String.valueOf(newid)+
                 ",1";//versionumber

          while (rs.next())
          {
            String colname = rs.getString("colname");
            String type = rs.getString("type");
            String fieldname = rs.getString("name");
            String fid_regio = rs.getString("fid_regio_xml");

            String val = null;
            ds_imagetype valImage=null;
            String[] valArray=null;
            String col = "";

            Object childValue = childvalues_ht.get(fieldname);
            if (childValue instanceof String)
            {
              val = childValue.toString();
            }
            else if(childValue instanceof String[])
            {
              valArray = (String[])childValue;
            }
            else if(childValue instanceof ds_imagetype)
            {
              valImage = (ds_imagetype)childValue;
            }

            if (type.compareTo("normal")==0 || type.compareTo("multitext")==0 ||  type.compareTo("combo")==0 || type.compareTo("logical")==0)
            {
              if(val==null)
                val = "";

              val = sqlLiteral(val);
              col = colname;
            }
            else if (type.compareTo("integer")==0 || type.compareTo("number")==0)
            {
              if(val==null || val.trim().compareTo("")==0)
                val = "0";

              val = sqlLiteral(val);
              col = colname;
            }
            else if (type.compareTo("date")==0)
            {
              if(val!=null && val.trim().compareTo("")!=0)
                val = "to_timestamp("+sqlLiteral(val)+","+sqlLiteral(ht.get("dateformat"))+")";
              else
                val = "NULL";

              col = colname;
            }
            else if (type.compareTo("image")==0 || type.compareTo("file")==0)
            {
              if(valImage!=null && valImage.filename!=null && valImage.filename.trim().compareTo("")!=0 && valImage.content!=null)
              {
                Hashtable blob_ht = new Hashtable();
                storeSessionParam(ht,blob_ht);
                blob_ht.put("note","");
                blob_ht.put("blob",all_services.getByteaString(valImage.content));

                  String dsImageSql = "INSERT INTO {session_schema}.P_SD "+
                                      "(ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,"+
                                      "ID_LOG,ID_FLD,CON,DYN) VALUES "+
                                      "(GEN_ID({session_schema}.S_P_SD),"+
                                       "'{note}',to_timestamp('{systemdate}','{timeformat}')"+
                                       ",to_timestamp('{systemdate}','{timeformat}')"+
                                       ",NULL,{session_userid},{session_userid},"+
                                       "NULL,1,-1      ,-1        ,E'{blob}'::bytea  ,0)";


                   long blob_id = SQLE.executeInsert(dbl_sqltxt.decoder(dsImageSql,blob_ht));

                   if(blob_id<0)
                      throw new Exception("msg_dbop_failed");

                  val = sqlLiteral(valImage.filename)+","+String.valueOf(blob_id);
              }
              else
              {
                val = "'',-1";
              }
              col = colname+","+colname+"_ex";
            }
            else
            {
              if(valArray==null || valArray[1]==null || valArray[1].trim().compareTo("")==0 || valArray[0]==null || valArray[0].trim().compareTo("")==0)
              {
                val = "'',-1";
              }
              else
              {
                val = sqlLiteral(valArray[1])+","+sqlLiteral(valArray[0]);
              }
              col = colname+","+colname+"_ex";
            }

            sql1 += ","+col;
            sql2 += ","+val;
          }//while
          rs.close();

          sql1+=",CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_M,DYN) ";
          // DYN is k+1, so child rows are numbered from 1 in vector order, which getdsdata
          // restores with ORDER BY DYN.
          sql2+=","+sqlLiteral(note)+",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                     ",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                     ",NULL,"+session_userid+","+session_userid+",NULL,1,"+String.valueOf(maintable_id)+","+String.valueOf(k+1)+")";

          ret = SQLE.executeUpdate(sql1+sql2);
          if(ret<0)
            throw new Exception("msg_dbop_failed");

          if(islog)
          {
            // The child log copy renames the table in the column list only, keeping the same
            // values.
            sql1 = sql1.replace(tablename,tablename+"_LOG");
            ret = SQLE.executeUpdate(sql1+sql2);
            if(ret<0)
              throw new Exception("msg_dbop_failed");
          }
        }//for childvalues
      }//while regions

      reg_rs.close();

      //new datasheet head
      Hashtable newht = new Hashtable();
      // The history row gets log number 1, the current organisation from org_id and a "from"
      // organisation of -1 for a new datasheet.
      storeSessionParam(ht,newht);
      newht.put("id_datasheet",String.valueOf(maintable_id));
      newht.put("lognumber","1");
      newht.put("id_organisation_current",ht.get("org_id"));
      newht.put("id_organisation_from","-1");
      newht.put("note","");
      newht.put("id_form",ht.get("id_form"));
      newht.put("dssn",out_sn);

      // The DS_DSH row links datasheet id, serial number and form. savedsdata later updates it by
      // serial number.
      long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_DSH (ID,"+
                                         "ID_DS,"+
                                         "LN,"+
                                         "ID_ORG,"+
                                         "ID_ORG_FROM,"+
                                         "CMT,"+
                                         "ED,"+
                                         "MD,"+
                                         "XD,ID_U,ID_UM,ID_UD,IV,ID_FRM,DSSN) VALUES "+
                                         "(GEN_ID({session_schema}.S_DS_DSH),"+
                                         "{id_datasheet},{lognumber},"+
                                         "{id_organisation_current},"+
                                         "{id_organisation_from},"+
                                         "'{note}'"+
                                         ",to_timestamp('{systemdate}','{timeformat}')"+
                                         ",to_timestamp('{systemdate}','{timeformat}')"+
                                         ",NULL,{session_userid},{session_userid},NULL,1"+
                                         ",{id_form},'{dssn}')",newht));



      if(lret<0)
        throw new Exception("msg_dbop_failed");

      c.commit();
      // newid is the main-table id taken from the sequence before any insert.
      qr.addElement("newid",String.valueOf(retid));
      qr.addElement("dssn",out_sn);
    }
    catch(Exception e)
    {
      // The whole request table is logged before the error itself.
      sc.log("ht="+ht);
      sc.log("get_ds_form error:",e);
      try{ c.rollback();}catch(SQLException e1){}
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

  /**
   * Wraps a value as an escape-string literal, with backslashes and single quotes doubled. O'B\x
   * becomes E'O''B\\x', and a null value becomes the text E'null'.
   */
  private static String sqlLiteral(Object value)
  {
    String s = String.valueOf(value);
    return "E'"+s.replace("\\","\\\\").replace("'","''")+"'";
  }

  /**
  *Datalap modositasi engedely kivetele
  */
  public QueryResponse ready(Connection c, Hashtable ht)
  {
    // Closes a datasheet: ST is set to 1 and the lock is cleared in one committed update. Both
    // dsid and id_form are required.
    QueryResponse qr = new QueryResponse();
    String par[]={"dsid","id_form"};

    try{

      if (par!=null){
        for(int i=0;i<par.length;i++)
          if (ht.get(par[i])==null)
            throw new Exception("empty_parameter"+par[i]);
      }

      dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
      SQLE.setSessionid((String)ht.get("session_sessionid"));

      //queryformdefines
      ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,"+
                                                        "A.FID_XML AS fid_xml,"+
                                                        "A.N AS name,"+
                                                        "CAST(A.ID_CAT AS VARCHAR) AS id_category,"+
                                                        "A.VR AS version,"+
                                                        "CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,"+
                                                        "CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,"+
                                                        "CAST(A.NSN AS VARCHAR) AS next_serialnumber,"+
                                                        "A.ABR AS abbreviation,"+
                                                        "A.TN AS tablename,"+
                                                        "A.CMT AS note,"+
                                                        "to_char(A.MD,'{timeformat}') AS md,"+
                                                        "B.{lang} AS formtitle "+
                                                        "FROM {session_schema}.DS_F A "+
                                                        "JOIN {session_schema}.DS_LN B "+
                                                        "ON A.N=B.NAME "+
                                                        "AND B.ID_FRM=A.ID "+ 
                                                        "WHERE A.IV = 1 "+
                                                        "AND A.ID = {id_form}",ht));

      if (rs==null)
        throw new Exception("msg_dbop_failed");

      if (rs.next())
      {
        // If the form is not found, maintablename is not set by this call.
        ht.put("maintablename",rs.getString("tablename"));
      }

      c.setAutoCommit(false);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{maintablename} "+
                                   "SET ST = 1, LU = NULL, LT = NULL WHERE ID={dsid}",ht));

      // Only -1 counts as failure, so an id without a row still commits.
      if(ret==-1)
        throw new Exception("msg_cannot_unlock_this_datasheet");

      c.commit();
    }
    catch (Exception e)
    {
      try{ c.rollback();}catch(SQLException e1){}
      qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

	/**
	 * Counts the DS_ND rows of the user's department whose last-new time D_LN is later than the
	 * last-query time D_LQ, and returns the count as text.
	 */
	public QueryResponse getnotifycount(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		int count = -1;

		try {
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ht.put("attrid", ht.get("session_userid"));
			String orgid=bl_org_services.getuserorg(c,ht);
			ht.put("id_dep", orgid);
			ht.put("id_department", orgid);
			
			ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT COUNT(*) FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1 AND D_LN>D_LQ",ht));
			if( rs_dep!=null && rs_dep.next() ){
			   Object o3 = rs_dep.getObject(1);
			   try {
					// A count that does not parse as an integer gives 0, as does an empty result.
					count = new Integer(o3.toString()).intValue();
			   } catch (NumberFormatException e) {
					count = 0;
			   }
			} else count = 0;

			qr.addElement("count", String.valueOf(count));
		} catch (Exception e) {
			prov_Logger sc = bl_ds_services.sc;
			prov_Logger.log("getnotifycount error", e);
			qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
			qr.setSuccess(false);
			qr.setStatus("4");
		}
		return qr;
	}
	
	/**
	 * Reads the user's "hasnotify" view-property rows. If several exist, the O value of the last
	 * row read wins.
	 */
	public QueryResponse notifyrepeat(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
	    int count = 0;
	
	    try {
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		ht.put("level", "hasnotify");
	
		ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,L AS level,HV AS hv,O AS order,W AS width,P2 AS p2,P3 AS p3,P4 AS p4,P5 AS p5,P1 AS p1,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U ={session_userid} AND L='{level}'",ht));
		while( rs_dep!=null && rs_dep.next() ){
		   Object o1 = rs_dep.getObject("order");
		   try {
			// O is parsed as an integer, and non-numeric text gives 0.
			count = new Integer(o1.toString()).intValue();
		   } catch (NumberFormatException e) {
			count = 0;
		   }
		}
	
		qr.addElement("count", String.valueOf(count));
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
		prov_Logger.log("notifyrepeat error", e);
		qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
	    }
	    return qr;
	}

	/**
	 * Replaces the user's "hasnotify" setting: the live rows are deleted and one new row is
	 * inserted. hv, systemdate and timeformat must be in ht besides the three checked keys.
	 */
	public QueryResponse setnotifyrepeat(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
		String[] par = { "note","userid","order" };
	    int count = 0;
	
	    try {
		if( par!=null ) for(int i=0; i<par.length; i++) {
			if( (ht.get(par[i]))==null ) throw new Exception("empty_parameter"+par[i]);
		}

		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		ht.put("level", "hasnotify");
		// The delete result is not checked, so a user without an earlier setting goes straight to
		// the insert.
		SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.LAW_TVP WHERE IV = 1 AND ID_U = {session_userid} AND L='{level}'",ht));
	
    	ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("INSERT INTO {session_schema}.LAW_TVP (ID,L,HV,O,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{userid},{session_userid},NULL,1)",ht));


		// The count is read from column "o" of whatever the insert call returns. If no rows come
		// back, count stays 0.
		while( rs_dep!=null && rs_dep.next() ){
		   Object o1 = rs_dep.getObject("o");
		   try {
			count = new Integer(o1.toString()).intValue();
		   } catch (NumberFormatException e) {
			count = 0;
		   }
		}
	
		qr.addElement("count", String.valueOf(count));
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
		prov_Logger.log("notifyrepeat error", e);
		qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
		qr.setSuccess(false);
		qr.setStatus("4");
	    }
	    return qr;
	}
	
	/**
	 * Lists the unread notifications (S=0) of the user's department, newest first, with titles
	 * from the DS_LN column named by lang. Afterwards it records the query time in DS_ND as D_LQ,
	 * the value getnotifycount compares D_LN against.
	 */
	public QueryResponse getnotify_list(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
	    String sql="";
	
	    try {
			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ht.put("attrid", ht.get("session_userid"));
			String orgid=bl_org_services.getuserorg(c,ht);
			ht.put("id_dep", orgid);
			ht.put("id_department", orgid);

	// непрочитанные уведомления отдела
			sql =
				     "SELECT N.ID_DS AS ID"
				    + ", CASE WHEN N.TY=1 THEN 'mod16' ELSE 'comment' END AS ICONNAME"
				    + ",CAST(F.ID AS VARCHAR) AS TAG0"
				    + ",CAST(N.ID AS VARCHAR) AS TAG1"
				    + ","+ht.get("lang")+" AS TITLE"
				    + " ,N.SN AS notify_frm_serialnumber"
				    + ", N.CMT AS notify_frm_note"
				    + ", to_char(N.ED,'"+ht.get("timeformat")+"') AS notify_frm_date"
				    + ",O.N AS notify_frm_sender "
				    + "FROM (SELECT * FROM "+ht.get("session_schema")+".DS_N WHERE S=0 AND ID_DEP = "+ht.get("id_dep")+") AS N "
				    + "JOIN "+ht.get("session_schema")+".ORG_O AS O ON O.ID = N.ID_DEP_S "
				    + "JOIN "+ht.get("session_schema")+".DS_F AS F ON F.ID = N.ID_FRM "
				    + "JOIN "+ht.get("session_schema")+".DS_LN LN ON LN.NAME=F.N ORDER BY N.ED DESC";
			// get_table requires id_dep, which was set from the user's organisation above.
			qr = get_table(c, ht, sql, "notify_frm_formname", new String[] {"id_dep"});
			if(qr.isSuccess()){
				Hashtable tvpht=new Hashtable();
				storeSessionParam(ht,tvpht);
				bl_law_mainservices lawsrv =new bl_law_mainservices();
				// View properties for the "dsnotify;1" level are added to a successful list as
				// "v_tvp".
				Vector v_tvp = lawsrv.getdata_tv_props(c, tvpht, "dsnotify;1");
				if(v_tvp!=null)qr.addElement("v_tvp", v_tvp);
			}
			// The last-query time is recorded after the list is built, so notifications that
			// arrive later count as new.
			ht.put("date_lastquery", systemdate);// дата обновления списка уведомлений
			ht.put("note", "");
	// вставляем дату обновления списка уведомлений
			ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1",ht));
			// The department's DS_ND row is updated if it exists; otherwise one is created.
			if( rs_dep!=null && rs_dep.next() ){
				int dep_ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_ND SET D_LQ = to_timestamp('{date_lastquery}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}",ht));
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			}else{
				long dep_ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_ND (ID,ID_DEP,D_LQ,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},to_timestamp('{date_lastquery}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			}
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
	    	prov_Logger.log("getnotify_list error", e);
	    	qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4");
	    }
	    return qr;
	}

	public QueryResponse setrnotify(Connection c, Hashtable ht) {
	    QueryResponse qr = new QueryResponse();
	    String sql="";
	
	    try {
		dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
	// отмечаем уведомление как прочитанное
		int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_N SET S=1 WHERE ID = {id}",ht));
		// Marks notification {id} as read by setting S=1.
		if(ret < 0) throw new Exception("msg_dbop_failed");
	    } catch (Exception e) {
	    	prov_Logger sc = bl_ds_services.sc;
	    	prov_Logger.log("ds_setrnotify error", e);
	    	qr.setJavaMsg((e.getMessage() == null) ? e.toString() : e.getMessage());
	    	qr.setSuccess(false);
	    	qr.setStatus("4");
	    }
	    return qr;
	}

	/**
	 * Moves a datasheet to a department. It sets ID_DEP, clears the lock and writes a DS_DSH
	 * history row with the current log number. When the department changes, it adds a move
	 * notification (TY 1) and updates the department's D_LN. It then sends plain notifications (TY
	 * 0) to every department in id_department_a, updating their D_LN too. Everything runs in one
	 * transaction.
	 */
	public QueryResponse sendnotify(Connection c, Hashtable ht){
	    String sql="";
	    QueryResponse qr=new QueryResponse();
	    String[] par={"dsid","id_department","id_department_from", "flag", "note" ,"id_form","dssn"};	
	    String maintablename = null;
	
	    try{
			if(par!=null) for(int i=0; i<par.length; i++){
				if( (ht.get(par[i]))==null ) throw new Exception("empty_parameter"+par[i]);
			}
			// The datasheet id is kept under both "dsid" and "id_datasheet" for the different
			// templates.
			ht.put("id_datasheet", ht.get("dsid"));
          // начинаем транзакцию
			c.setAutoCommit(false);
			dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
			SQLE.setSessionid((String)ht.get("session_sessionid"));
	// получаем имя основной таблицы формы
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}",ht));
			if(rs==null)throw new Exception("msg_dbop_failed");
			// If the form is not found, maintablename stays null and the UPDATE names no valid
			// table.
			if (rs.next())
		    	 maintablename = rs.getString("tablename");
			String systemdate=getsysdate((String)ht.get("lang"));
			if(systemdate==null) systemdate=new String("NOW()");
			ht.put("systemdate", systemdate);
		// проставляем ID_DEP в основной таблице
			sql="UPDATE "+ht.get("session_schema")+"."+maintablename+" SET ID_DEP="+ht.get("id_department")+",ID_UM="+ht.get("session_userid")+", MD=to_timestamp('"+systemdate+"','"+ht.get("dateformat")+"') WHERE ID="+ht.get("id_datasheet");
			// Only -1 counts as failure, so an id without a row goes on to the next step.
			int ret2=SQLE.executeUpdate(sql);
			if(ret2==-1)throw new Exception("msg_cannot_unlock_this_datasheet");
			ht.put("id_datasheet", ht.get("dsid"));
			ht.put("maintablename", maintablename);
			ret2=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{maintablename} SET LU = NULL, LT = NULL WHERE ID={dsid}",ht));// разблокируем документ
			if(ret2==-1)throw new Exception("msg_cannot_unlock_this_datasheet");
			// вытаскиваем номер лога из таблицы документа
			sql="SELECT CAST(LOGNUMBER AS VARCHAR) AS LN FROM "+ht.get("session_schema")+"."+maintablename+" WHERE ID="+ht.get("id_datasheet");
			// The log number currently stored on the datasheet is copied into the history row. An
			// empty value stops the call.
			Object val=SQLE.executeQuery_value(sql);
			if(val==null||val.toString().trim().length()==0)throw new Exception("msg_dbop_failed");
			ht.put("lognumber", val.toString());
			ht.put("id_organisation_current", ht.get("id_department"));
			ht.put("id_organisation_from", ht.get("id_department_from"));
			long lret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_DSH (ID,ID_DS,LN,ID_ORG,ID_ORG_FROM,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_FRM,DSSN) VALUES (GEN_ID({session_schema}.S_DS_DSH),{id_datasheet},{lognumber},{id_organisation_current},{id_organisation_from},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{id_form},'{dssn}')",ht));
			if(lret<0)throw new Exception("msg_dbop_failed");
			// добавляем уведомление о перемещении
			if(((String)ht.get("id_organisation_current")).compareTo((String)ht.get("id_organisation_from"))!=0){
			 // A move notification is created only when the current and "from" departments differ.
			 // Both values must be Strings.
			 ht.put("type", "1");// 1 - оповещение о перемещении, 0 - просто рассылка
			 long newid = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_N (ID,ID_FRM,ID_DS,ID_DEP,ID_DEP_S,F,S,SN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,TY) VALUES (GEN_ID({session_schema}.S_DS_N),{id_form},{id_datasheet},{id_department},{id_department_from},{flag},0,'{dssn}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{type})",ht));
			 if ( newid == -1) throw new Exception("msg_cannot_insert_notyfy");
			 ht.put("date_lastnew", systemdate);// дата обновления списка уведомлений
			 // The receiving department's D_LN is set to now so that getnotifycount sees a new
			 // notification.
			 ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1",ht));
			 if ( rs_dep!=null && rs_dep.next() ) { // вставляем дату обновления списка уведомлений
				int dep_ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_ND SET D_LN = to_timestamp('{date_lastnew}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}",ht));
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			 }else {
				long dep_ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_ND (ID,ID_DEP,D_LN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},to_timestamp('{date_lastnew}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
				rs_dep.close();
				if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
			 }
			}
			// id_department_a must be a String[]. Each entry overwrites id_department, so after
			// the loop that key holds the last department.
			String[] v=(String[])ht.get("id_department_a");
			ht.put("id_datasheet", ht.get("dsid"));
			ht.put("type", "0");// 1 - оповещение о перемещении, 0 - просто рассылка
			for( int j=0;j<v.length;j++){// для всех отделов проводим рассылку
				// Every listed department gets its own notification row and D_LN update, including
				// the department the datasheet was moved to.
				ht.put("id_department", v[j]);
				long newid = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_N (ID,ID_FRM,ID_DS,ID_DEP,ID_DEP_S,F,S,SN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,TY) VALUES (GEN_ID({session_schema}.S_DS_N),{id_form},{id_datasheet},{id_department},{id_department_from},{flag},0,'{dssn}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,{type})",ht));
				if ( newid == -1) throw new Exception("msg_cannot_insert_notyfy");
				ht.put("date_lastnew", systemdate);// дата обновления списка уведомлений
				ResultSet rs_dep = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_ND WHERE ID_DEP = {id_department} AND IV=1",ht));
				if ( rs_dep!=null && rs_dep.next() ) { // вставляем дату обновления списка уведомлений
				       int dep_ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_ND SET D_LN = to_timestamp('{date_lastnew}','{timeformat}' ),MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND ID_DEP = {id_department}",ht));
					if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
				}else {
					long dep_ret = SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_ND (ID,ID_DEP,D_LN,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_ND),{id_department},to_timestamp('{date_lastnew}','{timeformat}' ),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
					rs_dep.close();
					if(dep_ret < 0) throw new Exception("msg_cannot_insert_notyfy");
				}
			}
			c.commit();
	    }catch(Exception e){
			// A failed rollback is printed and then ignored, so the original error is reported.
			try {
		    	c.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			prov_Logger sc = bl_ds_services.sc;
			prov_Logger.log("sendnotify error", e);
			qr.setJavaMsg((e.getMessage()==null)?e.toString():e.getMessage() );
			qr.setSuccess(false);
			qr.setStatus("4");
	    }
	    return qr;
	}

	public QueryResponse savedsdata(Connection conn, Hashtable cs_ht) {
		//******************************************
		//* SAVE DATASHEET DATA
		//******************************************

		QueryResponse queryResponse = new QueryResponse();
		// Saves an edited datasheet. The old main and child rows are deleted and new rows inserted
		// under the same serial number with a new id and a log number one higher. The DS_DSH row
		// is then pointed at the new id.
		String[] par = {"dsid","dssn","id_form","values_ht","note","ready","org_id"};
		
		Hashtable values_ht = (Hashtable)cs_ht.get("values_ht");
		String sql1;
		String sql2;
		String snseqname = null;
		String tableseqname = null;
		String maintablename = null;
		String abbreviation = null;
		long maintable_id = -1;
		long dyn_id = -1;
		String out_sn = "";
		boolean islog = false;
		try {
			if (par != null) {
				for (int i=0; i<par.length; i++) {
					if (cs_ht.get(par[i]) == null) {
						throw new Exception("empty_parameter" + par[i]);
					}
				}
			}
		
			// get systemdate
			String systemdate = getsysdate((String)cs_ht.get("lang"));
			// Without a time text, the literal "NOW()" is used as systemdate.
			if(systemdate==null) systemdate = new String("NOW()");
			cs_ht.put("systemdate",systemdate);
		
			conn.setAutoCommit(false);
			
			// init database methods
			dbl_sqlexecute SQLE = new dbl_sqlexecute(conn);
			// verify is logged
			cs_ht.put("idclist","'PAR_DS_ISLOGGED'");
			// Logging is on when the first row of the parameter lookup has the value "1".
			ResultSet logrs = SQLE.executeQuery(dbl_sqltxt.decoder(""+
				"SELECT A.VAL AS VAL,B.IDC "+
				"FROM {session_schema}.LAW_PAR_V A "+
				" JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B "+
				" ON A.ID_PAR=B.ID AND A.IV=1 "+
				"UNION "+
				"SELECT CAST(A.ID_PARV AS VARCHAR) AS VAL,B.IDC "+
				"FROM {session_schema}.LAW_PAR_IDV A "+
				" JOIN (SELECT ID,IDC_N AS IDC FROM {session_schema}.LAW_PAR WHERE IV=1 AND IDC_N IN ({idclist})) B "+
				" ON A.ID_PAR=B.ID AND A.IV=1"
			, cs_ht,false));
			if (logrs != null && logrs.next()) {
				if (logrs.getString("val").compareTo("1")==0){
					islog = true;
				}
			}
		
			// define variables
			Vector valuesrow_v = new Vector();
			String prev_tablename = "";
			sql1 = "";
			sql2 = "";
			String timeformat = (String)cs_ht.get("timeformat");
			String dateformat = (String)cs_ht.get("dateformat");
			String session_userid = (String)cs_ht.get("session_userid");
			String note = (String) cs_ht.get("note");
			if(note==null) note = "";
			// get datasheet info
			ResultSet rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(A.ID AS VARCHAR) AS id,"+
					"A.FID_XML AS fid_xml,"+
					"A.N AS name,"+
					"CAST(A.ID_CAT AS VARCHAR) AS id_category,"+
					"A.VR AS version,"+
					"CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,"+
					"CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,"+
					"CAST(A.NSN AS VARCHAR) AS next_serialnumber,"+
					"A.ABR AS abbreviation,"+
					"A.TN AS tablename,"+
					"A.CMT AS note,"+
					"to_char(A.MD,'{timeformat}') AS md,"+
					"B.{lang} AS formtitle "+
				"FROM {session_schema}.DS_F A "+
					"JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID "+
				"WHERE A.IV = 1 AND A.ID = {id_form}"
			,cs_ht));
		
			// Without a form row, maintablename stays null and later statements name no valid
			// table.
			if (rs==null) throw new Exception("msg_dbop_failed");
			if (rs.next()) {
				maintablename = rs.getString("tablename");
				abbreviation = rs.getString("abbreviation");
			}
		
			// check if datasheet is locked and get lognumber
			String lockuser = "";
			String lognumber = "";
			cs_ht.put("tablename",maintablename);
			// The current row is found by serial number (dssn), not by dsid, to read its lock
			// holder and log number.
			ResultSet lockrs = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.LU AS VARCHAR) AS LU,CAST(A.LOGNUMBER AS VARCHAR) AS LOGNUMBER,U.N AS msg_usercreate_hdr,O.N AS orgo_frm_name,to_char(A.ED,'{timeformat}') AS uma_date_create FROM {session_schema}.{tablename} A JOIN {session_schema}.LAW_U U ON U.ID=A.ID_U LEFT JOIN {session_schema}.ORG_O O ON O.ID=ID_DEP WHERE A.SN='{dssn}'",cs_ht));
			if (lockrs==null) throw new Exception("msg_dbop_failed");
			if (lockrs.next()) {
				lockuser = lockrs.getString("lu");
				lognumber = lockrs.getString("lognumber");
			}
			// An unlocked row (null LU) or a row locked by the caller passes. A row locked by
			// anyone else stops the save.
			if (lockuser != null && lockuser.compareTo(cs_ht.get("session_userid").toString())!=0) {
				throw new Exception("msg_lock_this_datasheet");
			}
			// The log number goes up by one, "3" becomes "4". If no row was found, the empty text
			// makes the parse throw and the save rolls back.
			lognumber = String.valueOf(new Integer(lognumber).intValue() + 1);

		
			// delete main and addictional table rows
			// get addictional table region
			cs_ht.put("maintablename",maintablename);
			// The child rows are deleted before the main row, because the delete subqueries find
			// the main ids by serial number.
			ResultSet reg_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(ID AS VARCHAR) AS id,"+
					"TN AS tablename,"+ 
					"FID_PAGE AS fid_page,"+ 
					"FID_REGIO AS fid_regio,"+ 
					"CMT AS note,"+ 
					"to_char(MD,'{timeformat}') AS md "+ 
				"FROM {session_schema}.DS_FCH "+ 
				"WHERE IV = 1 AND ID_frm = {id_form}"
			,cs_ht));
			if (reg_rs==null) throw new Exception("msg_dbop_failed");
			// delete
			while (reg_rs!=null && reg_rs.next()) {
				String tablename = reg_rs.getString("tablename");
				cs_ht.put("tablename",tablename);
				// The delete results are not checked, so regions without rows are accepted.
				SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{tablename} WHERE ID_M IN (SELECT ID FROM {session_schema}.{maintablename} WHERE SN='{dssn}')",cs_ht));
				
			}
			// delete main row
			int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{maintablename} WHERE SN='{dssn}' AND (LU IS NULL OR LU={session_userid})",cs_ht));
			// The main delete checks the lock again inside the statement. If no row was deleted,
			// the call reports msg_lock_this_datasheet.
			if (ret <= 0) throw new Exception("msg_lock_this_datasheet");

		
			// Create and execute SQL instriction
			Hashtable main_ht = (Hashtable)values_ht.get("main");
			Hashtable tmp_ht = new Hashtable();
			String tablename = maintablename;
			storeSessionParam(cs_ht,tmp_ht);
			tmp_ht.put("tablename",maintablename);
			tmp_ht.put("id_form",cs_ht.get("id_form"));
			
			rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(ID AS VARCHAR) AS id,"+
					"CAST(MFX AS VARCHAR) AS mainfield_index,"+
					"DV AS defaultval,"+
					"N_FRM AS name_form,"+
					"N AS name,"+
					"FID_REGIO AS fid_regio_xml,"+
					"FID_PAGE AS fid_page_xml,"+
					"TN AS tablename,"+
					"CN AS colname,"+
					"TY AS type,"+
					"CMBV AS comboval,"+
					"CMT AS note,"+
					"to_char(MD,'{timeformat}') AS md "+
				"FROM {session_schema}.DS_FLD "+ 
				"WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' "+
				"ORDER BY TN,ID"
			,tmp_ht));
			if (rs==null) throw new Exception("msg_dbop_failed");

			// get new id
			tableseqname = cs_ht.get("session_schema") + "." + "S_" + tablename;
			// The new row takes a fresh id from the sequence, so the saved datasheet's id changes
			// on every save and is returned as newid.
			long newid = -1;
			try {
				newid = SQLE.generateId(tableseqname);
			} catch(Exception e) {
				throw new Exception("msg_dbop_failed");
			}catch(Error e) {
				throw new Exception("msg_dbop_failed");
			}
			if(newid==-1) throw new Exception("msg_dbop_failed");

			// insert datasheet
			out_sn = (String)cs_ht.get("dssn");
			sql1 = "INSERT INTO " + cs_ht.get("session_schema") + "." + tablename + "(ID,SN,LOGNUMBER";
			// The serial number is kept, and the new log number is written without quotes.
			sql2 = " VALUES(" + String.valueOf(newid) + ",'" + sqlstring(out_sn) + "'," + lognumber;
			while(rs.next()) {
		
				// define fields
				String colname = rs.getString("colname");
				String type = (String)rs.getString("type");
				String fieldname = rs.getString("name"); // USE NAME INSTEAD OF ID
				String fid_regio_xml = rs.getString("fid_regio_xml");
				String val = null;
				ds_imagetype val_image = null;
				String[] val_a = null;
				String col = "";
		
				// set fields
				Object o6 = main_ht.get(fieldname);
				if(o6 instanceof String){
					val=o6.toString();
				}
				else if(o6 instanceof String[]) {
					val_a = (String[])o6;
				}
				else if(o6 instanceof ds_imagetype) {
					val_image = (ds_imagetype)o6;
				}
		
				// check field type
				if(type.compareTo("normal")==0   || type.compareTo("multitext")==0  || type.compareTo("combo")==0  || type.compareTo("logical")==0) {
					// string value
					if(val==null) val="";
					// Text is quoted with only its single quotes doubled, unlike savenewdata,
					// which uses E'' literals.
					val = "'" + sqlstring(val) + "'";
					col = colname;
				}
				else if(type.compareTo("integer")==0  || type.compareTo("number")==0) {
					// number value
					if(val==null || val.trim().compareTo("")==0) val = "0";
					else val = sqlnumber(val);
					// A non-blank number must pass sqlnumber and is written unquoted, and an empty
					// one becomes 0.
					col = colname;
				}
				else if(type.compareTo("date")==0) {
					// Dates are parsed with the session dateformat, and an empty date becomes
					// NULL.
					if(val != null && val.trim().compareTo("") != 0) {
						val = "to_timestamp('" + sqlstring(val) + "','" + cs_ht.get("dateformat") + "')";
					}
					else {
						val = "NULL";
					}
					col = colname;
				}
				else if(type.compareTo("image")!=0 && type.compareTo("file")!=0) {
					// other types: string[] value
					if(val_a==null || val_a[1]==null || val_a[1].trim().compareTo("")==0 || val_a[0]==null || val_a[0].trim().compareTo("")==0) {
						// Chooser values need both parts non-blank; otherwise '' and -1 are
						// written. The id part must be numeric.
						val = "'',-1";
					}
					else {
						// The display text [1] goes into the column and the id [0] into
						// colname_ex.
						val = "'" + sqlstring(val_a[1]) + "'," + sqlnumber(val_a[0]); // name,id ex
					}
					col = colname+","+colname+"_ex";
				}
				else {
					// image/file: ds_imagetype value
					if(val_image==null || val_image.filename==null || val_image.filename.trim().compareTo("")==0 || val_image.content==null) {
						// An image or file without a name or content writes '' and -1, so a save
						// without resent content drops the earlier blob reference.
						val = "'',-1";
					}
					else {
						// insert image content
						Hashtable blob_ht = new Hashtable();
						// The image bytes are stored again as a new P_SD row, and the column
						// points at that new blob id.
						storeSessionParam(cs_ht,blob_ht);
						blob_ht.put("note","");
						blob_ht.put("blob",all_services.getByteaString(val_image.content));
						// P_SD=blob
						long blob_id = SQLE.executeInsert(dbl_sqltxt.decoder(
							"INSERT INTO {session_schema}.P_SD (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_LOG,ID_FLD,CON,DYN) "+
							"VALUES (GEN_ID({session_schema}.S_P_SD),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,-1      ,-1        ,E'{blob}'::bytea  ,0)"
						,blob_ht));
						if(blob_id < 0) throw new Exception("msg_dbop_failed");
						val = "'" + sqlstring(val_image.filename) + "'," + String.valueOf(blob_id);
					}
					col = colname+","+colname+"_ex";
				}
				// concat sql values
				sql1 = sql1 + "," + col;
				sql2 = sql2 + "," + val;
			}
			rs.close();
			// complete main data and other field
			sql1 = sql1 + ",CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DEP,ST,LU,LT) ";
			// The tail columns are set the same way as in savenewdata. Lock columns are kept only
			// when staylock is present.
			sql2 = sql2 + ",'"+sqlstring(note)+"',to_timestamp('" + systemdate + "','" + timeformat + "'),to_timestamp('" + systemdate + "','" + timeformat + "'),NULL," + session_userid + "," + session_userid + ",NULL,1," + sqlLiteral(cs_ht.get("org_id")) + "," + sqlLiteral(cs_ht.get("ready")) + "," + (cs_ht.get("staylock")==null?"NULL,NULL":cs_ht.get("session_userid")+",to_timestamp('" + systemdate + "','" + timeformat + "')") + ")";

			// perform insert of the main table
			ret = SQLE.executeUpdate(sql1 + sql2);
			// Main-table insert: the new row with the same serial number, the new id and the new
			// log number.
			if(ret < 0) throw new Exception("msg_dbop_failed");
			// save main table id
			maintable_id = newid;
			// insert log
			if(islog) {
				// The log table receives the same values under the _LOG table name.
				sql1 = sql1.replace(maintablename,maintablename+"_LOG");
				ret = SQLE.executeUpdate(sql1 + sql2);
				if(ret < 0) throw new Exception("msg_dbop_failed");
			}
		
			// insert addictional table rows
			// get addictional table region
			reg_rs = SQLE.executeQuery(dbl_sqltxt.decoder(
				"SELECT "+
					"CAST(ID AS VARCHAR) AS id,"+ 
					"TN AS tablename,"+ 
					"FID_PAGE AS fid_page,"+ 
					"FID_REGIO AS fid_regio,"+ 
					"CMT AS note,"+ 
					"to_char(MD,'{timeformat}') AS md "+ 
				"FROM {session_schema}.DS_FCH "+ 
				"WHERE IV = 1 AND ID_frm = {id_form}"
			,cs_ht));
		
			// The regions are read again because the first result set was used up by the delete
			// loop.
			if (reg_rs==null) throw new Exception("msg_dbop_failed");
		
			while(reg_rs!=null && reg_rs.next()) {
				// save chiled table values
				String regionname = reg_rs.getString("fid_regio");
				tablename = reg_rs.getString("tablename");
				// values_ht must hold a vector for every region id. A missing one throws and rolls
				// back the save, including the deletes.
				Vector v_chieldtablerows = (Vector)values_ht.get(regionname);
				// init chield table loop
				Hashtable childvalues_ht = null;
				for(int k=0; k<v_chieldtablerows.size(); k++) {
					long childnewid = -1;
					// get child values
					childvalues_ht = (Hashtable)v_chieldtablerows.get(k);
			
					// Get fields
					tmp_ht = new Hashtable();
					storeSessionParam(cs_ht,tmp_ht);
					tmp_ht.put("tablename",tablename);
					tmp_ht.put("id_form",cs_ht.get("id_form"));
					rs = SQLE.executeQuery(dbl_sqltxt.decoder(
						"SELECT "+ 
							"CAST(ID AS VARCHAR) AS id,"+ 
							"CAST(MFX AS VARCHAR) AS mainfield_index,"+
							"DV AS defaultval,"+
							"N_FRM AS name_form,"+
							"N AS name,"+
							"FID_REGIO AS fid_regio_xml,"+
							"FID_PAGE AS fid_page_xml,"+
							"TN AS tablename,"+
							"CN AS colname,"+ 
							"TY AS type,"+
							"CMBV AS comboval,"+
							"CMT AS note,"+
							"to_char(MD,'{timeformat}') AS md "+
						"FROM {session_schema}.DS_FLD "+ 
						"WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' "+
						"ORDER BY TN,ID"
					,tmp_ht));
					if (rs==null) throw new Exception("msg_dbop_failed");

					// get chield new id
					tableseqname = cs_ht.get("session_schema") + "." + "S_" + tablename;
					try {
						childnewid = SQLE.generateId(tableseqname);
					}catch(Exception e) {
						throw new Exception("msg_dbop_failed");
					}catch(Error e) {
						throw new Exception("msg_dbop_failed");
					}
					if(childnewid==-1) throw new Exception("msg_dbop_failed");
			
					// set insert
					sql1 = "INSERT INTO " + cs_ht.get("session_schema") + "." + tablename + "(ID,LOGNUMBER";
					// Child rows take the new log number as well.
					sql2 = " VALUES(" + String.valueOf(childnewid) + "," + lognumber;
					while(rs.next()) {
						// define fields
						String colname = rs.getString("colname");
						String type = (String)rs.getString("type");
						String fieldname = rs.getString("name"); // USE NAME INSTEAD OF ID
						String fid_regio_xml = rs.getString("fid_regio_xml");
						String val = null;
						ds_imagetype val_image = null;
						String[] val_a = null;
						String col = "";
			
						// set fields
						Object o8 = childvalues_ht.get(fieldname);
						if(o8 instanceof String){
							val=o8.toString();
						}
						else if(o8 instanceof String[]) {
							val_a = (String[])o8;
						}
						else if(o8 instanceof ds_imagetype) {
							val_image = (ds_imagetype)o8;
						}
			
						// check field type
						if(type.compareTo("normal")==0   || type.compareTo("multitext")==0  || type.compareTo("combo")==0  || type.compareTo("logical")==0) {
							if(val==null) val="";
							val = "'" + sqlstring(val) + "'";
							col = colname;
						}
						// integer/number
						else if(type.compareTo("integer")==0  || type.compareTo("number")==0) {
							if(val==null || val.trim().compareTo("")==0) val = "0";
							else val = sqlnumber(val);
							col = colname;
						}
						// date
						else if(type.compareTo("date")==0) {
							if(val != null && val.trim().compareTo("") != 0) {
								val = "to_timestamp('" + sqlstring(val) + "','" + cs_ht.get("dateformat") + "')";
							}
							else {
								val = "NULL";
							}
							col = colname;
						}
						// other types: string[] value
						else if(type.compareTo("image")!=0 && type.compareTo("file")!=0) {
							if(val_a==null || val_a[1]==null || val_a[1].trim().compareTo("")==0 || val_a[0]==null || val_a[0].trim().compareTo("")==0) {
								val = "'',-1";
							}
							else {
								val = "'" + sqlstring(val_a[1]) + "'," + sqlnumber(val_a[0]); // name,id ex
							}
							col = colname+","+colname+"_ex";
						}
						// image/file: ds_imagetype value
						else {
							if(val_image==null || val_image.filename==null || val_image.filename.trim().compareTo("")==0 || val_image.content==null) {
								val = "'',-1";
							}
							else {
								// insert image content
								Hashtable blob_ht = new Hashtable();
								storeSessionParam(cs_ht,blob_ht);
								blob_ht.put("note","");
								blob_ht.put("blob",all_services.getByteaString(val_image.content));
								// P_SD=blob
								long blob_id = SQLE.executeInsert(dbl_sqltxt.decoder(
									"INSERT INTO {session_schema}.P_SD (ID,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_LOG,ID_FLD,CON,DYN) "+
									"VALUES (GEN_ID({session_schema}.S_P_SD),'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1,-1      ,-1        ,E'{blob}'::bytea  ,0)"
								,blob_ht));
								if(blob_id < 0) throw new Exception("msg_dbop_failed");
								val = "'" + sqlstring(val_image.filename) + "'," + String.valueOf(blob_id);
							}
							col = colname+","+colname+"_ex";
						}
						// concat sql values
						sql1 = sql1 + "," + col;
						sql2 = sql2 + "," + val;
					}
					rs.close();
					// complete child data and other field
					sql1 = sql1 + ",CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_M,DYN) ";
					// Child rows point at the new main id through ID_M and are numbered from 1 by
					// DYN in vector order.
					sql2 = sql2 + ",'"+sqlstring(note)+"',to_timestamp('" + systemdate + "','" + timeformat + "'),to_timestamp('" + systemdate + "','" + timeformat + "'),NULL," + session_userid + "," + session_userid + ",NULL,1," + String.valueOf(maintable_id) + "," + String.valueOf(k+1) + ")";

					// perform insert
					ret = SQLE.executeUpdate(sql1 + sql2);
					if(ret < 0) throw new Exception("msg_dbop_failed");
					if(islog) {
						sql1 = sql1.replace(tablename,tablename+"_LOG");
						ret = SQLE.executeUpdate(sql1 + sql2);
						if(ret < 0) throw new Exception("msg_dbop_failed");
					}
				}
			}
			reg_rs.close();
			
			// store dsid inside DSH
			cs_ht.put("dsid",String.valueOf(newid));
			cs_ht.put("dssn",out_sn);
			cs_ht.put("lognumber",lognumber);
			// Every live DS_DSH row with this serial number is updated to the new id and log
			// number.
			ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_DSH SET ID_DS = {dsid},LN = {lognumber},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND DSSN = '{dssn}'",cs_ht));
			if(ret<0) throw new Exception("msg_dbop_failed");
		
			// Only after the commit are the new id and serial number added to the response.
			conn.commit();
			queryResponse.addElement("newid",String.valueOf(newid));
			queryResponse.addElement("dssn",out_sn);
		} catch(Exception e) {
			prov_Logger.log("get_ds_form error:",e);
			try { conn.rollback();}catch(SQLException e1) {}
			queryResponse.setJavaMsg(e.getMessage());
			queryResponse.setSuccess(false);
			queryResponse.setStatus("4");
		}
		 
		return queryResponse;
	}

	/**
	 * Doubles single quotes only. O'B becomes O''B, and a null argument throws
	 * NullPointerException.
	 */
	private static String sqlstring(String s) {
		return s.replace("'", "''");
	}

	/**
	 * Returns the trimmed text once BigDecimal has accepted it: " 7 " gives "7", "x" throws
	 * NumberFormatException.
	 */
	private static String sqlnumber(String s) throws Exception {
		String t = s.trim();
		new java.math.BigDecimal(t);
		return t;
	}
   /**
    * Normalises a number through BigDecimal. " 07 " gives "7" and "1e3" gives "1000", while
    * non-numeric text throws NumberFormatException.
    */
   private static String sqlNumber(String s)
   {
       return new java.math.BigDecimal(s.trim()).toPlainString();
   }
   /**
    * Doubles single quotes for use inside a quoted SQL literal: it's becomes it''s.
    */
   private static String sqlQuote(String s)
   {
       return s.replace("'", "''");
   }
   /**
    * Drill-down report over one form's main table. Level "1" gives the total count; "1B" counts by
    * one field's values; "1A6", "1A7", "1A8", "1A9" and "1AA" count by day, week, month, quarter
    * and year; "1D" counts by creator. The suffixed levels ("1A61" and similar, "1B1", "1D1",
    * "1C") list the datasheets of one group, and "2" shows one datasheet's fields. pars is
    * "begin;end[;x[;y]]", and every row id encodes "level;colname;status#pars;..." so the next
    * drill step can be built from it.
    */
   public QueryResponse ds_report(Connection c,Hashtable ht)
   {
       QueryResponse qr=null;
       String level=null;
       String levelcolname=null;
       String colname=null;
       String title=null;
       String sqltxt=null;
       String[] par={"pars"};
       String bd=null;
       String ed=null;
       String maintablename="";
       Hashtable labelht=null;
       Hashtable combocol_ht=new Hashtable();
       Hashtable header_ht=new Hashtable();
       try{
            if(par!=null)
            {
                for(int i=0;i<par.length;i++)
                {
                    if(ht.get(par[i])==null)
                        throw new Exception("empty_parameter");
                }
            }
            // "level" holds "code;colname". Without it, the report starts at the total level for
            // the form given in "colname".
            levelcolname=(String)ht.get("level");
            if(levelcolname==null)
            {
                level="1";
                levelcolname="1;"+ht.get("colname");
            }
            // The form id arrives in "colname" and is copied to id_form for the form and field
            // lookups.
            ht.put("id_form", ht.get("colname"));
            // status must be present: it is compared later without a null check and is placed
            // unquoted as ST.
            String status=(String)ht.get("status");
            String in_pars=(String)ht.get("pars");
            // The quoted copy of pars goes into ht for the row-id templates. The raw text is split
            // below; "B;E;17" gives begin B, end E and the extra value 17.
            ht.put("pars",sqlQuote(in_pars));
            in_pars=in_pars+";";
            String[] sa=in_pars.split(";");
            // The level code is the text before the first ";" of the level parameter.
            try { level=levelcolname.split(";")[0];} catch (Exception e){ level="1"; levelcolname="1;"+ht.get("colname");}
            if(ht.get("colname")==null) colname="1";
            if(level==null) level="1";
            if(sa==null) throw new Exception("empty_parameter");
            if(sa.length<2) throw new Exception("empty_parameter");
            // Begin and end dates have their quotes doubled because they are placed inside quoted
            // to_timestamp arguments.
            bd=sqlQuote(sa[0]);
            ed=sqlQuote(sa[1]);
            if(bd==null || ed==null) throw new Exception("empty_parameter");
            ht.put("bd",bd);
            ht.put("ed",ed);
            ht.put("level",levelcolname);
            // Every period and list filter works on the entry-date column ED.
            ht.put("datecol", "ED");
            ht.put("timeperiod_where","");
            // The view properties for "dsreport;<level>" are returned with the table so the client
            // can restore column settings.
            Hashtable tvpht= new Hashtable();
            bl_ds_services.storeSessionParam(ht, tvpht);
            bl_law_mainservices lawsrv= new bl_law_mainservices();
            Vector v_tvp=lawsrv.getdata_tv_props(c, tvpht, "dsreport;"+level);
            Hashtable par_langht,parht;
            parht=new Hashtable();
            parht.put("lang", ht.get("lang"));
            parht.put("search_name", "ds_result");
            // "Total" is the default result title. A label found for ds_result replaces it when
            // langht is merged.
            ht.put("ds_result","Total");
            par_langht=bl_law_mainservices.getlang_data(c, parht);
            ht.putAll((Hashtable)par_langht.get("langht"));
            parht.put("search_name", "msg_status");
            par_langht=bl_law_mainservices.getlang_data(c, parht);
            String tag0=(String)((Hashtable)par_langht.get("langht")).get("msg_status");
            if(tag0==null) tag0="Status";
            // Status "0" selects the modifiable label, and any other status the closed label. tag0
            // becomes "<status caption>: <label>".
            String statusval=(status.compareTo("0")==0)?"msg_modified_hdr":"msg_closed_hdr";
            parht.put("search_name", statusval);
            par_langht=bl_law_mainservices.getlang_data(c, parht);
            String statusvalstr=(String)((Hashtable)par_langht.get("langht")).get(statusval);
            if(statusvalstr==null) statusvalstr="";
            tag0=tag0+": "+statusvalstr;
            ht.put("tag0",tag0);
            ht.put("colexpression","");
            ht.put("whereexpression","");
            ht.put("tableexpression","");
            String tagexpression="";
            // Each tag0 to tag10 that is present is quote-doubled and turned into a constant
            // column, so tag1 "A" adds 'A' AS TAG1 to list queries.
            for(int j=0; j < 11;j++ )
                if(ht.get("tag" + j)!=null)
                {
                    ht.put("tag" + j,sqlQuote(String.valueOf(ht.get("tag" + j))));
                    tagexpression=tagexpression + " '" + ht.get("tag" + j)+ "' AS TAG" + j +",";
                }
            ht.put("tagexpression",tagexpression);
            if(ht.get("tag10")==null) ht.put("tag10","");
            ResultSet rs=null;

            dbl_sqlexecute SQLE= new dbl_sqlexecute(c);
            rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}", ht));

            
            if(rs==null) throw new Exception("msg_dbop_failed");
            // With a form row, tag0 gets the form title in front: "Form / Status: Closed".
            if(rs.next())
            {
                maintablename=rs.getString("tablename");
                if(maintablename==null) throw new Exception("msg_dbop_failed");
                ht.put("maintablename",maintablename);
                String formtitle=rs.getString("formtitle");
                tag0=formtitle+" / "+tag0;
                ht.put("tag0",tag0);
            }
            // getdslanght supplies the label map used to translate combo values and also resets
            // "id" in ht.
            qr=getdslanght(c, ht);
            if(!qr.isSuccess()) return qr;
            labelht=(Hashtable)qr.getHt().get("labelht");
            String mainfieldcolname;
            String mainfieldtitle;
            int count;
            String colexpression="";
            ht.put("id_form", ht.get("colname"));
            /*************result table data*********************************************/
            if(ht.get("ismainfield")!=null&& ((Boolean)ht.get("ismainfield")==true))
            {
                // In main-field mode the list columns are the form's main fields in MFX order.
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.CN,B.ID,A.N,A.TY,LN.{lang} AS title,A.MFX AS mf_order FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD AND B.ID_FRM ={id_form} AND A.ID_FRM={id_form} AND A.IV=1 AND B.IV=1  JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME  AND LN.ID_FRM={id_form} ORDER BY mf_order", ht));
            }
            else
            {
                
                // Otherwise every live field of the form is a list column, in field id order.
                rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT A.CN,A.ID,A.N,A.TY,LN.{lang} AS title FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_LN AS LN ON A.N=LN.NAME AND A.ID_FRM ={id_form}  AND LN.ID_FRM={id_form} AND A.IV=1 ORDER BY A.ID", ht));
            }
            if(rs==null) throw new Exception("msg_dbop_failed");
            count=0;
            // Each field adds "col AS col" to the list select, its title as header, and, for combo
            // fields, an entry in combocol_ht.
            while(rs.next() && count <  10)
            {
                mainfieldcolname=rs.getString(1);
                rs.getString(3);
                mainfieldtitle=rs.getString(5);
                String mainfieldtype=rs.getString(4);
                if(mainfieldtype.compareTo("combo")==0)
                    combocol_ht.put(mainfieldcolname.toLowerCase(), mainfieldtitle);
                header_ht.put(mainfieldcolname.toLowerCase(), mainfieldtitle);
                colexpression+=" " + mainfieldcolname +" AS "+mainfieldcolname+",";
            }
            rs.close();
            ht.put("colexpression",colexpression);
             sc.log("level="+level+"*********************************************************************************");
            if(level.compareTo("1")==0)
            {
                title="msg_name_hdr";
                // Level 1 returns a single total row. Its ID "1;form;status#B;E;" is the key for
                // drilling into the next level.
                sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' AS ID,'{ds_result}' AS TITLE,'{tag0}' AS TAG0,'' AS TAG1,'' AS TAG2,'' AS TAG3, CAST(COUNT(*) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS WHERE ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 GROUP BY 1";
            }
            if(level.startsWith("1B"))
            {
                sc.log("level starts 1B");
            }
            if(level.compareTo("1B")==0)
                {
                    // sa[2] is the field to group by and must be numeric. It is checked against
                    // this form's main table.
                    String id_field=sqlNumber(sa[2]);
                    ht.put("id_form", ht.get("colname"));
                    ht.put("tablename",maintablename);
                    ht.put("id_field", id_field);
                    rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(FLD.ID AS VARCHAR) AS id,LN.{lang} AS TITLE,CAST(FLD.MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,FLD.TN AS tablename,CN AS colname,FLD.TY AS type,CMBV AS comboval,FLD.CMT AS note,to_char(FLD.MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD FLD JOIN {session_schema}.DS_LN LN ON LN.NAME=FLD.N AND FLD.ID_FRM=LN.ID_FRM WHERE FLD.IV = 1 AND FLD.ID_FRM = {id_form} AND FLD.tn = '{tablename}' AND FLD.ID={id_field}", ht));
                    if(rs==null) throw new Exception("msg_dbop_failed");
                    String fieldidcol="";
                    String fieldtitlecol="";
                    String tableexpression=(String)ht.get("tableexpression");
                    count=0;
                    if(rs.next())
                    {
                        String fieldcolname=rs.getString("colname");
                        rs.getString("name");
                        String fieldtitle=rs.getString("title");
                        String fieldtype=rs.getString("type");
                        if(fieldtype.compareTo("combo")==0)
                            combocol_ht.put(fieldcolname.toLowerCase(), fieldtitle);
                        header_ht.put(fieldcolname.toLowerCase(), fieldtitle);
                        // The group expression depends on the field type. Dates are grouped by
                        // their formatted text. Partner types and matter join their list views
                        // through colname_EX and group by the view's id and name. Combo fields
                        // join DS_LN by value and group by the label. Every other type groups by
                        // the raw column.
                        if(fieldtype.compareTo("date")==0)
                        {
                            fieldtitlecol+=" to_char(" +fieldcolname + ",'"+ht.get("dateformat")+"')";
                            fieldidcol+=" to_char(" +fieldcolname + ",'"+ht.get("dateformat")+"')";
                        }
                        else
                        if(fieldtype.compareTo("dbpartner")==0 || fieldtype.compareTo("dbagentpartner")==0 || fieldtype.compareTo("dbagentpartnerandaddress")==0 || fieldtype.compareTo("partnerandaddress")==0)
                        {
                            fieldtitlecol+="P.N";
                            fieldidcol+=" P.SID";
                            tableexpression+=" LEFT JOIN " + ht.get("session_schema") + ".v_stk_partner_lst P ON P.SID=" + fieldcolname + "_EX"; 
                        }
                        else
                            if(fieldtype.compareTo("dbmatter")==0)
                            {
                                fieldtitlecol+="M.N";
                                fieldidcol+=" M.SID";
                                tableexpression+=" LEFT JOIN " + ht.get("session_schema") + ".v_stk_matter_lst M ON M.SID=" + fieldcolname + "_EX"; 
                            }
                            else if(fieldtype.compareTo("combo")==0)
                            {
                                fieldtitlecol+="LN."+ht.get("lang");
                                fieldidcol+=fieldcolname;
                                tableexpression+=" LEFT JOIN " + ht.get("session_schema") + ".DS_LN LN ON LN.NAME=" + fieldcolname; 
                            }
                            else
                            {
                                fieldtitlecol+=" "+fieldcolname;
                                fieldidcol+=" "+fieldcolname;
                            }
                        ht.put("tableexpression",tableexpression);
                    }
                    rs.close();
                    // tag1 must be present. The title is the part after the first "-":
                    // "Form-Field" gives "Field", and text without "-" is kept whole.
                    String tag1=((String)ht.get("tag1")).replace("''","'");
                    title=tag1.substring(tag1.indexOf("-")+1,tag1.length());
                    ht.put("fieldtitlecol", fieldtitlecol);
                    ht.put("fieldidcol", fieldidcol);
                    // Each group row id appends the group's value to "level;colname;status#pars;",
                    // so the next level (1B1) receives it as the fourth pars part.
                    sqltxt="SELECT '{level};{colname};{status}#{pars};' ||CASE WHEN {fieldidcol} IS NULL THEN '' ELSE CAST({fieldidcol} AS VARCHAR) END AS ID ,CASE WHEN {fieldtitlecol} IS NULL THEN '' ELSE {fieldtitlecol} END AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,CASE WHEN {fieldtitlecol} IS NULL THEN '' ELSE {fieldtitlecol} END AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2 ORDER BY 2";
                }
            if(level.compareTo("1A6")==0)
                {
                    // The day level groups by the date formatted with dateformat. Its rows carry
                    // the day as TAG2 for the 1A61 list.
                    ht.put("timeperiod",dbl_sqltxt.decoder("to_char({datecol},'{dateformat}')", ht, false));
                    ht.put("timeperiod_where","");
                    title="uma_timeperiod_day";
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1A61")==0)
                {
                    // 1A61 lists the datasheets of the day given in tag2, from 00:00:00 to
                    // 23:59:59 of that day.
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND {datecol} BETWEEN to_timestamp('{tag2} 00:00:00','{timeformat}') AND to_timestamp('{tag2} 23:59:59','{timeformat}')", ht, false));
                    title="ds_report_ds";
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
                else if(level.compareTo("1A7")==0)
                {
                    // The week level groups by "year /" followed by the week number formatted with
                    // the '00' pattern. 1A71 matches the same expression against tag2.
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    title="uma_timeperiod_week";
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }else if(level.compareTo("1A71")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    // The 1A71 list copies tag1 into tag10.
                    ht.put("tag10",ht.get("tag1"));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(WEEK FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }else if(level.compareTo("1A8")==0)
                {
                    title="uma_timeperiod_month";
                    // The month level uses the same "year /" plus two-digit pattern with the month
                    // number.
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1A81")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(MONTH FROM {datecol}),'00')  AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
                else if(level.compareTo("1A9")==0)
                {
                    title="uma_timeperiod_quar";
                    // The quarter level uses "year /" plus the quarter formatted with '00'.
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1A91")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol})  AS VARCHAR)||' /'||CAST(to_char(extract(QUARTER FROM {datecol}),'00') AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }else if(level.compareTo("1AA")==0)
                {
                    title="uma_timeperiod_year";
                    // The year level groups by the year alone, and 1AA1 lists the datasheets of
                    // the year in tag2.
                    ht.put("timeperiod",dbl_sqltxt.decoder("CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || {timeperiod} AS ID , {timeperiod} AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,{timeperiod} AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }else if(level.compareTo("1AA1")==0)
                {
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where",dbl_sqltxt.decoder("AND '{tag2}'=CAST(extract(YEAR FROM {datecol}) AS VARCHAR)", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }                
                 else if(level.compareTo("1C")==0)
                {
                    title="ds_report_ds";
                    // 1C lists every datasheet of the date range and status, with no extra filter.
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where","");
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }                
                else if(level.compareTo("1D")==0)
                {
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where","");
                    title="ds_report_createuser";
                    // 1D counts datasheets per creator. The creator id is appended to the row id
                    // for the 1D1 list.
                    sqltxt="SELECT '{level};{colname};{status}#{bd};{ed};' || DS.ID_U AS ID , U.N AS TITLE, '{tag0}' AS TAG0,'{tag1}' AS TAG1,U.N AS TAG2,'{tag3}' AS TAG3,CAST(COUNT(DS.ID) AS DECIMAL(18,0)) AS msg_resultcount FROM {session_schema}.{maintablename} DS JOIN {session_schema}.LAW_U U ON DS.ID_U=U.ID WHERE DS.ED BETWEEN to_timestamp('{bd} 0:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND DS.ST={status} AND DS.IV=1 {timeperiod_where} GROUP BY 1,2";
                }
                else if(level.compareTo("1D1")==0)
                {
                    // sa[2] is the creator id and must be numeric. 1D1 lists that user's
                    // datasheets.
                    String id_ref_u=sqlNumber(sa[2]);
                    title="ds_report_ds";
                    ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    ht.put("timeperiod_where"," AND DS.ID_U=" + id_ref_u + " ");
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
                else if(level.compareTo("1B1")==0)
                {
                    Hashtable fieldht=new Hashtable();
                    bl_ds_services.storeSessionParam(ht, fieldht);
                    // sa[2] is the field id and sa[3] the chosen group value, blank when the group
                    // value was null.
                    fieldht.put("id_field", sqlNumber(sa[2]));
                    Hashtable row_ht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID = {id_field}", fieldht));

                    String fieldcolname=(String)row_ht.get("colname");
                    String fieldtype=(String)row_ht.get("type");
                    String fieldvalue;
                    if (sa.length>3){fieldvalue=sa[3];}
                    else fieldvalue="";
                    // A blank date value selects rows where the column is NULL; any other value
                    // selects rows equal to that date parsed with dateformat.
                    if(fieldtype.compareTo("date")==0){
                        ht.put("timeperiod_where"," AND (('"+sqlQuote(fieldvalue)+"'='' AND  "+fieldcolname+" IS NULL) OR ('"+sqlQuote(fieldvalue)+"'<>'' AND "+fieldcolname+"= to_timestamp('"+sqlQuote(fieldvalue)+"','"+ht.get("dateformat")+"'))) ");

                    }
                    else
                        if(fieldtype.compareTo("dbpartner")==0 || fieldtype.compareTo("dbagentpartner")==0 || fieldtype.compareTo("dbagentpartnerandaddress")==0 || fieldtype.compareTo("partnerandaddress")==0)                        
                        {
                           // Partner and matter fields filter on colname_ex. A blank value becomes
                           // -1.
                           if(fieldvalue.compareTo("")==0) fieldvalue="-1";
                            ht.put("timeperiod_where"," AND "+fieldcolname+"_ex="+ sqlNumber(fieldvalue) +" ");
                        }
                        else
                        if(fieldtype.compareTo("dbmatter")==0){
                           if(fieldvalue.compareTo("")==0) fieldvalue="-1";
                            ht.put("timeperiod_where"," AND "+fieldcolname+"_ex="+sqlNumber(fieldvalue)+" ");
                        }
                        else
                            if(fieldtype.compareTo("combo")==0){
                            ht.put("timeperiod_where"," AND "+fieldcolname+"='"+sqlQuote(fieldvalue)+"' ");
                            }
                        else 
                                if(fieldtype.compareTo("number")==0 || fieldtype.compareTo("integer")==0)
                            {
                               // A blank number becomes NULL and selects rows where the column is
                               // NULL. Otherwise the validated number is compared for equality.
                               if(fieldvalue.compareTo("")==0) fieldvalue="NULL"; else fieldvalue=sqlNumber(fieldvalue);
                                ht.put("timeperiod_where"," AND ((" + fieldvalue + " IS NULL AND " + fieldcolname + " IS NULL) OR (" +fieldvalue + " IS NOT NULL AND "+ fieldcolname + "=" +fieldvalue+")) ");
                            }
                        else
                            ht.put("timeperiod_where"," AND "+fieldcolname+"='"+ht.get("tag2")+"' ");
                        if(fieldcolname==null) throw new Exception("empty_parameter");
                        title="ds_report_ds";
                        ht.put("timeperiod_tagdef",dbl_sqltxt.decoder("'{tag2}' AS TAG10,", ht, false));
                    sqltxt="SELECT '{level};{colname};{status}#{pars};'||CAST(DS.ID AS VARCHAR) AS ID ,{colexpression} {tagexpression} {timeperiod_tagdef} DS.SN AS TITLE,to_char(DS.{datecol},'{timeformat}') AS uma_date_create FROM {session_schema}.{maintablename} DS {tableexpression} WHERE DS.{datecol} BETWEEN to_timestamp('{bd} 00:00:00','{timeformat}') AND to_timestamp('{ed} 23:59:59.99999','{timeformat}') AND ST={status} AND DS.IV=1 {timeperiod_where} {whereexpression} ORDER BY DS.{datecol},TITLE";
                }
/*************************Standard list***********************************************/
        else 
            if(level.compareTo("2")==0)
            {
                    // Level 2 shows the fields of one datasheet. sa[2] is its id, and the field
                    // columns are converted to text by type.
                    title="ds_report_ds";
                    Vector v;
                    String tablename=maintablename;
                    Hashtable tmp_ht=new Hashtable();
                    bl_ds_services.storeSessionParam(ht, tmp_ht);
                    tmp_ht.put("tablename",maintablename);
                    tmp_ht.put("id_form", ht.get("id_form"));
                     v=new Vector();
                    String fieldsql="";
                    String field_sql="SELECT CAST(ID AS VARCHAR) AS id,CAST(MFX AS VARCHAR) AS mainfield_index,DV AS defaultval,N_FRM AS name_form,N AS name,FID_REGIO AS fid_regio_xml,FID_PAGE AS fid_page_xml,TN AS tablename,CN AS colname,TY AS type,CMBV AS comboval,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FLD WHERE IV = 1 AND ID_FRM = {id_form} AND tn = '{tablename}' ORDER BY TN,ID";
                    rs=SQLE.executeQuery(dbl_sqltxt.decoder(field_sql, tmp_ht));
                    if(rs==null) throw new Exception("msg_dbop_failed");
                    int j=0;
                    while(rs.next())
                    {
                            String type=rs.getString("type");
                            String fcolname=rs.getString("colname").toLowerCase();
                                if(type.compareTo("normal")!=0 && type.compareTo("multitext")!=0)
                                    if(type.compareTo("integer")==0 || type.compareTo("number")==0 )
                                        fieldsql+=", CAST(" + fcolname +" AS VARCHAR) AS "+fcolname;
                                    else
                                        if (type.compareTo("date")==0)
                                    fieldsql+=", to_char(" + fcolname +",'"+ht.get("dateformat")+"') AS "+fcolname;
                                        else
                                            fieldsql+="," + fcolname +" AS "+fcolname;
                                else
                                    fieldsql+="," + fcolname +" AS "+fcolname;
                                j++;
                   } 
                    // The datasheet id is normalised and validated before it is spliced into the
                    // WHERE clause.
                    String id_ds=sqlNumber(sa[2]);
                    //List report
                    sqltxt="SELECT '{level};{colname};{status}#{pars};' AS ID,SN AS TITLE,to_char(ED,'"+ht.get("dateformat")+"') AS uma_date_create"+fieldsql+",CMT AS msg_note_hdr,'{tag0}' AS TAG0,'{tag1}' AS TAG1,SN AS TAG10 FROM "+ ht.get("session_schema")+ "."+maintablename+ " WHERE ID = "+id_ds + " ORDER BY TITLE";
            }
       
        // "level" is reset to the bare code before get_table decodes the templates, so {level} in
        // row ids holds only the code.
        if(level!=null) ht.put("level",level);
        
        // For an unknown level no query is built, and the label-lookup response is returned as it
        // is.
        if(sqltxt==null) return qr;
      /*********************************result to qr***********************************************/
        qr=bl_list_services.get_table(c,ht,sqltxt,title,null);
        // On success, combo values are translated before the headers are renamed, because the
        // translation finds its columns by their raw names.
        if(qr.isSuccess())
        {
                DefaultTableModel dtm=(DefaultTableModel)qr.getHt().get("dtm");
                dtm=changecombovalue(dtm, labelht, combocol_ht);
                dtm=changeheader(dtm, header_ht);
                qr.addElement("dtm", dtm);
                if(v_tvp!=null)qr.addElement("v_tvp", v_tvp);
                return qr;
        }
        else
            return qr;
       }
        catch(Exception e)
        {
          sc.log("ds_report error",e);
          // On failure a new response is built, so elements added before the error are dropped.
          qr=new QueryResponse();
          qr.setStatus("4");
          qr.setSuccess(false);
          qr.setMsg(e.getMessage()==null ? e.toString() : e.getMessage());
          qr.setJavaMsg(e.getMessage()==null ? e.toString() : e.getMessage());
        }
       return qr;
   }
    
    /**
     * Renames each column whose model name is a key in header_ht to its label. Columns without a
     * label keep their name. A null model, a null map or an empty map returns the model unchanged.
     */
    private DefaultTableModel changeheader(DefaultTableModel dtm, Hashtable header_ht){
        String headervalue = null;
        String[] colidentifiers;
        
        if((dtm == null) || (header_ht == null) || (header_ht.values().size() == 0)){
            return dtm;        
        }//if
        
        colidentifiers = new String[dtm.getColumnCount()];
        for(int col = 0; col < dtm.getColumnCount(); col++){
            String headername = dtm.getColumnName(col);
            headervalue = (String)header_ht.get(headername);
            if(headervalue != null){
                colidentifiers[col] = headervalue;           
            }//if
            else{
                colidentifiers[col] = headername;            
            }//else
        }//for
        
        dtm.setColumnIdentifiers(colidentifiers);
        return dtm;
    }//changeheader
    /**
     * For every column named in combocol_ht, each String cell that is a key in labelht is replaced
     * by its label. Cells without a label, and cells that are not Strings, are left as they are.
     */
    private DefaultTableModel changecombovalue(DefaultTableModel dtm, Hashtable labelht, Hashtable combocol_ht){
        String combovalue = null;
        // Missing or empty inputs return the model unchanged.
        if((dtm == null) || (labelht == null) || (labelht.values().size() == 0) || (combocol_ht == null) || (combocol_ht.values().size() == 0)){
            return dtm;        
        }//if
        
        for(int col = 0; col < dtm.getColumnCount(); col++){

            String headername = dtm.getColumnName(col);
            if(combocol_ht.get(headername) == null)
                continue;
            for(int i = 0; i < dtm.getRowCount(); i++){
                if(dtm.getValueAt(i,col) instanceof String){
                    combovalue = (String)dtm.getValueAt(i,col);
                    if(combovalue != null){
                        String value = (String)labelht.get(combovalue);
                        if(value != null){
                            dtm.setValueAt(value,i,col);
                        }
                    }
                }
            }
            
        }//for
        
        return dtm;
    }//changecombovalue
    /**
     * Works like changecombovalue, but the labels are chosen per row: the form id is read from
     * tags[1] of the cell in column 0 and looks up that form's own label map. The first cell of
     * each row must be an a_TableCellData; any other type throws ClassCastException.
     */
    private DefaultTableModel changecombovalueforms(DefaultTableModel dtm, Hashtable labelht, Hashtable combocol_ht, String idcol){
        String combovalue = null;
        if((dtm == null) || (labelht == null) || (labelht.values().size() == 0) || (combocol_ht == null) || (combocol_ht.values().size() == 0)){
            return dtm;        
        }//if
        
        for(int col = 0; col < dtm.getColumnCount(); col++){
            String headername = dtm.getColumnName(col);
            if(combocol_ht.get(headername) == null)
                continue;
            for(int i = 0; i < dtm.getRowCount(); i++){
                if(dtm.getValueAt(i,col) instanceof String){
                    combovalue = (String)dtm.getValueAt(i,col);
                    if(combovalue != null){
                        String id = ((a_TableCellData)dtm.getValueAt(i,0)).getTags()[1];//idcol
                        Hashtable value_ht = (Hashtable)labelht.get(id);
                        if(value_ht != null){
                            String value = (String)value_ht.get(combovalue);
                            if(value != null){
                                dtm.setValueAt(value,i,col);
                            }//if
                        }//if
                    }//if
                }//if
            }//for
            
        }//for
        
        return dtm;
    }//changecombovalueforms
    
    
    
    
    
    
    /**
     * Checks the required keys, fills the SQL template from ht and returns the table model built
     * by executeQuery_tableview under "dtm", with title as the key of the title column.
     */
    public QueryResponse get_table(Connection c, Hashtable ht,String sqltxt,String title,String[] par){
        int i;
        QueryResponse qr = new QueryResponse();
        DefaultTableModel out_dtm = null;

        try{
            if(par != null)
                for(i = 0; i < par.length; i++){
                    if(ht.get(par[i]) == null)
                        throw new Exception("empty_parameter"+par[i]);
                }//for
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            out_dtm = SQLE.executeQuery_tableview(dbl_sqltxt.decoder(sqltxt, ht), title);
            qr.addElement("dtm",out_dtm);
        }
        catch(Exception e){
            qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setSuccess(false);
            qr.setStatus("4");
        }
        
        return qr;
    }//get_table 
    /**
     * Builds the group and property tree for a settings view. For "dsnotify" there is one group,
     * the msgnotify label, and its properties are the other msgnotify* labels, where msgnotify_ds
     * becomes id "hasnotify". For "dsmainfield" the groups are categories and each group's
     * properties are the forms of that category. Any other type fails with empty_parameter.
     */
    public QueryResponse get_groups(Connection c, Hashtable ht){
        int i;
        QueryResponse qr = new QueryResponse();
        Vector v_groups = new Vector();
        stk_group stkgroup;
        stk_property stkprop;
        ResultSet rs = null;
        ResultSet rsprop = null;
        String[] par = {"type"};
        String sql = "";
        String sqlprop = "";

        
        try{
            if(par != null)
                for(i = 0; i < par.length; i++){
                    if(ht.get(par[i]) == null)
                        throw new Exception("empty_parameter");
                }//for
            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            String type = ht.get("type").toString();
            if(type.compareTo("dsnotify") == 0){
                // Notification groups have constant tags and no dates, and the label name is
                // carried in TAG6.
                sql = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,'' AS msg_note_hdr,'' AS ICONNAME,"
                    + "/*to_char(NULL,'{timeformat}')*/NULL AS TAG0,/*to_char(NULL,'{timeformat}')*/NULL AS TAG1,CAST('1' AS VARCHAR) AS TAG2,CAST('1' AS VARCHAR) AS TAG3,CAST('1' AS VARCHAR) AS TAG4,"
                    + "CAST('1' AS VARCHAR) AS TAG5,A.NAME AS TAG6,CAST('0' AS VARCHAR) AS TAG7,"
                    + "CAST(A.ID AS VARCHAR) AS TAG8,CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10 "
                    + "FROM {session_schema}.ALL_LN A "
                    + "WHERE A.NAME='msgnotify' "
                    + "ORDER BY 2,1";
                sqlprop = "SELECT CASE WHEN A.NAME='msgnotify_ds' THEN 'hasnotify' ELSE A.NAME END AS ID,"
                    + "A.{lang} AS TITLE,'' AS msg_note_hdr,'' AS ICONNAME,"
                    + "/*to_char('NOW','{timeformat}')*/NULL AS TAG0,/*to_char('NOW','{timeformat}')*/NULL AS TAG1,"
                    + "CAST('1' AS VARCHAR) AS TAG2,CAST('1' AS VARCHAR) AS TAG3,CAST('1' AS VARCHAR) AS TAG4,CAST('1' AS VARCHAR) AS TAG5,"
                    + "A.NAME AS TAG6,CAST('0' AS VARCHAR) AS TAG7,"
                    + "CAST(A.ID AS VARCHAR) AS TAG8,CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10 "             
                    + " FROM {session_schema}.ALL_LN A WHERE A.IV=1 AND A.NAME LIKE 'msgnotify%' AND A.NAME<>'msgnotify' ORDER BY 2,1";                
            }//if notify
            else if(type.compareTo("dsmainfield") == 0){
                sql = "SELECT CAST(A.ID AS VARCHAR) AS ID,A.N AS TITLE,A.CMT AS msg_note_hdr,'doc' AS ICONNAME,"
                    + "to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,"
                    + "CAST('1' AS VARCHAR) AS TAG4,CAST(A.ID AS VARCHAR) AS TAG5,A.N AS TAG6 "
                    + "FROM {session_schema}.DS_CAT A WHERE A.IV=1 "
                    + "ORDER BY 2,1";
                // The property query of a category lists its live forms through {groupid}, which
                // is set per group before the query runs.
                sqlprop = "SELECT CAST(A.ID AS VARCHAR) AS ID,B.{lang} AS TITLE,A.CMT AS msg_note_hdr,'doc' AS ICONNAME,"
                    + "to_char(A.ED,'{timeformat}') AS TAG0,to_char(A.MD,'{timeformat}') AS TAG1,CAST(A.ID_U AS VARCHAR) AS TAG2,CAST(A.ID_UM AS VARCHAR) AS TAG3,"
                    + "CAST('1' AS VARCHAR) AS TAG4,CAST(A.ID AS VARCHAR) AS TAG5,A.N AS TAG6,CAST('0' AS VARCHAR) AS TAG7,"
                    + "CAST(A.ID AS VARCHAR) AS TAG8,CAST('' AS VARCHAR) AS TAG9,CAST('' AS VARCHAR) AS TAG10 "             
                    + " FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND A.IV=1 AND B.IV=1 AND A.ID=B.ID_FRM AND A.ID_CAT={groupid} ORDER BY 2,1";                                
            }//if mainfield
            else{
                throw new Exception("empty_parameter");
            }//else

            
            
            // These templates are decoded without the extra flag the default call passes; both
            // forms of decoder appear in this class.
            rs = SQLE.executeQuery(dbl_sqltxt.decoder(sql, ht, false));
            if(rs == null)
                throw new Exception("msg_dbopfailed");

            while (rs.next()){

                stkgroup = new stk_group();

                // Group fields are filled from aliased columns: TAG5 is the registry id, TAG6 the
                // registry code, TAG4 the public flag, TAG0 and TAG1 the dates, TAG2 and TAG3 the
                // creating and modifying users.
                stkgroup.db_id = rs.getString("id");
                stkgroup.db_id_reg = rs.getString("tag5");
                stkgroup.db_regidc = rs.getString("tag6");
                stkgroup.db_name = rs.getString("title");
                stkgroup.db_icon = rs.getString("iconname");
                stkgroup.db_note = rs.getString("msg_note_hdr");
                stkgroup.db_ispublic = rs.getString("tag4");
                stkgroup.db_effectdate = rs.getString("tag0");
                stkgroup.db_lastmoddate = rs.getString("tag1");
                stkgroup.db_expdate = null;
                stkgroup.db_id_usercreat = rs.getString("tag2");
                stkgroup.db_id_usermod = rs.getString("tag3");
                stkgroup.db_id_userdel = null;

                stkgroup.entities = null;
                stkgroup.properties = new Vector();

                //get properties
                ht.put("groupid",stkgroup.db_id);
                // One property query runs per group, with {groupid} bound to the current group's
                // id.
                rsprop = SQLE.executeQuery(dbl_sqltxt.decoder(sqlprop, ht, false));
                if(rsprop == null)
                    throw new Exception("msg_dbopfailed");
                while (rsprop.next()){
                    stkprop = new stk_property();
                    stkprop.db_id = null;
                    stkprop.db_id_entity = null;
                    stkprop.db_sid_entity = null;
                    // Nullable property columns are turned into "" (or "0" for the type), so later
                    // code can compare strings without null checks.
                    stkprop.db_id_attr = rsprop.getString("id");
                    stkprop.db_id_attr = (stkprop.db_id_attr == null) ? "" : stkprop.db_id_attr;
                    stkprop.db_attrname = rsprop.getString("title");
                    stkprop.db_attrname = (stkprop.db_attrname == null) ? "" : stkprop.db_attrname;
                    stkprop.db_attricon = rsprop.getString("iconname");
                    stkprop.db_attricon = (stkprop.db_attricon == null) ? "" : stkprop.db_attricon;
                    stkprop.db_value = null;
                    stkprop.db_attridc = rsprop.getString("tag6");
                    stkprop.db_attridc = (stkprop.db_attridc == null) ? "" : stkprop.db_attridc;
                    stkprop.db_type = rsprop.getString("tag7");
                    stkprop.db_type = (stkprop.db_type == null) ? "0" : stkprop.db_type;
                    stkprop.db_attrpri = rsprop.getString("tag8");
                    stkprop.db_attrpri = (stkprop.db_attrpri == null) ? "" : stkprop.db_attrpri;
                    stkprop.db_attrnote = rsprop.getString("msg_note_hdr");
                    stkprop.db_note = (stkprop.db_note == null) ? "" : stkprop.db_note;
                    // db_note ends up null whatever was read; the note text is kept in
                    // db_attrnote.
                    stkprop.db_note = null;
                    stkprop.db_attr_validfn = rsprop.getString("tag9");
                    stkprop.db_attr_validfn = (stkprop.db_attr_validfn == null) ? "" : stkprop.db_attr_validfn;
                    stkprop.db_attr_validfnp = rsprop.getString("tag10");
                    stkprop.db_attr_validfnp = (stkprop.db_attr_validfnp == null) ? "" : stkprop.db_attr_validfnp;
                    stkprop.db_isaddress = "0";
                    stkprop.db_id_address = null;
                    stkprop.db_id_group = stkgroup.db_id;
                    stkprop.db_groupname = stkgroup.db_name;
                    stkprop.db_effectdate = rsprop.getString("tag0");
                    stkprop.db_lastmoddate = rsprop.getString("tag1");
                    stkprop.db_expdate = null;
                    stkprop.db_id_usercreat = rsprop.getString("tag2");
                    stkprop.db_id_usermod = rsprop.getString("tag3");
                    stkprop.db_id_userdel = null;

                    stkprop.address = null;
                    stkprop.value = null;

                    // Each property points back to its group by id and name.
                    stkgroup.properties.add(stkprop);
                }//while

                rsprop.close();

                v_groups.addElement(stkgroup);
            }//while
            
            rs.close();

            qr.addElement("v_groups",v_groups);

        }catch(Exception e){
            sc.log("get_groups error", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setStatus("4");
            qr.setSuccess(false);
        }//catch
        return qr;
    }//get_groups
    /**
     * For one property, lists every entity together with its value. The rows of entities that have
     * the property (with their value) are combined by UNION with those that do not, which get id
     * -1 and an empty or null value. For "dsnotify" the entities are users (IFORB=0) and the value
     * is the O of their "hasnotify" setting. For "dsmainfield" they are the fields of the form in
     * db_id_attr, with MFX as the value for main fields.
     */
    public QueryResponse get_propvalues(Connection c, Hashtable ht){
        int i;
        QueryResponse qr = new QueryResponse();

        String[] par = {"entitytype","property"};

        String sqltxt = "";

        stk_propent propent;
        stk_property stkprop;
        stk_entity stkent;
        Vector v_propents = new Vector();

        stk_property prop = null;
        
        try{
            if(par != null)
                for(i = 0; i < par.length; i++){
                    if(ht.get(par[i]) == null)
                        throw new Exception("empty_parameter");
                }//for

            String entitytype = ht.get("entitytype").toString();
            // "property" must be an stk_property. Its group id and attribute data are copied into
            // every returned row.
            prop = (stk_property)ht.get("property");
            ht.put("groupid", prop.db_id_group);
            
           if(entitytype.compareTo("dsnotify") == 0){
                ht.put("propid","hasnotify");
                if((ht.get("isempty") != null) &&  (((String)ht.get("isempty")).compareTo("1") == 0)){
                    ht.put("isemptyquery", dbl_sqltxt.decoder(" WHERE A.ID NOT IN (SELECT ID_U FROM {session_schema}.LAW_TVP WHERE HV='{propid}' AND IV=1)",ht));
                }//if
                else{
                    ht.put("isemptyquery", "");
                }//else
                
                sqltxt = "("
                        //get has
                        + "SELECT CAST(B.ID AS VARCHAR)AS ID,CAST(B.ID AS VARCHAR)AS ID_E,A.FN AS ENTITY_NAME, CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END  AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID AS VARCHAR) AS ENTITY_ID_UM,B.O AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",B.CMT,to_char(B.ED,'{timeformat}') AS ED,to_char(B.MD,'{timeformat}') AS MD,CAST(B.ID_U AS VARCHAR) AS ID_U,CAST(B.ID_UM AS VARCHAR) AS ID_UM "                    
                        + "FROM {session_schema}.LAW_U A JOIN {session_schema}.LAW_TVP B ON A.ID=B.ID_U AND B.IV=1 AND HV='{propid}' WHERE A.IFORB=0"
                        + ") UNION ("
                        //get has no
                        + "SELECT CAST(-1 AS VARCHAR)AS ID,CAST(-1 AS VARCHAR)AS ID_E,A.FN AS ENTITY_NAME, CASE WHEN A.CMT IS NULL THEN '' ELSE A.CMT END AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID AS VARCHAR) AS ENTITY_ID_UM,CAST(0 AS VARCHAR) AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",NULL AS CMT,NULL AS ED,NULL AS MD,CAST(NULL AS VARCHAR) AS ID_U,CAST(NULL AS VARCHAR) AS ID_UM "                    
                        + "FROM {session_schema}.LAW_U A WHERE A.IV=1 AND A.IFORB=0 "
                    + "AND A.ID NOT IN ( "
                    + "SELECT ID_U FROM {session_schema}.LAW_TVP WHERE IV=1 AND HV='{propid}')"                    
                    + ") ORDER BY 3";
            }// if notify
            else if(entitytype.compareTo("dsmainfield") == 0){
                // The form id is parsed as a long and written back, so it is validated before
                // being spliced and spaces are removed.
                ht.put("propid",String.valueOf(Long.parseLong(prop.db_id_attr.trim())));
                if((ht.get("isempty") != null) &&  (((String)ht.get("isempty")).compareTo("1") == 0)){
                    ht.put("isemptyquery", dbl_sqltxt.decoder(" AND A.N NOT IN (SELECT N_FLD FROM {session_schema}.DS_MF WHERE ID_FRM={propid} AND IV=1)",ht));
                }//if
                else{
                    ht.put("isemptyquery", "");
                }//else
                sqltxt = "("
                        //get has
                        + "SELECT CAST(B.ID AS VARCHAR)AS ID,CAST(B.ID AS VARCHAR)AS ID_E,LN.{lang} AS ENTITY_NAME, A.N AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID_U AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID_UM AS VARCHAR) AS ENTITY_ID_UM,CAST(A.MFX AS VARCHAR) AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",PLN.{lang} AS CMT,to_char(B.ED,'{timeformat}') AS ED,to_char(B.MD,'{timeformat}') AS MD,CAST(B.ID_U AS VARCHAR) AS ID_U,CAST(B.ID_UM AS VARCHAR) AS ID_UM "            
                        + "FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_LN LN ON A.N=LN.NAME AND A.ID_FRM=LN.ID_FRM AND A.ID_FRM={propid} "
                        + "JOIN {session_schema}.DS_MF B ON A.N=B.N_FLD AND B.IV=1 AND A.ID_FRM=B.ID_FRM AND A.ID_FRM={propid}  "
                        + "JOIN {session_schema}.DS_LN PLN ON A.FID_PAGE=PLN.NAME AND PLN.ID_FRM=A.ID_FRM"
                        + ")"
                        + " UNION (" 
                        //get has no
                        + "SELECT CAST(-1 AS VARCHAR)AS ID,CAST(-1 AS VARCHAR)AS ID_E,LN.{lang} AS ENTITY_NAME, A.N AS ENTITY_NOTE, '' AS ENTITY_ICON"
                            + ",to_char(A.ED,'{timeformat}') AS ENTITY_ED,to_char(A.MD,'{timeformat}') AS ENTITY_MD"
                            + ",CAST(A.ID_U AS VARCHAR) AS ENTITY_ID_U,CAST(A.ID_UM AS VARCHAR) AS ENTITY_ID_UM,NULL AS VAL,CAST(A.ID AS VARCHAR) AS ENTITY_ID,CAST(A.ID AS VARCHAR) AS ENTITY_SID"
                            + ",PLN.{lang} AS CMT,NULL AS ED,NULL AS MD,CAST(NULL AS VARCHAR) AS ID_U,CAST(A.ID_UM AS VARCHAR) AS ID_UM "            
                        + "FROM {session_schema}.DS_FLD A JOIN {session_schema}.DS_LN LN ON A.N=LN.NAME AND A.ID_FRM=LN.ID_FRM AND A.ID_FRM={propid} "
                        + "AND A.N NOT IN ("
                        + "SELECT N_FLD FROM {session_schema}.DS_MF WHERE IV=1 AND ID_FRM={propid}"
                        + ") "
                        + "JOIN {session_schema}.DS_LN PLN ON A.FID_PAGE=PLN.NAME AND PLN.ID_FRM=A.ID_FRM"
                        + ")"
                        + " ORDER BY VAL,CMT,ENTITY_NAME";
            }//if

            
            dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
            SQLE.setSessionid((String)ht.get("session_sessionid"));
            // Entity rows with id -1 are the ones set_propvalues later treats as new.
            ResultSet rsprop = SQLE.executeQuery(dbl_sqltxt.decoder(sqltxt, ht, false));
            if(rsprop == null)
                throw new Exception("msg_dbopfailed");
            while(rsprop.next()){
                propent = new stk_propent();
                stkprop = new stk_property();
                stkent = new stk_entity();
                
                //propvalue
                stkprop.db_id = rsprop.getString("id");
                stkprop.db_id_entity = rsprop.getString("entity_id");
                stkprop.db_sid_entity = rsprop.getString("entity_sid");
                // A null value becomes "" so later numeric parsing can tell an empty value from a
                // bad one.
                stkprop.db_value = rsprop.getString("val");
                stkprop.db_value = (stkprop.db_value == null) ? "" : stkprop.db_value;
                stkprop.db_note = rsprop.getString("cmt");
                stkprop.db_id_attr = prop.db_id_attr;
                stkprop.db_attrname = prop.db_attrname;
                stkprop.db_attricon = prop.db_attricon;
                stkprop.db_attridc = prop.db_attridc;
                stkprop.db_type = prop.db_type;
                stkprop.db_attrpri = prop.db_attrpri;
                stkprop.db_attrnote = prop.db_attrnote;
                stkprop.db_attr_validfn = prop.db_attr_validfn;
                stkprop.db_attr_validfnp = prop.db_attr_validfnp;
                stkprop.db_isaddress = prop.db_isaddress;
                stkprop.db_id_address = "-1";
                stkprop.db_id_group = prop.db_id_group;
                stkprop.db_effectdate = rsprop.getString("ed");
                stkprop.db_lastmoddate = rsprop.getString("md");
                stkprop.db_expdate = null;
                stkprop.db_id_usercreat = rsprop.getString("id_u");
                stkprop.db_id_usermod = rsprop.getString("id_um");
                stkprop.db_id_userdel = null;
                stkprop.address = null;
                stkprop.value = null;
                //entity
                stkent.db_name = rsprop.getString("entity_name");
                // For main fields, the entity note holds the field name N. set_propvalues uses it
                // as the DS_MF field name.
                stkent.db_note = rsprop.getString("entity_note");
                stkent.db_iconname = rsprop.getString("entity_icon");
                stkent.db_searchname = rsprop.getString("entity_name");
                stkent.db_id = rsprop.getString("entity_id");
                stkent.db_sid = rsprop.getString("entity_sid");
                stkent.db_id_usercreat = rsprop.getString("entity_id_u");
                stkent.db_id_userdel = null;
                stkent.db_id_usermod = rsprop.getString("entity_id_um");
                stkent.db_effectdate = rsprop.getString("entity_ed");
                stkent.db_lastmoddate = rsprop.getString("entity_md");
                stkent.db_expdate = null;
                
                propent.ent = stkent;
                propent.prop = stkprop;
                
                v_propents.addElement(propent);
            }//while
            
            rsprop.close();
            qr.addElement("v_propents",v_propents);

        }catch(Exception e){
            sc.log("get_propvalues error", e);
            qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
            qr.setStatus("4");
            qr.setSuccess(false);
        }//catch
        return qr;
    }//get_propvalues
    


	/**
	 * Saves property edits. New entries (id "-1" in v_newpropents) and changed entries (id not
	 * "-1" in v_modpropents) are each committed or rolled back on their own. Failures are counted
	 * in msg_count and collected in errht, keyed by the message and valued by the note or field
	 * name, so one bad entry does not stop the rest.
	 */
	public QueryResponse set_propvalues(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = { "entitytype", "v_newpropents", "v_modpropents",
				"attrid", "groupid" };
		int msg_count = 0;
		String entitytype = null;
		String sqltxt = "";
		Hashtable errht = new Hashtable();

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter");
			}

			Vector v_newpropents = (Vector) ht.get("v_newpropents");
			Vector v_modpropents = (Vector) ht.get("v_modpropents");
			entitytype = ht.get("entitytype").toString();
			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
			ResultSet rsgroup = null;

			// get system date/time from database
			String systemdate = getsysdate((String) ht.get("lang"));
			// Without a time text, the literal "NOW()" is used as systemdate.
			if (systemdate == null)
				systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			for (int i = 0; i < v_newpropents.size(); i++) {
				c.setAutoCommit(false);
				stk_propent propent = (stk_propent) v_newpropents.get(i);				
				// Only entries still marked -1 are inserted; other entries in this vector are
				// skipped.
				if (propent.prop.db_id.compareTo("-1") == 0) {
					try
					{
	                    long ret;
	                    if (entitytype.compareTo("dsnotify") == 0) {
	                        ht.put("level", ht.get("attrid"));
	                        ht.put("hv", ht.get("attrid"));
	                        // The notification order must be a non-negative integer. Negative or
	                        // non-numeric values are stored as 0.
	                        Integer iVal = new Integer(0);
	            			try
	            			{
	            				iVal = new Integer(propent.prop.db_value);
	            				if(iVal.intValue() < 0)
	            					iVal = new Integer(0);
	            			}
		            		catch(Exception e1)
		            		{
		            			iVal = new Integer(0);
		            		}	
	                        ht.put("order", iVal.toString());
	                        ht.put("width", "");
	                        ht.put("p1", "");
	                        ht.put("p2", "");
	                        ht.put("p3", "");
	                        ht.put("p4", "");
	                        ht.put("p5", "");
	                        ht.put("userid", propent.ent.db_id);                        
	                        // The note records the user's name followed by ds_notify_setup.
	                        ht.put("note", propent.ent.db_name + " ds_notify_setup");
	                        
	                        sqltxt = 
	                        	"INSERT INTO {session_schema}.LAW_TVP (ID,L,HV,O,W,P2,P3,P4,P5,P1,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_LAW_TVP),'{level}','{hv}','{order}','{width}','{p2}','{p3}','{p4}','{p5}','{p1}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{userid},{session_userid},NULL,1)";
						// The new LAW_TVP row stores the setting for the entity user, with
						// {userid} as its owner.
						ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht, false));
						if (ret <= 0)
							throw new Exception("msg_dbop_failed");
						qr.addElement("newid", String.valueOf(ret));
						qr.addElement("lastmoddate", systemdate);						
	                    }
	                    else if (entitytype.compareTo("dsmainfield") == 0) {
	                        // A main-field index must be a positive integer. A blank value skips
	                        // the entry, and other text fails with msgincorrecttype.
	                        Integer iVal = new Integer(1);            			
	            			try
	            			{
	            				iVal = new Integer(propent.prop.db_value);
	            			}
		            		catch(Exception e1)
		            		{
		            			// an empty value is skipped without commit
		            			if(propent.prop.db_value.trim().length() == 0)
		            				continue;
		            			else
		            				throw new Exception("msgincorrecttype");
		            		}	
		            		
            				// Zero or negative indexes fail with ds_msggt0_or_null.
            				if(iVal.intValue() <= 0)
            					throw new Exception("ds_msggt0_or_null");
		        		
            				ht.put("mainfield_index", iVal.toString());
	                        ht.put("id_field", propent.ent.db_id);
	                        ht.put("id_form", ht.get("attrid"));
	                        sc.log( ("---------------------------------------------"+propent.ent.db_name+"prop.db_value="+propent.prop.db_value+" iVal="+iVal));

	                        // MFX is set first. If the region check below fails, the rollback
	                        // undoes this update.
	                        sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
	                        // The field name for DS_MF comes from the entity note, which
	                        // get_propvalues filled with DS_FLD.N.
	                        ht.put("field_name", propent.ent.db_note);
	                        ht.put("note", propent.ent.db_name);
	                        rsgroup = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_FLD WHERE n='{field_name}' AND ID_FRM={id_form} AND TN LIKE '%_CH%'", ht));

							// A main field stored in a child table is refused with
							// ds_mainfieldindyreg; the underscore in the LIKE pattern matches any
							// one character.
							if (rsgroup != null && rsgroup.next())
								throw new Exception("ds_mainfieldindyreg");
	                        sqltxt = "INSERT INTO {session_schema}.DS_MF (ID,ID_FRM,N_FLD,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_MF),{id_form},'{field_name}','{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)";
							ret = SQLE.executeInsert(dbl_sqltxt.decoder(sqltxt, ht, false));
							if (ret <= 0)
									throw new Exception("msg_dbop_failed");
							qr.addElement("newid", String.valueOf(ret));
							qr.addElement("lastmoddate", systemdate);						
	                    }
	                    // Each entry is committed on its own, so entries that succeeded stay saved
	                    // even when later ones fail.
	                    c.commit();
	                }
	                catch (Exception e)
	                {
	                    sc.log("set_propvalues error", e);
	                    // A failure rolls back only this entry's statements before the error is
	                    // recorded.
	                    c.rollback();
	                    if(entitytype.compareTo("dsnotify")==0)
	                    	errht.put(e.getMessage() == null? e.toString() : e.getMessage(), ht.get("note"));
	                    else if(entitytype.compareTo("dsmainfield")==0)
	                    {
	                    	// A main field in a region is reported under its field name, and other
	                    	// errors under their message text.
	                    	if(e.getMessage()!=null && e.getMessage().compareTo("ds_mainfieldindyreg")==0)
	                    		errht.put("ds_mainfieldindyreg", ht.get("field_name"));
	                    	else
	                    		errht.put(e.getMessage() == null? e.toString() : e.getMessage(), ht.get("field_name"));
	                    }
	                    msg_count++;
	                }
				}	   
			}
			
			for (int i = 0; i < v_modpropents.size(); i++) {				
				stk_propent propent = (stk_propent) v_modpropents.get(i);				
				// Only entries with an existing id are updated; entries still marked -1 in this
				// vector are skipped.
				if(propent.prop.db_id.compareTo("-1") != 0) {
					try
					{
						long ret;
						c.setAutoCommit(false);						
						if(entitytype.compareTo("dsnotify")==0)
	                    {
							ht.put("level", ht.get("attrid"));
	                        ht.put("hv", ht.get("attrid"));
	                        Integer iVal = new Integer(0);
	            			try
	            			{
	            				iVal = new Integer(propent.prop.db_value);
	            				if(iVal.intValue() < 0)
	            					iVal = new Integer(0);
	            			}
		            		catch(Exception e1)
		            		{
		            			iVal = new Integer(0);
		            		}	
	            			
	                        ht.put("order", iVal.toString());
	                        ht.put("width", "");
	                        ht.put("p1", "");
	                        ht.put("p2", "");
	                        ht.put("p3", "");
	                        ht.put("p4", "");
	                        ht.put("p5", "");
	                        ht.put("userid", propent.ent.db_id);
	                        ht.put("note", propent.ent.db_name + " ds_notify_setup");
	                        ht.put("id_notify", propent.prop.db_id);
	                        ht.put("iv", "1");
	                        // Updates the order O of the user's existing setting and keeps it live
	                        // with IV=1.
	                        sqltxt = "UPDATE {session_schema}.LAW_TVP SET O='{order}', IV={iv} WHERE ID_U={userid} AND ID={id_notify}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
	                        
							qr.addElement("newid", String.valueOf(ret));
							qr.addElement("lastmoddate", systemdate);						
	                    }
	                    else if (entitytype.compareTo("dsmainfield") == 0) {
	                        // an empty or zero value removes the main field
	                        if (propent.prop.db_value.trim().compareTo("") != 0 && propent.prop.db_value.trim().compareTo("0") != 0) {                            
	                        	// A non-empty, non-zero value sets the main-field index after the
	                        	// same positivity check as for new entries.
	                        	Integer iVal = new Integer(1);            			
		            			try
		            			{
		            				iVal = new Integer(propent.prop.db_value);
		            			}
			            		catch(Exception e1)
			            		{
			            			if(propent.prop.db_value.trim().length() == 0)
			            				continue;
			            			else
			            				throw new Exception("msgincorrecttype");
			            		}	
			            		
	            				if(iVal.intValue() <= 0)
	            					throw new Exception("ds_msggt0_or_null");
			        		
	            				ht.put("mainfield_index", iVal.toString());		                        
	                            ht.put("id_field", propent.ent.db_id);
	                            ht.put("id_form", ht.get("attrid"));	                            
	    						
								// Here the region check runs before MFX is updated.
								rsgroup = SQLE.executeQuery(dbl_sqltxt.decoder("SELECT ID FROM {session_schema}.DS_FLD WHERE ID={id_field} AND ID_FRM={id_form} AND TN LIKE '%_CH%' AND IV=1", ht));
								if (rsgroup != null && rsgroup.next())
								{																	
									rsgroup.close();
									throw new Exception("ds_mainfieldindyreg");
								}
	    						
	    						sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";	                                
	                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                            if (ret <= 0)
	                                throw new Exception("msg_dbop_failed");
	                            qr.addElement("newid", propent.prop.db_value);
								qr.addElement("lastmoddate", systemdate);						
	                        }
	                        else {
	                            // An empty or "0" value removes the field from DS_MF by its name
	                            // and resets MFX to 0. Zero affected rows are accepted in both
	                            // statements.
	                            ht.put("id_form", ht.get("attrid"));
	                            ht.put("id_field", propent.ent.db_id);
	                            ht.put("table_name", "DS_MF");
	                            sqltxt = "DELETE FROM {session_schema}.DS_MF WHERE ID_FRM={id_form} AND N_FLD IN (SELECT N FROM {session_schema}.DS_FLD WHERE ID={id_field})";
	                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                            if (ret < 0)
	                                throw new Exception("msg_dbop_failed");

	                            ht.put("mainfield_index", "0");
	                            sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";
	                            ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                            if (ret < 0)
	                                throw new Exception("msg_dbop_failed");
	                            qr.addElement("newid", propent.prop.db_value);
								qr.addElement("lastmoddate", systemdate);						
	                        }
					}
					c.commit();
                }
                catch (Exception e)
                {
                    sc.log("set_propvalues error", e);
                    c.rollback();
                    if(entitytype.compareTo("dsnotify")==0)
                    	errht.put(e.getMessage() == null? e.toString() : e.getMessage(), ht.get("note"));
                    
                    else if(entitytype.compareTo("dsmainfield")==0)
                    {
                    	// Errors of changed main-field entries are recorded with an empty field
                    	// name.
                    	if(e.getMessage()!=null && e.getMessage().compareTo("ds_mainfieldindyreg")==0)
                    		errht.put("ds_mainfieldindyreg", "");
                    	else
                    		errht.put(e.getMessage() == null? e.toString() : e.getMessage(), "");
                    	
                    }
                    msg_count++;
                }
				}	   
			}
			// msg_count and errht let the caller report partial failures while the response itself
			// stays successful.
			qr.addElement("msg_count", String.valueOf(msg_count));
			qr.addElement("errht", errht);
		} catch (Exception e) {
			sc.log("set_propvalues error", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setStatus("4");
			qr.setSuccess(false);
		}

		return qr;

	}

	/**
	 * Removes properties from entities one by one, each with its own commit or rollback, counting
	 * failures in msg_count. For "dsnotify" it sets the setting's order O to 0 and keeps the row.
	 * For "dsmainfield" it resets MFX to 0 and soft-deletes the DS_MF row whose id is the property
	 * id.
	 */
	public QueryResponse drop_propvalues(Connection c, Hashtable ht) {
		QueryResponse qr = new QueryResponse();
		String par[] = { "entitytype", "v_propents", "attrid",
				"groupid" };
		int msg_count = 0;
		String entitytype = null;
		String sqltxt = "";
		int ret = 0;
		long lret = 0l;

		try {
			if (par != null) {
				for (int i = 0; i < par.length; i++)
					if (ht.get(par[i]) == null)
						throw new Exception("empty_parameter" + par[i]);
			}

			Vector v_propents = (Vector) ht.get("v_propents");
			entitytype = ht.get("entitytype").toString();

			dbl_sqlexecute SQLE = new dbl_sqlexecute(c);

			// get system date/time from database
			String systemdate = getsysdate((String) ht.get("lang"));
			if (systemdate == null)
				systemdate = new String("NOW()");
			ht.put("systemdate", systemdate);

			for (int i = 0; i < v_propents.size(); i++) {
				stk_propent propent = (stk_propent) v_propents.get(i);
				// Entries with id "-1" have nothing stored and are skipped.
				if (propent.prop.db_id.compareTo("-1") != 0) {
					try
					{
						c.setAutoCommit(false); 
						
						if(entitytype.compareTo("dsnotify")==0)
	                    {
							ht.put("level", ht.get("attrid"));
	                        ht.put("hv", ht.get("attrid"));
	                        ht.put("order", "0");
	                        ht.put("width", "");
	                        ht.put("p1", "");
	                        ht.put("p2", "");
	                        ht.put("p3", "");
	                        ht.put("p4", "");
	                        ht.put("p5", "");
	                        ht.put("userid", propent.ent.db_id);
	                        ht.put("note", propent.ent.db_name + " ds_notify_setup");
	                        ht.put("id_notify", propent.prop.db_id);
	                        ht.put("iv", "1");
	                        // The notification setting stays live (IV=1) with order 0 rather than
	                        // being deleted.
	                        sqltxt = "UPDATE {session_schema}.LAW_TVP SET O='{order}', IV={iv} WHERE ID_U={userid} AND ID={id_notify}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");

							qr.addElement("newid", String.valueOf(ret));
							qr.addElement("lastmoddate", systemdate);
						
	                    }
	                    else if (entitytype.compareTo("dsmainfield") == 0) {
	                        ht.put("mainfield_index", "0");
	                        ht.put("id_field", propent.ent.db_id);
	                        ht.put("id_form", ht.get("attrid"));	                        
	                        // MFX must update exactly the live field of this form. Zero rows count
	                        // as a failure for the entry.
	                        sqltxt = "UPDATE {session_schema}.DS_FLD SET MFX={mainfield_index},MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid}  WHERE IV=1 AND ID_FRM={id_form} AND ID={id_field}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
	                        ht.put("id", propent.prop.db_id);
	                        // prop.db_id is the DS_MF row id that get_propvalues returned as B.ID.
	                        // That row is soft-deleted with IV=0.
	                        sqltxt = "UPDATE {session_schema}.DS_MF SET XD = to_timestamp('{systemdate}','{timeformat}'),ID_UD = {session_userid},IV = 0 WHERE IV = 1 AND ID_FRM={id_form} AND ID = {id}";
	                        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sqltxt, ht, false));
	                        if (ret <= 0)
	                            throw new Exception("msg_dbop_failed");
							qr.addElement("newid", propent.prop.db_value);
							qr.addElement("lastmoddate", systemdate);
	                    }
						c.commit();
		            }
	                catch (Exception e)
	                {
	                    // A failure only rolls back this entry and increments msg_count; no error
	                    // text is collected here.
	                    c.rollback();
	                    msg_count++;
	                }
				}
			}
			qr.addElement("msg_count", String.valueOf(msg_count));
		} catch (Exception e) {
			sc.log("drop_propvalues error", e);
			qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
			qr.setStatus("4");
			qr.setSuccess(false);
		}
		return qr;
	}}
