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

public class bl_ds_services
{
  static prov_Logger sc;

  public String getsysdate(String lang)
  {
    return DateTimeUtility.getSysTime(lang);
  }
  private static void storeSessionParam(Hashtable source,Hashtable dest){
    if (source.containsKey("session_userid"))      	dest.put("session_userid",source.get("session_userid"));
    if (source.containsKey("session_sessionid"))       	dest.put("session_sessionid",source.get("session_sessionid"));
    if (source.containsKey("lang"))  			dest.put("lang",source.get("lang"));
    if (source.containsKey("session_schema"))           dest.put("session_schema",source.get("session_schema"));
    if (source.containsKey("systemdate")) 		dest.put("systemdate",source.get("systemdate"));
    if (source.containsKey("timeformat")) 		dest.put("timeformat",source.get("timeformat"));
    if (source.containsKey("dateformat"))  		dest.put("dateformat",source.get("dateformat"));
  }
  private static void checkNumeric(Hashtable ht,String key) throws Exception
  {
    Object v=ht.get(key);
    if (v!=null) Long.parseLong(v.toString().trim());
  }
  public QueryResponse setFormFieldDefPermissions(Connection c,Hashtable ht)
  {
    QueryResponse qr=new QueryResponse();
    dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
    try
    {
      ht.put("systemdate",getsysdate((String)ht.get("lang")));
      ht.put("note","");
      checkNumeric(ht,"id_role");
      checkNumeric(ht,"id_form");
      checkNumeric(ht,"defperm");
      c.setAutoCommit(false);
      Hashtable ht_ret=SQLE.executeQuery_row(
        dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,CAST(ID_FRM AS VARCHAR) AS id_form,CAST(ID_DSR AS VARCHAR) AS id_role,CAST(VPERM AS VARCHAR) AS defperm,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_DVP WHERE IV = 1 AND ID_DSR = {id_role} AND ID_FRM={id_form}",ht));
      long ret;
      if (ht_ret!=null&&ht_ret.get("id")!=null)
       {
          ht.put("lastmoddate",(String)ht_ret.get("md"));
          ret=SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.DS_DVP SET VPERM = {defperm},CMT = '{note}',MD = to_timestamp('{systemdate}','{timeformat}'),ID_UM = {session_userid} WHERE IV = 1 AND MD=to_timestamp('{lastmoddate}','{timeformat}') AND ID_FRM = {id_form} AND ID_DSR={id_role}",ht));
       }
      else
        ret=SQLE.executeInsert(dbl_sqltxt.decoder("INSERT INTO {session_schema}.DS_DVP (ID,ID_FRM,ID_DSR,VPERM,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV) VALUES (GEN_ID({session_schema}.S_DS_DVP),{id_form},{id_role},{defperm},'{note}',to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),NULL,{session_userid},{session_userid},NULL,1)",ht));
      if (ret==-1)throw new Exception("msg_dbopfailed");
      qr.addElement("ret",String.valueOf(ret));
      c.commit();
    }
    catch(Exception e)
    {
      sc.log("setFormFieldDefPermissions error:"+e);
      try{c.rollback();}catch (SQLException e1){;}
      qr.setSuccess(false);qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());qr.setStatus("4");
    }catch(Error err)
    {
      sc.log("setFormFieldDefPermissions error:"+err);
      try{c.rollback();}catch (SQLException e){;}
      qr.setSuccess(false);qr.setMsg(err.getMessage());qr.setMsg(err.getMessage()==null?err.toString():err.getMessage());
      qr.setStatus("4");
    }
    return qr;
  }
  public QueryResponse drop_formtemplate(Connection c,Hashtable ht)
  {
      QueryResponse qr=new QueryResponse();
      String maintablename="";
      Vector v_regions = new Vector();
      try
      {
        dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
        c.setAutoCommit(false);
        ht.put("id_form",ht.get("id"));
        checkNumeric(ht,"id_form");
        ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id,A.FID_XML AS fid_xml,A.N AS name,CAST(A.ID_CAT AS VARCHAR) AS id_category,A.VR AS version,CAST(A.ID_T_XC AS VARCHAR) AS id_text_xmlcalc,CAST(A.ID_T_UG AS VARCHAR) AS id_text_userguide,CAST(A.NSN AS VARCHAR) AS next_serialnumber,A.ABR AS abbreviation,A.TN AS tablename,A.CMT AS note,to_char(A.MD,'{timeformat}') AS md,B.{lang} AS formtitle FROM {session_schema}.DS_F A JOIN {session_schema}.DS_LN B ON A.N=B.NAME AND B.ID_FRM=A.ID WHERE A.IV = 1 AND A.ID = {id_form}",ht));
        if (rs==null) {throw new Exception("msg_dbop_failed");}
        if (rs.next())
        {
            maintablename=rs.getString("tablename");
        }
        else
            {throw new Exception("msg_dbop_failed");}
        rs.close();
        if (maintablename==null||maintablename.length()==0) {throw new Exception("msg_dbopfailed");}
        String sql="SELECT COUNT(*) FROM "+ht.get("session_schema")+"."+maintablename+" WHERE IV=1";
        rs=SQLE.executeQuery(sql);
        if (rs==null) {throw new Exception("msg_dbop_failed");}
        if (rs.next())
        {
            Integer count=new Integer(rs.getString(1));
            if (count.intValue()>0){throw new Exception("ds_formhasrows");}
        }
        else
            {throw new Exception("msg_dbop_failed");}
        rs.close();

        ResultSet reg_rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(ID AS VARCHAR) AS id,TN AS tablename,FID_PAGE AS fid_page,FID_REGIO AS fid_regio,CMT AS note,to_char(MD,'{timeformat}') AS md FROM {session_schema}.DS_FCH WHERE IV = 1 AND ID_frm = {id_form}",ht));
        if (reg_rs==null) {throw new Exception("msg_dbop_failed");}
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
       int ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP  SEQUENCE {session_schema}.{sequence_name}",ht));
       ht.put("sequence_name","S_"+maintablename+"_"+year);
       ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP TABLE {session_schema}.{table_name}",ht));
       if (ret<0) {throw new Exception("msg_dbop_failed");}
       ht.put("table_name",maintablename+"_LOG");
       ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DROP TABLE {session_schema}.{table_name}",ht));

       for(int i=0;i<v_regions.size();i++)
       {
         String tablename=((String[])(String[])v_regions.get(i))[1];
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
      ht.put("table_name","DS_LN");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_T");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.DS_T WHERE ID IN (SELECT ID_T_XC FROM {session_schema}.DS_F WHERE ID={id_form}) OR ID IN (SELECT ID_T_UG FROM {session_schema}.DS_F WHERE ID={id_form})",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_F");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.DS_F WHERE ID={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

      ht.put("table_name","DS_FCH");
      ret=SQLE.executeUpdate(dbl_sqltxt.decoder("DELETE FROM {session_schema}.{table_name} WHERE ID_FRM={id_form}",ht));
      if (ret<=0){throw new Exception("msg_dbop_failed");}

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
        sc.log("getformxml error ",e);
        try{c.rollback();}catch (SQLException e1){;}
        qr.setMsg(e.getMessage()==null?e.toString():e.getMessage());
        qr.setStatus("4");
        qr.setSuccess(false);
      }
    return qr;
  }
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
     if (par!=null) for (int i=0;i<par.length;i++) {if (ht.get(par[i])==null) throw new Exception("empty_parameter"+par[i]);}
     checkNumeric(ht,"id");
     dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
     Hashtable parht=new Hashtable();
     storeSessionParam(ht,parht);
     parht.put("search_list","'msg_filesdownload','stkloadmdata_frm_xmlfilename','newform_mfrm_guidefile_btn'");
     Hashtable langht=(Hashtable)bl_law_mainservices.getlang_datalist(c,parht).get("langht");
     ht.putAll(langht);
     ResultSet rs=SQLE.executeQuery(dbl_sqltxt.decoder("SELECT CAST(CONT AS VARCHAR) AS content,TYPE AS type,CMT AS note FROM {session_schema}.DS_T WHERE IV = 1 AND ID IN (SELECT ID_T_XC FROM {session_schema}.DS_F WHERE ID={id})",ht));
     if (rs==null) {throw new Exception("msg_dbop_failed");}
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

      String dir=sc.getInitParameter("bejovoeszamladir");
      int index=dir.lastIndexOf("/");
      dir=dir.substring(0,index);
      index=dir.lastIndexOf("/");
      dir=dir.substring(0,index);
      index=dir.lastIndexOf("/");
      dir=dir.substring(0,index);
      dir=dir.concat("/temp/");
      String out_filename=ht.get("session_userid")+"_dsxml_"+ht.get("id");
      String systemdate=getsysdate((String)ht.get("lang"));
      File fdir=new File(dir);
      if (!fdir.exists()) {if (!fdir.mkdir())throw new Exception("msg_dbop_failed"); }
      if (xmlname!=null)
      {
        FileOutputStream outxml=new FileOutputStream(dir + out_filename+".xml");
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
      title=(title==null)?"":systemdate+" "+title;
      out.write(new String(" <title>"+title+"</title>\n").getBytes("utf-8"));
      out.write(new String("</head>\n").getBytes("utf-8"));
      out.write(new String("<body>\n").getBytes("utf-8"));
      out.write(new String(" <h2><font color=#f4a00e>"+title+"</font></h2>\n").getBytes("utf-8"));
      out.write(new String(" <table border=\"1\" with=\"800\"><tr>").getBytes("utf-8"));
      out.write(new String(" <tr><td bgcolor=#f4a00e><b>"+ht.get("stkloadmdata_frm_xmlfilename")+"</b></td><td bgcolor=#f4a00e><b>"+ht.get("newform_mfrm_guidefile_btn")+"</b></td></tr>").getBytes("utf-8"));
      out.write(new String("<tr>").getBytes("utf-8"));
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
     sc.log("getformxml error ",e);    qr.setStatus("4");
     qr.setSuccess(false);
     }
     return qr;
     }
 public QueryResponse getformid(Connection c,Hashtable ht)
  {
   QueryResponse qr=new QueryResponse();
     String[] par={"formname"};
     String out_formid=null;
     try
     {
     if (par!=null) for (int i=0;i<par.length;i++) {if (ht.get(par[i])==null) {throw new Exception("empty_parameter"+par[i]);}}
     dbl_sqlexecute SQLE=new dbl_sqlexecute(c);
     PreparedStatement ps=c.prepareStatement(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id FROM {session_schema}.DS_F  A WHERE A.IV = 1 AND A.N = ?",ht));
     try
     {
       ps.setString(1,ht.get("formname").toString());
       ResultSet rs=ps.executeQuery();
       if (rs==null) {throw new Exception("msg_dbop_failed");}
       if (rs.next())
       {
           out_formid=rs.getString("id");
       }
       rs.close();
     }
     finally
     {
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
}
