package teltavel;

import datastore.DateTimeUtility;
import datastore.ds_imagetype;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_ds_services
{
  static prov_Logger sc = null;

  public QueryResponse savenewdata(Connection c, Hashtable ht)
  {
    QueryResponse qr = new QueryResponse();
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
      tableseqname = ht.get("session_schema")+".S_"+tablename;
      long newid = -1;
      long retid = -1;
      try{
        newid =  SQLE.generateId(tableseqname);
        retid = newid;
      }catch(Exception e){throw new Exception("msg_dbop_failed");}
      catch(Error err){throw new Exception("msg_dbop_failed");}
      if(newid==-1)
        throw new Exception("msg_dbop_failed");
      long sn=-1;
      snseqname = ht.get("session_schema")+".S_"+tablename+"_"+year;
      String sql="";
      boolean iserr = false;
      int ret;  
      //**** ellenörizni kell h letezik e a sequence
      try{
        String seqsql = "select sequence_name "+
                        "FROM information_schema.sequences "+
                        "WHERE sequence_name='s_"+tablename.toLowerCase()+"_"+year+"'";
        sc.log("futas elott "+seqsql);
        ResultSet srs = SQLE.executeQuery(seqsql);
        if(srs!=null && srs.next())sn=0;       
        if(sn==0){
          sn=-1;
          sn = SQLE.generateId(snseqname); 
          sc.log("visszateresi ertek="+sn); 
        }
      }catch(Exception e){iserr = true;}
      catch(Error err){iserr = true;}
      if(iserr || sn==-1)
      {
        sql = "CREATE SEQUENCE "+snseqname+" START 1";
        ret = SQLE.executeUpdate(sql);
        if(ret<0)
          throw new Exception("msg_dbop_failed");
        sn = SQLE.generateId(snseqname);
      }
      out_sn = abbreviation+"/"+year+"/"+String.valueOf(sn);

      sql1 = "INSERT INTO "+ht.get("session_schema")+"."+tablename+"("+
             "ID"+
             ",SN"+
             ",LOGNUMBER";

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

        Object mainValue = main_ht.get(fieldname);
        if (mainValue instanceof String)
        {
          val = mainValue.toString();
        }
        else if(mainValue instanceof String[])
        {
          valArray = (String[])(String[])mainValue;
        }
        else if(mainValue instanceof ds_imagetype)
        {
          valImage = (ds_imagetype)mainValue;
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

      sql1+=",CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,ID_DEP,ST,LU,LT) ";
      sql2+=","+sqlLiteral(note)+",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                 ",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                 ",NULL,"+session_userid+","+session_userid+",NULL,1,"
                 +sqlLiteral(ht.get("org_id"))+","+sqlLiteral(ht.get("ready"))+","+
                 ((ht.get("staylock")==null)?"NULL,NULL":ht.get("session_userid")+",to_timestamp('"+systemdate+"','"+timeformat+"')")+")";

      ret = SQLE.executeUpdate(sql1+sql2);
      if(ret<0)
        throw new Exception("msg_dbop_failed");
      maintable_id = newid;

      if(islog)
      {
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

          if (rs==null)
            throw new Exception("msg_dbop_failed");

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
              valArray = (String[])(String[])childValue;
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
          sql2+=","+sqlLiteral(note)+",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                     ",to_timestamp('"+systemdate+"','"+timeformat+"')"+
                     ",NULL,"+session_userid+","+session_userid+",NULL,1,"+String.valueOf(maintable_id)+","+String.valueOf(k+1)+")";

          ret = SQLE.executeUpdate(sql1+sql2);
          if(ret<0)
            throw new Exception("msg_dbop_failed");

          if(islog)
          {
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
      storeSessionParam(ht,newht);
      newht.put("id_datasheet",String.valueOf(maintable_id));
      newht.put("lognumber","1");
      newht.put("id_organisation_current",ht.get("org_id"));
      newht.put("id_organisation_from","-1");
      newht.put("note","");
      newht.put("id_form",ht.get("id_form"));
      newht.put("dssn",out_sn);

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
      qr.addElement("newid",String.valueOf(retid));
      qr.addElement("dssn",out_sn);
    }
    catch(Exception e)
    {
      sc.log("ht="+ht);
      sc.log("get_ds_form error:",e);
      try{ c.rollback();}catch(SQLException e1){}
      qr.setJavaMsg(e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }
    return qr;
  }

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
        ht.put("maintablename",rs.getString("tablename"));
      }

      c.setAutoCommit(false);
      SQLE.setSessionid((String)ht.get("session_sessionid"));
      int ret = SQLE.executeUpdate(dbl_sqltxt.decoder("UPDATE {session_schema}.{maintablename} "+
                                   "SET ST = 1, LU = NULL, LT = NULL WHERE ID={dsid}",ht));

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

}
