package teltavel;
import datastore.a_TableCellData;
import datastore.lab_localstandard;
import datastore.lab_localstandard_item;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_lab_services {
  static prov_Logger sc;


  public QueryResponse localstandarditem_save(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = new String[]{"id", "id_standard", "id_prop", "from", "to", "istimedep", "isvar", "note", "md","issubs","note2","note_id"};

    String id = (String) ht.get("id");
    boolean isnew = false;
    boolean isnewval = false;
    
    try {      
      String lang = (String) ht.get("lang");
      Hashtable langht = null;
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      Hashtable row = new Hashtable();
      String sql = "";
           
      if (id == null || id.compareTo("-1") == 0 || id.compareTo("") == 0)
        isnew = true;
      else
        isnew = false;
      
      //get the lang const
      Hashtable parht = new Hashtable();
      parht.put("lang", ht.get("lang"));
      parht.put("search_list", "'msg_yes_title','msg_no_title'"); 

      langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");        
      ht.putAll(langht);

      if (isnew) {
        sql = "SELECT CAST(ID AS VARCHAR) AS id,"
            + "CAST(ID_HSZ AS VARCHAR) AS id_standard,"
            + "CAST(ID_PROP AS VARCHAR) AS id_prop,"
            + "CAST(F AS VARCHAR) AS from,"
            + "CAST(T AS VARCHAR) AS to,"
            + "IT AS istimedep,"
            + "CAST(VAR AS VARCHAR) AS isvar,"
            + "CMT AS note,"
            + "to_char(MD,'{timeformat}') AS md,"
            + "CAST(ID_UM AS VARCHAR) AS msg_userlastmod_hdr"
            + " FROM {session_schema}.LAB_HSZI "
            + "WHERE IV = 1 "
            + "AND ID_PROP = {id_prop} "
            + "AND ID_HSZ={id_standard}";

        row = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));

        if (row != null)
          throw new Exception("msg_name_exist");
      }
      
      //a szabvány eddigi helyettesítő tulajdonsága (HSZ.C1)
      ht.put("sid_matter","NULL");
      String issubspropid_old = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT COALESCE(CAST(HSZ.C1 AS VARCHAR),'NULL') AS c1,"
      		+ "TUL.si_id_reg,COALESCE(REG_SI.{lang},'') AS si,"
      		+ "COALESCE(CAST(HSZI.F AS VARCHAR)||' - '||CAST(HSZI.T AS VARCHAR),'') AS tooltip, "
      		+ "HSZ.ID "
      		+ "FROM {session_schema}.LAB_HSZ HSZ "
      		+ "JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=HSZ.C1 "
      		+ "LEFT JOIN {session_schema}.LAB_HSZI HSZI ON HSZI.ID_HSZ=HSZ.ID "
      		+ "AND HSZI.ID_PROP=HSZ.C1 "
      		+ "LEFT JOIN {session_schema}.ALL_REG REG_SI ON TUL.SI_ID_REG=REG_SI.ID "
      		+ "WHERE HSZ.IV = 1 "
      		+ "AND (({id_standard} IS NULL AND HSZ.SID_M={sid_matter}) "
      		+ "OR (HSZ.ID = {id_standard} AND {sid_matter} IS NULL))" 
      		+ " AND HSZI.IV=1 ORDER BY HSZ.ID DESC",ht)); //canbenull
      
      if(issubspropid_old==null)issubspropid_old="-1";
      String propid = (String) ht.get("id_prop"); 
      
      String ismeasurable = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder("SELECT CAST(IM AS VARCHAR) AS ismeasurable FROM "
      																																								+ "{session_schema}.LAB_TUL "
      																																								+ "WHERE ID={id_prop}",ht)); //canbenull
      
      if (!isnew) {        
        
        sql = "SELECT CAST(HSZI.ID AS VARCHAR) AS id,"
            + "CAST(HSZI.ID_HSZ AS VARCHAR) AS id_standard,"
            + "CAST(HSZI.ID_PROP AS VARCHAR) AS id_prop,"
            + "REG.{lang} AS prop,"
            + "CAST(HSZI.F AS VARCHAR) AS from,"
            + "CAST(HSZI.T AS VARCHAR) AS to,"
            + "ME_REG.{lang} AS me_si,"
            + "CAST(HSZI.IT AS VARCHAR) AS istimedep,"
            + "CAST(HSZI.VAR AS VARCHAR) AS isvar,"
            + "HSZI.CMT AS note,"
            + "to_char(HSZI.MD,'{timeformat}') AS md,"
            + "U.N AS msg_userlastmod_hdre,"
            + "CASE WHEN HSZ.C1=HSZI.ID_PROP THEN '1' ELSE '0' END AS issubs,"
            + "CAST(PR.IM AS VARCHAR) AS ismeasurable,"
            + "CAST(HSZI.c1 AS VARCHAR) AS note_id,"
            + "CAST(HSZI.c2 AS VARCHAR) AS c2,"
            + "CAST(HSZI.c3 AS VARCHAR) AS c3,"
            + "HSZI.T1 AS note2,"
            + "HSZI.T2 AS t2,"
            + "HSZI.t3 AS t3"        
            + " FROM {session_schema}.LAB_HSZI HSZI "
            + " JOIN {session_schema}.LAB_TUL PR ON HSZI.ID_PROP=PR.ID"
            + " JOIN {session_schema}.LAB_HSZ HSZ ON HSZ.ID=HSZI.ID_HSZ"
            + " JOIN {session_schema}.ALL_REG REG ON REG.ID=PR.ID_REG"
            + " JOIN {session_schema}.LAW_U U ON U.ID=HSZI.ID_UM"
            + " LEFT JOIN {session_schema}.ALL_REG ME_REG ON ME_REG.ID=PR.SI_ID_REG"
            + " WHERE HSZI.IV = 1 "
            + "AND HSZI.ID = {id} ";
        
        row = SQLE.executeQuery_row(dbl_sqltxt.decoder(sql, ht));

        if (row == null)
          throw new Exception("msg_dbop_failed");
        
        //Ha a bázis adatok változtak, akkor csak új insert lehet.
        if (((String) row.get("to")).compareTo((String) ht.get("to")) != 0)
          isnewval = true;
        else if (((String) row.get("from")).compareTo((String) ht.get("from")) != 0)
          isnewval = true;
        else if (((String) row.get("istimedep")).compareTo((String) ht.get("istimedep")) != 0)
        	isnewval = true;        
        else if (((String) row.get("isvar")).compareTo((String) ht.get("isvar")) != 0)
          isnewval = true;
        
        
        if (isnewval)
        	isnew = true;
        else
          isnew = false;
      }
      
      String to=((String) ht.get("to")).trim();
      String from=((String) ht.get("from")).trim();
      String note=((String) ht.get("note")).trim();
      String note_id=((String) ht.get("note_id")).trim();
      
      if(ismeasurable.compareTo("1")==0 && (to.length()==0 || from.length()==0))
      	throw new Exception("lab_standardproptofromval_missing");
      
      if(ismeasurable.compareTo("0")==0 && (note.length()==0 || note_id.compareToIgnoreCase("NULL")==0))
      	throw new Exception("lab_standardproptxtval_missing");      
      
      c.setAutoCommit(false);
      
      if(ismeasurable.compareTo("0")==0 && note_id.compareToIgnoreCase("-1")==0) {
      	//új szabványbeli érték, új regiszter rekord létrehozása
      	ht.put("dict_idc", "standardvalues");

      	sql="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.ALL_REG WHERE {lang}='{note}' AND IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IDC='standardvalues')";
      	String id_reg = (String) SQLE.executeQuery_value(dbl_sqltxt.decoder(sql, ht));//canbenull
      	
      	if(id_reg==null) { //allstandardvalue nem létezik
  				String sql1 = "INSERT INTO {session_schema}.ALL_REG "
  				+ "(id, id_dic, hun, eng, ger, ip, ed, md, id_u, id_um, iv, idc, id_ud, xd, o, ukr, rom, slk) "
  				+ "SELECT GEN_ID(S_ALL_REG),DIC.ID,'{note}','{note}','{note}',1,to_timestamp('{systemdate}','{timeformat}'),to_timestamp('{systemdate}','{timeformat}'),{session_userid},{session_userid},1,{dict_idc}_GEN_ID(S_ALL_REG),NULL,NULL,99,'{note}','{note}','{note}'"
  				+ " FROM {session_schema}.ALL_DIC WHERE IDC='{dict_idc}'"; 
  				
  				long ret = SQLE.executeInsert(dbl_sqltxt.decoder(sql1, ht));
      		
  				if (ret < 0)
          	throw new Exception("msg_dbopfailed");
        
      		id_reg=String.valueOf(ret); 
      	}//if id_reg
      	
      	ht.put("note_id",id_reg);
      	
      }//if ismeasurable 

      //a C1-be mindig az érték azonosítója kerül
      ht.put("c1", ht.get("note_id")); //canbenull
      ht.put("c2", "NULL");
      ht.put("c3", "NULL");
      ht.put("t1", ht.get("note2")); //canbenull
      ht.put("t2", "");
      ht.put("t3", "");

      
      long ret;            
      
      if (isnew) {
        if (id != null && id.compareTo("-1") != 0 && id.compareTo("") != 0) {
          //rögzített van, érvénytelenítsük
          sql = "UPDATE {session_schema}.LAB_HSZI "
              + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
              + "ID_UD = {session_userid},"
              + "IV = 0 "
              + "WHERE IV = 1 "
              + "AND ID = {id}";

          long ret1 = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));

          if (ret1 < 0)
            throw new Exception("msg_dbop_failed");

          id = "-1";
          ht.put("id", id);
        }
        
        //üres stringek helyett NULL
        if(((String)ht.get("to")).compareTo("")==0)
        	ht.put("to","NULL");
        if(((String)ht.get("from")).compareTo("")==0)
        	ht.put("from","NULL");

        //INSERT
        sql = "INSERT INTO {session_schema}.LAB_HSZI "
            + "(ID,ID_HSZ,ID_PROP,F,T,IT,VAR,CMT,ED,MD,XD,ID_U,ID_UM,ID_UD,IV,C1,C2,C3,T1,T2,T3) "
            + "VALUES "
            + "(GEN_ID({session_schema}.S_LAB_HSZI),"
            + "{id_standard},"
            + "{id_prop},"
            + "{from},"
            + "{to},"
            + "{istimedep},"
            + "{isvar},"
            + "'{note}',"
            + "to_timestamp('{systemdate}','{timeformat}'),"
            + "to_timestamp('{systemdate}','{timeformat}' ),"
            + "NULL,"
            + "{session_userid},"
            + "{session_userid},"
            + "NULL,"
            + "1,"
            + "{c1},{c2},{c3},'{t1}','{t2}','{t3}')";

        long ret1 = SQLE.executeInsert(dbl_sqltxt.decoder(sql, ht));

        if (ret1 < 0)
          throw new Exception("msg_dbop_failed");

        qr.addElement("newid", String.valueOf(ret1));
      }
      else {//update
        sql = "UPDATE {session_schema}.LAB_HSZI "
        		+ "SET CMT = '{note}',"
        		+ "MD = to_timestamp('{systemdate}','{timeformat}' ),"
        		+ "C1 = {c1},C2 = {c2},C3 = {c3},T1 = '{t1}',T2 = '{t2}',"
        		+ "T3 = '{t3}',ID_UM = {session_userid} "
        		+ "WHERE IV = 1 "
        		+ "AND MD=to_timestamp('{md}','{timeformat}') "
        		+ "AND ID = {id}";

        ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));

        if (ret < 0)
          throw new Exception("msg_dbop_failed");
        
        qr.addElement("newid",ht.get("id"));
      }//else update            
      
      //ha a Szabvány azonosító (C1) új mûszerhez tartozik, akkor ezt be kell
      //állítani. Viszont egyéb esetben meg nem - ha vissza lett tenni.
      String issubs=(String)ht.get("issubs");
      if(issubs.compareTo("0")==0 && propid.compareTo(issubspropid_old)==0) {
      	ht.put("c1", "NULL");
      	sql = "UPDATE {session_schema}.LAB_HSZ "
      			+ "SET C1 = {c1} "
      			+ "WHERE IV = 1 "
      			+ "AND ID = {id_standard}";
      	ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));  	
      	if (ret < 0)
        throw new Exception("msg_dbop_failed");
      }//vissza lett minosítve most a szabványbeli érték

      
      if(issubs.compareTo("1")==0 && propid.compareTo(issubspropid_old)!=0) {
      	ht.put("c1", propid);
        sql = "UPDATE {session_schema}.LAB_HSZ "
            + "SET C1 = {c1} "
            + "WHERE IV = 1 "
            + "AND ID = {id_standard}";
      	ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));  	
      	if (ret < 0)
        throw new Exception("msg_dbop_failed");    
      	
      }//last subspropid jelenleg ez lesz      
      
      c.commit();

    } 
    catch (Exception e) {
      sc.log("localstandarditem_save error:", e);
      try {
        c.rollback();
      }
      catch (SQLException e1) {
        e1.printStackTrace();
      }
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//localstandarditem_save()  
  
  public QueryResponse localstandarditem_drop(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    String[] par = new String[]{"id", "md"};

    String id = (String) ht.get("id");

    try {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      Hashtable row = new Hashtable();
      String sql = "";

      c.setAutoCommit(false);
      
      //érvénytelenítés
      sql = "UPDATE {session_schema}.LAB_HSZI "
          + "SET XD = to_timestamp('{systemdate}','{timeformat}'),"
          + "ID_UD = {session_userid},"
          + "IV = 0 "
          + "WHERE IV = 1 "
          + "AND ID = {id}";

      long ret = SQLE.executeUpdate(dbl_sqltxt.decoder(sql, ht));

      if (ret < 0)
        throw new Exception("msg_dbop_failed");

      c.commit();

    } 
    catch (Exception e) {
      sc.log("localstandarditem_drop error:", e);
      try {
        c.rollback();
      }
      catch (SQLException e1) {
        e1.printStackTrace();
      }
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");

    }

    return qr;
  }//localstandarditem_drop()

  public QueryResponse localstandard_searchformatter(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    
    try {
      String[] colnames = new String[]{"msg_name_hdr", "msg_value_hdr"};
      DefaultTableModel dtm = null;
      Vector v_data = new Vector();
      Vector v_row = null;
      a_TableCellData atc = null;
      lab_localstandard lcdata;
            
      if(ht.get("mattersid")==null) //lab_matter id-ja
      	throw new Exception("empty_parameter mattersid");
      
      Hashtable parht = new Hashtable();
      parht.put("lang", ht.get("lang"));
      parht.put("search_list", "'matter','lab_standard_name','lab_standard_number',"
      												+ "'lab_homestandard_warranty','msg_lastmoddate_hdr',"
      												+ "'msg_userlastmod_hdr','lab_localstandard_missing'");
      
      Hashtable langht = (Hashtable) bl_law_mainservices.getlang_datalist(c, parht).get("langht");
      
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      
      //létezik-e a lab_hsz rekord
      String sql="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZ "
      			+ "WHERE SID_M={mattersid} AND IV=1"; 
      
      String hsz_id=(String)SQLE.executeQuery_value(dbl_sqltxt.decoder(sql,ht));
      
      if(hsz_id==null || hsz_id.compareTo("")==0)
      	hsz_id="-1";
      
      ht.put("id",hsz_id);
      
      if(hsz_id.equals("-1")) //nincs ilyen rekord
      	lcdata=null;
      else {
      	qr=lab_localstandard_getdata(c,ht);
      	
      	if(!qr.isSuccess())
      		return qr;

      	if(qr.getHt()==null || qr.getHt().get("data")==null)
      		lcdata=null;
      	else
      		lcdata=(lab_localstandard)qr.getHt().get("data");      		
      }//if hsz_id is not -1
          
      v_row = new Vector();
      atc = new a_TableCellData("0");
      atc.setTitle((String)langht.get("lab_standard_name"));
      v_row.add(atc);

      v_row.add(lcdata==null?(String)langht.get("lab_localstandard_missing"):lcdata.db_name);
      v_data.add(v_row);
      
      if(lcdata!=null) {
      	v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("1");
        atc.setTitle((String)langht.get("lab_standard_number"));
        v_row.add(atc);
        v_row.add(lcdata.db_number);        
        v_data.add(v_row);
        
        v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("2");
        atc.setTitle((String)langht.get("lab_homestandard_warranty"));
        v_row.add(atc);
        v_row.add(lcdata.db_id_warranty);
        v_data.add(v_row);        
        
        v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("2");
        atc.setTitle((String)langht.get("msg_lastmoddate_hdr"));
        v_row.add(atc);
        v_row.add(lcdata.db_md);
        v_data.add(v_row);
        
        v_row = null;
        v_row = new Vector();
        atc = new a_TableCellData("2");
        atc.setTitle((String)langht.get("msg_userlastmod_hdr"));
        v_row.add(atc);
        v_row.add(lcdata.db_user_lastmod);
        v_data.add(v_row); 
        
        ht.put("id",hsz_id);
        sql="SELECT CAST(ID AS VARCHAR) AS ID FROM {session_schema}.LAB_HSZI "
        			+ "WHERE IV=1 AND ID_HSZ={id}";
        Vector v_colid=SQLE.executeQuery_col(dbl_sqltxt.decoder(sql,ht));
        
        for(int i=0;v_colid!=null && i<v_colid.size();i++) {
        	String itemid=(String)v_colid.get(i);
        	ht.put("id",itemid);
        	
        	qr=lab_localstandard_item_getdata(c,ht);
    			
        	if(!qr.isSuccess())
        		return qr;
    			
        	if(qr.getHt()!=null && qr.getHt().get("data")!=null) {
        		lab_localstandard_item lcdataitem=(lab_localstandard_item)qr.getHt().get("data");
        		
        		v_row = null;
            v_row = new Vector();
            atc = new a_TableCellData(String.valueOf(i+5));
            atc.setTitle(lcdataitem.propname);
            v_row.add(atc);
            
            if(lcdataitem.db_from.equals(""))
            	v_row.add(lcdataitem.db_note);
            else
            	v_row.add(lcdataitem.db_from+lcdataitem.siname+" - "+lcdataitem.db_to+lcdataitem.siname);
            
            v_data.add(v_row);
        	}
        	else
        		break;
        }//for getlocalstandard_items
      }//lcdata not null
            
      dtm = new DefaultTableModel(v_data, new Vector(Arrays.asList(colnames)));
      qr.addElement("dtm", dtm);
    } 
    catch (Exception e) {
      sc.log("error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//localstandard_searchformatter()  
  
  public QueryResponse lab_localstandard_getdata(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    
    try {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      String id = (String) ht.get("id");
      
      if (id == null)
        throw new Exception("empty_parameter");
      
      Hashtable dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id ,"
        																																		+ "CAST(A.SID_M AS VARCHAR) AS sid_matter ,"
        																																		+ "A.N AS name ,"
        																																		+ "CAST(A.ID_W AS VARCHAR) AS id_warranty ,"
        																																		+ "A.NR AS number ,"
        																																		+ "CAST(A.C1 AS VARCHAR) AS c1 ,CAST(A.C2 AS VARCHAR) AS c2 ,"
        																																		+ "to_char(A.D1,'{timeformat}') AS d1 ,"
        																																		+ "to_char(A.D2,'{dateformat}') AS d2 ,"
        																																		+ "A.T1 AS t1 ,"
        																																		+ "A.T2 AS t2 ,"
        																																		+ "A.CMT AS note ,"
        																																		+ "to_char(A.MD,'{timeformat}') AS md , "
        																																		+ "U.N AS user_lastmod"
        																																		+ " FROM {session_schema}.LAB_HSZ A "
        																																		+ "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
        																																		+ "WHERE A.IV = 1 AND A.ID = {id}",ht));

      if (dataht==null)
        throw new Exception("msg_dbop_failed");
      
      lab_localstandard data = new lab_localstandard();
	    
      data.fromHt(dataht);
	    qr.addElement("dataht", dataht);
      qr.addElement("data", data);
    } 
    catch (Exception e) {
      sc.log("error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//lab_localstandard_getdata()
  
  public QueryResponse lab_localstandard_item_getdata(Connection c, Hashtable ht) {
    QueryResponse qr = new QueryResponse();
    
    try {
      dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
      String id = (String) ht.get("id");
      
      if (id == null)
        throw new Exception("empty_parameter");
      
      Hashtable dataht=SQLE.executeQuery_row(dbl_sqltxt.decoder("SELECT CAST(A.ID AS VARCHAR) AS id ,"
        																																		+ "CAST(A.ID_HSZ AS VARCHAR) AS id_standard ,"
        																																		+ "CAST(A.ID_PROP AS VARCHAR) AS id_prop ,"
        																																		+ "COALESCE(CAST(A.F AS VARCHAR),'') AS from ,"
        																																		+ "COALESCE(CAST(A.T AS VARCHAR),'') AS to ,"
        																																		+ "CAST(A.VAR AS VARCHAR) AS isvar ,"
        																																		+ "CAST(A.IT AS VARCHAR) AS istimedep ,"
        																																		+ "CAST(A.C1 AS VARCHAR) AS c1 ,"
        																																		+ "CAST(A.C2 AS VARCHAR) AS c2 ,A.T1 AS t1 ,"
        																																		+ "A.T2 AS t2,A.CMT AS note ,"
        																																		+ "to_char(A.MD,'{timeformat}') AS md , "
        																																		+ "U.N AS user_lastmod,"
        																																		+ "TULREG.{lang} AS propname,"
        																																		+ "COALESCE(SI_REG.{lang},'') AS siname"
        																																		+ " FROM {session_schema}.LAB_HSZI A "
        																																		+ "JOIN {session_schema}.LAW_U U ON U.ID=A.ID_UM "
        																																		+ "JOIN {session_schema}.LAB_TUL TUL ON TUL.ID=A.ID_PROP "
        																																		+ "JOIN {session_schema}.ALL_REG TULREG ON TULREG.ID=TUL.ID_REG "
        																																		+ "LEFT JOIN {session_schema}.ALL_REG SI_REG ON SI_REG.ID=TUL.SI_ID_REG "
        																																		+ "WHERE A.IV = 1 AND A.ID = {id}",ht));
      
      if (dataht==null)
        throw new Exception("msg_dbop_failed");
      
      lab_localstandard_item data = new lab_localstandard_item();
	    
      data.fromHt(dataht);
	    qr.addElement("dataht", dataht);
      qr.addElement("data", data);
    } 
    catch (Exception e) {
      sc.log("error", e);
      qr.setJavaMsg(e.getMessage() == null ? e.toString() : e.getMessage());
      qr.setSuccess(false);
      qr.setStatus("4");
    }

    return qr;
  }//lab_localstandard_item_getdata()  
  
}
