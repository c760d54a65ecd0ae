package teltavel;

import datastore.stm_qualitydata;

import dblayer.dbl_sqlexecute;
import dblayer.dbl_sqltxt;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Vector;

import utilities.QueryResponse;
import utilities.prov_Logger;

public class bl_quality_services
{

	static prov_Logger sc;

   /**
    *
    * Metodo: storeSessionParam
    *
    * Recibe como parametros dos objetos java de tipo Hashtable y copia los parametros
    * de sesion de la una a la otra
    *
    * @param source
    * @param dest
    **/
   private static void storeSessionParam(Hashtable source, Hashtable dest)
   {
	   // Only keys present in source are copied, so a key missing there keeps whatever value dest
	   // already had.
	   if (source.containsKey("session_userid"))
		   dest.put("session_userid", source.get("session_userid"));
	   if (source.containsKey("session_sessionid"))
		   dest.put("session_sessionid", source.get("session_sessionid"));
	   if (source.containsKey("lang"))
		   dest.put("lang", source.get("lang"));
	   if (source.containsKey("session_schema"))
		   dest.put("session_schema", source.get("session_schema"));
	   if (source.containsKey("newmoddate"))
		   dest.put("newmoddate", source.get("newmoddate"));
   }//storeSessionParam

   /**
    * Metodo: getquality_names
    * Retorna la lista de calidades del diccionario matterquality
    * Recibe como parametros los siguientes:
    *
    * {session_userid}- id del user que hace el request(OPCIONAL)
    * {session_schema}- esquema de la bd donde se encuentran los objetos del app
    * {lang}			 - lenguaje del request
    *
    * @param c
    * @param ht
    *
    * @return QueryResponse con la lista v_qualdatas
    **/
   public static QueryResponse getquality_names(Connection c, Hashtable ht)
   {
	   QueryResponse qr = new QueryResponse();
	   String[] par =
	   {
		   "lang"
	   };
	   Vector v_qualdatas=new Vector();

	   try
	   {
		   if (par != null)
		   {
			   for (int i = 0; i < par.length; i++)
			   {
				   // Only null counts as missing here; an empty string passes the check.
				   if (ht.get(par[i]) == null)
				   {
					   throw new Exception("empty_parameter");
				   }
			   }
		   }
		   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		   SQLE.setSessionid((String) ht.get("session_sessionid"));
		   Hashtable parht = new Hashtable();
		   // The query placeholders are filled from this copy, so adding "idc" here leaves the
		   // caller's table unchanged.
		   parht.putAll(ht);
		   parht.put("idc", "matterquality");
		   ResultSet rs = null;
		   // ORDER BY 2 sorts by the title column, which is the name in the requested language.
		   rs = SQLE.executeQuery(
		            dbl_sqltxt.decoder(
								"SELECT CAST(A.ID AS VARCHAR) AS ID,A.{lang} AS TITLE,A.O AS TAG0 FROM {session_schema}.ALL_REG A WHERE IV=1 AND ID_DIC IN (SELECT ID FROM {session_schema}.ALL_DIC WHERE IV=1 AND IDC='{idc}') ORDER BY 2"
									,parht));
		   if (rs==null) throw new Exception("msg_no_data");
		   while (rs.next())
		   {
			   stm_qualitydata qualdata=new stm_qualitydata();
			   // The JDBC column label lookup ignores case, so "id" and "title" match the aliases
			   // ID and TITLE.
			   qualdata.id_reg=rs.getString("id");
			   qualdata.name=rs.getString("title");
			   qualdata.userqual="";
			   v_qualdatas.addElement(qualdata);
		   }//while
		   rs.close();
		   qr.addElement("v_qualdatas",v_qualdatas);
	   }
	   catch (Exception e)
	   {
		   // Errors are not thrown to the caller; they come back as a failed QueryResponse with
		   // status "4" and the exception text as its message.
		   sc.log("getquality_names error:", e);
		   qr.setMsg(e.getMessage() == null ? e.toString() : e.getMessage());
		   qr.setSuccess(false);
		   qr.setStatus("4");
	   }
	   return qr;
   }//getquality_names

   /**
    * Metodo: getquality_data
    * Retorna los datos de una calidad a partir de su id
    * Recibe como parametros los siguientes:
    *
    * {session_userid}- id del user que hace el request(OPCIONAL)
    * {session_schema}- esquema de la bd donde se encuentran los objetos del app
    * {lang}			 - lenguaje del request
    * {qualid}			 - id_quality
    *
    * @param c
    * @param ht
    *
    * @return stm_qualitydata, o null si hay error
    **/
   public static stm_qualitydata getquality_data(Connection c, Hashtable ht)
   {
	   stm_qualitydata qualdata=null;
	   String[] par =
	   {
		   "lang","qualid"
	   };

	   try
	   {
		   if (par != null)
		   {
			   for (int i = 0; i < par.length; i++)
			   {
				   if (ht.get(par[i]) == null)
				   {
					   throw new Exception("empty_parameter");
				   }
			   }
		   }
		   dbl_sqlexecute SQLE = new dbl_sqlexecute(c);
		   SQLE.setSessionid((String) ht.get("session_sessionid"));
		   Hashtable parht = new Hashtable();
		   parht.putAll(ht);
		   parht.put("idc", "matterquality");
           // The query uses {attrid}, so the required "qualid" value is copied under that name.
           parht.put("attrid",ht.get("qualid"));
           parht.put("lang",ht.get("lang"));

		   Hashtable resht=null;
           resht = SQLE.executeQuery_row(
                    dbl_sqltxt.decoder(
                            "SELECT CAST(A.ID AS VARCHAR) AS id,CAST(A.ID_DIC AS VARCHAR) AS groupid,A.{lang} AS name,CAST(A.IP AS VARCHAR) AS ispublic,to_char(A.MD,'{timeformat}') AS attr_lastmd,A.IDC AS idc,CAST(A.O AS VARCHAR) AS order,B.{lang} AS dictname,B.IDC AS dictidc FROM {session_schema}.ALL_REG A JOIN {session_schema}.ALL_DIC B ON A.ID_DIC=B.ID WHERE /*A.IV = 1 AND B.IV=1 AND*/ A.ID = {attrid}"
									,parht));
           // A null row means no register has this id and is reported like any other error.
           if (resht==null)
           {
               throw new Exception("msg_no_data");
           }//if
           qualdata = new stm_qualitydata();
           qualdata.id_reg=(String) resht.get("id");
           qualdata.name=(String) resht.get("name");
           qualdata.userqual="";
           return qualdata;
	   }
	   catch (Exception e)
	   {
		   // Any failure, including a missing parameter, makes this method return null; callers
		   // must check for it.
		   sc.log("getquality_data:", e);
		   return null;
	   }
   }//getquality_data
}//bl_quality_services
